package com.elterix.net;

/** The request manager that requests to the TSM server go through: a client of their own. */
public class TsmServerRequestManager extends RequestManager {
    private static volatile TsmServerRequestManager instance;

    private TsmServerRequestManager() {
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
