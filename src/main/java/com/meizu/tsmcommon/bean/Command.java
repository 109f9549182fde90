/*
 * Bean for one command step: a checker, the command text, an index, an optional progress value and
 * a result, each with a getter and setter. @Keep on the class and on every member keeps these
 * names through code shrinking, so anything that looks them up by name at run time still finds
 * them.
 */
package com.meizu.tsmcommon.bean;

import androidx.annotation.Keep;

@Keep public class Command {
    @Keep private String checker;
    @Keep private String command;
    @Keep private int index;
    /**
     * Boxed Integer, so progress can stay null when unset, while the primitive index defaults to
     * 0.
     */
    @Keep private Integer progress;
    @Keep private String result;

    @Keep public String getChecker() {
        return checker;
    }

    @Keep public String getCommand() {
        return command;
    }

    @Keep public int getIndex() {
        return index;
    }

    @Keep public Integer getProgress() {
        return progress;
    }

    @Keep public String getResult() {
        return result;
    }

    @Keep public void setChecker(String checker) {
        this.checker = checker;
    }

    @Keep public void setCommand(String command) {
        this.command = command;
    }

    @Keep public void setIndex(int index) {
        this.index = index;
    }

    @Keep public void setProgress(Integer progress) {
        this.progress = progress;
    }

    @Keep public void setResult(String result) {
        this.result = result;
    }
}
