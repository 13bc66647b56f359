/*
 * Builds the list and wires up selection, then fetches the children of parentData by its id and
 * fills the adapter with them. If parentData is null no request is sent and the empty view stays.
 * A selection sends a save request; when it succeeds, both levels are written into the cached user
 * info. When mode equals ExerciseTypesActivity.SET, MainActivity is started before the host
 * activity finishes. Both requests go through one ExercisePresenter created in onViewCreated.
 */
package com.solnenia.exercise.ui.fragment.exercise;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonutil.DensityUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ExerciseTypesRequest;
import com.solnenia.exercise.net.request.SaveChoseInfoRequest;
import com.solnenia.exercise.net.response.ExerciseTypes;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.ui.activity.MainActivity;
import com.solnenia.exercise.ui.activity.exercise.ExerciseTypesActivity;
import com.solnenia.exercise.ui.adapter.exercise.ExerciseTypeAdapter;
import com.solnenia.exercise.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Lists the second-level types under parentData. Picking one saves the pair to the server,
 * updates the cached user info and finishes the activity.
 */
public class ExerciseTypeFragment extends BaseFragment {

    @BindView(R.id.rv_exercise_type)
    RecyclerView rvExerciseType;

    private ExercisePresenter exercisePresenter;

    private ExerciseTypeAdapter exerciseTypeAdapter;

    /**
     * First-level type: its id drives the fetch, and the object is sent and cached on selection;
     * it may be null.
     */
    private ExerciseTypes.ExerciseTypeData parentData;

    /**
     * Compared with ExerciseTypesActivity.SET to decide whether MainActivity is started after a
     * save.
     */
    private int mode;

    public static ExerciseTypeFragment newInstance(int mode, ExerciseTypes.ExerciseTypeData data) {
        ExerciseTypeFragment fragment = new ExerciseTypeFragment();
        fragment.parentData = data;
        fragment.mode = mode;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_type, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        exerciseTypeAdapter = new ExerciseTypeAdapter(new ArrayList<>());
        // The load animation is closed, so rows appear without animating.
        exerciseTypeAdapter.closeLoadAnimation();
        rvExerciseType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvExerciseType.setAdapter(exerciseTypeAdapter);
        // Same spacing as the record list: 16dp at the sides, 8dp below each row, and 8dp above
        // the first row only.
        rvExerciseType.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int v = DensityUtil.dip2px(getContext(), 8);
                int s = DensityUtil.dip2px(getContext(), 16);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(s, v, s, v);
                } else {
                    outRect.set(s, 0, s, v);
                }
            }
        });
        exerciseTypeAdapter.setEmptyView(R.layout.view_common_no_data, (ViewGroup) rvExerciseType.getParent());
        // Created before the fetch below and before any row exists, so the presenter is in place
        // when a selection fires.
        exercisePresenter = new ExercisePresenter(this, getContext());
        exerciseTypeAdapter.setExerciseTypeSelectListener(new ExerciseTypeAdapter.ExerciseTypeSelectListener() {
            @Override
            public void onSelected(ExerciseTypes.ExerciseTypeData data) {
                SaveChoseInfoRequest saveRequest = new SaveChoseInfoRequest();
                // Sends the first-level id from parentData and the second-level id from the
                // selected item.
                saveRequest.exam_type_1st_id = parentData.id;
                saveRequest.exam_type_2nd_id = data.id;
                exercisePresenter.saveChoseInfo(saveRequest, new HandleErrorObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // When isRelease() is true, returns before the cached info, the context or
                        // the activity is touched.
                        if (isRelease()) return;
                        // The cached user info takes references to both type objects, not only the
                        // ids that were sent.
                        UserInfoManager.getInstance().getUserInfo().exam_type_1st = parentData;
                        UserInfoManager.getInstance().getUserInfo().exam_type_2nd = data;
                        if (mode == ExerciseTypesActivity.SET) {
                            // In SET mode MainActivity is started first; in every mode the host
                            // activity then finishes.
                            getContext().startActivity(new Intent(getContext(), MainActivity.class));
                        }
                        getActivity().finish();
                    }
                });
            }
        });
        // With no parent there is nothing to request, so the list stays empty and the empty view
        // is shown.
        if (parentData == null) return;
        ExerciseTypesRequest request = new ExerciseTypesRequest();
        request.type_id = parentData.id;
        exercisePresenter.exerciseType(request, new HandleErrorObserver<BaseResponse<ExerciseTypes>>() {
            @Override
            public void onSuccess(BaseResponse<ExerciseTypes> response) {
                ExerciseTypes exerciseTypes = response.getData();
                // A missing body, a missing list or an empty list leaves the adapter as it is, so
                // the empty view remains.
                if (exerciseTypes == null) return;
                if (exerciseTypes.list == null) return;
                if (exerciseTypes.list.size() == 0) return;
                exerciseTypeAdapter.setNewData(exerciseTypes.list);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
