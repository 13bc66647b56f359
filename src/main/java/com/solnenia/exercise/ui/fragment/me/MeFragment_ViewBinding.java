/*
 * Puts the views of a MeFragment layout into the fragment's fields and sends clicks on eight of
 * them to the fragment's single onViewClicked handler. The constructor finds each view in the
 * given root, casts it to the field's type and attaches listeners. unbind undoes both steps. The
 * eight clickable views are also kept in this object's own fields, because unbind must detach
 * their listeners after it has cleared the fragment's fields. Each instance covers one bind and
 * unbind cycle and cannot be reused after unbind.
 */
package com.solnenia.exercise.ui.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.exercise.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and null after unbind, which is how a second unbind is caught.
   */
  private MeFragment target;

  /**
   * Holds btnChangeExercise so unbind can remove its listener. The other view fields below do the
   * same, in order, for btnExerciseRecord, btnMessage, btnShare, btnFeedback, btnAboutUs,
   * btnSetting and btnUserInfo.
   */
  private View view2131230783;

  private View view2131230799;

  private View view2131230810;

  private View view2131230820;

  private View view2131230802;

  private View view2131230773;

  private View view2131230819;

  private View view2131230835;

  /**
   * Must run on the UI thread. Each required lookup throws an exception naming the field if its id
   * is missing from source or the view has another type. A layout change that drops or retypes one
   * of these ids therefore fails at bind time rather than as a null later.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'imgUserHead'", RoundedImageView.class);
    // The view is found once, then both cast into the field and given a listener. The description
    // names the field and the handler, so a lookup error points at both.
    view = Utils.findRequiredView(source, R.id.btn_change_exercise, "field 'btnChangeExercise' and method 'onViewClicked'");
    target.btnChangeExercise = Utils.castView(view, R.id.btn_change_exercise, "field 'btnChangeExercise'", LinearLayout.class);
    view2131230783 = view;
    // All eight listeners forward to the same onViewClicked, which must tell the buttons apart by
    // the view v. DebouncingOnClickListener drops a click that arrives while an earlier click on
    // any bound view is still pending, so a double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exercise_record, "field 'btnExerciseRecord' and method 'onViewClicked'");
    target.btnExerciseRecord = Utils.castView(view, R.id.btn_exercise_record, "field 'btnExerciseRecord'", LinearLayout.class);
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iconMessage = Utils.findRequiredViewAsType(source, R.id.icon_message, "field 'iconMessage'", ImageView.class);
    target.txtMessageNum = Utils.findRequiredViewAsType(source, R.id.txt_message_num, "field 'txtMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", LinearLayout.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", LinearLayout.class);
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'onViewClicked'");
    target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", LinearLayout.class);
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_us, "field 'btnAboutUs' and method 'onViewClicked'");
    target.btnAboutUs = Utils.castView(view, R.id.btn_about_us, "field 'btnAboutUs'", LinearLayout.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onViewClicked'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", LinearLayout.class);
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_info, "field 'btnUserInfo' and method 'onViewClicked'");
    // btnUserInfo is the only clickable view cast to RelativeLayout, while the others are
    // LinearLayout. Changing its layout type means changing the field type too.
    target.btnUserInfo = Utils.castView(view, R.id.btn_user_info, "field 'btnUserInfo'", RelativeLayout.class);
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtLoginInfo = Utils.findRequiredViewAsType(source, R.id.txt_login_info, "field 'txtLoginInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Nulling this.target right after the check makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views, so the destroyed hierarchy is not kept alive
    // through the fragment.
    target.imgUserHead = null;
    target.btnChangeExercise = null;
    target.btnExerciseRecord = null;
    target.iconMessage = null;
    target.txtMessageNum = null;
    target.btnMessage = null;
    target.btnShare = null;
    target.btnFeedback = null;
    target.btnAboutUs = null;
    target.btnSetting = null;
    target.btnUserInfo = null;
    target.txtUserName = null;
    target.txtLoginInfo = null;

    // The anonymous listeners capture target. Removing them through this object's fields stops the
    // views from keeping the fragment reachable.
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
  }
}
