/*
 * Response model carrying a Value with two raw strings, qrNo and qrValidTime. getValue returns
 * null until setValue runs, and nothing here parses qrValidTime into a time.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class PaycodeResp extends BaseResp {
    private Value value;
    public final Value getValue() {
        return this.value;
    }

    public final void setValue(Value value) {
        this.value = value;
    }

    /**
     * Inner class, so it needs an enclosing PaycodeResp instance to be created.
     */
    public class Value extends BaseValue {
        private String qrNo;
        private String qrValidTime;

        public String getQrNo() {
            return qrNo;
        }

        public String getQrValidTime() {
            return qrValidTime;
        }

        public void setQrNo(String qrNo) {
            this.qrNo = qrNo;
        }

        public void setQrValidTime(String qrValidTime) {
            this.qrValidTime = qrValidTime;
        }
    }

}
