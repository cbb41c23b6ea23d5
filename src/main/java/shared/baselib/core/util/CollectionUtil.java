/*
 * Static helpers over one shared Gson: lenient JSON parsing that returns null or an empty list
 * instead of throwing, plus list copying, type filtering and comma joining.
 */
package shared.baselib.core.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合与 JSON 的转换
 */
public class CollectionUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * 解析失败或为空时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // TextUtils.isEmpty treats both null and zero-length input as empty.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * 解析失败或为空时返回空列表
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            // getParameterized builds List<clazz> at runtime, so elements are parsed as clazz
            // instances and not as Gson's default maps.
            List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            // Gson returns null for the JSON literal null, which becomes an empty list here.
            return list != null ? list : new ArrayList<T>();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public static <T> List<T> toList(Collection<? extends T> collection) {
        // Returns a new ArrayList the caller owns; unlike parseList, a null input stays null.
        return collection == null ? null : new ArrayList<T>(collection);
    }

    public static <T> List<T> copy(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * 只留下 clazz 类型的元素
     */
    public static <T> List<T> castList(List<?> list, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (Object o : list) {
                // isInstance is false for null, so null elements are dropped; e.g. ["a", 1, null]
                // with String.class gives ["a"].
                if (clazz.isInstance(o)) {
                    result.add(clazz.cast(o));
                }
            }
        }
        return result;
    }

    /**
     * 用逗号连接，空集合返回 ""
     */
    public static String join(Collection<?> collection) {
        // A null collection gives an empty string; elements are joined by their toString, e.g. [1,
        // 2] becomes "1,2".
        return collection == null ? "" : TextUtils.join(",", collection);
    }
}
