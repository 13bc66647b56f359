/*
 * Shows the course category screen: after the toolbar base class sets up, it only inflates
 * activity_course_category, with no binding or data loading.
 */
package com.solnenia.exercise.ui.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;

public class CourseCategoryActivity extends BaseToolBarActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_category);
    }
}
