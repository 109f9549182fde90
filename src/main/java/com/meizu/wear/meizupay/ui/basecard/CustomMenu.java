/*
 * An ordered list of menu items keyed by id. Putting an id that is already present replaces that
 * item at the same position; a new id is appended. addItem turns a string resource into the title
 * first.
 */
package com.meizu.wear.meizupay.ui.basecard;

import com.meizu.mznfcpay.MeizuPayApp;

import java.util.ArrayList;
import java.util.List;

public class CustomMenu {
    public final List<CustomMenuItem> items ;
    public CustomMenu() {
        items = new ArrayList<>();
    }
    public CustomMenuItem addItem(long id, int resId) {
        return putItem(id,MeizuPayApp.string(resId));
    }
    /**
     * A replacement is a fresh item, so visible, enabled and drawables set on the old one are
     * lost, and visible goes back to false; only the first matching id is replaced.
     */
    public CustomMenuItem putItem(long id,String title){
        CustomMenuItem result = null;
        // replace an existing item with the same id, otherwise append
        for (int i =0; i < items.size(); i++) {
            if (items.get(i).id == id) {
                result = new CustomMenuItem(id,title);
                items.set(i,result);
                break;
            }
        }
        if (result == null) {
            items.add(result = new CustomMenuItem(id,title));
        }
        return  result;
    }
    /**
     * Linear search; returns the first item with this id, or null.
     */
    public CustomMenuItem findItem(long id) {
        for (CustomMenuItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }
}
