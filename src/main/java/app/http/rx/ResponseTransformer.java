/*
 * Applies the shared pipeline to API Singles: the call runs on the io scheduler, ResponseMapper
 * unwraps or rejects the envelope, and results arrive on the Android main thread. Instances are
 * cached per Type in a plain HashMap and created on first request; they hold no state, so one
 * instance serves every call for that key.
 */
package app.http.rx;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ResponseTransformer<T> implements SingleTransformer<BaseResponse<T>, T> {

    public static Map<Type, ResponseTransformer> instances = new HashMap<>();

    public static <R> ResponseTransformer<R> getInstance(Type key) {
        ResponseTransformer transformer = instances.get(key);
        if (transformer == null) {
            transformer = new ResponseTransformer<R>();
            instances.put(key, transformer);
        }
        return transformer;
    }

    @Override
    public SingleSource<T> apply(Single<BaseResponse<T>> upstream) {
        // ResponseMapper also receives upstream so that a 301 retry re-enters this same chain,
        // including both scheduler switches.
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())      // 执行订阅操作的线程
                .flatMap(new ResponseMapper(this, upstream))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());    // 观察者回调所在线程
    }

}
