/*
 * Short-answer question page: the user types a text answer and may attach at most one image. The
 * typed text goes into the inherited myAnswer field, and the image state lives in answerImg and
 * answerPhoto. Every change to either runs updateDone, which sets isDone when text or an image
 * exists. refreshAll fills the question and restores any earlier answer text and image when
 * canAnaswer is set, and hides the answer area otherwise. The delete button asks imagePresenter to
 * remove answerPhoto on the server and clears the local image state at once.
 */
package com.solnenia.exercise.ui.fragment.test;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.GlideUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.DeleteImgRequest;
import com.solnenia.exercise.net.response.AddImageData;
import com.solnenia.exercise.ui.view.common.richtext.RichText;

import java.util.ArrayList;

/**
 * 简答题
 */
public class QuestionTestFragment extends BaseTestFragment {
    @BindView(R.id.txt_test_type)
    TextView txtTestType;
    @BindView(R.id.txt_test_content)
    RichText txtTestContent;
    @BindView(R.id.edit_input_answer)
    EditText editInputAnswer;
    @BindView(R.id.btn_question_answer_img)
    RoundedImageView btnQuestionAnswerImg;
    @BindView(R.id.btn_del_answer_img)
    ImageView btnDelAnswerImg;
    @BindView(R.id.con_answer_area)
    LinearLayout conAnswerArea;


    public QuestionTestFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields stay null until this binds them to the view that super inflated. Any
        // code that touches them must therefore run after onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_test;
    }


    @Override
    protected String getMyAnswer() {
        return myAnswer;
    }

    @Override
    protected void init() {
        super.init();
        txtTestType.setText("简答题");
        // The scrolling movement method keeps a long answer scrollable inside the input box.
        editInputAnswer.setMovementMethod(ScrollingMovementMethod.getInstance());
        editInputAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs when refreshAll calls setText. Restoring an earlier answer
                // therefore updates myAnswer and isDone as if the user had typed it.
                myAnswer = s.toString();
                updateDone();
            }
        });


    }

    @Override
    protected void updateTextSize() {
        super.updateTextSize();
        // Both branches below overwrite these starting values.
        int typeSize = 14;
        int contentSize = 14;
        // 1 表示大号字体
        if (wordSize == 1) {
            typeSize = 16;
            contentSize = 14;
        } else {
            typeSize = 14;
            contentSize = 12;

        }
        txtTestType.setTextSize(typeSize);
        txtTestContent.setTextSize(contentSize);
        editInputAnswer.setTextSize(contentSize);
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
        if (testData == null) return;
        txtTestContent.setRichText(getTitle());
        if (canAnaswer) {
            conAnswerArea.setVisibility(View.VISIBLE);
            // An empty initial answer still sets the box to "". This replaces whatever text the
            // box held before.
            if (TextUtils.isEmpty(getInitAnswer())) {
                editInputAnswer.setText("");
            } else {
                editInputAnswer.setText(getInitAnswer());
            }

            ArrayList<String> tempImgs = getInitImage();
            // Only the first image is shown, because the page has a single image slot.
            if (tempImgs != null && tempImgs.size() > 0) {
                updateUploadImageBtn(tempImgs.get(0));
            } else {
                updateUploadImageBtn(null);
            }
        } else {
            conAnswerArea.setVisibility(View.GONE);
        }


    }

    private void updateDone() {
        // TextUtils.isEmpty only checks for null or zero length. An answer made only of spaces
        // therefore counts as done.
        if (answerImg.size() > 0 || !TextUtils.isEmpty(myAnswer)) {
            isDone = true;
        } else {
            isDone = false;
        }
    }


    @Override
    public BaseTestFragment setCanAnaswer(boolean bAnaswer) {
        super.setCanAnaswer(bAnaswer);
        // Before the view is bound, conAnswerArea is null and only the flag stored by super
        // changes. refreshAll applies the visibility later.
        if (conAnswerArea != null) {
            if (bAnaswer) {
                conAnswerArea.setVisibility(View.VISIBLE);
            } else {
                conAnswerArea.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @OnClick({R.id.btn_question_answer_img, R.id.btn_del_answer_img})
    public void onViewClicked(View view) {
        // The click is dropped whenever CommonUtil.isFast() returns true.
        if (CommonUtil.isFast()) return;
        switch (view.getId()) {
            case R.id.btn_question_answer_img:
                // The picker opens only when no image is held, and asks for one image. Tapping
                // while an image exists does nothing, so the answer never holds more than one
                // image.
                if (answerImg.size() <= 0) {
                    imagePick(1);
                }
                break;
            case R.id.btn_del_answer_img:
                // Nothing happens when imagePresenter is null. Otherwise the local image state is
                // cleared right after the request is sent, without waiting for its result, and the
                // success callback is empty.
                if (imagePresenter != null) {
                    DeleteImgRequest deleteImgRequest = new DeleteImgRequest();
                    deleteImgRequest.ids = answerPhoto;
                    imagePresenter.deleteImg(deleteImgRequest, new HandleErrorObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                        }
                    });
                    answerPhoto = null;
                    answerImg.clear();
                    updateUploadImageBtn(null);
                }
                break;
        }
    }

    private void updateUploadImageBtn(String imgPath) {
        // isDone is worked out from answerImg and myAnswer, not from imgPath. Callers must update
        // answerImg before calling this.
        updateDone();
        // An empty path shows the upload icon and hides the delete button. A path shows that image
        // and the delete button.
        if (!TextUtils.isEmpty(imgPath)) {
            btnDelAnswerImg.setVisibility(View.VISIBLE);
            GlideUtil.displayImage(getContext(), imgPath, btnQuestionAnswerImg);
        } else {
            btnDelAnswerImg.setVisibility(View.GONE);
            GlideUtil.displayImage(getContext(), R.drawable.icon_exercise_question_upload_img,
                    btnQuestionAnswerImg);
        }
    }

    @Override
    public void onAddImagesSuccess(AddImageData addimageData) {
        super.onAddImagesSuccess(addimageData);
        if (addimageData == null) {
            return;
        }
        // The image is shown only if the response lists photos and answerPhoto is non-empty after
        // super.onAddImagesSuccess. Only the first listed photo is used.
        if (addimageData.photolist != null && addimageData.photolist.size() > 0 && !TextUtils.isEmpty(answerPhoto)) {
            updateUploadImageBtn(addimageData.photolist.get(0));
        }

    }
}
