/*
 * Pairs a list of Command results with a success flag, and SnbRequest carries one as its
 * command_results field. The flag is a boxed Boolean, so it can be null as well as true or false.
 */
package com.meizu.business.snbbean;

import com.meizu.tsmcommon.bean.Command;

import java.util.List;

public class CommandResults {
    public List<Command> results;
    public Boolean succeed;

    public List<Command> getResults() {
        return results;
    }

    public Boolean getSucceed() {
        return succeed;
    }

    public void setResults(List<Command> results) {
        this.results = results;
    }

    public void setSucceed(Boolean succeed) {
        this.succeed = succeed;
    }

}
