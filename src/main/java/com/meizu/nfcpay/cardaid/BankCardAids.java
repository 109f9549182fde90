/*
 * Declares no fields, so card type 0 loads an empty aid list.
 */
package com.meizu.nfcpay.cardaid;

public interface BankCardAids {

}
