/*
 * Shows a paged, pull-to-refresh list of news items for one category, which the parent sets
 * through setTypeData. Swipe refresh and setTypeData both go through resetList, which restarts at
 * page 1 and marks the next result to replace the list. The adapter's load-more callback advances
 * the page and appends instead. getData sends the request for the current page and category, and
 * its success handler and onError keep mCurrentPage in step with the adapter's load-more state.
 */
package com.solnenia.exercise.ui.fragment.news;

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
import com.solnenia.exercise.net.request.NewsRequest;
import com.solnenia.exercise.net.response.NewsData;
import com.solnenia.exercise.net.response.NewsTypesData;
import com.solnenia.exercise.presenter.NewsPresenter;
import com.solnenia.exercise.ui.adapter.news.NewsAdapter;
import com.solnenia.exercise.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 某个分类下的资讯列表
 */
public class NewsListFragment extends BaseFragment {
    @BindView(R.id.rv_news_record)
    RecyclerView rvNewsRecord;
    @BindView(R.id.srl_news_record)
    SwipeRefreshLayout srlNewsRecord;
    /**
     * Pages start at 1. resetList returns to 1 and load-more increments before requesting; a
     * failed load decrements it again.
     */
    private int mCurrentPage = 1;

    /**
     * True from resetList until the next successful response that has a list; that response then
     * replaces the rows instead of appending.
     */
    private boolean isRefresh = false;
    private NewsPresenter newsPresenter;
    private NewsAdapter newsAdapter;
    /**
     * The category being shown. When it is null, getData makes no request and empties the list.
     */
    private NewsTypesData.NewsTypesSimpleData newsTypesSimpleData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        newsPresenter = new NewsPresenter(this, getContext());
        newsAdapter = new NewsAdapter(new ArrayList<>());
        srlNewsRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetList();
            }
        });
        srlNewsRecord.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        rvNewsRecord.setHasFixedSize(true);
        rvNewsRecord.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Leaves no space above the first row and puts a gap from DensityUtil.dip2px(getContext(),
        // 8) above every other row.
        rvNewsRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int gap = DensityUtil.dip2px(getContext(), 8);
                int childPosition = parent.getChildAdapterPosition(view);
                if (childPosition == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, gap, 0,0);
                }
            }
        });
        newsAdapter.setEmptyView(R.layout.view_common_no_data, (ViewGroup) rvNewsRecord.getParent());
        newsAdapter.openLoadAnimation();
        // isFirstOnly(false) plays the load animation each time a row appears, not only the first
        // time.
        newsAdapter.isFirstOnly(false);
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more stops any refresh spinner. isRefresh is left false, so the next page
                // is appended.
                if (srlNewsRecord.isRefreshing()) {
                    srlNewsRecord.setRefreshing(false);
                }
                mCurrentPage++;
                getData();
            }
        }, rvNewsRecord);
        rvNewsRecord.setAdapter(newsAdapter);
    }

    public void resetList() {
        // With no logged-in user, a refresh only stops the spinner; no request is made and the
        // current rows stay.
        if (!UserInfoManager.getInstance().isLogin()) {
            srlNewsRecord.setRefreshing(false);
            return;
        }
        if (srlNewsRecord.isRefreshing()) {
            srlNewsRecord.setRefreshing(false);
        }
        // Both values are set before the request, so its response replaces the list starting from
        // page 1.
        isRefresh = true;
        mCurrentPage = 1;
        getData();
    }

    public void setTypeData(NewsTypesData.NewsTypesSimpleData newsTypesSimpleData) {
        this.newsTypesSimpleData = newsTypesSimpleData;
        resetList();
    }

    public NewsTypesData.NewsTypesSimpleData getTypesData() {
        return newsTypesSimpleData;
    }


    private void getData() {
        // With no category the list is emptied and nothing is loaded, which is how
        // setTypeData(null) clears it.
        if (newsTypesSimpleData == null) {
            newsAdapter.setNewData(new ArrayList<>());
            return;
        }
        showLoading();
        NewsRequest request = new NewsRequest();
        // Example: after a reset the page is 1, and two load-mores request pages 2 and 3.
        request.page = mCurrentPage;
        request.type = newsTypesSimpleData.id;
        newsPresenter.news(request, new HandleErrorObserver<BaseResponse<NewsData>>() {
            @Override
            public void onSuccess(BaseResponse<NewsData> value) {
                hideLoading();
                NewsData newsData = value.getData();
                // A response without data or without a list counts as a failed page. Load-more
                // shows its failure state and the page is stepped back, so the next attempt asks
                // for the same page.
                if (newsData == null) {
                    newsAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }
                ArrayList<NewsData.NewsSimpleData> list = newsData.list;
                if (list == null) {
                    newsAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }
                if (!isRefresh) {
                    newsAdapter.addData(list);
                } else {
                    isRefresh = false;
                    newsAdapter.setNewData(list);
                }
                // Fewer than 12 rows ends paging; 12 or more keeps load-more active. Example: 12
                // rows call loadMoreComplete, 7 rows call loadMoreEnd.
                if (list.size() < 12) {
                    newsAdapter.loadMoreEnd();
                } else {
                    newsAdapter.loadMoreComplete();
                }
            }

        });
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        hideLoading();
        if (null != newsAdapter) {
            newsAdapter.loadMoreFail();
            mCurrentPage--;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // srlNewsRecord is null until the view is bound, so this can run before then without
        // failing.
        if (null != srlNewsRecord) srlNewsRecord.setRefreshing(false);
    }
}
