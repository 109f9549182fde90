package com.meizu.nfcpay.cardaid;

/**
 * Card type 4. It declares no fields, so type 4 loads no aids.
 */
public interface EntranceCardAids {

}
