/*
 * Manages the feedback picture grid: up to MAX_PIC_NUM item views in a five-column
 * FeedbackPicUploadLayout. Filled slots come first, and while the grid is below the limit one
 * empty slot at the end offers the add button. emptyView tracks that slot. createEmptyItem adds
 * one only if none exists and there is room, addImageItem fills it and appends a fresh one, and
 * delImage removes a slot and restores an empty one. Item clicks pass through
 * onPictureUploadItemClicklistener, and getUrls and getPhotos read the filled slots.
 */
package com.solnenia.exercise.ui.view.me;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonutil.DensityUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.response.AddImageData;
import com.solnenia.exercise.util.ActivityUtil;

import java.util.ArrayList;

/**
 * @description: 图片上传
 */
public class FeedbackPictureUploadView extends LinearLayout {
    @BindView(R.id.cgl_pic)
    FeedbackPicUploadLayout cglPic;

    @BindView(R.id.txt_info_pic_length)
    TextView txtInfoPicLength;

    public static final int MAX_PIC_NUM = 5;//最大为5个

    private final int PIC_COL = 5;

    private FeedbackPictureUploadItemView emptyView;


    private onFeedbackPictureUploadViewListener onFeedbackPictureUploadViewListener;

    public FeedbackPictureUploadView(Context context) {
        this(context, null);
    }

    public FeedbackPictureUploadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackPictureUploadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 获取已上传图片路径
     *
     * @return
     */
    public ArrayList<String> getUrls() {
        ArrayList<String> urls = new ArrayList<>();
        // The empty add slot has a null url, so it is skipped.
        for (int i = 0; i < cglPic.getChildCount(); i++) {
            View child = cglPic.getChildAt(i);
            if (child instanceof FeedbackPictureUploadItemView) {
                FeedbackPictureUploadItemView itemView = (FeedbackPictureUploadItemView) child;
                String url = itemView.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        }
        return urls;
    }

    /**
     * 获取已上传图片的photoStr
     *
     * @return
     */
    public String getPhotos() {
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < cglPic.getChildCount(); i++) {
            View child = cglPic.getChildAt(i);
            if (child instanceof FeedbackPictureUploadItemView) {
                FeedbackPictureUploadItemView itemView = (FeedbackPictureUploadItemView) child;
                String photo = itemView.getPhoto();
                if (!TextUtils.isEmpty(photo)) {
                    photos.add(photo);
                }
            }
        }
        // Returns "" rather than null when no photo has been added.
        if (photos.size() <= 0) return "";
        String photoStr = "";
        try {
            // Example: ids a and b give "a,b", the same comma format that addImages splits.
            photoStr = TextUtils.join(",", photos);
        } catch (Exception e) {
        }
        return photoStr;
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_feedback_picture_upload, this, true);
        ButterKnife.bind(this, root);
        // The column count equals MAX_PIC_NUM, so all slots fit in one row.
        cglPic.setColNum(PIC_COL);
        cglPic.setHorGap(DensityUtil.dip2px(getContext(), 5));
        cglPic.setVerGap(DensityUtil.dip2px(getContext(), 5));
        // Starts with a single empty slot, so getPicNum reports 0.
        createEmptyItem();
    }

    /**
     * 清楚所有图
     */
    private void clearItems() {
        cglPic.removeAllViews();
    }


    public void setOnFeedbackPictureUploadViewListener(onFeedbackPictureUploadViewListener listener) {
        this.onFeedbackPictureUploadViewListener = listener;
    }

    /**
     * 创建空的item
     */
    private FeedbackPictureUploadItemView createEmptyItem() {
        // Returns the existing empty slot instead of adding a second one.
        if (emptyView != null) return emptyView;
        int childCount = cglPic.getChildCount();
        // At the limit no slot is added and emptyView stays null, which getPicNum reads as a full
        // grid.
        if (childCount >= MAX_PIC_NUM) return null;
        FeedbackPictureUploadItemView view = new FeedbackPictureUploadItemView(getContext());
        cglPic.addView(view);
        view.setPictureUploadItemClicklistener(onPictureUploadItemClicklistener);
        this.emptyView = view;
        return view;
    }

    /**
     * 更新当前已上传图片数
     */
    private void updateNum() {
        // Example: two filled slots plus the empty one show 2/5.
        if (null != txtInfoPicLength)
            txtInfoPicLength.setText(getPicNum() + "/" + MAX_PIC_NUM);
    }


    /**
     * 添加一张图片
     *
     * @param url
     * @param photo
     */
    private void addImageItem(String url, String photo) {

        // 确保存在空的item
        createEmptyItem();

        // 把图片填入空的item
        if (emptyView != null) {
            emptyView.setPhoto(photo);
            emptyView.setUrl(url);
            // Clearing the reference makes the next createEmptyItem call add a new slot rather
            // than return this filled one.
            emptyView = null;
        }

        // 在末尾补一个新的空item
        createEmptyItem();
    }

    /**
     * 获取图片数量
     *
     * @return
     */
    private int getPicNum() {
        // The result is the child count minus the empty slot, if there is one.
        if (this.cglPic == null) return 0;
        int childCount = cglPic.getChildCount();
        if (childCount < 1) return 0;
        // Example: three children including the empty slot give 2. Five children with emptyView
        // null give 5, and five with an empty slot give 4.
        if (childCount >= MAX_PIC_NUM) {
            if (emptyView == null) return MAX_PIC_NUM;
            return MAX_PIC_NUM - 1;
        }
        return childCount - 1;
    }


    /**
     * 删除一张图片
     */
    private void delImage(FeedbackPictureUploadItemView itemView) {
        if (null != itemView) {
            // Removing a filled slot frees room, so createEmptyItem below adds an empty slot if
            // the grid was full and otherwise returns the existing one.
            cglPic.removeView(itemView);
        }
        createEmptyItem();
    }


    /**
     * Every slot created in createEmptyItem shares this one listener.
     */
    private FeedbackPictureUploadItemView.onPictureUploadItemClicklistener onPictureUploadItemClicklistener = new FeedbackPictureUploadItemView.onPictureUploadItemClicklistener() {
        @Override
        public void onAddNewPic(FeedbackPictureUploadItemView itemView) {
            if (FeedbackPictureUploadView.this.onFeedbackPictureUploadViewListener != null) {
                // Example: two filled slots leave 3, which is passed to onSelectPic. Nothing is
                // requested when the grid is full.
                int leftSize = MAX_PIC_NUM - getPicNum();
                if (leftSize > 0) {
                    FeedbackPictureUploadView.this.onFeedbackPictureUploadViewListener.onSelectPic(leftSize);
                }
            }
        }

        @Override
        public void onShowPic(FeedbackPictureUploadItemView itemView) {
            ActivityUtil.checkImage(getContext(), itemView.getUrl());

        }

        @Override
        public void onDelPic(FeedbackPictureUploadItemView itemView) {
            // updateNum must follow, because delImage does not refresh the counter itself.
            delImage(itemView);
            updateNum();
        }
    };

    /**
     * 添加上传成功的图片
     */
    public void addImages(AddImageData result) {
        // result.photo is a comma-separated id list, matched by position with result.photolist.
        if (TextUtils.isEmpty(result.photo)) return;
        if (result.photolist == null || result.photolist.size() == 0) return;
        try {
            String[] photoAry = result.photo.split(",");
            for (int i = 0; i < result.photolist.size(); i++) {
                String url = result.photolist.get(i);
                // Example: photo "a,b" with three urls adds two slots; the third url has no id, so
                // the loop stops.
                if (i >= photoAry.length) break;
                String photo = photoAry[i];
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(photo)) continue;
                // Once five slots are filled, createEmptyItem returns null and emptyView stays
                // null, so any further pairs are not added.
                addImageItem(url, photo);
            }
            updateNum();
        } catch (Exception e) {
        }

    }


    /**
     * Receives the number of free slots when the user taps the add slot.
     */
    public interface onFeedbackPictureUploadViewListener {
        void onSelectPic(int leftPicNum);

    }


}
