/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView
 * (Bigkoo/Android-PickerView 4.x). Not the original library: one NumberPicker column listing the
 * items given to setPicker (their toString()). Submit calls onOptionsSelect(index, 0, 0, null).
 *
 * Picking in a test: find the column by tag "pickerview_options1", setValue(index) on it, then
 * performClick() on the view tagged "pickerview_submit". See BasePickerView for where to search
 * (built without isDialog, it lies over the activity's content view).
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = new NumberPicker(options.context);
        wheel.setTag("pickerview_options1");
        wheel.setMinValue(0);
        wheel.setMaxValue(0);
        wheel.setDisplayedValues(new String[]{""});
        styleWheel(wheel);
        wheelsLayout.addView(wheel);
    }

    public void setPicker(List<T> optionsItems) {
        int count = optionsItems == null ? 0 : optionsItems.size();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            T item = optionsItems.get(i);
            names[i] = item == null ? "" : item.toString();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        setSelectOptions(mPickerOptions.option1);
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        wheel.setValue(Math.max(0, Math.min(wheel.getMaxValue(), option1)));
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // The listener always gets null as its last argument, where Android-PickerView passes
            // the view that was clicked to submit.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }
}
