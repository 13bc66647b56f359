/*
 * Shows a finished exercise in read-only review mode, with each question's analysis. The flag
 * overrides turn off answering, submitting, the answer card, indexing and the exit confirmation,
 * and leave only the analysis on. initView reads the exercise, record, type and mode from the
 * launching intent and requests the analysis through the presenter. When the response arrives, it
 * fills in the questions and can jump to one requested question. getCollectRequest uses the
 * exercise and record ids that the response stored to build a request for the question on a given
 * page.
 */
package com.solnenia.exercise.ui.activity.test;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.CollectRequest;
import com.solnenia.exercise.net.request.ExerciseAnalysisRequest;
import com.solnenia.exercise.net.response.ExerciseAnalysisData;
import com.solnenia.exercise.ui.fragment.test.BaseTestFragment;

public class AnalysisTestActivity extends BaseTestActivity {
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String MODE = "mode";
    public static final String RECORD_ID = "record_id";
    public static final String TRUN_ID = "trun_id";
    public static final String TRUN_TYPE = "trun_type";

    /**
     * Each id defaults to 0 when the intent has no such extra. The response may overwrite
     * exerciseId and exerciseRecordId later.
     */
    protected int exerciseId = 0;
    protected int exerciseRecordId = 0;
    protected int exerciseType = 0;

    /**
     * Sent as analysis_type. When the intent has no MODE extra, MODE_ALL (1) is used.
     */
    public static final int MODE_ERROR = 0;
    public static final int MODE_ALL = 1;

    @Override
    protected boolean exitNeedSure() {
        return false;
    }

    @Override
    protected boolean hasSumbit() {
        return false;
    }

    @Override
    protected boolean hasAnswerCard() {
        return false;
    }

    @Override
    protected boolean showAnalysis() {
        return true;
    }

    @Override
    protected boolean canSimpleSubmit() {
        return false;
    }

    @Override
    protected boolean canAnswer() {
        return false;
    }

    @Override
    protected boolean canIndex() {
        return false;
    }

    @Override
    protected CollectRequest getCollectRequest(int index) {
        Fragment fragment = testAdapter.getItem(index);
        // Any page that is not a BaseTestFragment yields null, so no collect request is built for
        // it.
        if (fragment == null || !(fragment instanceof BaseTestFragment)) {
            return null;
        }

        CollectRequest collectRequest = new CollectRequest();
        collectRequest.exam_id = exerciseId;
        collectRequest.exam_record_id = exerciseRecordId;
        collectRequest.question_id = ((BaseTestFragment) fragment).testData.id;
        return collectRequest;
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        exerciseId = intent.getIntExtra(ID, 0);
        exerciseType = intent.getIntExtra(TYPE, 0);
        exerciseRecordId = intent.getIntExtra(RECORD_ID, 0);
        int mode = intent.getIntExtra(MODE, MODE_ALL);

        // A value of -1 means no question should be jumped to once the questions load.
        int trunid = intent.getIntExtra(TRUN_ID, -1);
        int truntype = intent.getIntExtra(TRUN_TYPE, -1);

        ExerciseAnalysisRequest analysisRequest = new ExerciseAnalysisRequest();
        analysisRequest.exam_id = exerciseId;
        analysisRequest.exam_record_id = exerciseRecordId;
        analysisRequest.type = exerciseType;
        analysisRequest.analysis_type = mode;

        // The response arrives asynchronously, so the code below runs before the questions are
        // shown.
        exercisePresenter.exerciseAnalysis(analysisRequest, new HandleErrorObserver<BaseResponse<ExerciseAnalysisData>>() {
            @Override
            public void onSuccess(BaseResponse<ExerciseAnalysisData> response) {
                ExerciseAnalysisData testData = response.getData();

                // With no data, the screen keeps no title and no questions.
                if (testData == null) {
                    return;
                }

                txtTestName.setText(testData.exam_title);
                // The server's ids replace the ones from the intent, and getCollectRequest uses
                // these for later requests.
                exerciseId = testData.exam_id;
                exerciseRecordId = testData.exam_record_id;

                initTest(testData.questions);

                // The jump happens only when both the question id and the type are 0 or more. For
                // example, with trun_id 12 and trun_type 2, the pager moves to the first page
                // whose question has id 12 and type 2. If no page matches, the pager stays where
                // it is.
                if (trunid >= 0 && testAdapter != null && testAdapter.getCount() > 0 && truntype >= 0) {
                    for (int i = 0; i < testAdapter.getCount(); i++) {
                        Fragment fragment = testAdapter.getItem(i);

                        if (fragment != null && fragment instanceof BaseTestFragment) {
                            BaseTestFragment testFragment = (BaseTestFragment) fragment;

                            if (testFragment.testData.id == trunid && testFragment.testData.type == truntype) {
                                vpExerciseTest.setCurrentItem(i);
                                break;
                            }
                        }
                    }
                }
            }
        });

        // This runs right after the request is sent, not after the response arrives.
        setTime(-1L);
    }
}
