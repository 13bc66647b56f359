/*
 * Resumes an earlier attempt, sending the paper id, record id and type from the intent. On success
 * the title, ids, timer and pages are set as in a fresh start, but saved local answers are not
 * cleared. synLocalData hands the current pages to TestDataSaveManager.synTestData, keyed by paper
 * and record id.
 */
package com.solnenia.exercise.ui.activity.test;

import com.solnenia.exercise.manager.TestDataSaveManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ExerciseGoOnRequest;
import com.solnenia.exercise.net.response.ExerciseGoOnData;

/**
 * 继续刷题页面
 */
public class GoOnNormalTestActivity extends NormalTestActivity {
    @Override
    protected void getData() {

        final ExerciseGoOnRequest exerciseGoOnRequest = new ExerciseGoOnRequest();
        exerciseGoOnRequest.exam_id = exerciseId;
        // Unlike the begin request, the record id is sent so the server can return that same
        // attempt.
        exerciseGoOnRequest.exam_record_id = exerciseRecordId;
        exerciseGoOnRequest.type = exerciseType;
        exercisePresenter.exerciseGoOn(exerciseGoOnRequest, new HandleErrorObserver<BaseResponse<ExerciseGoOnData>>() {
            @Override
            public void onSuccess(BaseResponse<ExerciseGoOnData> beanBaseResponse) {
                ExerciseGoOnData data = beanBaseResponse.getData();
                if (data == null) {
                    return;
                }
                txtTestName.setText(data.exam_title);
                exerciseId = data.exam_id;
                exerciseRecordId = data.exam_record_id;
                setTime(data.exam_time);
                // No clearData here, so answers stored under these ids stay available to
                // synLocalData.
                initTest(data.questions);
            }
        });
    }

    @Override
    protected void synLocalData() {
        TestDataSaveManager.getInstance().synTestData(mContext, exerciseId, exerciseRecordId, fragmentArrayList);
    }
}
