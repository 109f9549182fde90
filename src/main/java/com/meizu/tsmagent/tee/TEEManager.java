/*
 * Derives a device identifier for the trusted execution environment by hashing the phone serial
 * number, shared through a lazily created single instance.
 */
package com.meizu.tsmagent.tee;

import com.meizu.mznfcpay.common.CommGlobals;
import com.meizu.mznfcpay.common.util.PhoneUtilsExt;
import com.meizu.cardwallet.utils.MD5;

public final class TEEManager {

    public static TEEManager instance;

    private TEEManager() {

    }

    public static TEEManager getInstance() {
        if (instance == null) {
            instance = new TEEManager();
        }
        return instance;
    }

    public final String computeTeeId() {
        String serialNo = MD5.md5(PhoneUtilsExt.getSerialNumber(CommGlobals.getContext()));
        String serialNoMd5 = MD5.md5(serialNo);
        // Chains three digests (serial, digest of that, digest of that) and keeps the first 84
        // characters; if the concatenation is shorter than 84, substring throws
        // StringIndexOutOfBoundsException.
        String result = serialNo + serialNoMd5 + MD5.md5(serialNoMd5);
        return result.substring(0, 84);
    }

    public String getTeeId() {
        return computeTeeId();
    }

}
