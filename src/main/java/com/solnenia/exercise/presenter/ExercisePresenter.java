/*
 * Forwards exam, history, collection and error-review requests to mService. Every method has the
 * same shape. request.params() goes to the matching service method, and the returned observable
 * goes to the inherited addDisposable with the caller's raw HandleErrorObserver. The class keeps
 * no fields, so it imposes no order between calls; a flow such as begin then finish is up to the
 * caller. A null request throws at params() before any service call.
 */
package com.solnenia.exercise.presenter;

import android.content.Context;

import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.HttpPresenter;
import com.solnenia.exercise.net.base.IBaseView;
import com.solnenia.exercise.net.request.CollectRequest;
import com.solnenia.exercise.net.request.DoRateRequest;
import com.solnenia.exercise.net.request.ErrorQuestionRedoRequest;
import com.solnenia.exercise.net.request.ExerciseAnalysisRequest;
import com.solnenia.exercise.net.request.ExerciseBeginRequest;
import com.solnenia.exercise.net.request.ExerciseDemandRequest;
import com.solnenia.exercise.net.request.ExerciseDetailRequest;
import com.solnenia.exercise.net.request.ExerciseErrorCollectionRequest;
import com.solnenia.exercise.net.request.ExerciseFinishRequest;
import com.solnenia.exercise.net.request.ExerciseGoOnRequest;
import com.solnenia.exercise.net.request.ExerciseHistoryRequest;
import com.solnenia.exercise.net.request.ExerciseListRequest;
import com.solnenia.exercise.net.request.ExerciseReportRequest;
import com.solnenia.exercise.net.request.ExerciseTypesRequest;
import com.solnenia.exercise.net.request.MakeRandomExerciseRequest;
import com.solnenia.exercise.net.request.MyCollectionsRequest;
import com.solnenia.exercise.net.request.MyErrorCollectionsRequest;
import com.solnenia.exercise.net.request.SaveChoseInfoRequest;

public class ExercisePresenter extends HttpPresenter {
    public ExercisePresenter(IBaseView baseView, Context context) {
        super(baseView, context);
    }

    /**
     * Only the request params shape the list; this method adds no paging or caching of its own.
     */
    public void exerciseList(ExerciseListRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.exerciseList(request.params()), handleErrorObserver);
    }

    /**
     * Returns through the observer only; no rate value is kept on the presenter.
     */
    public void doRate(DoRateRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.doRate(request.params()), handleErrorObserver);
    }

    /**
     * The method name is singular, but it takes ExerciseTypesRequest and calls
     * mService.exerciseType.
     */
    public void exerciseType(ExerciseTypesRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.exerciseType(request.params()), handleErrorObserver);
    }

    /**
     * Sends the chosen settings in SaveChoseInfoRequest; nothing here re-reads them afterwards.
     */
    public void saveChoseInfo(SaveChoseInfoRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.saveChoseInfo(request.params()), handleErrorObserver);
    }

    /**
     * Each call issues a fresh request, so refreshing history means calling again.
     */
    public void exerciseHistory(ExerciseHistoryRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.exerciseHistory(request.params()), handleErrorObserver);
    }

    /**
     * A single call is used for collecting; the observer reads the outcome from the response.
     */
    public void collect(CollectRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.collect(request.params()), handleErrorObserver);
    }

    /**
     * Collected questions and error collections below are separate service calls with separate
     * request types.
     */
    public void myCollections(MyCollectionsRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.myCollections(request.params()), handleErrorObserver);
    }

    public void myErrorCollections(MyErrorCollectionsRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.myErrorCollections(request.params()), handleErrorObserver);
    }

    /**
     * Begin, go-on and random creation are separate service calls; this class does not check which
     * one fits a record.
     */
    public void exerciseBegin(ExerciseBeginRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.exerciseBegin(request.params()), handleErrorObserver);
    }

    /**
     * Finishing does not depend on begin here; nothing in this class checks that a record was
     * started.
     */
    public void exerciseFinish(ExerciseFinishRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.exerciseFinish(request.params()), handleErrorObserver);
    }

    /**
     * Resumes through mService.exerciseGoOn with the params of ExerciseGoOnRequest.
     */
    public void exerciseGoOn(ExerciseGoOnRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.exerciseGoOn(request.params()), handleErrorObserver);
    }

    /**
     * Detail is fetched independently of begin; the caller decides whether to start afterwards.
     */
    public void exerciseDetail(ExerciseDetailRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.exerciseDetail(request.params()), handleErrorObserver);
    }

    /**
     * Uses MakeRandomExerciseRequest params; the presenter passes them through unchanged.
     */
    public void makeRandomExercise(MakeRandomExerciseRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.makeRandomExercise(request.params()), handleErrorObserver);
    }

    /**
     * Report and analysis below are distinct calls, each with its own request type.
     */
    public void exerciseReport(ExerciseReportRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.exerciseReport(request.params()), handleErrorObserver);
    }

    public void exerciseAnalysis(ExerciseAnalysisRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.exerciseAnalysis(request.params()), handleErrorObserver);
    }

    /**
     * Sends ExerciseDemandRequest params to mService.exerciseDemand and nothing more.
     */
    public void exerciseDemand(ExerciseDemandRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.exerciseDemand(request.params()), handleErrorObserver);
    }

    /**
     * The method name drops the Exercise prefix of its ExerciseErrorCollectionRequest.
     */
    public void errorCollection(ExerciseErrorCollectionRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.errorCollection(request.params()), handleErrorObserver);
    }

    /**
     * Redoing wrong questions has its own request type and service call.
     */
    public void errorQuestionRedo(ErrorQuestionRedoRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.errorQuestionRedo(request.params()), handleErrorObserver);
    }



}
