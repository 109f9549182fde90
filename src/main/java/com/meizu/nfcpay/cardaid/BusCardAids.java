/*
 * Declares no fields, so card type 1 loads an empty aid list.
 */
package com.meizu.nfcpay.cardaid;

public interface BusCardAids {

}
