/*
 * Shows the birthday step of the profile flow and, on confirm, writes the whole profile into the
 * shared LoginViewModel and leaves the screen. Sex, height and weight arrive as arguments from the
 * previous step and are kept in fields. The birthday comes from the DatePicker, which is seeded
 * from the view model's measure data once that data is observed. The back button returns only sex
 * to the previous step, while the next button saves all five values and then either routes to the
 * main activity or just finishes, depending on the launching intent.
 */
package com.meizu.account.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.meizu.account.R;
import com.meizu.account.data.SerializeEntity;
import com.meizu.account.entity.MeasureBean;
import com.meizu.common.widget.DatePicker;
import com.meizu.wear.base.router.ModuleRouter;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.utils.SysUtil;
import com.meizu.wear.ui.OnSafeClickListener;

import java.util.Calendar;

import timber.log.Timber;

public class ProfileAgeFragment extends Fragment {

    public LoginViewModel viewModel;

    public DatePicker datePicker;
    /**
     * Values carried over from the sex/height/weight step; each stays 0 when there are no
     * arguments or its key is absent.
     */
    public int sex;
    public int height;
    public int weight;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_age, container, false);
        v.findViewById(R.id.pre_age_btn).setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("setting_sex", sex);

                // Only sex is sent back, so the previous step rebuilds height and weight from its
                // own data.
                Navigation.findNavController(v).navigate(R.id.action_navigation_age_to_navigation_sex, bundle);
            }
        });

        v.findViewById(R.id.next_age_btn).setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // markVerified runs only when the device is not Flyme and an account is logged in.
                boolean isInternational = SysUtil.isFlyme() || !ServiceFactory.getInstance().getAccountService().isLoggedIn();
                if (!isInternational) {
                    SerializeEntity.markVerified();
                }
                final Calendar calendar = Calendar.getInstance();
                // The picker month is zero-based, as Calendar expects; hour, minute and second are
                // left at the current time because only year, month and day are set.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                viewModel.setUserId(ServiceFactory.getInstance().getAccountService().getUserId());
                viewModel.setBirthday(calendar.getTimeInMillis());
                viewModel.setSex(sex);
                viewModel.setHeight(height);
                viewModel.setWeight(weight);
                // Called after every setter so the update carries all five values.
                viewModel.updateMeasureInfo(getActivity());

                Bundle extras = getActivity().getIntent().getExtras();
                // With no extras, or when the launcher asked for the main activity, the main
                // activity is opened and the whole task is closed; any other launcher just gets
                // this activity finished so control returns to it.
                if (extras == null || "app/MainActivity".equals(extras.getString("router_action"))) {
                    ModuleRouter.route(getContext(), "app/MainActivity");
                    getActivity().finishAffinity();
                } else {
                    getActivity().finish();
                }
            }
        });

        datePicker = v.findViewById(R.id.datepicker);
        Calendar calendar = Calendar.getInstance();
        // The upper bound is December 31 of the current year, keeping the current time of day.
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DATE, 31);
        datePicker.setMaxDate(calendar.getTimeInMillis());

        if (getArguments() != null) {
            sex = getArguments().getInt("setting_sex");
            height = getArguments().getInt("setting_height");
            weight = getArguments().getInt("setting_weight");
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LoginViewModelFactory factory = new LoginViewModelFactory(getActivity().getApplication());
        // Scoped to the activity, so this is the same LoginViewModel instance the
        // sex/height/weight step uses.
        viewModel = new ViewModelProvider(getActivity(), factory).get(LoginViewModel.class);
        viewModel.getMeasureData().observe(getViewLifecycleOwner(), new Observer<MeasureBean>() {
            @Override
            public void onChanged(MeasureBean measureBean) {
                showBirthday(measureBean);
            }
        });
    }

    public final void showBirthday(MeasureBean measureBean) {
        long birthday = measureBean.getBirthday();
        final Calendar calendar = Calendar.getInstance();
        // A stored birthday of 0 counts as unset and falls back to the fixed default below.
        if (birthday != 0) {
            calendar.setTimeInMillis(birthday);
        } else {
            // default: 2000-01-01 00:00 (UTC+8)
            calendar.setTimeInMillis(946656000000L);
        }

        // The listener only logs the choice; the selected date is read straight from the picker
        // when next is pressed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Timber.i("您选择的日期是：" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日!");
                    }
                }, false);

    }

}
