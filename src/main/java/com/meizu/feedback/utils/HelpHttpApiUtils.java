/*
 * Holds the request path strings for the help and feedback service as compile-time constants. Most
 * are built by prefixing VERSION to a resource path, which gives paths with no host; a few are
 * prefixed with HEADER instead, and two carry neither prefix. Because these are static final
 * String constants, their values are copied into calling classes when those classes compile, so an
 * edit here reaches a caller only after that caller is rebuilt.
 */
package com.meizu.feedback.utils;

public class HelpHttpApiUtils {
    public static final String HEADER = "http://support-api.example";
    /**
     * Starts and ends with a slash, so VERSION + "ask/list" yields "/v1/ask/list" and no constant
     * needs its own separator.
     */
    public static final String VERSION = "/v1/";

    public static final String APP_NAV = VERSION + "appnav/list";
    public static final String ASK_CATEGORY = VERSION + "ask/categories";
    public static final String FAQ_CATEGORY = VERSION + "category/faqlist";
    /**
     * Built on HEADER rather than VERSION, so this value and WEB_VIEW_CSS are full addresses
     * instead of paths.
     */
    public static final String FAQ_THIRD_RECOMMENTS = HEADER + "recomment_faqs";

    public static final String ASK_FAQ_LIST = VERSION + "ask/faqlist";
    public static final String FAQ_PRAISE = VERSION + "praise/faq";
    public static final String ANSWER_PRAISE = VERSION + "praise/help";
    public static final String ANSWER_ADOPT = VERSION + "answer/adopt";
    public static final String UPLOAD_ATTACHMENTS = VERSION + "ask/attach";
    public static final String ASK_MORE = VERSION + "answer/showdetail";
    public static final String ANSWER_ATTACH = VERSION + "answer/attach";

    public static final String MY_ASK_LIST = VERSION + "help/mylist";
    public static final String MY_ANSWER_LIST = VERSION + "help/myanswerlist";
    public static final String HELP_DETAIL = VERSION + "help/show";
    public static final String HELP_ANSWER = VERSION + "answer/show";
    public static final String CREDITS_CONFIG = VERSION + "setting/creditLimit";
    public static final String CREDIT_INTRODUCTION_INFO = VERSION + "setting/creditIntroduction";
    /**
     * Ends in a slash, so any text appended to it becomes the next path segment.
     */
    public static final String FAQ_DETAIL = VERSION + "faq/detail/";
    public static final String FAQ_DETAIL_RELATIVE = VERSION + "faq/relatelist";
    public static final String MEDAL = VERSION + "user/medal";
    public static final String MY_SUGGESTION_LIST = VERSION + "help/myproposallist";
    public static final String WEB_VIEW_CSS = HEADER + "webViewCss";

    public static final String ANSWER_COMMIT = VERSION + "answer/new";
    public static final String ASK_COMMIT = VERSION + "ask/new";

    public static final String USER_INFO = VERSION + "user/show";
    public static final String USER_MEDAL = VERSION + "user/getmedal";
    public static final String BANNERS = VERSION + "banners/list";

    public static final String BANNER_DETAIL = VERSION + "banners/detail";
    public static final String ASK_LIST = VERSION + "ask/list";
    public static final String USER_COUNT = VERSION + "user/counts";
    public static final String TOPIC = VERSION + "topic/list";

    public static final String FAQ_RECOMMENT_LIST = VERSION + "faqhelp/categorylist";
    public static final String FAQ_RECOMMENT_TOP = VERSION + "faqhelp/recommendlist";
    public static final String TOPIC_LIST = VERSION + "faqhelp/topicList";
    public static final String ESSENCE = VERSION + "faqhelp/digestlist";
    /**
     * This is not a path: it is a plain word with no prefix at all.
     */
    public static final String LOGIN_SUCCESS = "login_success";
    /**
     * Carries no VERSION prefix, unlike the other subscribe paths below it.
     */
    public static final String MY_SUBSCRIB_LIST ="subscribe/listbyme";
    public static final String CREATE_SUBSCRIB_LIST = VERSION + "subscribe/create";
    public static final String ALL_SUBSCRIB_LIST = VERSION + "subscribe/alllistbyme";
    public static final String CHANGE_READ_STATUS = VERSION + "notice/destroy";


}
