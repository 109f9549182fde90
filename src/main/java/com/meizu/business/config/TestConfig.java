package com.meizu.business.config;

import androidx.annotation.Keep;

/**
 * url_request must precede the fields built from it. All paths except cardsStatus here carry an
 * extra /SEI_TSM segment that the other environments lack.
 */
@Keep
public class TestConfig {

    /**
     * TSM SERVER 请求地址
     */
    @Keep
    private String url_request = "http://test-tsm-nfc.example:2111";

    /**
     * OTA LOCAL 执行TSM SERVER下发的命令的地址
     */
    @Keep
    private String url_tsm_2_ota = url_request + "/SEI_TSM/ota";

    /**
     * OTA LOCAL 执行的卡状态数据到TSM SERVER
     */
    @Keep
    private String url_tsm_2_cards_status = url_request + "/tsm2/cardsStatus";


    /**
     * 删除TSM数据
     */
    @Keep
    private String url_tsm_2_deleteTsmData = url_request + "/SEI_TSM/deleteTsmData";

    /**
     * OTA LOCAL 执行单位方OTA命令URL
     */
    @Keep
    private String url_tsm_2_tsmCommonOta = url_request + "/SEI_TSM/tsmCommonOta";
}
