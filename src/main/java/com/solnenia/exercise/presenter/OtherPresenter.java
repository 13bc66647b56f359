/*
 * Presenter that sends two standalone requests, an opinion submission built from the request's
 * params and a version-info fetch, each handed with the caller's observer to the inherited
 * addDisposable.
 */
package com.solnenia.exercise.presenter;

import android.content.Context;

import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.HttpPresenter;
import com.solnenia.exercise.net.base.IBaseView;
import com.solnenia.exercise.net.request.AddOpinionRequest;

public class OtherPresenter extends HttpPresenter {
    public OtherPresenter(IBaseView baseView, Context context) {
        super(baseView, context);
    }

    public void addOpinion(AddOpinionRequest request, HandleErrorObserver observer){
       addDisposable(mService.addOpinion(request.params()),observer);
    }

    public void versioninfo(HandleErrorObserver observer){
        addDisposable(mService.versioninfo(),observer);
    }
}
