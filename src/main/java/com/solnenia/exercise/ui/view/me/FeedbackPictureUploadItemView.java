/*
 * Shows one picture slot in the feedback upload grid. setUrl chooses between two states: an empty
 * URL shows only the add button, and a non-empty one shows the picture container loaded through
 * GlideUtil. photo holds the server-side image id and mUrl the address shown; the owning view sets
 * both, and clear resets both. Clicks are forwarded to the registered listener, except delete,
 * which first asks ImagePresenter to delete the image and calls onDelPic only in the success
 * callback. The loading and error callbacks required by IBaseView do nothing here.
 */
package com.solnenia.exercise.ui.view.me;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.GlideUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.base.IBaseView;
import com.solnenia.exercise.net.request.DeleteImgRequest;
import com.solnenia.exercise.presenter.ImagePresenter;

/**
 * @description: 图片上传item view
 */
public class FeedbackPictureUploadItemView extends RelativeLayout implements IBaseView {
    @BindView(R.id.btn_add_new_pic)
    ImageView btnAddNewPic;
    @BindView(R.id.btn_show_pic)
    RoundedImageView btnShowPic;
    @BindView(R.id.btn_del_pic)
    ImageView btnDelPic;
    @BindView(R.id.con_show_pic)
    RelativeLayout conShowPic;


    /**
     * The address passed to GlideUtil; it is null while the slot is empty.
     */
    private String mUrl;
    /**
     * The id sent in DeleteImgRequest.ids, which FeedbackPictureUploadView also joins for
     * submission.
     */
    private String photo;

    private ImagePresenter imagePresenter;

    public FeedbackPictureUploadItemView(Context context) {
        this(context, null);
    }

    public FeedbackPictureUploadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackPictureUploadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_feedback_picture_upload_item, this, true);
        ButterKnife.bind(this, root);
        // The presenter receives this view as its IBaseView.
        imagePresenter = new ImagePresenter(this, getContext());
        // Starts in the empty state, with the add button visible.
        clear();
    }

    public void clear(){
        setUrl(null);
        setPhoto(null);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int code, String errorMsg) {

    }

    @OnClick({R.id.btn_add_new_pic, R.id.btn_del_pic, R.id.btn_show_pic})
    public void onViewClicked(View view) {
        // Returns early when CommonUtil.isFast() reports true, so that click is ignored.
        if (CommonUtil.isFast()) return;

        switch (view.getId()) {
            case R.id.btn_add_new_pic://新的图片引入

                if (pictureUploadItemClicklistener != null) {
                    pictureUploadItemClicklistener.onAddNewPic(this);
                }
                break;

            case R.id.btn_del_pic://图片删除--只支持新增后的删除
                // Slots without a photo id, such as the empty add slot, send no delete request.
                if (!TextUtils.isEmpty(photo)) {
                    DeleteImgRequest request = new DeleteImgRequest();
                    request.ids = photo;
                    imagePresenter.deleteImg(request, new HandleErrorObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            // The listener removes the slot only from the success callback of the
                            // delete request.
                            if (pictureUploadItemClicklistener != null) {
                                pictureUploadItemClicklistener.onDelPic(FeedbackPictureUploadItemView.this);
                            }
                        }
                    });
                }
                break;

            case R.id.btn_show_pic://点击查看图片
                if (pictureUploadItemClicklistener != null) {
                    pictureUploadItemClicklistener.onShowPic(this);
                }
                break;

            default:
                break;
        }
    }


    /**
     * 更新数据数据
     *
     * @param url
     */
    public void setUrl(String url) {
        // Both null and "" count as empty, and either one resets mUrl to null.
        if (TextUtils.isEmpty(url)) {
            conShowPic.setVisibility(GONE);
            btnAddNewPic.setVisibility(VISIBLE);
            this.mUrl = null;
        } else {
            conShowPic.setVisibility(VISIBLE);
            btnAddNewPic.setVisibility(GONE);
            this.mUrl = url;
            GlideUtil.displayImage(getContext(), this.mUrl, btnShowPic);
        }
    }

    /**
     * 获取数据 ，实时
     *
     * @return
     */
    public String getUrl() {
        return mUrl;
    }


    /**
     * May be null; every click path checks it before calling it.
     */
    private onPictureUploadItemClicklistener pictureUploadItemClicklistener;

    public void setPictureUploadItemClicklistener(onPictureUploadItemClicklistener listener) {
        this.pictureUploadItemClicklistener = listener;
    }


    /**
     * Implemented by FeedbackPictureUploadView to request new pictures, preview a picture and
     * remove a slot.
     */
    public interface onPictureUploadItemClicklistener {
        void onAddNewPic(FeedbackPictureUploadItemView itemView);

        void onShowPic(FeedbackPictureUploadItemView itemView);

        void onDelPic(FeedbackPictureUploadItemView itemView);
    }

}
