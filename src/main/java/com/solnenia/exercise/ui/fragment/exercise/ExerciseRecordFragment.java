/*
 * Shows a paged list of past exercise records, filtered by a type and an optional date range, and
 * opens a report when a row's child view is clicked. A load starts either from resetList (pull to
 * refresh or refreshView), which rewinds to page 1 and marks the next result as a replacement, or
 * from the adapter's load-more callback, which advances the page and appends. getData builds the
 * request from mCurrentPage, type and the listener's dates and hands it to the presenter. Its
 * success callback either replaces or appends rows and decides whether more pages exist, while
 * onError and empty responses step the page back.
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
import com.solnenia.commonutil.DateUtils;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ExerciseHistoryRequest;
import com.solnenia.exercise.net.response.ExerciseHistoryData;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.tool.TestTool;
import com.solnenia.exercise.ui.adapter.exercise.ExerciseRecordAdapter;
import com.solnenia.exercise.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Date;

public class ExerciseRecordFragment extends BaseFragment {

    @BindView(R.id.rv_exercise_record)
    RecyclerView rvExerciseRecord;

    @BindView(R.id.srl_exercise_record)
    SwipeRefreshLayout srlExerciseRecord;

    /**
     * Pages count from 1. resetList returns here before each reload, and a failed load takes
     * back the page it asked for.
     */
    private int mCurrentPage = 1;

    private ExercisePresenter exercisePresenter;

    private ExerciseRecordAdapter exerciseRecordAdapter;

    /**
     * Supplies the date range, which is read again on every request; when it is null, no date
     * fields are set.
     */
    private ExerciseRecordListener exerciseRecordListener;

    /**
     * Passed unchanged into each history request and into the report screen opened on a click.
     */
    private int type;

    /**
     * Set by resetList so that the next successful response carrying a list replaces the rows;
     * that response clears it, and while it is false responses append.
     */
    private boolean isRefresh = false;

    public static ExerciseRecordFragment newInstance(int type, ExerciseRecordListener listener) {
        ExerciseRecordFragment fragment = new ExerciseRecordFragment();
        fragment.type = type;
        fragment.exerciseRecordListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_record, container, false);
        // Binding has to happen here, because init in onViewCreated uses both bound views.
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

        exerciseRecordAdapter = new ExerciseRecordAdapter(new ArrayList<>());
        srlExerciseRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetList();
            }
        });
        srlExerciseRecord.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        rvExerciseRecord.setHasFixedSize(true);
        rvExerciseRecord.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Gives every row 16dp side margins and 8dp below, and gives only the first row 8dp above
        // as well, so the gaps between rows stay at 8dp instead of doubling.
        rvExerciseRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int v = DensityUtil.dip2px(getContext(), 8);
                int s = DensityUtil.dip2px(getContext(), 16);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(s, v, s, v);
                } else {
                    outRect.set(s, 0, s, v);
                }
            }
        });
        // The empty view is added to the list's parent and is shown while the adapter holds no
        // rows.
        exerciseRecordAdapter.setEmptyView(R.layout.view_common_no_data, (ViewGroup) rvExerciseRecord.getParent());
        exerciseRecordAdapter.openLoadAnimation();
        // Rows animate each time they scroll into view, not only the first time.
        exerciseRecordAdapter.isFirstOnly(false);
        exerciseRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ExerciseHistoryData.ExerciseHistorySimpleData data = exerciseRecordAdapter.getItem(position);
                // getItem can return null for a position outside the data, and in that case the
                // click is ignored.
                if (data == null) return;
                TestTool tool = new TestTool(getContext());
                tool.startTestReport(data.exam_id, data.exam_record_id, type);
            }
        });
        // Stops any running pull-to-refresh spinner, then advances the page before the request. A
        // failed response or onError steps the page back: a failed page 3 returns it to 2, so the
        // next load-more asks for page 3 again.
        exerciseRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (srlExerciseRecord.isRefreshing()) {
                    srlExerciseRecord.setRefreshing(false);
                }
                mCurrentPage++;
                getData();
            }
        }, rvExerciseRecord);

        rvExerciseRecord.setAdapter(exerciseRecordAdapter);

    }

    private void resetList() {
        // Without a login no request is made and the current rows stay; only the spinner is
        // stopped.
        if (UserInfoManager.getInstance().isLogin()) {
            if (srlExerciseRecord.isRefreshing()) {
                srlExerciseRecord.setRefreshing(false);
            }
            // isRefresh and page 1 must be set before getData reads mCurrentPage and before the
            // response arrives.
            isRefresh = true;
            mCurrentPage = 1;
            getData();
        } else {
            srlExerciseRecord.setRefreshing(false);
        }
    }

    @Override
    protected void refreshView() {
        resetList();
    }

    private void getData() {
        // Each showLoading is matched by hideLoading, either in the success callback or in
        // onError.
        showLoading();
        ExerciseHistoryRequest request = new ExerciseHistoryRequest();
        request.page = mCurrentPage;
        request.type = type;
        // Without a listener the date fields keep the request object's own defaults.
        if (exerciseRecordListener != null) {
            if (exerciseRecordListener.getEndDate() != null) {
                // Dates are sent as day strings in the form yyyy-MM-dd, and a null date is sent as
                // an empty string.
                request.time_end = DateUtils.getDateStr(exerciseRecordListener.getEndDate(), "yyyy-MM-dd");
            } else {
                request.time_end = "";
            }
            if (exerciseRecordListener.getStartDate() != null) {
                request.time_start = DateUtils.getDateStr(exerciseRecordListener.getStartDate(), "yyyy-MM-dd");
            } else {
                request.time_start = "";
            }
        }
        exercisePresenter.exerciseHistory(request, new HandleErrorObserver<BaseResponse<ExerciseHistoryData>>() {
            @Override
            public void onSuccess(BaseResponse<ExerciseHistoryData> response) {
                hideLoading();

                ExerciseHistoryData data = response.getData();

                // A response without data, or with a null list, counts as a failed page: the
                // load-more footer shows failure and the page goes back by one, as in the
                // load-more callback.
                if (data == null) {
                    exerciseRecordAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }

                ArrayList<ExerciseHistoryData.ExerciseHistorySimpleData> list = data.list;
                if (list == null) {
                    exerciseRecordAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }
                // A refresh replaces all rows with page 1 and clears the flag; any other success
                // appends the rows.
                if (!isRefresh) {
                    exerciseRecordAdapter.addData(list);
                } else {
                    isRefresh = false;
                    exerciseRecordAdapter.setNewData(list);
                }
                // A page with fewer than 12 rows is taken as the last one, and load-more stops. A
                // page of exactly 12 leaves load-more on, so a final full page costs one more
                // request.
                if (list.size() < 12) {
                    exerciseRecordAdapter.loadMoreEnd();
                } else {
                    exerciseRecordAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        hideLoading();
        if (exerciseRecordAdapter != null) {
            exerciseRecordAdapter.loadMoreFail();
            mCurrentPage--;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (srlExerciseRecord != null) {
            srlExerciseRecord.setRefreshing(false);
        }
    }

    /**
     * Both dates are read on each request, so a change takes effect on the next load.
     */
    public interface ExerciseRecordListener {
        Date getStartDate();

        Date getEndDate();
    }
}
