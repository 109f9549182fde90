package com.meizu.business.config;

import androidx.annotation.Keep;

/**
 * Unlike the other environment classes, each URL here is written out in full rather than built
 * from url_request.
 */
@Keep
public class SitTestConfig {

    /**
     * TSM SERVER 请求的地址
     */
    @Keep
    private String url_request = "https://203.0.113.61";

    /**
     * OTA LOCAL 执行具体命令的地址
     */
    @Keep
    private String url_tsm_2_ota = "http://192.168.1.190:8080/SEI_TSM/ota";

    /**
     * OTA LOCAL 使用卡状态信息到TSM SERVER
     */
    @Keep
    private String url_tsm_2_cards_status = "https://203.0.113.61/tsm2/cardsStatus";
}
