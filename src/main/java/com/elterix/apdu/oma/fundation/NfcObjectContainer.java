/*
 * Keeps a process-wide cache of at most four opened channels, each held as an NfcObject keyed by
 * instance id, channel type and media type. getInstance hands out one lazily created container.
 * push adds an entry only while fewer than four are held, and pull returns the first entry
 * matching all three keys. remove and removeAll close the channel before dropping entries.
 */
package com.elterix.apdu.oma.fundation;

import com.elterix.apdu.internal.INfcChannel;
import com.elterix.common.log.LogUtil;
import com.elterix.common.util.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class NfcObjectContainer {

    private String TAG = NfcObjectContainer.class.getSimpleName();

    private List<NfcObject> container;

    /**
     * volatile together with the double check in getInstance ensures that a thread never sees a
     * partly built instance and only one instance is created.
     */
    private static volatile NfcObjectContainer mInstance = null;

    private NfcObjectContainer() {
        container = new ArrayList<>();
    }

    public static NfcObjectContainer getInstance() {
        if (mInstance == null) {
            synchronized (NfcObjectContainer.class) {
                if (mInstance == null) {
                    mInstance = new NfcObjectContainer();
                }
            }
        }
        return mInstance;
    }

    /**
     * A blank id on either side never matches, so an entry stored with an empty instance id can
     * never be pulled or removed.
     */
    private boolean isExist(String edtInstance_id, String nfcObjectAid) {
        if (ValueUtil.isEmpty(edtInstance_id) || ValueUtil.isEmpty(nfcObjectAid))
            return false;
        return nfcObjectAid.equals(edtInstance_id);
    }

    public NfcObject pull(String instance_id, int channelType, int mediaType) {
        LogUtil.log(TAG, " pull " + instance_id + ",container.size()=" + container.size());
        NfcObject nfcObject = null;
        if (container != null && container.size() > 0) {
            for (NfcObject nfcObject2 : container) {
                if (isExist(instance_id, nfcObject2.getInstance_id())) {
                    // All three keys must match, so the same id with channel type 1 instead of 0
                    // is a separate entry.
                    if (channelType == nfcObject2.getChannelType() && mediaType == nfcObject2.getMediaType()) {
                        nfcObject = nfcObject2;
                        LogUtil.log(TAG, " pull  successfully,instance_id= " + instance_id);
                        break;
                    }
                }
            }
        }
        LogUtil.log(TAG, " pull " + " end ");
        return nfcObject;
    }

    /**
     * if container is full ,return action  without  doing anything
     */
    public void push(INfcChannel nfcChannel, byte[] response, String instance_id, int channelType, int mediaType) {
        LogUtil.log(TAG, " push  start,instance_id=" + instance_id + "channelType=" + channelType + ",mediaType=" + mediaType + ",container.size=" + container.size());
        // A fifth push is dropped without any signal; the given channel is not stored and the
        // container never closes it.
        if (container.size() < 4) {
            NfcObject nfcObject = new NfcObject();
            nfcObject.setInstance_id(instance_id);
            nfcObject.setChannelType(channelType);
            nfcObject.setResponse(response);
            nfcObject.setMediaType(mediaType);
            nfcObject.setNfcChannel(nfcChannel);
            container.add(nfcObject);
            LogUtil.log(TAG, " push  successfully current container size:" + container.size());
        }
        LogUtil.log(TAG, " push " + "  end ");
    }

    public void remove(String instance_id, int channelType, int mediaType) {
        LogUtil.log(TAG, " remove " + instance_id);
        NfcObject nfcObject = null;
        if (container != null && container.size() > 0) {
            for (NfcObject obj : container) {
                if (isExist(instance_id, obj.getInstance_id())) {
                    if (channelType == obj.getChannelType() && mediaType == obj.getMediaType()) {
                        LogUtil.log(TAG, " find  remove " + instance_id);
                        nfcObject = obj;
                        break;
                    }
                }
            }
            if (nfcObject != null) {
                try {
                    // The channel is closed before the entry leaves the list; a close failure is
                    // only printed and the entry is still removed.
                    nfcObject.getNfcChannel().closeChannel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Removal happens after the loop has ended, so the list is not changed while it is
                // being iterated.
                container.remove(nfcObject);
            } else {
                LogUtil.log(TAG, " don't find  remove " + instance_id);
            }
        }
        LogUtil.log(TAG, " remove " + " end ");
    }

    public void removeAll() {
        if (container != null && container.size() > 0) {
            for (NfcObject obj : container) {
                try {
                    obj.getNfcChannel().closeChannel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The list is cleared even if some channels failed to close.
        container.clear();
        LogUtil.log(TAG, " removeAll ");
    }

    public int getContainerSize() {
        return container.size();
    }

    public boolean isEmpty() {
        return container.size() == 0;
    }

    public boolean isFull() {
        return container.size() >= 4;
    }

    /**
     * Returns the live list, so changes made by the caller change the container itself.
     */
    public List<NfcObject> list() {
        return container;
    }

    public void setContainer(List<NfcObject> container) {
        this.container = container;
    }
}
