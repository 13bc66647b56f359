/*
 * Profile tab: a header with the user's head image and nickname or a guest label, an
 * unread-message badge, and buttons that open other screens or a share panel. refreshView redraws
 * both the header, from UserInfoManager, and the badge, from MessagePresenter.messageCounts; a
 * RefreshUserInfoEvent redraws only the header. The presenter and share window are created in
 * onViewCreated, so refreshView and the share button depend on it having run. Every click first
 * passes a fast-tap check and a login check.
 */
package com.solnenia.exercise.ui.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.GlideUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.URLConstant;
import com.solnenia.exercise.event.RefreshUserInfoEvent;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.MessageCountsRequest;
import com.solnenia.exercise.net.response.MessageCountsData;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.presenter.MessagePresenter;
import com.solnenia.exercise.ui.activity.exercise.ExerciseRecordActivity;
import com.solnenia.exercise.ui.activity.exercise.ExerciseTypesActivity;
import com.solnenia.exercise.ui.activity.me.AboutUsActivity;
import com.solnenia.exercise.ui.activity.me.EditUserInfoActivity;
import com.solnenia.exercise.ui.activity.me.FeedbackActivity;
import com.solnenia.exercise.ui.activity.me.MessageActivity;
import com.solnenia.exercise.ui.activity.me.SettingActivity;
import com.solnenia.exercise.ui.fragment.BaseFragment;
import com.solnenia.exercise.ui.popupview.SharePopupWindow;
import com.solnenia.exercise.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {

    @BindView(R.id.img_user_head)
    RoundedImageView imgUserHead;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.btn_user_info)
    RelativeLayout btnUserInfo;
    @BindView(R.id.btn_message)
    LinearLayout btnMessage;
    @BindView(R.id.btn_exercise_record)
    LinearLayout btnExerciseRecord;
    @BindView(R.id.btn_change_exercise)
    LinearLayout btnChangeExercise;
    @BindView(R.id.btn_feedback)
    LinearLayout btnFeedback;
    @BindView(R.id.btn_share)
    LinearLayout btnShare;
    @BindView(R.id.btn_about_us)
    LinearLayout btnAboutUs;
    @BindView(R.id.btn_setting)
    LinearLayout btnSetting;
    @BindView(R.id.txt_login_info)
    TextView txtLoginInfo;
    @BindView(R.id.icon_message)
    ImageView iconMessage;
    @BindView(R.id.txt_message_num)
    TextView txtMessageNum;

    /**
     * Created in onViewCreated and reused for every share tap; builder() is called on it before
     * each share.
     */
    private SharePopupWindow sharePopupWindow;
    /**
     * Created in onViewCreated with this fragment and its context; updateTips needs it non-null.
     */
    private MessagePresenter messagePresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);

        // Pairs with unregister in onDestroyView. Refresh events reach this fragment only while
        // it has a view.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the main thread, where updateView may touch views;
     * only the header is redrawn, not the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        updateView();
    }

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        messagePresenter = new MessagePresenter(this, getContext());
        sharePopupWindow = new SharePopupWindow(getActivity());
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        updateView();
        updateTips();
    }

    private void updateTips() {
        // No fields are set on the request here; the count comes back in MessageCountsData.counts.
        MessageCountsRequest request = new MessageCountsRequest();
        messagePresenter.messageCounts(request, new HandleErrorObserver<BaseResponse<MessageCountsData>>() {
            @Override
            public void onSuccess(BaseResponse<MessageCountsData> response) {
                MessageCountsData data = response.getData();

                // No data is drawn the same as a zero count: no-message icon, empty text and the
                // arrow background in place of a number.
                if(data == null) {
                    iconMessage.setImageResource(R.drawable.icon_me_no_message);
                    txtMessageNum.setText("");
                    txtMessageNum.setBackgroundResource(R.drawable.icon_forward_right_c7c7cc_arrow);
                    return;
                }

                // Any positive count, for example 3, switches to the has-message icon and shows
                // "3" on the rect background; zero or a negative count falls to the no-message
                // look.
                if(data.counts > 0) {
                    iconMessage.setImageResource(R.drawable.icon_me_has_message);
                    // Appending "" turns the int into text; passing the int straight to setText
                    // would be read as a string resource id.
                    txtMessageNum.setText(data.counts + "");
                    txtMessageNum.setBackgroundResource(R.drawable.rect_ff7062_r4);
                } else {
                    iconMessage.setImageResource(R.drawable.icon_me_no_message);
                    txtMessageNum.setText("");
                    txtMessageNum.setBackgroundResource(R.drawable.icon_forward_right_c7c7cc_arrow);
                }
            }
        });
    }

    private void updateView() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // Both login and a stored UserInfo are needed for the user header; if either is missing,
        // the guest label, login prompt and default head image are shown.
        if(UserInfoManager.getInstance().isLogin() && userInfo != null) {
            GlideUtil.displayImage(getContext(), userInfo.head_img, R.drawable.icon_header_default, imgUserHead);
            txtUserName.setText(userInfo.nickname);
            txtLoginInfo.setVisibility(View.GONE);
        } else {
            txtUserName.setText("登陆&注册");
            txtLoginInfo.setVisibility(View.VISIBLE);
            GlideUtil.displayImage(getContext(), R.drawable.icon_header_default, imgUserHead);
        }
    }

    @OnClick({R.id.btn_user_info, R.id.btn_setting, R.id.btn_message, R.id.btn_exercise_record, R.id.btn_change_exercise, R.id.btn_about_us, R.id.btn_feedback, R.id.btn_share})
    public void onViewClicked(View view) {
        // Taps flagged by CommonUtil.isFast are dropped before the login check.
        if(CommonUtil.isFast()) {
            return;
        }

        // Every listed button, settings and about included, needs isLogin() to return true;
        // otherwise the tap ends here.
        if(!isLogin()) {
            return;
        }

        // Each case starts one activity by class, except share, which opens the share panel.
        switch (view.getId()) {
            case R.id.btn_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.btn_user_info:
                startActivity(new Intent(getContext(), EditUserInfoActivity.class));
                break;
            case R.id.btn_message:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.btn_exercise_record:
                startActivity(new Intent(getContext(), ExerciseRecordActivity.class));
                break;
            case R.id.btn_change_exercise:
                startActivity(new Intent(getContext(), ExerciseTypesActivity.class));
                break;
            case R.id.btn_about_us:
                startActivity(new Intent(getContext(), AboutUsActivity.class));
                break;
            case R.id.btn_feedback:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.btn_share:
                // When requestStorage returns true the tap ends without sharing, and nothing is
                // retried here; a later tap must start the share again.
                if(PermissionUtils.requestStorage(getActivity())) {
                    return;
                }

                // The shared link is URLConstant.H5_BASE_URL followed by transit.html, with a
                // fixed description, title and a local logo thumbnail.
                UMWeb umWeb = new UMWeb(URLConstant.H5_BASE_URL + "transit.html");
                umWeb.setDescription("这里有一款简单易用，内容及体验俱佳的优秀移动端刷题产品。快来学习吧！");
                umWeb.setTitle("题刷刷-轻松实现在线刷题");
                umWeb.setThumb(new UMImage(getContext(), R.drawable.icon_share_default_logo));
                // builder() comes before withMedia, and showShare anchors the popup to the share
                // button.
                sharePopupWindow.builder().withMedia(umWeb);
                sharePopupWindow.showShare(btnShare);
                break;
        }
    }
}
