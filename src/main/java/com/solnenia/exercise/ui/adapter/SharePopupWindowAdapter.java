/*
 * Binds each share option from a list of ShareEnum values into an item_share row that shows its
 * name and icon, and reports taps on the row's button through the adapter's child-click listener.
 */
package com.solnenia.exercise.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.exercise.R;
import com.solnenia.exercise.enumType.ShareEnum;

import java.util.List;

/**
 * 功能: 系统分享 适配器
 */
public class SharePopupWindowAdapter extends BaseQuickAdapter<ShareEnum, BaseViewHolder> {

    public SharePopupWindowAdapter(@Nullable List<ShareEnum> shareEnums) {
        super(R.layout.item_share, shareEnums);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final ShareEnum item) {
        helper.setText(R.id.txt_share_name, item.getName())
                .setImageResource(R.id.img_share_icon, item.getResId());
        // Registering btn_share sends its taps to the item-child click listener the owner sets on
        // this adapter, which then receives the tapped row's position.
        helper.addOnClickListener(R.id.btn_share);
    }
}
