/*
 * Runs a paged question screen for exams and practice: initTest turns question data into one
 * fragment per page through TestFactory, and can add an answer card page at the end of a
 * ViewPager. The toolbar, page counter and collect and index boxes follow the selected page. An
 * optional countdown ticks through a Handler and opens an auto-submit dialog when time runs out.
 * Submission goes through a TestSubmitEvent that this activity also receives. Subclasses set the
 * behaviour through the abstract flags and must supply getExerciseFinishRequest before any submit
 * can reach the presenter. onCreate binds views before initView, and initTest must run before
 * setTime can show any time.
 */
package com.solnenia.exercise.ui.activity.test;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.TimeUtils;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.TestPageTrunEvent;
import com.solnenia.exercise.event.TestSubmitEvent;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.request.CollectRequest;
import com.solnenia.exercise.net.request.ExerciseFinishRequest;
import com.solnenia.exercise.net.response.CollectData;
import com.solnenia.exercise.net.response.ExerciseFinishData;
import com.solnenia.exercise.net.response.TestData;
import com.solnenia.exercise.presenter.ExercisePresenter;
import com.solnenia.exercise.ui.activity.BaseActivity;
import com.solnenia.exercise.ui.adapter.test.TestAdapter;
import com.solnenia.exercise.ui.dialog.ExerciseCustomDialog;
import com.solnenia.exercise.ui.dialog.TimerDialog;
import com.solnenia.exercise.ui.factory.TestFactory;
import com.solnenia.exercise.ui.fragment.test.AnswerCardFragment;
import com.solnenia.exercise.ui.fragment.test.BaseTestFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试 练习界面的基类 抽离需求 如果后裔有新的需求不能适配 1.子类复写方法 实现多态 2.子类复写方法返回一个任意值抽离出的方法不执行
 */
public abstract class BaseTestActivity extends BaseActivity {

	@BindView(R.id.txt_test_name)
	TextView txtTestName;
	@BindView(R.id.cb_exercise_index)
	CheckBox cbExerciseIndex;
	@BindView(R.id.btn_exercise_close_tip)
	ImageView btnExerciseCloseTip;
	@BindView(R.id.con_exercise_tips)
	RelativeLayout conExerciseTips;
	@BindView(R.id.ll_test_root)
	LinearLayout llTestRoot;
	@BindView(R.id.vp_exercise_test)
	ViewPager vpExerciseTest;
	@BindView(R.id.txt_cur_question_page)
	TextView txtCurQuestionPage;
	@BindView(R.id.txt_total_question_page)
	TextView txtTotalQuestionPage;
	@BindView(R.id.con_page)
	LinearLayout conPage;
	@BindView(R.id.cb_test_wordsize)
	CheckBox cbTestWordsize;
	@BindView(R.id.cb_test_collect)
	CheckBox cbTestCollect;
	@BindView(R.id.btn_test_answer_card)
	ImageView btnTestAnswerCard;
	@BindView(R.id.btn_test_submit)
	ImageView btnTestSubmit;
	@BindView(R.id.con_toolbar_btn)
	LinearLayout conToolbarBtn;
	@BindView(R.id.txt_test_time)
	TextView txtTestTime;
	@BindView(R.id.gap_test)
	View gapTest;
	@BindView(R.id.btn_back)
	TextView btnBack;
	@BindView(R.id.txt_answer_card)
	TextView txtAnswerCard;
	/**
	 * 考试倒计时的message
	 */
	private final int TEST_TIMER = 100;
	/**
	 * 考试倒计时结束时间
	 */
	private long endtime = -1;
	/**
	 * 考试倒计时提示是否出现过
	 */
	private boolean isShowTips = false;

	protected ExercisePresenter exercisePresenter;

	protected TestAdapter testAdapter;

	/**
	 * Question fragments only, in the order of the data list, so index i matches adapter position
	 * i; the answer card is never in this list.
	 */
	protected ArrayList<BaseTestFragment> fragmentArrayList = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_test);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initView();
	}

	/**
	 * The presenter and the adapter are created here, so any code that uses them must run after
	 * onCreate.
	 */
	protected void initView() {
		exercisePresenter = new ExercisePresenter(this, this);
		btnTestAnswerCard.setVisibility(hasAnswerCard() ? View.VISIBLE : View.GONE);
		btnTestSubmit.setVisibility(hasSumbit() ? View.VISIBLE : View.GONE);
		cbExerciseIndex.setVisibility(canIndex() ? View.VISIBLE : View.GONE);
		cbExerciseIndex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The box stores its state on the current question fragment. Restoring it in
				// onPageSelected runs this listener again, which writes the same value back.
				Fragment fragment = testAdapter.getItem(vpExerciseTest.getCurrentItem());
				if (fragment != null && fragment instanceof BaseTestFragment) {
					((BaseTestFragment) fragment).isIndex = isChecked;
				}
			}
		});
		cbTestWordsize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked means font level 1 and unchecked means 0. The level is pushed to every
				// question fragment and to the toolbar texts alike.
				if (fragmentArrayList != null) {
					for(int i = 0 ; i < fragmentArrayList.size();i ++){
						fragmentArrayList.get(i).setTextSize(isChecked ? 1 : 0);
					}
				}
				setTextWordSize(isChecked ? 1 : 0);
			}
		});
		testAdapter = new TestAdapter(getSupportFragmentManager());
		vpExerciseTest.setAdapter(testAdapter);
		vpExerciseTest.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				updatePos(position);
				Fragment fragment = testAdapter.getItem(position);
				if (fragment == null) {
					return;
				}
				// The answer card page hides the toolbar and the counter, and refreshes the card
				// so it shows answers given so far.
				if (fragment instanceof AnswerCardFragment) {
					txtAnswerCard.setVisibility(View.VISIBLE);
					conToolbarBtn.setVisibility(View.GONE);
					llTestRoot.setBackgroundResource(R.color.colorf5f5f5);
					gapTest.setVisibility(View.GONE);
					conPage.setVisibility(View.GONE);
					((AnswerCardFragment) fragment).refreshAnswerCard();
				} else if (fragment instanceof BaseTestFragment) {
					txtAnswerCard.setVisibility(View.GONE);
					conToolbarBtn.setVisibility(View.VISIBLE);
					conPage.setVisibility(View.VISIBLE);
					llTestRoot.setBackgroundResource(R.color.colorffffff);
					gapTest.setVisibility(View.VISIBLE);
					// The collect box is rebuilt from the cached is_collection flag on each page
					// change, so the flag must be kept up to date after a collect request.
					cbTestCollect.setChecked(((BaseTestFragment) fragment).testData.is_collection == 1);
					if (canIndex()) {
						cbExerciseIndex.setChecked(((BaseTestFragment) fragment).isIndex);
					}
				}
				pageSwitch(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}


	/**
	 * 同步数据到本地
	 */
	protected  void synLocalData(){

	}

	/**
	 * 初始化考试和练习的问题
	 *
	 * @param list 问题数据
	 */
	protected void initTest(ArrayList<TestData> list) {
		// An empty or null list leaves the current pages and the adapter as they were.
		if (list == null || list.isEmpty()) {
			return;
		}
		fragmentArrayList.clear();
		ArrayList<Fragment> fragments = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			TestData data = list.get(i);
			// The fragment class is picked from data.type; each flag from the subclass is applied
			// before the fragment is handed to the adapter.
			BaseTestFragment testFragment = TestFactory.createTestView(data.type);
			testFragment.canSimpleSubmit(canSimpleSubmit()).setTestData(data).setAnalysisShow(showAnalysis()).setCanAnaswer
					(canAnswer());
			fragmentArrayList.add(testFragment);
			fragments.add(testFragment);
		}
		// The card is added after every question, so its position equals the number of questions.
		// With 10 questions it sits at position 10.
		if (hasAnswerCard()) {
			AnswerCardFragment answerCardFragment = new AnswerCardFragment();
			answerCardFragment.setAnswerCardListener(new AnswerCardFragment.AnswerCardListener() {
				@Override
				public boolean canSubmit() {
					return hasSumbit();
				}

				@Override
				public ArrayList<BaseTestFragment.TestViewSaveData> getTestViewData() {
					// Builds a fresh snapshot from each question fragment on every call, so the
					// card always reads the current answers.
					ArrayList<BaseTestFragment.TestViewSaveData> list = new ArrayList<BaseTestFragment.TestViewSaveData>();
					if(fragmentArrayList != null){
						for(int i = 0 ; i < fragmentArrayList.size();i ++){
							list.add(fragmentArrayList.get(i).getViewSaveData());
						}
					}
					return list;
				}
			});
			fragments.add(answerCardFragment);
		}
		// Runs after all fragments exist and have data, but before the adapter receives them.
		synLocalData();
		testAdapter.setFragment(fragments);
		testAdapter.notifyDataSetChanged();
		// onPageSelected does not fire for the page already shown, so the collect and index boxes
		// are set here by hand.
		Fragment fragment = testAdapter.getItem(vpExerciseTest.getCurrentItem());
		if (fragment != null && fragment instanceof BaseTestFragment) {
			cbTestCollect.setChecked(((BaseTestFragment) fragment).testData.is_collection == 1);
			if (canIndex()) {
				cbExerciseIndex.setChecked(((BaseTestFragment) fragment).isIndex);
			}
		}
		updatePos(0);
	}

	/**
	 * 更新当前的位置文案
	 *
	 * @param position 下标
	 */
	protected void updatePos(int position) {
		// Positions past the last question, which means the answer card, show a blank counter.
		// With 10 questions, position 9 shows "10" and "/10", and position 10 shows nothing.
		if (fragmentArrayList.size() > position) {
			txtCurQuestionPage.setText("" + (position + 1));
			txtTotalQuestionPage.setText("/" + fragmentArrayList.size());
		} else {
			txtCurQuestionPage.setText("");
			txtTotalQuestionPage.setText("");
		}
	}


	/**
	 * Time is in seconds left, and a negative value hides the clock and stops the ticks. For
	 * example, setTime(1800) sets endtime to now plus 1,800,000 ms.
	 */
	protected void setTime(long time) {
		if (time < 0) {
			txtTestTime.setVisibility(View.GONE);
			stopTestTime();
			return;
		}
		txtTestTime.setVisibility(View.VISIBLE);
		endtime = time * 1000 + System.currentTimeMillis();
		startTestTime();
	}

	protected void startTestTime() {
		// Any pending tick is removed first, so repeated calls keep at most one tick queued.
		stopTestTime();
		if (isRelease()) {
			return;
		}
		if (!mHandler.hasMessages(TEST_TIMER)) {
			// The next tick is queued before updateTime runs, so updateTime can cancel it with
			// stopTestTime when the deadline has passed.
			mHandler.sendEmptyMessageDelayed(TEST_TIMER, 950);
		}
		updateTime();
	}

	protected void stopTestTime() {
		if (mHandler.hasMessages(TEST_TIMER)) {
			mHandler.removeMessages(TEST_TIMER);
		}
	}

	/**
	 * Built with the Looper of the thread that constructs the activity; each TEST_TIMER message
	 * calls startTestTime, which queues the next message, so the countdown runs as a
	 * self-repeating loop.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == TEST_TIMER) {
				startTestTime();
			}
			return false;
		}
	});

	/**
	 * The remaining time is worked out again from endtime on every tick, so a late tick does not
	 * add up to drift. With no questions loaded it does nothing, although the ticks go on.
	 */
	private void updateTime() {
		if (fragmentArrayList.size() == 0) {
			return;
		}
		long second = (endtime - System.currentTimeMillis()) / 1000;
		// At zero or below, a 5-step TimerDialog is shown. When it ends, a submit event with
		// needSure false is posted, but only if the dialog is still showing. The clock then stops.
		if (second <= 0) {
			if (!isRelease()) {
				final TimerDialog timerDialog = new TimerDialog(BaseTestActivity.this);
				timerDialog.setPreText("本场考试已结束,试卷").setEndText("秒后自动提交!").setTime(5).setTimerListiner(new
						TimerDialog.TimerListiner() {
					@Override
					public void timeOver() {
						if (isRelease()) {
							return;
						}
						if (timerDialog.isShowing()) {
							timerDialog.dismiss();
							TestSubmitEvent submitEvent = new TestSubmitEvent();
							submitEvent.needSure = false;
							EventBus.getDefault().post(submitEvent);
						}
					}
				}).build();
				timerDialog.show();
				txtTestTime.setText("00:00");
			}
			stopTestTime();
		} else {
			txtTestTime.setText(TimeUtils.second2String(second, "MM:SS"));
		}
		Drawable drawable;
		// This branch also runs once time has run out, because zero and negative values are below
		// 900. The clock therefore stays red at the end.
		if (second < 900) {//小于15分钟变换为红色
			if (!isShowTips) {
				isShowTips = true;
				conExerciseTips.setVisibility(View.VISIBLE);
			}
			drawable = getResources().getDrawable(R.drawable.icon_exercise_test_time_red);
			txtTestTime.setTextColor(getResources().getColor(R.color.colorff7062));
		} else {
			drawable = getResources().getDrawable(R.drawable.icon_exercise_test_time);
			txtTestTime.setTextColor(getResources().getColor(R.color.colora6000000));
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		/* 设置图片显示在TextView的方位，这里显示在上面 */
		txtTestTime.setCompoundDrawables(null, drawable, null, null);
	}

	protected void setTextWordSize(int fontSize) {
		int bigTextSize;//题目总数的文字大小
		int curSize;//当前题号的文字大小
		int smallTextSize;//考试名称的文字大小
		// Level 1 gives 18, 14 and 12 for the current number, the total and the test name; any
		// other level gives 16, 12 and 10.
		if (fontSize == 1) {
			curSize = 18;
			bigTextSize = 14;
			smallTextSize = 12;
		} else {
			curSize = 16;
			bigTextSize = 12;
			smallTextSize = 10;
		}
		txtCurQuestionPage.setTextSize(curSize);
		txtTotalQuestionPage.setTextSize(bigTextSize);
		txtTestName.setTextSize(smallTextSize);
	}

	@Override
	public void onBackPressed() {
		// exitNeedSure decides whether this is confirmed with a dialog; btn_back uses the same
		// rule.
		if (exitNeedSure()) {
			final ExerciseCustomDialog exerciseCustomDialog = new ExerciseCustomDialog(BaseTestActivity.this);
			exerciseCustomDialog.title("温馨提示").message("是否退出考场?")
					.sureText("是").sureListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					exerciseCustomDialog.dismiss();
				}
			})
					.cancleText("否").cancleListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exerciseCustomDialog.dismiss();
				}
			})
					.build();
			exerciseCustomDialog.show();
			return;
		}
		super.onBackPressed();
	}

	/**
	 * 页面切换时回调
	 *
	 * @param pos 当前位置的下标
	 */
	protected void pageSwitch(int pos) {
	}

	@OnClick({R.id.btn_test_answer_card, R.id.btn_test_submit, R.id.cb_test_collect, R.id.btn_exercise_close_tip, R.id
			.btn_back})
	public void onViewClicked(View view) {
		// Repeated fast clicks are dropped, so one tap cannot send two collect requests or two
		// submit events. A dropped tap on the collect box puts its tick back.
		if (CommonUtil.isFast()) {//快速点击
			// Clicking a CheckBox flips its state before this handler runs, so toggle puts the old
			// state back.
			if (view == cbTestCollect) cbTestCollect.toggle();
			return;
		}
		switch (view.getId()) {
			case R.id.btn_back:
				if (exitNeedSure()) {
					final ExerciseCustomDialog exerciseCustomDialog = new ExerciseCustomDialog(BaseTestActivity.this);
					exerciseCustomDialog.title("温馨提示").message("是否退出考场?")
							.sureText("是").sureListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
							exerciseCustomDialog.dismiss();
						}
					})
							.cancleText("否").cancleListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							exerciseCustomDialog.dismiss();
						}
					})
							.build();
					exerciseCustomDialog.show();
					break;
				}
				finish();
				break;
			case R.id.btn_test_answer_card://答题卡
				if (!hasAnswerCard()) {
					return;
				}
				if (testAdapter == null) {
					return;
				}
				if (testAdapter.getCount() <= 0) {
					return;
				}
				// The answer card can only be the last page, so the view moves there only when
				// that page really is an AnswerCardFragment.
				Fragment fragment = testAdapter.getItem(testAdapter.getCount() - 1);
				if (fragment != null && fragment instanceof AnswerCardFragment) {
					vpExerciseTest.setCurrentItem(testAdapter.getCount() - 1);
				}
				return;
			case R.id.btn_test_submit://交卷
				if (!hasSumbit()) {
					return;
				}
				// needSure true makes onTestSubimtEvent ask for confirmation before it submits.
				TestSubmitEvent testSubmitEvent = new TestSubmitEvent();
				testSubmitEvent.needSure = true;
				EventBus.getDefault().post(testSubmitEvent);
				break;
			case R.id.cb_test_collect://收藏
				final CollectRequest collectRequest = getCollectRequest(vpExerciseTest.getCurrentItem());
				if (collectRequest == null) {
					// When the subclass gives no request for this page, the tick is put back and
					// nothing is sent.
					cbTestCollect.toggle();
					return;
				}
				exercisePresenter.collect(collectRequest, new HandleErrorObserver<BaseResponse<CollectData>>() {
					@Override
					public void onSuccess(BaseResponse<CollectData> base) {
						CollectData collectData = base.getData();
						Fragment curFragment = testAdapter.getItem(vpExerciseTest.getCurrentItem());
						boolean reuslt = false;
						// The state comes from the server's status, not from the box: any value
						// other than zero means collected.
						if (collectData.status != 0) {
							reuslt = true;
						}
						if (curFragment != null && curFragment instanceof BaseTestFragment) {
							// The box is set only if the user is still on the question that was
							// sent, since the page may have changed while the request ran.
							if (((BaseTestFragment) curFragment).testData.id == collectRequest.question_id) {
								cbTestCollect.setChecked(reuslt);
							}
						}
						// The cached flag is updated on the first fragment with the same question
						// id, so returning to that page shows the server's state.
						for (BaseTestFragment testFragment : fragmentArrayList) {
							if (testFragment.testData.id == collectRequest.question_id) {
								testFragment.testData.is_collection = reuslt ? 1 : 0;
								break;
							}
						}
					}
				});
				break;
			case R.id.btn_exercise_close_tip:
				conExerciseTips.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Returning null here turns off submission in onTestSubimtEvent, so any subclass that can
	 * submit must override it.
	 */
	protected ExerciseFinishRequest getExerciseFinishRequest() {
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Removing the pending tick means the Handler loop does not call back into this activity
		// after it is destroyed.
		stopTestTime();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTestSubimtEvent(TestSubmitEvent submitEvent) {
		if (isRelease()) {
			return;
		}
		// The request is built once, when the event arrives, and this same object is sent later
		// from the dialog.
		final ExerciseFinishRequest exerciseFinishRequest = getExerciseFinishRequest();
		if (exerciseFinishRequest == null) {
			return;
		}
		if (submitEvent.needSure) {
			boolean isAllDone = true;
			// Only question fragments are checked, and the answer card is skipped; one unfinished
			// question is enough to use the second dialog.
			for (int i = 0; i < testAdapter.getCount(); i++) {
				Fragment fragment = testAdapter.getItem(i);
				if (fragment == null) {
					continue;
				}
				if (fragment instanceof BaseTestFragment) {
					if (!((BaseTestFragment) fragment).isDone) {
						isAllDone = false;
						break;
					}
				}
			}
			if (isAllDone) {
				final ExerciseCustomDialog dialog = new ExerciseCustomDialog(BaseTestActivity.this);
				dialog.title("温馨提示").message("所有题目已答完,确认提交吗?").sureText("交卷")
						.cancleText("取消").sureListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exercisePresenter.exerciseFinish(exerciseFinishRequest, new HandleErrorObserver<BaseResponse<ExerciseFinishData>>() {
							@Override
							public void onSuccess(BaseResponse<ExerciseFinishData> base) {
								submitSuccess();
							}
						});
						dialog.dismiss();
					}
				})
						.cancleListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						}).build();
				dialog.show();
				return;
			}
			final ExerciseCustomDialog dialog = new ExerciseCustomDialog(BaseTestActivity.this);
			// In this dialog the buttons swap roles. The sure button keeps the user answering, and
			// the cancel button is the one that submits.
			dialog.title("温馨提示").message("您还有题目没做完,确认交卷?").sureText("继续做题").cancleText("交卷").cancleListener
					(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							exercisePresenter.exerciseFinish(exerciseFinishRequest, new HandleErrorObserver<BaseResponse<ExerciseFinishData>>() {
								@Override
								public void onSuccess(BaseResponse<ExerciseFinishData> base) {
									submitSuccess();
								}
							});
							dialog.dismiss();
						}
					}).sureListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			}).build();
			dialog.show();
			return;
		}
		// needSure false, as the timeout posts it, submits at once without any dialog.
		exercisePresenter.exerciseFinish(exerciseFinishRequest, new HandleErrorObserver<BaseResponse<ExerciseFinishData>>() {
			@Override
			public void onSuccess(BaseResponse<ExerciseFinishData> base) {
				submitSuccess();
			}
		});
	}

	protected void submitSuccess() {
		if (isRelease()) {
			return;
		}
		// The countdown is stopped before finishing, so no tick can open the timeout dialog during
		// teardown.
		stopTestTime();
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTestPageTrunEvent(TestPageTrunEvent event) {
		if (isRelease()) {
			return;
		}
		if (testAdapter == null) {
			return;
		}
		for (int i = 0; i < testAdapter.getCount(); i++) {
			Fragment fragment = testAdapter.getItem(i);
			if (fragment != null && fragment instanceof BaseTestFragment) {
				// A page matches only when both question id and type are equal; the first match
				// decides the target page.
				if (((BaseTestFragment) fragment).testData.id == event.id && ((BaseTestFragment) fragment).testData
						.type == event.type) {
					int pos = Math.max(0, i);
					// Moves to the next page only when the event asks for it and answers are not
					// submitted per question. With 10 questions and a card, a match at 9 moves to
					// 10, which is the card.
					if (!canSimpleSubmit() && event.isNextPage) {//只有考试不是按题提交时才需要翻页
						pos = i + 1;
					}
					// Capped at getCount(), which is one past the last valid position.
					pos = Math.min(testAdapter.getCount(), pos);
					if (testAdapter.getCount() > 0) {
						vpExerciseTest.setCurrentItem(pos, true);
					}
					return;
				}
			}
		}
	}

	/**
	 * Gives the same record id to every question fragment; the fragments must already exist, so
	 * this must be called after initTest.
	 */
	protected void setTestItemRecordId(int recordId) {
		for (int i = 0; i < testAdapter.getCount(); i++) {
			Fragment fragment = testAdapter.getItem(i);
			if (fragment != null && fragment instanceof BaseTestFragment) {
				((BaseTestFragment) fragment).recordId = recordId;
			}
		}
	}

	/**
	 * Controls the submit button, whether the answer card offers submission, and whether a submit
	 * click posts an event.
	 */
	protected abstract boolean hasSumbit();

	/**
	 * Passed to every question fragment when initTest builds it.
	 */
	protected abstract boolean showAnalysis();

	/**
	 * Controls the answer card button and whether initTest adds the card as the last page.
	 */
	protected abstract boolean hasAnswerCard();

	/**
	 * Controls whether the index box is shown and whether a page change restores it from the
	 * fragment.
	 */
	protected abstract boolean canIndex();

	/**
	 * 可否按题提交
	 *
	 * @return 可否按题提交
	 */
	protected abstract boolean canSimpleSubmit();

	/**
	 * 退出需要确认
	 *
	 * @return 退出是否需要确认
	 */
	protected abstract boolean exitNeedSure();

	/**
	 * 收藏请求
	 *
	 * @param pos 当前题目的下标
	 * @return 收藏请求
	 */
	protected abstract CollectRequest getCollectRequest(int pos);

	/**
	 * 做题可否提交答案
	 *
	 * @return 可否提交答案
	 */
	protected abstract boolean canAnswer();

}
