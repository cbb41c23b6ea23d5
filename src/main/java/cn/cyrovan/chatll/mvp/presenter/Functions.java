/*
 * Mapper is a named alias of RxJava's Function and adds no methods of its own.
 */
package cn.cyrovan.chatll.mvp.presenter;

import io.reactivex.functions.Function;

/**
 * 请求结果的转换函数
 */
public class Functions {

    public interface Mapper<T, R> extends Function<T, R> {
    }
}
