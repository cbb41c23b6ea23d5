/*
 * Continues a request after automatic re-login: once login emits a user, it resubscribes to the
 * original request Single through the same transformer.
 */
package app.http.rx;

import app.modellib.data.model.entity.CallUserInfo;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class RetryMapper implements Function {

    public final ResponseMapper responseMapper;

    public RetryMapper(ResponseMapper responseMapper) {
        this.responseMapper = responseMapper;
    }

    /**
     * The emitted user is ignored; the retried response passes through ResponseMapper again, so
     * another 301 starts another login.
     */
    public SingleSource apply(CallUserInfo user) throws Exception {
        // login success, continue retrofit request.
        return responseMapper.upstream.compose(responseMapper.transformer);
    }

    @Override
    public Object apply(Object value) throws Exception {
        return apply((CallUserInfo) value);
    }

}
