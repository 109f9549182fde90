/*
 * Collects sex, height and weight in the first step of the profile flow and passes them as
 * arguments to the birthday step. On view creation it asks the activity-scoped LoginViewModel to
 * fetch stored measure data and, while active, applies each emission to two scrolling number
 * pickers and the sex cards. The option lists are built in onCreateView and shared by the
 * adapters, the lookup in applyMeasure and the read-back in onClick. Pressing next clears active,
 * so later data no longer overwrites the user's choices, and it navigates only once a sex is set.
 */
package com.meizu.account.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.meizu.account.R;
import com.meizu.account.entity.MeasureBean;
import com.meizu.common.widget.ScrollTextView;
import com.meizu.wear.common.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProfileSettingFragment extends Fragment implements View.OnClickListener {

    public ScrollTextView heightPicker;
    public ScrollTextView weightPicker;

    public View maleCard;
    public View femaleCard;

    /**
     * Card selection state read by getSexSelection; selectMale and selectFemale always keep
     * exactly one of these true.
     */
    public boolean male = false;
    public boolean female = false;

    /**
     * Sex code passed on to the next step: 2 for male, 1 for female, 0 when unset.
     */
    public int sex;
    public List<Integer> heightOptions = new ArrayList<>();
    public List<Integer> weightOptions = new ArrayList<>();

    public LoginViewModel viewModel;

    /**
     * Cleared on the first press of next, after which measure-data updates are ignored.
     */
    public boolean active = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sex_height_weight, container, false);

        heightPicker = v.findViewById(R.id.height_picker);
        heightPicker.setCyclic(false);
        heightPicker.setSelectItemHeight(getResources().getDimensionPixelSize(R.dimen.number_picker_select_item_height));
        heightPicker.setNormalItemHeight(getResources().getDimensionPixelSize(R.dimen.number_picker_normal_item_height));
        heightPicker.setSelectTextColor(Color.BLACK);
        heightPicker.setNormalTextColor(Color.GRAY);
        heightPicker.setNormalTextSize(getResources().getDimension(R.dimen.mz_text_size_h9));
        heightPicker.setSelectTextSize(getResources().getDimension(R.dimen.mz_text_size_large));
        heightPicker.setFadingHeight(10f);

        // Java evaluates arguments left to right, so buildHeightOptions fills the list before
        // heightOptions.size() is read, giving 221 items rather than 0.
        heightPicker.setData(new DateAdapter(buildHeightOptions()), 0f, 2,
                heightOptions.size(), 5, 0, heightOptions.size(), false);

        weightPicker = v.findViewById(R.id.weight_picker);
        weightPicker.setCyclic(false);
        weightPicker.setSelectItemHeight(getResources().getDimensionPixelSize(R.dimen.number_picker_select_item_height));
        weightPicker.setNormalItemHeight(getResources().getDimensionPixelSize(R.dimen.number_picker_normal_item_height));
        weightPicker.setSelectTextColor(Color.BLACK);
        weightPicker.setNormalTextColor(Color.GRAY);
        weightPicker.setNormalTextSize(getResources().getDimension(R.dimen.mz_text_size_h9));
        weightPicker.setSelectTextSize(getResources().getDimension(R.dimen.mz_text_size_large));
        weightPicker.setFadingHeight(10f);

        // Weight options run from 30 to 600, so size() here is 571.
        weightPicker.setData(new DateAdapter(buildWeightOptions()), 0f, 2,
                weightOptions.size(), 5, 0, weightOptions.size(), false);

        maleCard = v.findViewById(R.id.sex_picker_male_card);
        femaleCard = v.findViewById(R.id.sex_picker_female_card);

        maleCard.setOnClickListener(this);
        femaleCard.setOnClickListener(this);
        v.findViewById(R.id.next_btn).setOnClickListener(this);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LoginViewModelFactory factory = new LoginViewModelFactory(getActivity().getApplication());
        viewModel = new ViewModelProvider(getActivity(), factory).get(LoginViewModel.class);
        // The account id is set on the shared model before the fetch is requested.
        viewModel.setUserId(ServiceFactory.getInstance().getAccountService().getUserId());
        viewModel.fetchMeasureInfo(getActivity());
        viewModel.getMeasureData().observe(getViewLifecycleOwner(), new Observer<MeasureBean>() {
            @Override
            public void onChanged(MeasureBean measureBean) {
                if (active) {
                    applyMeasure(measureBean);
                }
            }
        });
    }

    public final void applyMeasure(MeasureBean measureBean) {
        // Defaults used when there is no measure data; a stored 0 is also mapped to these below.
        int height = 168;
        int weight = 65;

        if (measureBean != null) {
            height = measureBean.getHeight();
            weight = measureBean.getWeight();

            sex = measureBean.getSex();
        }

        Timber.d("h * w = " + height + " * " + weight);
        // Values map to list positions by search: a height of 168 sits at index 138 because the
        // list starts at 30.
        int heightIndex = indexOfValue(heightOptions, height == 0 ? 168 : height);
        int weightIndex = indexOfValue(weightOptions, weight == 0 ? 65 : weight);
        // A value outside the list gives -1, so the fallback positions apply: index 100 shows 130
        // and weight index 50 shows 80.
        heightPicker.setCurrentItem(heightIndex == -1 ? 100 : heightIndex);
        weightPicker.setCurrentItem(weightIndex == -1 ? 50 : weightIndex);
        // A stored sex of 0 leaves both cards untouched.
        if (sex != 0) {
            if (sex == 1) {
                selectFemale();
            } else if (sex == 2) {
                selectMale();
            }
        }

    }

    public class DateAdapter implements ScrollTextView.IDataAdapter {

        public List<Integer> items;

        public DateAdapter(List<Integer> data) {
            items = data;
        }

        @Override
        public String getItemText(int index) {
            // Returns empty text when there is no list or the index is at or past its end.
            if (items != null && index < items.size()) {
                return String.valueOf(items.get(index));
            }
            return "";
        }

        @Override
        public void onChanged(View view, int fromOld, int toNew) {

        }
    }

    public final List<Integer> buildHeightOptions() {
        // Cleared first so repeated view creation does not append duplicates to the shared list.
        heightOptions.clear();
        for (int i = 30; i <= 250; i++) {
            heightOptions.add(i);
        }
        return heightOptions;
    }

    public final List<Integer> buildWeightOptions() {
        weightOptions.clear();
        for (int i = 30; i <= 600; i++) {
            weightOptions.add(i);

        }
        return weightOptions;
    }

    public final int indexOfValue(List<Integer> data, int value) {
        if (data == null || data.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            // The Integer is unboxed, so this compares numeric values, not references.
            if (data.get(i) == value) {
                return i;
            }
        }
        return -1;
    }

    // 0: nothing selected, 1: male selected, 2: female selected, -1: both
    public int getSexSelection() {
        if (!male && !female) {
            return 0;
        }
        if (male && !female) {
            return 1;
        }
        if (!male && female) {
            return 2;
        }
        return -1;
    }

    public void selectMale() {
        maleCard.setSelected(true);
        femaleCard.setSelected(false);
        male = true;
        female = false;
        sex = 2;
    }

    public void selectFemale() {
        maleCard.setSelected(false);
        femaleCard.setSelected(true);
        male = false;
        female = true;
        sex = 1;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sex_picker_female_card) {
            int selection = getSexSelection();
            // Acts only when nothing or male is selected, so tapping an already selected female
            // card does nothing.
            if (selection == 0 || selection == 1) {
                selectFemale();
            }
        } else if (v.getId() == R.id.sex_picker_male_card) {
            int selection = getSexSelection();
            // Acts only when nothing or female is selected, so tapping an already selected male
            // card does nothing.
            if (selection == 0 || selection == 2) {
                selectMale();
            }
        } else if (v.getId() == R.id.next_btn) {
            // Set before the sex check, so even a rejected press stops later data from resetting
            // the pickers.
            active = false;
            if (sex == 0) {
                Toast.makeText(getActivity().getApplicationContext(), R.string.select_sex, Toast.LENGTH_LONG).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("setting_sex", sex);

                int heightIndex = heightPicker.getCurrentItem();
                // An out-of-range index leaves the key out, and the age step then reads 0 for it.
                if (heightIndex >= 0 && heightIndex < heightOptions.size()) {
                    bundle.putInt("setting_height", heightOptions.get(heightIndex));
                }

                int weightIndex = weightPicker.getCurrentItem();
                if (weightIndex >= 0 && weightIndex < weightOptions.size()) {
                    bundle.putInt("setting_weight", weightOptions.get(weightIndex));
                }

                Navigation.findNavController(v).navigate(R.id.action_navigation_sex_to_navigation_age, bundle);
            }
        }
    }
}
