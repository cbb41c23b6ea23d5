/*
 * Lists text greetings fetched from the server in a RecyclerView. onCreate builds an empty
 * adapter, attaches it, and then starts one request whose result replaces the adapter's data.
 * onDestroy disposes that request and stops any playback the adapter started.
 */
package com.syteza.nim.uikit.rabbit.common_words;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.FullLanguge;
import com.dalretec.modellib.net.ApiGenerator;
import com.netease.nim.uikit.R;
import com.syteza.nim.uikit.business.session.adapter.FullLangugeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.api.UserApi;
import app.http.rx.ResponseTransformer;
import app.net.api.ErrorMessages;
import io.reactivex.disposables.Disposable;
import lib.base.common.utils.ToastHelper;

/**
 * 常用语（打招呼用语）界面：列出服务端的常用语，选中一条后以 "result_msg" 返回给聊天界面
 */
public class UsefulLanguageActivity extends AppCompatActivity {

    /**
     * Declared here for callers; nothing in this class reads it.
     */
    public static final int REQUEST_WORD = 0x11;

    // 打招呼模式
    public static final String IS_HELLO = "IS_HELLO";

    /**
     * Taken from the IS_HELLO extra in onCreate and false when absent; it is passed to the adapter
     * and not used anywhere else in this class.
     */
    public boolean isHello;

    public RecyclerView recyclerView;
    public FullLangugeAdapter adapter;
    public Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isHello = getIntent().getBooleanExtra(IS_HELLO, false);
        setTitle(R.string.useful_language_title);
        setContentView(R.layout.activity_useful_language);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, so the screen shows nothing until the request succeeds.
        adapter = new FullLangugeAdapter(recyclerView, new ArrayList<FullLanguge>(), isHello);
        recyclerView.setAdapter(adapter);
        // 文字常用语
        request = ApiGenerator.createService(UserApi.class)
                .getSayHelloList("text")
                .compose(ResponseTransformer.<List<FullLanguge>>getInstance(FullLanguge[].class))
                .subscribe(data -> adapter.setNewData(data),
                        e -> ToastHelper.show(ErrorMessages.getMessage(e)));
    }

    @Override
    protected void onDestroy() {
        // request is null only if onCreate did not reach the request.
        if (request != null) {
            request.dispose();
        }
        // Also runs when the request failed, so the adapter must already exist; it is created
        // before the request starts.
        adapter.stopPlay();
        super.onDestroy();
    }
}
