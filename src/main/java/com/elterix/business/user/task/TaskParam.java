/*
 * Mutable holder that carries an operation name, a raw input string and an Android Context into a
 * task's executeTask call.
 */
package com.elterix.business.user.task;

import android.content.Context;

public class TaskParam {
    private String operation;
    private String inputParam;
    private Context context;

    public Context getContext() {
		return context;
	}
	public String getInputParam() {
        return inputParam;
    }
	public String getOperation(){
    	return operation;
    }
	/**
	 * Tasks such as the card switch pass this Context straight into their business calls.
	 */
	public void setContext(Context context){
		this.context = context;
	}
    public void setInputParam(String inputParam) {
        this.inputParam = inputParam;
    }

	public void setOperation(String operation) {
		this.operation = operation;
	}

}
