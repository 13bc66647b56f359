/*
 * Displays one exercise section as a row. init inflates the layout into this view and binds its
 * three child views. setData fills them from an ExerciseListSimpleData and keeps that data, and a
 * click on the whole row passes the kept id to TestTool.checkNormalTest. Clicks that arrive before
 * setData do nothing, because the kept data is still null.
 */
package com.solnenia.exercise.ui.view.exercise;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonView.androidratingstar.RatingStarView;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.response.ExerciseListData;
import com.solnenia.exercise.tool.TestTool;

public class SectionExerciseView extends LinearLayout {
    @BindView(R.id.txt_section_name)
    TextView txtSectionName;
    @BindView(R.id.rsv_section_level)
    RatingStarView rsvSectionLevel;
    @BindView(R.id.txt_do_num)
    TextView txtDoNum;

    private ExerciseListData.ExerciseListSimpleData simpleData;

    public SectionExerciseView(Context context) {
        this(context, null);
    }

    public SectionExerciseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionExerciseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated children are added to this view and root is this
        // view itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_section_exercise, this, true);
        ButterKnife.bind(this, root);
        setOnClickListener(v -> {
            // Ignores clicks that arrive before setData has been called.
            if (simpleData == null) return;
            new TestTool(getContext()).checkNormalTest(0, simpleData.id);
        });
    }

    public void setData(ExerciseListData.ExerciseListSimpleData data) {
        simpleData = data;
        // data must be non-null, since its fields are read directly. The do_num count is placed
        // inside the fixed label text.
        txtDoNum.setText("已做" + data.do_num + "次");
        txtSectionName.setText(data.title);
        rsvSectionLevel.setRating(data.diff);
    }

}
