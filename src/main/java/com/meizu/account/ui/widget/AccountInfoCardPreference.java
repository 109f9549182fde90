/*
 * Shows the account's age, sex, height and weight as four cards and lets each one be edited
 * through a picker dialog. bindActivity must run before the view is bound, because
 * onBindViewHolder subscribes measureObserver to the view model's measure live data only when a
 * LoginViewModel exists. Each dialog callback refreshes the token, sets one field on the view
 * model and calls saveMeasure(null). MeasureBean values emitted by the live data reach
 * applyMeasure, which updates the cached fields that preselect the dialogs and writes the card
 * texts.
 */
package com.meizu.account.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.meizu.account.R;
import com.meizu.account.entity.MeasureBean;
import com.meizu.account.ui.login.LoginViewModel;
import com.meizu.account.ui.login.LoginViewModelFactory;
import com.meizu.common.util.LunarCalendar;
import com.meizu.common.widget.CustomDatePickerDialog;
import com.meizu.common.widget.DatePicker;
import com.meizu.common.widget.ScrollTextView;
import com.meizu.wear.common.ServiceFactory;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class AccountInfoCardPreference extends Preference {
  public UserInfoCardView sexCard;
  public UserInfoCardView heightCard;
  public UserInfoCardView weightCard;
  public UserInfoCardView ageCard;
  public LoginViewModel viewModel;
  public FragmentActivity activity;
  /**
   * Kept as one instance so onBindViewHolder can remove it before observing again, which leaves at
   * most one registration after repeated binds.
   */
  private final Observer<MeasureBean> measureObserver = new Observer<MeasureBean>() {
    @Override public void onChanged(MeasureBean measureBean) {
      applyMeasure(measureBean);
    }
  };

  /**
   * Copied from the last MeasureBean passed to applyMeasure; birthday is in epoch milliseconds and
   * is replaced by the current time when the bean holds 0.
   */
  public long birthday;
  public int sex;
  public int height;
  public int weight;

  public AccountInfoCardPreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AccountInfoCardPreference(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }

  public AccountInfoCardPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    Q0(R.layout.preference_personal_info_card);
  }

  private void onAgeCardClick(View view) {
    if (!h0()) {
      return;
    }

    // Opens on today unless a birthday is stored, passing the year, the 0-based month and the day.
    final Calendar c = Calendar.getInstance();

    if (birthday != 0) {
      c.setTimeInMillis(birthday);
    }
    AlertDialog dialog = new AgePickerDialog(getContext(), (view1, year, monthOfYear, dayOfMonth) -> {
      onBirthdaySet(view1, year, monthOfYear, dayOfMonth);
    }, c
      .get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    if (h0()) {
      dialog.show();
    }
  }

  /**
   * Only the maximum date differs from the base dialog, so days later in the current year can
   * still be picked; such a birthday makes calculateAge throw, and applyMeasure then shows age 0.
   */
  public class AgePickerDialog extends CustomDatePickerDialog {

    public AgePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
      super(context, callBack, year, monthOfYear, dayOfMonth);
      final Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.MONTH, Calendar.DECEMBER); // 设置为本年最后一天
      calendar.set(Calendar.DAY_OF_MONTH, 31);
      getDatePicker().setMaxDate(calendar.getTimeInMillis());
    }
  }

  /**
   * Calculates age.
   *
   * @param birthDay The date of birth
   * @return An age, never negative
   */
  public static int calculateAge(Date birthDay) throws Exception {
    final Calendar cal = Calendar.getInstance();

    // A birth date later than the current instant throws IllegalArgumentException; a date earlier
    // today passes and yields 0.
    if (cal.getTime().before(birthDay)) {
      throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
    }

    final int yearNow = cal.get(Calendar.YEAR);
    final int monthNow = cal.get(Calendar.MONTH);
    final int dayNow = cal.get(Calendar.DAY_OF_MONTH);
    cal.setTime(birthDay);
    final int yearBirth = cal.get(Calendar.YEAR);
    final int monthBirth = cal.get(Calendar.MONTH);
    final int dayBirth = cal.get(Calendar.DAY_OF_MONTH);
    // Starts from the difference in years and subtracts one if this year's birthday is still
    // ahead. Example: difference 30, born June 20, today June 10: same month and 10 < 20, so age
    // is 29.
    int age = yearNow - yearBirth;

    if (monthNow <= monthBirth) {
      if (monthNow == monthBirth) {
        if (dayNow < dayBirth) {
          age--;
        }
      } else {
        age--;
      }
    }

    return Math.max(0, age);
  }

  /**
   * For lunar dates the picker's month list includes the leap month, so the index is mapped back
   * to a lunar month plus a leap flag before conversion. Only year, month and day are set, so the
   * Calendar keeps the current time of day.
   */
  private void onBirthdaySet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    Timber.i("onDateSet button" + year + " " + monthOfYear + " " + dayOfMonth);

    boolean isLunar = view.isLunar();

    Calendar calendar = Calendar.getInstance();

    if (isLunar) {
      int leapMonth = LunarCalendar.leapMonth(year);
      // Example with leap month 4: index 4 gives month 5, which is leapMonth + 1, so it becomes
      // the leap 4th month; index 5 gives month 6, which becomes the ordinary 5th month; index 3
      // stays the ordinary 4th month.
      int month = monthOfYear + 1;
      boolean isLeapMonth;
      // months after the leap month are shifted by one in the picker
      if (leapMonth != 0 && leapMonth < month) {
        if (leapMonth + 1 == month) {
          month--;
          isLeapMonth = true;
        } else if (leapMonth + 1 >= month) {
          month = 0;
          isLeapMonth = false;
        } else {
          month--;
          isLeapMonth = false;
        }
      } else {
        isLeapMonth = false;
      }

      int[] newDay = LunarCalendar.lunarToSolar(year, month, dayOfMonth, isLeapMonth);

      // lunarToSolar's month is 1-based, so it is shifted to Calendar's 0-based month.
      calendar.set(newDay[0], newDay[1] - 1, newDay[2]);

      Timber.i(
        "onDateSet button is Lunar " + newDay[0] + " " + (newDay[1] - 1) + " " + newDay[2] + " , leap" + " month = " + leapMonth);
    } else {
      calendar.set(year, monthOfYear, dayOfMonth);
    }

    // Every card callback uses these same three steps: refresh the token from the account service,
    // set one field, then saveMeasure(null).
    viewModel.setToken(ServiceFactory.getInstance().getAccountService().getAccessToken());
    viewModel.setBirthday(calendar.getTimeInMillis());
    viewModel.saveMeasure(null);
  }

  /**
   * Index 1 is preselected when sex is 1, and index 0 otherwise. A tap saves at once and dismisses
   * the dialog: index 0 stores sex 2 and index 1 stores sex 1, so the item order in
   * sex_select_dialog_items must match those codes.
   */
  private void onSexCardClick(View view) {
    if (!h0()) {
      return;
    }

    new flyme.support.v7.app.AlertDialog.Builder(getContext())
      .setIconAttribute(android.R.attr.alertDialogIcon)
      .setSingleChoiceItems(R.array.sex_select_dialog_items, sex == 1 ? 1 : 0, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          Timber.i("onClick button %s", whichButton);
          getViewModel(AccountInfoCardPreference.this).setToken(ServiceFactory.getInstance().getAccountService().getAccessToken());
          getViewModel(AccountInfoCardPreference.this).setSex(whichButton == 0 ? 2 : 1);
          getViewModel(AccountInfoCardPreference.this).saveMeasure(null);
          dialog.dismiss();
        }
      })
      .show();
  }

  private void onHeightSet(ScrollTextView view, int newVal) {
    Timber.i("measure bean mHeigt " + newVal);
    viewModel.setToken(ServiceFactory.getInstance().getAccountService().getAccessToken());
    viewModel.setHeight(newVal);
    viewModel.saveMeasure(null);
  }

  private void onHeightCardClick(View view) {
    if (!h0()) {
      return;
    }
    // The arguments are the current value, an exclusive maximum and a minimum, so the list runs
    // from 30 to 250. A height outside that range, such as 0 before any measure arrives, has no
    // index.
    NumberPickerDialog dialog = new NumberPickerDialog(getContext(), (view1, newVal) -> {
      onHeightSet(view1, newVal);
    }, height, 251, 30);
    dialog.setTitleText(getContext().getString(R.string.title_height));
    dialog.setUnitText("CM");
    if (h0()) {
      dialog.show();
    }
  }

  private void onWeightSet(ScrollTextView view, int newVal) {
    Timber.i("measure bean mWeigt " + newVal);
    viewModel.setToken(ServiceFactory.getInstance().getAccountService().getAccessToken());
    viewModel.setWeight(newVal);
    viewModel.saveMeasure(null);
  }

  private void onWeightCardClick(View view) {
    if (!h0()) {
      return;
    }

    // Offers 30 to 600; 601 is exclusive.
    NumberPickerDialog dialog = new NumberPickerDialog(getContext(), (view1, newVal) -> {
      onWeightSet(view1, newVal);
    }, weight, 601, 30);
    dialog.setTitleText(getContext().getString(R.string.title_weight));
    dialog.setUnitText("KG");
    if (h0()) {
      dialog.show();
    }
  }

  @Override public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    sexCard = (UserInfoCardView) holder.findViewById(R.id.sex_card);
    heightCard = (UserInfoCardView) holder.findViewById(R.id.height_card);
    weightCard = (UserInfoCardView) holder.findViewById(R.id.weight_card);
    ageCard = (UserInfoCardView) holder.findViewById(R.id.age_card);

    ageCard.setTitleText(getContext().getResources().getString(R.string.title_age));
    sexCard.setTitleText(getContext().getResources().getString(R.string.title_sex));
    heightCard.setTitleText(getContext().getResources().getString(R.string.title_height));
    weightCard.setTitleText(getContext().getResources().getString(R.string.title_weight));

    ageCard.setmIconImageView(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.birthday_icon, null));
    sexCard.setmIconImageView(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.sex_icon, null));
    heightCard.setmIconImageView(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.height_icon, null));
    weightCard.setmIconImageView(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.weight_icon, null));

    ageCard.setOnClickListener((view) -> onAgeCardClick(view));
    sexCard.setOnClickListener((view) -> onSexCardClick(view));
    heightCard.setOnClickListener((view) -> onHeightCardClick(view));
    weightCard.setOnClickListener((view) -> onWeightCardClick(view));

    // Skipped until bindActivity has run. The observer is tied to the activity's lifecycle, not to
    // the view.
    if (viewModel != null) {
      viewModel.getMeasureLiveData().removeObserver(measureObserver);
      viewModel.getMeasureLiveData().observe(activity, measureObserver);
    }
  }

  /**
   * Writes straight to the card views, so it needs a prior bind. A zero height or weight falls
   * back to 168 or 65, and any sex other than 1 shows the male label. If calculateAge throws, age
   * stays 0.
   */
  public final void applyMeasure(MeasureBean measureBean) {
    height = measureBean.getHeight() != 0 ? measureBean.getHeight() : 168;
    weight = measureBean.getWeight() != 0 ? measureBean.getWeight() : 65;
    heightCard.setContentText(String.valueOf(height) + " cm");
    weightCard.setContentText(String.valueOf(weight) + " kg");
    sex = measureBean.getSex();
    sexCard.setContentText((sex == 1) ? getContext().getResources().getText(R.string.famale) : getContext()
      .getResources()
      .getText(R.string.male));
    birthday = measureBean.getBirthday() != 0 ? measureBean.getBirthday() : System.currentTimeMillis();
    int age = 0;
    try {
      age = calculateAge(new Date(birthday));
    } catch (Exception e) {
      e.printStackTrace();
    }
    ageCard.setContentText(String.valueOf(age));
  }

  /**
   * A ViewModelProvider keyed on the activity returns the same LoginViewModel on later calls with
   * that activity. LoginViewModelFactory creates it only on the first call.
   */
  public void bindActivity(FragmentActivity activity) {
    this.activity = activity;
    viewModel = new ViewModelProvider(activity, new LoginViewModelFactory(activity.getApplication())).get(
      LoginViewModel.class);
    viewModel.setToken(ServiceFactory.getInstance().getAccountService().getAccessToken());
    viewModel.attachActivity(activity);
  }

  /**
   * Used by the sex dialog's anonymous listener; returns null before bindActivity.
   */
  public static LoginViewModel getViewModel(AccountInfoCardPreference preference) {
    return preference.viewModel;
  }
}
