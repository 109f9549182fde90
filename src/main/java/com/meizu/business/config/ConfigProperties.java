/*
 * Private kept fields holding defaults for environment, module choices and SDK version. With no
 * accessors, code outside the class can read them only through reflection.
 */
package com.meizu.business.config;

import androidx.annotation.Keep;

@Keep
public class ConfigProperties {

    @Keep
    private String environment = "product";

    @Keep
    private String oma_module = "standrd_oma";

    @Keep
    private String data_interaction_module = "net_access";

    @Keep
    private String sdk_version_code = "5001";

    @Keep
    private String sdk_version_name = "5.0.01";
}
