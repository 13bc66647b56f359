package com.solnenia.exercise;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.SPUtil;
import com.solnenia.exercise.manager.UserInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import com.zhihu.matisse.ui.MatisseActivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.ui.fragment.test.BaseTestFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.Api;
import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app joined to the in-process server stand-in: each test starts
 * from a seeded server, no user in memory, no tap remembered and a fresh event bus. The server
 * holds its port once per process, so every test class keeps Robolectric's default configuration
 * (one sandbox).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Api api;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        api = StubServer.get().api;
        api.reset();
        UserInfoManager.getInstance().clearData();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The clock starts again with each test, so a tap kept from the last one could count as a
        // double tap.
        Field taps = CommonUtil.class.getDeclaredField("lastTimes");
        taps.setAccessible(true);
        ((Map<?, ?>) taps.get(null)).clear();
        SPUtil.put(RuntimeEnvironment.getApplication(), "agree", true);
        SPUtil.put(RuntimeEnvironment.getApplication(), "permission", true);
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        idle();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Takes the activity through pause and resume, as coming back from another screen does.
     */
    protected void resume(Activity activity) {
        controller(activity).pause().resume();
        idle();
    }

    /**
     * Makes the activity again from its saved state, as turning the device does.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        ActivityController<?> controller = controller(activity);
        controller.recreate();
        idle();
        return (T) controller.get();
    }

    private ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here");
    }

    /**
     * Starts the activity the given one started last, which must be of this type.
     */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * The classes of all activities started since the last look, app-wide.
     */
    protected static List<String> started(Activity any) {
        List<String> names = new ArrayList<>();
        for (Intent i = shadowOf(any).getNextStartedActivity(); i != null; i = shadowOf(any).getNextStartedActivity()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Taps the view after the double-tap guard's interval has passed.
     */
    protected static void click(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper until the condition holds (answers come from the server's threads).
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Counted in real sleeps: the clock that the app sees stands still under Robolectric.
        for (int i = 0; !condition.call(); i++) {
            if (i > 1500) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            Thread.sleep(10);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Runs the step while the server answers every call with HTTP 503, until the app has shown
     * the failure.
     */
    protected static void whileServerDown(Runnable step) throws Exception {
        ShadowToast.reset();
        StubServer.get().down = true;
        try {
            step.run();
            waitForToast("网络太糟糕了!");
            idle();
        } finally {
            StubServer.get().down = false;
        }
    }

    /**
     * Scrolls the list to its load-more footer at this place while the server is down, then taps
     * the footer's retry.
     */
    protected static void failLoadMoreThenRetry(RecyclerView list, int footer) throws Exception {
        whileServerDown(() -> {
            list.scrollToPosition(footer);
            idle();
        });
        click(list.findViewHolderForAdapterPosition(footer).itemView);
    }

    /**
     * Posts a form to the server stand-in as the app does and returns the answer's data.
     */
    protected static JsonElement post(String path, Object... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(String.valueOf(keyValues[i + 1]), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(URLConstant.BASE_URL + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
            return answer.get("data");
        }
    }

    /**
     * A user of the first category (医学考试 / 执业医师), logged in as the login screen leaves it.
     */
    protected UserInfo logInWithCategory(String tel) throws Exception {
        String id = api.addUser(tel, "secret1");
        post("User/save_chose_info", "uid", id, "exam_type_1st_id", 1, "exam_type_2nd_id", 11);
        UserInfo user = new Gson().fromJson(post("appuserlogin/postlogin", "title", tel, "pwd", "secret1"), UserInfo.class);
        UserInfoManager.getInstance().setUserInfo(user);
        return user;
    }

    /**
     * The exam id of the index-th paper of this type in the user's category.
     */
    protected static int paper(UserInfo user, int type, int index) throws Exception {
        return post("Home/exams", "uid", user.id, "type", type, "page", 1).getAsJsonObject().getAsJsonArray("list")
                .get(index).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Begins and hands in the exam with these answers, in question order (null leaves one out);
     * returns the attempt's data as exam_begin gave it.
     */
    protected static JsonObject finishPaper(UserInfo user, int type, int exam, String... answers) throws Exception {
        JsonObject paper = post("Home/exam_begin", "uid", user.id, "type", type, "exam_id", exam).getAsJsonObject();
        JsonArray done = new JsonArray();
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] != null) {
                JsonObject answer = new JsonObject();
                answer.add("id", paper.getAsJsonArray("questions").get(i).getAsJsonObject().get("id"));
                answer.addProperty("answer", answers[i]);
                done.add(answer);
            }
        }
        post("Home/exam_finish", "uid", user.id, "type", type, "exam_id", exam, "exam_record_id", paper.get("exam_record_id"), "exam_do", done);
        return paper;
    }

    /**
     * Puts a photo in the device's Pictures folder, grants the photo permissions, taps the view
     * that opens the picker, picks the photo there and hands the result back; returns the
     * picker's intent.
     */
    protected Intent pickPicture(Activity host, View trigger) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(trigger);
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), pick.intent.getComponent().getClassName());
        MatisseActivity picker = start(MatisseActivity.class, pick.intent);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 0, 0);
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
        shadowOf(host).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return pick.intent;
    }

    /**
     * The question page the test screen shows.
     */
    protected static BaseTestFragment page(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseTestFragment && fragment.getUserVisibleHint()) {
                return (BaseTestFragment) fragment;
            }
        }
        throw new AssertionError("no question page");
    }

    /**
     * Taps the options of the page at these places (0 is A).
     */
    protected static void choose(FragmentActivity activity, int... options) {
        ViewGroup items = page(activity).getView().findViewById(R.id.con_choice_item);
        for (int option : options) {
            click(items.getChildAt(option));
        }
    }

    protected static boolean loggedIn() {
        return UserInfoManager.getInstance().isLogin();
    }
}
