/*
 * Shows a dialog for ringing the watch and finishes the activity when the dialog closes. onCreate
 * reads the connection state from the intent. When connected, the bell animation is enabled, sends
 * the play command and starts playing at once, and tapping it plays again. The animation listener
 * flips the playing flag and refreshes the dialog title, and that flag also blocks new play
 * commands while an animation runs.
 */
package com.meizu.wear.find;

import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;

import flyme.support.v7.app.AlertDialog;

import timber.log.Timber;

public class FindWatchActivity extends Activity {

    public boolean connected = false;
    public boolean playing = false;
    public AlertDialog dialog;

    /**
     * Gives three titles: disconnected, connected and playing, or connected and idle, where the
     * idle text invites playing again.
     */
    public final String getStatusText() {
        if (connected) {
            if (playing) {
                return getString(R.string.watch_play_playing);
            }else {
                return getString(R.string.watch_play_play_again);
            }
        } else {
            return getString(R.string.watch_play_disconnect);
        }
    }

    /**
     * Reuses getStatusText so the open dialog's title follows the connected and playing flags.
     */
    public final void refreshTitle(){
        dialog.setTitle(getStatusText());
    }

    public final void showDialog(boolean status) {
        Timber.d("%s:status -> %s", "FindWatchActivity", String.valueOf(status));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customView = View.inflate(this, R.layout.find_watch_dialog, null);
        final LottieAnimationView bell = customView.findViewById(R.id.image_play);
        // A disconnected watch gets a disabled bell with no animation, no click handler and no
        // play command.
        bell.setEnabled(status);
        // A repeat count of 1 runs the animation twice before onAnimationEnd clears playing.
        bell.setRepeatCount(1);
        bell.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                playing = true;
                refreshTitle();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playing = false;
                refreshTitle();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        if (status) {
            bell.setAnimation("bell.json");
            bell.setOnClickListener(view ->{
                onBellClicked(bell, view);
            });
            startBell(bell);
        }
        builder.setView(customView);
        builder.setPositiveButton(R.string.cancel, null);
        // Any dismissal ends the activity, including the button whose click listener is null.
        builder.setOnDismissListener(dialog -> onDialogDismiss(dialog));
        builder.setTitle(getStatusText());
        dialog = builder.create();
        dialog.setViewSpacing(38,22,0,8);
        dialog.show();
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setBackgroundResource(R.color.transparent);
        }
    }

    public final void startBell(LottieAnimationView bell) {
        // While an animation runs, taps neither resend the command nor restart the animation.
        if (playing) {
            return;
        }
        // The command goes to the watch before the local animation starts.
        FindMLinkHelper.sendPlayCommand();
        bell.playAnimation();
    }

    private void onBellClicked(LottieAnimationView bell, View view) {
        startBell(bell);
    }

    private void onDialogDismiss(DialogInterface dialog) {
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent or extra counts as disconnected.
        connected = intent != null && getIntent().getBooleanExtra("connected_status", false);
        showDialog(connected);
    }
}
