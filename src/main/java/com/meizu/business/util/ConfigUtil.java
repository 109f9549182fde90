package com.meizu.business.util;

import com.meizu.apdu.IApdu;
import com.meizu.apdu.oma.OmaApdu;
import com.meizu.business.inner.Requester;
import com.meizu.tsmcommon.env.IEnv;

/**
 * The parts that tasks share: the environment that adds request headers, the requester that talks
 * to the servers and the provider of secure element channels. Each is made on first use.
 */
public final class ConfigUtil {
    private static volatile ConfigUtil instance;
    private IEnv env;
    private Requester requester;
    private IApdu channelProvider;

    private ConfigUtil() {
    }

    public static ConfigUtil getInstance() {
        if (instance == null) {
            synchronized (ConfigUtil.class) {
                if (instance == null) {
                    instance = new ConfigUtil();
                }
            }
        }
        return instance;
    }

    public IEnv getEnv() {
        return env;
    }

    public void setEnv(IEnv env) {
        this.env = env;
    }

    public synchronized Requester getRequester() {
        if (requester == null) {
            requester = new Requester();
        }
        return requester;
    }

    public synchronized IApdu getChannelProvider() {
        if (channelProvider == null) {
            channelProvider = new OmaApdu();
        }
        return channelProvider;
    }

    /** Closes the secure element service and the server connections. */
    public synchronized void release() {
        if (channelProvider != null) {
            channelProvider.release();
        }
        if (requester != null) {
            requester.release();
        }
    }

    public synchronized void reset() {
        channelProvider = null;
        requester = null;
        env = null;
    }
}
