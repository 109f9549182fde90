/*
 * Wraps an Open Mobile API Session to open, use and close one channel to the applet named by the
 * instance id: a basic channel for type 0 or a logical channel for type 1. The constructor turns
 * the instance id into AID bytes, and the id "cplc" gets a constant AID with a second AID to fall
 * back on. openChannel must succeed before transmit, because transmit and closeChannel use the
 * channel that openChannel stores. closeChannel also clears the session, so any later openChannel
 * on this object throws SnowballNfcException.
 */
package com.meizu.apdu.oma.fundation;

import android.text.TextUtils;

import com.meizu.apdu.bean.SeConstants;
import com.meizu.apdu.internal.INfcChannel;
import com.meizu.apdu.service.SnowballNfcException;
import com.meizu.tsmcommon.log.LogUtil;
import com.meizu.tsmcommon.util.ByteHelperUtil;
import com.meizu.tsmcommon.util.ValueUtil;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Session;

public class OmaNfcChannel implements INfcChannel {
    private String TAG = "OmaNfcChannel";

    /**
     * Supplied by the constructor and set to null by closeChannel.
     */
    private Session session;
    /**
     * Only the field that matches channelType is ever set, and only by a successful openChannel.
     */
    private Channel basicChannel;
    private Channel logicChannel;
    private String instance_id;
    private int channelType;
    /**
     * 处理后的aid，如果是cplc，则使用 SeConstants.AID_BYTE_65T，其他都正常进行转换
     */
    private byte[] aid;
    /**
     * 当前的instance_id是否为cplc
     */
    private boolean isNullForInstanceId;
    /**
     * Only the exact, case-sensitive id "cplc" gets AID_BYTE_65T and the flag that turns on the
     * fallback in openChannel; any other id is parsed as hex.
     */
    private void prepareProcessAid() {
        if (!ValueUtil.isEmpty(instance_id)
                && instance_id.equals("cplc")) {
            isNullForInstanceId = true;
            aid = SeConstants.AID_BYTE_65T;
        }else{
            aid = ByteHelperUtil.hexStringToBytes(instance_id);
        }
        LogUtil.e(TAG, "prepareProcessAid(), instance_id: " + instanceIdStr());
    }


    /**
     * Used for logging. It shows only the hex when the id equals the hex of the aid, and otherwise
     * "id ~ hex", as happens for "cplc".
     */
    private String instanceIdStr() {
        String aidStr = ByteHelperUtil.bytesToHexString(aid);
        if (TextUtils.equals(instance_id, aidStr)) {
            return aidStr;
        } else {
            return instance_id + " ~ " + aidStr;
        }
    }

    public OmaNfcChannel(String instance_id, int channelType, Session session) {
        this.instance_id = instance_id;
        this.channelType = channelType;
        this.session = session;
        prepareProcessAid();
    }

    @Override
    public void closeChannel() throws SnowballNfcException {
        try {
            //通道类型 0为普通通道，1为逻辑通道
            if (channelType == 0) {
                // A close error is logged, not thrown, and then the field keeps the old channel
                // because the reset is skipped.
                try {
                    //普通通道释放
                    basicChannel.close();
                    basicChannel = null;
                } catch (Exception e) {
                    LogUtil.e(TAG, " basic channel close exception " + e.getMessage());
                    e.printStackTrace();
                }
            } else if (channelType == 1) {
                try {
                    logicChannel.close();
                    logicChannel = null;
                } catch (Exception e) {
                    LogUtil.e(TAG, " logic channel close exception " + e.getMessage());

                    e.printStackTrace();
                }
            }
            // The session is cleared whether or not the close succeeded.
            session = null;
        } catch (Exception e) {
            session = null;
            throw new SnowballNfcException(e);
        }
    }

    @Override
    public byte[] openChannel() throws SnowballNfcException {
        LogUtil.e(TAG, "openChannel() begin, channelType: " + channelType
                + ", instance_id: " + instanceIdStr());
        Channel channel = null;
        String invokerStr = "openChannel";
        byte[] result = null;

        if (channelType == 0) {
            // If AID_BYTE_65T fails, the aid field is overwritten with AID_BYTE_65O before the
            // retry, so any later open on this object starts with AID_BYTE_65O.
            if (isNullForInstanceId) {
                try {
                    channel = session.openBasicChannel(aid);
                } catch (Exception e) {
                    LogUtil.e(TAG, "fetch cplc failed for " + ByteHelperUtil.bytesToHexString(aid) + " err: " + e.getMessage());
                    e.printStackTrace();

                    aid = SeConstants.AID_BYTE_65O;

                    LogUtil.e(TAG, "fetch cplc for another instance_id:" +  ByteHelperUtil.bytesToHexString(aid));
                    try {
                        channel = session.openBasicChannel(aid);
                    } catch (Exception e1) {
                        LogUtil.e(TAG, "fetch cplc failed for " + ByteHelperUtil.bytesToHexString(aid) + " err: " + e.getMessage());
                        throw new SnowballNfcException(e1);
                    }
                }
            } else {
                try {
                    channel = session.openBasicChannel(aid);
                } catch (Exception e) {
                    LogUtil.e(TAG, "openBasicChannel failed for " + instanceIdStr() + " err: " + e.getMessage());

                    throw new SnowballNfcException(e);
                }
            }
        } else if (channelType == 1) {
            try {
                channel = session.openLogicalChannel(aid);
            } catch (Exception e) {
                LogUtil.e(TAG, "openLogicalChannel failed for " + ByteHelperUtil.bytesToHexString(aid) + " err: " + e.getMessage());

                throw new SnowballNfcException(e);
            }
        }

        // A channelType other than 0 or 1 never opens anything and ends here.
        if (channel == null) {
            throw new SnowballNfcException(channelTypeName() + ", get null");
        }

        //执行成功
        if (channelType == 0) {
            invokerStr = "openBasicChannel";
            result = channel.getSelectResponse();
        } else if (channelType == 1) {
            invokerStr = "openLogicalChannel";
            result = channel.getSelectResponse();
        }
        // An empty select response closes the channel and throws, so no channel is stored for
        // transmit.
        if (TextUtils.isEmpty(ByteHelperUtil.bytesToHexString(result))) {
            LogUtil.e(TAG, invokerStr + " failed for " + ByteHelperUtil.bytesToHexString(aid) + ", empty response");
            channel.close();
            throw new SnowballNfcException("basic openChannel failed for " + ByteHelperUtil.bytesToHexString(aid));
        }
        // The channel is stored only after the response check passes.
        if (channelType == 0) {
            this.basicChannel = channel;
        } else if (channelType == 1) {
            this.logicChannel = channel;
        }

        LogUtil.e(TAG, invokerStr + " successfully, " + "channelType: " + channelType
                + ", instanceId: " + instanceIdStr()
                + ", response: " + ByteHelperUtil.bytesToHexString(result));

        return result;
    }

    @Override
    public byte[] transmit(byte[] command) throws SnowballNfcException {
        LogUtil.e(TAG, "transmit() begin " + channelTypeName());

        byte[] result = null;
        try {
            if (channelType == 0) {
                result = basicChannel.transmit(command);
            } else if (channelType == 1) {
                result = logicChannel.transmit(command);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, " transmit() err: " + e.getMessage() );
            throw new SnowballNfcException(e);
        }

        LogUtil.e(TAG, "transmit(), " + channelTypeName() + "-command >>> " + ByteHelperUtil.bytesToHexString(command));
        LogUtil.e(TAG, "transmit(), " + channelTypeName() + "-response >> " + ByteHelperUtil.bytesToHexString(result));

        return result;
    }


    /**
     * Names the type for logs and for the error message when no channel is opened.
     */
    private String channelTypeName() {
        if (channelType == 0) {
            return "Basic";
        } else if (channelType == 1) {
            return "Logical";
        } else {
            return "Unknown";
        }
    }

}
