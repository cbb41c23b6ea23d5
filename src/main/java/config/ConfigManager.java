package config;

import java.util.HashMap;
import java.util.Map;

import app.core.data.local.model.AppConfig;
import app.data.model.ClubInviteItem;

/**
 * 应用配置在内存里的一份，以及列表页暂存的用户（打开资料页时先用它显示）
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public AppConfig config;

    public final Map<String, ClubInviteItem> cachedUsers = new HashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigManager instance() {
        return INSTANCE;
    }

    public AppConfig getConfig() {
        return config;
    }

    public void saveConfig(AppConfig config) {
        this.config = config;
    }

    public ClubInviteItem getCachedUser(String userId) {
        return cachedUsers.get(userId);
    }

    public void removeCachedUser(String userId) {
        cachedUsers.remove(userId);
    }
}
