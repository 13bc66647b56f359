/*
 * Binds each message record to an item_message row: title and content go straight to their text
 * views, the timestamp becomes minute-precision date text, and a small state icon is chosen from
 * the status field.
 */
package com.solnenia.exercise.ui.adapter.me;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.DateUtils;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.response.MessagesData;

import java.util.ArrayList;

public class MessageAdapter extends BaseQuickAdapter<MessagesData.MessageInfo, BaseViewHolder> {
    public MessageAdapter(ArrayList<MessagesData.MessageInfo> array) {
        super(R.layout.item_message, array);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessagesData.MessageInfo item) {
        // timeline is in seconds; multiplying by the long 1000L gives milliseconds without int
        // overflow.
        helper.setText(R.id.txt_title, item.title)
                .setText(R.id.txt_content, item.content)
                .setText(R.id.txt_time, DateUtils.timeStamp2Date(item.timeline * 1000L, "yyyy-MM-dd HH:mm"));
        // Only status 1 gets the first dot drawable; any other value, including 0, gets the
        // second.
        if (item.status == 1){
            helper.setImageResource(R.id.img_message_state, R.drawable.oval_707070_w4_h4);
        }else {
            helper.setImageResource(R.id.img_message_state, R.drawable.oval_ff7062_w4_h4);
        }
    }
}
