/*
 * Applies password settings received from the peer through the password helper singleton. One key
 * sets the password length, and the sync key carries either a verification result or a password
 * save or removal.
 */
package com.meizu.wear.watchsettings.data.handler;

import android.content.Context;

import com.meizu.wear.watchsettings.security.WatchPasswordHelper;

public class PasswordDataHandler extends AbsWatchSettingsDataHandler {

    public PasswordDataHandler(Context context, String key, String value){
        super(context, null, key, value);
    }

    @Override
    public void handle() {
        if("watch_settings_pwd_len".equals(key)){
            // Integer.valueOf throws NumberFormatException if the value is not a number.
            WatchPasswordHelper.getInstance(context).setPasswordLength(Integer.valueOf(value));
        }else if("watch_settings_lockscreen.password.sync".equals(key)){
            handlePassword();
        }
    }

    public final void handlePassword(){
        // Expected form is "verify_result,<flag>"; only a flag of "1" reports success.
        if(value.contains("verify_result")){
            String[] result = value.split(",");
            if(result.length < 2){
                return;
            }
            WatchPasswordHelper.getInstance(context).notifyVerifyResult("1".equals(result[1]));
        }else{
            // Without a comma, the whole value is saved with a null first argument. With a comma,
            // "1234,rm" removes using "1234", and any other second part is saved together with the
            // first part.
            String password = null;
            String passwordString = value;
            boolean isRemove = false;
            if(passwordString.contains(",")){
                String[] split = passwordString.split(",");
                if(split.length < 2){
                    return;
                }
                password = split[0];
                passwordString = split[1];
                isRemove = passwordString.equals("rm");
            }

            WatchPasswordHelper passwordHelper = WatchPasswordHelper.getInstance(context);
            if(isRemove){
                passwordHelper.removePassword(password, false);
            }else{
                passwordHelper.savePasswordWithSync(password, passwordString, null, false);
            }
        }
    }
}
