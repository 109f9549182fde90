/*
 * Reads and changes the NFC state reported by the hidden getNfcP2pState and disableNfcP2p methods,
 * reached through reflection, and translates adapter state codes. One lazily created instance
 * decides once, in its constructor, whether NfcAdapter exposes getCardEmulationState. That flag
 * picks which codes stateName names, which broadcast action and extra getAdapterStateAction and
 * getAdapterStateExtra return, and whether mapState rewrites a state. The NfcAdapter is fetched
 * from NfcAdapterProvider on each use, so a restarted NFC service is picked up here without extra
 * work.
 */
package com.meizu.mznfcpay.common.util;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.util.Log;

import com.mzpay.log.MPFileLog;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * There can be only one!!!
 */
public final class MzNfcAdapter {
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    public static volatile MzNfcAdapter instance;

    public boolean cardEmulationSupported;
    /**
     * Holds the last value getReaderEnableState returned. It starts at 0 and is overwritten
     * whenever a read differs from it.
     */
    public int lastState;

    /**
     * Carries only an enabled switch, which defaults to true. NfcUtils' register and unregister
     * methods accept one.
     */
    public static class NfcStateCallback {
        public boolean enabled = true;
    }

    /**
     * Copy-on-write, so the set can be iterated while other threads add or remove callbacks, and
     * it holds the same callback object at most once.
     */
    public Set<NfcStateCallback> nfcStateCallbacks = new CopyOnWriteArraySet<>();

    public static MzNfcAdapter getInstance() {
        if (instance == null) {
            synchronized (MzNfcAdapter.class) {
                if (instance == null) {
                    instance = new MzNfcAdapter();
                }
            }
        }
        return instance;
    }

    /**
     * getMethod throws NoSuchMethodException when the method is absent, which leaves the flag
     * false. The method's presence alone sets the flag; it is never invoked here.
     */
    private MzNfcAdapter() {
        try {
            final Method getCardEmulationState = NfcAdapter.class.getMethod("getCardEmulationState");
            if (getCardEmulationState != null) {
                cardEmulationSupported = true;
            }
        } catch (NoSuchMethodException e) {
            cardEmulationSupported = false;
        }
    }

    /**
     * The table is chosen by the emulation flag. For example, 3 is named STATE_ON without
     * emulation support, while with support only 101 to 108 have names and 3 becomes
     * STATE_UNKNWON-3.
     */
    public static String stateName(int state) {
        if (!MzNfcAdapter.getInstance().isEmulationSupported()) {
            switch (state) {
                case NfcAdapter.STATE_OFF: return "STATE_OFF";
                case NfcAdapter.STATE_TURNING_ON: return "STATE_TURNING_ON";
                case NfcAdapter.STATE_ON: return "STATE_ON";
                case NfcAdapter.STATE_TURNING_OFF: return "STATE_TURNING_OFF";
                default: return "STATE_UNKNWON-" + state;
            }
        } else {
            switch (state) {
                case 101: return "STATE_NFC_P2P_OFF";
                case 102: return "STATE_TURNING_NFC_P2P_OFF";
                case 103: return "STATE_NFC_P2P_ON";
                case 104: return "STATE_TURNING_NFC_P2P_ON";
                case 105: return "STATE_NFC_EMULATION_OFF";
                case 106: return "STATE_TURNING_NFC_EMULATION_OFF";
                case 107: return "STATE_NFC_EMULATION_ON";
                case 108: return "STATE_TURNING_NFC_EMULATION_ON";
                default: return "STATE_UNKNWON-" + state;
            }
        }
    }

    /**
     * Whether NfcAdapter has getCardEmulationState, which decides
     * how the adapter states should be interpreted
     */
    public boolean isEmulationSupported() {
        return cardEmulationSupported;
    }

    /**
     * getReaderEnableState also returns 101 when the adapter is missing or the reflective call
     * fails, so an unreachable NFC service reads as disabled.
     */
    public boolean isReaderDisabled(Context context) {
        return getReaderEnableState(context) == 101;
    }

    public boolean isReaderEnabled(Context context) {
        return getReaderEnableState(context) == 103;
    }

    /**
     * Returns true at once when the state already reads as disabled, so disableNfcP2p is skipped.
     * Otherwise it returns that method's Boolean result, false if the call throws, and false when
     * there is no adapter. Each real attempt is sent to the file log wrapped in a
     * MeizuPayRunningException that carries ret.
     */
    public boolean disableReader2(Context context) {
        NfcAdapter adapter = getNfcAdapter(context);
        boolean ret = false;
        if (adapter != null) {
            if (isReaderDisabled(context)) {
                ret = true;
            } else {
                try {
                    ret = (Boolean) Reflector.invokeNoArgMethod(adapter, "disableNfcP2p");
                    MPFileLog.logThrowable("MeizuPay: MzNfcAdapter",
                            new MeizuPayRunningException("disableReader() ret: " + ret));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.w("MeizuPay: MzNfcAdapter", "disableReader() NfcAdapter is null");
        }
        return ret;
    }

    public final int getReaderEnableState(Context context) {
        NfcAdapter adapter = getNfcAdapter(context);
        // 101 is the result on every failure path below, matching the code that isReaderDisabled
        // tests for.
        int state = 101;
        if (adapter != null) {
            try {
                // Unboxing throws if the hidden method returns null or a non-Integer value; the
                // catch turns that into 101 as well.
                state = (Integer) Reflector.invokeNoArgMethod(adapter, "getNfcP2pState");
            } catch (Exception e) {
                e.printStackTrace();
                state = 101;
            }
        } else {
            Log.w("MeizuPay: MzNfcAdapter", "getReaderEnableState() NfcAdapter is null");
            state = 101;
        }
        // Records the new value, so later reads that return the same state skip this block.
        if (lastState != state) {
            new StringBuilder().append("getNfcP2pState() ").append(stateName(state));
            lastState = state;
        }
        return state;
    }

    /**
     * This action, the extra from getAdapterStateExtra and the mapping in mapState all follow the
     * same flag. Use them together when handling NFC state broadcasts.
     */
    public static String getAdapterStateAction() { // either ADAPTER_STATE_CHANGED or NFC_AND_EMULATION_STATE_CHANGED
        return MzNfcAdapter.getInstance().isEmulationSupported()
                ? "android.nfc.action.NFC_AND_EMULATION_STATE_CHANGED"
                : "android.nfc.action.ADAPTER_STATE_CHANGED";
    }

    public static String getAdapterStateExtra() { // either EXTRA_ADAPTER_STATE or EXTRA_NFC_EMULATION_STATE
        return MzNfcAdapter.getInstance().isEmulationSupported()
                ? "android.nfc.extra.NFC_EMULATION_STATE"
                : "android.nfc.extra.ADAPTER_STATE";
    }

    /**
     * Map the State got from EXTRA_ADAPTER_STATE or EXTRA_NFC_EMULATION_STATE to its corresponding state without emulation mode
     * @param extraState the state taken from the adapter state extra
     * @return One of {STATE_OFF, STATE_TURNING_ON, STATE_ON, STATE_TURNING_OFF}, or extraState unchanged if emulation is not supported
     */
    public static int mapState(int extraState) {
        if (!MzNfcAdapter.getInstance().isEmulationSupported()) {
            return extraState;
        }
        // For example, with emulation support both 103 and 107 become NfcAdapter.STATE_ON, while
        // 101, 105 and any unrecognised code fall to STATE_OFF. Unexpected values therefore always
        // end up as one of the four standard states.
        switch (extraState) {
            case 103:
            case 107:
                return NfcAdapter.STATE_ON;
            case 104:
            case 108:
                return NfcAdapter.STATE_TURNING_ON;
            case 102:
            case 106:
                return NfcAdapter.STATE_TURNING_OFF;
            case 101:
            case 105:
            default:
                return NfcAdapter.STATE_OFF;
        }
    }

    /**
     * The provider caches the adapter and may return null; every caller in this class checks for
     * null.
     */
    public static NfcAdapter getNfcAdapter(Context context) {
        return NfcAdapterProvider.getAdapter(context);
    }
}
