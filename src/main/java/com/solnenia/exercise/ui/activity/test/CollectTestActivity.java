/*
 * Shows the user's collected questions in the shared test pager, read from a serialized list in
 * the launching intent, optionally opening at a given page. It never loads from the network. The
 * flag overrides turn off submitting, the answer card, index jumping, answering and exit
 * confirmation, and turn on analysis. Collect requests take their ids from each collected item
 * rather than from activity fields.
 */
package com.solnenia.exercise.ui.activity.test;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.solnenia.exercise.net.request.CollectRequest;
import com.solnenia.exercise.net.response.TestCollectData;
import com.solnenia.exercise.ui.fragment.test.BaseTestFragment;

import java.util.ArrayList;

/**
 * 收藏页面
 */
public class CollectTestActivity extends BaseTestActivity {

    public static final String DATA = "data";
    /**
     * Intent key for the page to open first; when absent, the default of -1 leaves the pager at
     * its first page.
     */
    public static final String TRUN_POS = "trun_pos";
    private ArrayList<TestCollectData> testCollectDataArrayList;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        try {
            // Unchecked cast; an extra of another type throws and is caught below, leaving the
            // pager without pages.
            testCollectDataArrayList = (ArrayList<TestCollectData>) intent.getSerializableExtra(DATA);
            int turnPos = intent.getIntExtra(TRUN_POS, -1);
            // The items are copied one by one into an untyped list before being handed to
            // initTest.
            ArrayList testDataArrayList = new ArrayList<>();
            if (testCollectDataArrayList != null) {
                for (int i = 0; i < testCollectDataArrayList.size(); i++) {
                    testDataArrayList.add(testCollectDataArrayList.get(i));
                }
                initTest(testDataArrayList);
                // The index is applied only when it is below the adapter's count; with 4 pages, a
                // turnPos of 4 is ignored while 3 opens the last page.
                if(turnPos>=0&&testAdapter!=null&&testAdapter.getCount()>turnPos){
                    vpExerciseTest.setCurrentItem(turnPos);
                }
            }
        } catch (Exception e) {

        }
        // Called on every path, including when the list is missing or the cast failed.
        setTime(-1);
    }

    @Override
    protected CollectRequest getCollectRequest(int pos) {
        Fragment fragment = testAdapter.getItem(pos);
        if (fragment == null) {
            return null;
        }
        if (fragment instanceof BaseTestFragment) {
            BaseTestFragment baseTestFragment = (BaseTestFragment) fragment;
            // Only pages holding a TestCollectData produce a request, with exam, record and
            // question ids taken from that item; any other page yields null.
            if (baseTestFragment.testData instanceof TestCollectData) {
                CollectRequest collectRequest = new CollectRequest();
                collectRequest.exam_record_id = ((TestCollectData) baseTestFragment.testData).exam_record_id;
                collectRequest.exam_id = ((TestCollectData) baseTestFragment.testData).exam_id;
                collectRequest.question_id = ((TestCollectData) baseTestFragment.testData).id;
                return collectRequest;
            }
        }
        return null;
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
    protected boolean canIndex() {
        return false;
    }

    @Override
    protected boolean canSimpleSubmit() {
        return false;
    }

    @Override
    protected boolean exitNeedSure() {
        return false;
    }

    @Override
    protected boolean showAnalysis() {
        return true;
    }

    @Override
    protected boolean canAnswer() {
        return false;
    }
}
