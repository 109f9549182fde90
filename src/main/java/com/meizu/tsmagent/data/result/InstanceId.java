/*
 * Wraps a single instance_id string, which getCplc and setCplc read and write.
 */
package com.meizu.tsmagent.data.result;

import androidx.annotation.Keep;

@Keep
public class InstanceId {

    @Keep
    private String instance_id;

    @Keep
    public String getCplc() {
        return this.instance_id;
    }

    @Keep
    public void setCplc(String instance_id) {
        this.instance_id = instance_id;
    }
}
