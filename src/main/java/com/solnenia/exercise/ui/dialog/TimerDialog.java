/*
 * Non-cancelable countdown dialog that shows preText, the remaining count in a colored font tag,
 * and endText, rendered as HTML. build() draws the starting value and schedules a tick one second
 * later on a Handler. Each tick decrements time and either redraws and reschedules or, once time
 * drops below zero, stops and calls timeOver on the listener. onStop removes any pending tick, so
 * a stopped dialog stops counting; set the texts, time and listener before build().
 */
package com.solnenia.exercise.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnenia.commonutil.HtmlUtils;
import com.solnenia.exercise.R;

public class TimerDialog extends Dialog {
    private TextView txtMessage;
    private String preText, endText;
    private static final int TIMER = 1;
    private TimerListiner timerListiner;
    private int time;

    public TimerDialog(@NonNull Context context) {
        this(context, 0);
    }

    public TimerDialog setPreText(String preText) {
        this.preText = preText;
        return this;
    }

    public TimerDialog setEndText(String endText) {
        this.endText = endText;
        return this;
    }

    public TimerDialog setTimerListiner(TimerListiner listiner) {
        this.timerListiner = listiner;
        return this;
    }

    public TimerDialog setTime(int time) {
        this.time = time;
        return this;
    }

    /**
     * 自定义构造方法，
     *
     * @param context
     * @param themeResId 未使用，固定使用 exercise_custom_dialog 主题
     */
    public TimerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.exercise_custom_dialog);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.timer_dialog_view, null);
        addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        txtMessage = contentView.findViewById(R.id.txt_msg);
        setCancelable(false);
    }


    /**
     * Removing before posting keeps at most one pending tick, so calling build() twice does not
     * double the countdown speed.
     */
    private void initExamTimer() {
        stopExamTimer();
        if (!mHandler.hasMessages(TIMER)) {
            mHandler.sendEmptyMessageDelayed(TIMER, 1000);
        }
    }

    private void stopExamTimer() {
        if (mHandler.hasMessages(TIMER)) {
            mHandler.removeMessages(TIMER);
        }
    }

    public void build() {
        initExamTimer();
        updateInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopExamTimer();
    }

    /**
     * Built with the Handler(Callback) constructor, it binds to the looper of the constructing
     * thread, so the dialog must be created on a looper thread such as the main thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER:
                    // The decrement comes before the check: with time 3, the screen shows 3, 2, 1
                    // and 0 at one-second steps, and timeOver fires on the fourth tick, about four
                    // seconds after build().
                    time--;
                    if (time < 0) {
                        stopExamTimer();
                        if (timerListiner != null) {
                            timerListiner.timeOver();
                        }
                    } else {
                        initExamTimer();
                        updateInfo();
                    }
                    break;
            }

            return false;
        }
    });

    private void updateInfo() {
        String color = getContext().getResources().getColor(R.color.colorff7062) + "";
        String text = preText + "<font color = " + "\"" + color + "\">" + time + "</font>" + endText;
        txtMessage.setText(HtmlUtils.fromHtml(text));
    }

    public interface TimerListiner {
        void timeOver();
    }
}
