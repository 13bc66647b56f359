/*
 * Shows the user's collected questions as a paged, pull-to-refresh list and opens a collect test
 * from a tapped row. It keeps its own ExerciseCollectAdapter, created empty in initView, and loads
 * pages through ExercisePresenter.myCollections, sending only a page number. onResume and a pull
 * both call resetList to reload page 1, and scrolling to the end adds a page. getData's reply
 * either replaces or appends rows depending on isRefresh. A failed load, whether it is a reply
 * with no data or a call to onError, steps the page number back.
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
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.MyCollectionsRequest;
import com.solnenia.exercise.net.response.MyCollectionsData;
import com.solnenia.exercise.net.response.TestCollectData;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.tool.TestTool;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;
import com.solnenia.exercise.ui.adapter.exercise.ExerciseCollectAdapter;

import java.util.ArrayList;

public class ExerciseCollectActivity extends BaseToolBarActivity {
    @BindView(R.id.rv_exercise_collect)
    RecyclerView rvExerciseCollect;
    @BindView(R.id.srl_exercise_collect)
    SwipeRefreshLayout srlExerciseCollect;

    private ExercisePresenter exercisePresenter;

    /**
     * Pages start at 1. resetList sets this back to 1, and each load-more raises it before its
     * request.
     */
    private int mCurrentPage = 1;//当前页
    private ExerciseCollectAdapter exerciseCollectAdapter;

    /**
     * Set by resetList and cleared by the next successful reply, which then uses setNewData
     * instead of addData. A reply with no data or no list returns early and leaves the flag set
     * for the retry.
     */
    private boolean isRefresh = false;//设置已开启

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_collect);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolBarTitle("收藏本");
        exercisePresenter = new ExercisePresenter(ExerciseCollectActivity.this, ExerciseCollectActivity.this);
        // Starts with an empty list so that the empty view and listeners can be attached before
        // any page arrives.
        exerciseCollectAdapter = new ExerciseCollectAdapter(new ArrayList<TestCollectData>());

        srlExerciseCollect.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetList();
            }
        });
        srlExerciseCollect.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);//颜色变化

        rvExerciseCollect.setHasFixedSize(true);
        rvExerciseCollect.setLayoutManager(new LinearLayoutManager(ExerciseCollectActivity.this, LinearLayoutManager.VERTICAL, false));
        rvExerciseCollect.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row gets 16dp on both sides and 8dp below. Only position 0 also gets 8dp
                // on top, which keeps an 8dp gap between rows.
                int padding_s = DensityUtil.dip2px(mContext, 8);
                int padding_n = DensityUtil.dip2px(mContext, 16);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(padding_n, padding_s, padding_n, padding_s);
                } else {
                    outRect.set(padding_n, 0, padding_n, padding_s);
                }
            }
        });

        // The empty view goes into the RecyclerView's parent and shows while the adapter holds no
        // rows.
        exerciseCollectAdapter.setEmptyView(R.layout.view_collection_no_data, (ViewGroup) rvExerciseCollect.getParent());
        exerciseCollectAdapter.openLoadAnimation();
        exerciseCollectAdapter.isFirstOnly(false);//动画重复执行
        exerciseCollectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Hides the pull spinner before paging, then advances the page before the request
                // is sent. A failed load takes the page back.
                if (srlExerciseCollect.isRefreshing()) {
                    srlExerciseCollect.setRefreshing(false);
                }
                mCurrentPage++;
                getData();
            }
        }, rvExerciseCollect);
        rvExerciseCollect.setAdapter(exerciseCollectAdapter);

        exerciseCollectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the test a separate list holding every loaded row, together with the
                // tapped position, so later changes to the adapter's own list do not alter it.
                ArrayList<TestCollectData> exerciseCollectDataArrayList = new ArrayList<>();
                if (exerciseCollectAdapter != null && exerciseCollectAdapter.getData() != null) {
                    exerciseCollectDataArrayList.addAll(exerciseCollectAdapter.getData());
                    TestTool testTool = new TestTool(mContext);
                    testTool.startCollectTest(exerciseCollectDataArrayList, position);
                }

            }
        });
    }

    private void resetList() {
        // For a logged-out user, only the pull spinner is stopped and no request is sent.
        if (UserInfoManager.getInstance().isLogin()) {
            if (srlExerciseCollect.isRefreshing()) {
                srlExerciseCollect.setRefreshing(false);
            }
            // isRefresh and page 1 are set before getData so that the reply replaces the old rows
            // instead of being appended after them.
            isRefresh = true;
            mCurrentPage = 1;
            getData();
        } else {
            srlExerciseCollect.setRefreshing(false);
        }
    }

    private void getData() {
        // hideLoading, called on success and in onError, ends this loading state and also stops
        // the pull spinner.
        showLoading();
        MyCollectionsRequest myCollectionsRequest = new MyCollectionsRequest();
        myCollectionsRequest.page = mCurrentPage;
        exercisePresenter.myCollections(myCollectionsRequest, new HandleErrorObserver<BaseResponse<MyCollectionsData>>() {
            @Override
            public void onSuccess(BaseResponse<MyCollectionsData> myCollectionsDataBaseResponse) {
                hideLoading();
                MyCollectionsData myCollectionsData = myCollectionsDataBaseResponse.getData();
                // A reply with no data or no list is handled like a failed load: load-more is
                // marked failed and the page goes back. For example, a failed page 2 leaves
                // mCurrentPage at 1, so the next load-more asks for page 2 again.
                if (myCollectionsData == null) {
                    exerciseCollectAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }
                ArrayList<TestCollectData> tmpList = myCollectionsData.list;
                if (tmpList == null) {
                    exerciseCollectAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }
                if (!isRefresh) {
                    exerciseCollectAdapter.addData(tmpList);
                } else {
                    isRefresh = false;
                    exerciseCollectAdapter.setNewData(tmpList);
                }
                // Fewer than 12 rows marks the last page and stops load-more. 12 or more rows let
                // the next scroll to the end request another page. For example, 12 rows and then 7
                // rows stops paging after page 2.
                if (tmpList.size() < 12) {
                    exerciseCollectAdapter.loadMoreEnd();
                } else {
                    exerciseCollectAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads page 1 each time the screen comes back to the front, which also makes the first
        // load after onCreate.
        super.onResume();
        resetList();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        hideLoading();
        if (exerciseCollectAdapter != null) {
            exerciseCollectAdapter.loadMoreFail();
            mCurrentPage--;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (srlExerciseCollect != null) {
            srlExerciseCollect.setRefreshing(false);
        }
    }
}
