/*
 * The account page shows the avatar, account name, nickname, verification status and bound phone,
 * plus entries to change the phone or password and to log out. It shares the activity-scoped
 * LoginViewModel. User info is observed and bound whenever it changes, while verification status
 * is read once when the view is created. The phone number is re-read from the account service and
 * masked on every resume. The change entries route to SettingContainerActivity by path, and the
 * logout entry opens LogoutDialog owned by this activity.
 */
package com.meizu.account.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.meizu.account.R;
import com.meizu.account.entity.LoginUserResult;
import com.meizu.account.entity.PersonalResult;
import com.meizu.account.ui.login.LoginViewModel;
import com.meizu.account.ui.login.LoginViewModelFactory;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.base.router.ModuleRouter;
import com.meizu.wear.common.ServiceFactory;

import flyme.support.v7.app.AppCompatActivity;

public class PersonalInfoFragment extends BaseFragment {
    public LoginViewModel loginViewModel;

    public View avatarItem, accountItem, verifyItem, changePhoneItem, changePasswordItem,
            logoutItem, nicknameItem;
    public ImageView avatarImage;
    public TextView accountNameText, nicknameText, verifiedStatusText, boundPhoneText;


    /**
     * The owner activity is set before showing because LogoutDialog uses it to reach the shared
     * ViewModel and to finish the activity after logout.
     */
    public final void showLogoutDialog() {
        LogoutDialog dialog = new LogoutDialog(getContext());
        dialog.setOwnerActivity(getActivity());
        dialog.show();
    }

    public final void bindUserInfo(LoginUserResult loginUserResult) {
        if (loginUserResult == null) {
            return;
        }
        String url = loginUserResult.getIcon();
        String nickname = loginUserResult.getNickname();
        String flymeName = loginUserResult.getmFlymeName();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).circleCrop().into(avatarImage);
        }
        String account = flymeName;
        if (!TextUtils.isEmpty(account)) {
            account = account + "@account.example";
        }

        accountNameText.setText(account);
        nicknameText.setText(nickname);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personal_info, container, false);
        avatarItem = root.findViewById(R.id.item_avatar);
        avatarImage = root.findViewById(R.id.avatar);
        accountItem = root.findViewById(R.id.item_account);
        // The account name is looked up inside the account row rather than from the root view.
        accountNameText = accountItem.findViewById(R.id.account_name);
        nicknameItem = root.findViewById(R.id.item_nickname);
        nicknameText = root.findViewById(R.id.nickname);
        verifyItem = root.findViewById(R.id.item_verify);
        verifiedStatusText = root.findViewById(R.id.verified_or_not);
        changePhoneItem = root.findViewById(R.id.item_change_phone);
        changePasswordItem = root.findViewById(R.id.item_change_password);
        boundPhoneText = root.findViewById(R.id.bound_phone);
        logoutItem = root.findViewById(R.id.item_logout);
        avatarItem.setOnClickListener(PersonalInfoFragment::onAvatarClick);
        accountItem.setOnClickListener(PersonalInfoFragment::onAccountClick);
        nicknameItem.setOnClickListener(PersonalInfoFragment::onNicknameClick);
        verifyItem.setOnClickListener(PersonalInfoFragment::onVerifyClick);
        changePhoneItem.setOnClickListener(this::onChangePhoneClick);
        changePasswordItem.setOnClickListener(this::onChangePasswordClick);
        logoutItem.setOnClickListener(this::onLogoutClick);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_account_name);

        String phone = ServiceFactory.getInstance().getAccountService().getPhoneNumber();
        if (!TextUtils.isEmpty(phone)) {
            // mask the middle four digits
            String phoneStr = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            boundPhoneText.setText(phoneStr);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to the activity makes this the same instance that LogoutDialog later fetches.
        loginViewModel = new ViewModelProvider(getActivity(), new LoginViewModelFactory(getActivity().getApplication()))
                .get(LoginViewModel.class);
        // Observing with the view lifecycle owner detaches the observer when this view is
        // destroyed, so a recreated view does not stack observers.
        loginViewModel.getLoginUserResult().observe(getViewLifecycleOwner(), this::bindUserInfo);
        // The status is computed once here from the current person info and is not refreshed if
        // that info changes later.
        if (isAuthenticated()) {
            verifiedStatusText.setText(R.string.summary_authentication);
        } else {
            verifiedStatusText.setText(R.string.summary_not_authentication);
        }

    }

    /**
     * Verified means person info exists with both an ID name and an ID number filled in; a null
     * person or either field empty gives false.
     */
    public final boolean isAuthenticated() {
        PersonalResult.PersonBean person = loginViewModel.getPersonInfo().getValue();
        return (person != null) && !TextUtils.isEmpty(person.getIdName())
                && !TextUtils.isEmpty(person.getIdNumber());
    }

    public static void onAvatarClick(View v) {

    }

    public static void onAccountClick(View v) {

    }

    public static void onNicknameClick(View v) {

    }

    public static void onVerifyClick(View v) {

    }

    private void onChangePhoneClick(View v) {
        openModifyPhone();

    }

    private void onChangePasswordClick(View v) {
        openModifyPassword();
    }

    private void onLogoutClick(View v) {
        showLogoutDialog();

    }

    public final void openModifyPassword() {
        ModuleRouter.route(getContext(), "settingcontainer/SettingContainerActivity",
                "modify_password");
    }

    public final void openModifyPhone() {
        ModuleRouter.route(getContext(), "settingcontainer/SettingContainerActivity",
                "modify_phone");
    }
}
