package com.solnenia.exercise.net;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.exercise.manager.JpushManager;
import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.base.IBaseView;
import com.solnenia.exercise.net.base.ResponseCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 统一的错误碼处理
 * 本类只处理请求得到出错响应后的错误处理, 逻辑处理请留给有具体业务逻辑的地方
 */
public abstract class HandleErrorObserver<T> implements Observer<T> {
    /**
     * Must be set through the constructor or setBaseView before any event arrives. The no-arg
     * constructor leaves it null, and onError, onComplete and unsuccessful onNext then throw.
     */
    private IBaseView mBaseView;

    public HandleErrorObserver(IBaseView baseView) {
        this.mBaseView = baseView;
    }

    public HandleErrorObserver() {
    }

    public void setBaseView(IBaseView baseView) {
        this.mBaseView = baseView;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.wtf("error", e);
        // Loading is hidden first, because onComplete never follows an error.
        mBaseView.hideLoading();
        e.printStackTrace();
        // HttpException means a non-2xx HTTP status and is reported as a network error. Every
        // branch here reports code -1.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException ||
                e instanceof HttpException) {
            // 网络错误
            mBaseView.onError(-1, "网络太糟糕了!");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            mBaseView.onError(-1, "服务器开小差了!");
        } else {
            mBaseView.onError(-1, "神秘力量导致加载数据失败!");
        }
    }

    @Override
    public void onComplete() {
        mBaseView.hideLoading();
    }


    @Override
    public void onNext(T data) {
        // T must be a BaseResponse subtype, or this cast throws ClassCastException.
        BaseResponse baseResponse = (BaseResponse) data;
        int code = baseResponse.getCode();
        // onSuccess only runs when the body code is SUCCESS. Loading is hidden later by
        // onComplete, not here.
        if (ResponseCode.SUCCESS == code) {
            onSuccess(data);
        } else {
            // On TOKEN_EXPIRE the local user is always cleared. Alias deletion is further gated by
            // CommonUtil.isFast(1000).
            if(code == ResponseCode.TOKEN_EXPIRE){
                UserInfoManager.getInstance().clearData();
                if(!CommonUtil.isFast(1000)){
                    JpushManager.getInstance().delAlias();
                }
            }

            mBaseView.onError(code, baseResponse.getMessage());

        }
    }

    abstract public void onSuccess(T data);

}
