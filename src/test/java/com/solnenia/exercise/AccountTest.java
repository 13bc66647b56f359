/*
 * Drives the account flows end to end on Robolectric against the StubServer api that AppTest
 * resets before each test: welcome, registering with an SMS code, logging in with a remembered
 * password, btn_login_qq login with phone binding, password reset, form checks, choosing a
 * category, an expired session and leaving main. Tests move between screens by taking the intent
 * the current activity started (next) and poll with waitUntil, because answers arrive on server
 * threads. Each test adds its own users through api.addUser.
 */
package com.solnenia.exercise;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnenia.commonutil.SPUtil;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.ui.activity.MainActivity;
import com.solnenia.exercise.ui.activity.account.BindPhoneActivity;
import com.solnenia.exercise.ui.activity.account.LoginActivity;
import com.solnenia.exercise.ui.activity.account.RegisterActivity;
import com.solnenia.exercise.ui.activity.account.ResetPsdActivity;
import com.solnenia.exercise.ui.activity.account.WelComeActivity;
import com.solnenia.exercise.ui.activity.common.CommonToolbarWebVeiwActivity;
import com.solnenia.exercise.ui.activity.exercise.ExerciseTypesActivity;
import com.solnenia.exercise.ui.activity.me.CourseCategoryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {
    /**
     * Shaped as 1 followed by ten digits; the form test uses the 7-digit 1380000 to fail the phone
     * check.
     */
    private static final String TEL = "13800001111";

    /**
     * Taps login on the welcome screen and starts the LoginActivity it launched; the test fails if
     * some other activity was started.
     */
    private LoginActivity loginScreen(WelComeActivity welcome) {
        click(welcome, R.id.btn_login);
        return next(welcome, LoginActivity.class);
    }

    /**
     * Fills in phone and password and taps login without waiting; callers wait for the outcome
     * they expect.
     */
    private void logIn(LoginActivity login, String tel, String pwd) {
        type(login, R.id.txt_tel, tel);
        type(login, R.id.txt_psd, pwd);
        click(login, R.id.btn_login);
    }

    @Test
    public void agreementLinkOpensTheServersPage() throws Exception {
        // Removing the agree flag that AppTest sets makes the welcome screen show its dialog,
        // whose message holds the agreement link.
        SPUtil.remove(RuntimeEnvironment.getApplication(), "agree");
        start(WelComeActivity.class);
        TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_custom_dialog_msg);
        URLSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), URLSpan.class);
        // The link's VIEW intent must resolve through the manifest to
        // CommonToolbarWebVeiwActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(links[0].getURL()));
        assertEquals(CommonToolbarWebVeiwActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // Started with the same data uri; the web view's last loaded URL must be users_a.html
        // under H5_BASE_URL.
        CommonToolbarWebVeiwActivity page = start(CommonToolbarWebVeiwActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), CommonToolbarWebVeiwActivity.class));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(URLConstant.H5_BASE_URL + "users_a.html", url);
        // Fetches that page over real HTTP and checks its text; the \A delimiter makes next()
        // return the whole stream at once.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("用户协议"));
        }
        // With history, back steps back a page and other keys keep their own action.
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        // canGoBack is forced true so that back is consumed by goBack instead of closing the page.
        web.setCanGoBack(true);
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
    }

    @Test
    public void selectCourseOpensTheCourseCategories() {
        WelComeActivity welcome = start(WelComeActivity.class);
        click(welcome, R.id.btn_select_class);
        next(welcome, CourseCategoryActivity.class);
    }

    @Test
    public void registerWithSmsCodeLogsInAndAsksForTheCategory() throws Exception {
        WelComeActivity welcome = start(WelComeActivity.class);
        click(welcome, R.id.btn_register);
        RegisterActivity register = next(welcome, RegisterActivity.class);
        type(register, R.id.txt_tel, TEL);
        click(register, R.id.btn_get_code);
        // The code is read from the server's record of codes sent for the register purpose; the
        // test polls because sending runs off the main thread.
        waitUntil(() -> api.smsCode("register", TEL) != null);
        type(register, R.id.txt_verification, api.smsCode("register", TEL));
        type(register, R.id.txt_psd, "secret1");
        click(register, R.id.btn_register_and_login);

        waitUntil(AppTest::loggedIn);
        assertEquals(TEL, UserInfoManager.getInstance().getUserInfo().tel);
        // After registering, the welcome screen next starts ExerciseTypesActivity with mode 1; a
        // missing extra would read as the default 0 and fail.
        Intent route = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ExerciseTypesActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(1, route.getIntExtra("mode", 0));
    }

    @Test
    public void loginRemembersThePassword() throws Exception {
        api.addUser(TEL, "secret1");
        LoginActivity login = loginScreen(start(WelComeActivity.class));
        // Remember is switched on before logging in; a new LoginActivity must then prefill both
        // fields with what was saved.
        click(login, R.id.btn_remember_psd);
        logIn(login, TEL, "secret1");
        waitUntil(AppTest::loggedIn);

        LoginActivity again = start(LoginActivity.class);
        assertEquals(TEL, text(again, R.id.txt_tel));
        assertEquals("secret1", text(again, R.id.txt_psd));
    }

    @Test
    public void qqLoginBindsAPhoneOnceThenLogsInDirectly() throws Exception {
        LoginActivity login = loginScreen(start(WelComeActivity.class));
        click(login, R.id.btn_login_qq);
        BindPhoneActivity bind = null;
        // Polls up to 100 times, 20 ms each (about 2 s), running the looper every round until
        // login starts an activity; next then asserts that activity is BindPhoneActivity.
        for (int i = 0; i < 100 && bind == null; i++) {
            Thread.sleep(20);
            idle();
            Intent intent = shadowOf(login).peekNextStartedActivity();
            if (intent != null) {
                bind = next(login, BindPhoneActivity.class);
            }
        }
        assertNotNull(bind);
        type(bind, R.id.edit_tel, TEL);
        click(bind, R.id.btn_get_code);
        waitUntil(() -> api.smsCode("bind", TEL) != null);
        type(bind, R.id.edit_code, api.smsCode("bind", TEL));
        click(bind, R.id.btn_login);
        waitUntil(AppTest::loggedIn);
        // The id of the account bound on the first run; after clearData logs out, a second tap on
        // the same button must log in with that same id.
        String id = UserInfoManager.getInstance().getUserInfo().id;

        UserInfoManager.getInstance().clearData();
        LoginActivity second = start(LoginActivity.class);
        click(second, R.id.btn_login_qq);
        waitUntil(AppTest::loggedIn);
        assertEquals(id, UserInfoManager.getInstance().getUserInfo().id);
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        api.addUser(TEL, "oldpass");
        LoginActivity login = loginScreen(start(WelComeActivity.class));
        click(login, R.id.btn_forget_psd);
        ResetPsdActivity reset = next(login, ResetPsdActivity.class);
        type(reset, R.id.txt_tel, TEL);
        click(reset, R.id.btn_get_code);
        waitUntil(() -> api.smsCode("reset", TEL) != null);
        type(reset, R.id.txt_send, api.smsCode("reset", TEL));
        type(reset, R.id.txt_psd, "newpass");
        click(reset, R.id.btn_sure_and_login);
        waitUntil(AppTest::loggedIn);

        // Logs out; the old password must then be refused with the server's error toast and leave
        // nobody logged in, before the new password succeeds.
        UserInfoManager.getInstance().clearData();
        LoginActivity again = start(LoginActivity.class);
        logIn(again, TEL, "oldpass");
        waitForToast("手机号或密码错误");
        assertFalse(loggedIn());
        logIn(again, TEL, "newpass");
        waitUntil(AppTest::loggedIn);
    }

    @Test
    public void formChecksShowTheirMessageAndLogNobodyIn() throws Exception {
        api.addUser(TEL, "secret1");
        LoginActivity login = start(LoginActivity.class);
        // Each form check shows its toast synchronously, so the latest toast is read right after
        // the tap: an empty phone, a 7-digit phone, then a 5-character password.
        logIn(login, "", "secret1");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        logIn(login, "1380000", "secret1");
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
        logIn(login, TEL, "12345");
        assertEquals("密码长度6-20位", ShadowToast.getTextOfLatestToast());

        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.txt_tel, "13800002222");
        type(register, R.id.txt_psd, "secret1");
        click(register, R.id.btn_register_and_login);
        // Tapping register with no code typed shows the code prompt without any request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(register, R.id.btn_get_code);
        waitUntil(() -> api.smsCode("register", "13800002222") != null);
        // Types whichever of 000000 and 111111 differs from the real code, so the guess is always
        // wrong.
        type(register, R.id.txt_verification, api.smsCode("register", "13800002222").equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_register_and_login);
        waitForToast("验证码错误");
        assertFalse(loggedIn());
    }

    @Test
    public void choosingTheCategoryOpensMainAndAKnownUserGoesStraightThere() throws Exception {
        api.addUser(TEL, "secret1");
        WelComeActivity welcome = start(WelComeActivity.class);
        logIn(loginScreen(welcome), TEL, "secret1");
        waitUntil(AppTest::loggedIn);
        ExerciseTypesActivity types = next(welcome, ExerciseTypesActivity.class);
        ViewPager pager = types.findViewById(R.id.vp_exercise_type);
        // The server offers two top categories; the first tab's title and a two-item list are
        // awaited before anything is tapped.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("医学考试", pager.getAdapter().getPageTitle(0));
        RecyclerView children = pager.getChildAt(0).findViewById(R.id.rv_exercise_type);
        waitUntil(() -> children.getAdapter().getItemCount() == 2 && children.getChildCount() == 2);
        assertEquals("共50道试题", ((TextView) children.getChildAt(0).findViewById(R.id.txt_total_num)).getText().toString());
        click(children.getChildAt(0));
        // Tapping the first child category saves it as exam_type_2nd; the test waits for that
        // before expecting MainActivity.
        waitUntil(() -> UserInfoManager.getInstance().getUserInfo().exam_type_2nd != null);
        assertEquals("执业医师", UserInfoManager.getInstance().getUserInfo().exam_type_2nd.title);
        MainActivity main = next(types, MainActivity.class);
        // Taps each bottom tab in turn; main must still be running afterwards.
        for (int id : new int[]{R.id.mbbv_news, R.id.mbbv_me, R.id.mbbv_exercise}) {
            click(main, id);
        }
        assertFalse(main.isFinishing());

        UserInfoManager.getInstance().clearData();
        // A user who already has a category goes from login straight to MainActivity.
        WelComeActivity back = start(WelComeActivity.class);
        logIn(loginScreen(back), TEL, "secret1");
        waitUntil(AppTest::loggedIn);
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionReturnsToWelcome() throws Exception {
        String id = api.addUser(TEL, "secret1");
        WelComeActivity welcome = start(WelComeActivity.class);
        logIn(loginScreen(welcome), TEL, "secret1");
        waitUntil(AppTest::loggedIn);
        // Filling both category fields lets MainActivity open; after api.reset the server no
        // longer knows this login, and the test waits for the app to log itself out.
        UserInfoManager.getInstance().getUserInfo().exam_type_1st = new com.solnenia.exercise.net.response.ExerciseTypes.ExerciseTypeData();
        UserInfoManager.getInstance().getUserInfo().exam_type_2nd = new com.solnenia.exercise.net.response.ExerciseTypes.ExerciseTypeData();
        api.reset();
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> !loggedIn());
        click(main, R.id.mbbv_me);
        // Opening settings with nobody logged in must finish main and start WelComeActivity.
        click(main, R.id.btn_setting);
        assertTrue(main.isFinishing());
        assertTrue(started(main).contains(WelComeActivity.class.getName()));
    }

    @Test
    public void backTwiceLeavesMain() {
        MainActivity main = start(MainActivity.class);
        // The first back only shows the toast; the second, with Robolectric's clock standing
        // still, falls inside the interval and finishes main.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
