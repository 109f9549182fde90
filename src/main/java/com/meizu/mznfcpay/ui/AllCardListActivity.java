/*
 * Fetches an account token on creation and starts card syncing once it arrives. The authenticator
 * may hand back a login intent, which this activity launches with request code 21.
 * onActivityResult forwards every result to the authenticator so it can finish the login. Failures
 * show a toast, and onDestroy releases the authenticator.
 */
package com.meizu.mznfcpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.mznfcpay.CardSyncService;
import com.meizu.mznfcpay.account.IAuthListener;
import com.meizu.mznfcpay.account.MzAuthenticator;
import com.meizu.wear.meizupay.R;

public class AllCardListActivity extends Activity {
    public MzAuthenticator authenticator;
    public TextView messageView;

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // Forwarding is required for the result of the login started in onLoginRequired to reach
        // the authenticator.
        this.authenticator.onActivityResult(request, response, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        setContentView(textView);
        this.messageView = (TextView) findViewById(R.id.text);
        this.authenticator = new MzAuthenticator(new IAuthListener() {
            @Override
            public boolean onLoginRequired(Intent loginIntent) {
                // A null intent launches nothing, and both paths return false.
                if (loginIntent == null) {
                    return false;
                }
                AllCardListActivity.this.startActivityForResult(loginIntent, 21);
                return false;
            }

            @Override
            public void onTokenReceived(String token) {
                // Syncing starts only from here, after a token has been received.
                CardSyncService.startSyncIfNeeded(AllCardListActivity.this.getApplicationContext());
            }

            @Override
            public void onAuthError(int i) {
                Toast.makeText(AllCardListActivity.this.getApplicationContext(), "onGetTokenFail", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAuthFailed() {
                Toast.makeText(AllCardListActivity.this.getApplicationContext(), "onLoginCancel", Toast.LENGTH_LONG).show();
            }
        });
        // Called last, after the listener is in place, so any callback finds both the
        // authenticator and the activity ready.
        this.authenticator.fetchTokenAsync(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.authenticator.release();
    }
}
