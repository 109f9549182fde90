/*
 * Exposes the phone's secure element to an external access SDK through its AIDL device stub,
 * answering name, card-issue and CPLC requests. The device name is built from the model string
 * reported by NativeMzServerUtils, and the service in this package matches requests against that
 * name. A card issue may first create a security domain through SEManager when SEConstants selects
 * that path, then hands the request data to BusCardFactory. CPLC requests read the raw CPLC from
 * SEManager and wrap it in a CplcResult whose string form is returned to the caller.
 */
package com.meizu.tsmagent.snowball;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.business.bean.Cplc;
import com.meizu.mznfcpay.common.util.TextUtilsExt;
import com.meizu.tsmagent.buscard.BusCardFactory;
import com.meizu.tsmagent.data.result.CplcResult;
import com.meizu.tsmagent.mzserver.NativeMzServerUtils;
import com.meizu.tsmagent.se.SEConstants;
import com.meizu.tsmagent.se.SEManager;
import com.meizu.tsmagent.utils.Logger;
import com.elterix.access.IChannel;
import com.elterix.access.ISeDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of Snowball AccessSDK
 */
public class ISeDevicePhoneImpl extends ISeDevice.Stub {
    private static final String TAG = "ISeDevicePhoneImpl";

    public final Context context;

    public ISeDevicePhoneImpl(Context context) {
        this.context = context;
    }

    @Override
    public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
        Logger.log(TAG, "basicTypes");
    }

    @Override
    public String getName() throws RemoteException {
        Logger.log(TAG, "getName");
        // Three recognised models map to fixed names with suffixes -00000004, -00000003 and
        // -00000002; any other model M falls through to "phone-MEIZU-" + M + "-00000001", so a new
        // model still gets a unique, predictable name.
        if ("PRO 6 Plus".equals(NativeMzServerUtils.getDeviceModel()) || "m9690".equals(NativeMzServerUtils.getDeviceModel())) {
            return "phone-MEIZU-PRO 6 Plus-00000004";
        } else if ("PRO 5".equals(NativeMzServerUtils.getDeviceModel())) {
            return "phone-MEIZU-PRO 5-00000003";
        } else if ("MX4 Pro".equals(NativeMzServerUtils.getDeviceModel())) {
            return "phone-MEIZU-MX4 Pro-00000002";
        } else {
            Log.w(TAG, String.format("new phone type: %s", NativeMzServerUtils.getDeviceModel()));
            return "phone-MEIZU-" + NativeMzServerUtils.getDeviceModel() + "-00000001";
        }
    }

    @Override
    public IChannel openChannel(byte[] aid) {
        Logger.log(TAG, "openChannel, currently return null");
        return null;
    }

    @Override
    public String issueCard(Map data) throws RemoteException {
        Logger.logMap("ISeDevicePhoneImpl: issueCard", data);

        // A one-element array serves as an out-parameter: both appletManage and the card task
        // write their outcome string into result[0].
        String[] result = new String[1];

        // The security-domain creation runs only when SEConstants selects this TSM path; otherwise
        // the card is created directly.
        if (SEConstants.isMeizuTsm()) {
            Log.i(TAG, "use meizu tsm");
            HashMap<String, String> carrierData = new HashMap<>(2);
            carrierData.put("instance_id", "A0000003B0414D53442053425400");
            carrierData.put("operation", "createamsd");
            boolean bInitSeRet = SEManager.getInstance(context, null).appletManage(true, carrierData, result);
            if (!bInitSeRet) {
                Log.w(TAG, "creade snowball amsd failed");
                // If the domain cannot be created, whatever appletManage wrote into result[0] is
                // returned and no card is created.
                return result[0];
            }
            Log.i(TAG, "creade snowball amsd success");
            // Clears the domain-creation output so the value returned below comes only from the
            // card creation step.
            result[0] = null;
        } else {
            Log.i(TAG, "use non-meizu tsm");
        }

        BusCardFactory.createCard(context, data).execute(result);
        Logger.log(TAG, "issueCard: applyCard: " + result[0]);
        return result[0];
    }

    @Override // com.elterix.access.ISeDevice
    public String getCplc() throws RemoteException
    {
        Logger.log(TAG, "getCplc");

        String result_code = null;
        String result_msg = null;
        boolean bSuccess = false;

        // The raw CPLC string is classified into four outcomes: null, exactly 84 characters
        // (success), some other valid text, or anything else, which is reported under code
        // -1500000.
        String cplc_data = SEManager.getInstance(context, null).getCplc();
        if (cplc_data == null) {
            result_code = "-1000002";
            result_msg = "getCplc Error: cplc is null";
        } else if (cplc_data.length() == 84) {
            result_code = "0";
            result_msg = "success";
            bSuccess = true;
        } else if (TextUtilsExt.isValid(cplc_data)){
            // the SE returned an error code instead of CPLC data
            result_code = cplc_data;
            result_msg = cplc_data;
        } else {
            result_code = "-1500000";
            result_msg = cplc_data;
        }

        CplcResult cplcResult = new CplcResult();
        cplcResult.setResult_code(result_code);
        cplcResult.setResult_msg(result_msg);
        // Only a successful read attaches the CPLC data; every failure carries just a code and
        // message.
        if (bSuccess) {
            Cplc cplc = new Cplc();
            cplc.setCplc(cplc_data);
            cplcResult.setCplc(cplc);
        }
        Logger.log(TAG, "getCplc: " + cplcResult.toString());
        return cplcResult.toString();
    }


}
