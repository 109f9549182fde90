/*
 * Holds one public static aid string and a membership check against a fixed set of ten values;
 * CardAidsList reads the static field through reflection for any card type other than 0, 1 and 4.
 */
package com.meizu.nfcpay.cardaid;

import java.util.HashSet;
import java.util.Set;

public class CardAids implements BusCardAids,EntranceCardAids {



    /**
     * The only public field getFields finds on this class, so a CardAids load yields exactly this
     * one aid.
     */
    public static String aid = "A000000003454944";

    /**
     * The parameter shadows the static field, so only the argument is tested; the set is rebuilt
     * on every call, and a null argument returns false.
     */
    public static boolean isRegisteredAid(String aid){
        Set<String> aidsSet = new HashSet<String>();
        aidsSet.add("A0000053424D344D5F4D5A0000000000");
        aidsSet.add("A0000053424D344D5F4D5A0000000001");
        aidsSet.add("A0000053424D344D5F4D5A0000000002");
        aidsSet.add("A0000053424D344D5F4D5A0000000003");
        aidsSet.add("A0000053424D344D5F4D5A0000000004");
        aidsSet.add("A0000053424D344D5F4D5A0000000005");
        aidsSet.add("A0000053424D344D5F4D5A0000000006");
        aidsSet.add("A0000053424D344D5F4D5A0000000007");
        aidsSet.add("A0000053424D344D5F4D5A0000000008");
        aidsSet.add("A0000053424D344D5F4D5A0000000009");
        return aidsSet.contains(aid);
    }
}
