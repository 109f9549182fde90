/*
 * Carries optional client log settings. A ClientLogParams object holds a maximum log line count
 * and a regx string.
 */
package com.meizu.business.bean;

import androidx.annotation.Keep;

@Keep
public class ExtraInfo {
    /**
     * ClientLogParams is an inner class rather than a static one. Creating one with new therefore
     * needs an enclosing ExtraInfo instance.
     */
    @Keep
    public class ClientLogParams {
        @Keep
        private int maxLogLine;
        @Keep
        private String regx;

        @Keep
        public int getMaxLogLine() {
            return maxLogLine;
        }

        @Keep
        public void setMaxLogLine(int maxLogLine) {
            this.maxLogLine = maxLogLine;
        }

        @Keep
        public String getRegx() {
            return regx;
        }

        @Keep
        public void setRegx(String regx) {
            this.regx = regx;
        }
    }

    /**
     * Stays null until setClientLogParams is called, and the setter stores the given reference.
     */
    private ClientLogParams clientLogParams;

    public ClientLogParams getClientLogParams() {
        return clientLogParams;
    }

    public void setClientLogParams(ClientLogParams clientLogParams) {
        this.clientLogParams = clientLogParams;
    }
}
