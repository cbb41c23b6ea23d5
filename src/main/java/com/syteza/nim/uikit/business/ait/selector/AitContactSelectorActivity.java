/*
 * Shows a plain list of the members who appear as senders in recent team history and returns the
 * tapped one to the caller. start puts the team id into the intent and launches for a result when
 * it is given an Activity. onCreate queries up to 100 older messages and fills two parallel lists.
 * The click handler returns the account and name at the tapped position under RESULT_ACCOUNT and
 * RESULT_NAME.
 */
package com.syteza.nim.uikit.business.ait.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.business.uinfo.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要 @ 的群成员：列出在本群发过言的成员，选中后把帐号与昵称返回
 */
public class AitContactSelectorActivity extends AppCompatActivity {

    /**
     * AitManager.onActivityResult matches this code, so both sides must use this constant.
     */
    public static final int REQUEST_CODE = 0x10;
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_ROBOT = "EXTRA_ROBOT";
    public static final String RESULT_ACCOUNT = "RESULT_ACCOUNT";
    public static final String RESULT_NAME = "RESULT_NAME";

    public static void start(Context context, String tid, boolean robot, boolean multi, boolean all) {
        Intent intent = new Intent(context, AitContactSelectorActivity.class);
        intent.putExtra(EXTRA_ID, tid);
        intent.putExtra(EXTRA_ROBOT, robot);
        // Only an Activity can receive the result. Any other context just opens the screen in a
        // new task, and no pick is returned.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tid = getIntent().getStringExtra(EXTRA_ID);
        // accounts and names are filled together, so index i of each refers to the same member.
        // The adapter displays names.
        final List<String> accounts = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        if (tid != null) {
            // The tip message serves only as the query anchor in team session tid. It is never
            // sent here.
            IMMessage anchor = MessageBuilder.createTipMessage(tid, SessionTypeEnum.Team);
            // 内存中的 SDK 立即回调
            NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, true)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int code, List<IMMessage> history, Throwable exception) {
                            // With a null result the list stays empty.
                            if (history == null) {
                                return;
                            }
                            for (IMMessage m : history) {
                                String from = m.getFromAccount();
                                // Skips the current user and repeated senders, so each member
                                // appears once, in first-seen order.
                                if (from != null && !from.equals(NimUIKit.getAccount()) && !accounts.contains(from)) {
                                    accounts.add(from);
                                    names.add(UserInfoHelper.getUserName(from));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra(RESULT_ACCOUNT, accounts.get(position));
            data.putExtra(RESULT_NAME, names.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(listView);
    }
}
