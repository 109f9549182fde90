/*
 * Holds the trade filter choices: card type codes, card AIDs, trade type codes, a date label and a
 * start/end date pair; toString leaves out dateLabel.
 */
package com.meizu.wear.meizupay.ui.trade;

import java.util.Arrays;
import java.util.Date;

public class TradesFilter {
    public String dateLabel;
    public int[] cardTypes;
    public String[] cardAids;
    public String[] tradeTypes;
    public Date[] beginEndDates;

    public TradesFilter() {
    }

    @Override
    public String toString() {
        return "TradesFilter{cardTypes=" + Arrays.toString(cardTypes) + ", cardAids=" + Arrays.toString(cardAids) + ", tradeTypes=" + Arrays.toString(tradeTypes) + ", beginEndDates=" + Arrays.toString(beginEndDates) + "}";
    }
}
