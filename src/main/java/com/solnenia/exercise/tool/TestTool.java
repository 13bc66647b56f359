/*
 * Opens test-related screens from any Context and acts as the IBaseView for its own
 * ExercisePresenter, so request progress and errors show as a progress dialog and toasts. Every
 * launcher first runs isLogin; when the user is not logged in, it shows a toast, posts a
 * TokenExpireEvent and starts nothing. checkNormalTest asks the server for the exam record status
 * and routes on it. Status 2 opens the info screen and 0 resumes the test. Status 9 clears the
 * locally saved answers, submits an empty finish, and on success posts TestStatusRefreshEvent so
 * listeners refresh. Any other status does nothing.
 */
package com.solnenia.exercise.tool;

import android.content.Context;
import android.content.Intent;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.TestStatusRefreshEvent;
import com.solnenia.exercise.event.TokenExpireEvent;
import com.solnenia.exercise.manager.ProgressDialogManager;
import com.solnenia.exercise.manager.TestDataSaveManager;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.base.IBaseView;
import com.solnenia.exercise.net.request.ExerciseDemandRequest;
import com.solnenia.exercise.net.request.ExerciseFinishRequest;
import com.solnenia.exercise.net.response.ExerciseDemandData;
import com.solnenia.exercise.net.response.ExerciseFinishData;
import com.solnenia.exercise.net.response.TestCollectData;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.ui.activity.test.AnalysisTestActivity;
import com.solnenia.exercise.ui.activity.test.BeginNormalTestActivity;
import com.solnenia.exercise.ui.activity.test.CollectTestActivity;
import com.solnenia.exercise.ui.activity.test.GoOnNormalTestActivity;
import com.solnenia.exercise.ui.activity.test.RandomTestActivity;
import com.solnenia.exercise.ui.activity.test.TestInfoActivity;
import com.solnenia.exercise.ui.activity.test.TestReportActivity;
import com.solnenia.exercise.ui.activity.test.WrongTestActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TestTool implements IBaseView {
    /**
     * Shared static list filled once in the static block with "1" then "0".
     */
    public static final ArrayList<String> JUDGE_OPTION = new ArrayList<>();

    static {
        JUDGE_OPTION.add("1");
        JUDGE_OPTION.add("0");
    }

    private Context context;
    private ExercisePresenter exercisePresenter;

    public TestTool(Context context) {
        // The presenter receives this as its view, so its loading and error callbacks land in
        // showLoading, hideLoading and onError below.
        exercisePresenter = new ExercisePresenter(this, context);
        this.context = context;
    }

    public void startNormalTest(int type, int examId) {
        if (!isLogin()) {
            return;
        }
        Intent intent = new Intent(context, BeginNormalTestActivity.class);
        intent.putExtra("id", examId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * type is final because the anonymous observer captures it to forward into the next screen's
     * extras.
     */
    public void checkNormalTest(final int type, int exam_id) {
        if (!isLogin()) {
            return;
        }

        ExerciseDemandRequest exerciseDemandRequest = new ExerciseDemandRequest();
        exerciseDemandRequest.exam_id = exam_id;
        exerciseDemandRequest.type = type;
        exercisePresenter.exerciseDemand(exerciseDemandRequest, new HandleErrorObserver<BaseResponse<ExerciseDemandData>>() {
            @Override
            public void onSuccess(BaseResponse<ExerciseDemandData> httpResult) {
                // The code assumes getData() is non-null; a null payload would throw on the status
                // check.
                final ExerciseDemandData data = httpResult.getData();
                if (data.exam_record_status == 2) {
                    Intent intent = new Intent(context, TestInfoActivity.class);
                    intent.putExtra("id", data.exam_id);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                } else if (data.exam_record_status == 0) {  //继续考试
                    // Resuming needs the record id as well as the exam id, so the saved attempt
                    // can be located.
                    Intent intent = new Intent(context, GoOnNormalTestActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("record_id", data.exam_record_id);
                    intent.putExtra("id", data.exam_id);
                    context.startActivity(intent);
                } else if (data.exam_record_status == 9) {  //逾期
                    ToastUtil.show(context, "本场考试已结束");
                    ExerciseFinishRequest finishRequest = new ExerciseFinishRequest();
                    finishRequest.exam_id = data.exam_id;
                    finishRequest.type = type;
                    finishRequest.exam_record_id = data.exam_record_id;
                    // Local saved answers are cleared before the finish request is sent, so they
                    // are gone even if that request fails.
                    TestDataSaveManager.getInstance().clearData(context, data.exam_id, data.exam_record_id);
                    // An empty answer list submits the expired attempt with no answers.
                    finishRequest.exam_do = new ArrayList<>();
                    exercisePresenter.exerciseFinish(finishRequest, new HandleErrorObserver<BaseResponse<ExerciseFinishData>>() {
                        @Override
                        public void onSuccess(BaseResponse<ExerciseFinishData> baseResponse) {
                            // Posted only on success; a failed finish request posts no refresh
                            // event.
                            EventBus.getDefault().post(new TestStatusRefreshEvent());
                        }

                    });
                }
            }
        });

    }

    public void startRandomTest() {
        if (!isLogin()) {
            return;
        }
        Intent intent = new Intent(context, RandomTestActivity.class);
        context.startActivity(intent);
    }

    public void startCollectTest(ArrayList<TestCollectData> datas, int position) {
        if (!isLogin()) {
            return;
        }
        Intent intent = new Intent(context, CollectTestActivity.class);
        // The list travels as a Serializable extra under "data", with the start index under
        // "trun_pos".
        intent.putExtra("data", datas);
        intent.putExtra("trun_pos", position);
        context.startActivity(intent);
    }

    public void startWrongTest(int exam_id, int pos) {
        if (!isLogin()) {
            return;
        }
        Intent intent = new Intent(context, WrongTestActivity.class);
        intent.putExtra("id", exam_id);
        // The second argument is stored under the "record_id" key.
        intent.putExtra("record_id", pos);
        context.startActivity(intent);
    }

    /**
     * Full form behind the public overloads. Without a trun target, trun_id and trun_type are -1;
     * with one, mode is fixed to MODE_ALL.
     */
    private void startAnalysisTest(int exam_id, int record_id, int type, int mode, int trun_id, int trun_type) {
        if (!isLogin()) {
            return;
        }
        Intent intent = new Intent(context, AnalysisTestActivity.class);
        intent.putExtra("id", exam_id);
        intent.putExtra("record_id", record_id);
        intent.putExtra("type", type);
        intent.putExtra("mode", mode);
        intent.putExtra("trun_id", trun_id);
        intent.putExtra("trun_type", trun_type);
        context.startActivity(intent);
    }

    public void startAnalysisTest(int exam_id, int record_id, int type, int mode) {
        // Passes -1 for both trun values, marking that no specific question is targeted.
        startAnalysisTest(exam_id, record_id, type, mode, -1, -1);
    }

    /**
     * Five ints: mode is fixed to MODE_ALL, and the last two are trun_id and trun_type. Only the
     * argument count tells this apart from the four-int form, so argument order matters.
     */
    public void startAnalysisTest(int exam_id, int record_id, int type, int trun_id, int trun_type) {
        startAnalysisTest(exam_id, record_id, type, AnalysisTestActivity.MODE_ALL, trun_id, trun_type);
    }

    public void startTestReport(int exam_id, int record_id, int type) {
        if (!isLogin()) {
            return;
        }
        Intent intent = new Intent(context, TestReportActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("record_id", record_id);
        intent.putExtra("id", exam_id);
        context.startActivity(intent);
    }

    /**
     * Returns false after showing a toast and posting TokenExpireEvent, so callers only need to
     * return early.
     */
    private boolean isLogin() {
        if (!UserInfoManager.getInstance().isLogin()) {
            ToastUtil.show(context, "请登录!");
            EventBus.getDefault().post(new TokenExpireEvent());
            return false;
        }
        return true;
    }

    /**
     * Uses the context given to the constructor to host the shared progress dialog.
     */
    @Override
    public void showLoading() {
        ProgressDialogManager.getInstance().showProgressDialog(context, R.string.loading_wait);
    }

    @Override
    public void hideLoading() {
        ProgressDialogManager.getInstance().hideProgressDialog();
    }

    /**
     * The error code is ignored; only the message is shown.
     */
    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(context, msg);
    }
}
