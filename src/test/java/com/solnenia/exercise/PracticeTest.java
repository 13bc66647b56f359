/*
 * Drives the practice and exam screens end to end under the AppTest base. Each test logs a user in
 * with a category and builds papers and records through the base's server helpers. It then starts
 * activities with intents and polls views with waitUntil until the asynchronous loads land. The
 * private helpers open a normal test, answer the app's custom dialogs, and resume an attempt on a
 * chosen page, so tests can chain intro, test, report and analysis screens. Two tests change
 * process-wide state (the save manager's executor and the RxJava plugin hooks) and put it back in
 * finally blocks, so later tests see the defaults.
 */
package com.solnenia.exercise;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnenia.exercise.manager.TestDataSaveManager;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.tool.TestTool;
import com.solnenia.exercise.ui.activity.MainActivity;
import com.solnenia.exercise.ui.activity.exercise.HighExerciseListActivity;
import com.solnenia.exercise.ui.activity.test.AnalysisTestActivity;
import com.solnenia.exercise.ui.activity.test.BeginNormalTestActivity;
import com.solnenia.exercise.ui.activity.test.GoOnNormalTestActivity;
import com.solnenia.exercise.ui.activity.test.RandomTestActivity;
import com.solnenia.exercise.ui.activity.test.TestInfoActivity;
import com.solnenia.exercise.ui.activity.test.TestReportActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PracticeTest extends AppTest {
    /**
     * Phone number that every test passes to logInWithCategory, so each test starts from its own
     * login.
     */
    private static final String TEL = "13800003333";

    /**
     * Starts a normal test with the same id and type extras the app uses. It returns only once the
     * total-page label is filled, which is the sign that the paper has loaded, so callers can read
     * pages straight away.
     */
    private BeginNormalTestActivity begin(int type, int examId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeginNormalTestActivity.class);
        intent.putExtra("id", examId).putExtra("type", type);
        BeginNormalTestActivity test = start(BeginNormalTestActivity.class, intent);
        waitUntil(() -> !text(test, R.id.txt_total_question_page).isEmpty());
        return test;
    }

    /**
     * Clicks a button of the most recently shown dialog, so the caller must have opened the
     * intended dialog just before.
     */
    private static void clickDialog(int button) {
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /**
     * Reads the message of the latest custom dialog, so a test can check which confirmation
     * appeared before it answers it.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_custom_dialog_msg)).getText().toString();
    }

    @Test
    public void exerciseTabShowsCategoryRatesAndNewMessages() throws Exception {
        UserInfo user = logInWithCategory(TEL);
        // Two answers on a type-2 paper: the tab below counts 2 done, and 1 right out of 2 gives
        // 50% right and 50% wrong.
        finishPaper(user, 2, paper(user, 2, 0), "B", "A");

        MainActivity main = start(MainActivity.class);
        waitUntil(() -> text(main, R.id.txt_question_num).equals("2道") && text(main, R.id.txt_subject).equals("医学考试"));
        assertEquals("执业医师", text(main, R.id.txt_lesson));
        assertEquals("50%", text(main, R.id.txt_right_rate));
        assertEquals("50%", text(main, R.id.txt_wrong_rate));
        ImageView msg = main.findViewById(R.id.btn_exercise_msg);
        // The icon is identified by the drawable resource it was created from, and it is polled
        // because it may change after the other fields are filled.
        waitUntil(() -> shadowOf(msg.getDrawable()).getCreatedFromResId() == R.drawable.icon_exercise_have_new_msg);
    }

    @Test
    public void chapterExpandsAndASectionOpensItsIntro() throws Exception {
        logInWithCategory(TEL);
        MainActivity main = start(MainActivity.class);
        RecyclerView chapters = main.findViewById(R.id.rv_exercise);
        // Waits for both chapters and for a bound first row; clicking before the row is laid out
        // would find no con_chapter.
        waitUntil(() -> chapters.getAdapter().getItemCount() == 2 && chapters.getChildCount() > 0
                && chapters.getChildAt(0).findViewById(R.id.con_chapter) != null);
        View chapter = chapters.getChildAt(0);
        assertEquals("第一章 基础知识", ((TextView) chapter.findViewById(R.id.txt_chapter_name)).getText().toString());
        assertEquals("已做0次", ((TextView) chapter.findViewById(R.id.txt_do_num)).getText().toString());
        click(chapter.findViewById(R.id.con_chapter));
        // Row 0 is looked up again after the click, because the expanded row may be rebound by the
        // adapter.
        ViewGroup sections = chapters.getChildAt(0).findViewById(R.id.con_section_list);
        assertEquals(View.VISIBLE, sections.getVisibility());
        assertEquals(2, sections.getChildCount());
        click(sections.getChildAt(0));
        // peek leaves the started intent queued, so next can still take it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        TestInfoActivity info = next(main, TestInfoActivity.class);
        waitUntil(() -> text(info, R.id.txt_question_tips).startsWith("1、本卷共5道题"));
    }

    @Test
    public void paperListLabelsStatusAndAFinishedPaperOpensItsReport() throws Exception {
        UserInfo user = logInWithCategory(TEL);
        // The finished paper's record id is kept, to compare with the extra that its report intent
        // carries.
        int record = finishPaper(user, 2, paper(user, 2, 1)).get("exam_record_id").getAsInt();
        HighExerciseListActivity list = start(HighExerciseListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_lexercise_list);
        waitUntil(() -> rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.txt_opera) != null);
        // An empty operation label marks the paper that has not been done.
        assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_opera)).getText().toString());
        assertEquals("查看报告", ((TextView) rows.getChildAt(1).findViewById(R.id.txt_opera)).getText().toString());
        assertEquals("已做1次", ((TextView) rows.getChildAt(1).findViewById(R.id.txt_finish_num)).getText().toString());
        click(rows.getChildAt(1));
        // getNextStartedActivity removes the intent; only the intent is checked, and the report
        // screen is never created here.
        Intent report = shadowOf(list).getNextStartedActivity();
        assertEquals(TestReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(record, report.getIntExtra("record_id", 0));
    }

    @Test
    public void randomPracticeOpensAPaperOfTheCategory() throws Exception {
        logInWithCategory(TEL);
        RandomTestActivity random = start(RandomTestActivity.class);
        // A total of /5 means a five-question paper was loaded for the user's category.
        waitUntil(() -> text(random, R.id.txt_total_question_page).equals("/5"));
        assertTrue(text(random, R.id.txt_test_name).length() > 0);
    }

    @Test
    public void dispatcherStartsResumesAndClosesOverdueAttempts() throws Exception {
        UserInfo user = logInWithCategory(TEL);
        int exam = paper(user, 4, 0);
        MainActivity main = start(MainActivity.class);
        // The first dispatch, with no attempt yet, leads to the intro screen; starting the test
        // from there creates the attempt that the second dispatch finds.
        new TestTool(main).checkNormalTest(4, exam);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        TestInfoActivity info = next(main, TestInfoActivity.class);
        waitUntil(() -> text(info, R.id.txt_rule_tips).contains("3、交卷后可查看报告和解析"));
        click(info, R.id.btn_start_exercise);
        BeginNormalTestActivity test = next(info, BeginNormalTestActivity.class);
        waitUntil(() -> !text(test, R.id.txt_total_question_page).isEmpty());

        // Same call again: an attempt is now in progress, so the dispatcher resumes it instead of
        // showing the intro.
        new TestTool(main).checkNormalTest(4, exam);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent resume = shadowOf(main).getNextStartedActivity();
        assertEquals(GoOnNormalTestActivity.class.getName(), resume.getComponent().getClassName());

        int record = resume.getIntExtra("record_id", 0);
        // Ageing the record by 3600 seconds makes the attempt overdue, so the third dispatch shows
        // the ended toast instead of resuming.
        api.age(record, 3600);
        new TestTool(main).checkNormalTest(4, exam);
        waitForToast("本场考试已结束");
        // Polled because the server closes the overdue record asynchronously; status 2 is what
        // this test accepts as closed.
        waitUntil(() -> post("Home/exam_demand", "uid", user.id, "type", 4, "exam_id", exam).getAsJsonObject().get("exam_record_status").getAsInt() == 2);
    }

    @Test
    public void aTestIsAnsweredSubmittedAndGraded() throws Exception {
        UserInfo user = logInWithCategory(TEL);
        BeginNormalTestActivity test = begin(4, paper(user, 4, 0));
        assertEquals(View.VISIBLE, test.findViewById(R.id.txt_test_time).getVisibility());
        // Choosing an option turns the page by itself, which is why the pager is on page 2 right
        // after.
        choose(test, 1);
        assertEquals("2", text(test, R.id.txt_cur_question_page));
        choose(test, 0);
        // The index checkbox is toggled, and the pager is then moved directly to the third page
        // (index 2).
        click(test, R.id.cb_exercise_index);
        ((ViewPager) test.findViewById(R.id.vp_exercise_test)).setCurrentItem(2);
        idle();
        choose(test, 0, 1);
        ((ViewPager) test.findViewById(R.id.vp_exercise_test)).setCurrentItem(3);
        idle();
        choose(test, 0);
        // Answering page 4 moves the pager on to page 5, the short-answer page, which is still
        // empty.
        assertEquals("5", text(test, R.id.txt_cur_question_page));
        click(test, R.id.btn_test_submit);
        // Page 5 has no answer yet, so the unfinished warning appears. The test stays open after
        // confirming, because the short answer is typed into it next.
        assertEquals("您还有题目没做完,确认交卷?", dialogMessage());
        clickDialog(R.id.btn_custom_dialog_sure);
        ((TextView) page(test).getView().findViewById(R.id.edit_input_answer)).setText("体循环和肺循环");
        click(test, R.id.btn_test_answer_card);
        assertEquals(View.VISIBLE, test.findViewById(R.id.txt_answer_card).getVisibility());
        click(test, R.id.btn_submit);
        // With page 5 filled, every page has an answer, so the answer card's submit shows the
        // all-done dialog instead.
        assertEquals("所有题目已答完,确认提交吗?", dialogMessage());
        clickDialog(R.id.btn_custom_dialog_sure);
        // The submit completes asynchronously, so the test waits for the activity to finish before
        // taking the report it started.
        waitUntil(test::isFinishing);

        TestReportActivity report = next(test, TestReportActivity.class);
        waitUntil(() -> text(report, R.id.txt_score).equals("40"));
        assertTrue(text(report, R.id.txt_exam_title).startsWith("真题模考"));
        // All 5 answered with 1 wrong gives 80% right and 0 not done. The error analysis therefore
        // shows /1, and the full analysis /5.
        assertEquals("80%", text(report, R.id.txt_right_rate));
        assertEquals("0", text(report, R.id.txt_not_done_num));
        assertEquals(View.VISIBLE, report.findViewById(R.id.btn_error_analysis).getVisibility());

        click(report, R.id.btn_error_analysis);
        AnalysisTestActivity wrongOnly = next(report, AnalysisTestActivity.class);
        waitUntil(() -> text(wrongOnly, R.id.txt_total_question_page).equals("/1"));
        View analysis = page(wrongOnly).getView();
        assertEquals("AC", ((TextView) analysis.findViewById(R.id.txt_common_right_answer)).getText().toString());
        assertEquals("A", ((TextView) analysis.findViewById(R.id.txt_common_my_answer)).getText().toString());
        click(report, R.id.btn_all_analysis);
        AnalysisTestActivity all = next(report, AnalysisTestActivity.class);
        waitUntil(() -> text(all, R.id.txt_total_question_page).equals("/5"));
    }

    /**
     * Leaves a running test through the back button and its exit confirmation; the activity must
     * already be finishing right after the click, with no wait.
     */
    private static void leave(Activity test) {
        click(test, R.id.btn_back);
        assertEquals("是否退出考场?", dialogMessage());
        clickDialog(R.id.btn_custom_dialog_sure);
        assertTrue(test.isFinishing());
    }

    /**
     * Resumes an attempt and, once it is loaded, turns to the given zero-based page; idle lets
     * that page bind before callers read page().
     */
    private GoOnNormalTestActivity goOn(Intent intent, int page) throws Exception {
        GoOnNormalTestActivity test = start(GoOnNormalTestActivity.class, intent);
        waitUntil(() -> !text(test, R.id.txt_total_question_page).isEmpty());
        ((ViewPager) test.findViewById(R.id.vp_exercise_test)).setCurrentItem(page);
        idle();
        return test;
    }

    @Test
    public void answersGivenJustBeforeThePageTurnsAreKeptForResumingAndSent() throws Exception {
        // Each page change saves at once, on the thread that turns the page.
        Field saver = TestDataSaveManager.class.getDeclaredField("executorService");
        // The singleton's private executor is swapped by reflection for one that runs tasks
        // inline, so the answer saved on leaving is stored before the resume starts. The queued
        // executor is kept so it can be put back.
        saver.setAccessible(true);
        Object queued = saver.get(TestDataSaveManager.getInstance());
        saver.set(TestDataSaveManager.getInstance(), new InlineExecutorService());
        try {
            UserInfo user = logInWithCategory(TEL);
            int exam = paper(user, 3, 0);
            BeginNormalTestActivity test = begin(3, exam);
            // Answers B on page 1, which turns the page, so the save happens right as the page
            // turns, and then the test leaves at once.
            choose(test, 1);
            leave(test);
            // The id of the left attempt is read back from the server to build the resume intent.
            int record = post("Home/exam_demand", "uid", user.id, "type", 3, "exam_id", exam).getAsJsonObject().get("exam_record_id").getAsInt();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoOnNormalTestActivity.class)
                    .putExtra("type", 3).putExtra("id", exam).putExtra("record_id", record);

            GoOnNormalTestActivity again = goOn(intent, 0);
            // B on page 1 comes back from the saved answer, not from the left activity.
            assertEquals("B", page(again).myAnswer);
            assertTrue(page(again).isDone);
            ((ViewPager) again.findViewById(R.id.vp_exercise_test)).setCurrentItem(3);
            idle();
            choose(again, 0);
            leave(again);

            GoOnNormalTestActivity last = goOn(intent, 3);
            assertEquals("1", page(last).myAnswer);
            click(last, R.id.btn_test_submit);
            // Here the dialog's cancel button is what leads to the activity finishing and the
            // answers being sent.
            clickDialog(R.id.btn_custom_dialog_cancle);
            waitUntil(last::isFinishing);
            // Only two answers were ever given, B on page 1 and one on page 4, so 2 right proves
            // that both were kept and sent.
            assertEquals(2, post("Home/exam_report", "uid", user.id, "type", 3, "exam_id", exam, "exam_record_id", record)
                    .getAsJsonObject().get("right_num").getAsInt());
        } finally {
            // Put back even when an assertion fails, because the manager is a singleton that later
            // tests share.
            saver.set(TestDataSaveManager.getInstance(), queued);
        }
    }

    @Test
    public void theTimerTurnsRedAndSubmitsAtZero() throws Exception {
        UserInfo user = logInWithCategory(TEL);
        int exam = paper(user, 4, 1);
        BeginNormalTestActivity test = begin(4, exam);
        // On a fresh attempt the warning tip starts hidden.
        assertEquals(View.GONE, test.findViewById(R.id.con_exercise_tips).getVisibility());
        int record = post("Home/exam_demand", "uid", user.id, "type", 4, "exam_id", exam).getAsJsonObject().get("exam_record_id").getAsInt();
        // Finishing this screen leaves the attempt open on the server for the resume below.
        test.finish();

        // Ageing the record by 1800 - 2 seconds leaves about two seconds. One idle second later
        // the tip shows and the timer is red, and after the sleep the auto-submit dialog appears.
        api.age(record, 1800 - 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoOnNormalTestActivity.class)
                .putExtra("type", 4).putExtra("id", exam).putExtra("record_id", record);
        GoOnNormalTestActivity again = start(GoOnNormalTestActivity.class, intent);
        waitUntil(() -> !text(again, R.id.txt_total_question_page).isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, again.findViewById(R.id.con_exercise_tips).getVisibility());
        assertEquals(0xffff7062, ((TextView) again.findViewById(R.id.txt_test_time)).getCurrentTextColor());
        // Idling the looper advances only the looper's clock, so real time is slept past the two
        // seconds that remain.
        Thread.sleep(2100);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog timer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) timer.findViewById(R.id.txt_msg)).getText().toString().contains("秒后自动提交"));
        // Six looper seconds let the dialog's countdown run out and submit, which finishes the
        // activity and starts the report.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitUntil(again::isFinishing);
        assertEquals(TestReportActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectingTogglesAndHoldsWhenShownAgain() throws Exception {
        UserInfo user = logInWithCategory(TEL);
        int exam = paper(user, 2, 0);
        BeginNormalTestActivity test = begin(2, exam);
        TextView collect = test.findViewById(R.id.cb_test_collect);
        click(collect);
        // Polled until the page data shows collected (1), because the toggle is confirmed
        // asynchronously.
        waitUntil(() -> page(test).testData.is_collection == 1);
        assertTrue(((CheckBox) collect).isChecked());
        test.finish();

        // A new activity for the same exam must load the collected state from the server, since it
        // keeps nothing from the first one.
        BeginNormalTestActivity again = begin(2, exam);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_test_collect)).isChecked());
        click(again, R.id.cb_test_collect);
        waitUntil(() -> page(again).testData.is_collection == 0);
        assertTrue(!((CheckBox) again.findViewById(R.id.cb_test_collect)).isChecked());
    }

    @Test
    public void aShortAnswerPictureIsPickedUploadedAndDeleted() throws Exception {
        UserInfo user = logInWithCategory(TEL);
        BeginNormalTestActivity test = begin(2, paper(user, 2, 0));
        ((ViewPager) test.findViewById(R.id.vp_exercise_test)).setCurrentItem(4);
        idle();
        pickPicture(test, page(test).getView().findViewById(R.id.btn_question_answer_img));
        // answerPhoto is set once the upload returns, and it must be an id held by the api's
        // stored images.
        waitUntil(() -> page(test).answerPhoto != null);
        String id = page(test).answerPhoto;
        assertTrue(api.imageIds().contains(id));
        assertEquals(View.VISIBLE, page(test).getView().findViewById(R.id.btn_del_answer_img).getVisibility());

        click(page(test).getView().findViewById(R.id.btn_del_answer_img));
        // Deleting removes the id from the api's stored images; this is polled because the delete
        // runs asynchronously.
        waitUntil(() -> !api.imageIds().contains(id));
        assertEquals(View.GONE, page(test).getView().findViewById(R.id.btn_del_answer_img).getVisibility());
    }

    @Test
    public void reportGridOpensItsQuestionAndTheReportGoesToTheSharePanel() throws Exception {
        UserInfo user = logInWithCategory(TEL);
        int exam = paper(user, 4, 1);
        // Only two answers out of five leave 3 not done in the report.
        JsonObject paper = finishPaper(user, 4, exam, "B", "A");
        int record = paper.get("exam_record_id").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestReportActivity.class)
                .putExtra("id", exam).putExtra("type", 4).putExtra("record_id", record);
        TestReportActivity report = start(TestReportActivity.class, intent);
        waitUntil(() -> text(report, R.id.txt_score).equals("10"));
        assertEquals("3", text(report, R.id.txt_not_done_num));
        ViewGroup groups = report.findViewById(R.id.con_test_item);
        // Five groups of question tiles; group 1's first tile must open the paper's question at
        // index 1, whose id is passed as trun_id.
        assertEquals(5, groups.getChildCount());
        RecyclerView multiple = groups.getChildAt(1).findViewById(R.id.rv_test_item);
        // idle lets the inner RecyclerView lay out its tiles before one is clicked.
        idle();
        click(multiple.getChildAt(0).findViewById(R.id.txt_test_item));
        Intent analysis = shadowOf(report).getNextStartedActivity();
        assertEquals(AnalysisTestActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(paper.getAsJsonArray("questions").get(1).getAsJsonObject().get("id").getAsInt(), analysis.getIntExtra("trun_id", 0));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(report, R.id.btn_menu);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView channels = panel.getContentView().findViewById(R.id.rv_share);
        idle();
        // Four share channels are listed; choosing the first must close the panel.
        assertEquals(4, channels.getAdapter().getItemCount());
        click(channels.getChildAt(0));
        assertTrue(!panel.isShowing());

        // A report that can't be drawn yet (no size) is not shared, and nothing fails.
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver are collected instead of being thrown, and io work
        // runs inline on the calling thread, so everything ends within the click and idle below.
        RxJavaPlugins.setErrorHandler(errors::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // Runs 600 ms of main-looper work still pending from the first share before the view
            // is resized.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
            // A 0 by 0 layout leaves the report view with no size, the case described above.
            report.findViewById(R.id.con_report_context).layout(0, 0, 0, 0);
            report.findViewById(R.id.btn_menu).performClick();
            idle();
        } finally {
            // reset removes both hooks, so other tests get RxJava's usual schedulers and error
            // handling.
            RxJavaPlugins.reset();
        }
        // Compared with an empty list rather than asserting isEmpty, so a failure prints the
        // errors that were caught.
        assertEquals(new ArrayList<Throwable>(), errors);
        assertTrue(!panel.isShowing());
    }
}
