/*
 * Shows a paged, pull-to-refresh list of exercises for one type. Subclasses pick the type through
 * getType and supply the row adapter through getAdapter. onCreate binds the views, registers with
 * EventBus and wires up the list. onResume, a pull and each TestStatusRefreshEvent all call
 * resetList to load page 1, while scrolling to the end loads the next page. Every request goes
 * through getData, whose success path replaces or appends rows depending on isRefresh, and whose
 * failure paths undo the page step. Tapping a row child either starts a test or opens a report.
 */
package com.solnenia.exercise.ui.activity.exercise;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.TestStatusRefreshEvent;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ExerciseListRequest;
import com.solnenia.exercise.net.response.ExerciseListData;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.tool.TestTool;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseExerciseListActivity extends BaseToolBarActivity {
    @BindView(R.id.rv_lexercise_list)
    RecyclerView rvLexerciseList;
    @BindView(R.id.sr_lexercise_list)
    SwipeRefreshLayout srLexerciseList;

    private ExercisePresenter exercisePresenter;

    /**
     * Page numbers start at 1. A refresh resets this to 1, and each load-more adds 1 before its
     * request. A failed load takes the 1 back, so the retry asks for the same page again (page 1
     * after a failed refresh, which then still replaces the rows).
     */
    private int mCurrentPage = 1;//当前页
    /**
     * Set by resetList and cleared by the next successful response, which then calls setNewData
     * instead of addData. A response with no data or no list returns before this point, so the
     * flag stays set for the retry.
     */
    private boolean isRefresh = false;//设置已开启

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_list);
        ButterKnife.bind(BaseExerciseListActivity.this);
        // Registered here and unregistered in onDestroy, so posted TestStatusRefreshEvents reach
        // onTestStatusRefreshEvent while the activity exists.
        EventBus.getDefault().register(BaseExerciseListActivity.this);
        initView();
    }

    private void initView() {
        exercisePresenter = new ExercisePresenter(BaseExerciseListActivity.this, BaseExerciseListActivity.this);

        srLexerciseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetList();
            }
        });
        srLexerciseList.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);//颜色变化

        rvLexerciseList.setHasFixedSize(true);
        rvLexerciseList.setLayoutManager(new LinearLayoutManager(BaseExerciseListActivity.this, LinearLayoutManager.VERTICAL, false));
        rvLexerciseList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row gets 16dp on the left and right and 8dp below. Only position 0 also
                // gets 8dp above, so the gap between rows stays 8dp instead of doubling to 16dp.
                int padding_s = DensityUtil.dip2px(mContext, 8);
                int padding_n = DensityUtil.dip2px(mContext, 16);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(padding_n, padding_s, padding_n, padding_s);
                } else {
                    outRect.set(padding_n, 0, padding_n, padding_s);
                }
            }
        });

        // getAdapter is called for each setup step here and again in later callbacks, so a
        // subclass must return the same adapter instance every time, or the empty view and
        // listeners set here are lost. The empty view is placed in the RecyclerView's parent and
        // shows while the adapter has no rows.
        getAdapter().setEmptyView(R.layout.view_common_no_data, (ViewGroup) rvLexerciseList.getParent());
        getAdapter().openLoadAnimation();
        getAdapter().isFirstOnly(false);//动画重复执行
        getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more can fire while a pull is still spinning, so the spinner is stopped
                // first and both loading indicators are not shown at once.
                if (srLexerciseList.isRefreshing()) {
                    srLexerciseList.setRefreshing(false);
                }
                mCurrentPage++;
                getData();
            }
        }, rvLexerciseList);
        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the loaded rows, and the tap is then
                // ignored.
                ExerciseListData.ExerciseListSimpleData data = getAdapter().getItem(position);
                if (data == null) {
                    return;
                }

                TestTool testTool = new TestTool(mContext);

                // Status 4 and status 0 both go to checkNormalTest with this list's type and the
                // row id. Any other status, for example 1, opens the report using the row id, its
                // exam_record_id and the type.
                if (data.last_record_status == 4) {//重新练习
                    testTool.checkNormalTest(getType(), data.id);
                } else if (data.last_record_status == 0) {//未练习
                    testTool.checkNormalTest(getType(), data.id);
                } else {//查看报告
                    testTool.startTestReport(data.id, data.exam_record_id, getType());
                }
            }
        });
        rvLexerciseList.setAdapter(getAdapter());
    }

    private void resetList() {
        // Only stops the pull spinner when the user is logged out, so onResume, pull-to-refresh and
        // status events send no request in that state.
        if (UserInfoManager.getInstance().isLogin()) {
            if (srLexerciseList.isRefreshing()) {
                srLexerciseList.setRefreshing(false);
            }
            // isRefresh and page 1 are set before getData so that the reply replaces the old rows
            // instead of being appended after them.
            isRefresh = true;
            mCurrentPage = 1;
            getData();
        } else {
            srLexerciseList.setRefreshing(false);
        }
    }

    private void getData() {
        // hideLoading, called on the success path and in onError, ends this loading state and also
        // stops the pull spinner.
        showLoading();
        final ExerciseListRequest exerciseListRequest = new ExerciseListRequest();
        exerciseListRequest.page = mCurrentPage;
        exerciseListRequest.type = getType();
        exercisePresenter.exerciseList(exerciseListRequest, new HandleErrorObserver<BaseResponse<ExerciseListData>>() {
            @Override
            public void onSuccess(BaseResponse<ExerciseListData> exerciseListDataBaseResponse) {
                hideLoading();

                ExerciseListData exerciseListData = exerciseListDataBaseResponse.getData();
                // A reply without data, or with data but no list, is handled like a failed load:
                // the adapter's load-more is marked failed, and the page number is stepped back.
                // For example, a failed page 3 leaves mCurrentPage at 2.
                if (exerciseListData == null) {
                    getAdapter().loadMoreFail();
                    mCurrentPage--;
                    return;
                }

                ArrayList<ExerciseListData.ExerciseListSimpleData> tmpList = exerciseListData.list;
                if (tmpList == null) {
                    getAdapter().loadMoreFail();
                    mCurrentPage--;
                    return;
                }

                if (!isRefresh) {
                    getAdapter().addData(tmpList);
                } else {
                    isRefresh = false;
                    getAdapter().setNewData(tmpList);
                }

                // A page with fewer than 12 rows is taken as the last one, and loadMoreEnd stops
                // further load-more calls. A page with 12 or more rows calls loadMoreComplete, so
                // the next scroll to the end asks for another page. For example, 12 rows on page 1
                // and then 5 on page 2 ends paging after page 2.
                if (tmpList.size() < 12) {
                    getAdapter().loadMoreEnd();
                } else {
                    getAdapter().loadMoreComplete();
                }
            }
        });
    }

    public abstract int getType();

    public abstract BaseQuickAdapter<ExerciseListData.ExerciseListSimpleData, BaseViewHolder> getAdapter();

    /**
     * Runs on the main thread, so it can touch the views directly. It reloads page 1 just as a
     * pull does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestStatusRefreshEvent(TestStatusRefreshEvent refreshEvent) {
        resetList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetList();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        hideLoading();
        if (getAdapter() != null) {
            getAdapter().loadMoreFail();
            mCurrentPage--;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (srLexerciseList != null) {
            srLexerciseList.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops event delivery to the destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(BaseExerciseListActivity.this);
    }
}
