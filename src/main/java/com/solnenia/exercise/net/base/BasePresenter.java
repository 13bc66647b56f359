/*
 * Gives every presenter subclass one shared Retrofit ApiServer and a transformer that moves work
 * between threads. The first constructor call builds the OkHttp client and the Retrofit service
 * under a class lock, and later presenters reuse that instance through the static field. Every
 * response body passes through an interceptor that rewrites it with ResponseDecoder before Gson's
 * converter parses it. Subclasses implement onError to receive failures as a code and a message.
 */
package com.solnenia.exercise.net.base;

import android.content.Context;

import com.solnenia.exercise.URLConstant;
import com.solnenia.exercise.net.ApiDns;
import com.solnenia.exercise.net.ApiServer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one ApiServer of the app, and the transformer that runs requests on the io thread and
 * answers on the main thread.
 */
public abstract class BasePresenter {
    /**
     * Built lazily by service() and kept for the life of the process; it is only read or written
     * inside that synchronized method.
     */
    private static ApiServer sService;

    protected ApiServer mService;
    /**
     * Raw-typed so it fits an Observable of any element type: subscription work runs on the io
     * scheduler and emissions are delivered on the Android main thread.
     */
    protected ObservableTransformer mObservableTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };
    protected Context mContext;

    public BasePresenter(Context context) {
        // Keeps the application context rather than the one passed in, so a presenter never holds
        // an Activity; a null context stays null.
        this.mContext = context == null ? null : context.getApplicationContext();
        this.mService = service();
    }

    /**
     * Synchronized on the class so two presenters created at the same moment cannot build two
     * clients.
     */
    private static synchronized ApiServer service() {
        if (sService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .dns(new ApiDns())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // A data field marked secure is decoded before Gson reads the body.
                            Response response = chain.proceed(chain.request());
                            ResponseBody body = response.body();
                            // A response without a body skips decoding and is returned unchanged.
                            if (body == null) {
                                return response;
                            }
                            // body.string() reads the whole body and consumes its stream, so the
                            // original body cannot be passed on; a new body with the same content
                            // type carries the decoded text instead.
                            String decoded = ResponseDecoder.decode(body.string());
                            return response.newBuilder().body(ResponseBody.create(body.contentType(), decoded)).build();
                        }
                    })
                    .build();
            // The base URL, the client with its custom DNS and timeouts, Gson conversion and the
            // RxJava2 call adapter are fixed here once, so changing any of them affects every
            // presenter.
            sService = new Retrofit.Builder()
                    .baseUrl(URLConstant.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiServer.class);
        }
        return sService;
    }

    protected abstract void onError(int code, String msg);
}
