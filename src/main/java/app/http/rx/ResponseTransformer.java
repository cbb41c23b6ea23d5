package app.http.rx;

import g.a.e0;
import g.a.j0;
import g.a.k0;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ResponseTransformer<T> implements k0<BaseResponse<T>, T> {

    public static Map<Type, ResponseTransformer> instances = new HashMap<>();

    /**
     * One instance is kept per type key and reused by later calls with an equal key.
     */
    public static <R> ResponseTransformer<R> getInstance(Type key) {
        ResponseTransformer transformer = instances.get(key);
        if (transformer == null) {
            transformer = new ResponseTransformer<R>();
            instances.put(key, transformer);
        }
        return transformer;
    }

    /**
     * Passes itself and the upstream to ResponseMapper so that a re-login can resubscribe through
     * the same transformer.
     */
    @Override
    public j0<T> a(e0<BaseResponse<T>> upstream) {
        return upstream.b(g.a.w0.a_2.b())      // 执行订阅操作的线程
                .a(new ResponseMapper(this, upstream))
                .a(g.a.l0.e.a_2.a());    // 观察者回调所在线程
    }

}
