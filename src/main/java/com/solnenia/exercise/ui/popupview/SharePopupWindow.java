/*
 * Bottom popup that lists share channels in a three-column grid. A caller must call builder()
 * before any with... method, because builder() creates the ShareData those methods write into.
 * setShareMode may then change the channels, and showShare opens the panel. showShare filters the
 * channels, dims the activity window to 0.7 alpha and shows the popup. The dismiss listener
 * restores full alpha. Tapping a channel either copies a link to the clipboard or builds a UMeng
 * ShareAction from the ShareData. Both paths dismiss the popup.
 */
package com.solnenia.exercise.ui.popupview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.media.UMusic;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.URLConstant;
import com.solnenia.exercise.enumType.ShareEnum;
import com.solnenia.exercise.manager.ProgressDialogManager;
import com.solnenia.exercise.ui.adapter.SharePopupWindowAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分享弹窗
 */
public class SharePopupWindow {

    private Activity activity;
    PopupWindow popupWindow;
    private SharePopupWindowAdapter sharePopupWindowAdapter;
    /**
     * init fills this with five default channels. setShareMode replaces the list, and showShare
     * reads it again on every call.
     */
    private List<ShareEnum> sharelist = new ArrayList<>();
    /**
     * Stays null until builder() runs. Until then the with... methods cannot store anything, and
     * taps on channels are ignored.
     */
    private ShareData shareData;
    /**
     * Fallback link that COPY_LINK copies when the shared media offers no URL.
     */
    private String BASE_URL = URLConstant.H5_BASE_URL + "transit.html";

    public SharePopupWindow(Activity activity) {
        this.activity = activity;
        init();
    }


    private void init() {

        View inflate = LayoutInflater.from(activity).inflate(R.layout.popupwindow_share, null);
        RecyclerView rvShare = (RecyclerView) inflate.findViewById(R.id.rv_share);
        sharelist.add(ShareEnum.WEIXIN);
        sharelist.add(ShareEnum.WEIXIN_CIRCLE);
        sharelist.add(ShareEnum.SINA);
        sharelist.add(ShareEnum.QQ);
        sharelist.add(ShareEnum.COPY_LINK);
        sharePopupWindowAdapter = new SharePopupWindowAdapter(sharelist);
        // The grid has three columns. The item decoration below treats the first three adapter
        // positions as the first row.
        rvShare.setLayoutManager(new GridLayoutManager(activity, 3));
        rvShare.setHasFixedSize(true);
        rvShare.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int top = DensityUtil.dip2px(activity, 24);
                // Positions 0 to 2 get no top offset. Later items get a 24dp top gap, so position
                // 4 sits in the second row with 24dp above it.
                if (3 > parent.getChildAdapterPosition(view)) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, top, 0, 0);
                }
            }
        });
        sharePopupWindowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without ShareData, a tap is ignored and the popup stays open.
                if (shareData == null) {
                    return;
                }
                if (view.getId() == R.id.btn_share) {
                    ShareEnum item = sharePopupWindowAdapter.getItem(position);
                    if (item == ShareEnum.COPY_LINK) {
                        String link = BASE_URL;
                        // When the media reports itself as URL media, its toUrl() value replaces
                        // BASE_URL.
                        if (shareData.mMedia != null && shareData.mMedia.isUrlMedia()) {
                            link = shareData.mMedia.toUrl();
                        }
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", link);
                        clipboard.setPrimaryClip(clip);
                        ToastUtil.show(activity, "复制成功");
                    } else {
                        ShareAction shareAction = new ShareAction(activity)
                                .setPlatform(item.getShareMedia())
                                .setCallback(umShareListener);
                        if (!TextUtils.isEmpty(shareData.text)) {
                            shareAction.withText(shareData.text);
                        }
                        // Overloads are picked at compile time, so each media type is cast to pick
                        // its own withMedia overload. Media of any other type is not added.
                        if (shareData.mMedia != null) {
                            if (shareData.mMedia instanceof UMImage) {
                                shareAction.withMedia(((UMImage) shareData.mMedia));
                                // The extra images from withMedias are attached only when share
                                // text is also present.
                                if (shareData.mMedias != null && shareData.mMedias.length > 0) {
                                    if (!TextUtils.isEmpty(shareData.text)) {
                                        shareAction.withMedias(shareData.mMedias);
                                    }
                                }
                            } else if (shareData.mMedia instanceof UMWeb) {
                                shareAction.withMedia(((UMWeb) shareData.mMedia));
                            } else if (shareData.mMedia instanceof UMEmoji) {
                                shareAction.withMedia(((UMEmoji) shareData.mMedia));
                            } else if (shareData.mMedia instanceof UMMin) {
                                shareAction.withMedia(((UMMin) shareData.mMedia));
                            } else if (shareData.mMedia instanceof UMVideo) {
                                shareAction.withMedia(((UMVideo) shareData.mMedia));
                            } else if (shareData.mMedia instanceof UMusic) {
                                shareAction.withMedia(((UMusic) shareData.mMedia));
                            }
                        }
                        shareAction.share();
                    }
                    // Runs for both the copy path and the share path. Dismissing triggers the
                    // listener that restores the window alpha.
                    popupWindow.dismiss();
                }
            }
        });
        rvShare.setAdapter(sharePopupWindowAdapter);
        // The popup fills the screen width, and its height wraps the grid.
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(inflate);
        popupWindow.setAnimationStyle(R.style.popupwindow_share_anim_style);
        popupWindow.setFocusable(true);
        // Together with focusable, this lets a touch outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);

        popupWindow.setBackgroundDrawable(dw);
        // Undoes the 0.7 alpha that showShare sets. This runs on every dismissal, whether from an
        // item tap or from an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 设置分享渠道
     */
    public void setShareMode(ShareEnum... shareEnum) {
        // Arrays.asList returns a fixed-size list backed by the given array. The new channels
        // appear only on the next showShare.
        sharelist = Arrays.asList(shareEnum);
    }


    /**
     * 从底部弹出分享面板，并调暗背景
     */
    public void showShare(View parent) {
        // The filtering runs on each show, so app installation is checked when the panel opens.
        List<ShareEnum> tempList = filterShareList(sharelist);
        sharePopupWindowAdapter.setNewData(tempList);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = .7f;
        activity.getWindow().setAttributes(lp);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private List<ShareEnum> filterShareList(List<ShareEnum> sharelist) {
        List<ShareEnum> tempList = new ArrayList<>();
        for (int i = 0; i < sharelist.size(); i++) {
            ShareEnum tempEnum = sharelist.get(i);
            // QQ, WEIXIN and WEIXIN_CIRCLE are kept only when UMShareAPI reports their app as
            // installed. SINA and COPY_LINK are always kept. If only the WEIXIN app is installed,
            // the default list becomes WEIXIN, WEIXIN_CIRCLE, SINA and COPY_LINK.
            if (tempEnum == ShareEnum.QQ || tempEnum == ShareEnum.WEIXIN || tempEnum == ShareEnum.WEIXIN_CIRCLE) {
                if (UMShareAPI.get(activity).isInstall(activity, tempEnum.getShareMedia())) {
                    tempList.add(tempEnum);
                }
            } else {
                tempList.add(tempEnum);
            }
        }
        return tempList;
    }


    /**
     * The progress dialog opens when a share starts and is hidden on result, error or cancel. Any
     * of these outcomes ends the wait.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ProgressDialogManager.getInstance().showProgressDialog(activity, R.string.loading_wait);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ProgressDialogManager.getInstance().hideProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ProgressDialogManager.getInstance().hideProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ProgressDialogManager.getInstance().hideProgressDialog();
        }
    };

    public SharePopupWindow withText(String text) {
        shareData.text = text;
        return this;
    }

    public SharePopupWindow withMedia(UMImage imageMedia) {
        shareData.mMedia = imageMedia;
        return this;
    }

    /**
     * The first image becomes the main media. The whole array is also stored as extra images. A
     * null or empty array leaves mMedia unchanged but still overwrites mMedias.
     */
    public SharePopupWindow withMedias(UMImage... imageMedias) {
        if (imageMedias != null && imageMedias.length > 0) {
            shareData.mMedia = imageMedias[0];
        }
        shareData.mMedias = imageMedias;
        return this;
    }

    public SharePopupWindow withMedia(UMMin umMin) {
        shareData.mMedia = umMin;
        return this;
    }

    public SharePopupWindow withMedia(UMEmoji umEmoji) {
        shareData.mMedia = umEmoji;
        return this;
    }

    public SharePopupWindow withMedia(UMWeb umWeb) {
        shareData.mMedia = umWeb;
        return this;
    }

    public SharePopupWindow withMedia(UMusic uMusic) {
        shareData.mMedia = uMusic;
        return this;
    }


    public SharePopupWindow withMedia(UMVideo umVideo) {
        shareData.mMedia = umVideo;
        return this;
    }

    /**
     * Replaces ShareData with a fresh instance, clearing text and media from earlier calls. It
     * must be called before the with... methods.
     */
    public SharePopupWindow builder() {
        shareData = new ShareData();
        return this;
    }

    /**
     * Text, main media and extra images for the next share. The with... methods write these
     * fields, and the item click reads them.
     */
    private class ShareData {
        public String text = null;
        public UMediaObject mMedia;
        public UMImage[] mMedias;
    }

}
