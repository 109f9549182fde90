/*
 * Keeps one process-wide list of aid strings, read by reflection from the public fields of a class
 * chosen by card type, and walks that list as an iterator. getInstanceByType maps the type to a
 * class, and getInstance creates the singleton once and then reloads it under its lock. loadAids
 * fills the list and resets the cursor. Every caller shares the same list and cursor, so any
 * reload restarts an iteration that is already in progress.
 */
package com.meizu.nfcpay.cardaid;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public final class CardAidsList implements Iterator<String> {

    /**
     * Volatile so the double-checked creation below hands other threads a fully built object.
     */
    public static volatile CardAidsList instance;

    public final ArrayList<String> aids = new ArrayList<>();
    public int index;
    public int size;

    private CardAidsList() {
    }

    public synchronized ArrayList<String> getAids() {
        return aids;
    }

    /**
     * Every call clears and reloads the same list, so only aids of the given class remain, and
     * the cursor goes back to 0.
     */
    public static CardAidsList getInstance(Class<?> clazz) {
        if (instance == null) {
            synchronized (CardAidsList.class) {
                if (instance == null) {
                    instance = new CardAidsList();
                }
            }
        }
        synchronized (instance) {
            instance.aids.clear();
            instance.loadAids(clazz);
        }
        return instance;
    }

    /**
     * With type 1, this yields the empty bus interface and an empty list, so hasNext is false at
     * once.
     */
    public static CardAidsList getInstanceByType(int cardType) {
        Class<?> clazz = classForType(cardType);
        return getInstance(clazz);
    }

    // 0: bank cards, 1: bus cards, 4: entrance cards, anything else: all card aids
    public static Class<?> classForType(int cardType) {
        Class<?> clazz;
        switch (cardType) {
            case 4:
                clazz = EntranceCardAids.class;
                break;
            case 1:
                clazz = BusCardAids.class;
                break;
            case 0:
                clazz = BankCardAids.class;
                break;
            default:
                clazz = CardAids.class;
        }
        return clazz;
    }
    public final synchronized void loadAids(Class<?> clazz) {
        Field[] fields = clazz.getFields();
        if (fields != null) {
            try {
                // Each public field is read as a static String. Duplicates are skipped, so the
                // list keeps first-seen order.
                for (Field field : fields) {
                    String aid = (String) field.get(null);
                    if (!aids.contains(aid)) {
                        aids.add(aid);
                    }
                }
            } catch (IllegalAccessException e) {
            }
        }
        // Size is a snapshot: later edits made through getAids do not change how far the iterator
        // goes.
        size = aids.size();
        index = 0;
    }
    @Override
    public boolean hasNext() {
        return index < size;
    }
    @Override
    public String next() {
        // Past the end this returns null instead of throwing, and index still grows, so hasNext
        // stays false.
        String ret = (index < size) ? aids.get(index) : null;
        index++;
        return ret;
    }


    @Override
    public String toString() {
        return "CardAidsList{" +
                "aids=" + aids +
                '}';
    }

}
