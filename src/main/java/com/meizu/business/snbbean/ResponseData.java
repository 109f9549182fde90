/*
 * Holds a response payload: a session, a next step, extra info and a Command list. Its private
 * fields have no setters or constructor, so only reflection, such as a JSON deserializer, can fill
 * them.
 */
package com.meizu.business.snbbean;

import com.meizu.tsmcommon.bean.Command;

import java.util.List;

public class ResponseData {
    private String session;
    private String next_step;
    private String extra_info;
    private List<Command> commands;

    public List<Command> getCommands() {
        return commands;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public String getNext_step() {
        return next_step;
    }

    public String getSession() {
        return session;
    }


}
