/*
 * A settings row that mirrors the update flow: state and progress callbacks are stored in fields
 * and posted to the Handler, which rewrites the summary text. A check that reports an update shows
 * the update dialog, provided activityRef still holds a live Activity. onBindView uses the stored
 * state to show or hide the indicator image.
 */
package com.meizu.update.component.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.CheckListener;
import com.meizu.update.component.MzUpdatePlatform;
import com.meizu.update.component.R;
import com.meizu.update.component.StateListener;
import com.meizu.update.util.Utility;

import java.lang.ref.WeakReference;

public class ManualUpdatePreference extends Preference implements
CheckListener,StateListener{
	/**
	 * Held weakly so the row does not keep an Activity alive; while it is null, update results
	 * never open a dialog.
	 */
	public WeakReference<Activity> activityRef = null;
	/**
	 * The no-argument constructor binds it to the Looper of the constructing thread, where all
	 * summary and dialog work runs.
	 */
	public Handler handler = new Handler();
	public int state = 0;
	public int progress = 0;
	public ManualUpdatePreference(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.preferenceStyle);
	}

	public ManualUpdatePreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setWidgetLayoutResource(R.layout.manual_update_preference_widget_layout);
		setTitle(R.string.mzuc_manual_update_title);
	}

	@Override
	public void onStateChanged(int state, final boolean updateServerSuccess) {
		// Written before posting; the Runnable reads this field, not the parameter, so if states 3
		// and 4 arrive before either runs, both runs show state 4's text.
		this.state = state;
		postToHandler(new Runnable() {

			@Override
			public void run() {

				updateSummary(ManualUpdatePreference.this.state, updateServerSuccess);
			}
		});
	}

	@Override
	public void onUpdateChecked(int code, final UpdateInfo info) {

		if (activityRef != null && activityRef.get() != null) {
			// A code other than 0 skips the dialog before info is read.
			if (code == 0 && info.mExistsUpdate) {

				handler.post(new Runnable() {

					@Override
					public void run() {

						// Checked again because the Activity may be gone by the time the post
						// runs.
						if (activityRef != null && activityRef.get() != null) {

							MzUpdatePlatform.showUpdateDialog(activityRef.get(), info);
						}
					}
				});
			}
		}
	}

	@Override
	public void onProgress(final int progress) {

		this.progress = progress;
		// state 4 is downloading
		if (state == 4) {
			// One shared Runnable reads progress when it runs, so quick posts of 10 and then 20
			// both show 20.
			postToHandler(progressRunnable);
		}
	}

	public final void postToHandler(Runnable runnable) {

		handler.post(runnable);
	}

	@Override
	public void onBindView(View view) {

		super.onBindView(view);
		// state is read at bind time, so the indicator only changes when the view is bound again.
		ImageView image = (ImageView) view.findViewById(R.id.indicator);
		if (image != null) {
			// the indicator is shown while a new version is waiting for the user
			if (state == 3 || state == 5
					|| state == 10 || state == 6
					|| state == 7) {

				image.setVisibility(View.VISIBLE);
			} else {

				image.setVisibility(View.GONE);
			}
		}
	}

	public Runnable progressRunnable = new Runnable() {
		public void run() {
			if (getContext() == null) {
				return;
			}
			// progress + "" turns 37 into the string "37" before it is formatted into the
			// downloading text.
			setSummary(String.format(getContext().getString(R.string.mzuc_manual_downloading), progress + ""));
		}
	};

	// Shows the summary text that belongs to an update state code.
	public final void updateSummary(int state, boolean flag) {

		// Every case reads a resource, so nothing changes without a Context.
		if (getContext() == null) {
			return;
		}
		// Codes outside 0 to 10 leave the earlier summary in place; for 2, 6, 7 and 9 flag picks
		// the text, e.g. state 6 shows found-new-version when true and download-fail when false.
		switch (state) {
		case 0:
			setSummary(String.format(getContext().getString(R.string.mzuc_manual_current_version),
					Utility.getVersionName(getContext(), getContext().getPackageName())));
			break;
		case 1:
			setSummary(getContext().getString(R.string.mzuc_manual_checking_update));
			break;
		case 2:
			if (flag) {
				setSummary(String.format(getContext().getString(R.string.mzuc_manual_current_version),
						Utility.getVersionName(getContext(), getContext().getPackageName())));
			} else {
				setSummary(getContext().getString(R.string.mzuc_manual_latest_version));
			}

			break;
		case 3:
			setSummary(getContext().getString(R.string.mzuc_manual_found_new_version));
			break;
		case 4:
			setSummary(String.format(getContext().getString(R.string.mzuc_manual_downloading), progress + ""));
			break;
		case 5:
			setSummary(getContext().getResources().getString(R.string.mzuc_manual_install_new_version));
			break;
		case 6:
			if (flag) {
				setSummary(getContext().getString(R.string.mzuc_manual_found_new_version));
			} else {
				setSummary(getContext().getResources().getString(R.string.mzuc_manual_download_fail));
			}

			break;
		case 7:
			if (flag) {
				setSummary(getContext().getString(R.string.mzuc_manual_found_new_version));
			} else {
				setSummary(getContext().getResources().getString(R.string.mzuc_manual_download_cancel));
			}

			break;
		case 8:
			setSummary(getContext().getResources().getString(R.string.mzuc_manual_installing));
			break;
		case 9:
			if (flag) {
				setSummary(getContext().getString(R.string.mzuc_manual_install_new_version));
			} else {
				setSummary(getContext().getResources().getString(R.string.mzuc_manual_install_fail));
			}

			break;
		case 10:
			setSummary(getContext().getString(R.string.mzuc_manual_install_new_version));
			break;
		}
	}

}
