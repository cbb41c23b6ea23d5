package icon;

import com.dalretec.modellib.data.model.IconInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称（如 "vip_1"、标签名）缓存的图标；不认识的名称返回 null
 */
public class IconCache {

    private static final IconCache instance = new IconCache();

    private final Map<String, IconInfo> icons = new HashMap<>();

    public static IconCache getInstance() {
        return instance;
    }

    public IconInfo getIcon(String name) {
        return name == null ? null : icons.get(name);
    }
}
