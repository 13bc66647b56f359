/*
 * Finds a NewsListFragment's RecyclerView and SwipeRefreshLayout and puts them into its fields,
 * then clears them on unbind. A missing or mistyped id makes the lookup throw an exception naming
 * the field. A second unbind throws because target was already cleared.
 */
package com.solnenia.exercise.ui.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.rvNewsRecord = Utils.findRequiredViewAsType(source, R.id.rv_news_record, "field 'rvNewsRecord'", RecyclerView.class);
    target.srlNewsRecord = Utils.findRequiredViewAsType(source, R.id.srl_news_record, "field 'srlNewsRecord'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsRecord = null;
    target.srlNewsRecord = null;
  }
}
