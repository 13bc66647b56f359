/*
 * Binds EditUserInfoActivity's views from a root view. It looks up the avatar, the two text fields
 * and the sex radio views by id and stores them on the activity's fields. Avatar clicks go to the
 * no-argument onViewClicked through a DebouncingOnClickListener. unbind clears those fields,
 * detaches the one listener, and throws if called a second time.
 */
package com.solnenia.exercise.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.exercise.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View view2131230959;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Searching from the decor view requires the content view to be set first;
    // EditUserInfoActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead' and method 'onViewClicked'");
    target.imgUserHead = Utils.castView(view, R.id.img_user_head, "field 'imgUserHead'", RoundedImageView.class);
    // The avatar view is held here only so unbind can remove its click listener after the
    // activity's imgUserHead field has been nulled.
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", EditText.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
    target.rbSelectMan = Utils.findRequiredViewAsType(source, R.id.rb_select_man, "field 'rbSelectMan'", RadioButton.class);
    target.rbSelectWoman = Utils.findRequiredViewAsType(source, R.id.rb_select_woman, "field 'rbSelectWoman'", RadioButton.class);
    target.rgSexSelect = Utils.findRequiredViewAsType(source, R.id.rg_sex_select, "field 'rgSexSelect'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // The first call nulls target, so this guard rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserHead = null;
    target.editNickname = null;
    target.editUsername = null;
    target.rbSelectMan = null;
    target.rbSelectWoman = null;
    target.rgSexSelect = null;

    view2131230959.setOnClickListener(null);
    view2131230959 = null;
  }
}
