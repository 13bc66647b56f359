/*
 * Single-button message dialog: setters store the message, button label and click listener, and
 * build() writes them into the views inflated in the constructor. The theme is fixed whatever
 * argument is passed, and the content view fills the window in both directions.
 */
package com.solnenia.exercise.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnenia.exercise.R;

public class ExerciseMessageDialog extends Dialog {
    private TextView txtMessage, btnSure;
    private String message, btnText;
    private View.OnClickListener sureListener;

    public ExerciseMessageDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * 自定义构造方法，
     *
     * @param context
     * @param themeResId 未使用，固定使用 exercise_custom_dialog 主题
     */
    public ExerciseMessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.exercise_custom_dialog);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.exercise_message_dialog_view, null);
        addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        txtMessage = contentView.findViewById(R.id.txt_msg);
        btnSure = contentView.findViewById(R.id.btn_sure);
    }

    public ExerciseMessageDialog message(String message) {
        this.message = message;
        return this;
    }

    public ExerciseMessageDialog message(int messageRes) {
        return message(getContext().getString(messageRes));
    }

    public ExerciseMessageDialog btnText(String txt) {
        this.btnText = txt;
        return this;
    }

    public ExerciseMessageDialog btnText(int btn) {
        return btnText(getContext().getString(btn));
    }

    public ExerciseMessageDialog sureListener(View.OnClickListener listener) {
        this.sureListener = listener;
        return this;
    }

    public void build() {
        // An empty or null message is replaced by a fixed placeholder string, so the text view is
        // never blank.
        if (TextUtils.isEmpty(message)) {
            txtMessage.setText("确定");
        } else {
            txtMessage.setText(message);
        }

        // Unlike the message, the button text is set as given; if btnText was never called it is
        // null, which TextView shows as empty text.
        btnSure.setText(btnText);

        // A null listener clears any handler set by an earlier build().
        btnSure.setOnClickListener(sureListener);
    }
}
