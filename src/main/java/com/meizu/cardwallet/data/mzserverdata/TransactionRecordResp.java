/*
 * Response model for a list of transactions. Unlike the other responses here, value is an array of
 * Value records rather than a single object. Each Value is a plain holder of strings for amount,
 * currency, merchant, dates and identifiers, plus a nested array of MessageRecordResp.Value
 * entries. No field is parsed or checked: amounts and dates stay as text, and any unset field is
 * null.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class TransactionRecordResp extends BaseResp{
    /**
     * Null until setValue runs. For callers, a null array and an empty array are different states.
     */
    private Value[] value;
    public Value[] getValue() {
        return value;
    }

    /**
     * Stores the caller's array itself, and getValue returns that same array rather than a copy,
     * so later changes to it show through either way.
     */
    public void setValue(Value[] value) {
        this.value = value;
    }

    /**
     * Static nested class, so unlike the inner Value classes elsewhere it can be created without a
     * TransactionRecordResp instance. It also does not extend BaseValue.
     */
    public static class Value{
        /**
         * Kept as text. Any arithmetic on it needs parsing by the caller.
         */
        private String amount;
        private String currencyCode;
        private String merchantName;
        /**
         * Reuses the record type from MessageRecordResp, so changes to that class change what each
         * transaction carries here.
         */
        private MessageRecordResp.Value[] messageDetails;
        private String orderNo;
        private String tokenId;
        private String tokenType;
        private String transactionDate;
        private String transactionIdentifier;
        private String transactionType;

        public String getAmount() {
            return amount;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public MessageRecordResp.Value[] getMessageDetails() {
            return messageDetails;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenType() {
            return tokenType;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionIdentifier() {
            return transactionIdentifier;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        /**
         * Stores the given array reference without copying.
         */
        public void setMessageDetails(MessageRecordResp.Value[] messageDetails) {
            this.messageDetails = messageDetails;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public void setTransactionIdentifier(String transactionIdentifier) {
            this.transactionIdentifier = transactionIdentifier;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }
    }
}
