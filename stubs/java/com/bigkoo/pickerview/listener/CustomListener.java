package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView, which cannot be had here.
 */
public interface CustomListener {
    void customLayout(View v);
}
