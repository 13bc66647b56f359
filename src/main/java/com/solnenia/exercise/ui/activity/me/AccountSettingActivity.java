/*
 * Manages the account: it shows the phone number and whether QQ, WeChat and Weibo are bound, opens
 * the password screen, and binds or unbinds those accounts. Binding state comes from
 * UserInfoManager's cached UserInfo, where a non-empty remark_qq, remark or remark_weibo counts as
 * bound. Tapping an unbound row starts authorization, and the authorizationSuccess override then
 * sends a ThirdBindRequest. Tapping a bound row asks for confirmation and then sends a
 * ThirdUnbindRequest. After either request succeeds, the matching field is set in the cached
 * UserInfo, saved back and its label refreshed.
 */
package com.solnenia.exercise.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ThirdBindRequest;
import com.solnenia.exercise.net.request.ThirdUnbindRequest;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.presenter.AccountPresenter;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;
import com.solnenia.exercise.ui.dialog.ExerciseCustomDialog;

public class AccountSettingActivity extends BaseToolBarActivity {

    @BindView(R.id.btn_modify_psd)
    RelativeLayout btnModifyPsd;
    @BindView(R.id.txt_photo)
    TextView txtPhoto;
    @BindView(R.id.btn_bind_qq)
    RelativeLayout btnBindQq;
    @BindView(R.id.btn_bind_weixin)
    RelativeLayout btnBindWeixin;
    @BindView(R.id.btn_bind_sina)
    RelativeLayout btnBindSina;
    @BindView(R.id.txt_qq_bind)
    TextView txtQqBind;
    @BindView(R.id.txt_weixin_bind)
    TextView txtWeixinBind;
    @BindView(R.id.txt_sina_bind)
    TextView txtSinaBind;
    private AccountPresenter accountPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);
        // initData runs first so that accountPresenter exists before any click or bind callback
        // can use it.
        initData();
        initView();
    }

    private void initView() {
        setToolBarTitle("账号管理");

        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // With no cached user, the phone number and bind labels keep their layout defaults.
        if(userInfo == null){
            return;
        }

        txtPhoto.setText(userInfo.tel);

        setBindTextViewState(txtQqBind,!TextUtils.isEmpty(userInfo.remark_qq));
        setBindTextViewState(txtWeixinBind,!TextUtils.isEmpty(userInfo.remark));
        setBindTextViewState(txtSinaBind,!TextUtils.isEmpty(userInfo.remark_weibo));
    }

    /**
     * true shows the bound text in color616bff, and false shows the tap-to-bind prompt in
     * colorcccccc.
     */
    private void setBindTextViewState(TextView text,Boolean isBind){
        if(isBind){
            text.setText("已绑定");
            text.setTextColor(getResources().getColor(R.color.color616bff));
        }else {
            text.setText("点击绑定");
            text.setTextColor(getResources().getColor(R.color.colorcccccc));
        }
    }

    private void initData() {
        accountPresenter = new AccountPresenter(this,this);
    }

    @OnClick({R.id.btn_modify_psd, R.id.btn_bind_qq, R.id.btn_bind_weixin, R.id.btn_bind_sina})
    public void onViewClicked(View view) {

        // Taps are dropped while CommonUtil.isFast() reports true, and also when isLogin() is
        // false.
        if(CommonUtil.isFast()){
            return;
        }

        if(!isLogin()){
            return;
        }

        // For each platform, whether the cached field is empty decides between binding and
        // unbinding. For example, an empty remark_qq starts QQ authorization, while a set one
        // leads to unBind(2).
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        switch (view.getId()) {
            case R.id.btn_modify_psd:
                Intent intent = new Intent(mContext, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_bind_qq:
                if(TextUtils.isEmpty(userInfo.remark_qq)){
                    authorization(SHARE_MEDIA.QQ);
                }else {
                    unBind(2);
                }
                break;
            case R.id.btn_bind_weixin:
                 if(TextUtils.isEmpty(userInfo.remark)){
                    // WeChat authorization starts only if WeChat is installed; otherwise the user
                    // gets a toast and nothing else happens.
                    if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        ToastUtil.show(this,"请下载安装微信");
                        return;
                    }
                     authorization(SHARE_MEDIA.WEIXIN);
                }else {
                     unBind(1);
                 }
                break;
            case R.id.btn_bind_sina:
                if(TextUtils.isEmpty(userInfo.remark_weibo)){
                    authorization(SHARE_MEDIA.SINA);
                }else {
                    unBind(3);
                }
                break;
        }

    }

    // type: 1 = WeChat, 2 = QQ, 3 = Weibo
    private void unBind(final int type){
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if(userInfo == null){
            return;
        }

        // The request is sent only when the user confirms. The dialog is dismissed as soon as the
        // request is issued, not when the reply arrives.
        final ExerciseCustomDialog unBindDialog = new ExerciseCustomDialog(this);
        unBindDialog.message("是否解除绑定").sureText("是").cancleText("否").sureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThirdUnbindRequest request = new ThirdUnbindRequest();
                request.type = type;
                accountPresenter.thirdunBind(request, new HandleErrorObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The cached user is read again when the reply arrives. Only the field
                        // matching type is cleared, and the user is then saved back so later reads
                        // see the unbound state. A type outside 1 to 3 changes nothing but is
                        // still saved.
                        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                        if(userInfo == null){
                            return;
                        }
                        if(type == 2){
                            userInfo.remark_qq = null;
                            setBindTextViewState(txtQqBind,false);
                        }else if(type == 3){
                            userInfo.remark_weibo = null;

                            setBindTextViewState(txtSinaBind,false);
                        } else if(type == 1){
                            userInfo.remark = null;

                            setBindTextViewState(txtWeixinBind,false);
                        }
                        UserInfoManager.getInstance().setUserInfo(userInfo);
                    }
                });
                unBindDialog.dismiss();
            }
        }).cancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unBindDialog.dismiss();
            }
        }).build();
        unBindDialog.show();
    }

    @Override
    protected void authorizationSuccess(String openid, final String uid, final int type) {
        // openid is sent to the server, while uid is stored locally as the bound marker. For
        // example, type 2 with uid "x" sets remark_qq to "x" and marks the QQ label as bound.
        super.authorizationSuccess(openid, uid, type);
        ThirdBindRequest request = new ThirdBindRequest();
        request.openid = openid;
        request.type = type;
        accountPresenter.thirdBind(request, new HandleErrorObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                if(userInfo == null){
                    return;
                }
                // The type codes match unBind's mapping: 1 is WeChat (remark), 2 is QQ and 3 is
                // Weibo. The updated user is saved back through setUserInfo.
                if(type == 2){
                    userInfo.remark_qq = uid;
                    setBindTextViewState(txtQqBind,true);
                }else if(type == 3){
                    userInfo.remark_weibo = uid;
                    setBindTextViewState(txtSinaBind,true);
                } else if(type == 1){
                    userInfo.remark = uid;
                    setBindTextViewState(txtWeixinBind,true);
                }
                UserInfoManager.getInstance().setUserInfo(userInfo);
            }
        });
    }
}
