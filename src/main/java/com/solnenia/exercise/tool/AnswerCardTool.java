/*
 * Builds answer-card groups, one per question type, from either raw TestData or the saved
 * per-question view state. Both public entry points first flatten their input into AnswerCardData
 * items numbered from 1 by list position, then group those items by type. Groups keep the order in
 * which each type first appears. Items whose type has no label in getClsName are dropped. The
 * TestData path starts every item as not done and not current, while the saved-state path copies
 * isDone and isIndex from the saved entry.
 */
package com.solnenia.exercise.tool;

import android.text.TextUtils;

import com.solnenia.exercise.net.response.TestData;
import com.solnenia.exercise.ui.adapter.test.AnswerCardItemAdapter;
import com.solnenia.exercise.ui.fragment.test.BaseTestFragment;

import java.util.ArrayList;


public class AnswerCardTool {

    /**
     * Used when restoring a test in progress, so done and current flags survive into the card.
     */
    public ArrayList<ClassifyAnswerCardData> testViewDataTrimList(ArrayList<BaseTestFragment.TestViewSaveData> testViewSaveDatas) {
        return answerCardData2ClassifyData(testSaveData2AnswerCardData(testViewSaveDatas));
    }


    /**
     * Used for fresh question lists, where every card item starts as not done and not current.
     */
    public ArrayList<ClassifyAnswerCardData> testDataTrimList(ArrayList<TestData> testDatas){
        return answerCardData2ClassifyData(testData2AnswerCardData(testDatas));
    }

    /**
     * TestData 转AnswerCardData
     */
    private ArrayList<AnswerCardItemAdapter.AnswerCardData> testData2AnswerCardData(ArrayList<TestData> testDatas) {
        ArrayList<AnswerCardItemAdapter.AnswerCardData> answerCardDatas = new ArrayList<>();
        // num is i + 1, so the card numbering matches the question order of the input list.
        for (int i = 0; i < testDatas.size(); i++) {
            AnswerCardItemAdapter.AnswerCardData data = new AnswerCardItemAdapter.AnswerCardData();
            TestData testData = testDatas.get(i);
            data.isDone = false;
            data.id = testData.id;
            data.state = testData.state;
            data.type = testData.type;
            data.num = i + 1;
            data.isIndex = false;
            answerCardDatas.add(data);
        }
        return answerCardDatas;
    }

    /**
     * AnswerCardData转ClassifyAnswerCardData
     */
    private ArrayList<ClassifyAnswerCardData> answerCardData2ClassifyData(ArrayList<AnswerCardItemAdapter.AnswerCardData> answerCardDatas) {
        ArrayList<ClassifyAnswerCardData> classifyAnswerCardDatas = new ArrayList<>();
        for (int i = 0; i < answerCardDatas.size(); i++) {
            ClassifyAnswerCardData classifyAnswerCardData = null;
            AnswerCardItemAdapter.AnswerCardData answerCardData = answerCardDatas.get(i);
            // Linear search over the groups built so far, so the cost grows with items times
            // distinct types; there are at most five named groups.
            for (int j = 0; j < classifyAnswerCardDatas.size(); j++) {
                if (classifyAnswerCardDatas.get(j).type == answerCardData.type) {
                    classifyAnswerCardData = classifyAnswerCardDatas.get(j);
                    break;
                }
            }
            if (classifyAnswerCardData == null) {
                classifyAnswerCardData = new ClassifyAnswerCardData();
                classifyAnswerCardData.type = answerCardData.type;
                String clsName = getClsName(answerCardData.type);
                // An unnamed type never creates a group, so this item and every later item of that
                // type is skipped. For example, types [1, 7, 1] give one group of type 1 holding
                // two items.
                if (TextUtils.isEmpty(clsName)) {
                    continue;
                }
                classifyAnswerCardData.typeName = clsName;
                classifyAnswerCardData.answerCardModuleArrayList.add(answerCardData);
                classifyAnswerCardDatas.add(classifyAnswerCardData);
            } else {
                classifyAnswerCardData.answerCardModuleArrayList.add(answerCardData);
            }
        }
        return classifyAnswerCardDatas;
    }

    private ArrayList<AnswerCardItemAdapter.AnswerCardData> testSaveData2AnswerCardData(ArrayList<BaseTestFragment.TestViewSaveData> testViewSaveDatas) {
        ArrayList<AnswerCardItemAdapter.AnswerCardData> answerCardDatas = new ArrayList<>();
        // Entries with a null testData are skipped, but num still uses the input index, so
        // numbering can have gaps. For example, inputs 0 and 2 with data and input 1 null give
        // nums 1 and 3.
        for (int i = 0; i < testViewSaveDatas.size(); i++) {
            AnswerCardItemAdapter.AnswerCardData data = new AnswerCardItemAdapter.AnswerCardData();
            if (testViewSaveDatas.get(i).testData != null) {
                data.isDone = testViewSaveDatas.get(i).isDone;
                data.id = testViewSaveDatas.get(i).testData.id;
                data.state = testViewSaveDatas.get(i).testData.state;
                data.type = testViewSaveDatas.get(i).testData.type;
                data.num = i + 1;
                data.isIndex = testViewSaveDatas.get(i).isIndex;
                answerCardDatas.add(data);
            }
        }
        return answerCardDatas;
    }

    /**
     * Maps type codes 1 to 5 to labels for single-choice, multiple-choice, indefinite-choice,
     * true/false and short-answer questions. Any other code gives an empty string, which the
     * grouping step treats as "drop".
     */
    private String getClsName(int type) {
        switch (type) {
            case 1:
                return "单项选择题";
            case 2:
                return "多项选择题";
            case 3:
                return "不定项选择题";
            case 4:
                return "判断题";
            case 5:
                return "简答题";
            default:
                return "";
        }
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the AnswerCardTool that
     * created it. The item list starts empty and is filled in input order.
     */
    public class ClassifyAnswerCardData {
        public int type;
        public String typeName;
        public ArrayList<AnswerCardItemAdapter.AnswerCardData> answerCardModuleArrayList = new ArrayList<>();
    }


}
