/*
 * Test screen for working through the wrong questions of one exam record. initView reads the exam
 * and record ids from the intent and requests that record's error collection. On success it sets
 * the title, replaces the record id with the one returned, and hands the questions to the
 * inherited initTest. The overrides turn off the answer card, analysis, submit, indexing and exit
 * confirmation, while allowing answering and simple submit. getCollectRequest builds a collect
 * request for the current page from the stored ids.
 */
package com.solnenia.exercise.ui.activity.test;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.CollectRequest;
import com.solnenia.exercise.net.request.ExerciseErrorCollectionRequest;
import com.solnenia.exercise.net.response.ExerciseErrorCollectionData;
import com.solnenia.exercise.ui.fragment.test.BaseTestFragment;

public class WrongTestActivity extends BaseTestActivity {

    public static final String ID = "id";
    public static final String RECORD_ID = "record_id";

    protected int exerciseId = 0;
    protected int exerciseRecordId = 0;

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        exerciseId = intent.getIntExtra(ID, 0);
        exerciseRecordId = intent.getIntExtra(RECORD_ID, 0);

        ExerciseErrorCollectionRequest request = new ExerciseErrorCollectionRequest();
        // Only the record id is sent. The exam id is used solely in collect requests.
        request.exam_record_id = exerciseRecordId;

        exercisePresenter.errorCollection(request, new HandleErrorObserver<BaseResponse<ExerciseErrorCollectionData>>() {

            @Override
            public void onSuccess(BaseResponse<ExerciseErrorCollectionData> response) {
                ExerciseErrorCollectionData data = response.getData();
                if (data == null) return;
                txtTestName.setText(data.exam_title);
                WrongTestActivity.this.exerciseId = exerciseId;
                // The record id from the response replaces the intent's value before it is passed
                // to setTestItemRecordId and used in later collect requests.
                WrongTestActivity.this.exerciseRecordId = data.exam_record_id;
                initTest(data.error_questions);
                setTestItemRecordId(exerciseRecordId);
            }
        });
        setTime(-1L);
    }

    @Override
    protected boolean canSimpleSubmit() {
        return true;
    }

    @Override
    protected boolean exitNeedSure() {
        return false;
    }

    @Override
    protected CollectRequest getCollectRequest(int position) {
        // Returns null when the page is missing or is not a BaseTestFragment. Otherwise the
        // question id comes from that fragment's testData.
        Fragment fragment = testAdapter.getItem(position);
        if (fragment == null || !(fragment instanceof BaseTestFragment)) return null;
        CollectRequest request = new CollectRequest();
        request.exam_id = exerciseId;
        request.exam_record_id = exerciseRecordId;
        request.question_id = ((BaseTestFragment) fragment).testData.id;
        return request;
    }

    @Override
    protected boolean canAnswer() {
        return true;
    }

    @Override
    protected boolean hasAnswerCard() {
        return false;
    }

    @Override
    protected boolean showAnalysis() {
        return false;
    }

    @Override
    protected boolean hasSumbit() {
        return false;
    }

    @Override
    protected boolean canIndex() {
        return false;
    }
}
