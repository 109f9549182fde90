package com.elterix.net;

import java.util.concurrent.TimeUnit;

/** The request manager for the TSM server, whose card operations answer more slowly. */
public class TsmServerRequestManager extends RequestManager {
    private static volatile TsmServerRequestManager instance;

    private TsmServerRequestManager() {
        mOkHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        mOkHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);
    }

    public static TsmServerRequestManager getInstance() {
        if (instance == null) {
            synchronized (TsmServerRequestManager.class) {
                if (instance == null) {
                    TsmServerRequestManager manager = new TsmServerRequestManager();
                    manager.finishInitialize();
                    instance = manager;
                }
            }
        }
        return instance;
    }
}
