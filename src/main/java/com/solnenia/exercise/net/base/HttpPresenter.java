/*
 * Presenter base that keeps its view, subscribes each observer to an Observable after applying the
 * inherited transformer, and reports errors to the view.
 */
package com.solnenia.exercise.net.base;

import android.content.Context;

import com.solnenia.exercise.net.HandleErrorObserver;

import io.reactivex.Observable;

public abstract class HttpPresenter<T extends IBaseView> extends BasePresenter {

    public T mView;

    public HttpPresenter(T baseView, Context context) {
        super(context);
        this.mView = baseView;
    }


    protected void addDisposable(Observable<?> observable, HandleErrorObserver subscriber) {
        // The view is set before subscribe so the observer already holds it when the first event
        // arrives.
        subscriber.setBaseView(mView);
        observable.compose(mObservableTransformer).subscribe(subscriber);
    }


    @Override
    protected void onError(int code, String msg) {
        // Loading is hidden before the error is passed on, so the loading indicator does not stay
        // up after a failure.
        mView.hideLoading();
        mView.onError(code, msg);

    }

}
