/*
 * Extends the TSM response model with a parsed card-query entity.
 */
package com.meizu.mznfcpay.buscard.model;

import com.meizu.mznfcpay.model.TsmRespModel;

public class CardQueryResult extends TsmRespModel {
    public CardQueryEntity cardEntity;
}
