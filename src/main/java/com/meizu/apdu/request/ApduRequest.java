/*
 * Copies an APDU request out of an object of another class, reading its fields by name through
 * BusApduReflector, and formats it for logs.
 */
package com.meizu.apdu.request;

import android.text.TextUtils;

import com.meizu.apdu.response.BusApduReflector;

public class ApduRequest {
    public int cmdType;
    public int infoDetailType;
    public String apduCmd;
    public boolean isSelectADF;
    public String aid;
    public boolean needReopenChannel;

    /**
     * Accepts only an object whose runtime class name equals the fixed name checked below; null or
     * any other class leaves every field at its default of 0, false or null. Fields are copied in
     * order and the first reflection failure stops the copy. For example, if isSelectADF cannot be
     * read, cmdType, infoDetailType and apduCmd are set while the remaining three keep their
     * defaults. A null Integer or Boolean throws on unboxing and is handled the same way.
     */
    public ApduRequest(Object obj) {
        if (obj == null || !TextUtils.equals("com.meizu.mzpay.apdu.request.ApduRequest", obj.getClass().getName())) {
            StringBuilder append = new StringBuilder().append("Invalid obj: ");
            if (obj == null) {
                obj = "null";
            }
            append.append(obj);
        } else {
            try {
                this.cmdType = ((Integer) BusApduReflector.getFieldValue(obj, "cmdType")).intValue();
                this.infoDetailType = ((Integer) BusApduReflector.getFieldValue(obj, "infoDetailType")).intValue();
                this.apduCmd = (String) BusApduReflector.getFieldValue(obj, "apduCmd");
                this.isSelectADF = ((Boolean) BusApduReflector.getFieldValue(obj, "isSelectADF")).booleanValue();
                this.aid = (String) BusApduReflector.getFieldValue(obj, "aid");
                this.needReopenChannel = ((Boolean) BusApduReflector.getFieldValue(obj, "needReopenChannel")).booleanValue();
            } catch (Exception e) {
                BusApduReflector.logError(e);
            }
        }
    }

    @Override
    public String toString() {
        // isSelectADF is left out of this text.
        return "Tsm-ApduRequest[aid=" + this.aid + ", cmdType= " + this.cmdType + ", apduCmd= " + this.apduCmd + ", infoDetailType= " + this.infoDetailType + ", needReopenChannel=" + this.needReopenChannel + "]";
    }
}
