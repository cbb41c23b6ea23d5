/*
 * Gson model of the app config, extending InitConfig with home tabs, a drag-entry switch and URL,
 * and string flags where "1" means on.
 */
package app.core.data.local.model;

import com.dalretec.modellib.data.model.InitConfig;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 应用配置（sys/init.php 返回）：首页标签、悬浮入口开关和地址
 */
public class AppConfig extends InitConfig {

    @SerializedName("tabs")
    public List<HomeTab> tabs;

    @SerializedName("drag_entry_switch")
    public String dragEntrySwitch;

    @SerializedName("drag_entry_url")
    public String dragEntryUrl;

    public List<HomeTab> getTabs() {
        return tabs;
    }

    public String getDragEntrySwitch() {
        return dragEntrySwitch;
    }

    public String getDragEntryUrl() {
        return dragEntryUrl;
    }

    // "1": 单聊顶部显示系统通知
    public String showP2pNotify;

    // "1": 单聊里提示其他会话的新消息
    public String showNextMsgPop;

    // "1": 显示抽奖入口（show_luck_draw / hidden_luck_draw 通知改它）
    @SerializedName("luck_draw")
    public String luckDraw;

    // "1": 群聊显示小游戏入口
    public String gameSwitch;

    /**
     * Lets local code flip the draw-entry flag without reloading the config.
     */
    public void setLuckDraw(String luckDraw) {
        this.luckDraw = luckDraw;
    }
}
