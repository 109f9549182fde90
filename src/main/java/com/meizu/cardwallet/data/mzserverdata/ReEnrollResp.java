/*
 * Response model whose Value holds three strings, qrToken, qrTokenId and virtualCardRefId, each
 * stored and returned unchanged. The Value itself is null until setValue is called.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class ReEnrollResp extends BaseResp {
    private Value value;
    public final Value getValue() {
        return this.value;
    }

    public final void setValue(Value value) {
        this.value = value;
    }

    /**
     * Non-static inner class, so constructing one requires an enclosing ReEnrollResp instance.
     * Like the payloads of the other responses, it extends BaseValue.
     */
    public class Value extends BaseValue {
        private String qrToken;
        private String qrTokenId;
        private String virtualCardRefId;

        public String getQrToken() {
            return qrToken;
        }

        public String getQrTokenId() {
            return qrTokenId;
        }

        public String getVirtualCardRefId() {
            return virtualCardRefId;
        }

        public void setQrToken(String qrToken) {
            this.qrToken = qrToken;
        }

        public void setQrTokenId(String qrTokenId) {
            this.qrTokenId = qrTokenId;
        }

        public void setVirtualCardRefId(String virtualCardRefId) {
            this.virtualCardRefId = virtualCardRefId;
        }
    }

}
