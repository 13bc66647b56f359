/*
 * Lets the user change their password. The submit handler checks the three inputs in a fixed order
 * and shows a toast for the first rule that fails. Only when every check passes does it send the
 * old password, the new one and the confirmation through AccountPresenter. A successful response
 * shows a toast and closes the screen.
 */
package com.solnenia.exercise.ui.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ChangePwdRequest;
import com.solnenia.exercise.presenter.AccountPresenter;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;

public class ModifyPasswordActivity extends BaseToolBarActivity {

    @BindView(R.id.edit_input_old_psd)
    EditText editInputOldPsd;
    @BindView(R.id.edit_input_new_psd)
    EditText editInputNewPsd;
    @BindView(R.id.edit_input_new_psd_again)
    EditText editInputNewPsdAgain;
    @BindView(R.id.btn_sumbit)
    TextView btnSumbit;
    private AccountPresenter accountPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        initdata();
        initView();
    }

    private void initdata() {
        // The presenter is created in onCreate, so it already exists before any tap can reach
        // onViewClicked.
        accountPresenter = new AccountPresenter(this, this);
    }

    private void initView() {
        setToolBarTitle("修改密码");
    }


    @OnClick(R.id.btn_sumbit)
    public void onViewClicked() {
        String oldPwd = editInputOldPsd.getText().toString();
        String newPwd = editInputNewPsd.getText().toString();
        String newPwdAgain = editInputNewPsdAgain.getText().toString();

        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.show(mContext, "请输入当前密码");
            return;
        }
        // Only the 6-character minimum is checked here; a longer value passes through unchanged.
        if (oldPwd.length() < 6) {
            ToastUtil.show(mContext, "密码长度6-20位");
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(mContext, "请输入新密码");
            return;
        }

        // Because of this order, a new password of "abc" with an empty confirmation gets the
        // re-enter prompt before the length message.
        if (TextUtils.isEmpty(newPwdAgain)) {
            ToastUtil.show(mContext, "请重新输入新密码");
            return;
        }

        if (newPwd.length() < 6) {
            ToastUtil.show(mContext, "新密码长度6-20位");
            return;
        }
        if (!newPwdAgain.equals(newPwd)) {
            ToastUtil.show(mContext, "两次新密码不一致");
            return;
        }

        // Rejects a new password that matches the current one.
        if (newPwd.equals(oldPwd)) {
            ToastUtil.show(mContext, "新密码与原密码一致");
            return;
        }

        ChangePwdRequest request = new ChangePwdRequest();
        request.old = oldPwd;
        request.pwd = newPwd;
        // The confirmation is sent as well, even though it has already been checked to equal pwd.
        request.pwd_pre = newPwdAgain;
        accountPresenter.changePwd(request, new HandleErrorObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.show(mContext, "修改成功");
                // The screen closes only on success; on failure it stays open with the typed
                // values still in place.
                finish();
            }
        });
    }
}
