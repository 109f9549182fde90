/*
 * Response model for a list of opened cards: an OpenedAppListResp carries one Value, and that
 * Value carries an array of OpenedApp records together with cplc and sp_id strings. Each class is
 * a plain holder with paired getters and setters and no logic, checks or conversion. Every field
 * is a String or a reference and stays null until its setter runs. Several OpenedApp accessors are
 * named differently from the field they touch, so a caller reads cardArt through getCardIcon, aid
 * through getInstanceId, and so on. Both nested classes are inner (non-static), so creating either
 * one needs an enclosing OpenedAppListResp instance.
 */
package com.meizu.cardwallet.data.mzserverdata;

/**
 * Adds a single Value payload to what BaseResp provides; nothing in this class reads or changes
 * the inherited members.
 */
public class OpenedAppListResp extends BaseResp {

    /**
     * Null until setValue is called. getValue creates no default, so callers that go on to the
     * card list must check it first.
     */
    private Value value;

    public final Value getValue() {
        return value;
    }

    public final void setValue(Value value) {
        this.value = value;
    }

    /**
     * One card entry. All fields are Strings with no defaults, so any field that was never set
     * reads back as null. Dates such as applyTime and expDate, and digits such as lastDigits, are
     * kept as raw text and never parsed. Because this is an inner class, an instance is created as
     * resp.new OpenedApp() and keeps a reference to that resp.
     */
    public class OpenedApp {
        /**
         * Exposed as getInstanceId/setInstanceId rather than under its own name.
         */
        private String aid;
        private String applyTime;
        /**
         * Exposed as getCardIcon/setCardIcon.
         */
        private String cardArt;
        private String cardProductId;
        private String cardReferenceId;
        private String cardType;
        private String contactNumber;
        private String creditCallCenterNumber;
        private String creditEmail;
        private String creditTcUrl;
        private String creditWebsite;
        private String debitCallCenterNumber;
        private String debitEmail;
        private String debitTcUrl;
        private String debitWebsite;
        /**
         * defaultImg and imgPath are exposed as getCardMzDefaultIcon and getCardMzIcon
         * respectively, so renaming either field means updating the matching accessor pair.
         */
        private String defaultImg;
        /**
         * description, logo and name are the fields behind getIssuersDescription, getIssuersLogo
         * and getIssuersName.
         */
        private String description;
        /**
         * Exposed as getCardName/setCardName.
         */
        private String displayName;
        private String expDate;
        private String imgPath;
        private String issuerId;
        private String lastDigits;
        private String logo;
        private String name;
        private String panAlias;
        /**
         * Exposed as getCardStatus/setCardStatus. The value passes through as given; no set of
         * allowed states is checked here.
         */
        private String status;
        private String tcOption;
        private String virtualCardNum;
        private String virtualCardRefId;

        public final String getApplyTime() {
            return this.applyTime;
        }

        public final String getCardIcon() {
            return this.cardArt;
        }

        public final String getCardMzDefaultIcon() {
            return this.defaultImg;
        }

        public final String getCardMzIcon() {
            return this.imgPath;
        }

        public final String getCardName() {
            return this.displayName;
        }

        public final String getCardProductId() {
            return this.cardProductId;
        }

        public final String getCardReferenceId() {
            return this.cardReferenceId;
        }

        public final String getCardStatus() {
            return this.status;
        }

        public final String getCardType() {
            return this.cardType;
        }

        public final String getContactNumber() {
            return this.contactNumber;
        }

        public final String getCreditCallCenterNumber() {
            return this.creditCallCenterNumber;
        }

        public final String getCreditEmail() {
            return this.creditEmail;
        }

        public final String getCreditTcUrl() {
            return this.creditTcUrl;
        }

        public final String getCreditWebsite() {
            return this.creditWebsite;
        }

        public final String getDebitCallCenterNumber() {
            return this.debitCallCenterNumber;
        }

        public final String getDebitEmail() {
            return this.debitEmail;
        }

        public final String getDebitTcUrl() {
            return this.debitTcUrl;
        }

        public final String getDebitWebsite() {
            return this.debitWebsite;
        }

        public final String getExpDate() {
            return this.expDate;
        }

        /**
         * Reads the aid field; there is no field named instanceId.
         */
        public final String getInstanceId() {
            return this.aid;
        }

        public final String getIssuerId() {
            return this.issuerId;
        }

        public final String getIssuersDescription() {
            return this.description;
        }

        public final String getIssuersLogo() {
            return this.logo;
        }

        public final String getIssuersName() {
            return this.name;
        }

        public final String getLastDigits() {
            return this.lastDigits;
        }

        public final String getPanAlias() {
            return this.panAlias;
        }

        public final String getTcOption() {
            return this.tcOption;
        }

        public final String getVirtualCardNum() {
            return this.virtualCardNum;
        }

        public final String getVirtualCardRefId() {
            return this.virtualCardRefId;
        }

        public final void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        /**
         * Writes cardArt, the same field getCardIcon reads back.
         */
        public final void setCardIcon(String cardArt) {
            this.cardArt = cardArt;
        }

        public final void setCardMzDefaultIcon(String defaultImg) {
            this.defaultImg = defaultImg;
        }

        public final void setCardMzIcon(String imgPath) {
            this.imgPath = imgPath;
        }

        public final void setCardName(String displayName) {
            this.displayName = displayName;
        }

        public final void setCardProductId(String cardProductId) {
            this.cardProductId = cardProductId;
        }

        public final void setCardReferenceId(String cardReferenceId) {
            this.cardReferenceId = cardReferenceId;
        }

        /**
         * Writes status, which getCardStatus reads back.
         */
        public final void setCardStatus(String status) {
            this.status = status;
        }

        public final void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public final void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public final void setCreditCallCenterNumber(String creditCallCenterNumber) {
            this.creditCallCenterNumber = creditCallCenterNumber;
        }

        public final void setCreditEmail(String creditEmail) {
            this.creditEmail = creditEmail;
        }

        public final void setCreditTcUrl(String creditTcUrl) {
            this.creditTcUrl = creditTcUrl;
        }

        public final void setCreditWebsite(String creditWebsite) {
            this.creditWebsite = creditWebsite;
        }

        public final void setDebitCallCenterNumber(String debitCallCenterNumber) {
            this.debitCallCenterNumber = debitCallCenterNumber;
        }

        public final void setDebitEmail(String debitEmail) {
            this.debitEmail = debitEmail;
        }

        public final void setDebitTcUrl(String debitTcUrl) {
            this.debitTcUrl = debitTcUrl;
        }

        public final void setDebitWebsite(String debitWebsite) {
            this.debitWebsite = debitWebsite;
        }

        public final void setExpDate(String expDate) {
            this.expDate = expDate;
        }

        /**
         * Writes aid, the same field getInstanceId returns.
         */
        public final void setInstanceId(String aid) {
            this.aid = aid;
        }

        public final void setIssuerId(String issuerId) {
            this.issuerId = issuerId;
        }

        public final void setIssuersDescription(String description) {
            this.description = description;
        }

        public final void setIssuersLogo(String logo) {
            this.logo = logo;
        }

        public final void setIssuersName(String name) {
            this.name = name;
        }

        public final void setLastDigits(String lastDigits) {
            this.lastDigits = lastDigits;
        }

        public final void setPanAlias(String panAlias) {
            this.panAlias = panAlias;
        }

        public final void setTcOption(String tcOption) {
            this.tcOption = tcOption;
        }

        public final void setVirtualCardNum(String virtualCardNum) {
            this.virtualCardNum = virtualCardNum;
        }

        public final void setVirtualCardRefId(String virtualCardRefId) {
            this.virtualCardRefId = virtualCardRefId;
        }
    }

    /**
     * Payload of the response. cardList has no default, so a missing list is null rather than an
     * empty array, and a loop over getCardList() would throw on it.
     */
    public class Value extends BaseValue {

        private OpenedApp[] cardList;
        private String cplc;
        private String sp_id;

        /**
         * Returns the stored array itself, not a copy, so changes to its elements are seen by
         * every holder of this Value.
         */
        public final OpenedApp[] getCardList() {
            return this.cardList;
        }

        public final String getCplc() {
            return this.cplc;
        }

        public final String getSpId() {
            return this.sp_id;
        }

        /**
         * Keeps the caller's array reference as is. Later edits to that array show through
         * getCardList.
         */
        public final void setCardList(OpenedApp[] cardList) {
            this.cardList = cardList;
        }

        public final void setCplc(String cplc) {
            this.cplc = cplc;
        }

        /**
         * Writes the sp_id field that getSpId reads. The accessors use camel case while the field
         * keeps the underscore.
         */
        public final void setSpId(String spId) {
            sp_id = spId;
        }
    }

}
