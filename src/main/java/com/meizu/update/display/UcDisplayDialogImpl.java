/*
 * Holds an AlertDialog together with its cancelable and cancel-on-touch-outside flags as final
 * fields, fixed at construction, for the UcDisplayDialog interface.
 */
package com.meizu.update.display;

import com.meizu.update.UcDisplayDialog;

import flyme.support.v7.app.AlertDialog;

public class UcDisplayDialogImpl implements UcDisplayDialog {
	public final AlertDialog dialog;
	public final boolean cancelable;
	public final boolean canceledOnTouchOutside;
	
	public UcDisplayDialogImpl(AlertDialog alertDialog, boolean cancelable, boolean touchOutside) {
		this.dialog = alertDialog;
		this.cancelable = cancelable;
		this.canceledOnTouchOutside = touchOutside;
	}

}
