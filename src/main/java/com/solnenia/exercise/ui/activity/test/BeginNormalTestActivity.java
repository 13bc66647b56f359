/*
 * Starts a fresh attempt at a paper by sending the paper id and type to the begin call. On success
 * it shows the title, adopts the record id the server returns, sets the timer and builds the
 * question pages.
 */
package com.solnenia.exercise.ui.activity.test;

import com.solnenia.exercise.manager.TestDataSaveManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ExerciseBeginRequest;
import com.solnenia.exercise.net.response.ExerciseBeginData;

/**
 * 开始刷题页面
 */
public class BeginNormalTestActivity extends NormalTestActivity {
    @Override
    protected void getData() {
        final ExerciseBeginRequest exerciseBeginRequest = new ExerciseBeginRequest();
        exerciseBeginRequest.exam_id = exerciseId;
        exerciseBeginRequest.type = exerciseType;
        exercisePresenter.exerciseBegin(exerciseBeginRequest, new HandleErrorObserver<BaseResponse<ExerciseBeginData>>() {
            @Override
            public void onSuccess(BaseResponse<ExerciseBeginData> beanBaseResponse) {
                ExerciseBeginData data = beanBaseResponse.getData();
                // A success without data leaves the page without questions.
                if (data == null) {
                    return;
                }
                txtTestName.setText(data.exam_title);
                // The ids from the response replace those read from the intent, so later saves,
                // collects and the finish request use this new record.
                exerciseId = data.exam_id;
                exerciseRecordId = data.exam_record_id;
                setTime(data.exam_time);
                // Runs after the ids are updated, so any locally saved answers under the new
                // record are wiped before the pages are built and the attempt starts blank.
                TestDataSaveManager.getInstance().clearData(mContext,exerciseId,exerciseRecordId);
                initTest(data.questions);
            }
        });
    }
}
