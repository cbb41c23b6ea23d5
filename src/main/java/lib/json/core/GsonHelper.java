/*
 * Thin instance wrapper around one public Gson object that serializes objects and parses JSON by
 * runtime Type.
 */
package lib.json.core;

import com.google.gson.Gson;

/**
 * Gson 封装
 */
public class GsonHelper {

    public Gson gson = new Gson();

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public <T> T fromJson(String json, java.lang.reflect.Type type) {
        return gson.fromJson(json, type);
    }
}
