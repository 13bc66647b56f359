/*
 * Specialises BaseExerciseListActivity for past exam papers. It sets its toolbar title and
 * supplies, through overrides, a PastExerciseListAdapter and the type code 3.
 */
package com.solnenia.exercise.ui.activity.exercise;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.exercise.net.response.ExerciseListData;
import com.solnenia.exercise.ui.adapter.exercise.PastExerciseListAdapter;

import java.util.ArrayList;

/**
 * 历年真题
 */
public class PastExerciseListActivity extends BaseExerciseListActivity {

    private PastExerciseListAdapter pastExerciseListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarTitle("历年真题测试");
    }

    @Override
    public BaseQuickAdapter<ExerciseListData.ExerciseListSimpleData, BaseViewHolder> getAdapter() {
        // Built on first call with an empty list and then reused, so repeated calls share one
        // adapter.
        if(pastExerciseListAdapter == null){
            pastExerciseListAdapter = new PastExerciseListAdapter(new ArrayList<ExerciseListData.ExerciseListSimpleData>());
        }
        return pastExerciseListAdapter;
    }

    @Override
    public int getType() {
        // 3 is also the code ExerciseWrongActivity uses for its past-paper wrong-answer tab.
        return 3;
    }
}
