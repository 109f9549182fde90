package com.meizu.business.config;

import androidx.annotation.Keep;

/**
 * url_request must stay declared first. The other URLs are built from it in field initializers,
 * which run in textual order; a forward reference would not compile.
 */
@Keep
public class ProductConfig {
    /**
     * TSM SERVER 请求地址
     */
    @Keep
    private  String url_request = "https://nfctsm.example";

    /**
     * OTA LOCAL 执行命令地址
     */
    @Keep
    private String url_tsm_2_ota = url_request + "/ota";

    /**
     * OTA 使用TSM SERVER卡状态URL
     */
    @Keep
    private String url_tsm_2_cards_status = url_request + "/tsm2/cardsStatus";

    /**
     * 清除TSM数据URL
     */
    @Keep
    private String url_tsm_2_deleteTsmData = url_request + "/deleteTsmData";

    /**
     * OTA LOCAL 执行单位方OTA命令URL
     */
    @Keep
    private String url_tsm_2_tsmCommonOta = url_request + "/tsmCommonOta";
}
