/*
 * Merges a server city list into the static local list and keeps only cities that have a target
 * id, returning the static list itself rather than a copy.
 */
package com.meizu.cardwallet.buscard;

import android.text.TextUtils;

import com.meizu.cardwallet.data.snbdata.LntSupportCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LntSupportCityAllList {
    public static ArrayList<LntSupportCity> cityList = new ArrayList<>();

    public static ArrayList<LntSupportCity> filter(ArrayList<LntSupportCity> serverCityList) {
        ArrayList<LntSupportCity> cities = cityList;
        if (serverCityList != null) {
            // Each local entry is replaced by any server entry with the same app code. With
            // duplicates, the last server match wins.
            for (int i = 0; i < cities.size(); i++) {
                LntSupportCity localCity = cities.get(i);
                for (LntSupportCity city : serverCityList) {
                    if (TextUtils.equals(localCity.getApp_code(), city.getApp_code())) {
                        cities.set(i, city);
                    }
                }
            }
        }

        // Collections.sort is stable, so cities with a target id move ahead of those without while
        // keeping their order within each group.
        Collections.sort(cities, new Comparator<LntSupportCity>() {
            @Override
            public int compare(LntSupportCity lhs, LntSupportCity rhs) {
                if (TextUtils.isEmpty(lhs.getTarget_id())) {
                    return !TextUtils.isEmpty(rhs.getTarget_id()) ? 1 : 0;
                } else if (TextUtils.isEmpty(rhs.getTarget_id())) {
                    return -1;
                }
                return 0;
            }
        });

        // Walking backwards keeps remove(i) from shifting entries not yet checked.
        for (int i = cities.size() - 1; i >= 0; i--) {
            LntSupportCity city = cities.get(i);
            if (city != null && TextUtils.isEmpty(city.getTarget_id())) {
                cities.remove(i);
            }
        }

        return cities;
    }
}
