/*
 * Drives the greeting-settings screen. Each action builds a UserApi request or an upload through
 * BannerService, registers the subscription with addSubscribe, and reports back to the
 * SayHelloView. Every callback checks mView for null first. loadData records the page type, and
 * sendMessage reuses it to refresh the list after a successful add.
 */
package cn.cyrovan.chatll.mvp.presenter;

import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;
import com.dalretec.modellib.net.ApiGenerator;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.api.UserApi;
import app.http.rx.ResponseTransformer;
import app.http.rx.SharedInstanceHolder;
import app.net.api.ErrorMessages;
import lib.common.core.ui.mvp.base.BasePresenter;
import repository.BannerService;
import view.SayHelloView;

/**
 * 打招呼设置：按类型取列表，添加、删除，图片先上传
 */
public class SetSayHelloPresenter extends BasePresenter<SayHelloView> {

    // 页面的类型（text/img/audio），loadData 时记下
    public String type;

    public SetSayHelloPresenter(SayHelloView view) {
        super(view);
    }

    /**
     * type is stored before the request starts, so a sendMessage made while this load is still
     * running refreshes the same list; a failure is turned into text by ErrorMessages and sent to
     * onLoadFailed.
     */
    public void loadData(String type) {
        this.type = type;
        addSubscribe(ApiGenerator.createService(UserApi.class)
                .getSayHelloWords(type)
                .compose(ResponseTransformer.<List<SetSayHelloInfo>>getInstance(SetSayHelloInfo[].class))
                .subscribe(data -> {
                    if (mView != null) mView.onDataLoaded(data);
                }, e -> {
                    if (mView != null) mView.onLoadFailed(ErrorMessages.getMessage(e));
                }));
    }

    /**
     * 文字发 content；图片、语音发 url 和文件大小。加好后重新取本页的列表，新的一条带上后端给的 id（删除要用）
     */
    public void sendMessage(String content, String mediatype, String url, long length) {
        // The API call takes length before url, the reverse of this method's own parameter order.
        addSubscribe(ApiGenerator.createService(UserApi.class)
                .addSayHello(content, mediatype, length, url)
                .compose(ResponseTransformer.<Map<String, String>>getInstance(Map.class))
                .subscribe(data -> {
                    if (mView != null) mView.onMessageSent(content, mediatype, url, length);
                    // Reloading depends on an earlier loadData: while type is still null only
                    // onMessageSent runs and the list is not refetched.
                    if (mView != null && type != null) loadData(type);
                }, e -> {
                    if (mView != null) mView.onTipMsg(ErrorMessages.getMessage(e));
                }));
    }

    public void uploadImage(File file) {
        // The url is not saved to the server here; the view receives it together with the original
        // file.
        addSubscribe(BannerService.uploadFile(file.getPath())
                .subscribe(url -> {
                    if (mView != null) mView.onImageSelected(url, file);
                }, e -> {
                    if (mView != null) mView.onTipMsg(ErrorMessages.getMessage(e));
                }));
    }

    /**
     * position is carried through only so the view can drop that row once the server confirms; on
     * failure the row stays and a tip is shown.
     */
    public void deleteWord(String id, int position) {
        addSubscribe(ApiGenerator.createService(UserApi.class)
                .deleteSayHello(id)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class))
                .subscribe(data -> {
                    if (mView != null) mView.onDeleted(position);
                }, e -> {
                    if (mView != null) mView.onTipMsg(ErrorMessages.getMessage(e));
                }));
    }
}
