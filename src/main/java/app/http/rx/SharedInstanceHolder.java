/*
 * Stateless placeholder type with one eagerly built shared instance, returned by getInstance.
 */
package app.http.rx;

/**
 * 用于解析一些无返回数据的api
 */

public class SharedInstanceHolder {

    public static final SharedInstanceHolder instance = new SharedInstanceHolder();

    public static SharedInstanceHolder getInstance() {
        return instance;
    }

}
