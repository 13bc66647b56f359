/*
 * Shows one group of an answer card: a type heading over a five-column grid of item cells backed
 * by AnswerCardItemAdapter. Tapping a cell's txt_test_item child posts two EventBus events
 * carrying that item's id and type, a page-turn event and then a selection event. Callers set the
 * heading with setTypeTxt and replace the grid contents with setDataList.
 */
package com.solnenia.exercise.ui.view.test;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.TestPageSelectEvent;
import com.solnenia.exercise.event.TestPageTrunEvent;
import com.solnenia.exercise.ui.adapter.test.AnswerCardItemAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ConTestItemView extends LinearLayout {
    @BindView(R.id.txt_test_type)
    TextView txtTestType;
    @BindView(R.id.rv_test_item)
    RecyclerView rvTestItem;
    /**
     * Grid column count; the spacing decoration also uses it to find the first row.
     */
    private int showNum = 5;
    AnswerCardItemAdapter adapter;
    private GridLayoutManager manager;

    public ConTestItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ConTestItemView(Context context) {
        this(context, null);
    }

    public ConTestItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Inflated without a parent and then added with explicit MATCH_PARENT params, since a null
        // root drops the layout root's own params.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_con_test_item, null);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, rootView);
        adapter = new AnswerCardItemAdapter(new ArrayList<AnswerCardItemAdapter.AnswerCardData>());
        manager = new GridLayoutManager(getContext(), showNum);
        rvTestItem.setLayoutManager(manager);
        rvTestItem.setHasFixedSize(true);
        rvTestItem.setAdapter(adapter);
        rvTestItem.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Recomputed for each child; with showNum 5, positions 0 to 4 get no offset and
                // position 5 onward get a 16 dp top gap between rows.
                int margin = DensityUtil.dip2px(getContext(), 16);
                int position =parent.getChildAdapterPosition(view);
                // the first row gets no top spacing
                if(showNum>position){
                    outRect.set(0, 0, 0, 0);
                }else {
                    outRect.set(0, margin, 0, 0);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.txt_test_item:
                        // Anything that is not an AnswerCardData, null included, is ignored.
                        Object itemData = adapter.getItem(position);
                        if (itemData instanceof AnswerCardItemAdapter.AnswerCardData) {
                            AnswerCardItemAdapter.AnswerCardData data = (AnswerCardItemAdapter.AnswerCardData) adapter.getItem(position);
                            // Posted before the select event, with isNextPage false and the tapped
                            // item's type and id.
                            TestPageTrunEvent trunEvent = new TestPageTrunEvent();
                            trunEvent.isNextPage = false;
                            trunEvent.type = data.type;
                            trunEvent.id = data.id;
                            EventBus.getDefault().post(trunEvent);

                            TestPageSelectEvent selectEvent = new TestPageSelectEvent();
                            selectEvent.id = data.id;
                            selectEvent.type = data.type;
                            EventBus.getDefault().post(selectEvent);
                        }
                        break;
                }
            }
        });
    }

    public void setTypeTxt(String typeTxtStr) {
        txtTestType.setText(typeTxtStr);
    }

    public void setDataList(ArrayList<AnswerCardItemAdapter.AnswerCardData> dataList) {
        // setNewData replaces the adapter's whole list instead of appending to it.
        adapter.setNewData(dataList);
    }


}
