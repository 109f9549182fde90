/*
 * An AsyncTaskLoader base that loads on its first start, and afterwards only when content has
 * changed. Before each start decision it lets subclasses prepare through prepareLoad. Stopping
 * cancels any running load, and reset also frees subclass data through releaseData. A force-load
 * requested off the main thread is reposted through a main-looper Handler.
 */
package com.meizu.imagepicker.photopager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.loader.content.AsyncTaskLoader;

public abstract class GalleryDataLoader<T> extends AsyncTaskLoader<T> {
	public boolean needsInitialLoad = true;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public GalleryDataLoader(Context context) {
		super(context);
	}

	@Override
	public void onForceLoad() {
		// The loader's own force-load must run on the main thread.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onForceLoad();
		} else {
			postToMainThread(() -> {
				dispatchForceLoad();
			});
		}
	}

	@Override
	public void onReset() {
		super.onReset();
		onStopLoading();
		releaseData();
	}

	@Override
	public void onStartLoading() {
		super.onStartLoading();
		prepareLoad();
		// needsInitialLoad makes the first start load; later starts reload only when
		// takeContentChanged reports a change, which also clears that change flag.
		if (takeContentChanged() || needsInitialLoad) {
			needsInitialLoad = false;
			forceLoad();
		}
	}

	@Override
	public void onStopLoading() {
		cancelLoad();
	}

	public abstract void prepareLoad();

	public abstract void releaseData();

	private void dispatchForceLoad() {
		super.onForceLoad();
	}

	public void postToMainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
