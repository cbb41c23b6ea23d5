/*
 * Lists canned greetings as text rows (VH) or audio rows (AudioVH), chosen per item by whether
 * voice_path is set. Audio rows play through one MediaPlayer held by the adapter, which is
 * recreated on each play and released by stopPlay. Choosing a row returns it to the host Activity
 * under RESULT_OK and then finishes it, so mContext must be an Activity. sendWordsMsg packs the
 * text into a CommonTextMsg, and sendAudioMsg packs the downloaded file and its duration.
 */
package com.syteza.nim.uikit.business.session.adapter;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.FullLanguge;
import com.syteza.nim.uikit.business.recent.qmui.QMUIMultiItemQuickAdapter;
import com.syteza.nim.uikit.business.recent.qmui.QMUISwipeViewHolder;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

import lib.base.common.utils.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FullLangugeAdapter extends QMUIMultiItemQuickAdapter<FullLanguge, QMUISwipeViewHolder> {

    public MediaPlayer mediaPlayer;
    public boolean is_hello;

    public FullLangugeAdapter(RecyclerView mRecyclerView, List<FullLanguge> data,boolean is_hello) {
        super(mRecyclerView, data);
        // View type 0 uses the text layout and VH, and type 1 the audio layout and AudioVH,
        // matching the values getViewType returns.
        addItemType(0, R.layout.item_languge, com.syteza.nim.uikit.business.session.adapter.VH.class);
        addItemType(1, R.layout.item_audio_word, AudioVH.class);
        // Stored for the holders, which hide their greet_ll send area when it is true.
        this.is_hello = is_hello;
    }

    public boolean isIs_hello() {
        return is_hello;
    }

    @Override
    public String getItemKey(FullLanguge fullLanguge) {
        return "0";
    }

    @Override
    public int getViewType(FullLanguge fullLanguge) {
        // items with a voice file are audio (1), others are text (0)
        return !TextUtils.isEmpty(fullLanguge.voice_path) ? 1 : 0;
    }

    /**
     * pos must index getData(). AudioVH passes the item id as wordId. The listener hears about
     * an item with word_status "1" before the file check, even if playback is then skipped.
     */
    public void playAudio(int pos, String wordId, String localUrl) {

        if(getData().get(pos).word_status.equals("1")){
            if( wordListen != null){
                wordListen.readAudio(pos,wordId);
            }
        }
        if (TextUtils.isEmpty(localUrl)) {
            ToastHelper.show("文件下载中");
            return;
        }
        // Any earlier player is stopped and released first, so starting a new clip cuts off the
        // previous one and only one player exists at a time.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // prepare() loads the file synchronously on the calling thread. On IOException the new
        // player stays assigned but never starts, and stopPlay can still release it.
        try {
            mediaPlayer.setDataSource(localUrl);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendAudioMsg(String remoteUrl,String audio_length){
        // The name is derived the same way as in AudioVH.getPath, so both look for the same file
        // in the app's external music directory.
        String fileName = remoteUrl.substring(remoteUrl.lastIndexOf("/")+1);
        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC), fileName);
        if (!file.exists()) {
            ToastHelper.show("发送失败");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("file_msg", file);
        // An empty duration becomes 0; any other value must be a plain number or parseLong throws.
        intent.putExtra("duration", Long.parseLong(TextUtils.isEmpty(audio_length)?"0":audio_length));
        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        ((Activity) mContext).finish();
    }

    public void sendWordsMsg(String words){
        CommonTextMsg<String> result = new CommonTextMsg<>();
        result.text_ext = "sixin_text";
        result.msg = words;
        Intent intent = new Intent();
        intent.putExtra("result_msg", result);
        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        ((Activity) mContext).finish();
    }

    public void stopPlay() {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            // Clearing the field lets a later playAudio build a fresh player without touching the
            // released one.
            mediaPlayer = null;
        }
    }

    public interface WordListen{
        public void readAudio(int pos,String wordId);
    }

    /**
     * Stays null until setWordListen is called; playAudio checks for null before notifying it.
     */
    public WordListen wordListen;

    public void setWordListen(WordListen wordListen) {
        this.wordListen = wordListen;
    }
}
