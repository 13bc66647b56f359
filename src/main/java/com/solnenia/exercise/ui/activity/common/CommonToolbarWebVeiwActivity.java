/*
 * Web page screen with a toolbar. The intent's data URI keeps its path and query but is moved onto
 * the H5 base address and loaded in a BaseWebView. The web view's listener closes the screen on a
 * load error or a window-close request, and passes page titles through a Handler to the toolbar.
 * Back, from the key or the toolbar arrow, walks page history before leaving. Every resume after
 * the first reloads the page.
 */
package com.solnenia.exercise.ui.activity.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.URLConstant;
import com.solnenia.exercise.ui.activity.BaseToolBarActivity;
import com.solnenia.exercise.ui.view.common.BaseWebView;

import java.util.List;
import java.util.Set;

/**
 * @ Function 公用的 webview页面
 */

public class CommonToolbarWebVeiwActivity extends BaseToolBarActivity {
    @BindView(R.id.webview)
    protected BaseWebView webview;


    /**
     * True until the first onResume; later resumes, such as returning from another screen, trigger
     * a reload.
     */
    boolean isInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_base_common_web);
        ButterKnife.bind(this);
        webview.setBaseWebViewListener(new BaseWebView.BaseWebViewListener() {
            @Override
            public void onError() {
                ToastUtil.show(mContext, "加载出错");
                finish();
            }

            @Override
            public void setTitle(String title) {
                // The title goes through the handler rather than being set directly, so the
                // toolbar is updated on the handler's thread.
                Message message = new Message();
                message.what = UPDATE_TITLE;
                message.obj = title;
                handler.sendMessage(message);
            }

            @Override
            public void onCloseWindow() {
                finish();
            }

            @Override
            public boolean isFinish() {
                return isFinishing() || isDestroyed();
            }
        });
        init();
    }

    @Override
    protected void onBackClick(View view) {
        // Same rule as the back key in onKeyDown, applied to the toolbar's back button.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackClick(view);
        }
    }

    /**
     * Created during field initialization, so it uses the looper of the thread that constructs the
     * activity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == UPDATE_TITLE) {
                setToolBarTitle((String) message.obj);
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // here.
            return false;
        }
    });

    /**
     * Message code shared by setTitle and the handler; messages with any other code are ignored.
     */
    private final int UPDATE_TITLE = 54321;


    /*加载数据*/
    protected void init() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String path = uri.getPath();
            Set<String> keys = uri.getQueryParameterNames();
            if (path == null || keys == null) {
                ToastUtil.show(this, "发生错误");
                finish();
                return;
            } else {
                /*组装好 host 和 search 的 uri*/
                Uri.Builder uriB = Uri.parse(URLConstant.H5_BASE_URL).buildUpon();
                /*将之前的 path 拼接进来*/
                List<String> paths = uri.getPathSegments();
                for (int j = 0; j < paths.size(); j++) {
                    // appendPath encodes each decoded segment again, so escaped characters survive
                    // the copy.
                    uriB.appendPath(paths.get(j));
                }
                /*重新封装query*/
                for (String key : keys) {
                    // Only the first value of a repeated key is copied: a=1&a=2 becomes a=1.
                    uriB.appendQueryParameter(key, uri.getQueryParameter(key));
                }
                // 执行网页加载url
                webview.loadByUserinfo(uriB.build().toString());
            }
        } else {
            // A launch without a data URI has nothing to load, so the screen shows an error toast
            // and closes.
            ToastUtil.show(this, "发生错误");
            finish();
            return;
        }
    }

    /**
     * 加载指定的 后续 path
     *
     * @param path
     */
    protected void loadPath(String path) {
        /*组装好 host 和 search 的 uri*/
        Uri.Builder uriB = Uri.parse(URLConstant.H5_BASE_URL).buildUpon();
        /*将之前的 path 拼接进来*/
        uriB.appendEncodedPath(path);
        // 执行网页加载url
        webview.loadByUserinfo(uriB.build().toString());
    }

    @Override
    protected void releaseView() {
        if (webview != null) {
            // The null check covers a call made while the field is not set.
            webview.clearMemory();
        }
    }

    /**
     * While the page has history, the back key is consumed and steps back one page instead of
     * reaching the activity. Other keys keep their own action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isInit) {
            // Reloading refreshes content that may have changed while another screen was in front.
            webview.reload();
        } else {
            isInit = false;
        }
    }
}
