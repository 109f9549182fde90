/*
 * Wraps one Open Mobile API session and opens, uses and closes either its basic channel or a
 * logical channel to a secure-element applet. The constructor turns the instance id into AID bytes
 * once. openChannel must run before transmit, because it stores the Channel that transmit and
 * closeChannel use; it returns the applet's select response. channelType 0 uses the basic channel
 * and 1 a logical channel; any other value opens nothing and openChannel returns null.
 */
package com.elterix.apdu.oma.fundation;

import com.elterix.apdu.bean.SeConstants;
import com.elterix.apdu.internal.INfcChannel;
import com.elterix.apdu.service.SnowballNfcException;
import com.elterix.common.log.LogUtil;
import com.elterix.common.util.ByteHelperUtil;
import com.elterix.common.util.ValueUtil;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Session;

/**
 * all behavior for oma  which about nfcchannel
 *
 */

public class OmaNfcChannel implements INfcChannel {

    private String TAG = OmaNfcChannel.class.getSimpleName();

    private String instance_id;

    /**
     * Set only for the id "cplc", and enables the fallback AID in openChannel.
     */
    private boolean isNullForInstanceId = false;

    private int channelType; // 0:with basic channel  1:with logic channel
    private int mediaType;
    private Session session;
    private Channel logicChannel;
    private Channel basicChannel;

    /**
     * AID bytes used for every open; the cplc fallback overwrites them, so a later open goes
     * straight to the second AID.
     */
    private byte[] instanceId;

    public OmaNfcChannel(String instance_id, int channelType, int mediaType, Session session) {
        this.instance_id = instance_id;
        this.channelType = channelType;
        this.session = session;
        this.mediaType = mediaType;
        prepareProcessAid();
    }

    private void prepareProcessAid() {
        LogUtil.log(TAG, "prepareProcessAid start ");
        // The id "cplc" maps to a fixed AID from SeConstants instead of being parsed; any other id
        // must be hex text.
        if (!ValueUtil.isEmpty(instance_id) && instance_id.equals("cplc")) {
            isNullForInstanceId = true;
            instanceId=SeConstants.AID_BYTE_65T;
        } else {
            instanceId = ByteHelperUtil.hexStringToByteArray(instance_id);
        }
        LogUtil.log(TAG, "prepareProcessAid end ,instance_id=" + instance_id + ",access instance_id:"+ ByteHelperUtil.toHexString(instanceId));
    }

    @Override
    public void closeChannel() throws SnowballNfcException {
        try {
            // Close failures in either branch are logged and swallowed. The session reference is
            // dropped in both branches, so after this a new openChannel on this object fails.
            if (channelType == 0) {
                try {
                    basicChannel.close();
                    basicChannel = null;
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.log(TAG, " basic channel close exception  " + e.getMessage());
                }
            } else if (channelType == 1) {
                try {
                    logicChannel.close();
                    logicChannel = null;
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.log(TAG, " logic channel close exception  " + e.getMessage());
                }
            }
            session = null;
        } catch (Exception e) {
            session = null;
            throw new SnowballNfcException(e);
        }
    }

    @Override
    public byte[] openChannel() throws SnowballNfcException {
        LogUtil.log(TAG, " openChannel start,channelType= " + channelType + ",instance_id=" + instance_id + ",access instanceId:"+ ByteHelperUtil.toHexString(instanceId));
        byte[] response = null;
        if (channelType == 0) {
             // For cplc the first AID is tried; on any exception the second AID is tried once, and
             // only the failure of that retry is thrown.
             if(isNullForInstanceId){
                 try {
                     basicChannel = session.openBasicChannel(instanceId);
                     LogUtil.log(TAG, " session.openBasicChannel");
                 }catch (Exception e){
                     e.printStackTrace();
                     LogUtil.log(TAG, " fetch cplc for instance_id:"+ByteHelperUtil.toHexString(instanceId)+" exception " + e.getMessage());
                     // fall back to the alternative aid
                     instanceId=SeConstants.AID_BYTE_65O;
                     LogUtil.log(TAG, " fetch cplc for another instance_id:"+ByteHelperUtil.toHexString(instanceId));
                     try {
                         basicChannel = session.openBasicChannel(instanceId);
                     }catch (Exception ex){
                         throw new SnowballNfcException(ex);
                     }
                 }
             }else{
                 try {
                     basicChannel = session.openBasicChannel(instanceId);
                 }catch (Exception e){
                     throw new SnowballNfcException(e);
                 }
             }
            // The select response comes from the channel just opened and is what callers check for
            // a trailing 9000.
            response = basicChannel.getSelectResponse();
            LogUtil.log(TAG, " basic openChannel successfully " + ",channelType= " + channelType + ",instance_id=" + instance_id + ",access instanceId:"+ ByteHelperUtil.toHexString(instanceId)+" response:"+ ByteHelperUtil.toHexString(response));
        } else if (channelType == 1) {
            try {
                // A logical channel has no fallback AID; any failure is wrapped and thrown at
                // once.
                logicChannel = session.openLogicalChannel(instanceId);
            }catch (Exception e){
                throw new SnowballNfcException(e);
            }
            response = logicChannel.getSelectResponse();
            LogUtil.log(TAG, " logic openChannel successfully " + ",channelType= " + channelType + ",instance_id=" + instance_id + ",access instanceId:"+ ByteHelperUtil.toHexString(instanceId)+" response:"+ ByteHelperUtil.toHexString(response));
        }
        LogUtil.log(TAG, " openChannel end ");
        return response;
    }

    @Override
    public byte[] transmit(byte[] command) throws SnowballNfcException {
        LogUtil.log(TAG, " transmit start " + basicChannel);
        byte[] response = null;
        try {
            // The channel is picked by channelType, as in openChannel. Any exception from it,
            // including one raised because openChannel never stored a channel, is wrapped in
            // SnowballNfcException.
            if (channelType == 0) {
                response = basicChannel.transmit(command);
                LogUtil.log(TAG, " basic transmit successfully response:" + ByteHelperUtil.toHexString(response) + ",command:" + ByteHelperUtil.toHexString(command));
            } else if (channelType == 1) {
                response = logicChannel.transmit(command);
                LogUtil.log(TAG, " logic transmit successfully response:" + ByteHelperUtil.toHexString(response) + ",command:" + ByteHelperUtil.toHexString(command));
            }
            LogUtil.log(TAG, " logic transmit successfully response:" + ByteHelperUtil.toHexString(response) + ",command:" + ByteHelperUtil.toHexString(command));
        } catch (Exception e) {
            throw new SnowballNfcException(e);
        }
        return response;
    }
}
