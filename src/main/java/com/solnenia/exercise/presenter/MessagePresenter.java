/*
 * Forwards the two message calls. Each turns its request into params(), gets the observable from
 * mService and passes it with the caller's observer to addDisposable.
 */
package com.solnenia.exercise.presenter;

import android.content.Context;

import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.HttpPresenter;
import com.solnenia.exercise.net.base.IBaseView;
import com.solnenia.exercise.net.request.MessageCountsRequest;
import com.solnenia.exercise.net.request.MessagesRequest;

public class MessagePresenter extends HttpPresenter {
    public MessagePresenter(IBaseView baseView, Context context) {
        super(baseView, context);
    }

    public void messages(MessagesRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.messages(request.params()), handleErrorObserver);
    }

    /**
     * This call is separate from messages, so refreshing the count does not reload the list.
     */
    public void messageCounts(MessageCountsRequest request, HandleErrorObserver handleErrorObserver)  {
        addDisposable(mService.messageCounts(request.params()), handleErrorObserver);
    }



}
