/*
 * Forwards news calls to mService and registers each one with the caller's observer through
 * addDisposable.
 */
package com.solnenia.exercise.presenter;

import android.content.Context;

import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.HttpPresenter;
import com.solnenia.exercise.net.base.IBaseView;
import com.solnenia.exercise.net.request.NewsRequest;

public class NewsPresenter extends HttpPresenter {
    public NewsPresenter(IBaseView baseView, Context context) {
        super(baseView, context);
    }

    /**
     * List queries are shaped only by the NewsRequest params.
     */
    public void news(NewsRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.news(request.params()), handleErrorObserver);
    }

    /**
     * Takes no request object, since mService.newsTypes is called without parameters.
     */
    public void newsTypes(HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.newsTypes(), handleErrorObserver);
    }
}
