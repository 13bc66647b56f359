/*
 * Holds the RxJava Disposable tied to a request so that the subscription can be looked up and
 * disposed of later.
 */
package com.solnenia.exercise.net.base;

import io.reactivex.disposables.Disposable;

public class BaseRequest {
    public Disposable     disposable;

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public Disposable getDisposable() {
        return disposable;
    }
}
