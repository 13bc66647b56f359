/*
 * Specialises BaseExerciseListActivity for simulated exams. It sets its toolbar title and
 * supplies, through overrides, a SimulationExerciseListAdapter and the type code 4.
 */
package com.solnenia.exercise.ui.activity.exercise;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.exercise.net.response.ExerciseListData;
import com.solnenia.exercise.ui.adapter.exercise.SimulationExerciseListAdapter;

import java.util.ArrayList;

/**
 * 真题模考
 */
public class SimulationExerciseListActivity extends BaseExerciseListActivity {

    private SimulationExerciseListAdapter simulationExerciseListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarTitle("真题模考测试");
    }

    @Override
    public BaseQuickAdapter<ExerciseListData.ExerciseListSimpleData, BaseViewHolder> getAdapter() {
        // Built on first call with an empty list and reused afterwards, so all callers get the
        // same adapter instance.
        if(simulationExerciseListAdapter == null){
            simulationExerciseListAdapter = new SimulationExerciseListAdapter(new ArrayList<ExerciseListData.ExerciseListSimpleData>());
        }
        return simulationExerciseListAdapter;
    }

    @Override
    public int getType() {
        // 4 is also the code ExerciseWrongActivity uses for its simulated-exam wrong-answer tab.
        return 4;
    }
}
