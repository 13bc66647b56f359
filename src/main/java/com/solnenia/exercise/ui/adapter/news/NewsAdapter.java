/*
 * Binds news summaries to item_news_list rows and makes each row open a news detail page. For each
 * item it fills the school name and avatar, a relative posting time, a bracketed type label and
 * the title. It then shows up to two photos and attaches a click listener that builds a showweb
 * URI carrying the item id and hands it to ActivityUtil.
 */
package com.solnenia.exercise.ui.adapter.news;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.GlideUtil;
import com.solnenia.commonutil.TimeUtils;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.response.NewsData;
import com.solnenia.exercise.util.ActivityUtil;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsData.NewsSimpleData, BaseViewHolder> {

    public NewsAdapter(@Nullable List<NewsData.NewsSimpleData> data) {
        super(R.layout.item_news_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsData.NewsSimpleData item) {
        // A null item sets nothing, so the row keeps whatever the recycled holder last showed.
        if (item != null) {
            // When school_info is null, the name is cleared and the default avatar shown, so a
            // recycled holder keeps no school of the item it showed before.
            if (item.school_info != null) {
                helper.setText(R.id.txt_name, item.school_info.title);
                GlideUtil.displayImage(mContext, item.school_info.head_img, R.drawable.icon_news_default_headimg, (ImageView) helper.getView(R.id.img_user_head));
            } else {
                helper.setText(R.id.txt_name, "");
                GlideUtil.displayImage(mContext, R.drawable.icon_news_default_headimg, (ImageView) helper.getView(R.id.img_user_head));
            }
            // created_at is in seconds and is scaled to milliseconds before TimeUtils turns it
            // into elapsed-time text. An empty type name yields an empty label; otherwise
            // "Notice", for example, becomes "[Notice]".
            helper.setText(R.id.txt_time, TimeUtils.getPassTimeForText(item.created_at * 1000L))
                    .setText(R.id.txt_type_name, TextUtils.isEmpty(item.news_type_name) ? "" : "[" + item.news_type_name + "]")
                    .setText(R.id.txt_title, item.title);

            // setGone(id, false) makes the view GONE and true makes it VISIBLE, so an empty photo
            // list hides the whole image container.
            if (item.photo.size() <= 0) {//没有图片
                helper.setGone(R.id.con_news_image, false);
            } else {
                helper.setGone(R.id.con_news_image, true);
                // Only the first two photos are shown. With three paths, indexes 0 and 1 are
                // loaded and the third is ignored. With one path, the second slot is hidden, so a
                // recycled row shows no stale image there.
                if (item.photo.size() >= 1) {
                    String path = item.photo.get(0);
                    helper.setGone(R.id.img_news_photo_1st, true);
                    GlideUtil.displayImage(mContext, path, (ImageView) helper.getView(R.id.img_news_photo_1st));
                } else {
                    helper.setGone(R.id.img_news_photo_1st, false);
                }
                if (item.photo.size() >= 2) {
                    String path = item.photo.get(1);
                    helper.setGone(R.id.img_news_photo_2nd, true);
                    GlideUtil.displayImage(mContext, path, (ImageView) helper.getView(R.id.img_news_photo_2nd));
                } else {
                    helper.setGone(R.id.img_news_photo_2nd, false);
                }
            }

            // The listener is replaced on every bind, so a recycled row opens the item it
            // currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri.Builder builder = Uri.parse("exercise://showweb/news_info.html").buildUpon();
                    builder.appendQueryParameter("news_id", "" + item.id);
                    ActivityUtil.checkUriForActivity(mContext, builder.build());
                }
            });
        }
    }
}
