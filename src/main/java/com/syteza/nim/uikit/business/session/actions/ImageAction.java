/*
 * Opens the system picker for images with a request code from makeRequestCode, then sends the
 * picked file as an image message.
 */
package com.syteza.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.utils.PictureFileUtils;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 选择本地图片并发送
 */
public class ImageAction extends BaseAction {

    public static final int PICK_IMAGE_REQUEST = 1;

    public ImageAction() {
        super(0, R.string.input_panel_photo);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        getActivity().startActivityForResult(intent, makeRequestCode(PICK_IMAGE_REQUEST));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns unless the code equals PICK_IMAGE_REQUEST, the pick succeeded and a content URI
        // came back.
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = PictureFileUtils.getPath(getActivity(), data.getData());
        // A URI that PictureFileUtils cannot turn into a path sends nothing.
        if (path == null) {
            return;
        }
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), new File(path)));
    }
}
