/*
 * Binds each greeting by its mediatype: "img" shows the image view and loads item.url into it,
 * "audio" shows the audio row, and any other value, null included, shows content as text.
 */
package cn.cyrovan.chatll.module.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;
import com.netease.nim.demo.R;

import image.ImageLoader;

/**
 * 打招呼的话：文字显示内容，图片显示缩略图，语音显示播放条；每条可删除
 */
public class SetSayHelloAdapter extends BaseQuickAdapter<SetSayHelloInfo, BaseViewHolder> {

    public SetSayHelloAdapter() {
        super(R.layout.item_set_say_hello);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetSayHelloInfo item) {
        boolean img = "img".equals(item.mediatype);
        boolean audio = "audio".equals(item.mediatype);
        // setGone shows a view when its flag is true, so exactly one of the three is visible; taps
        // on the audio row, the delete icon and the image reach the adapter's child-click
        // listener.
        helper.setGone(R.id.tv_content, !img && !audio)
                .setGone(R.id.iv_image, img)
                .setGone(R.id.audio_ll, audio)
                .setText(R.id.tv_content, item.content)
                .addOnClickListener(R.id.audio_ll, R.id.iv_del, R.id.iv_image);
        if (img) {
            ImageLoader.load(item.url, (ImageView) helper.getView(R.id.iv_image));
        }
    }
}
