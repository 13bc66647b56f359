/*
 * Collects a feedback report and sends it through OtherPresenter: a category from three radio
 * buttons, a description capped at 200 characters, optional pictures and contact text. Pictures
 * are picked with Matisse, up to the count that FeedbackPictureUploadView asks for. They are
 * uploaded at once with ImagePresenter and handed back to that view, which supplies the photo id
 * string for the request. isSubmit links submitting and teardown: if the screen is released
 * without a successful submit, releaseView asks the server to delete the pictures already
 * uploaded.
 */
package com.solnenia.exercise.ui.activity.me;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.solnenia.commonutil.APPUtil;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.NetUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.MatisseGlideEngine;
import com.solnenia.exercise.R;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.AddOpinionRequest;
import com.solnenia.exercise.net.request.DeleteImgRequest;
import com.solnenia.exercise.net.response.AddImageData;
import com.solnenia.exercise.presenter.ImagePresenter;
import com.solnenia.exercise.presenter.OtherPresenter;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;
import com.solnenia.exercise.ui.view.me.FeedbackPictureUploadView;
import com.solnenia.exercise.util.PermissionUtils;

import java.util.List;

public class FeedbackActivity extends BaseToolBarActivity {
    /**
     * These values are sent as ctype, and getProblemType maps each radio button to one of them.
     */
    private final int FEEDBACK_FUN_PROBLEM = 1;  //功能异常
    private final int FEEDBACK_LESSON_PROBLEM = 2; //获取课程
    private final int FEEDBACK_OTHER_PROBLEM = 3; //其他问题
    /**
     * The limit is enforced twice: the LengthFilter blocks longer input, and the counter turns red
     * once it is reached.
     */
    private final int MAX_INFO_LENGTH = 200; //限制输入200字
    @BindView(R.id.rg_feedback_class)
    RadioGroup rgFeedbackClass;
    @BindView(R.id.edit_input_problem)
    EditText editInputProblem;
    @BindView(R.id.txt_info_problem_length)
    TextView txtInfoProblemLength;
    @BindView(R.id.con_feedback_pic_upload)
    FeedbackPictureUploadView conFeedbackPicUpload;
    @BindView(R.id.edit_input_contact)
    EditText editInputContact;
    @BindView(R.id.btn_submit_feedback)
    TextView btnSubmitFeedback;
    @BindView(R.id.rb_fun_problem)
    RadioButton rbFunProblem;
    @BindView(R.id.rb_lesson_problem)
    RadioButton rbLessonProblem;
    @BindView(R.id.rb_other_problem)
    RadioButton rbOtherProblem;
    @BindView(R.id.txt_info_problem)
    TextView txtInfoProblem;

    private static final int SELECT_PIC = 12345; //选择照片
    private OtherPresenter otherPresenter;
    private ImagePresenter imagePresenter;
    /**
     * isSubmit is set only in the submit success callback; releaseView reads it to decide whether
     * uploaded pictures must be deleted.
     */
    private boolean isSubmit = false;//标记是否提交

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setToolBarTitle("意见反馈");
        imagePresenter = new ImagePresenter(this, this);
        otherPresenter = new OtherPresenter(this, this);

        //输入框最大长度为200
        editInputProblem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INFO_LENGTH)});
        editInputProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // With 37 characters the counter shows "37/200" in the normal color; at 200 it
                // shows "200/200" in colorff7062. The filter caps the length at 200, so the >=
                // test only matches exactly 200.
                txtInfoProblemLength.setText(length + "/" + MAX_INFO_LENGTH);
                if (length >= MAX_INFO_LENGTH) {
                    txtInfoProblemLength.setTextColor(getResources().getColor(R.color.colorff7062));//红色
                } else {
                    txtInfoProblemLength.setTextColor(getResources().getColor(R.color.color73000000));
                }
            }
        });

        //点击选择图片 并返回选择的图片个数。
        conFeedbackPicUpload.setOnFeedbackPictureUploadViewListener(new FeedbackPictureUploadView.onFeedbackPictureUploadViewListener() {
            @Override
            public void onSelectPic(int selectCount) {
                // selectCount comes from the upload view and becomes the picker's maxSelectable.
                imagePick(selectCount);
            }
        });
    }

    //获取反馈类型
    private int getProblemType() {
        // With no button checked the id is -1, which falls to the last branch and reports
        // FEEDBACK_OTHER_PROBLEM.
        if (rgFeedbackClass.getCheckedRadioButtonId() == R.id.rb_fun_problem) { //功能异常
            return FEEDBACK_FUN_PROBLEM;
        } else if (rgFeedbackClass.getCheckedRadioButtonId() == R.id.rb_lesson_problem) { //获取课程
            return FEEDBACK_LESSON_PROBLEM;
        } else { //其他问题
            return FEEDBACK_OTHER_PROBLEM;
        }
    }

    @Override
    protected void releaseView() {
        super.releaseView();
        //若上传完图片，最后没有点击提交按钮。把图片删除
        if (!isSubmit) {
            //获取照片
            String photos = conFeedbackPicUpload.getPhotos();
            // getPhotos returns the ids of images already uploaded; an empty string means there
            // are none, so no delete request is sent. The response is ignored because the screen
            // is closing.
            if (!TextUtils.isEmpty(photos)) {
                DeleteImgRequest deleteImgRequest = new DeleteImgRequest();
                deleteImgRequest.ids = photos;
                imagePresenter.deleteImg(deleteImgRequest, new HandleErrorObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SELECT_PIC || resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            ToastUtil.show(mContext, "没有数据");
            return;
        }
        List<String> select = Matisse.obtainPathResult(data);
        if (select == null || select.isEmpty()) {
            return;
        }
        imagePresenter.addImages(select, new ImagePresenter.AddImagesListener() {
            @Override
            public void onAddImagesSuccess(AddImageData addImagesData) {
                // An upload can finish after the user has started leaving, so results are not
                // added to a screen that is finishing.
                if (isFinishing()) {
                    return;
                }
                if (addImagesData == null) {
                    return;
                }
                conFeedbackPicUpload.addImages(addImagesData);
            }

            // A failed upload is dropped silently and leaves the picture view unchanged.
            @Override
            public void onAddImagesFailed() {

            }
        });
    }

    //选择图片
    private void imagePick(int selectCount) {
        // A count below 1 means no picture can be added, so the picker is not opened.
        if (selectCount < 1) {
            return;
        }
        // When requestPhoto returns true the picker is not opened on this tap.
        if (PermissionUtils.requestPhoto(this)) {
            return;
        }
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.GIF))
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.solnenia.exercise.fileprovider"))
                .countable(true)
                .maxSelectable(selectCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new MatisseGlideEngine())
                .forResult(SELECT_PIC);
    }

    @OnClick(R.id.btn_submit_feedback)
    public void onViewClicked(View view) {
        // Taps for which CommonUtil.isFast returns true are ignored, so a quick second tap does
        // not send another report.
        if (CommonUtil.isFast()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_submit_feedback:
                // Only the description is required; the contact and the pictures may be empty.
                if (TextUtils.isEmpty(editInputProblem.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入问题描述");
                    return;
                }
                AddOpinionRequest addOpinionRequest = initAddOpinionRequest();
                otherPresenter.addOpinion(addOpinionRequest, new HandleErrorObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // isSubmit is set before finish so that releaseView, whenever it runs,
                        // does not delete pictures that are now part of the report.
                        isSubmit = true;
                        // The view is inflated with no parent because it is shown as a toast, not
                        // attached to this layout.
                        View view = getLayoutInflater().inflate(R.layout.view_feedback_complete, null);
                        ToastUtil.viewToast(mContext, view);
                        finish(); //反馈完成 关闭页面
                    }
                });
                break;

            default:
                break;
        }
    }

    private AddOpinionRequest initAddOpinionRequest() {
        AddOpinionRequest addOpinionRequest = new AddOpinionRequest();
        addOpinionRequest.ctype = getProblemType();
        addOpinionRequest.content = editInputProblem.getText().toString().trim();
        addOpinionRequest.contact = editInputContact.getText().toString().trim();
        addOpinionRequest.platform = "android";
        // These are the same photo ids that releaseView would delete if the report were never
        // submitted.
        addOpinionRequest.photo = conFeedbackPicUpload.getPhotos();
        addOpinionRequest.app_version = APPUtil.getVerName(this);
        // rom is the OS release and the primary ABI joined by a slash, such as "9/arm64-v8a";
        // phone_model joins brand and model with two spaces.
        addOpinionRequest.rom = Build.VERSION.RELEASE + "/" + Build.CPU_ABI;
        addOpinionRequest.phone_model = Build.BRAND + "  " + Build.MODEL;
        addOpinionRequest.web_environment = NetUtil.getNetworkClass(this);
        return addOpinionRequest;
    }
}
