package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for Android-PickerView, which cannot be had here.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
