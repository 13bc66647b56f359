/*
 * Uploads local images. Luban compresses the paths on an io thread, and the files become a
 * multipart part map that also carries the current user's id. The map is then sent to one of two
 * mService upload calls. addImages and uploadPhoto share buildUploadBody; they differ only in
 * service call, response type and listener. Loading shows only after compression and is hidden on
 * success.
 */
package com.solnenia.exercise.presenter;

import android.content.Context;

import com.solnenia.exercise.manager.UserInfoManager;
import com.solnenia.exercise.net.HandleErrorObserver;
import com.solnenia.exercise.net.base.BaseResponse;
import com.solnenia.exercise.net.base.HttpPresenter;
import com.solnenia.exercise.net.base.IBaseView;
import com.solnenia.exercise.net.request.DeleteImgRequest;
import com.solnenia.exercise.net.response.AddImageData;
import com.solnenia.exercise.net.response.PhotoData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class ImagePresenter extends HttpPresenter {

    public ImagePresenter(IBaseView baseView, Context context) {
        super(baseView, context);
    }

    /**
     * Both maps run on Schedulers.io because of subscribeOn, and observeOn delivers the finished
     * map on the main thread. Any exception thrown in either map ends the stream in onError.
     */
    private Observable<Map<String, RequestBody>> buildUploadBody(List<String> imgpaths) {
        return Observable.just(imgpaths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        // Blocks on this io thread until Luban has written the compressed files.
                        return Luban.with(mContext)
                                .load(strings)
                                .get();
                    }
                })
                .map(new Function<List<File>, Map<String, RequestBody>>() {
                    @Override
                    public Map<String, RequestBody> apply(List<File> files) throws Exception {
                        Map<String, RequestBody> map = new HashMap<>();

                        // The user id is read when this map runs. If getUserInfo() returns null,
                        // the dereference throws and the upload ends in onError.
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("text/plain"), UserInfoManager.getInstance().getUserInfo().id);

                        map.put("userid", requestBody);
                        //根据文件名字创建requestBody rb
                        for (int i = 0; i < files.size(); i++) {
                            File file = files.get(i);
                            // The content type is guessed from the file extension, for example
                            // image/jpeg;charset=utf-8 for a.jpg.
                            RequestBody rb = RequestBody.create(MediaType.parse(URLConnection.getFileNameMap().getContentTypeFor(file.getName()) + ";charset=utf-8"), file);
                            // Parts are numbered from 1. The key embeds a quote and a filename
                            // attribute, so inside name="..." it reads
                            // name="photo1";filename="a.jpg", and a second file b.png gets photo2.
                            map.put("photo" + (i + 1) + "\";filename=\"" + files.get(i).getName(), rb);
                        }
                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    //上传截图 和图片
    public void addImages(List<String> imgpaths, final AddImagesListener addImagesListener) {
        buildUploadBody(imgpaths)
                .flatMap(new Function<Map<String, RequestBody>, ObservableSource<BaseResponse<AddImageData>>>() {
                    @Override
                    public ObservableSource<BaseResponse<AddImageData>> apply(Map<String, RequestBody> requests) throws Exception {
                        // Runs on the main thread because buildUploadBody ends with observeOn, so
                        // the view can be touched here.
                        mView.showLoading();
                        return mService.addImgs(requests).compose(mObservableTransformer);
                    }
                })
                .subscribe(new HandleErrorObserver<BaseResponse<AddImageData>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<AddImageData> response) {
                        mView.hideLoading();
                        AddImageData data = response.getData();
                        addImagesListener.onAddImagesSuccess(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Base error handling runs first, then the listener is told, including for
                        // compression and user-id failures.
                        super.onError(throwable);
                        addImagesListener.onAddImagesFailed();
                    }
                });

    }

    /**
     * Success receives the parsed AddImageData; failure receives nothing.
     */
    public interface AddImagesListener {
        void onAddImagesSuccess(AddImageData addImageData);

        void onAddImagesFailed();
    }


    //上传一张正常图片
    public void uploadPhoto(List<String> imgpaths, final UploadPhotoListener uploadPhotoListener) {
        // Same pipeline as addImages, but posts to mService.uploadPhoto and reports PhotoData;
        // every path in the list becomes its own photoN part.
        buildUploadBody(imgpaths)
                .flatMap(new Function<Map<String, RequestBody>, ObservableSource<BaseResponse<PhotoData>>>() {
                    @Override
                    public ObservableSource<BaseResponse<PhotoData>> apply(Map<String, RequestBody> requests) throws Exception {
                        mView.showLoading();
                        return mService.uploadPhoto(requests).compose(mObservableTransformer);
                    }
                })
                .subscribe(new HandleErrorObserver<BaseResponse<PhotoData>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<PhotoData> response) {
                        mView.hideLoading();
                        uploadPhotoListener.onUploadPhotoSuccess(response.getData());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        uploadPhotoListener.onUploadPhotoFailed();
                    }
                });
    }


    public interface UploadPhotoListener {
        void onUploadPhotoSuccess(PhotoData response);

        void onUploadPhotoFailed();
    }

    /**
     * A plain forwarding call: the params go to mService.deleteImag and the observer to
     * addDisposable.
     */
    public void deleteImg(DeleteImgRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.deleteImag(request.params()), handleErrorObserver);
    }
}
