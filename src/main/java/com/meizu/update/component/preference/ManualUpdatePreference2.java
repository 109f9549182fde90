/*
 * An androidx settings row that tracks the update flow and can start a check when tapped.
 * bindActivity keeps the Activity weakly, installs a click listener and registers the row for
 * state and progress callbacks; unbindActivity removes that registration and clears the reference.
 * Callbacks store state and progress in fields and post summary updates to the Handler, and a
 * found update leads to the update dialog through CheckListenerWrapper. onBindViewHolder uses the
 * stored state to show or hide the indicator image.
 */
package com.meizu.update.component.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.CheckListener;
import com.meizu.update.component.MzUpdatePlatform;
import com.meizu.update.component.R;
import com.meizu.update.component.StateListener;
import com.meizu.update.util.Utility;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ManualUpdatePreference2 extends Preference implements CheckListener, StateListener {
	/**
	 * Set only by bindActivity and cleared by unbindActivity; held weakly so the row does not keep
	 * the Activity alive.
	 */
	public WeakReference<Activity> activityRef = null;
	/**
	 * Bound to the Looper of the thread that constructs the row, where all summary and dialog work
	 * runs.
	 */
	public Handler handler = new Handler();
	public int state = 0;
	public int progress = 0;

	public ManualUpdatePreference2(Context context) {
		// Passes null attributes, so the title and widget layout come from the two-argument
		// constructor alone.
		this(context, null);
	}

	public ManualUpdatePreference2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWidgetLayoutResource(R.layout.manual_update_preference_widget_layout);
		this.setTitle(R.string.mzuc_manual_update_title);
	}

	public ManualUpdatePreference2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setWidgetLayoutResource(R.layout.manual_update_preference_widget_layout);
		this.setTitle(R.string.mzuc_manual_update_title);
	}

	@Override
	public void onStateChanged(int state, final boolean updateServerSuccess) {
		// Stored before posting; the Runnable reads the field when it runs, so back-to-back
		// changes all show the newest state, while each keeps its own updateServerSuccess.
		this.state = state;
		this.postToHandler(new Runnable() {
			public void run() {
				ManualUpdatePreference2.this.updateSummary(ManualUpdatePreference2.this.state, updateServerSuccess);
			}
		});
	}

	@Override
	public void onUpdateChecked(int code, final UpdateInfo info) {
		if (this.activityRef != null && this.activityRef.get() != null) {
			// Any code other than 0 skips the dialog before info is read.
			if (code == 0 && info.mExistsUpdate) {
				this.handler.post(new Runnable() {
					public void run() {
						if (ManualUpdatePreference2.this.activityRef != null && ManualUpdatePreference2.this.activityRef.get() != null) {
							MzUpdatePlatform.showUpdateDialog(ManualUpdatePreference2.this.activityRef.get(), info);
						}

					}
				});
			}
		}
	}

	@Override
	public void onProgress(int progress) {
		this.progress = progress;
		// state 4 is downloading
		if (this.state == 4) {
			// progressRunnable reads progress when it runs, so an update of 10 followed by 20
			// before it runs shows 20 twice.
			this.postToHandler(this.progressRunnable);
		}

	}

	public final void postToHandler(Runnable runnable) {
		this.handler.post(runnable);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder view) {
		if (view != null) {
			// The indicator lives in the widget layout set in the constructors.
			ImageView image = (ImageView) view.findViewById(R.id.indicator);
			if (image != null) {
				// the indicator is shown while a new version is waiting for the user
				if (this.state != 3 && this.state != 5 && this.state != 10 && this.state != 6 && this.state != 7) {
					image.setVisibility(View.GONE);
				} else {
					image.setVisibility(View.VISIBLE);
				}
			}
		}

		super.onBindViewHolder(view);
	}

	public Runnable progressRunnable = new Runnable() {
		public void run() {
			if (ManualUpdatePreference2.this.getContext() == null) {
				return;
			}
			ManualUpdatePreference2.this.setSummary(String.format(ManualUpdatePreference2.this.getContext().getString(R.string.mzuc_manual_downloading), ManualUpdatePreference2.this.progress + ""));
		}
	};

	// Shows the summary text that belongs to an update state code.
	public final void updateSummary(int state, boolean flag) {
		// Every case reads a string resource, so nothing happens without a Context.
		if (this.getContext() == null) {
			return;
		}

		// Codes outside 0 to 10 leave the summary as it was; for 2, 6, 7 and 9 flag picks the
		// text, e.g. state 7 shows found-new-version when true and download-cancel when false.
		switch (state) {
			case 0:
				this.setSummary(String.format(this.getContext().getString(R.string.mzuc_manual_current_version), Utility.getVersionName(this.getContext(), this.getContext().getPackageName())));
				break;
			case 1:
				this.setSummary(this.getContext().getString(R.string.mzuc_manual_checking_update));
				break;
			case 2:
				if (flag) {
					this.setSummary(String.format(this.getContext().getString(R.string.mzuc_manual_current_version), Utility.getVersionName(this.getContext(), this.getContext().getPackageName())));
				} else {
					this.setSummary(this.getContext().getString(R.string.mzuc_manual_latest_version));
				}
				break;
			case 3:
				this.setSummary(this.getContext().getString(R.string.mzuc_manual_found_new_version));
				break;
			case 4:
				this.setSummary(String.format(this.getContext().getString(R.string.mzuc_manual_downloading), this.progress + ""));
				break;
			case 5:
				this.setSummary(this.getContext().getResources().getString(R.string.mzuc_manual_install_new_version));
				break;
			case 6:
				if (flag) {
					this.setSummary(this.getContext().getString(R.string.mzuc_manual_found_new_version));
				} else {
					this.setSummary(this.getContext().getResources().getString(R.string.mzuc_manual_download_fail));
				}
				break;
			case 7:
				if (flag) {
					this.setSummary(this.getContext().getString(R.string.mzuc_manual_found_new_version));
				} else {
					this.setSummary(this.getContext().getResources().getString(R.string.mzuc_manual_download_cancel));
				}
				break;
			case 8:
				this.setSummary(this.getContext().getResources().getString(R.string.mzuc_manual_installing));
				break;
			case 9:
				if (flag) {
					this.setSummary(this.getContext().getString(R.string.mzuc_manual_install_new_version));
				} else {
					this.setSummary(this.getContext().getResources().getString(R.string.mzuc_manual_install_fail));
				}
				break;
			case 10:
				this.setSummary(this.getContext().getString(R.string.mzuc_manual_install_new_version));
		}

	}

	public void bindActivity(Activity activity) {
		// A null Activity throws NullPointerException before any listener is installed.
		Objects.requireNonNull(activity, "Activity can't be null!!!");
		this.activityRef = new WeakReference(activity);
		// Replaces any click listener set earlier on this row.
		this.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// no new check while checking, downloading or installing
				if (ManualUpdatePreference2.this.activityRef != null && ManualUpdatePreference2.this.activityRef.get() != null && ManualUpdatePreference2.this.state != 1 && ManualUpdatePreference2.this.state != 4 && ManualUpdatePreference2.this.state != 8) {
					// Passes the application Context and a wrapper that holds this row only
					// weakly, so no Activity Context is handed to the check.
					MzUpdatePlatform.checkUpdate(ManualUpdatePreference2.this.activityRef.get().getApplicationContext(), new CheckListenerWrapper(ManualUpdatePreference2.this));
				}

				// Returns true even when a check is skipped, so the click counts as handled.
				return true;
			}
		});
		// Registers this row so onStateChanged and onProgress start updating it.
		MzUpdatePlatform.addStateListener(this.getContext(), this);
	}

	public void unbindActivity() {
		// Expects bindActivity to have run first, because activityRef is dereferenced without a
		// null check.
		MzUpdatePlatform.removeStateListener(this.getContext(), this);
		if (this.activityRef.get() != null) {
			// Clearing the reference makes the click listener and any pending dialog Runnable skip
			// their work.
			this.activityRef.clear();
		}

	}

	/**
	 * Holds the row, not an Activity, weakly despite its field name, and reaches the Activity
	 * through the row's own weak reference.
	 */
	public static class CheckListenerWrapper implements CheckListener {
		public WeakReference<ManualUpdatePreference2> activityRef = null;

		public CheckListenerWrapper(ManualUpdatePreference2 fragment) {
			this.activityRef = new WeakReference(fragment);
		}

		@Override
		public void onUpdateChecked(int code, final UpdateInfo info) {
			if (this.activityRef != null && this.activityRef.get() != null) {
				// Posts only when the row still exists, code is 0 and info reports an update.
				if (code == 0 && info.mExistsUpdate && this.activityRef.get() != null && this.activityRef.get().handler != null) {
					this.activityRef.get().handler.post(new Runnable() {
						public void run() {
							// The dialog is shown only while the activity bound to the preference
							// is still alive.
							ManualUpdatePreference2 preference = CheckListenerWrapper.this.activityRef != null ? CheckListenerWrapper.this.activityRef.get() : null;
							Activity activity = preference != null && preference.activityRef != null ? preference.activityRef.get() : null;
							if (activity != null) {
								MzUpdatePlatform.showUpdateDialog(activity, info);
							}

						}
					});
				}
			}
		}
	}
}
