/*
 * Forwards account requests to mService. Each method calls params() on its request and passes the
 * result to the service method. It then hands the returned observable, with the caller's
 * HandleErrorObserver, to the inherited addDisposable. The class keeps no state and imposes no
 * call order. Observers are raw HandleErrorObserver types, so nothing at compile time ties an
 * observer to its call's response type.
 */
package com.solnenia.exercise.presenter;

import android.content.Context;

import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.HttpPresenter;
import com.solnenia.exercise.net.base.IBaseView;
import com.solnenia.exercise.net.request.ChangePwdRequest;
import com.solnenia.exercise.net.request.CodeForFinishAccountRequest;
import com.solnenia.exercise.net.request.CreateCodeRequest;
import com.solnenia.exercise.net.request.FinishAccountRequest;
import com.solnenia.exercise.net.request.FotCreateCodeRequest;
import com.solnenia.exercise.net.request.PostFogotRequest;
import com.solnenia.exercise.net.request.PostLoginRequest;
import com.solnenia.exercise.net.request.RegisterAndLoginRequest;
import com.solnenia.exercise.net.request.RemoveAccountRequest;
import com.solnenia.exercise.net.request.ThirdBindRequest;
import com.solnenia.exercise.net.request.ThirdLoginRequest;
import com.solnenia.exercise.net.request.ThirdUnbindRequest;
import com.solnenia.exercise.net.request.UpdateUserinfoRequest;

public class AccountPresenter extends HttpPresenter {
    public AccountPresenter(IBaseView baseView, Context context) {
        super(baseView, context);
    }

    /**
     * A null request throws a NullPointerException at params() before any service call; the same
     * holds for every method here.
     */
    public void createCode(CreateCodeRequest createCodeRequest, final HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.createCode(createCodeRequest.params()), handleErrorObserver);
    }

    /**
     * Pairs FotCreateCodeRequest with mService.fotCreateCode, a different service call from
     * createCode.
     */
    public void forCreateCode(FotCreateCodeRequest createCodeRequest, final HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.fotCreateCode(createCodeRequest.params()), handleErrorObserver);
    }

    /**
     * Sends the CodeForFinishAccountRequest params; finishing the account itself is the separate
     * finishAccount call.
     */
    public void codeForFinishAccount(CodeForFinishAccountRequest request, final HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.codeForFinishAccount(request.params()), handleErrorObserver);
    }

    /**
     * This presenter stores nothing from the response, so anything to keep must be handled by the
     * observer.
     */
    public void postLogin(PostLoginRequest loginRequest, final HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.postLogin(loginRequest.params()), handleErrorObserver);
    }

    public void postFogot(PostFogotRequest fogotRequest, final HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.postFogot(fogotRequest.params()), handleErrorObserver);
    }

    /**
     * A single service call, registerAndLogin, with no separate login step issued from here.
     */
    public void registerAndLogin(RegisterAndLoginRequest registerAndLoginRequest, final HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.registerAndLogin(registerAndLoginRequest.params()), handleErrorObserver);
    }

    /**
     * The observer parameter is not final, and no inner class captures it; the same holds for
     * changePwd and the bind calls.
     */
    public void updateUserInfo(UpdateUserinfoRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.updateUserInfo(request.params()), handleErrorObserver);

    }

    public void changePwd(ChangePwdRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.changePwd(request.params()), handleErrorObserver);
    }

    /**
     * Third-party login uses its own request type and service call, apart from postLogin.
     */
    public void thirdLogin(ThirdLoginRequest request, final HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.thirdLogin(request.params()), handleErrorObserver);
    }

    public void finishAccount(FinishAccountRequest request, final HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.finishAccount(request.params()), handleErrorObserver);
    }

    /**
     * thirdBind and thirdunBind are independent calls; nothing here checks the current binding
     * before either.
     */
    public void thirdBind(ThirdBindRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.thirdBind(request.params()), handleErrorObserver);
    }

    public void thirdunBind(ThirdUnbindRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.thirdunBind(request.params()), handleErrorObserver);
    }

    /**
     * removeAccount goes through mService.removeAccount, separate from finishAccount.
     */
    public void removeAccount(RemoveAccountRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.removeAccount(request.params()), handleErrorObserver);
    }
}
