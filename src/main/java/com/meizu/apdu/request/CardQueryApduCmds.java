/*
 * Fetches card query APDU commands from an external static getCmds(String, int) by reflection and
 * wraps each element in an ApduRequest.
 */
package com.meizu.apdu.request;

import com.meizu.apdu.response.BusApduReflector;

import java.util.Iterator;
import java.util.LinkedList;

public class CardQueryApduCmds {

    /**
     * Returns null when the call throws, returns null or returns something other than a
     * LinkedList, because the failing cast is inside the try. An empty result gives an empty list.
     */
    public static LinkedList<ApduRequest> getApduCmds(String str, int i) {
        LinkedList<ApduRequest> linkedList = null;
        LinkedList list;
        try {
            list = (LinkedList) BusApduReflector.invokeStatic("com.meizu.mzpay.apdu.request.CardQueryApduCmds", new Object[]{str, Integer.valueOf(i)}, "getCmds", String.class, Integer.TYPE);
        } catch (Exception e) {
            BusApduReflector.logError(e);
            list = null;
        }
        if (list != null) {
            linkedList = new LinkedList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                linkedList.add(new ApduRequest(it.next()));
            }
        }
        return linkedList;
    }
}
