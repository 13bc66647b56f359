/*
 * Robolectric tests for the collection book, the practice history, the wrong-question book and the
 * message list, run against the server behind the AppTest base class. Each test logs in, builds
 * data by finishing papers or posting to the server, then starts an activity. It waits for
 * RecyclerView rows before checking row texts, paging, failed-load retries and date filtering. The
 * static helpers at the top find lists and read them. Pager screens go through filledList, because
 * only the page that holds results has real rows.
 */
package com.solnenia.exercise;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.ui.activity.MainActivity;
import com.solnenia.exercise.ui.activity.common.TimerPickerActivity;
import com.solnenia.exercise.ui.activity.exercise.ExerciseCollectActivity;
import com.solnenia.exercise.ui.activity.exercise.ExerciseRecordActivity;
import com.solnenia.exercise.ui.activity.exercise.ExerciseWrongActivity;
import com.solnenia.exercise.ui.activity.me.MessageActivity;
import com.solnenia.exercise.ui.activity.test.CollectTestActivity;
import com.solnenia.exercise.ui.activity.test.WrongTestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BooksTest extends AppTest {
    /**
     * Every test in this class logs in with this number before it creates any data.
     */
    private static final String TEL = "13800004444";

    /**
     * Waits until the adapter is set and holds at least rows items, and until at least one child
     * view is laid out. Math.min means rows = 0 needs no child, while rows = 2 needs two items and
     * one child.
     */
    private static RecyclerView list(Activity activity, int id, int rows) throws Exception {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows && list.getChildCount() >= Math.min(rows, 1));
        return list;
    }

    /**
     * BaseQuickAdapter's getItemCount also counts empty, header, footer and load-more views, so
     * this counts only the data list. The paging assertions use it where those extra views would
     * shift the total.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * row is an index among laid-out children, not an adapter position, so it matches the data row
     * only while the list is scrolled to the top.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Pickers come back in depth-first order under fm_timer_wheel; the test treats index 0 as the
     * year and index 2 as the day.
     */
    private static List<NumberPicker> wheels(Activity picker) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.findViewById(R.id.fm_timer_wheel), wheels);
        return wheels;
    }

    private static void collect(View view, List<NumberPicker> out) {
        // NumberPicker is itself a ViewGroup, so this check must come first; otherwise the walk
        // would descend into the picker's inner views and never add it.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void collectionBookReviewsAndUncollects() throws Exception {
        UserInfo user = logInWithCategory(TEL);
        ExerciseCollectActivity empty = start(ExerciseCollectActivity.class);
        // With nothing collected, the single item is the empty view, whose root is a TextView.
        RecyclerView none = list(empty, R.id.rv_exercise_collect, 1);
        assertEquals("还没有收藏的题目", ((TextView) none.getChildAt(0)).getText().toString());

        JsonObject paper = finishPaper(user, 2, paper(user, 2, 0), "B", "A");
        for (int i = 0; i < 2; i++) {
            // Two questions of the same finished paper are collected one by one, each with type 1.
            post("User/collect", "uid", user.id, "exam_id", paper.get("exam_id"), "exam_record_id", paper.get("exam_record_id"),
                    "question_id", paper.getAsJsonArray("questions").get(i).getAsJsonObject().get("id"), "type", 1);
        }
        ExerciseCollectActivity book = start(ExerciseCollectActivity.class);
        RecyclerView rows = list(book, R.id.rv_exercise_collect, 2);
        // After a failed refresh the retry loads the first page again, which keeps both rows.
        whileServerDown(() -> resume(book));
        // Adapter position 2 is the view after the two data rows, shown once the refresh failed;
        // clicking it retries, and the count must settle back at 2.
        click(rows.findViewHolderForAdapterPosition(2).itemView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("下列属于维生素的是?", rowText(rows, 0, R.id.txt_title));
        click(rows.getChildAt(0));
        // Clicking row 0 starts the review screen, which opens on question 1 of the two collected.
        CollectTestActivity review = next(book, CollectTestActivity.class);
        waitUntil(() -> text(review, R.id.txt_total_question_page).equals("/2"));
        assertEquals("1", text(review, R.id.txt_cur_question_page));
        // Review mode shows the analysis panel without any answer being given.
        assertEquals(View.VISIBLE, page(review).getView().findViewById(R.id.con_analysis).getVisibility());
        CheckBox collect = review.findViewById(R.id.cb_test_collect);
        assertTrue(collect.isChecked());
        // Unchecking removes the collection on the server, which is polled until one item is left.
        click(collect);
        waitUntil(() -> post("User/my_collections", "uid", user.id, "page", 1).getAsJsonObject().getAsJsonArray("list").size() == 1);
        assertTrue(!collect.isChecked());
    }

    /**
     * The list of the pager's page that shows rows (the others are empty).
     */
    private static RecyclerView filledList(ViewPager pager, int id) throws Exception {
        // A one-element array lets the lambda hand back the list, since captured locals must be
        // effectively final.
        RecyclerView[] found = new RecyclerView[1];
        waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView list = pager.getChildAt(i).findViewById(id);
                // Pages with no children, or whose first child is the TextView empty view, are
                // skipped.
                if (list.getChildCount() > 0 && !(list.getChildAt(0) instanceof TextView)) {
                    found[0] = list;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void historyListsFinishedAttemptsWithinTheChosenDates() throws Exception {
        UserInfo user = logInWithCategory(TEL);
        // Thirteen finished attempts in all, one more than the 12 rows the first load is checked
        // against.
        for (int i = 0; i < 12; i++) {
            finishPaper(user, 2, paper(user, 2, 0), "A");
        }
        finishPaper(user, 2, paper(user, 2, 0), "B", "AC");
        ExerciseRecordActivity history = start(ExerciseRecordActivity.class);
        ViewPager pager = history.findViewById(R.id.vp_exercise_record);
        // Page 1 is selected, but filledList then searches every attached page for the one with
        // rows.
        pager.setCurrentItem(1);
        idle();
        RecyclerView papers = filledList(pager, R.id.rv_exercise_record);
        assertEquals("做对2题", rowText(papers, 0, R.id.txt_right_num));
        assertEquals("共5题", rowText(papers, 0, R.id.txt_total_num));
        // A failed second page is asked for again by the retry.
        failLoadMoreThenRetry(papers, 12);
        waitUntil(() -> rows(papers) == 13);

        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // A range of one day last month holds no attempts, so the list must fall back to its
        // single empty TextView.
        Intent past = new Intent().putExtra("start_date", lastMonth.getTime()).putExtra("end_date", lastMonth.getTime());
        // Request code 10000 is delivered straight to onActivityResult, as if the date picker had
        // returned.
        shadowOf(history).callOnActivityResult(10000, Activity.RESULT_OK, past);
        resume(history);
        waitUntil(() -> papers.getChildCount() == 1 && papers.getChildAt(0) instanceof TextView);

        // The picker is opened with today as the end date.
        Intent open = new Intent(history, TimerPickerActivity.class).putExtra("end_date", new Date());
        TimerPickerActivity picker = start(TimerPickerActivity.class, open);
        click(picker, R.id.txt_start_time);
        Calendar today = Calendar.getInstance();
        List<NumberPicker> wheels = wheels(picker);
        // The start-date wheels are capped at today: the year's maximum is this year, and the
        // day's maximum is today's day of month.
        assertEquals(today.get(Calendar.YEAR), wheels.get(0).getMaxValue());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), wheels.get(2).getMaxValue());
        click(picker, R.id.txt_end_time);
        // After switching to the end date, its year wheel starts at this year.
        assertEquals(today.get(Calendar.YEAR), wheels(picker).get(0).getMinValue());
        click(picker, R.id.btn_submit);
        Intent chosen = shadowOf(picker).getResultIntent();
        // Whatever the picker submits, its start date must not fall after its end date.
        assertTrue(!((Date) chosen.getSerializableExtra("start_date")).after((Date) chosen.getSerializableExtra("end_date")));
        shadowOf(history).callOnActivityResult(10000, Activity.RESULT_OK, chosen);
        resume(history);
        // Once the range covers today, all 12 data rows come back and the first child is a data
        // row again.
        waitUntil(() -> rows(papers) == 12 && papers.getChildAt(0).findViewById(R.id.txt_right_num) != null);
    }

    @Test
    public void wrongBookRedoesAQuestion() throws Exception {
        UserInfo user = logInWithCategory(TEL);
        // One paper with five answers gives the row that shows two wrong.
        finishPaper(user, 2, paper(user, 2, 0), "A", "A", "AB", "1", "体循环和肺循环");
        ExerciseWrongActivity book = start(ExerciseWrongActivity.class);
        ViewPager pager = book.findViewById(R.id.vp_exercise_wrong);
        pager.setCurrentItem(1);
        idle();
        RecyclerView rows = filledList(pager, R.id.rv_exercise_wrong);
        assertEquals("做错2道", rowText(rows, 0, R.id.txt_wrong_num));
        click(rows.getChildAt(0));
        WrongTestActivity redo = next(book, WrongTestActivity.class);
        waitUntil(() -> text(redo, R.id.txt_total_question_page).equals("/2"));

        TextView submit = page(redo).getView().findViewById(R.id.btn_sub_test);
        click(submit);
        // Submitting with no choice only raises a toast, and the page keeps waiting for an answer.
        assertEquals("您尚未答题", ShadowToast.getTextOfLatestToast());
        choose(redo, 1);
        click(page(redo).getView().findViewById(R.id.btn_sub_test));
        waitUntil(() -> page(redo).getView().findViewById(R.id.con_analysis).getVisibility() == View.VISIBLE);
        // Choice 1 on the first question leaves state 1 once the analysis shows; choice 0 on the
        // second question leaves state 0.
        assertEquals(Integer.valueOf(1), page(redo).testData.state);
        ((ViewPager) redo.findViewById(R.id.vp_exercise_test)).setCurrentItem(1);
        idle();
        choose(redo, 0);
        click(page(redo).getView().findViewById(R.id.btn_sub_test));
        waitUntil(() -> page(redo).getView().findViewById(R.id.con_analysis).getVisibility() == View.VISIBLE);
        assertEquals(Integer.valueOf(0), page(redo).testData.state);
        // The server then counts one error for the first listed wrong item.
        assertEquals(1, post("User/my_error_collections", "uid", user.id, "type", 2, "page", 1).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("error_num").getAsInt());

        // A page whose view the pager made again loads its rows once.
        pager.setCurrentItem(3, false);
        idle();
        pager.setCurrentItem(1, false);
        idle();
        RecyclerView again = filledList(pager, R.id.rv_exercise_wrong);
        // The sleep and idle give a duplicate load time to append rows; there must still be
        // exactly one.
        Thread.sleep(300);
        idle();
        assertEquals(1, rows(again));

        // After a failed refresh the retry loads the first page again, and a failed second page is
        // asked for again.
        for (int i = 0; i < 12; i++) {
            // Twelve more papers give the refreshed list more rows than the first page checked
            // below.
            finishPaper(user, 2, paper(user, 2, 0), "A");
        }
        whileServerDown(() -> resume(book));
        // Position 1 is the view after the single data row, shown once the refresh failed.
        click(again.findViewHolderForAdapterPosition(1).itemView);
        waitUntil(() -> rows(again) == 12);
        failLoadMoreThenRetry(again, 12);
        waitUntil(() -> rows(again) == 13);
    }

    @Test
    public void messagesPageUntilAShortPageAndShowUnreadBadges() throws Exception {
        logInWithCategory(TEL);
        MessageActivity messages = start(MessageActivity.class);
        // The first load must bring at least 12 messages.
        RecyclerView rows = list(messages, R.id.rv_message, 12);
        assertEquals("欢迎使用", rowText(rows, 0, R.id.txt_title));
        // A failed second page is asked for again by the retry.
        failLoadMoreThenRetry(rows, 12);
        // After the retried second page the adapter holds 14 items.
        waitUntil(() -> rows.getAdapter().getItemCount() == 14);
        // Scrolling to the end must not start another load, since the count stays 14.
        rows.scrollToPosition(13);
        idle();
        assertEquals(14, rows.getAdapter().getItemCount());

        MainActivity main = start(MainActivity.class);
        click(main, R.id.mbbv_me);
        // The me tab shows an unread badge of 2.
        waitUntil(() -> text(main, R.id.txt_message_num).equals("2"));
    }
}
