/*
 * Retrofit converter factory that handles only String response types by reading the body text.
 * Returning null for every other type lets Retrofit try the next registered factory, such as Gson.
 */
package shared.modellib.core.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回类型为 String 的接口直接取响应文本；其余交给后面的 Gson 转换
 */
public class ApiConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws java.io.IOException {
                    // string() reads the whole body into memory and closes it.
                    return value.string();
                }
            };
        }
        // Null means "not handled here" to Retrofit, not a failed conversion.
        return null;
    }
}
