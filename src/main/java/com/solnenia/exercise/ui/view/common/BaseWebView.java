/*
 * Sets up a WebView with JavaScript and DOM storage, and forwards main-frame load errors, received
 * titles and window-close requests to one optional listener. A callback is dropped when no
 * listener is set or when the listener reports isFinish, so a host that is closing is not called
 * back. loadByUserinfo adds the logged-in user's id to the address; clearMemory detaches the
 * listener and destroys the view, after which the view must not be used.
 */
package com.solnenia.exercise.ui.view.common;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnenia.exercise.manager.UserInfoManager;

/**
 * WebView of the H5 pages: reports the page title, load errors and window closes to its listener.
 */
public class BaseWebView extends WebView {
    private BaseWebViewListener listener;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures count; errors from sub-resources such as images or
                // scripts are ignored.
                if (request.isForMainFrame() && listener != null && !listener.isFinish()) {
                    listener.onError();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null && !listener.isFinish()) {
                    listener.setTitle(title);
                }
            }

            @Override
            public void onCloseWindow(WebView window) {
                if (listener != null && !listener.isFinish()) {
                    listener.onCloseWindow();
                }
            }
        });
    }

    public void setBaseWebViewListener(BaseWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the page with the logged-in user's id as uid, as the requests send it.
     */
    public void loadByUserinfo(String url) {
        // With no user or a null id the url loads unchanged; otherwise uid is appended, e.g.
        // page.html?a=1 with id 42 becomes page.html?a=1&uid=42.
        if (UserInfoManager.getInstance().getUserInfo() != null && UserInfoManager.getInstance().getUserInfo().id != null) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("uid", UserInfoManager.getInstance().getUserInfo().id).build().toString();
        }
        loadUrl(url);
    }

    public void clearMemory() {
        // The listener is cleared first so no callback reaches the host while the view is torn
        // down; destroy() must stay last.
        listener = null;
        stopLoading();
        clearHistory();
        clearCache(true);
        removeAllViews();
        destroy();
    }

    public interface BaseWebViewListener {
        void onError();

        void setTitle(String title);

        void onCloseWindow();

        boolean isFinish();
    }
}
