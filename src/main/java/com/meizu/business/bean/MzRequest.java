/*
 * Holds one request to the TSM server as a mutable bean: the command, optional extra info, the
 * sending package and its versions, and the APDU results. @Keep keeps the field names through code
 * shrinking. Cloneable lets copy produce a second request that shares the results.
 */
package com.meizu.business.bean;

import androidx.annotation.Keep;

import com.meizu.business.snbbean.CommandResults;

/** A request to the Meizu TSM server: the command, the app that sends it and the APDU results. */
@Keep
public class MzRequest implements Cloneable {
    private String command;
    private String extra_info;
    private String package_name;
    private String package_version_code;
    private String package_version_name;
    /**
     * The APDU results sent back to the server; this is the one field that copy leaves shared.
     */
    private CommandResults command_results;

    /** A shallow copy: command_results stays shared. */
    public MzRequest copy() throws CloneNotSupportedException {
        // super.clone succeeds because the class implements Cloneable; the strings are immutable,
        // so sharing them is harmless.
        return (MzRequest) super.clone();
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    /**
     * The three package fields have setters but no getters in this class.
     */
    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPackage_version_code(String package_version_code) {
        this.package_version_code = package_version_code;
    }

    public void setPackage_version_name(String package_version_name) {
        this.package_version_name = package_version_name;
    }

    public CommandResults getCommand_results() {
        return command_results;
    }

    public void setCommand_results(CommandResults command_results) {
        this.command_results = command_results;
    }
}
