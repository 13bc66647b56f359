/*
 * Displays a static about page. onCreate only inflates activity_about_us and sets no toolbar
 * title.
 */
package com.solnenia.exercise.ui.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;

public class AboutUsActivity extends BaseToolBarActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
