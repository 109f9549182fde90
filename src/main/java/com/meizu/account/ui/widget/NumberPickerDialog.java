/*
 * An alert dialog that shows a scrolling list of consecutive integers and passes the chosen one to
 * OnDataSelectedListener when the positive button is pressed. The negative button only closes it,
 * and the dialog cannot be cancelled by back or outside touches. Callers set the title and unit
 * text between construction and show.
 */
package com.meizu.account.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.meizu.account.R;
import com.meizu.common.widget.ScrollTextView;

import flyme.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class NumberPickerDialog extends AlertDialog
  implements DialogInterface.OnClickListener, NumberPicker.OnValueChangeListener {

  public ScrollTextView picker;
  public TextView titleView;
  public TextView unitView;
  public OnDataSelectedListener callback;
  public List<Integer> values = new ArrayList<>();

  /**
   * maxValue comes before minValue and is exclusive: (…, 168, 251, 30) lists 30 to 250 and starts
   * on 168.
   */
  public NumberPickerDialog(Context context, OnDataSelectedListener callback, int number, int maxValue,
      int minValue) {
    this(context, 0, callback, number, maxValue, minValue);
  }

  /**
   * Start is inclusive and end is exclusive; an end that is not above the start gives an empty
   * list.
   */
  public final List<Integer> rangeOf(int start, int end) {
    final List<Integer> list = new ArrayList<>();

    for (int i = start; i < end; i++) {
      list.add(i);
    }
    return list;
  }

  /**
   * Each Integer is unboxed against the primitive number, so the match is by value. -1 means the
   * number is absent.
   */
  public final int indexOf(List<Integer> list, int number) {
    if (list == null || list.isEmpty()) {
      return -1;
    }

    for (int i = 0; i < list.size(); ++i) {
      if (list.get(i) == number) {
        return i;
      }
    }

    return -1;
  }

  public NumberPickerDialog(Context context, int theme, OnDataSelectedListener callback, int number, int maxValue,
      int minValue) {
    super(context, theme);
    this.callback = callback;
    setCancelable(false);
    setButton(BUTTON_POSITIVE, context.getText(R.string.mc_yes), this);
    setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View view = inflater.inflate(R.layout.number_picker_dialog, null);
    setView(view);

    values = rangeOf(minValue, maxValue);

    picker = view.findViewById(R.id.number_picker_widget);
    // The picker starts at the index of number, or at -1 when number is outside the range.
    picker.setData(new DateAdapter(values), 0, indexOf(values, number), values.size(), 5, 0, values.size(), false);

    titleView = view.findViewById(R.id.text_picker_title);
    unitView = view.findViewById(R.id.text_picker_unit);
  }

  /**
   * Registered only for the positive button. The picker's current item is a position in values,
   * mapped back to the integer that is passed on.
   */
  public void onClick(DialogInterface dialog, int which) {
    if (callback != null) {
      picker.clearFocus();
      callback.onDataSelected(picker, values.get(picker.getCurrentItem()));
    }
  }

  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
  }

  public interface OnDataSelectedListener {

    void onDataSelected(ScrollTextView picker, int newVal);
  }

  public void setTitleText(CharSequence text) {
    titleView.setText(text);
  }

  public void setUnitText(CharSequence text) {
    unitView.setText(text);
  }

  public class DateAdapter implements ScrollTextView.IDataAdapter {

    public List<Integer> values;

    public DateAdapter(List<Integer> values) {
      this.values = values;
    }

    @Override
    public String getItemText(int position) {
      // Positions at or past the end of the list show empty text.
      if (values == null || position >= values.size()) {
        return "";
      }
      return String.valueOf(values.get(position));
    }

    @Override public void onChanged(View view, int currentItem, int count) {

    }
  }
}
