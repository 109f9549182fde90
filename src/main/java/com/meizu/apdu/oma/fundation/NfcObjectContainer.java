/*
 * Holds, for the whole process, at most four open channels, each stored with its select response
 * and keyed by instance id, channel type and media type. getInstance creates the single instance
 * lazily. push adds an entry only while below that limit, and pull returns the first entry whose
 * three keys match. remove and removeAll close the channels before they drop the entries.
 */
package com.meizu.apdu.oma.fundation;

import com.meizu.apdu.internal.INfcChannel;
import com.meizu.tsmcommon.log.LogUtil;
import com.meizu.tsmcommon.util.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public final class NfcObjectContainer {

    private List<NfcObject> container;
    private String TAG = "NfcObjectContainer";
    /**
     * Volatile, so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile NfcObjectContainer singleton;

    private NfcObjectContainer() {
        container = new ArrayList<>();
    }

    public static NfcObjectContainer getInstance() {
        if (singleton == null) {
            synchronized (NfcObjectContainer.class) {
                if (singleton == null) {
                    singleton = new NfcObjectContainer();
                }
            }
        }
        return singleton;
    }

    /**
     * True only when both ids are non-empty and equal, so a null or empty instance id never
     * matches any entry, not even another empty one.
     */
    private boolean isExist(String src,String target){
        if(!ValueUtil.isEmpty(src)  && !ValueUtil.isEmpty(target)){
            if (target.equals(src)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Returns the first matching entry, or null, and leaves it in the list.
     */
    public NfcObject pull(String instance_id, int channelType,int mediaType) {
        LogUtil.e(TAG, "pull " + instance_id+", container.size()="+container.size());
        NfcObject result = null;
        if (container != null && container.size() > 0) {
            for (NfcObject nfcObject : container) {
                if (isExist(instance_id, nfcObject.getInstance_id()) && channelType == nfcObject.getChannelType() && mediaType == nfcObject.getMediaType()) {
                    result = nfcObject;
                    break;
                }
            }
        }
        LogUtil.e(TAG, "pull end: " + result);
        return result;
    }

    /**
     * Drops the entry without notice once four are held. It does not look for an entry with the
     * same keys, so pull keeps returning the earlier one.
     */
    public void push(INfcChannel nfcChannel, byte[] response, String instance_id,int channelType,int mediaType) {
        if (container.size() < 4) {
            NfcObject nfcObject = new NfcObject();
            nfcObject.setInstance_id(instance_id);
            nfcObject.setChannelType(channelType);
            nfcObject.setResponse(response);
            nfcObject.setMediaType(mediaType);
            nfcObject.setNfcChannel(nfcChannel);

            LogUtil.e(TAG, "push(), instance_id: " + instance_id
                    + ", channelType: " + channelType + ", mediaType: " + mediaType
                    + ", container.size:" + container.size() + "->" + (container.size() + 1));

            container.add(nfcObject);
        }
    }


    public void remove(String instance_id,int channelType,int mediaType) {
        LogUtil.e(TAG, "remove() " + instance_id);
        if (container != null && container.size() > 0) {
            NfcObject temp = null;
            for (NfcObject nfcObject : container) {
                if (isExist( instance_id,nfcObject.getInstance_id()) && channelType == nfcObject.getChannelType() && mediaType == nfcObject.getMediaType()) {
                    temp = nfcObject;
                    LogUtil.e(TAG, "remove() " + instance_id);

                    break;
                }
            }
            // The channel is closed first. A close error is only printed, so the entry is still
            // removed. Only the first match is removed.
            if (temp != null) {
                try {
                    temp.getNfcChannel().closeChannel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                container.remove(temp);
            } else {
                LogUtil.e(TAG, "remove() " + instance_id + ", not found");
            }
        }
        LogUtil.e(TAG, "remove() end");
    }

    public void removeAll() {
        LogUtil.e(TAG, "removeAll() begin");
        if (container != null && container.size() > 0) {
            // Each close failure is swallowed, so every channel is tried before the list is
            // cleared.
            for (NfcObject nfcObject : container) {
                try {
                    nfcObject.getNfcChannel().closeChannel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            container.clear();
        }
        LogUtil.e(TAG, "removeAll() end");
    }

    public int getContainerSize() {
        return container.size();
    }

    public boolean isEmpty() {
        return getContainerSize() == 0;
    }

    /**
     * Matches push's limit of 4; the two must change together.
     */
    public boolean isFull() {
        return container.size() >= 4;
    }

    /**
     * Returns the live backing list, so changes made through it change the container itself.
     */
    public List<NfcObject> list() {
        return container;
    }

    /**
     * Replaces the backing list; push then applies the limit of four to the new list's size.
     */
    public void setContainer(List<NfcObject> container) {
        this.container = container;
    }
}
