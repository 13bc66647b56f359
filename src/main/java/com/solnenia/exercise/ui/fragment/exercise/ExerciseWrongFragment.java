/*
 * Shows a paged, pull-to-refresh list of the user's error collections for one type, fetched
 * through ExercisePresenter.myErrorCollections. A swipe or refreshView goes to resetList, which,
 * when logged in, sets page 1 and the isRefresh flag before calling getData; reaching the list end
 * raises mCurrentPage and calls getData. getData sends mCurrentPage and type, and the success
 * callback either replaces or appends the adapter data and decides whether more pages remain. The
 * null-data, null-list and onError paths call loadMoreFail and lower mCurrentPage by one.
 */
package com.solnenia.exercise.ui.fragment.exercise;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.MyErrorCollectionsRequest;
import com.solnenia.exercise.net.response.MyErrorCollectionsData;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.ui.adapter.exercise.ExerciseWrongAdapter;
import com.solnenia.exercise.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class ExerciseWrongFragment extends BaseFragment {

    @BindView(R.id.rv_exercise_wrong)
    RecyclerView rvExerciseWrong;
    @BindView(R.id.srl_exercise_wrong)
    SwipeRefreshLayout srlExerciseWrong;

    private ExerciseWrongAdapter exerciseWrongAdapter;
    private ExercisePresenter exercisePresenter;
    /**
     * Set only by newInstance and sent unchanged as request.type on every request.
     */
    private int type;
    private int mCurrentPage = 1;
    /**
     * True from resetList until a success with a non-null list, telling onSuccess to replace the
     * list instead of appending; a response with null data or a null list leaves it set.
     */
    private boolean isRefresh = false;

    public static ExerciseWrongFragment newInstance(int type) {
        ExerciseWrongFragment exerciseWrongFragment = new ExerciseWrongFragment();

        exerciseWrongFragment.type = type;

        return exerciseWrongFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_wrong, container, false);
        // Binding here fills the @BindView fields before onViewCreated runs init, which uses them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void init() {
        exercisePresenter = new ExercisePresenter(this, getContext());
        exerciseWrongAdapter = new ExerciseWrongAdapter(new ArrayList<>());

        srlExerciseWrong.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetList();
            }
        });
        srlExerciseWrong.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        rvExerciseWrong.setHasFixedSize(true);
        rvExerciseWrong.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvExerciseWrong.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets 16dp left and right and 8dp below; only position 0 also gets 8dp
                // above, so the list opens with the same gap that separates items.
                int topRectHeight = DensityUtil.dip2px(getContext(), 8);
                int normalRectHeight = 0;
                int normalLeftRight = DensityUtil.dip2px(getContext(), 16);

                if(parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(normalLeftRight, topRectHeight, normalLeftRight, topRectHeight);
                } else {
                    outRect.set(normalLeftRight, normalRectHeight, normalLeftRight, topRectHeight);
                }
            }
        });
        exerciseWrongAdapter.setEmptyView(R.layout.view_wrong_no_data, (ViewGroup) rvExerciseWrong.getParent());
        exerciseWrongAdapter.openLoadAnimation();
        exerciseWrongAdapter.isFirstOnly(false);
        exerciseWrongAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (srlExerciseWrong.isRefreshing()) {
                    srlExerciseWrong.setRefreshing(false);
                }

                // The page number advances before getData copies it into the request, and a
                // failed request takes it back.
                mCurrentPage++;

                getData();
            }
        }, rvExerciseWrong);
        rvExerciseWrong.setAdapter(exerciseWrongAdapter);
    }

    /**
     * Only stops the pull spinner unless logged in, so the list and page number keep their
     * current state.
     */
    private void resetList() {
        if(UserInfoManager.getInstance().isLogin()) {
            if(srlExerciseWrong.isRefreshing()) {
                srlExerciseWrong.setRefreshing(false);
            }
            // isRefresh makes the next successful response replace the adapter's data, and page 1
            // restarts paging from the top.
            isRefresh = true;
            mCurrentPage = 1;

            getData();
        } else {
            srlExerciseWrong.setRefreshing(false);
        }
    }

    @Override
    protected void refreshView() {
        // Takes the same path as a swipe, so when logged out it does nothing but stop the spinner.
        resetList();
    }

    private void getData() {
        // The spinner is stopped by hideLoading, which both the success callback and onError call.
        showLoading();

        MyErrorCollectionsRequest request = new MyErrorCollectionsRequest();
        request.page = mCurrentPage;
        request.type = type;

        exercisePresenter.myErrorCollections(request, new HandleErrorObserver<BaseResponse<MyErrorCollectionsData>>() {
            @Override
            public void onSuccess(BaseResponse<MyErrorCollectionsData> response) {
                hideLoading();

                MyErrorCollectionsData data = response.getData();

                // A missing body counts as a failed page: load-more shows its failure state and
                // the page number steps back, so a retry requests the same page.
                if(data == null) {
                    exerciseWrongAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }

                ArrayList<MyErrorCollectionsData.MyErrorCollectionsSimpleData> list = data.list;
                if(list == null) {
                    exerciseWrongAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }

                // After a reset the list replaces all rows; otherwise it is appended below the
                // rows already loaded.
                if(!isRefresh) {
                    exerciseWrongAdapter.addData(list);
                } else {
                    isRefresh = false;
                    exerciseWrongAdapter.setNewData(list);
                }

                // A page shorter than 12 items is taken as the last: for example 12 items call
                // loadMoreComplete and the next scroll asks for the following page, while 5 items
                // call loadMoreEnd, marking the list as finished.
                if(list.size() < 12) {
                    exerciseWrongAdapter.loadMoreEnd();
                } else {
                    exerciseWrongAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onError(int code, String errorMsg) {
        super.onError(code, errorMsg);

        hideLoading();

        // The adapter is null only before init has run, and then there is no paging state to roll
        // back.
        if(exerciseWrongAdapter != null) {
            exerciseWrongAdapter.loadMoreFail();
            mCurrentPage--;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

        // Also stops the pull spinner whenever BaseFragment's loading indicator is hidden; the
        // null check covers calls while the view is not bound.
        if(srlExerciseWrong != null) {
            srlExerciseWrong.setRefreshing(false);
        }
    }
}
