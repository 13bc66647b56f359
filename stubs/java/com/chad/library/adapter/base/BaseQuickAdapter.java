/*
 * Unlike the library, which creates holders of the subclass's own holder type K, this stub always
 * makes a plain BaseViewHolder and casts it, so K must be BaseViewHolder itself.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x, which cannot be had here: a RecyclerView
 * adapter that binds one layout per item through convert, reports clicks on the children named
 * with addOnClickListener, shows an empty view while there is no data, and asks for the next page
 * when its footer comes into view (loadMoreComplete arms it again, loadMoreEnd stops it until
 * the next setNewData, loadMoreFail lets a tap on the footer retry).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_LOAD_MORE = 2;
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_FAIL = 2;
    private static final int STATE_END = 3;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private int mEmptyLayoutResId;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private int mLoadMoreState = STATE_IDLE;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /**
     * The parent argument is ignored; only the layout id is kept and inflated later as the only
     * row.
     */
    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup parent) {
        mEmptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    /**
     * Empty here, so items never animate in, unlike the library, where this turns on item load
     * animations.
     */
    public void openLoadAnimation() {
    }

    public void closeLoadAnimation() {
    }

    /**
     * Ignored in this stub; the library uses it to choose whether animations play only on first
     * display.
     */
    public void isFirstOnly(boolean firstOnly) {
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreState = STATE_IDLE;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        mLoadMoreState = STATE_IDLE;
        notifyDataSetChanged();
    }

    /**
     * Here the footer simply disappears, whereas the library by default keeps a footer telling the
     * user there is no more data.
     */
    public void loadMoreEnd() {
        mLoadMoreState = STATE_END;
        notifyDataSetChanged();
    }

    public void loadMoreFail() {
        mLoadMoreState = STATE_FAIL;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreListener != null) {
            mLoadMoreState = STATE_IDLE;
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return mLoadMoreListener != null && !mData.isEmpty() && mLoadMoreState != STATE_END;
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return mEmptyLayoutResId != 0 ? 1 : 0;
        }
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return TYPE_EMPTY;
        }
        return position < mData.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_EMPTY) {
            view = LayoutInflater.from(mContext).inflate(mEmptyLayoutResId, parent, false);
        } else if (viewType == TYPE_LOAD_MORE) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreState == STATE_FAIL) {
                        requestLoadMore();
                    }
                }
            });
            view = footer;
        } else {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_ITEM) {
            convert(holder, mData.get(position));
        } else if (type == TYPE_LOAD_MORE) {
            ((TextView) holder.itemView).setText(mLoadMoreState == STATE_FAIL ? "加载失败,点击重试" : "正在加载…");
            if (mLoadMoreState == STATE_IDLE) {
                requestLoadMore();
            }
        }
    }

    private void requestLoadMore() {
        mLoadMoreState = STATE_LOADING;
        // Asked for after the current layout pass, never inside a bind or a setter.
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreListener != null && mLoadMoreState == STATE_LOADING) {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            }
        };
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
