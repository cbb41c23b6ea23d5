/*
 * Callbacks that deliver say-hello settings results to the screen. They cover the loaded list or a
 * load error, an uploaded image, a sent message and a removed entry.
 */
package view;

import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;

import java.io.File;
import java.util.List;

import lib.common.core.ui.mvp.base.BaseView;

/**
 * 打招呼设置页
 */
public interface SayHelloView extends BaseView {

    void onDataLoaded(List<SetSayHelloInfo> data);

    void onLoadFailed(String errMsg);

    /** 图片上传后的地址与原文件 */
    void onImageSelected(String imagePath, File srcFile);

    void onMessageSent(String content, String mediatype, String imgUrl, long aduioLength);

    void onDeleted(int position);
}
