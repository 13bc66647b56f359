/*
 * Finds the two container views of a NewsFragment layout and puts them into its fields, then
 * clears them on unbind. A lookup throws an exception naming the field if its id is missing or has
 * another type.
 */
package com.solnenia.exercise.ui.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.exercise.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.conNewsType = Utils.findRequiredViewAsType(source, R.id.con_news_type, "field 'conNewsType'", LinearLayout.class);
    target.conNewsContext = Utils.findRequiredViewAsType(source, R.id.con_news_context, "field 'conNewsContext'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // target was nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conNewsType = null;
    target.conNewsContext = null;
  }
}
