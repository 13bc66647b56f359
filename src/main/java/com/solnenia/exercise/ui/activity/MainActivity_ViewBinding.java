/*
 * Wires MainActivity's pager and three bottom bar items from a root view and routes clicks on the
 * three items to onViewClicked. unbind reverses both steps.
 */
package com.solnenia.exercise.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.commonView.MainBottomBarItemView;
import com.solnenia.commonView.NoScrollViewPager;
import com.solnenia.exercise.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View exerciseView;

  private View meView;

  private View newsView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's Utils fails at bind time with an exception naming the field when the id is
    // missing or the view has the wrong type.
    target.nsvpMainFragment = Utils.findRequiredViewAsType(source, R.id.nsvp_main_fragment, "field 'nsvpMainFragment'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.mbbv_exercise, "field 'mbbvExercise' and method 'onViewClicked'");
    target.mbbvExercise = Utils.castView(view, R.id.mbbv_exercise, "field 'mbbvExercise'", MainBottomBarItemView.class);
    exerciseView = view;
    // All three items share one listener body. Each passes the clicked view, and onViewClicked
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mbbv_me, "field 'mbbvMe' and method 'onViewClicked'");
    target.mbbvMe = Utils.castView(view, R.id.mbbv_me, "field 'mbbvMe'", MainBottomBarItemView.class);
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mbbv_news, "field 'mbbvNews' and method 'onViewClicked'");
    target.mbbvNews = Utils.castView(view, R.id.mbbv_news, "field 'mbbvNews'", MainBottomBarItemView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target before clearing makes a second unbind call hit this guard and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvpMainFragment = null;
    target.mbbvExercise = null;
    target.mbbvMe = null;
    target.mbbvNews = null;

    // Listeners are removed from the kept views so they no longer call into the released activity.
    exerciseView.setOnClickListener(null);
    exerciseView = null;
    meView.setOnClickListener(null);
    meView = null;
    newsView.setOnClickListener(null);
    newsView = null;
  }
}
