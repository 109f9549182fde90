/*
 * Static lookups of configuration values by fixed key. Each method asks the ParseConfig singleton
 * for one key and returns the string as is or converts it. Nothing is cached: every call goes back
 * to ParseConfig.getInstance(), so each read reflects what ParseConfig holds at that moment.
 * Boolean flags go through Boolean.parseBoolean.
 */
package com.meizu.business.config;

/**
 * 业务相关配置项
 */
public class BusinessConfigs {

    /**
     * 平台请求地址
     */
    public static String fetchUpgradeUrl(){
        // Method names do not always match their keys: this one reads url_platform, and
        // fetchZytPerso reads url_spserver_init. When adding or renaming config entries, match on
        // the key string, not the method name.
        return ParseConfig.getInstance().fetchConfig("url_platform");
    }

    /**
     * 获取服务地址
     */
    public static String fetchRequestUrl(){
        return ParseConfig.getInstance().fetchConfig("url_request");
    }

    public static String fetchTsmServer2Ota(){
        return ParseConfig.getInstance().fetchConfig("url_tsm_2_ota");
    }

    public static String fetchTsmServer2CardsStatus(){
        return ParseConfig.getInstance().fetchConfig("url_tsm_2_cards_status");
    }

    public static String fetchTsmServer2DeleteTsmData(){
        return ParseConfig.getInstance().fetchConfig("url_tsm_2_deleteTsmData");
    }

    public static String fetchTsmServer2TsmCommonOta(){
        return ParseConfig.getInstance().fetchConfig("url_tsm_2_tsmCommonOta");
    }

    public static String fetchServiceCardListQuery(){
        return ParseConfig.getInstance().fetchConfig("url_service_cardlist_query");
    }

    public static String fetchServicePerso(){
        return ParseConfig.getInstance().fetchConfig("url_service_perso");
    }

    public static String fetchSignatureHashQuery(){
        return ParseConfig.getInstance().fetchConfig("url_signature_hash_query");
    }

    public static String fetchServiceRecharge(){
        return ParseConfig.getInstance().fetchConfig("url_service_recharge");
    }
    public static String fetchZytBind(){
        return ParseConfig.getInstance().fetchConfig("url_zyt_bind");
    }

    public static String fetchZytGetCardInfo(){
        return ParseConfig.getInstance().fetchConfig("url_zyt_getcardinfo");
    }

    public static String fetchZytQc(){
        return ParseConfig.getInstance().fetchConfig("url_zyt_qc");
    }

    public static String fetchZytRecharge(){
        return ParseConfig.getInstance().fetchConfig("url_zyt_recharge");
    }

    /**
     * This reads url_spserver_init, not a url_zyt_ key like its neighbours.
     */
    public static String fetchZytPerso(){
        return ParseConfig.getInstance().fetchConfig("url_spserver_init");
    }

    public static String fetchZytReportClentErr(){
        return ParseConfig.getInstance().fetchConfig("url_zyt_report_clienterr");
    }

    public static String fetchZytGenerateOrderUnionPay(){
        return ParseConfig.getInstance().fetchConfig("url_zyt_generate_orderunionpay");
    }

    public static String fetchZytScriptNotif(){
        return ParseConfig.getInstance().fetchConfig("url_zyt_scriptnotif");
    }

    public static String fetchZytQueryUpmpOrder(){
        return ParseConfig.getInstance().fetchConfig("url_zyt_query_upmporder");
    }

    /**
     * The get* methods here work exactly like the fetch* ones, and so do makeTokenUrl,
     * verifyTokenUrl and refundUrl below; only the naming differs.
     */
    public static String getDriveControl(){
        return ParseConfig.getInstance().fetchConfig("url_get_drive_control");
    }

    public static String getPayOrderUrl(){
        return  ParseConfig.getInstance().fetchConfig("url_get_payorder");
    }

    public static String getOnlineQuery(){
        return  ParseConfig.getInstance().fetchConfig("url_query_recharge_record");
    }

    public static String getOrderQuery(){
        return  ParseConfig.getInstance().fetchConfig("url_query_exception_order");
    }

    public static String getRechargeAmount(){
        return  ParseConfig.getInstance().fetchConfig("url_get_recharge_amount");
    }

    public static boolean fetchAccessSign() {
        String isAccessSign = ParseConfig.getInstance().fetchConfig("isAccessSign");
        // Boolean.parseBoolean returns true only for "true" in any letter case. Null, "", "yes"
        // and "1" all give false.
        return Boolean.parseBoolean(isAccessSign);
    }

    /**
     * Version code and name are returned as raw strings; no numeric parsing happens here.
     */
    public static String fetchSDKVersionCode() {
        return ParseConfig.getInstance().fetchConfig("sdk_version_code");
    }

    public static String fetchSDKVersionName() {
        return ParseConfig.getInstance().fetchConfig("sdk_version_name");
    }

    public static boolean fetchShowFlogFlag() {
        String isShowLogFlag = ParseConfig.getInstance().fetchConfig("isShowLogFlag");
        return Boolean.parseBoolean(isShowLogFlag);
    }


    public static boolean fetchAdapterServer() {
        String isAdapterServer = ParseConfig.getInstance().fetchConfig("isAdapterServer");
        // An unset or non-true isAdapterServer value therefore makes getRequestHead choose plain
        // http.
        return Boolean.parseBoolean(isAdapterServer);
    }

    public static String getRequestHead(){
        // http 请求头
        String httpHead = "http://";
        if(fetchAdapterServer()) {
            // https 请求头
            httpHead = "https://";
        }
        return httpHead;
    }

    /**
     * These URLs are returned exactly as configured; getRequestHead() is not prepended to them.
     */
    public static String makeTokenUrl() {
        return ParseConfig.getInstance().fetchConfig("url_make_token");
    }

    public static String verifyTokenUrl() {
        return ParseConfig.getInstance().fetchConfig("url_verify_token");
    }

    public static String refundUrl() {
        return ParseConfig.getInstance().fetchConfig("url_refund");
    }


}
