/*
 * Response model for a detail record whose Value carries cplc, event, infoId, sp_id and a
 * PushMessage. The PushMessage holds per-card status fields, transaction status fields, an untyped
 * virtualCards array and a TsmLibData of event, sign and ssid strings. VirCard and
 * StatusChangedVirCards give a typed shape for a list of cards, each with a status and a
 * virtualCardRefId. constructVirCardsJson writes an Object array under the same virtualCards key,
 * so the untyped array from a PushMessage can be rendered as text of that shape. Apart from that
 * helper, every method just reads or writes one field.
 */
package com.meizu.cardwallet.data.mzserverdata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class TsmLibDataDetailResp extends BaseResp {

    /**
     * Null until setValue runs.
     */
    private Value value;

    /**
     * Builds the text by string concatenation around JsonUtil.toJson, passing the false flag
     * straight through. If toJson yields [{"status":"A","virtualCardRefId":"R1"}], the result is
     * {"virtualCards":[{"status":"A","virtualCardRefId":"R1"}]}. The wrapping key equals the field
     * name in StatusChangedVirCards, which is what makes the output match that class's layout.
     */
    public static final String constructVirCardsJson(Object[] virtualCards) {
        return "{\"virtualCards\":" + JsonUtil.toJson(virtualCards, false) + "}";
    }

    public final Value getValue() {
        return this.value;
    }

    public final void setValue(Value value) {
        this.value = value;
    }

    /**
     * One card's status entry. Both fields are raw strings, and no set of status values is
     * enforced here.
     */
    public class VirCard {

        private String status;
        private String virtualCardRefId;

        public final String getStatus() {
            return this.status;
        }

        public final String getVirtualCardRefId() {
            return this.virtualCardRefId;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final void setVirtualCardRefId(String virtualCardRefId) {
            this.virtualCardRefId = virtualCardRefId;
        }
    }

    /**
     * Wrapper whose single field is named virtualCards, matching the key that
     * constructVirCardsJson writes.
     */
    public class StatusChangedVirCards {
        private VirCard[] virtualCards;
        public final VirCard[] getVirtualCards() {
            return this.virtualCards;
        }

        public final void setVirtualCards(VirCard[] virtualCards) {
            this.virtualCards = virtualCards;
        }
    }

    /**
     * Three strings passed along unchanged. sign is stored as given; this class neither creates
     * nor verifies it.
     */
    public class TsmLibData {
        private String event;
        private String sign;
        private String ssid;

        public final String getEvent() {
            return this.event;
        }

        public final String getSign() {
            return this.sign;
        }

        public final String getSsid() {
            return this.ssid;
        }

        public final void setEvent(String event) {
            this.event = event;
        }

        public final void setSign(String sign) {
            this.sign = sign;
        }

        public final void setSsid(String ssid) {
            this.ssid = ssid;
        }
    }

    /**
     * Carries card-level fields (aid, status, virtualCardRefId, virtualCards) and
     * transaction-level fields (tokenId, tokenTp, transStatus, transResultDesc,
     * transactionIdentifier). Any of them that are not set stay null.
     */
    public class PushMessage {

        private String aid;
        private String status;
        private String tokenId;
        private String tokenTp;
        private String transResultDesc;
        private String transStatus;
        private String transactionIdentifier;
        private String virtualCardRefId;
        /**
         * Typed only as Object[], so its elements may be any objects. constructVirCardsJson
         * accepts this array directly.
         */
        private Object[] virtualCards;
        /**
         * The only field in this class with a default: a fresh TsmLibData. getTsmLibData therefore
         * returns non-null unless setTsmLibData is given null.
         */
        private TsmLibData tsmLibData = new TsmLibData();

        public final String getAid() {
            return aid;
        }

        public final String getStatus() {
            return status;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenTp() {
            return tokenTp;
        }

        public String getTransResultDesc() {
            return transResultDesc;
        }

        public String getTransStatus() {
            return transStatus;
        }

        public String getTransactionIdentifier() {
            return transactionIdentifier;
        }

        public final TsmLibData getTsmLibData() {
            return this.tsmLibData;
        }

        public final String getVirtualCardRefId() {
            return this.virtualCardRefId;
        }

        public final Object[] getVirtualCards() {
            return this.virtualCards;
        }

        public final void setAid(String aid) {
            this.aid = aid;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenTp(String tokenTp) {
            this.tokenTp = tokenTp;
        }

        public void setTransResultDesc(String transResultDesc) {
            this.transResultDesc = transResultDesc;
        }

        public void setTransStatus(String transStatus) {
            this.transStatus = transStatus;
        }

        public void setTransactionIdentifier(String transactionIdentifier) {
            this.transactionIdentifier = transactionIdentifier;
        }

        /**
         * Replaces the default instance. Passing null makes getTsmLibData return null.
         */
        public final void setTsmLibData(TsmLibData tsmLibData) {
            this.tsmLibData = tsmLibData;
        }

        public final void setVirtualCardRefId(String virtualCardRefId) {
            this.virtualCardRefId = virtualCardRefId;
        }

        public final void setVirtualCards(Object[] virtualCards) {
            this.virtualCards = virtualCards;
        }
    }

    /**
     * Payload of the response. Its event field is separate from the event inside the push
     * message's TsmLibData, and nothing here keeps the two in sync.
     */
    public class Value extends BaseValue {

        private String cplc;
        private String event;
        private String infoId;
        /**
         * Has no default, unlike PushMessage.tsmLibData, so getPushMessage().getTsmLibData()
         * throws a NullPointerException if the message was never set.
         */
        private PushMessage pushMessage;
        private String sp_id;

        public final String getCplc() {
            return this.cplc;
        }

        public final String getEvent() {
            return this.event;
        }

        public final String getInfoId() {
            return this.infoId;
        }

        public final PushMessage getPushMessage() {
            return this.pushMessage;
        }

        public final String getSpId() {
            return this.sp_id;
        }

        public final void setCplc(String cplc) {
            this.cplc = cplc;
        }

        public final void setEvent(String event) {
            this.event = event;
        }

        public final void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public final void setPushMessage(PushMessage pushMessage) {
            this.pushMessage = pushMessage;
        }

        /**
         * Writes the sp_id field that getSpId reads. The accessor names use camel case.
         */
        public final void setSpId(String spId) {
            this.sp_id = spId;
        }
    }

}
