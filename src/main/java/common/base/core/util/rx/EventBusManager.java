/*
 * A process-wide event bus built on one serialized PublishSubject. register scans the subscriber's
 * class and its superclasses for one-argument @Subscribe methods. Each method gets its own
 * subscription filtered by parameter type, and unregister disposes all of them at once. Only
 * events posted while a subscriber is registered reach it, because nothing is replayed.
 */
package common.base.core.util.rx;

import com.pingan.baselibs.utils.rxbus2.Subscribe;
import com.pingan.baselibs.utils.rxbus2.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线（RxJava）：post 的事件送给已 register 的对象中参数类型相符的 @Subscribe 方法
 */
public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    /**
     * Serialized, so post may be called from several threads without overlapping deliveries.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /**
     * Keyed by the subscriber object itself, so equals and hashCode decide which registration is
     * duplicate or removed.
     */
    private final Map<Object, CompositeDisposable> subscribers = new HashMap<>();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        // Null events are dropped, because RxJava does not allow null values.
        if (event != null) {
            bus.onNext(event);
        }
    }

    public synchronized void register(final Object subscriber) {
        // A second register of the same object is ignored, so methods are never subscribed twice.
        if (subscriber == null || subscribers.containsKey(subscriber)) {
            return;
        }
        CompositeDisposable disposables = new CompositeDisposable();
        // Walks up to, but not including, Object, so inherited @Subscribe methods are found too. A
        // method overridden in a subclass is seen at each level and subscribed more than once.
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (final Method method : c.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // Annotated methods with zero or several parameters are skipped without any error.
                if (subscribe == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                // Lets private methods be invoked.
                method.setAccessible(true);
                // ofType matches by instanceof, so a method taking a supertype also receives
                // events of its subclasses.
                Observable<?> events = bus.ofType(method.getParameterTypes()[0]);
                // Without MAIN, delivery runs on the thread that called post.
                if (subscribe.threadMode() == ThreadMode.MAIN) {
                    events = events.observeOn(AndroidSchedulers.mainThread());
                }
                disposables.add(events.subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        try {
                            // The subscriber's own exception is unwrapped from
                            // InvocationTargetException. Rethrowing it ends this method's
                            // subscription, and RxJava passes it to its global error handler
                            // because no error consumer is given.
                            method.invoke(subscriber, event);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        }
                    }
                }));
            }
        }
        subscribers.put(subscriber, disposables);
    }

    public synchronized void unregister(Object subscriber) {
        // Unregistering an object that was never registered does nothing.
        CompositeDisposable disposables = subscribers.remove(subscriber);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
