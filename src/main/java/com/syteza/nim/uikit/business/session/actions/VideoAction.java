/*
 * Opens the system picker for videos with a request code from makeRequestCode, then sends the
 * picked file as a video message.
 */
package com.syteza.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.utils.PictureFileUtils;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 选择本地视频并发送
 */
public class VideoAction extends BaseAction {

    public static final int PICK_VIDEO_REQUEST = 1;

    public VideoAction() {
        super(0, R.string.input_panel_video);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        getActivity().startActivityForResult(intent, makeRequestCode(PICK_VIDEO_REQUEST));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns unless the code equals PICK_VIDEO_REQUEST, the pick succeeded and a content URI
        // came back.
        if (requestCode != PICK_VIDEO_REQUEST || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = PictureFileUtils.getPath(getActivity(), data.getData());
        // A URI that PictureFileUtils cannot turn into a path sends nothing.
        if (path == null) {
            return;
        }
        sendMessage(MessageBuilder.createVideoMessage(getAccount(), getSessionType(), new File(path)));
    }
}
