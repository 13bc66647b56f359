/*
 * Turns a question-type code into a new test fragment. The static createTestView needs no
 * instance, while getInstance returns one shared object whose construction is guarded by a flag.
 */
package com.solnenia.exercise.ui.factory;

import com.solnenia.exercise.ui.fragment.test.BaseTestFragment;
import com.solnenia.exercise.ui.fragment.test.JudgeChoiceTestFragment;
import com.solnenia.exercise.ui.fragment.test.MultipleChoiceTestFragment;
import com.solnenia.exercise.ui.fragment.test.QuestionTestFragment;
import com.solnenia.exercise.ui.fragment.test.SingleChoiceTestFragment;
import com.solnenia.exercise.ui.fragment.test.UncertainChoiceTestFragment;

public class TestFactory {
    private static TestFactory mInstance;

    /**
     * Stays true except while getInstance builds the instance, so a direct `new TestFactory()`
     * from anywhere else throws.
     */
    private static Boolean mSingleton = true;

    /**
     * 同步获取单例，构造期间临时放开构造限制
     */
    public static synchronized TestFactory getInstance() {
        if (mInstance == null) {
            mSingleton = false;
            mInstance = new TestFactory();
            mSingleton = true;
        }
        return mInstance;
    }

    public TestFactory() {
        if (mSingleton) {
            throw new Error("只能通过单例获取");
        }
    }

    /**
     * Codes 1 to 5 map to single, multiple, uncertain, judge and question fragments, and each call
     * returns a fresh fragment. Any other code returns null, so callers must check the result.
     */
    public static BaseTestFragment createTestView(int type) {
        switch (type) {
            case 1:
                return new SingleChoiceTestFragment();
            case 2:
                return new MultipleChoiceTestFragment();
            case 3:
                return new UncertainChoiceTestFragment();
            case 4:
                return new JudgeChoiceTestFragment();
            case 5:
                return new QuestionTestFragment();
            default:
                return null;
        }
    }
}
