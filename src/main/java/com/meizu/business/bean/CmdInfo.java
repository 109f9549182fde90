/*
 * Plain holder for one command: its name, category, parameter and description. All four are
 * strings, and none of them is validated.
 */
package com.meizu.business.bean;

public class CmdInfo {
    public String getCmdCategory() {
        return cmdCategory;
    }

    public void setCmdCategory(String cmdCategory) {
        this.cmdCategory = cmdCategory;
    }

    public String getCmdDescription() {
        return cmdDescription;
    }

    public void setCmdDescription(String cmdDescription) {
        this.cmdDescription = cmdDescription;
    }

    public String getCmdName() {
        return cmdName;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    public String getCmdParam() {
        return cmdParam;
    }

    public void setCmdParam(String cmdParam) {
        this.cmdParam = cmdParam;
    }

    /**
     * The fields are declared after their accessors and are all null until they are set.
     */
    private String cmdName;
    private String cmdCategory;
    private String cmdParam;
    private String cmdDescription;

    /**
     * Each field goes through %s, so an unset field prints as null, for example "cmdName:x,
     * cmdCategory:null, cmdParam:null, cmdDescription:null".
     */
    @Override
    public String toString() {
        return String.format("cmdName:%s, cmdCategory:%s, cmdParam:%s, cmdDescription:%s", cmdName, cmdCategory, cmdParam, cmdDescription);
    }
}
