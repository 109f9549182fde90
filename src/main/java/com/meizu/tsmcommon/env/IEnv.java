package com.meizu.tsmcommon.env;

import java.util.Map;

/**
 * 环境回调
 */
public interface IEnv {
    /**
     * 送交环境变量给业务
     *
     * @return string map
     */
    Map<String, String> fetchEnv();
}
