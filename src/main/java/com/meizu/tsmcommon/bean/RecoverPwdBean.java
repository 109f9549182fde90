/*
 * Gson bean holding one string that is read from and written to the hyphenated JSON key
 * "recover-pwd".
 */
package com.meizu.tsmcommon.bean;

import com.google.gson.annotations.SerializedName;

public class RecoverPwdBean {

    @SerializedName("recover-pwd") public String recover_pwd;
}
