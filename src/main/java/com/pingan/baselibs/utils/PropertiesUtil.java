package com.pingan.baselibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/**
 * 本地键值存储（SharedPreferences）
 */
public class PropertiesUtil {

    private static final String SP_NAME = "app_properties";

    private static PropertiesUtil instance;

    private final SharedPreferences sp;

    /**
     * 存储用的键
     */
    public interface SpKey {
        String TEENAGER_MODE_OPEN = "teenager_mode_open";
        String SELECT_PIC = "select_pic";
        String READ_CACHE = "read_cache";
        String LAST_COMBO_GIFT = "last_combo_gift";
        String TEAM_MSG_TYPE = "team_msg_type";
    }

    private PropertiesUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PropertiesUtil getInstance() {
        if (instance == null) {
            instance = new PropertiesUtil(AppContext.getContext());
        }
        return instance;
    }

    public PropertiesUtil putString(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public PropertiesUtil putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public PropertiesUtil putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
        return this;
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public PropertiesUtil remove(String key) {
        sp.edit().remove(key).apply();
        return this;
    }
}
