package core.app.main.manager.tips;

import com.syteza.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * 左下提示（红点）：按 type 记下服务端推来的最新提示
 */
public class TooltipManager {

    private static final TooltipManager instance = new TooltipManager();

    public final Map<String, ToolTipsMsg> tips = new HashMap<>();

    public static TooltipManager instance() {
        return instance;
    }

    public void handleTip(ToolTipsMsg msg) {
        if (msg == null) return;
        tips.put(msg.type, msg);
    }
}
