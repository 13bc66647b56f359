/*
 * The exercise home page, which shows the question count and right and wrong rates, a new-message
 * indicator, and a paged list of chapters. refreshView runs when the page is shown, fills the
 * subject titles from the stored user, and starts three independent requests: rates, message count
 * and list page 1. mCurrentPage and isRefresh are shared by resetList, the load-more listener and
 * the list callback, and isRefresh decides whether a response replaces or extends the list. A
 * TestStatusRefreshEvent from EventBus reloads the rates and the list. Every button is debounced
 * and requires login.
 */
package com.solnenia.exercise.ui.fragment.exercise;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.commonutil.HtmlUtils;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.TestStatusRefreshEvent;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.DoRateRequest;
import com.solnenia.exercise.net.request.ExerciseListRequest;
import com.solnenia.exercise.net.request.MessageCountsRequest;
import com.solnenia.exercise.net.response.DoRateData;
import com.solnenia.exercise.net.response.ExerciseListData;
import com.solnenia.exercise.net.response.MessageCountsData;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.presenter.MessagePresenter;
import com.solnenia.exercise.tool.TestTool;
import com.solnenia.exercise.ui.activity.exercise.ExerciseCollectActivity;
import com.solnenia.exercise.ui.activity.exercise.ExerciseRecordActivity;
import com.solnenia.exercise.ui.activity.exercise.ExerciseTypesActivity;
import com.solnenia.exercise.ui.activity.exercise.ExerciseWrongActivity;
import com.solnenia.exercise.ui.activity.exercise.HighExerciseListActivity;
import com.solnenia.exercise.ui.activity.exercise.PastExerciseListActivity;
import com.solnenia.exercise.ui.activity.exercise.SimulationExerciseListActivity;
import com.solnenia.exercise.ui.activity.me.MessageActivity;
import com.solnenia.exercise.ui.adapter.exercise.ExerciseChapterAdapter;
import com.solnenia.exercise.ui.fragment.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseFragment extends BaseFragment {
    @BindView(R.id.txt_question_num)
    TextView txtQuestionNum;
    @BindView(R.id.txt_right_rate)
    TextView txtRightRate;
    @BindView(R.id.txt_wrong_rate)
    TextView txtWrongRate;
    @BindView(R.id.txt_subject)
    TextView txtSubject;
    @BindView(R.id.txt_lesson)
    TextView txtLesson;
    @BindView(R.id.btn_change_exercise)
    ImageView btnChangeExercise;
    @BindView(R.id.btn_exercise_ai)
    TextView btnExerciseAi;
    @BindView(R.id.btn_exercise_high)
    TextView btnExerciseHigh;
    @BindView(R.id.btn_exercise_simulation)
    TextView btnExerciseSimulation;
    @BindView(R.id.btn_exercise_past)
    TextView btnExercisePast;
    @BindView(R.id.btn_error_set)
    ImageView btnErrorSet;
    @BindView(R.id.btn_exercise_collection)
    ImageView btnExerciseCollection;
    @BindView(R.id.btn_exercise_record)
    ImageView btnExerciseRecord;
    @BindView(R.id.btn_exercise_msg)
    ImageView btnExerciseMsg;
    @BindView(R.id.srl_exercise)
    SwipeRefreshLayout srlExercise;
    @BindView(R.id.rv_exercise)
    RecyclerView rvExercise;

    private ExercisePresenter exercisePresenter;
    private ExerciseChapterAdapter exerciseChapterAdapter;

    /**
     * A 1-based page number. It is raised before a load-more request and lowered again on failure,
     * so the next attempt asks for the same page.
     */
    private int mCurrentPage = 1;
    /**
     * Set by resetList and cleared by the first successful list response, which then replaces the
     * adapter data. While it is false, responses are appended.
     */
    private boolean isRefresh = false;

    private MessagePresenter messagePresenter;

    public static ExerciseFragment newInstance() {
        return new ExerciseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exercise, container, false);
        // Binds the @BindView fields before anything in onViewCreated uses them.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView, so a view made again registers only once.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenters must exist before refreshView can run, which happens in onResume or when
        // the hint is set after the view exists.
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unregister call that matches the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        exercisePresenter = new ExercisePresenter(this, getContext());
        messagePresenter = new MessagePresenter(this, getContext());
    }

    private void initView() {
        // Starts empty; rows come only from getData.
        exerciseChapterAdapter = new ExerciseChapterAdapter(new ArrayList<ExerciseListData.ExerciseListSimpleData>());
        srlExercise.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads list page 1 only. The rate counters and the message
                // icon are not requested again here.
                resetList();
            }
        });
        srlExercise.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);

        rvExercise.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvExercise.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each row gets a 16dp inset on the left and right and an 8dp gap below it.
                int bottomValue = DensityUtil.dip2px(getContext(), 8);
                int valueX = DensityUtil.dip2px(getContext(), 16);
                outRect.set(valueX, 0, valueX, bottomValue);
            }
        });
        //设置空布局
        exerciseChapterAdapter.setEmptyView(R.layout.view_common_no_data, (ViewGroup) rvExercise.getParent());
        //设置动画加载器
        exerciseChapterAdapter.openLoadAnimation();
        //每次都加载动画
        exerciseChapterAdapter.isFirstOnly(false);
        //上拉加载到最底部滑动加载数据
        exerciseChapterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more cancels a pull-to-refresh spinner that is still shown.
                if (srlExercise.isRefreshing()) {
                    srlExercise.setRefreshing(false);
                }
                // The page number goes up before the request. Each failure path in getData brings
                // it back down.
                mCurrentPage++;
                getData();
            }
        }, rvExercise);
        rvExercise.setAdapter(exerciseChapterAdapter);
        exerciseChapterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.con_chapter:
                        // Toggles the tapped chapter's isShow flag and rebinds only that row, so
                        // other rows keep their state.
                        exerciseChapterAdapter.getData().get(position).isShow = !exerciseChapterAdapter.getData().get(position).isShow;
                        exerciseChapterAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }


    /**
     *test页面刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestStatusRefreshEvent(TestStatusRefreshEvent event){
        // The event can arrive while the activity is finishing, and the views must not be touched
        // then.
        if(isRelease()){
            return;
        }
        refreshCounts();
        resetList();
    }

    @Override
    protected void refreshView() {
        // Without stored user info nothing is refreshed, including the list.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if(userInfo == null){
            return;
        }
        if(userInfo.exam_type_1st != null){
            txtSubject.setText(userInfo.exam_type_1st.title);
        }
        if (userInfo.exam_type_2nd != null) {
            txtLesson.setText(userInfo.exam_type_2nd.title);
        }
        // These three requests run independently, and each updates its own views when it returns.
        refreshCounts();
        refreshMsg();
        resetList();
    }

    private void refreshCounts() {
        final DoRateRequest doRateRequest = new DoRateRequest();
        exercisePresenter.doRate(doRateRequest, new HandleErrorObserver<BaseResponse<DoRateData>>() {
            @Override
            public void onSuccess(BaseResponse<DoRateData> doRateDataBaseResponse) {
                //异步回调拦截
                if (isRelease()) {
                    return;
                }
                DoRateData data = doRateDataBaseResponse.getData();

                // The font size is 10sp converted to pixels and is placed in each suffix tag.
                int size = DensityUtil.sp2px(getContext(), 10);
                txtQuestionNum.setText(HtmlUtils.fromHtml(data.question_counts + "<font size='" + size + "'>道</font>"));
                txtRightRate.setText(HtmlUtils.fromHtml(data.right_rate + "<font size='" + size + "'>%</font>"));
                // The wrong rate is derived as 100 minus the right rate, but only when questions
                // exist. For example, 120 questions at 75 shows "120道", "75%" and "25%", while 0
                // questions shows a wrong rate of 0 whatever right_rate holds.
                txtWrongRate.setText(HtmlUtils.fromHtml((data.question_counts > 0 ? 100 - data.right_rate : 0) + "<font size='" + size + "'>%</font>"));
            }
        });
    }

    private void refreshMsg() {
        MessageCountsRequest messageCountsRequest = new MessageCountsRequest();
        messagePresenter.messageCounts(messageCountsRequest, new HandleErrorObserver<BaseResponse<MessageCountsData>>() {
            @Override
            public void onSuccess(BaseResponse<MessageCountsData> messageCountsDataBaseResponse) {
               // Null data or a count of zero shows the no-new-message icon.
               MessageCountsData data = messageCountsDataBaseResponse.getData();
               if(data != null && data.counts > 0){
                   btnExerciseMsg.setImageResource(R.drawable.icon_exercise_have_new_msg);
               } else {
                   btnExerciseMsg.setImageResource(R.drawable.icon_exercise_no_new_msg);
               }
            }
        });
    }

    /**
     * 刷新当前页面
     */
    private void resetList() {
        // When logged out, only the spinner is stopped and the list keeps its current rows.
        if (!UserInfoManager.getInstance().isLogin()) {
            srlExercise.setRefreshing(false);
            return;
        }
        if (srlExercise.isRefreshing()) {
            srlExercise.setRefreshing(false);
        }
        // Restarting at page 1 with isRefresh set makes the next successful response replace the
        // whole list.
        isRefresh = true;
        mCurrentPage = 1;
        getData();
    }

    /**
     * 获取章节列表数据
     */
    private void getData() {
        // Every list request shows the dialog, load-more included. hideLoading also stops the pull
        // spinner.
        showLoading();
        ExerciseListRequest request = new ExerciseListRequest();
        request.type = 0;
        request.page = mCurrentPage;
        exercisePresenter.exerciseList(request, new HandleErrorObserver<BaseResponse<ExerciseListData>>() {
            @Override
            public void onSuccess(BaseResponse<ExerciseListData> exerciseListDataBaseResponse) {
                hideLoading();
                ExerciseListData data = exerciseListDataBaseResponse.getData();
                // A null body or list marks the load-more as failed and rolls the page back.
                // isRefresh stays set, so after a failed reset the next successful response still
                // replaces the list.
                if (data == null) {
                    exerciseChapterAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }
                ArrayList<ExerciseListData.ExerciseListSimpleData> exerciseList = data.list;
                if (exerciseList == null) {
                    exerciseChapterAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }
                if (!isRefresh) {
                    exerciseChapterAdapter.addData(exerciseList);
                } else {
                    isRefresh = false;
                    exerciseChapterAdapter.setNewData(exerciseList);
                }
                //如果没有更多数据结束加载
                if (exerciseList.size() < 12) {
                    exerciseChapterAdapter.loadMoreEnd();
                } else {
                    exerciseChapterAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The page that failed is asked for again by the next load-more. The fragment's
                // onError also hears the counters' requests, so the page is not taken back there.
                mCurrentPage--;
                super.onError(e);
            }
        });
    }

    /**
     * Also called for failures of the counter requests. The adapter is null-checked because an
     * error can be reported before initView has created it.
     */
    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        hideLoading();
        if (exerciseChapterAdapter != null) {
            exerciseChapterAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        // The null check covers calls made while no view is bound.
        super.hideLoading();
        if (srlExercise != null) {
            srlExercise.setRefreshing(false);
        }
    }

    /**
     * Clicks are first debounced, then blocked when logged out (isLogin also posts
     * TokenExpireEvent), and only then routed by view id.
     */
    @OnClick({R.id.btn_change_exercise, R.id.btn_exercise_high, R.id.btn_exercise_simulation, R.id.btn_exercise_past, R.id.btn_error_set, R.id.btn_exercise_collection, R.id.btn_exercise_record, R.id.btn_exercise_msg, R.id.btn_exercise_ai})
    public void onViewClicked(View view) {
        //防止按钮连点
        if(CommonUtil.isFast()){
            return;
        }
        //判断登录状态
        if(!isLogin()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_change_exercise:
                Intent intent = new Intent(getContext(), ExerciseTypesActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_exercise_ai:
                // The AI button starts a random test directly instead of opening a list page.
                new TestTool(getContext()).startRandomTest();
                break;
            case R.id.btn_exercise_high:
                Intent intentHigh = new Intent(getContext(), HighExerciseListActivity.class);
                startActivity(intentHigh);
                break;
            case R.id.btn_exercise_simulation:
                Intent intentSimulation = new Intent(getContext(), SimulationExerciseListActivity.class);
                startActivity(intentSimulation);
                break;
            case R.id.btn_exercise_past:
                Intent intentPast = new Intent(getContext(), PastExerciseListActivity.class);
                startActivity(intentPast);
                break;
            case R.id.btn_error_set:
                Intent intentError = new Intent(getContext(), ExerciseWrongActivity.class);
                startActivity(intentError);
                break;
            case R.id.btn_exercise_collection:
                Intent intentCollection = new Intent(getContext(), ExerciseCollectActivity.class);
                startActivity(intentCollection);
                break;
            case R.id.btn_exercise_record:
                Intent intentRecord = new Intent(getContext(), ExerciseRecordActivity.class);
                startActivity(intentRecord);
                break;
            case R.id.btn_exercise_msg:
                Intent intentMessage = new Intent(getContext(), MessageActivity.class);
                startActivity(intentMessage);
                break;
        }
    }
}
