/*
 * Holds four sets of endpoint URLs for event upload, config fetch and resource download. It copies
 * one set into the active fields eventUrl, configUrl, resUrl and rpkResUrl, along with a matching
 * rpkKey. The set is chosen from InitConfig.serverType when the class is first loaded, and again
 * on each call to selectUrls. All fields are public mutable statics, so callers read the active
 * fields after selection.
 */
package com.meizu.statsapp.v3.lib.plugin.constants;

import com.meizu.statsapp.v3.InitConfig;

public class UxipConstants {
    public static String meizuEventUrl = "http://uxip.statsprimary.example/api/v3/event/";
    public static String meizuConfigUrl = "http://uxip-config.statsprimary.example/api/v3/umid";
    public static String meizuResUrl = "http://uxip-res.statsprimary.example/resource/v3/config/";

    public static String uworterEventUrl = "http://uxip.statssecondary.example/api/v3/event/";
    public static String uworterConfigUrl ="http://uxip-config.statssecondary.example/api/v3/umid";
    public static String uworterResUrl = "http://uxip-res.statssecondary.example/resource/v3/config/";

    public static String flymeEventUrl = "http://uxip.statstertiary.example/api/v3/event/";
    public static String flymeConfigUrl ="http://uxip-config.statstertiary.example/api/v3/umid";
    public static String flymeResUrl = "http://uxip-res.statstertiary.example/resource/v3/config/";

    public static String rvEventUrl = "http://rv-uxip.statsprimary.example/api/v3/event/";
    public static String rvConfigUrl = "http://rv-uxip-config.statsprimary.example/api/v3/umid";
    public static String rvResUrl= "http://rv-uxip-res.statsprimary.example/resource/v3/config/";

    /**
     * The active fields start empty and are filled by the static block before any outside code can
     * read them.
     */
    public static String eventUrl = "";
    public static String configUrl = "";
    public static String resUrl = "";
    public static String rpkResUrl="";
    public static String rpkKey = "";

    static {
        // Runs once on class initialization, so serverType must already be set by then; a later
        // change to serverType takes effect only after an explicit selectUrls call.
        selectUrls();
    }



    /**
     * Maps serverType 1, 2 and 3 to separate sets, and any other value, including 0, falls through
     * to the default set. For example, serverType 3 sets rpkResUrl to the secondary resource base
     * followed by "rpk/".
     */
    public static void selectUrls() {
        if (InitConfig.serverType == 1) {
            eventUrl = rvEventUrl;
            configUrl = rvConfigUrl;
            resUrl = rvResUrl;
            // Every resource base ends with a slash, so appending "rpk/" yields a nested path
            // without a double slash.
            rpkResUrl = rvResUrl+"rpk/";
            // Only this branch uses a distinct key; the other three branches share one value.
            rpkKey = "MjU2nYeI0ASYoBgOCT9";
        } else if (InitConfig.serverType == 2) {
            eventUrl = flymeEventUrl;
            configUrl = flymeConfigUrl;
            resUrl = flymeResUrl;
            rpkResUrl = flymeResUrl+"rpk/";
            rpkKey = "OjUiuYe80AUYnbgBNT6";
        } else if (InitConfig.serverType == 3) {
            eventUrl = uworterEventUrl;
            configUrl = uworterConfigUrl;
            resUrl = uworterResUrl;
            rpkResUrl = uworterResUrl+"rpk/";
            rpkKey = "OjUiuYe80AUYnbgBNT6";
        } else { // default
            eventUrl = meizuEventUrl;
            configUrl = meizuConfigUrl;
            resUrl = meizuResUrl;
            rpkResUrl = meizuResUrl+"rpk/";
            rpkKey = "OjUiuYe80AUYnbgBNT6";
        }
    }
}
