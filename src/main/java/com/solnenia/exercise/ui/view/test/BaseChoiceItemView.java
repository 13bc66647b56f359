/*
 * Shows one answer option: an index label, rich-text content, a bordered background and a result
 * icon. Two pieces of state set the look: itemStatus (null or 2 not answered, 1 correct, 0 wrong)
 * and isChecked. Every setter that changes either one calls updateStatus, which redraws the
 * background and icon. Setters return the view for chaining, and value is a string kept only for
 * the caller to read back.
 */
package com.solnenia.exercise.ui.view.test;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.view.common.richtext.RichText;

public class BaseChoiceItemView extends RelativeLayout {
    @BindView(R.id.txt_index)
    TextView txtIndex;
    @BindView(R.id.txt_content)
    RichText txtContent;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.img_result)
    ImageView imgResult;
    /**
     * Starts at 2, the not-answered state, so a new item shows only the checked or unchecked
     * border.
     */
    private Integer itemStatus = 2;
    private boolean isChecked = false;
    private String value;

    public BaseChoiceItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseChoiceItemView(Context context) {
        this(context, null);
    }

    public BaseChoiceItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_base_choice_item, this, true);
        ButterKnife.bind(this, rootView);
        // Taps on the content text are passed to the item's own OnClickListener through
        // callOnClick, so text and item react the same way.
        txtContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callOnClick();
            }
        });
    }

    /**
     * Type 1 gives 14 to both labels; any other value gives 12.
     */
    public void setTextSize(int type) {
        int largeSize = 14;
        int smallSize = 12;
        int textSize = largeSize;
        if (type != 1) {
            textSize = smallSize;
        }
        txtIndex.setTextSize(textSize);
        txtContent.setTextSize(textSize);
    }

    public BaseChoiceItemView setIndex(String indexStr) {
        txtIndex.setText(indexStr);
        return this;
    }

    public BaseChoiceItemView setItemContent(String itemContent) {
        txtContent.setRichText(itemContent);
        return this;
    }

    public BaseChoiceItemView setValue(String value) {
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }

    /**
     * Flips the flag and redraws through setChecked.
     */
    public BaseChoiceItemView toggleChecked() {
        isChecked = !isChecked;
        setChecked(isChecked);
        return this;
    }

    public BaseChoiceItemView setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        updateStatus();
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public BaseChoiceItemView setAnswerStatus(Integer status) {
        this.itemStatus = status;
        updateStatus();
        return this;
    }

    /**
     * isChecked matters only before an answer exists; status 1 or 0 draws the correctness border
     * and icon, and any other value draws the neutral border with no icon.
     */
    private void updateStatus() {
        if (itemStatus == null || itemStatus == 2) {
            //未答题
            imgResult.setVisibility(View.GONE);
            if (isChecked) {
                llRoot.setBackgroundResource(R.drawable.rect_ffffff_stroke616bff_w1_r10);
            } else {
                llRoot.setBackgroundResource(R.drawable.rect_ffffff_strokedbdbdb_w1_r10);
            }
        } else {
            if (itemStatus == 1) {
                //正确
                imgResult.setVisibility(View.VISIBLE);
                imgResult.setImageResource(R.drawable.icon_choice_item_right);
                llRoot.setBackgroundResource(R.drawable.rect_ffffff_stroke616bff_w1_r10);
            } else if (itemStatus == 0) {
                //错误
                imgResult.setVisibility(View.VISIBLE);
                imgResult.setImageResource(R.drawable.icon_choice_item_wrong);
                llRoot.setBackgroundResource(R.drawable.rect_ffffff_strokeff7062_w1_r10);
            } else {
                imgResult.setVisibility(View.GONE);
                llRoot.setBackgroundResource(R.drawable.rect_ffffff_strokedbdbdb_w1_r10);
            }
        }
    }
}
