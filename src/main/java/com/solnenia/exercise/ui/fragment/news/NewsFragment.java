/*
 * Shows a row of news category labels above a child list fragment and keeps that list pointed at
 * one category. onViewCreated creates the presenter and attaches or recovers the NewsListFragment.
 * refreshView, an override of the BaseFragment hook, asks the presenter for the categories,
 * rebuilds the label row and picks a category. Tapping a label and the choice made in refreshView
 * both go through NewsListFragment.setTypeData, which reloads the list. The child's getTypesData
 * is the only record of the current choice.
 */
package com.solnenia.exercise.ui.fragment.news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonutil.DensityUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.response.NewsTypesData;
import com.solnenia.exercise.presenter.NewsPresenter;
import com.solnenia.exercise.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 资讯Fragment
 */
public class NewsFragment extends BaseFragment {
    @BindView(R.id.con_news_type)
    LinearLayout conNewsType;
    @BindView(R.id.con_news_context)
    RelativeLayout conNewsContext;

    private NewsListFragment newsListFragment;
    private NewsPresenter newsPresenter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Fills conNewsType and conNewsContext. Both must be bound before init and refreshView
        // touch them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Creates the presenter and places a fresh NewsListFragment in con_news_context, unless one
     * is kept there from before (a view made again, or state restored). refreshView depends on
     * both existing.
     */
    private void init() {
        newsPresenter = new NewsPresenter(this, getContext());
        newsListFragment = (NewsListFragment) getChildFragmentManager().findFragmentById(R.id.con_news_context);
        if (newsListFragment != null) return;
        newsListFragment = new NewsListFragment();
        getChildFragmentManager().beginTransaction().add(R.id.con_news_context, newsListFragment).commitAllowingStateLoss();
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }


    @Override
    protected void refreshView() {
        super.refreshView();
        newsPresenter.newsTypes(new HandleErrorObserver<BaseResponse<NewsTypesData>>() {
            @Override
            public void onSuccess(BaseResponse<NewsTypesData> value) {
                NewsTypesData newsTypesData = value.getData();
                // A response without data, or without a list below, clears the child's category.
                // When a user is logged in, the child then shows an empty list instead of loading.
                // The label row is left as it was in both cases.
                if (newsTypesData == null) {
                    newsListFragment.setTypeData(null);
                    return;
                }
                ArrayList<NewsTypesData.NewsTypesSimpleData> list = newsTypesData.list;
                if (list == null) {
                    newsListFragment.setTypeData(null);
                    return;
                }
                // isExist records whether the category already chosen in the child was found
                // again. tempData holds the first category as the fallback.
                boolean isExist = false;
                NewsTypesData.NewsTypesSimpleData tempData = null;
                // Old labels are removed first so repeated refreshes do not stack duplicate rows.
                conNewsType.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    NewsTypesData.NewsTypesSimpleData data = list.get(i);
                    if (i == 0) {
                        tempData = data;
                    }
                    TextView textView = new TextView(getContext());
                    // Each label gets a fixed width from DensityUtil.dip2px(getContext(), 88) and
                    // wraps its height.
                    conNewsType.addView(textView, new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 88), ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Backgrounds cycle by index through four drawables: items 0 and 4 are blue, 1
                    // and 5 yellow, 2 purple, 3 green.
                    int sign = i % 4;
                    if (sign == 0) {
                        textView.setBackgroundResource(R.drawable.bg_news_type_blue);
                    } else if (sign == 1) {
                        textView.setBackgroundResource(R.drawable.bg_news_type_yellow);
                    } else if (sign == 2) {
                        textView.setBackgroundResource(R.drawable.bg_news_type_purple);
                    } else {
                        textView.setBackgroundResource(R.drawable.bg_news_type_green);
                    }
                    textView.setText(data.title);
                    textView.setTextColor(getContext().getResources().getColor(R.color.colorffffff));
                    textView.setTextSize(14);
                    textView.setLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // The category is stored as the tag so the click listener can recover it. The
                    // instanceof check ignores a view whose tag is anything else.
                    textView.setTag(data);
                    textView.setGravity(Gravity.CENTER);
                    textView.setIncludeFontPadding(false);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getTag() instanceof NewsTypesData.NewsTypesSimpleData) {
                                newsListFragment.setTypeData((NewsTypesData.NewsTypesSimpleData) view.getTag());
                            }
                        }
                    });
                    // With no current category, item 0 is chosen, and after that getTypesData is
                    // non-null so later items are only compared. With a current category, only the
                    // item with the same id is passed again, which reloads the list. Example:
                    // current id 5 and ids [3, 5, 7] give 3 skipped, 5 reselected, 7 skipped.
                    // Skipped items still get a label, since continue comes after addView.
                    if (newsListFragment.getTypesData() == null) {
                        newsListFragment.setTypeData(data);
                    } else {
                        if (newsListFragment.getTypesData().id != data.id) {
                            continue;
                        }
                        newsListFragment.setTypeData(data);
                    }
                    isExist = true;
                }
                // If the current id is missing from the new list, the first category is chosen.
                // For an empty list tempData is null, which clears the selection.
                if (!isExist) {
                    newsListFragment.setTypeData(tempData);
                }
            }

        });
    }
}
