/*
 * Hosts three tab pages in a NoScrollViewPager, each switched by a bottom bar item, and handles
 * app-level concerns around them. It opens an optional URI passed in the intent, prompts for an
 * update from server version info, and answers logout and token-expiry events. onCreate binds the
 * views and registers with EventBus before the presenter and pages are built. initData must run
 * before initView, because initView calls versioninfo on otherPresenter. mainFragmentData is the
 * shared list whose index is both the pager position and the bar item to highlight, so
 * switchBottomBar and onViewClicked depend on its order.
 */
package com.solnenia.exercise.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonView.MainBottomBarItemView;
import com.solnenia.commonView.NoScrollViewPager;
import com.solnenia.commonutil.APPUtil;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.IntentUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.event.LogoutEvent;
import com.solnenia.exercise.event.TokenExpireEvent;
import com.solnenia.exercise.manager.JpushManager;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.response.VersioninfoData;
import com.solnenia.exercise.presenter.OtherPresenter;
import com.solnenia.exercise.ui.activity.account.WelComeActivity;
import com.solnenia.exercise.ui.dialog.ExerciseCustomDialog;
import com.solnenia.exercise.ui.fragment.exercise.ExerciseFragment;
import com.solnenia.exercise.ui.fragment.me.MeFragment;
import com.solnenia.exercise.ui.fragment.news.NewsFragment;
import com.solnenia.exercise.util.ActivityUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {


    /**
     * Intent extra key read by checkIntent. Its string value is parsed as a Uri and handed to
     * ActivityUtil.
     */
    public static String ACTIVITY_URI = "acticity_uri";

    @BindView(R.id.nsvp_main_fragment)
    NoScrollViewPager nsvpMainFragment;
    @BindView(R.id.mbbv_exercise)
    MainBottomBarItemView mbbvExercise;
    @BindView(R.id.mbbv_me)
    MainBottomBarItemView mbbvMe;
    @BindView(R.id.mbbv_news)
    MainBottomBarItemView mbbvNews;

    /**
     * Order sets the page positions: 0 exercise, 1 news, 2 me. The pager adapter, switchBottomBar
     * and onViewClicked all index into it.
     */
    private ArrayList<MainFragmentData> mainFragmentData = new ArrayList<>();

    private OtherPresenter otherPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before initView, which puts the bound bar items into mainFragmentData and sets
        // the adapter on the bound pager.
        ButterKnife.bind(this);
        // Needed for onLogoutEvent and onTokenExpireEvent to be delivered; onDestroy undoes it.
        EventBus.getDefault().register(this);
        JpushManager.getInstance().updatePushService();
        // 初始化数据
        initData();
        // 初始化view
        initView();
        // Handles the launching intent. onNewIntent covers intents delivered later to this same
        // instance.
        checkIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkIntent(intent);
    }

    private void initData() {
        // Created before initView because initView immediately requests version info through it.
        otherPresenter = new OtherPresenter(this, this);
    }

    /**
     * 将fragment相关的数据集中起来
     */
    private void initFragmentData() {
        // Clearing keeps a repeated call from appending a second set of three entries, which would
        // give getCount 6.
        mainFragmentData.clear();
        mainFragmentData.add(new MainFragmentData(ExerciseFragment.newInstance(), mbbvExercise));
        mainFragmentData.add(new MainFragmentData(NewsFragment.newInstance(), mbbvNews));
        mainFragmentData.add(new MainFragmentData(MeFragment.newInstance(), mbbvMe));
    }

    private void checkIntent(Intent intent) {
        // The URI is acted on only when the extra is present, non-empty and the user is logged in.
        // Any other intent is ignored without feedback.
        if (intent.hasExtra(ACTIVITY_URI)) {
            String activityUri = intent.getStringExtra(ACTIVITY_URI);
            if (!TextUtils.isEmpty(activityUri)) {
                Uri uri = Uri.parse(activityUri);
                if (UserInfoManager.getInstance().isLogin()) {
                    ActivityUtil.checkUriForActivity(this, uri);
                }
            }
        }
    }

    private void initView() {

        // 初始化fragment相关数据
        initFragmentData();
        // 设置viewPager 的adapter
        nsvpMainFragment.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mainFragmentData.get(i).fragment;
            }

            @Override
            public int getCount() {
                return mainFragmentData.size();
            }
        });
        // The limit equals the page count (3), so every page stays alive on either side of the
        // current one and no tab is rebuilt when switching.
        nsvpMainFragment.setOffscreenPageLimit(mainFragmentData.size());
        // 切换底部按钮
        switchBottomBar(0);

        otherPresenter.versioninfo(new HandleErrorObserver<BaseResponse<VersioninfoData>>() {
            @Override
            public void onSuccess(BaseResponse<VersioninfoData> response) {
                final VersioninfoData versioninfoData = response.getData();
                int versionCode = APPUtil.getVersionCode(MainActivity.this);
                // The dialog appears only when the installed version is below Android.code.
                // Example: installed 5 and code 7 prompts; mincode 6 then takes the forced branch,
                // while mincode 4 takes the optional one.
                if (versionCode < versioninfoData.Android.code) {
                    final ExerciseCustomDialog exerciseCustomDialog=new ExerciseCustomDialog(MainActivity.this);
                    if (versionCode < versioninfoData.Android.mincode) {
                        // Forced update: the single button only opens the download URL and never
                        // dismisses, so the dialog is still showing when the user returns.
                        exerciseCustomDialog.title("温馨提示").message("发现新版本请更新").setCancle(false).sureText("前往下载").sureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtil.openUrl(MainActivity.this,versioninfoData.Android.url);
                            }
                        }).build();
                    } else {
                        // Optional update: "yes" opens the URL and dismisses, "no" only dismisses.
                        exerciseCustomDialog.title("温馨提示").message("发现新版本请更新").sureText("是").sureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtil.openUrl(MainActivity.this,versioninfoData.Android.url);
                                exerciseCustomDialog.dismiss();
                            }
                        }).cancleText("否").cancleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exerciseCustomDialog.dismiss();
                            }
                        }).build();
                    }
                    exerciseCustomDialog.show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press that CommonUtil.isFast(2000L) reports as fast closes the activity. Any other
            // press only shows the "press again to exit" toast.
            if (!CommonUtil.isFast(2000L)) {
                ToastUtil.show(mContext, "再按一次退出程序");
            } else {
                this.finish();
            }
            // Consuming the key stops super from finishing the activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 切换底部tab选项卡
     *
     * @param switchPosition：需要切换到的位置
     */
    private void switchBottomBar(int switchPosition) {
        // Enables exactly the item at switchPosition and disables the rest. A position outside 0–2
        // disables all of them.
        for (int i = 0; i < mainFragmentData.size(); i++) {
            MainFragmentData data = mainFragmentData.get(i);
            if (i == switchPosition) {
                data.mbbv.setBarEnable(true);
            } else {
                data.mbbv.setBarEnable(false);
            }
        }
        // 设置当前fragment
        nsvpMainFragment.setCurrentItem(switchPosition);
    }

    @OnClick({R.id.mbbv_exercise, R.id.mbbv_me, R.id.mbbv_news})
    public void onViewClicked(View view) {
        // Taps that CommonUtil.isFast flags are dropped, so rapid taps do not switch tabs.
        if (CommonUtil.isFast()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mbbv_exercise:
                switchBottomBar(0);
                break;
            // The "me" item maps to position 2 and "news" to 1, matching the list order and not
            // the order of ids in the annotation.
            case R.id.mbbv_me:
                switchBottomBar(2);
                break;
            case R.id.mbbv_news:
                switchBottomBar(1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // On logout, opens the welcome screen and closes this one.
        startActivity(new Intent(mContext, WelComeActivity.class));
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpireEvent(TokenExpireEvent event) {
        // MainActivity is started first and WelComeActivity second, so the welcome screen ends up
        // in front of a fresh main screen. This instance then finishes.
        startActivity(new Intent(mContext, MainActivity.class));
        startActivity(new Intent(mContext, WelComeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pairs a page fragment with the bar item that selects it and shows its enabled state.
     */
    private class MainFragmentData {
        public MainFragmentData(Fragment fragment, MainBottomBarItemView mbbv) {
            this.fragment = fragment;
            this.mbbv = mbbv;
        }

        public Fragment fragment;
        public MainBottomBarItemView mbbv;
    }
}
