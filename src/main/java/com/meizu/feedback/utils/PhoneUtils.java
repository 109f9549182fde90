package com.meizu.feedback.utils;

import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

import com.meizu.feedback.R;

/**
 * Checks the contact that a feedback leaves: a phone number or an e-mail address.
 */
public class PhoneUtils {
    /**
     * True for a phone number or an e-mail address; otherwise says so in a toast and gives false.
     */
    public static boolean checkContactFormat(Context context, String contact) {
        if (Patterns.PHONE.matcher(contact).matches() || Patterns.EMAIL_ADDRESS.matcher(contact).matches()) {
            return true;
        }
        Toast.makeText(context, context.getString(R.string.phone_error_format), Toast.LENGTH_LONG).show();
        return false;
    }
}
