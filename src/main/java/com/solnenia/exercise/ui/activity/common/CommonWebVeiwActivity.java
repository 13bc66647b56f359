/*
 * Web page screen without a toolbar. The intent's data URI keeps its path and query but is moved
 * onto the H5 base address and loaded in a BaseWebView. The web view's listener closes the screen
 * on a load error or a window-close request, and page titles are ignored. The back key walks page
 * history before leaving, and each resume after the first reloads the page. loadPath lets
 * subclasses load another path under the same base.
 */
package com.solnenia.exercise.ui.activity.common;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonutil.ToastUtil;
import com.solnenia.exercise.R;
import com.solnenia.exercise.URLConstant;
import com.solnenia.exercise.ui.activity.BaseActivity;
import com.solnenia.exercise.ui.view.common.BaseWebView;

import java.util.List;
import java.util.Set;

/**
 * @ Function 公共 webview页面，不带 toobar的
 */

public class CommonWebVeiwActivity extends BaseActivity {
    @BindView(R.id.webview)
    protected BaseWebView webview;


    /**
     * Skips the reload on the first resume, which directly follows the initial load from onCreate.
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

            // There is no toolbar to show a title, so titles from the page are dropped.
            @Override
            public void setTitle(String title) {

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


    /*加载数据*/
    protected void init() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String path = uri.getPath();
            Set<String> keys = uri.getQueryParameterNames();
            // A missing path or key set ends the screen with an error toast instead of loading
            // anything.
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
                    // Each decoded segment is encoded again as it is appended, so a segment such
                    // as "a b.html" comes out as a%20b.html.
                    uriB.appendPath(paths.get(j));
                }
                /*重新封装query*/
                for (String key : keys) {
                    // Repeated keys keep only their first value, e.g. ?t=1&t=2 yields ?t=1.
                    uriB.appendQueryParameter(key, uri.getQueryParameter(key));
                }
                // 执行网页加载url
                webview.loadByUserinfo(uriB.build().toString());
            }
        } else {
            // Without a data URI there is nothing to load, so the screen closes after the toast.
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
        // The path was appended as already encoded, so callers pass it URL-escaped.
        // 执行网页加载url
        webview.loadByUserinfo(uriB.build().toString());
    }

    @Override
    protected void releaseView() {
        if (webview != null) {
            webview.clearMemory();
        }
    }

    /**
     * Back steps through web history first. Other keys keep their own action.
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
            // The page reloads on each return to this screen, e.g. after the page opened another
            // activity.
            webview.reload();
        } else {
            isInit = false;
        }
    }

}
