/*
 * Holds, in a mutable static field, the web address of the entrance card agreement page.
 */
package com.meizu.mznfcpay.entrance.model;

public class SupportedEntranceCardInfo {

    public static String agreementUrl = "https://nfc.vendor.example/resources/nfc/html/agreement/entrance-card.html";
}
