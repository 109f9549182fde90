package com.elterix.business.common;

/**
 * The card issuer's wallet operations. Each takes and answers JSON text; an answer carries
 * result_code ("0" on success) and result_msg.
 */
public interface IWalletServiceProvider {
    String appletManage(String param);

    String issueCard(String param);

    String cardTopup(String param);

    String cardSwitch(String param);

    String cardQuery(String param);

    String cardListQuery();

    String transQuerySe(String param);

    String getCplc();

    String setUid();

    /** Any other operation, by name. */
    String service(String operation, String param);
}
