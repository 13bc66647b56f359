/*
 * Callbacks that presenters use to toggle loading and to report an error code with its message.
 */
package com.solnenia.exercise.net.base;

public interface IBaseView {
    void showLoading();

    void hideLoading();

    void onError(int code, String msg);
}
