/*
 * Builds a Card from a map of string fields, always as an SztBusCardForTK; instance_id is only
 * logged here.
 */
package com.meizu.tsmagent.buscard;

import android.content.Context;
import android.util.Log;

import com.meizu.tsmagent.data.Card;

import java.util.Map;

public class BusCardFactory {

    public static String tag = "BusCardFactory";

	public static Card createCard(Context context, Map<String, String> cardInfo) {
		String cardKey = cardInfo.get("instance_id");
		Log.i(tag, "instanceId = " + cardKey);

		Card instance = null;
		try {
			// A missing or unknown instance_id makes the constructor throw, so the factory returns
			// null.
			instance = new SztBusCardForTK(context, cardInfo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return instance;
	}
}
