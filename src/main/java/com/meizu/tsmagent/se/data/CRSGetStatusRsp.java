/*
 * Holds the fields of a status response, each stored and read through a method named after its hex
 * tag. Setters keep the caller's array by reference, not a copy, and getters return that same
 * array. Two tags get extra handling: tag 4F also derives instanceId from its bytes via
 * SEManager.ByteArrayToString, and tag 80 is decoded into an int counter rather than kept as
 * bytes. toString shows only instanceId, tag 4F and tag 9F70.
 */
package com.meizu.tsmagent.se.data;

import com.meizu.tsmagent.se.SEManager;

public class CRSGetStatusRsp {
    /**
     * Raw bytes from tag 4F; instanceId below is a string derived from these bytes.
     */
    private byte aid[];
    /**
     * The decoded tag 80 value; -1 marks missing or malformed input.
     */
    private int appUpdateCounter;
    private byte selectionPriority;
    private byte[] appLifecyleState;
    private byte continuousProcessing[];
    private byte appFamily[];
    private byte implicitAlgorithmSelection[];
    private byte implicitProtocolsSelection[];
    private byte[] appDiscretionaryData;
    private byte displayControl[];
    private byte displayRequiredIndicator[];
    private byte appPolicyRestricted[];
    private byte appGroupHead[];
    private byte appGroupMembers[];
    private byte CREAidList[];
    private String instanceId;


    /**
     * instanceId is only ever set here, so it stays null until tag 4F is given.
     */
    public final void setTag4F(byte[] aid) {
        this.aid = aid;
        this.instanceId = SEManager.ByteArrayToString(aid, 0);
    }

    public final void setTag7F20(byte displayControl[]) {
        this.displayControl = displayControl;
    }


    /**
     * Only a 2-byte value is decoded; null or any other length stores -1.
     */
    public final void setTag80(byte update[]) {
        if (update == null || update.length != 2) {
            appUpdateCounter = -1;
        } else {

            appUpdateCounter = 0;
            // The bytes are read big-endian, and & 0xff stops sign extension: {0x01, 0x2C} gives
            // (1 << 8) | 44 = 300, and {0xFF, 0xFF} gives 65535 rather than a negative value.
            appUpdateCounter |= (update[0] & 0xff) << 8;
            appUpdateCounter |= update[1] & 0xff;
        }
    }

    public final void setTag81(byte selectionPriority) {
        this.selectionPriority = selectionPriority;
    }

    public final void setTag87(byte appFamily[]) {
        this.appFamily = appFamily;
    }

    public final void setTag88(byte displayRequiredIndicator[]) {
        this.displayRequiredIndicator = displayRequiredIndicator;
    }

    public final void setTag8A(byte continuousProcessing[]) {
        this.continuousProcessing = continuousProcessing;
    }

    public final void setTag8B(byte implicitAlgorithmSelection[]) {
        this.implicitAlgorithmSelection = implicitAlgorithmSelection;
    }

    public final void setTag8C(byte implicitProtocolsSelection[]) {
        this.implicitProtocolsSelection = implicitProtocolsSelection;
    }

    public final void setTag9F70(byte[] appLifecyleState) {
        this.appLifecyleState = appLifecyleState;
    }

    public final void setTagA2(byte appGroupHead[]) {
        this.appGroupHead = appGroupHead;
    }

    public final void setTagA3(byte appGroupMembers[]) {
        this.appGroupMembers = appGroupMembers;
    }

    public final void setTagA4(byte CREAidList[]) {
        this.CREAidList = CREAidList;
    }

    public final void setTagA5(byte appPolicyRestricted[]) {
        this.appPolicyRestricted = appPolicyRestricted;
    }

    public final void setTagA6(byte appDiscretionaryData[]) {
        this.appDiscretionaryData = appDiscretionaryData;
    }

    /**
     * Returns the string derived in setTag4F, or null if that setter was never called.
     */
    public final String getInstanceId() {
        return instanceId;
    }

    public final byte[] getTag4F() {
        return aid;
    }

    public final byte[] getTag7F20() {
        return displayControl;
    }

    /**
     * Returns 0 to 65535 after a valid 2-byte input, -1 after invalid input, and 0 if setTag80 was
     * never called.
     */
    public final int getTag80() {
        return appUpdateCounter;
    }


    public final byte getTag81() {
        return selectionPriority;
    }

    public final byte[] getTag87() {
        return appFamily;
    }

    public final byte[] getTag88() {
        return displayRequiredIndicator;
    }

    public final byte[] getTag8A() {
        return continuousProcessing;
    }

    public final byte[] getTag8B() {
        return implicitAlgorithmSelection;
    }

    public final byte[] getTag8C() {
        return implicitProtocolsSelection;
    }

    public final byte[] getTag9F70() {
        return appLifecyleState;
    }

    public final byte[] getTagA2() {
        return appGroupHead;
    }

    public final byte[] getTagA3() {
        return appGroupMembers;
    }

    public final byte[] getTagA4() {
        return CREAidList;
    }

    public final byte[] getTagA5() {
        return appPolicyRestricted;
    }

    public final byte[] getTagA6() {
        return appDiscretionaryData;
    }

    @Override
    public String toString() {
        // Both byte fields are passed to ByteArrayToString even if their setters were never
        // called.
        return "{instanceId=" + instanceId +", tag4F=" + SEManager.ByteArrayToString(aid, 0) +
                ", tag9F70=" + SEManager.ByteArrayToString(appLifecyleState, 0) +
                "}";
    }

}
