/*
 * One Calendar, clamped to the range and kept at midnight, is mirrored on the first three
 * NumberPickers found in the layout. Each wheel change rebuilds the date, clamps it and resets
 * every wheel's bounds.
 */
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView, which cannot be had here: a year / month / day wheel shown inside the builder's decor view. The wheels are
 * the NumberPickers of the builder's layout, in order; the date stays within the range.
 */
public class TimePickerView {
    private final TimePickerBuilder builder;
    private final Calendar date = Calendar.getInstance();
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private View root;
    private View anchor;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        min.clear();
        min.set(1900, Calendar.JANUARY, 1);
        if (builder.startDate != null) {
            min.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        max.clear();
        max.set(2100, Calendar.DECEMBER, 31);
        if (builder.endDate != null) {
            max.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        // With no start date, the first date is the end of the range, or 2100-12-31 when no end is
        // set either; Android-PickerView uses the current time when no range is given.
        date.setTimeInMillis(builder.startDate != null ? min.getTimeInMillis() : max.getTimeInMillis());
        clearTime(date);
    }

    /**
     * Ignored here; in the library this flag decides whether the back key dismisses the picker.
     */
    public TimePickerView setKeyBackCancelable(boolean cancelable) {
        return this;
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        clamp();
        updateWheels();
    }

    public void show(View v) {
        anchor = v;
        if (root == null) {
            root = LayoutInflater.from(builder.context).inflate(builder.layoutRes, builder.decorView, false);
            List<NumberPicker> wheels = new ArrayList<>();
            collect(root, wheels);
            yearWheel = wheels.get(0);
            monthWheel = wheels.get(1);
            dayWheel = wheels.get(2);
            setUp(yearWheel, builder.labels[0], Calendar.YEAR);
            setUp(monthWheel, builder.labels[1], Calendar.MONTH);
            setUp(dayWheel, builder.labels[2], Calendar.DAY_OF_MONTH);
            if (builder.customListener != null) {
                builder.customListener.customLayout(root);
            }
        }
        if (root.getParent() == null) {
            builder.decorView.addView(root);
        }
        updateWheels();
    }

    public boolean isShowing() {
        return root != null && root.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /**
     * Hands the date on the wheels to the select listener at once.
     */
    public void returnData() {
        if (builder.selectListener != null) {
            builder.selectListener.onTimeSelect(date.getTime(), anchor);
        }
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private void setUp(NumberPicker wheel, final String label, final int field) {
        final int offset = field == Calendar.MONTH ? 1 : 0;
        wheel.setWrapSelectorWheel(false);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + label;
            }
        });
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (field == Calendar.DAY_OF_MONTH) {
                    date.set(field, newVal);
                } else {
                    int day = date.get(Calendar.DAY_OF_MONTH);
                    date.set(Calendar.DAY_OF_MONTH, 1);
                    date.set(field, newVal - offset);
                    date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                clamp();
                updateWheels();
                if (builder.changeListener != null) {
                    builder.changeListener.onTimeSelectChanged(date.getTime());
                }
            }
        });
    }

    private void clamp() {
        if (date.before(min)) {
            date.setTimeInMillis(min.getTimeInMillis());
        }
        if (date.after(max)) {
            date.setTimeInMillis(max.getTimeInMillis());
        }
        clearTime(date);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private void updateWheels() {
        if (root == null) {
            return;
        }
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        boolean minYear = year == min.get(Calendar.YEAR);
        boolean maxYear = year == max.get(Calendar.YEAR);
        boolean minMonth = minYear && month == min.get(Calendar.MONTH);
        boolean maxMonth = maxYear && month == max.get(Calendar.MONTH);
        range(yearWheel, min.get(Calendar.YEAR), max.get(Calendar.YEAR), year);
        range(monthWheel, minYear ? min.get(Calendar.MONTH) + 1 : 1, maxYear ? max.get(Calendar.MONTH) + 1 : 12, month + 1);
        range(dayWheel, minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? max.get(Calendar.DAY_OF_MONTH) : date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    private static void range(NumberPicker wheel, int from, int to, int value) {
        // The bounds are set in an order that never leaves min above max.
        if (from > wheel.getMaxValue()) {
            wheel.setMaxValue(to);
            wheel.setMinValue(from);
        } else {
            wheel.setMinValue(from);
            wheel.setMaxValue(to);
        }
        wheel.setValue(value);
    }
}
