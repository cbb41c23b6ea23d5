/*
 * Tracks @-mentions while the user types and inserts mention text through AitTextChangeListener.
 * As a TextWatcher, onTextChanged records where the edit ended and whether it was a deletion.
 * afterTextChanged then opens the member selector when a team chat has just received an '@'. The
 * selector's result comes back through onActivityResult, which records the member and inserts its
 * name at the saved position. reset clears both the member mentions and the robot mention.
 */
package com.syteza.nim.uikit.business.ait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.syteza.nim.uikit.business.ait.selector.AitContactSelectorActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 输入框的 @ 功能：记下被 @ 的成员与机器人，输入 "@" 时（群聊）打开成员选择
 */
public class AitManager implements TextWatcher {

    private final Context context;

    private final String tid;

    private final boolean robot;

    // 帐号 -> 昵称，按 @ 的先后
    private final Map<String, String> aitMembers = new LinkedHashMap<>();

    private String aitRobot;

    private String aitRobotName;

    private AitTextChangeListener listener;

    // 当前在改的位置，afterTextChanged 用
    private int curPos;

    private boolean delete;

    /**
     * Set while this class inserts text itself, so afterTextChanged skips that edit.
     */
    private boolean ignoreTextChange;

    public AitManager(Context context, String tid, boolean robot) {
        this.context = context;
        this.tid = tid;
        this.robot = robot;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    public void reset() {
        aitMembers.clear();
        aitRobot = null;
        aitRobotName = null;
    }

    /**
     * 被 @ 的群成员帐号
     */
    public List<String> getAitTeamMember() {
        return new ArrayList<>(aitMembers.keySet());
    }

    public List<AitUserInfo> getAllAitUserInfo() {
        List<AitUserInfo> list = new ArrayList<>();
        for (Map.Entry<String, String> e : aitMembers.entrySet()) {
            list.add(new AitUserInfo(e.getKey(), e.getValue()));
        }
        return list;
    }

    public String getAitRobot() {
        return aitRobot;
    }

    /**
     * 去掉消息中的 "@机器人名 "
     */
    public String removeRobotAitString(String text, String robotAccount) {
        // Returns the text unchanged unless a robot name is recorded and robotAccount is the
        // recorded robot. For the name "bot", every "@bot " is removed.
        if (text == null || aitRobotName == null || !robotAccount.equals(aitRobot)) {
            return text;
        }
        return text.replace("@" + aitRobotName + " ", "");
    }

    public void insertAitRobot(String account, String name, int start) {
        aitRobot = account;
        aitRobotName = name;
        insertAitText("@" + name + " ", start);
    }

    /**
     * 成员选择界面返回选中的成员
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != AitContactSelectorActivity.REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String account = data.getStringExtra(AitContactSelectorActivity.RESULT_ACCOUNT);
        String name = data.getStringExtra(AitContactSelectorActivity.RESULT_NAME);
        if (account == null) {
            return;
        }
        // Picking the same member again keeps one entry at its first position in the order and
        // overwrites only the name.
        aitMembers.put(account, name);
        // "@" 已在输入框里，只补名字
        insertAitText(name + " ", curPos);
    }

    private void insertAitText(String text, int start) {
        // With no listener nothing is inserted, although the member or robot has already been
        // recorded.
        if (listener != null) {
            // Watcher callbacks fire while the listener edits the text, so the flag must be set
            // before the call and cleared after it.
            ignoreTextChange = true;
            listener.onTextAdd(text, start, text.length());
            ignoreTextChange = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A pure deletion replaces before characters with none. Typing "@" at index 5 gives start
        // 5 and count 1, so curPos is 6, the index just past the '@'.
        delete = count == 0 && before > 0;
        curPos = delete ? start : start + count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips edits made by insertAitText and all deletions, so removing text never opens the
        // selector.
        if (ignoreTextChange || delete) {
            return;
        }
        // 群聊中输入 "@"：打开群成员选择
        if (tid != null && curPos > 0 && s.length() >= curPos && s.charAt(curPos - 1) == '@'
                && context instanceof Activity) {
            // The context here is always an Activity, so start takes its startActivityForResult
            // branch and the pick comes back as an activity result.
            AitContactSelectorActivity.start(context, tid, robot, false, false);
        }
    }
}
