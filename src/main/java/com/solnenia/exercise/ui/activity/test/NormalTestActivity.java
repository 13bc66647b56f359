/*
 * Base for papers taken with the full top and bottom bars. It reads paper id, type and record id
 * from the intent, asks the subclass to fetch questions, then drives saving and submission. After
 * each page switch all pages' answers are saved locally under the paper and record ids. On submit
 * the answers of every question page go into one finish request; on success the local save is
 * cleared and a report is opened. The flag overrides enable submit, the answer card, index jumps,
 * answering and exit confirmation.
 */
package com.solnenia.exercise.ui.activity.test;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.solnenia.exercise.manager.TestDataSaveManager;
import com.solnenia.exercise.net.request.CollectRequest;
import com.solnenia.exercise.net.request.ExerciseFinishRequest;
import com.solnenia.exercise.tool.TestTool;
import com.solnenia.exercise.ui.fragment.test.BaseTestFragment;

import java.util.ArrayList;

/**
 * 顶部+底部
 */
public abstract class NormalTestActivity extends BaseTestActivity {
    public static final String ID = "id";
    public static final String TYPE = "type";
    /**
     * Intent keys read in initView; each missing extra defaults to 0.
     */
    public static final String RECORD_ID = "record_id";
    //试卷id
    protected int exerciseId = 0;
    /**
     * Attempt record on the server; 0 until set from the intent or from a subclass's response.
     */
    protected int exerciseRecordId = 0;
    protected int exerciseType = 0;
    @Override
    protected boolean hasSumbit() {
        return true;
    }

    @Override
    protected boolean hasAnswerCard() {
        return true;
    }

    @Override
    protected boolean canIndex() {
        return true;
    }

    @Override
    protected boolean canSimpleSubmit() {
        return false;
    }

    @Override
    protected boolean exitNeedSure() {
        return true;
    }

    @Override
    protected boolean showAnalysis() {
        return false;
    }

    @Override
    protected boolean canAnswer() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        // The extras are read before getData so each subclass's request sees them; subclasses may
        // then overwrite them from the response.
        exerciseId = intent.getIntExtra(ID, 0);
        exerciseType = intent.getIntExtra(TYPE, 0);
        exerciseRecordId = intent.getIntExtra(RECORD_ID,0);
        getData();

    }

    /**
     * 取收藏的questionId
     */
    @Override
    protected CollectRequest getCollectRequest(int pos) {
        Fragment fragment = testAdapter.getItem(pos);
        // Returns null for pages that are not question fragments, so nothing is collected for
        // them.
        if (fragment == null || !(fragment instanceof BaseTestFragment)) {
            return null;
        }
        CollectRequest collectRequest = new CollectRequest();
        collectRequest.exam_id = exerciseId;
        collectRequest.exam_record_id = exerciseRecordId;
        collectRequest.question_id = ((BaseTestFragment) fragment).testData.id;
        return collectRequest;
    }

    /**
     * Implementations load the paper asynchronously, and every one shown calls initTest with the
     * returned questions on success.
     */
    protected abstract void getData();

    @Override
    protected void pageSwitch(int position) {
        super.pageSwitch(position);
        // Guards the window before any pages exist, when there is nothing to save.
        if (fragmentArrayList == null) {
            return;
        }
        TestDataSaveManager.getInstance().saveTestData(mContext, exerciseId, exerciseRecordId, fragmentArrayList);
    }

    @Override
    protected void submitSuccess() {
        // Cleared before the isRelease check, so local answers are removed even when the report is
        // not opened.
        TestDataSaveManager.getInstance().clearData(mContext, exerciseId, exerciseRecordId);
        if(isRelease()){
            return;
        }
        TestTool testTool = new TestTool(mContext);
        testTool.startTestReport(exerciseId,exerciseRecordId,exerciseType);
        super.submitSuccess();
    }

    @Override
    protected ExerciseFinishRequest getExerciseFinishRequest() {
        if (testAdapter == null) {
            return null;
        }
        ArrayList<ExerciseFinishRequest.ExerciseFinishAnswer> exam_do = new ArrayList<>();
        ExerciseFinishRequest.ExerciseFinishAnswer exerciseFinishAnswer;
        // Walks every adapter page; with 3 pages where one is not a BaseTestFragment, exam_do ends
        // up with 2 entries. Each entry's answer and photo are whatever the fragment holds at
        // submit time.
        for (int i = 0; i < testAdapter.getCount(); i++) {
            Fragment fragment = testAdapter.getItem(i);
            if (fragment == null || !(fragment instanceof BaseTestFragment)) {
                continue;
            }
            exerciseFinishAnswer = new ExerciseFinishRequest.ExerciseFinishAnswer();
            exerciseFinishAnswer.id = ((BaseTestFragment) fragment).testData.id;
            exerciseFinishAnswer.type = ((BaseTestFragment) fragment).testData.type;
            exerciseFinishAnswer.answer = ((BaseTestFragment) fragment).myAnswer;
            exerciseFinishAnswer.photo = ((BaseTestFragment) fragment).answerPhoto;
            exam_do.add(exerciseFinishAnswer);
        }
        ExerciseFinishRequest exerciseFinishRequest = new ExerciseFinishRequest();
        exerciseFinishRequest.exam_do = exam_do;
        exerciseFinishRequest.exam_record_id = exerciseRecordId;
        exerciseFinishRequest.type = exerciseType;
        exerciseFinishRequest.exam_id = exerciseId;
        return exerciseFinishRequest;
    }


}
