/*
 * Specialises BaseExerciseListActivity for the high-frequency question bank. It sets its toolbar
 * title and supplies, through overridden methods, a HighExerciseListAdapter and the type code 2.
 */
package com.solnenia.exercise.ui.activity.exercise;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.exercise.net.response.ExerciseListData;
import com.solnenia.exercise.ui.adapter.exercise.HighExerciseListAdapter;

import java.util.ArrayList;

/**
 * 高频题库
 */
public class HighExerciseListActivity extends BaseExerciseListActivity {

    private HighExerciseListAdapter highExerciseListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarTitle("高频题库");
    }

    @Override
    public BaseQuickAdapter<ExerciseListData.ExerciseListSimpleData, BaseViewHolder> getAdapter() {
        // Created lazily, once, with an empty list, so every call returns the same adapter
        // instance.
        if(highExerciseListAdapter == null){
            highExerciseListAdapter = new HighExerciseListAdapter(new ArrayList<ExerciseListData.ExerciseListSimpleData>());
        }
        return highExerciseListAdapter;
    }

    @Override
    public int getType() {
        // 2 is also the code ExerciseWrongActivity passes for its high-frequency wrong-answer tab.
        return 2;
    }
}
