/*
 * Lets the user edit nickname, uname, sex and head image, then saves them through
 * AccountPresenter. init fills the form from the user cached in UserInfoManager and makes the
 * toolbar menu button the save action. Tapping the head image opens a Matisse picker for one
 * image, and onActivityResult uploads it with ImagePresenter. The returned id goes onto the shared
 * updateUserinfoRequest, so the new head_img is only sent when save is pressed later. A successful
 * save replaces the cached user, posts a RefreshUserInfoEvent on EventBus and closes the screen.
 */
package com.solnenia.exercise.ui.activity.me;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.commonutil.GlideUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.MatisseGlideEngine;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.RefreshUserInfoEvent;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.UpdateUserinfoRequest;
import com.solnenia.exercise.net.response.AddImageData;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.presenter.AccountPresenter;
import com.solnenia.exercise.presenter.ImagePresenter;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;
import com.solnenia.exercise.util.PermissionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends BaseToolBarActivity {
    @BindView(R.id.img_user_head)
    RoundedImageView imgUserHead;
    @BindView(R.id.edit_nickname)
    EditText editNickname;
    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.rb_select_man)
    RadioButton rbSelectMan;
    @BindView(R.id.rb_select_woman)
    RadioButton rbSelectWoman;
    @BindView(R.id.rg_sex_select)
    RadioGroup rgSexSelect;

    private ImagePresenter imagePresenter;
    private AccountPresenter accountPresenter;
    /**
     * One request object lasts for the whole screen: the upload callback sets head_img on it and
     * the save click fills the other fields, so both feed the same update call.
     */
    private UpdateUserinfoRequest updateUserinfoRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        // Binding must come after setContentView and before init, because init reads the bound
        // views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        imagePresenter = new ImagePresenter(this, this);
        accountPresenter = new AccountPresenter(this, this);
        updateUserinfoRequest = new UpdateUserinfoRequest();

        setToolBarTitle("编辑资料");
        getMenuBtn().setText("保存");
        getMenuBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserinfoRequest.nickname = editNickname.getText().toString().trim();
                updateUserinfoRequest.uname = editUsername.getText().toString().trim();
                // Any state other than the man button being checked sends sex 0, including no
                // selection at all (id -1).
                if (rgSexSelect.getCheckedRadioButtonId() == R.id.rb_select_man) {
                    updateUserinfoRequest.sex = 1;
                } else {
                    updateUserinfoRequest.sex = 0;
                }
                // Only onSuccess is overridden here, so this code closes the screen and updates
                // the cache only when the update succeeds.
                accountPresenter.updateUserInfo(updateUserinfoRequest, new HandleErrorObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        // The cache gets the server's returned user before the event is posted, so
                        // anything that rereads UserInfoManager on RefreshUserInfoEvent sees the
                        // new data.
                        UserInfoManager.getInstance().setUserInfo(response.getData());
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        finish();
                    }
                });
            }
        });

        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // With no cached user the fields stay empty, but the save button is already wired above,
        // so saving still sends whatever is typed.
        if (userInfo == null) {
            return;
        }

        editNickname.setText(userInfo.nickname);
        editUsername.setText(userInfo.uname);
        GlideUtil.displayImage(mContext, userInfo.head_img, R.drawable.icon_header_default, imgUserHead);
        // This mirrors the save rule: sex 1 checks the man button, and every other value checks
        // the woman button.
        if (userInfo.sex == 1) {
            rbSelectMan.setChecked(true);
        } else {
            rbSelectWoman.setChecked(true);
        }
    }

    @OnClick(R.id.img_user_head)
    public void onViewClicked() {
        imagePick();
    }

    public static final int IMAGE_PICKER = 123;

    private void imagePick() {
        //选择头像
        if (PermissionUtils.requestPhoto(this)) {
            return;
        }
        // The picker allows one PNG, JPEG or GIF, lets the user take a photo through the given
        // file provider authority, and returns to onActivityResult with IMAGE_PICKER.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.GIF))
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.solnenia.exercise.fileprovider"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new MatisseGlideEngine())
                .forResult(IMAGE_PICKER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for other request codes and cancelled picks are ignored.
        if (requestCode != IMAGE_PICKER || resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            ToastUtil.show(this, "没有数据");
            return;
        }

        List<String> select = Matisse.obtainPathResult(data);
        if (select == null || select.isEmpty()) {
            return;
        }

        if (imagePresenter != null) {
            imagePresenter.addImages(select, new ImagePresenter.AddImagesListener() {
                @Override
                public void onAddImagesSuccess(AddImageData addImageData) {
                    // photo holds comma-separated ids, and only the first becomes head_img; for
                    // "a,b", head_img is "a".
                    if (addImageData.photo == null) {
                        return;
                    }
                    String[] photoIds = addImageData.photo.split(",");
                    if (photoIds.length == 0) {
                        return;
                    }
                    updateUserinfoRequest.head_img = photoIds[0];
                    // head_img is already set at this point, so the new id still goes out on the
                    // next save even without a preview entry; only the preview and the toast are
                    // skipped.
                    if (addImageData.photolist.size() <= 0) {
                        return;
                    }
                    // The avatar view shows the first entry of photolist rather than the picked
                    // local path.
                    Glide.with(EditUserInfoActivity.this).load(addImageData.photolist.get(0)).into(imgUserHead);
                    // The toast asks the user to save, because the upload alone does not change
                    // the profile.
                    ToastUtil.show(mContext, "头像上传成功,请保存");
                }

                @Override
                public void onAddImagesFailed() {
                    ToastUtil.show(mContext, "头像上传失败");
                }
            });
        }
    }
}
