/*
 * Searches users by a typed key. The button trims the text, hides any earlier failure message and
 * calls presenter.searchUser. The presenter answers through FriendView: onFriendList fills the
 * one-column list, and onSearchFailed clears it and shows the message. Tapping a row opens that
 * user's details by userid.
 */
package cn.cyrovan.chatll.module.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import java.util.ArrayList;
import java.util.List;

import app.navigation.Navigator;
import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.module.home.adapter.HomListAdapter;
import cn.cyrovan.chatll.mvp.presenter.FriendPresenter;
import contract.FriendView;
import util.ScreenUtils;
import utils.ToastUtil;

/**
 * 搜索页（首页的搜索按钮经 Navigator 打开）：按用户 id 或昵称找用户（FriendPresenter.searchUser），
 * 找到的用户列在下面，点击打开资料页；搜不到时显示失败的文字
 */
public class SearchActivity extends Activity implements FriendView {

    public EditText et_search_key;
    public TextView tv_search_failed;
    public RecyclerView rv_list;
    public HomListAdapter adapter;
    public FriendPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        et_search_key = findViewById(R.id.et_search_key);
        tv_search_failed = findViewById(R.id.tv_search_failed);
        rv_list = findViewById(R.id.rv_list);
        presenter = new FriendPresenter(this);
        // Display mode 1 with images a third of the screen wide, such as 360 px on a 1080 px
        // screen; rows stack one per line.
        adapter = new HomListAdapter(1, ScreenUtils.getScreenWidth(this) / 3);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                BaseMultiItem item = adapter.getItem(position);
                if (item != null && item.item != null) {
                    Navigator.openFriendDetails(SearchActivity.this, item.item.realmGet$userid());
                }
            }
        });
        findViewById(R.id.btn_do_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a key of only spaces also counts as empty.
                String key = et_search_key.getText().toString().trim();
                // 空的关键字不搜
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                // Only the old failure text is hidden here; earlier results stay until the reply
                // replaces them.
                tv_search_failed.setVisibility(View.GONE);
                presenter.searchUser(key);
            }
        });
    }

    @Override
    public void onFriendList(List<Friend> list) {
        List<BaseMultiItem> items = new ArrayList<>();
        for (Friend friend : list) {
            BaseMultiItem item = new BaseMultiItem();
            item.item = friend;
            items.add(item);
        }
        // Each reply replaces the whole list, so results never build up across searches.
        adapter.setNewData(items);
    }

    @Override
    public void onSearchFailed(String msg) {
        // Cleared so a failed search never shows the previous search's users beside its message.
        adapter.setNewData(new ArrayList<BaseMultiItem>());
        tv_search_failed.setText(msg);
        tv_search_failed.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy; the presenter is not used again.
        presenter.detachView();
    }
}
