/*
 * Shows the report for one finished test and lets the user share it or go on to a new test or an
 * analysis. On create, and again on each new intent, checkIntent reads the exam id, type and
 * record id from the intent and asks the presenter for the report. The reply fills the score,
 * time, rates and a per-type answer card. The toolbar menu button renders the report container to
 * a bitmap on an IO thread and hands it to a share popup on the main thread. The three buttons and
 * TestPageSelectEvent, which is handled only while the activity is resumed, all pass the stored
 * ids to TestTool.
 */
package com.solnenia.exercise.ui.activity.test;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.media.UMImage;
import com.solnenia.commonView.RoundProgressBar;
import com.solnenia.commonutil.BitmapUtil;
import com.solnenia.commonutil.DateUtils;
import com.solnenia.commonutil.NumberUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.enumType.ShareEnum;
import com.solnenia.exercise.event.TestPageSelectEvent;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ExerciseReportRequest;
import com.solnenia.exercise.net.response.ExerciseReportData;
import com.solnenia.exercise.net.response.TestData;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.tool.AnswerCardTool;
import com.solnenia.exercise.tool.TestTool;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;
import com.solnenia.exercise.ui.popupview.SharePopupWindow;
import com.solnenia.exercise.ui.view.test.ConTestItemView;
import com.solnenia.exercise.util.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestReportActivity extends BaseToolBarActivity {

    /**
     * Intent extra keys read in checkIntent. A missing extra yields 0.
     */
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String RECORD_ID = "record_id";

    @BindView(R.id.txt_exam_title)
    TextView txtExamTitle;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.pro_score_progress)
    RoundProgressBar proScoreProgress;
    @BindView(R.id.txt_score)
    TextView txtScore;
    @BindView(R.id.con_score)
    RelativeLayout conScore;
    @BindView(R.id.txt_diff)
    TextView txtDiff;
    @BindView(R.id.btn_start_test)
    TextView btnStartTest;
    @BindView(R.id.txt_total_num)
    TextView txtTotalNum;
    @BindView(R.id.txt_right_rate)
    TextView txtRightRate;
    @BindView(R.id.txt_wrong_rate)
    TextView txtWrongRate;
    @BindView(R.id.txt_not_done_num)
    TextView txtNotDoneNum;
    @BindView(R.id.btn_error_analysis)
    TextView btnErrorAnalysis;
    @BindView(R.id.btn_all_analysis)
    TextView btnAllAnalysis;
    @BindView(R.id.con_test_item)
    LinearLayout conTestItem;
    @BindView(R.id.con_report_context)
    LinearLayout conReportContext;
    private ExercisePresenter exercisePresenter;

    /**
     * Set only by checkIntent, then read by the share-free actions: the report request, the button
     * clicks and the page-select event.
     */
    protected int exerciseId = 0;
    protected int exerciseRecordId = 0;
    protected int exerciseType = 0;

    /**
     * True only between onResume and onPause, so page-select events posted while another screen is
     * in front are ignored.
     */
    private boolean isResume = false;

    private SharePopupWindow sharePopupWindow;

    private TestTool testTool;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_report);
        // Views must be bound before init, because both the report callback and the share listener
        // write or read bound fields. EventBus registration here pairs with unregister in
        // onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setToolBarTitle("学习报告");
        init();
    }

    private void init() {
        // The presenter must exist before checkIntent runs at the end of init.
        exercisePresenter = new ExercisePresenter(this, this);
        sharePopupWindow = new SharePopupWindow(this);
        sharePopupWindow.setShareMode(ShareEnum.WEIXIN, ShareEnum.WEIXIN_CIRCLE, ShareEnum.SINA, ShareEnum.QQ);

        testTool = new TestTool(this);

        getMenuBtn().setBackgroundResource(R.drawable.icon_test_report_share_btn);
        getMenuBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PermissionUtils.requestStorage returns true, the click ends here without
                // rendering anything.
                if (PermissionUtils.requestStorage(TestReportActivity.this)) return;
                // Rendering conReportContext runs on an IO scheduler. The bitmap is delivered on
                // the main thread, where the popup can be shown.
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        // Any failure while rendering completes with no bitmap (RxJava takes no
                        // null), so the subscriber below skips sharing instead of receiving an
                        // error.
                        try {
                            emitter.onNext(BitmapUtil.apply(conReportContext));
                        } catch (Exception e) {
                            emitter.onComplete();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                // Without a bitmap no share panel is shown.
                                if (bitmap != null) {
                                    // The same bitmap serves as both the shared image and its
                                    // thumbnail.
                                    UMImage image = new UMImage(TestReportActivity.this, bitmap);
                                    UMImage thumb = new UMImage(TestReportActivity.this, bitmap);
                                    image.setThumb(thumb);
                                    sharePopupWindow
                                            .builder()
                                            .withMedia(image);
                                    sharePopupWindow.showShare(getMenuBtn());
                                }
                            }
                        });
            }
        });

        // Loads the report for the launching intent. onNewIntent repeats this for a reused
        // instance.
        checkIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Re-reads the ids from the new intent and refetches, so the displayed report is replaced.
        checkIntent(intent);
    }

    private void checkIntent(Intent intent) {
        exerciseId = intent.getIntExtra(ID, 0);
        exerciseType = intent.getIntExtra(TYPE, 0);
        exerciseRecordId = intent.getIntExtra(RECORD_ID, 0);

        ExerciseReportRequest request = new ExerciseReportRequest();
        request.exam_id = exerciseId;
        request.exam_record_id = exerciseRecordId;
        request.type = exerciseType;

        exercisePresenter.exerciseReport(request, new HandleErrorObserver<BaseResponse<ExerciseReportData>>() {

            @Override
            public void onSuccess(BaseResponse<ExerciseReportData> response) {
                ExerciseReportData reportData = response.getData();
                // A null payload leaves the previously shown views untouched.
                if (reportData == null) return;
                txtExamTitle.setText(getTypeName(exerciseType) + reportData.exam_title);
                // end_time is treated as seconds and cast to long before scaling by 1000, so the
                // product cannot overflow int; for example, 1700000000 becomes 1700000000000
                // milliseconds.
                txtTime.setText("交卷时间:" + DateUtils.timeStamp2Date((long) reportData.end_time * 1000L, "yyyy-MM-dd HH:mm:ss"));
                txtScore.setText(NumberUtil.float2String(reportData.score));
                txtDiff.setText("难度" + reportData.diff);
                // Progress is score as a percentage of total_score, truncated to an int; for
                // example, 72.5 of 150 gives 7250/150 = 48.3, shown as 48. A total of 0 or less
                // gives 0 instead of dividing by zero.
                proScoreProgress.setProgress(reportData.total_score<=0?0:(int)((reportData.score * 100) / reportData.total_score));
                txtTotalNum.setText("" + reportData.ques_counts);
                txtNotDoneNum.setText("" + reportData.not_do_num);
                // The error-analysis button is hidden when right_num reaches ques_counts, since
                // there are then no wrong answers to analyse.
                if (reportData.right_num >= reportData.ques_counts) {
                    btnErrorAnalysis.setVisibility(View.GONE);
                } else {
                    btnErrorAnalysis.setVisibility(View.VISIBLE);
                }
                // With no questions, both rates show 0% rather than dividing by zero.
                if (reportData.ques_counts <= 0) {
                    txtWrongRate.setText("0%");
                    txtRightRate.setText("0%");
                } else {
                    // Integer division truncates the right rate, and the wrong rate is its
                    // complement, so the two always sum to 100 and unanswered questions fall in
                    // the wrong share; for example, 7 right of 9 gives 700/9 = 77, so 77% right
                    // and 23% wrong.
                    int percent = reportData.right_num * 100 / reportData.ques_counts;
                    txtWrongRate.setText((100 - percent) + "%");
                    txtRightRate.setText(percent + "%");
                }

                initTestInfo(reportData.questions);
            }
        });
    }

    /**
     * Title prefix chosen by exercise type code. Any code other than 0, 2, 3 or 4 gets an empty
     * prefix.
     */
    private String getTypeName(int type) {
        switch (type) {
            case 0:
                return "章节练习:";
            case 2:
                return "高频题库:";
            case 4:
                return "真题模考:";
            case 3:
                return "历年真题:";
            default:
                return "";
        }
    }

    /**
     * Rebuilds the answer-card area with one ConTestItemView per group from
     * AnswerCardTool.testDataTrimList. A null list leaves the old views in place.
     */
    private void initTestInfo(ArrayList<TestData> dataList) {
        if (dataList == null) return;
        conTestItem.removeAllViews();
        AnswerCardTool answerCardTool = new AnswerCardTool();
        ArrayList<AnswerCardTool.ClassifyAnswerCardData> classifyList = answerCardTool.testDataTrimList(dataList);
        // Numbers run on across groups starting from 1; for example, groups of 5 and 3 get 1–5 and
        // 6–8. They are written into the module objects before each view receives its list.
        int num = 1;
        for (int i = 0; i < classifyList.size(); i++) {
            AnswerCardTool.ClassifyAnswerCardData classifyData = classifyList.get(i);
            for (int j = 0; j < classifyData.answerCardModuleArrayList.size(); j++) {
                classifyData.answerCardModuleArrayList.get(j).num = num++;
            }
            ConTestItemView itemView = new ConTestItemView(mContext);
            conTestItem.addView(itemView);
            itemView.setDataList(classifyData.answerCardModuleArrayList);
            itemView.setTypeTxt(classifyData.typeName);
            itemView.setTag(classifyData.type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * 加载考试解析答题信息
     *
     * @param testPageSelectEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestPageSelectEvent(final TestPageSelectEvent testPageSelectEvent) {
        // Events are dropped once isRelease() is true, and also while paused.
        if (isRelease()) return;
        if (!isResume) return;
        // The event's id and type are forwarded together with the ids stored by checkIntent.
        testTool.startAnalysisTest(exerciseId, exerciseRecordId, exerciseType, testPageSelectEvent.id, testPageSelectEvent.type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starting a test needs only the type and exam id. The two analysis buttons differ only in the
     * mode constant passed on.
     */
    @OnClick({R.id.btn_start_test, R.id.btn_error_analysis, R.id.btn_all_analysis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_test:
                testTool.checkNormalTest(exerciseType, exerciseId);
                break;
            case R.id.btn_error_analysis:
                testTool.startAnalysisTest(exerciseId, exerciseRecordId, exerciseType, AnalysisTestActivity.MODE_ERROR);
                break;
            case R.id.btn_all_analysis:
                testTool.startAnalysisTest(exerciseId, exerciseRecordId, exerciseType, AnalysisTestActivity.MODE_ALL);
                break;
        }
    }
}
