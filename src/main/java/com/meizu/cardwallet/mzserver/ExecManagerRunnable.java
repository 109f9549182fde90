/*
 * Adapts an ExecManager to Runnable, so running it on any thread calls the owner's executeTask.
 */
package com.meizu.cardwallet.mzserver;

class ExecManagerRunnable implements Runnable {

	private final ExecManager owner;

	public ExecManagerRunnable(ExecManager mgr) {
		owner = mgr;
	}

	@Override
	public void run() {
		owner.executeTask();
	}

}
