/*
 * Robolectric tests for the news tab, the me tab header, profile editing, feedback pictures,
 * sharing, settings, account removal, password change, QQ binding, the update dialog and deep
 * links. Each test starts activities through AppTest helpers, clicks their views, then checks
 * toasts, dialogs, started intents, or server state read back through post. The api field is both
 * set up by tests (setVersion) and inspected by them (imageIds, feedback). confirm presses the
 * sure button of the newest dialog, so a dialog must already be showing. meTab starts a fresh
 * MainActivity on the me tab, so the header reflects the login state at that moment.
 */
package com.solnenia.exercise;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.solnenia.exercise.manager.SettingManager;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.response.UserInfo;
import com.solnenia.exercise.ui.activity.MainActivity;
import com.solnenia.exercise.ui.activity.account.WelComeActivity;
import com.solnenia.exercise.ui.activity.common.CheckImageActivity;
import com.solnenia.exercise.ui.activity.common.CommonWebVeiwActivity;
import com.solnenia.exercise.ui.activity.me.AboutUsActivity;
import com.solnenia.exercise.ui.activity.me.AccountSettingActivity;
import com.solnenia.exercise.ui.activity.me.EditUserInfoActivity;
import com.solnenia.exercise.ui.activity.me.FeedbackActivity;
import com.solnenia.exercise.ui.activity.me.ModifyPasswordActivity;
import com.solnenia.exercise.ui.activity.me.SettingActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {
    private static final String TEL = "13800005555";

    private static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_sure));
    }

    private MainActivity meTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.mbbv_me);
        return main;
    }

    @Test
    public void newsTabsListPagesAndOpenTheDetailPage() throws Exception {
        logInWithCategory(TEL);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.mbbv_news);
        ViewGroup types = main.findViewById(R.id.con_news_type);
        waitUntil(() -> types.getChildCount() == 3);
        assertEquals("考试资讯", ((TextView) types.getChildAt(0)).getText().toString());
        RecyclerView news = main.findViewById(R.id.rv_news_record);
        // At least 12 news items must load before the paging check.
        waitUntil(() -> news.getAdapter().getItemCount() >= 12 && news.getChildCount() > 0);
        assertEquals("[考试资讯]", ((TextView) news.getChildAt(0).findViewById(R.id.txt_type_name)).getText().toString());
        assertEquals("阳光教育", ((TextView) news.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        // A failed second page is asked for again by the retry.
        failLoadMoreThenRetry(news, 12);
        waitUntil(() -> news.getAdapter().getItemCount() == 14);
        // Scrolling back to the top makes child 0 the first news item again before it is clicked.
        news.scrollToPosition(0);
        idle();
        click(news.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebVeiwActivity.class.getName(), detail.getComponent().getClassName());
        CommonWebVeiwActivity page = start(CommonWebVeiwActivity.class, detail);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        // The first news item opens the H5 page with news_id=1.
        assertTrue(web.getLastLoadedUrl().startsWith(URLConstant.H5_BASE_URL + "news_info.html?news_id=1"));
        web.setCanGoBack(true);
        // Even with history to go back to, a key other than back is not consumed.
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // A row that showed a school, bound again to news without one (the third).
        View row = news.getChildAt(0);
        ((RecyclerView.Adapter) news.getAdapter()).onBindViewHolder(news.getChildViewHolder(row), 2);
        // The name field must be cleared rather than keep the previous school.
        assertEquals("", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());

        // Made again from its saved state, the news tab keeps one list.
        MainActivity again = recreate(main);
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.con_news_context)).getChildCount());
    }

    @Test
    public void meHeaderShowsTheUserAndRefreshesAfterAnEditWithAvatar() throws Exception {
        // Before login the header shows the login prompt and the login hint.
        MainActivity guest = meTab();
        assertEquals("登陆&注册", text(guest, R.id.txt_user_name));
        assertEquals(View.VISIBLE, guest.findViewById(R.id.txt_login_info).getVisibility());

        logInWithCategory(TEL);
        MainActivity main = meTab();
        assertEquals("用户5555", text(main, R.id.txt_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.txt_login_info).getVisibility());
        click(main, R.id.btn_user_info);
        EditUserInfoActivity edit = next(main, EditUserInfoActivity.class);
        assertEquals("用户5555", text(edit, R.id.edit_nickname));
        // Picking an avatar uploads it at once, and the toast asks the user to save.
        pickPicture(edit, edit.findViewById(R.id.img_user_head));
        waitForToast("头像上传成功,请保存");
        type(edit, R.id.edit_nickname, "小明");
        click(edit, R.id.rb_select_man);
        click(edit, R.id.btn_menu);
        // Saving finishes the screen; the stored user then has sex 1 from the male button and an
        // avatar under the host's img/ path.
        waitUntil(edit::isFinishing);
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        assertEquals(1, user.sex);
        assertTrue(user.head_img.startsWith(URLConstant.HOST + "img/"));
        assertEquals("小明", text(main, R.id.txt_user_name));
    }

    @Test
    public void feedbackNeedsADescriptionKeepsPicturesAndDeletesThemWhenLeft() throws Exception {
        logInWithCategory(TEL);
        FeedbackActivity leaving = start(FeedbackActivity.class);
        Intent picker = pickPicture(leaving, leaving.findViewById(R.id.btn_add_new_pic));
        // The first pick allows 5 pictures; after one is added, the next allows 4.
        assertEquals(5, picker.getIntExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, 0));
        waitUntil(() -> text(leaving, R.id.txt_info_pic_length).equals("1/5"));
        assertTrue(leaving.findViewById(R.id.cgl_pic).getWidth() > 0);
        // The picked picture is already uploaded, so the server holds one image id.
        assertEquals(1, api.imageIds().size());
        click(leaving.findViewById(R.id.btn_show_pic));
        assertEquals(CheckImageActivity.class.getName(), started(leaving).get(0));
        Intent second = pickPicture(leaving, ((ViewGroup) leaving.findViewById(R.id.cgl_pic)).getChildAt(1).findViewById(R.id.btn_add_new_pic));
        assertEquals(4, second.getIntExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, 0));
        // Leaving without submitting must delete the uploaded images from the server.
        leaving.finish();
        closeActivities();
        waitUntil(() -> api.imageIds().isEmpty());

        FeedbackActivity feedback = start(FeedbackActivity.class);
        click(feedback, R.id.btn_submit_feedback);
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        click(feedback, R.id.rb_lesson_problem);
        type(feedback, R.id.edit_input_problem, "找不到课程");
        click(feedback, R.id.btn_submit_feedback);
        waitUntil(feedback::isFinishing);
        // The lesson-problem choice is sent as ctype "2".
        assertEquals("2", api.feedback().get(0).get("ctype"));
    }

    @Test
    public void shareCopiesTheAppLink() throws Exception {
        logInWithCategory(TEL);
        // Storage permissions are granted before the share panel is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = meTab();
        click(main, R.id.btn_share);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView channels = panel.findViewById(R.id.rv_share);
        idle();
        // The last channel in the share panel is copy-link.
        View copy = channels.getChildAt(channels.getChildCount() - 1);
        assertEquals("复制链接", ((TextView) copy.findViewById(R.id.txt_share_name)).getText().toString());
        click(copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the H5 transit page URL on the clipboard.
        assertEquals(URLConstant.H5_BASE_URL + "transit.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aboutUsOpens() throws Exception {
        logInWithCategory(TEL);
        MainActivity main = meTab();
        click(main, R.id.btn_about_us);
        next(main, AboutUsActivity.class);
    }

    @Test
    public void settingsSwitchPushClearCacheAndLogOut() throws Exception {
        logInWithCategory(TEL);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes make the cache show in KB; clearing must delete the file and show 0B.
            out.write(new byte[2048]);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = meTab();
        click(main, R.id.btn_setting);
        SettingActivity settings = next(main, SettingActivity.class);
        ((SwitchButton) settings.findViewById(R.id.btn_push)).setChecked(false);
        assertFalse(SettingManager.isApplyNotice(settings));
        assertTrue(JPushInterface.isPushStopped(settings));
        assertTrue(text(settings, R.id.txt_cache).endsWith("KB"));
        click(settings, R.id.btn_clear_cache);
        confirm();
        assertFalse(cached.exists());
        assertEquals("0B", text(settings, R.id.txt_cache));
        click(settings, R.id.btn_talk_qq);
        Intent talk = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, talk.getAction());
        // The QQ chat button opens a VIEW intent with the mqqwpa scheme.
        assertEquals("mqqwpa", talk.getData().getScheme());

        // Logging out clears the stored user and starts the welcome screen.
        click(settings, R.id.btn_exit_id);
        assertNull(UserInfoManager.getInstance().getUserInfo());
        assertTrue(started(main).contains(WelComeActivity.class.getName()));
    }

    @Test
    public void removedAccountCannotLogInAgain() throws Exception {
        logInWithCategory(TEL);
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.btn_remove_account);
        confirm();
        waitUntil(() -> UserInfoManager.getInstance().getUserInfo() == null);
        // post throws AssertionError when the server refuses; a successful login throws
        // IllegalStateException instead, which is not caught, so the test fails.
        try {
            post("appuserlogin/postlogin", "title", TEL, "pwd", "secret1");
            throw new IllegalStateException("logged in");
        } catch (AssertionError refused) {
            // The refusal must carry code 40001.
            assertTrue(refused.getMessage().contains("40001"));
        }
    }

    @Test
    public void passwordChecksAndChange() throws Exception {
        logInWithCategory(TEL);
        ModifyPasswordActivity change = start(ModifyPasswordActivity.class);
        // Each row gives the old password, the new one, the repeat and the expected toast; all
        // four are rejected before any request is sent.
        String[][] cases = {
                {"", "newpass", "newpass", "请输入当前密码"},
                {"secret1", "new", "new", "新密码长度6-20位"},
                {"secret1", "newpass", "other12", "两次新密码不一致"},
                {"secret1", "secret1", "secret1", "新密码与原密码一致"}};
        for (String[] c : cases) {
            type(change, R.id.edit_input_old_psd, c[0]);
            type(change, R.id.edit_input_new_psd, c[1]);
            type(change, R.id.edit_input_new_psd_again, c[2]);
            click(change, R.id.btn_sumbit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password reaches the server, which answers with the wrong-password toast.
        type(change, R.id.edit_input_old_psd, "wrong12");
        type(change, R.id.edit_input_new_psd, "newpass");
        type(change, R.id.edit_input_new_psd_again, "newpass");
        click(change, R.id.btn_sumbit);
        waitForToast("原密码错误");
        // The new fields still hold newpass, so only the old one is retyped.
        type(change, R.id.edit_input_old_psd, "secret1");
        click(change, R.id.btn_sumbit);
        waitForToast("修改成功");
        // Logging in with the new password must succeed, or post throws.
        post("appuserlogin/postlogin", "title", TEL, "pwd", "newpass");
    }

    @Test
    public void accountSettingsBindAndUnbindQq() throws Exception {
        logInWithCategory(TEL);
        AccountSettingActivity account = start(AccountSettingActivity.class);
        assertEquals(TEL, text(account, R.id.txt_photo));
        assertEquals("点击绑定", text(account, R.id.txt_qq_bind));
        click(account, R.id.btn_bind_qq);
        waitUntil(() -> "已绑定".equals(text(account, R.id.txt_qq_bind)));
        // Binding stores remark_qq on the user; login with that openid and state 2 returns data
        // while bound and null after unbinding.
        String openid = UserInfoManager.getInstance().getUserInfo().remark_qq;
        assertFalse(post("appuserBind/login", "state", 2, "openid", openid).isJsonNull());
        click(account, R.id.btn_bind_qq);
        confirm();
        waitUntil(() -> "点击绑定".equals(text(account, R.id.txt_qq_bind)));
        assertNull(post("appuserBind/login", "state", 2, "openid", openid));
    }

    @Test
    public void updateDialogAsksOrInsistsByVersion() throws Exception {
        // With setVersion(2, 1) the dialog offers a cancel button that closes it.
        api.setVersion(2, 1);
        start(MainActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("否", ((TextView) ask.findViewById(R.id.btn_custom_dialog_cancle)).getText().toString());
        click(ask.findViewById(R.id.btn_custom_dialog_cancle));
        assertFalse(ask.isShowing());

        api.setVersion(3, 2);
        start(MainActivity.class);
        // The second start must show a new dialog, not the dismissed one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != ask);
        Dialog insist = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, insist.findViewById(R.id.btn_custom_dialog_cancle).getVisibility());
        click(insist.findViewById(R.id.btn_custom_dialog_sure));
        // The forced dialog hides cancel and stays open after sure, while it opens the transit
        // download page.
        assertTrue(insist.isShowing());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse(URLConstant.HOST + "h5/transit.html"), download.getData());
    }

    @Test
    public void deepLinkOpensThePageWhenLoggedIn() throws Exception {
        logInWithCategory(TEL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.ACTIVITY_URI, "exercise://showweb/news_info.html?news_id=3");
        MainActivity main = start(MainActivity.class, intent);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebVeiwActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Uri.parse("exercise://showweb/news_info.html?news_id=3"), page.getData());
    }
}
