/*
 * Builds a random paper on the server and shows it. The request carries no fields; the paper id,
 * record id and type all come from the response. Locally saved answers are cleared only when the
 * response asks for a restart, and synLocalData passes the pages to
 * TestDataSaveManager.synTestData. Any error reported through onError closes the page.
 */
package com.solnenia.exercise.ui.activity.test;

import com.solnenia.exercise.manager.TestDataSaveManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.MakeRandomExerciseRequest;
import com.solnenia.exercise.net.response.MakeRandomExerciseData;

/**
 * 随机组卷
 */
public class RandomTestActivity extends NormalTestActivity {

    @Override
    protected void getData() {
        final MakeRandomExerciseRequest makeRandomExerciseRequest = new MakeRandomExerciseRequest();
        exercisePresenter.makeRandomExercise(makeRandomExerciseRequest, new HandleErrorObserver<BaseResponse<MakeRandomExerciseData>>() {
            @Override
            public void onSuccess(BaseResponse<MakeRandomExerciseData> beanBaseResponse) {
                MakeRandomExerciseData data = beanBaseResponse.getData();
                if (data == null) {
                    return;
                }
                txtTestName.setText(data.exam_title);
                exerciseId = data.exam_id;
                exerciseRecordId = data.exam_record_id;
                // Type is taken from the response, overwriting the intent value read in initView.
                exerciseType = data.exam_type;
                setTime(data.exam_time);
                // Only the value 1 clears saved answers; any other value keeps them for this
                // record.
                if(data.exam_need_restart==1){
                    TestDataSaveManager.getInstance().clearData(mContext, exerciseId, exerciseRecordId);
                }
                initTest(data.questions);
            }
        });
    }

    @Override
    protected void synLocalData() {
        TestDataSaveManager.getInstance().synTestData(mContext, exerciseId, exerciseRecordId, fragmentArrayList);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        // Finishes after the base handling, since without a built paper the page has nothing to
        // show.
        finish();
    }
}
