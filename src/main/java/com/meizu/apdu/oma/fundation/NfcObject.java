/*
 * Keeps a channel that has been opened, along with the applet instance id, channel type and media
 * type it was opened for, and the bytes its select returned. Only getters and setters are present,
 * and nothing is checked or copied, so whoever sets the response array shares it with this object.
 */
package com.meizu.apdu.oma.fundation;

import com.meizu.apdu.internal.INfcChannel;

/** An opened channel with its select response and the keys it is held under. */
public class NfcObject {
    private String instance_id;
    private int channelType;
    private int mediaType;
    /**
     * The select answer as raw bytes; it is stored as given.
     */
    private byte[] response;
    /**
     * The channel that the other fields describe; this object does not open or close it.
     */
    private INfcChannel nfcChannel;

    public String getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public byte[] getResponse() {
        return response;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    public INfcChannel getNfcChannel() {
        return nfcChannel;
    }

    public void setNfcChannel(INfcChannel nfcChannel) {
        this.nfcChannel = nfcChannel;
    }
}
