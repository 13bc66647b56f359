/*
 * Persists each question's answer and display state for an exam section so it can be restored when
 * the user comes back. saveTestData copies every fragment's TestViewSaveData into TestStatusData
 * records and writes them as one JSON string on a single background thread. synTestData reads that
 * string on the calling thread and copies fields back into the fragments whose question id
 * matches, and clearData removes the entry. All three locate the entry through getKey, so
 * restoring only finds data saved while the same user was logged in.
 */
package com.solnenia.exercise.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.solnenia.commonutil.GsonUtil;
import com.solnenia.commonutil.SPUtil;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.ui.fragment.test.BaseTestFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 将用户的答案,答题状态,答题展示状态存到sharePreference中.
 * sp的key 由 uid+examId+typeId 组成, 保存在单线程中异步执行.
 */


public class TestDataSaveManager {

    private static TestDataSaveManager _instance	= null;
    /**
     * Guard flag: the constructor throws an Error unless getInstance has just set this to false,
     * so only getInstance can create the instance; it is reset to true right after.
     */
    private static boolean _singleton = true;

    private ExecutorService executorService;

    private TestDataSaveManager() {
        // One worker thread runs saves one at a time in submission order, so a later save of the
        // same key overwrites an earlier one.
        executorService = Executors.newSingleThreadExecutor();

        if (_singleton)
            throw new Error("只能用getInstance()来获取实例");
    }

    public static TestDataSaveManager getInstance() {

        if (_instance == null) {
            _singleton = false;
            _instance = new TestDataSaveManager();
            _singleton = true;
        }
        return _instance;
    }

    /**
     * 保存到本地的单题状态
     */
    class TestStatusData implements Serializable {

        /**
         * Each JSON key equals its field name and is pinned by the annotation, so renaming a field
         * keeps stored data readable, while changing a key leaves old values unread.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("myAnswer")
        public String myAnswer;
        @SerializedName("isDone")
        public boolean isDone;

        @SerializedName("isIndex")
        public boolean isIndex;
        @SerializedName("answerImg")
        public ArrayList<String> answerImg;
        @SerializedName("answerPhoto")
        public String answerPhoto;

        @SerializedName("canAnaswer")
        public boolean canAnaswer;
        @SerializedName("canSimpleSubmit")
        public boolean canSimpleSubmit;
        @SerializedName("showAnalysis")
        public boolean showAnalysis;

    }

    /**
     * 保存用户的答题状态，来进行同一题再次进入时的展示
     */
    public void saveTestData(final Context context, final int examId, final int typeId, final ArrayList<BaseTestFragment> fragments) {
        // The key is built on the caller's thread before queueing, so it uses the user logged in
        // at call time.
        final String key = getKey(examId, typeId);
        // Only the run method of this Thread object is used; the executor invokes it on its own
        // worker.
        executorService.execute(new Thread() {
            @Override
            public void run() {
                try {
                    ArrayList<TestStatusData> testDataList = new ArrayList<TestStatusData>();
                    for (int i = 0; i < fragments.size(); i++) {
                        BaseTestFragment.TestViewSaveData viewSaveData = fragments.get(i).getViewSaveData();
                        TestStatusData testData = new TestStatusData();
                        testData.id = viewSaveData.testData.id;
                        testData.myAnswer = viewSaveData.myAnswer;
                        testData.isDone = viewSaveData.isDone;
                        testData.isIndex = viewSaveData.isIndex;
                        testData.answerImg = viewSaveData.answerImg;
                        testData.answerPhoto = viewSaveData.answerPhoto;
                        testData.canAnaswer = viewSaveData.canAnaswer;
                        testData.canSimpleSubmit = viewSaveData.canSimpleSubmit;
                        testData.showAnalysis = viewSaveData.showAnalysis;
                        testDataList.add(testData);
                    }
                    // The list is stored whole, replacing any earlier value; fragments are read on
                    // the worker, so their state when the task runs is what gets saved.
                    SPUtil.put(context, key, GsonUtil.toJsonStr(testDataList));
                } catch (Exception e) {//存储异常不应该中断下面的流程,所以这里空catch
                }
            }
        });

    }

    private String getKey(int examId, int typeId) {
        UserInfo userInfo;
        if ((userInfo = UserInfoManager.getInstance().getUserInfo()) != null) {
            return userInfo.id + "_" + examId + "_" + typeId;
        }
        // With no user logged in, every exam and type yields this same key.
        return "";
    }

    public void synTestData(Context context, int examId, int typeId, ArrayList<BaseTestFragment> fragments) {
        // 将本地保存的状态赋值给viewData
        final String key = getKey(examId, typeId);
        String testDataListJson;
        // Any failure is swallowed, so fragments updated before it keep their restored state and
        // the rest stay as they were.
        try {
            if (TextUtils.isEmpty(testDataListJson = (String) SPUtil.get(context, key, ""))) {
                return;
            }

            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // TestStatusData objects rather than maps.
            ArrayList<TestStatusData> testDataList = GsonUtil.parseJson(
                    testDataListJson, new TypeToken<ArrayList<TestStatusData>>() {
                    });

            if (testDataList == null) {
                return;
            }

            if (testDataList.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    BaseTestFragment.TestViewSaveData viewSaveData = fragments.get(i).getViewSaveData();
                    // Every saved record is compared with each fragment's question id; if two
                    // records share an id, both are applied in order and the later one wins.
                    for (int j = 0; j < testDataList.size(); j++) {
                        TestStatusData testData = testDataList.get(j);
                        if (testData.id == viewSaveData.testData.id) {
                            viewSaveData.myAnswer = testData.myAnswer;
                            viewSaveData.isDone = testData.isDone;
                            viewSaveData.isIndex = testData.isIndex;
                            viewSaveData.answerImg = testData.answerImg;
                            viewSaveData.answerPhoto = testData.answerPhoto;
                            viewSaveData.canAnaswer = testData.canAnaswer;
                            viewSaveData.canSimpleSubmit = testData.canSimpleSubmit;
                            viewSaveData.showAnalysis = testData.showAnalysis;
                            fragments.get(i).setViewSaveData(viewSaveData);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void clearData(Context context, int examId, int typeId) {
        // Runs on the calling thread, not the executor, so a save still queued for this key can
        // write it again afterwards.
        String key = getKey(examId, typeId);
        SPUtil.remove(context, key);
    }


}
