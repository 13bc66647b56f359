/*
 * Base for one question page: it wraps a subclass layout in a shared shell with a single-question
 * submit button and an analysis panel. It holds the question data, the user's answer and the flags
 * that control answering and display. Setters store values before the view exists; onViewCreated
 * then runs init and refreshAll, and later changes show on the next refreshAll. A single-question
 * submit sends the answer through ExercisePresenter and, when a question comes back, makes the
 * page read-only with analysis. Answer images are picked with Matisse and uploaded through
 * ImagePresenter, and the page state can be captured and restored through TestViewSaveData.
 */
package com.solnenia.exercise.ui.fragment.test;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.MatisseGlideEngine;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.ErrorQuestionRedoRequest;
import com.solnenia.exercise.net.response.AddImageData;
import com.solnenia.exercise.net.response.TestData;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.presenter.ImagePresenter;
import com.solnenia.exercise.ui.fragment.BaseFragment;
import com.solnenia.exercise.ui.view.test.AnalysisView;
import com.solnenia.exercise.util.PermissionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseTestFragment extends BaseFragment implements ImagePresenter.AddImagesListener {
    /**
     * Request code that onActivityResult matches to recognise the picker result.
     */
    public static final int IMAGE_PICKER = 123;


    //做题交卷，重做，需要的参数
    public boolean isDone = false;
    public boolean isIndex = false;
    public TestData testData;
    /**
     * Answer string built by subclasses from their inputs; it stays null until one records an
     * answer.
     */
    public String myAnswer = null;
    /**
     * answerPhoto and answerImg are replaced from the image upload result.
     */
    public String answerPhoto = null;
    public ArrayList<String> answerImg = new ArrayList<>();

    //其他影响页面的参数
    protected boolean canAnaswer = false;
    /**
     * showAnalysis shows the analysis panel, canSimpleSubmit shows the single-question submit
     * button, and canAnaswer gates input in subclasses.
     */
    protected boolean showAnalysis = false;
    protected boolean canSimpleSubmit = false;
    public int recordId = 0;
    /**
     * wordSize 1 selects the larger text sizes; any other value selects the normal ones.
     */
    protected int wordSize = 0;

    //试图元素
    protected TextView btnSubTest;
    protected AnalysisView conAnalysis;
    protected LinearLayout conTestArea;

    //业务需要的类
    protected ImagePresenter imagePresenter;
    protected ExercisePresenter exercisePresenter;

    public BaseTestFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The shell holds the submit button, analysis panel and test area; the subclass layout is
        // inflated without a parent and inserted into the test area below.
        View view = inflater.inflate(R.layout.fragment_base_test, container, false);
        View testContent = inflater.inflate(getLayoutId(), null);
        btnSubTest = view.findViewById(R.id.btn_sub_test);
        conAnalysis = view.findViewById(R.id.con_analysis);
        conTestArea = view.findViewById(R.id.con_test_area);

        btnSubTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs isDone, which subclasses set once an answer is given; otherwise
                // a toast says the question is not answered yet.
                if (!isDone) {
                    ToastUtil.show(getContext(), "您尚未答题");
                    return;
                }

                ErrorQuestionRedoRequest errorQuestionRedoRequest = new ErrorQuestionRedoRequest();
                errorQuestionRedoRequest.question_id = testData.id;
                errorQuestionRedoRequest.exam_record_id = recordId;
                errorQuestionRedoRequest.answer = myAnswer;
                errorQuestionRedoRequest.photo = answerPhoto;
                errorQuestionRedoRequest.type = testData.type;

                // When a question comes back, the page becomes read-only with analysis and the
                // submit button hidden; an empty response changes nothing.
                exercisePresenter.errorQuestionRedo(errorQuestionRedoRequest, new HandleErrorObserver<BaseResponse<TestData>>() {
                    @Override
                    public void onSuccess(BaseResponse<TestData> data) {
                        if (data.getData() != null) {
                            testData = data.getData();
                            canAnaswer = false;
                            showAnalysis = true;
                            canSimpleSubmit = false;
                            refreshAll();
                        }
                    }
                });
            }
        });

        // Index 0 puts the subclass content above anything already in the test area.
        conTestArea.addView(testContent, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        return view;
    }

    @LayoutRes
    abstract protected int getLayoutId();

    abstract protected String getMyAnswer();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialization comes before the first refresh, and both run only once the view exists,
        // so flags set earlier through the setters are applied here.
        init();
        refreshAll();
    }

    protected void init() {
        imagePresenter = new ImagePresenter(this, getContext());
        exercisePresenter = new ExercisePresenter(this, getContext());
    }

    /**
     * Each setter returns this for chaining and only stores its value; refreshAll applies it to an
     * existing view.
     */
    public BaseTestFragment setAnalysisShow(boolean b) {
        this.showAnalysis = b;
        return this;
    }

    public BaseTestFragment setCanAnaswer(boolean b) {
        this.canAnaswer = b;
        return this;
    }

    public BaseTestFragment canSimpleSubmit(boolean b) {
        this.canSimpleSubmit = b;
        return this;
    }

    public BaseTestFragment setTestData(TestData data) {
        this.testData = data;
        return this;
    }

    /**
     * 刷新页面
     */
    public void refreshAll() {
        refreshAnalysis();
        if (canSimpleSubmit)
            btnSubTest.setVisibility(View.VISIBLE);
        else
            btnSubTest.setVisibility(View.GONE);
        updateTextSize();
    }

    public void refreshAnalysis() {
        if (showAnalysis)
            conAnalysis.setVisibility(View.VISIBLE);
        else
            conAnalysis.setVisibility(View.GONE);
        // The panel receives testData even while it is hidden.
        if (conAnalysis != null)
            conAnalysis.setData(testData);
    }

    /**
     * The answer stored on the question wins; myAnswer is used only when that is empty, and null
     * is returned when there is no question.
     */
    protected String getInitAnswer() {
        if (testData == null) return null;
        if (!TextUtils.isEmpty(testData.answer))
            return testData.answer;
        else
            return myAnswer;
    }

    /**
     * Requires testData; photos stored on the question take precedence over the ones uploaded
     * locally.
     */
    protected ArrayList<String> getInitImage() {
        if (testData.photo != null && testData.photo.size() > 0)
            return testData.photo;
        else
            return answerImg;
    }

    /**
     * 图片选择 单选多选
     */
    protected void imagePick(int selectable) {
        // selectable caps how many images can be chosen; when requestPhoto returns true, the
        // picker is not opened in this call.
        if (PermissionUtils.requestPhoto(getActivity()))
            return;
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.GIF))
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.solnenia.exercise.fileprovider"))
                .countable(true)
                .maxSelectable(selectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new MatisseGlideEngine())
                .forResult(IMAGE_PICKER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picker results with a non-empty selection are handled; the paths go to
        // ImagePresenter with this fragment as listener.
        if (requestCode == IMAGE_PICKER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> selected = Matisse.obtainPathResult(data);
                if (selected == null || selected.isEmpty())
                    return;
                if (imagePresenter != null)
                    imagePresenter.addImages(selected, this);
            } else
                ToastUtil.show(getActivity(), "没有数据");
        }
    }

    /**
     * 获取文本
     */
    protected String getTitle() {
        // Returns an empty string when there is no question or title, so callers never get null.
        return testData != null && !TextUtils.isEmpty(testData.title) ? testData.title : "";
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int size) {
        this.wordSize = size;
        // While there is no view the size is only stored. refreshAll applies it later through
        // updateTextSize.
        if (!isCreated) return;
        /**
         * 更新字体大小
         *
         * */
        updateTextSize();
    }

    /**
     * The button uses 18 for wordSize 1 and 16 otherwise; this needs the view, since btnSubTest
     * and conAnalysis are dereferenced.
     */
    protected void updateTextSize() {
        int txtTestBtnSubTest = 16;
        if (wordSize == 1) {
            txtTestBtnSubTest = 18;
        }
        btnSubTest.setTextSize(txtTestBtnSubTest);
        conAnalysis.setTextSize(wordSize);
    }

    /**
     * Joins the entries with no separator: ["A", "C"] gives "AC", and an empty list gives "".
     */
    protected String answerList2String(ArrayList<String> idArray) {
        String retIds = "";
        for (int i = 0; i < idArray.size(); i++) {
            retIds += idArray.get(i);
        }
        return retIds;
    }

    @Override
    public void onAddImagesSuccess(AddImageData dataList) {
        // A null result keeps the previous images; otherwise both the list and the photo string
        // are replaced.
        if (dataList == null) {
            return;
        }
        answerImg = dataList.photolist;
        answerPhoto = dataList.photo;
    }

    @Override
    public void onAddImagesFailed() {

    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setInitialSavedState(@Nullable Fragment.SavedState state) {
        super.setInitialSavedState(state);
    }

    /**
     * Snapshot of a page's question, answer and flags, used to rebuild or restore a page; wordSize
     * is not included.
     */
    public static class TestViewSaveData implements Serializable {
        public TestData testData;

        public String myAnswer;
        public String answerPhoto;
        public ArrayList<String> answerImg;

        public boolean isDone;
        public boolean isIndex;
        public boolean canAnaswer;
        public boolean showAnalysis;
        public boolean canSimpleSubmit;
        public int recordId;
    }

    public TestViewSaveData getViewSaveData() {
        // The snapshot refers to the same TestData and image list objects as the fragment, not to
        // copies.
        TestViewSaveData testViewSaveData = new TestViewSaveData();
        testViewSaveData.testData = testData;
        testViewSaveData.answerImg = answerImg;
        testViewSaveData.answerPhoto = answerPhoto;
        testViewSaveData.isDone = isDone;
        testViewSaveData.isIndex = isIndex;
        testViewSaveData.myAnswer = myAnswer;
        testViewSaveData.canAnaswer = canAnaswer;
        testViewSaveData.showAnalysis = showAnalysis;
        testViewSaveData.recordId = recordId;
        testViewSaveData.canSimpleSubmit = canSimpleSubmit;

        return testViewSaveData;
    }

    public void setViewSaveData(TestViewSaveData testViewSaveData) {
        // Restores every snapshot field but redraws nothing; refreshAll must follow if the view
        // already exists.
        this.setTestData(testViewSaveData.testData);
        this.answerPhoto = testViewSaveData.answerPhoto;
        this.answerImg = testViewSaveData.answerImg;
        this.isDone = testViewSaveData.isDone;
        this.isIndex = testViewSaveData.isIndex;
        this.myAnswer = testViewSaveData.myAnswer;
        this.canSimpleSubmit = testViewSaveData.canSimpleSubmit;
        this.recordId = testViewSaveData.recordId;
        this.showAnalysis = testViewSaveData.showAnalysis;
        this.canAnaswer = testViewSaveData.canAnaswer;

    }
}
