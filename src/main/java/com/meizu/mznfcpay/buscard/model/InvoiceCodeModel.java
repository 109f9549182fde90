/*
 * Holds an invoice authorization code, card number and code validity date, which Gson maps from
 * the JSON keys named in the annotations.
 */
package com.meizu.mznfcpay.buscard.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class InvoiceCodeModel {
    @SerializedName("invoice_auth_code")
    public String invoiceCode;
    @SerializedName("card_no")
    public String cardNumber;
    @SerializedName("code_valid_date")
    public String codeValidDdate;
}
