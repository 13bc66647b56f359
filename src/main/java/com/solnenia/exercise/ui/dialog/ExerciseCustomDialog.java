/*
 * Builder-style dialog with an optional title, a message and up to three buttons. The fluent
 * setters only store values in fields, and build() copies them into the views inflated at
 * construction, hiding each part whose text is empty. Callers therefore set everything, call
 * build(), then show; a value changed after build() has no visible effect until build() runs
 * again. Resource-id overloads resolve the string through the dialog's context and delegate to the
 * String versions.
 */
package com.solnenia.exercise.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenia.exercise.R;

public class ExerciseCustomDialog extends Dialog {
    private LinearLayout titlePanel, messagePanel;
    private TextView txtTitle, txtMessage, btnNegate, btnCancle, btnSure;
    private String title, cancleText, negateText, sureText;
    private CharSequence message;
    private View.OnClickListener cancleListener, sureListener, negateListener;
    /**
     * Applied to the message view only in build(), and only when a message is present.
     */
    private int messageGravity = Gravity.CENTER;

    /**
     * 自定义构造方法，
     *
     * @param context
     * @param themeResId 主题
     */
    public ExerciseCustomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public ExerciseCustomDialog(@NonNull Context context) {
        this(context, R.style.exercise_custom_dialog);
    }

    private void init() {
        // The view is inflated without a parent and then added with match-parent width and
        // wrap-content height, so the dialog's height follows its content.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.exercise_custom_dialog_view, null);
        addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titlePanel = contentView.findViewById(R.id.con_custom_dialog_title_panel);
        messagePanel = contentView.findViewById(R.id.con_custom_dialog_msg_panel);
        txtTitle = contentView.findViewById(R.id.txt_custom_dialog_title);
        txtMessage = contentView.findViewById(R.id.txt_custom_dialog_msg);
        btnCancle = contentView.findViewById(R.id.btn_custom_dialog_cancle);
        btnNegate = contentView.findViewById(R.id.btn_custom_dialog_negate);
        btnSure = contentView.findViewById(R.id.btn_custom_dialog_sure);
    }

    public ExerciseCustomDialog title(String title) {
        this.title = title;
        return this;
    }

    public ExerciseCustomDialog title(int titRes) {
        return title(getContext().getString(titRes));
    }

    public ExerciseCustomDialog messageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
        return this;
    }

    public ExerciseCustomDialog message(CharSequence message) {
        this.message = message;
        return this;
    }

    public ExerciseCustomDialog message(int messageRes) {
        return message(getContext().getString(messageRes));
    }

    public ExerciseCustomDialog sureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public ExerciseCustomDialog sureText(int sureRes) {
        return sureText(getContext().getString(sureRes));
    }

    public ExerciseCustomDialog negateText(String negateText) {
        this.negateText = negateText;
        return this;
    }

    public ExerciseCustomDialog negateText(int negateRes) {
        return negateText(getContext().getString(negateRes));
    }

    public ExerciseCustomDialog cancleText(String cancleText) {
        this.cancleText = cancleText;
        return this;
    }

    public ExerciseCustomDialog cancleText(int cancleRes) {
        return cancleText(getContext().getString(cancleRes));
    }

    public ExerciseCustomDialog sureListener(View.OnClickListener listener) {
        this.sureListener = listener;
        return this;
    }

    public ExerciseCustomDialog negateListener(View.OnClickListener listener) {
        this.negateListener = listener;
        return this;
    }

    public ExerciseCustomDialog cancleListener(View.OnClickListener listener) {
        this.cancleListener = listener;
        return this;
    }

    /**
     * Delegates to Dialog.setCancelable, which decides whether the back key cancels the dialog.
     */
    public ExerciseCustomDialog setCancle(boolean cancle) {
        setCancelable(cancle);
        return this;
    }

    /**
     * An empty or null text hides the button, so its listener does not matter. A listener is
     * attached only when it is non-null, so a null listener on a later build() leaves the earlier
     * one in place.
     */
    private void initBtn(TextView view, String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            view.setText("");
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
            if (listener != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * Each call re-applies every field, so it can be called again after values are changed on an
     * open dialog.
     */
    public void build() {
        //初始化标题
        if (TextUtils.isEmpty(title)) {
            txtTitle.setText("");
            titlePanel.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
            titlePanel.setVisibility(View.VISIBLE);
        }

        //设置message
        if (TextUtils.isEmpty(message)) {
            txtMessage.setText("");
            messagePanel.setVisibility(View.GONE);
        } else {
            txtMessage.setText(message);
            txtMessage.setGravity(messageGravity);
            // LinkMovementMethod makes clickable spans in the message, such as URLSpan, respond to
            // taps.
            txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
            messagePanel.setVisibility(View.VISIBLE);
        }

        // Each button is shown only if its own text was given; for example, setting only sureText
        // gives a single-button dialog.
        initBtn(btnCancle, cancleText, cancleListener);
        initBtn(btnSure, sureText, sureListener);
        initBtn(btnNegate, negateText, negateListener);
    }
}
