/*
 * Intro page for a paper. It reads the paper id and type from the intent, requests the paper's
 * details, and fills two text views with numbered lines from the paper intro and rule lists. The
 * start button launches the normal test for the same id and type through TestTool and closes this
 * page. The views are bound before the request is sent, so the callback can write to them.
 */
package com.solnenia.exercise.ui.activity.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.exercise.R;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ExerciseDetailRequest;
import com.solnenia.exercise.net.response.ExerciseDetailData;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.tool.TestTool;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;

import java.util.ArrayList;

public class TestInfoActivity extends BaseToolBarActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; these are null after the binding is unbound.
     */
    @BindView(R.id.txt_question_tips)
    TextView txtQuestionTips;
    @BindView(R.id.txt_rule_tips)
    TextView txtRuleTips;
    @BindView(R.id.btn_start_exercise)
    TextView btnStartExercise;

    public static final String ID = "id";
    /**
     * Intent keys; a missing extra leaves 0.
     */
    public static final String TYPE = "type";

    //试卷id
    protected int exerciseId = 0;
    protected int exerciseType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_info);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        exerciseId = intent.getIntExtra(ID, 0);
        exerciseType = intent.getIntExtra(TYPE, 0);

        // The presenter is created here and used for this one request.
        ExercisePresenter presenter = new ExercisePresenter(this,this);
        ExerciseDetailRequest exerciseDetailRequest = new ExerciseDetailRequest();
        exerciseDetailRequest.exam_id = exerciseId;
        presenter.exerciseDetail(exerciseDetailRequest,new HandleErrorObserver<BaseResponse<ExerciseDetailData>>(){

            @Override
            public void onSuccess(BaseResponse<ExerciseDetailData> beanBaseResponse) {
                ExerciseDetailData data = beanBaseResponse.getData();
                // With no data or no tips, both text views keep their layout text.
                if(data==null||data.tips==null){
                    return;
                }
                ArrayList<String> exam_intro = data.tips.exam_intro;
                ArrayList<String> rule_intro = data.tips.rule_intro;
                if (exam_intro != null) {
                    for (int i = 0; i < exam_intro.size(); i++) {
                        // Lines are numbered from 1 with a newline before every line but the
                        // first, so ["A","B"] becomes "1、A\n2、B". append adds to whatever text the
                        // view already has.
                        if (i == 0) {
                            txtQuestionTips.append((i + 1) + "、" + exam_intro.get(i));
                        } else {
                            txtQuestionTips.append("\n" + (i + 1) + "、" + exam_intro.get(i));
                        }
                    }
                }
                // Same numbering for the rules, written to their own view.
                if (rule_intro != null) {
                    for (int i = 0; i < rule_intro.size(); i++) {
                        if (i == 0) {
                            txtRuleTips.append((i + 1) + "、" + rule_intro.get(i));
                        } else {
                            txtRuleTips.append("\n" + (i + 1) + "、" + rule_intro.get(i));
                        }
                    }
                }
            }
        });

    }

    @OnClick(R.id.btn_start_exercise)
    public void onViewClicked() {
        TestTool testTool = new TestTool(mContext);
        testTool.startNormalTest(exerciseType, exerciseId);
        // finish removes this page, so leaving the test does not return here.
        finish();
    }

}
