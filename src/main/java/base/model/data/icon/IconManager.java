/*
 * One shared map from icon key to IconInfo; it is public and filled outside this class, and these
 * lookups only read it.
 */
package base.model.data.icon;

import com.dalretec.modellib.data.model.IconInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 图标表：按 key（如 "vip_3_big"）取图标；没有的 key 返回 null
 */
public class IconManager {

    private static final IconManager instance = new IconManager();

    public final Map<String, IconInfo> icons = new HashMap<>();

    public static IconManager getInstance() {
        return instance;
    }

    public IconInfo getIcon(String key) {
        // A null key returns null without touching the map.
        return key == null ? null : icons.get(key);
    }

    public IconInfo getIconInfo(String key) {
        return getIcon(key);
    }
}
