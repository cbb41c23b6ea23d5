/*
 * Binds an audio-greeting row of FullLangugeAdapter. It shows the clip length in seconds and an
 * unread dot, and adds a red delete swipe action for staged items. A tap on audio_ll plays the
 * downloaded copy through playAudio, located by getPath in the app's external music directory. A
 * tap on greet_ll hands the clip to sendAudioMsg, which ends the host screen.
 */
package com.syteza.nim.uikit.business.session.adapter;

import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.FullLanguge;
import com.syteza.nim.uikit.business.recent.qmui.QMUIMultiItemQuickAdapter;
import com.syteza.nim.uikit.business.recent.qmui.QMUISwipeAction;
import com.syteza.nim.uikit.business.recent.qmui.QMUISwipeViewHolder;
import com.syteza.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import lib.common.base.util.SizeUtil;

import java.io.File;

public class AudioVH extends RecyclerViewHolder<QMUIMultiItemQuickAdapter, QMUISwipeViewHolder, FullLanguge> {

    public FullLangugeAdapter mAdapter;

    public AudioVH(QMUIMultiItemQuickAdapter adapter) {
        super(adapter);
        // The cast means this holder must only be registered on a FullLangugeAdapter, as that
        // adapter's constructor does for view type 1.
        mAdapter = (FullLangugeAdapter) adapter;
    }

    public String getPath(String remoteUrl,QMUISwipeViewHolder holder) {
        // The local name is whatever follows the last slash, e.g. "voice/ab12.aac" gives
        // "ab12.aac"; with no slash lastIndexOf is -1, so the whole string is used.
        String fileName = remoteUrl.substring(remoteUrl.lastIndexOf("/")+1);
        File file = new File(holder.getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC), fileName);
        if (!file.exists()) {
            // A null path tells playAudio the clip is not downloaded yet, so it shows a toast
            // instead of playing.
            return  null;
        }
        return file.getAbsolutePath();
    }

    @Override
    public void convert(QMUISwipeViewHolder holder, FullLanguge data, int position, boolean isSelected) {
        final QMUISwipeAction.ActionBuilder builder = new QMUISwipeAction.ActionBuilder()
                .textSize(SizeUtil.toPx(holder.getContext(), 14.0F))
                .textColor(Color.WHITE)
                .paddingStartEnd(SizeUtil.toPx(holder.getContext(), 14.0F));
        // Holders are recycled, so actions left from an earlier item are dropped before this item
        // decides whether to add its own.
        holder.mSwipeActions.clear();
        if (data != null) {
            // duration is in milliseconds, shown as whole seconds rounded up by one
            int dur = (int)(Long.parseLong(data.greetings)/1000);
            if((int)(Long.parseLong(data.greetings)/1000) != 0){
                dur = dur + 1;
            }else{
                dur = dur+1;
            }
            holder.setText(R.id.length_tv,dur+"S");
            if(data.word_status.equals("1")){
                holder.getView(R.id.dot_iv).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.dot_iv).setVisibility(View.GONE);
            }
            holder.getView(R.id.audio_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FullLangugeAdapter)getAdapter()).playAudio(holder.getPosition(),data.id,getPath(data.voice_path,holder));
                }
            });

            QMUISwipeAction action = builder.text("删除").backgroundColor(Color.parseColor("#f15353")).build();
            action.type = 4;
            if(data.is_staged.equals("1")){
                holder.addSwipeAction(action);
            }

            holder.getView(R.id.greet_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FullLangugeAdapter)getAdapter()).sendAudioMsg(data.voice_path,data.greetings);
                }
            });

            if(mAdapter.isIs_hello()){
                holder.getView(R.id.greet_ll).setVisibility(View.GONE);
            }
            
        }

    }
}
