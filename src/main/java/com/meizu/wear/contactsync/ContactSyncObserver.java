/*
 * Watches content changes and turns each burst of them into one delayed contact sync. onChange
 * reschedules a single MSG_EVENT_CHANGED message on EventObserverHandler. Its handleMessage then
 * calls checkPermissionAndSync on the ContactMlinkInterface instance obtained with the static
 * application field.
 */
package com.meizu.wear.contactsync;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

import com.meizu.wear.contactsync.contact.ContactMlinkInterface;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class ContactSyncObserver extends ContentObserver {

	public Handler handler;

	/**
	 * Static, so each new observer overwrites the value set by the previous one.
	 */
	public static Context context;

	public static Application application;

	public ContactSyncObserver(Context ctx) {
		// Both this Handler and EventObserverHandler bind to the looper of the constructing
		// thread, so that thread must have one.
		super(new Handler());
		handler = new EventObserverHandler(ctx);
		context = ctx;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Timber.d("onChange()," + "selfChange=" + selfChange);
		// debounce bursts of changes into a single sync
		if (handler != null && !selfChange) {
			handler.removeMessages(EventObserverHandler.MSG_EVENT_CHANGED);
			// Removing the message first keeps at most one pending. For example, changes at 0 s, 2
			// s and 4 s yield one sync at about 9 s.
			handler.sendEmptyMessageDelayed(EventObserverHandler.MSG_EVENT_CHANGED,5000);
		}
	}

	public static Application getApplication() {
		return application;
	}

	public static class EventObserverHandler extends Handler{

		public WeakReference<Context> contextRef;
		
		public static final int MSG_EVENT_CHANGED = 101;

		public EventObserverHandler(Context context) {
			contextRef = new WeakReference<>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_EVENT_CHANGED) {
				Timber.d("MSG_EVENT_CHANGED,sendClientContactSync");
				ContactMlinkInterface.getInstance(getApplication()).checkPermissionAndSync();
			}
		}
		
	}
}
