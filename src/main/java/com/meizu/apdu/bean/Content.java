/*
 * Carries one APDU run to the channel provider: the applet instance, the channel and media types,
 * a status and progress text, and the command list. The fields are plain and nothing is validated.
 * @Keep keeps the field names through code shrinking, so anything that reads them by name still
 * finds them.
 */
package com.meizu.apdu.bean;

import androidx.annotation.Keep;

import com.meizu.tsmcommon.bean.Command;

import java.util.List;

/** One APDU run: the applet instance, the channel and media types, and the commands. */
@Keep
public class Content {
    /**
     * BusinessApduAccess sets this to the AID taken from a leading SELECT, or to the issuer
     * security domain's AID when the list has none.
     */
    private String instance_id;
    /** 0 basic channel, 1 logical channel. */
    private int channelType;
    private int mediaType;
    private String channel_status;
    private String progress_current;
    private List<Command> command_list;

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

    public String getChannel_status() {
        return channel_status;
    }

    public void setChannel_status(String channel_status) {
        this.channel_status = channel_status;
    }

    public String getProgress_current() {
        return progress_current;
    }

    public void setProgress_current(String progress_current) {
        this.progress_current = progress_current;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it or its commands reach this
     * object.
     */
    public List<Command> getCommands() {
        return command_list;
    }

    public void setCommands(List<Command> commands) {
        // Stores the caller's list, so the caller's later edits show up here.
        this.command_list = commands;
    }
}
