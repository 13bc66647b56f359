/*
 * Lets the user pick a day range and returns it as start and end Date extras, with one
 * year/month/day wheel shown inside fmTimerWheel. Dates passed in are cut to midnight, and the
 * start label is selected on open. Each time the selected label changes, updateWheel dismisses the
 * old wheel and builds a new one. The start wheel is capped at the end date, or at today if there
 * is none. The end wheel runs from the start date to today. Both wheel listeners write the
 * scrolled value straight into the selected field, and submit puts both fields, possibly null,
 * into a RESULT_OK intent.
 */
package com.solnenia.exercise.ui.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solnenia.commonView.LinkTextView;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.DateUtils;
import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.activity.BaseActivity;

import java.util.Calendar;
import java.util.Date;

public class TimerPickerActivity extends BaseActivity {
    /**
     * These intent extra keys are used both to read the incoming Date values and to return the
     * chosen ones.
     */
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";
    /**
     * NONE means no wheel is shown, and both wheel listeners then ignore events, so neither field
     * changes.
     */
    private final int NONE = 0;
    private final int START = 1;
    private final int END = 2;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.txt_start_time)
    LinkTextView txtStartTime;
    @BindView(R.id.txt_end_time)
    LinkTextView txtEndTime;
    @BindView(R.id.btn_clear_timer)
    ImageView btnClearTimer;
    @BindView(R.id.fm_timer_wheel)
    FrameLayout fmTimerWheel;


    private Date startDate;
    private Date endDate;
    /**
     * This starts at NONE so that the first setSelect(START) in initView counts as a change and
     * builds the wheel.
     */
    private int curSelected = NONE;
    /**
     * This holds local midnight of the current day in milliseconds and is the upper bound of both
     * wheels. initTodayDate must set it before the first updateWheel runs.
     */
    private long todayTimeStamp;

    /**
     * This is the only picker alive at a time. It is rebuilt on each selection change and is kept,
     * dismissed, after a clear.
     */
    private TimePickerView curTimePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_picker);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Builds a picker bounded by start..end and attached inside fmTimerWheel. updateWheel passes
     * start as null when no lower bound applies.
     */
    private TimePickerView getTimerPicker(Calendar start, Calendar end) {
        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The confirm path and the change listener below do the same work. The selected
                // field therefore follows the wheel while it scrolls, not only on confirm.
                if (curSelected == START) {
                    setStartDate(date);
                } else if (curSelected == END) {
                    setEndDate(date);
                }
            }
        })
                .setLayoutRes(R.layout.custom_timer_picker_wheel_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (curSelected == START) {
                            setStartDate(date);
                        } else if (curSelected == END) {
                            setEndDate(date);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(23)
                .setTitleColor(0xff333333)
                .setRangDate(start, end)
                .setDecorView(fmTimerWheel)
                .setOutSideColor(0)
                .setOutSideCancelable(false)
                .build();
        pvCustomTime.setKeyBackCancelable(false);
        return pvCustomTime;
    }

    private void initView() {
        Intent intent = getIntent();
        // Both extras are optional. A non-Date value fails the cast, and a null value fails inside
        // clearHMS. Either way the exception is caught and the field is left null.
        if (intent.hasExtra(START_DATE)) {
            try {
                startDate = (Date) intent.getSerializableExtra(START_DATE);
                startDate = clearHMS(startDate);
            } catch (Exception e) {
                startDate = null;
            }
        }
        if (intent.hasExtra(END_DATE)) {
            try {
                endDate = (Date) intent.getSerializableExtra(END_DATE);
                endDate = clearHMS(endDate);
            } catch (Exception e) {
                endDate = null;
            }
        }
        // The fields are already assigned here, so setSelect(START) builds the wheel with the
        // right bounds. setStartDate and setEndDate then only refresh the labels. today must be
        // computed first because updateWheel reads todayTimeStamp.
        initTodayDate();
        setSelect(START);
        setStartDate(startDate);
        setEndDate(endDate);
    }

    private void initTodayDate() {
        Calendar today = Calendar.getInstance();
        clearHMS(today);
        todayTimeStamp = today.getTimeInMillis();
    }

    /**
     * Truncates in place and returns the same Calendar. For example, 14:35:20.500 becomes
     * 00:00:00.000 of the same day in the default time zone.
     */
    private Calendar clearHMS(Calendar date) {
        date.set(Calendar.HOUR_OF_DAY, 0); //Calendar.HOUR_OF_DAY 24小时制，Calendar.HOUR 12小时制
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }

    /**
     * Works on a fresh Calendar and returns a new Date, so the caller's Date is not changed.
     */
    private Date clearHMS(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        clearHMS(calendar);
        return calendar.getTime();
    }

    /**
     * Stores the value and shows it as a year-month-day label. null shows the placeholder text
     * instead.
     */
    private void setStartDate(Date date) {

        startDate = date;
        if (date == null) {
            txtStartTime.setText("开始时间");
        } else {
            txtStartTime.setText(DateUtils.getDateStr(date, "yyyy年MM月dd日"));
        }
    }

    private void setEndDate(Date date) {

        endDate = date;
        if (date == null) {
            txtEndTime.setText("结束时间");
        } else {
            txtEndTime.setText(DateUtils.getDateStr(date, "yyyy年MM月dd日"));
        }
    }

    /**
     * Rebuilds only on a real change, so tapping the label that is already selected leaves the
     * wheel as it is.
     */
    private void setSelect(int select) {
        if (curSelected != select) {
            curSelected = select;
            updateWheel();
        }
    }

    /**
     * For START with endDate null, the range is unbounded..today. For END with startDate set, the
     * range is startDate..today. A set endDate lowers the start wheel's cap below today.
     */
    private void updateWheel() {
        if (curTimePicker != null && curTimePicker.isShowing()) {
            curTimePicker.dismiss();
        }
        Calendar maxDate = Calendar.getInstance();
        maxDate.setTimeInMillis(todayTimeStamp);
        Calendar minDate, date;
        // Both labels are cleared first. For NONE they stay cleared and the method returns with
        // the old wheel already dismissed.
        txtEndTime.selected(false);
        txtStartTime.selected(false);
        LinkTextView curTv = null;
        switch (curSelected) {
            case START: {
                txtStartTime.selected(true);
                curTv = txtStartTime;
                if (endDate != null) {
                    maxDate.setTime(endDate);
                }
                // the start wheel has no lower bound
                minDate = null;
                if (startDate == null) {
                    date = null;
                } else {
                    date = Calendar.getInstance();
                    date.setTime(startDate);
                }
            }
            break;
            case END: {
                txtEndTime.selected(true);
                curTv = txtEndTime;
                if (startDate != null) {
                    minDate = Calendar.getInstance();
                    minDate.setTime(startDate);
                } else {
                    minDate = null;
                }
                if (endDate == null) {
                    date = null;
                } else {
                    date = Calendar.getInstance();
                    date.setTime(endDate);
                }
            }
            break;
            case NONE:
            default:
                return;
        }
        // A new picker is needed because the bounds differ per label. When the field already has a
        // value, the wheel is preset to it.
        curTimePicker = getTimerPicker(minDate, maxDate);
        if (date != null) {
            curTimePicker.setDate(date);
        }
        curTimePicker.show(curTv);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit, R.id.txt_start_time, R.id.txt_end_time, R.id.btn_clear_timer})
    public void onViewClicked(View view) {
        // A click is dropped whenever CommonUtil.isFast() returns true.
        if (CommonUtil.isFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_clear_timer:
                setStartDate(null);
                setEndDate(null);
                // Switching to NONE dismisses the wheel. Later returnData calls on the kept picker
                // then change nothing, because curSelected matches neither branch.
                setSelect(NONE);
                break;
            case R.id.btn_submit:

                // returnData pushes the wheel's current value through onTimeSelect, so the
                // selected field is final before the result is built.
                if (curTimePicker != null) {
                    curTimePicker.returnData();
                }
                setSelectedResult();
                finish();
                break;
            case R.id.txt_start_time:
                // The value of the label being left is committed before the selection moves to the
                // other label.
                if (curTimePicker != null) {
                    curTimePicker.returnData();
                }
                setSelect(START);
                break;

            case R.id.txt_end_time:
                if (curTimePicker != null) {
                    curTimePicker.returnData();
                }
                setSelect(END);
                break;
        }
    }

    /**
     * Either extra may be null, after a clear or when that date was never picked.
     */
    private void setSelectedResult() {
        Intent intent=new Intent();
        intent.putExtra(START_DATE,startDate);
        intent.putExtra(END_DATE,endDate);
        setResult(RESULT_OK,intent);
    }
}
