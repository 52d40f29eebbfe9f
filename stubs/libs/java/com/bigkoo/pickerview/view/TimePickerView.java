/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView
 * (Bigkoo/Android-PickerView 4.x). Not the original library: one NumberPicker column per field
 * shown by setType (year, month 1-12, day, hour, minute, second), kept inside the setRangDate
 * range (each column's bounds follow the columns to its left). Fields whose column is hidden keep
 * their value from setDate (or the current time). Submit calls onTimeSelect(date, null).
 *
 * Picking in a test: find the columns by tag ("pickerview_year", "pickerview_month",
 * "pickerview_day", "pickerview_hour", "pickerview_min", "pickerview_second"), call setValue on
 * them from left to right (month is 1-12; each setValue re-bounds the columns to its right),
 * then performClick() on the view tagged "pickerview_submit". See BasePickerView for where to
 * search.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** Shown value minus Calendar value (months are shown 1-12). */
    private static final int[] OFFSET = {0, 1, 0, 0, 0, 0};
    private static final String[] TAGS = {"pickerview_year", "pickerview_month", "pickerview_day",
            "pickerview_hour", "pickerview_min", "pickerview_second"};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Wheel[] wheels = new Wheel[6];
    private Calendar current;
    private boolean updating;

    /** A column that re-bounds the others after any change, by scrolling or by setValue. */
    private static class Wheel extends NumberPicker {
        Runnable onChange;

        Wheel(Context context) {
            super(context);
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            if (onChange != null) {
                onChange.run();
            }
        }
    }

    public TimePickerView(PickerOptions options) {
        super(options);
        Context context = options.context;
        Runnable onChange = new Runnable() {
            @Override
            public void run() {
                updateWheels(true);
            }
        };
        for (int i = 0; i < 6; i++) {
            final String label = options.labels == null ? null : options.labels[i];
            Wheel wheel = new Wheel(context);
            wheel.setTag(TAGS[i]);
            styleWheel(wheel);
            if (!options.isCenterLabel && label != null) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateWheels(true);
                }
            });
            wheel.onChange = onChange;
            wheels[i] = wheel;
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.HORIZONTAL);
            column.setGravity(Gravity.CENTER_VERTICAL);
            column.addView(wheel);
            if (options.isCenterLabel && label != null) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextColor(options.textColorCenter);
                column.addView(labelView);
            }
            column.setVisibility(shown(i) ? View.VISIBLE : View.GONE);
            wheelsLayout.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        current = Calendar.getInstance();
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        if (options.startDate != null && current.before(options.startDate)) {
            current.setTimeInMillis(options.startDate.getTimeInMillis());
        } else if (options.endDate != null && current.after(options.endDate)) {
            current.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        updateWheels(false);
    }

    private boolean shown(int i) {
        boolean[] type = mPickerOptions.type;
        return type == null || (i < type.length && type[i]);
    }

    /** True when c has the same fields as limit in every column left of column i. */
    private static boolean samePrefix(Calendar c, Calendar limit, int i) {
        for (int k = 0; k < i; k++) {
            if (c.get(FIELDS[k]) != limit.get(FIELDS[k])) {
                return false;
            }
        }
        return true;
    }

    private int min(Calendar c, int i) {
        Calendar start = mPickerOptions.startDate;
        if (start != null && samePrefix(c, start, i)) {
            return start.get(FIELDS[i]);
        }
        return i == 0 ? DEFAULT_START_YEAR : (i == 2 ? 1 : 0);
    }

    private int max(Calendar c, int i) {
        Calendar end = mPickerOptions.endDate;
        if (end != null && samePrefix(c, end, i)) {
            return end.get(FIELDS[i]);
        }
        switch (i) {
            case 0:
                return DEFAULT_END_YEAR;
            case 1:
                return 11;
            case 2:
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /**
     * The selected time: column values (or, for hidden columns and before the columns are set,
     * the kept time), each clamped left to right into the range allowed by the columns before it.
     */
    private Calendar resolve(boolean fromWheels) {
        Calendar c = (Calendar) current.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            int value = fromWheels && shown(i) ? wheels[i].getValue() - OFFSET[i] : current.get(FIELDS[i]);
            c.set(FIELDS[i], Math.max(min(c, i), Math.min(max(c, i), value)));
        }
        return c;
    }

    private void updateWheels(boolean fromWheels) {
        if (updating) {
            return;
        }
        updating = true;
        current = resolve(fromWheels);
        for (int i = 0; i < 6; i++) {
            int lo = min(current, i) + OFFSET[i];
            int hi = max(current, i) + OFFSET[i];
            Wheel wheel = wheels[i];
            if (lo > wheel.getMaxValue()) {
                wheel.setMaxValue(hi);
                wheel.setMinValue(lo);
            } else {
                wheel.setMinValue(lo);
                wheel.setMaxValue(hi);
            }
            wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
            wheel.setValue(current.get(FIELDS[i]) + OFFSET[i]);
        }
        updating = false;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // The listener always gets null as the clicked view, where Android-PickerView passes
            // the view that was clicked to submit.
            mPickerOptions.timeSelectListener.onTimeSelect(resolve(true).getTime(), null);
        }
    }
}
