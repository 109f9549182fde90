/*
 * Shows the signed-in account as a preference row. When the account service reports a login,
 * refreshAccount loads the avatar, the user name and a masked phone number. Otherwise it restores
 * the default icon, the sign-in prompt title and an empty summary.
 */
package com.meizu.account.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meizu.account.R;
import com.meizu.wear.common.ServiceFactory;

public class AccountPreference extends Preference {

  /**
   * Only this constructor sets the custom layout; the four-argument one keeps the default layout.
   */
  public AccountPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutResource(R.layout.preference_account);
    setIcon(R.drawable.mz_sidebar_pic_user);
    setTitle(R.string.login_or_register_account);
    setSummary(null);
  }

  public AccountPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setIcon(R.drawable.mz_sidebar_pic_user);
    setTitle(R.string.login_or_register_account);
    setSummary(null);
  }

  public final void loadAvatar() {
    final String avatar = ServiceFactory.getInstance().getAccountService().getAvatarUrl();

    // With an empty avatar URL nothing is requested and the current icon stays.
    if (!TextUtils.isEmpty(avatar)) {
      RequestOptions requestOptions = new RequestOptions();
      requestOptions = RequestOptions.circleCropTransform().override(200, 200);
      // submit() loads with no view target, so onResourceReady is what puts the circle-cropped 200
      // by 200 image on the preference. Returning false lets Glide carry on with its normal
      // handling.
      Glide.with(getContext()).load(avatar).apply(requestOptions).listener(new RequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
          setIcon(resource);
          return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          return false;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
          return super.clone();
        }
      }).submit();
    }
  }

  public void refreshAccount() {

    if (ServiceFactory.getInstance().getAccountService().isLoggedIn()) {
      loadAvatar();
      setTitle(ServiceFactory.getInstance().getAccountService().getUserName());

      String phone = ServiceFactory.getInstance().getAccountService().getPhoneNumber();
      // An empty number leaves the previous summary in place. Example: 12345678901 becomes
      // 123****8901, while text without eleven consecutive digits is left unchanged.
      if (!TextUtils.isEmpty(phone)) {
        // mask the middle four digits of the phone number
        setSummary(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
      }
    } else {
      setIcon(R.drawable.mz_sidebar_pic_user);
      setTitle(R.string.login_or_register_account);
      setSummary(null);
    }
  }
}
