/*
 * Builds a new card object from a type key, where each supported card kind answers to either its
 * short numeric code or its hex AID string, so callers may pass whichever they hold. Only the LNT
 * card receives cardState and lntTransInfoStr; every other kind is built from the context alone.
 */
package com.meizu.cardwallet.buscard;

import android.content.Context;

import com.meizu.cardwallet.data.Card;
import com.meizu.cardwallet.mifare.MifareCard;

import java.security.InvalidParameterException;

public class BusCardFactory {

    /**
     * Switching on a null type throws NullPointerException, and an unmatched type throws
     * InvalidParameterException; for example, both "3" and WHT_AID return a new WhtBusCard.
     */
    public static Card createCard(Context context, String type, String cardState, String lntTransInfoStr) {
        BusCardSnb busCard;
        switch (type) {
            case "A0000003964D344D114D45495A554D46":
            case "1000000":
                busCard = new MifareCard(context);
                break;

            case BusConstants.CQT_CITY_CODE:
            case BusConstants.CQT_AID:
                busCard = new CqtBusCard(context);
                break;

            case BusConstants.SUZT_CITY_CODE:
            case BusConstants.SUZT_AID:
                busCard = new SuztBusCard(context);
                break;

            case BusConstants.SZT_CITY_CODE:
            case BusConstants.SZT_AID:
                busCard = new SztBusCard(context);
                break;

            case BusConstants.WHT_CITY_CODE:
            case BusConstants.WHT_AID:
                busCard = new WhtBusCard(context);
                break;

            case BusConstants.BJT_CITY_CODE:
            case BusConstants.BJT_AID:
                busCard = new BjtBusCard(context);
                break;

            case BusConstants.TZT_CITY_CODE:
            case BusConstants.TZT_AID:
                busCard = new TztBusCard(context);
                break;

            // The LNT kind matches "5" (the TYPE_BUS_LINGNAN value), not LNT_CITY_CODE "00", so
            // passing "00" throws.
            case "5":
            case BusConstants.LNT_AID:
                busCard = new LntBusCard(context, cardState, lntTransInfoStr);
                break;

            default:
                throw new InvalidParameterException("Invalid busType " + type);
        }

        return busCard;
    }
}
