/*
 * Shows the logged-in user's messages as a paged list with pull-to-refresh and load-more. onResume
 * and a swipe call resetList, which goes back to page 1 and sets isRefresh so that the next
 * successful response replaces the list. Load-more increments the page and appends what comes
 * back. getData sends the current page through MessagePresenter. A null payload, a null list or an
 * onError call marks load-more as failed and steps the page back. A page with fewer than 12 items
 * ends load-more.
 */
package com.solnenia.exercise.ui.activity.me;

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
import com.solnenia.exercise.net.request.MessagesRequest;
import com.solnenia.exercise.net.response.MessagesData;
import com.solnenia.exercise.presenter.MessagePresenter;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;
import com.solnenia.exercise.ui.adapter.me.MessageAdapter;

import java.util.ArrayList;

public class MessageActivity extends BaseToolBarActivity {

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;

    @BindView(R.id.srl_message)
    SwipeRefreshLayout srlMessage;
    private MessageAdapter messageAdapter;
    private MessagePresenter messagePresenter;
    /**
     * 1-based page sent to the server. Load-more advances it, a failed load takes it back, and
     * resetList() sets it back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Set by resetList and cleared by the first successful list response; it decides whether that
     * response replaces the adapter's data or appends to it.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolBarTitle("我的消息");
        messagePresenter = new MessagePresenter(this, this);
        messageAdapter = new MessageAdapter(new ArrayList<>());
        srlMessage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetList();
            }
        });
        srlMessage.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);

        rvMessage.setHasFixedSize(true);
        rvMessage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rvMessage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Converted from dp on every call: an 8dp vertical gap and 16dp side margins.
                int verticalSpace = DensityUtil.dip2px(mContext, 8);
                int horizontalSpace = DensityUtil.dip2px(mContext, 16);
                // Only the first item gets a top gap, and every item gets a gap below it, so
                // neighbouring items are separated by one 8dp gap and not by two.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace);
                } else {
                    outRect.set(horizontalSpace, 0, horizontalSpace, verticalSpace);
                }
            }
        });

        // The empty view is placed in the RecyclerView's parent, and the adapter shows it while it
        // holds no items.
        messageAdapter.setEmptyView(R.layout.view_message_no_data, (ViewGroup) rvMessage.getParent());
        messageAdapter.openLoadAnimation();
        // With false, the load animation plays each time an item scrolls into view, not only the
        // first time.
        messageAdapter.isFirstOnly(false);
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops the pull-to-refresh spinner so that it and the load-more footer do not
                // both show at once.
                if (srlMessage.isRefreshing()) {
                    srlMessage.setRefreshing(false);
                }
                // The page is advanced before the request is sent; each failure path decrements
                // it, so a failed page 3 leaves the page at 2 and the next load-more asks for page
                // 3 again.
                mCurrentPage++;
                getData();
            }
        }, rvMessage);

        rvMessage.setAdapter(messageAdapter);
    }

    private void resetList() {
        // When logged out, only the spinner is stopped, and the list keeps whatever it showed
        // before.
        if(UserInfoManager.getInstance().isLogin()) {
            if (srlMessage.isRefreshing()) {
                srlMessage.setRefreshing(false);
            }
            isRefresh = true;
            // Page 1 together with isRefresh true makes the response replace the list instead of
            // being appended.
            mCurrentPage = 1;
            getData();
        } else {
            srlMessage.setRefreshing(false);
        }
    }


    private void getData() {
        // The overridden hideLoading also stops the swipe spinner, so every path below that calls
        // it ends both indicators.
        showLoading();
        MessagesRequest request = new MessagesRequest();
        request.page = mCurrentPage;
        messagePresenter.messages(request, new HandleErrorObserver<BaseResponse<MessagesData>>() {
            @Override
            public void onSuccess(BaseResponse<MessagesData> response) {
                hideLoading();
                MessagesData data = response.getData();
                // A response without data counts as a failed load: the footer shows a retry state
                // and the page is rolled back.
                if (data == null) {
                    messageAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }

                ArrayList<MessagesData.MessageInfo> list = data.list;
                if (list == null) {
                    messageAdapter.loadMoreFail();
                    mCurrentPage--;
                    return;
                }
                // An appended page keeps the earlier items; after a refresh, setNewData discards
                // them and isRefresh is cleared so that later pages append.
                if (!isRefresh) {
                    messageAdapter.addData(list);
                } else {
                    isRefresh = false;
                    messageAdapter.setNewData(list);
                }

                // 12 acts as the page size: a page of 7 ends load-more for good, while a full page
                // of 12 lets another request follow.
                if(list.size() < 12) {
                    messageAdapter.loadMoreEnd();
                }else {
                    messageAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so the list is
        // reloaded from page 1 each time.
        resetList();
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        hideLoading();
        // Same handling as the null-data paths: the footer switches to its failed state and the
        // page steps back by one.
        if (messageAdapter != null) {
            messageAdapter.loadMoreFail();
            mCurrentPage--;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // srlMessage stays null until ButterKnife.bind runs in onCreate, hence the check.
        if (srlMessage != null) {
            srlMessage.setRefreshing(false);
        }
    }
}
