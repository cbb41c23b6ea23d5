package app.http.rx;

import com.dalretec.modellib.data.model.UserInfo;

import g.a.j0;
import g.a.p0.o;

public class RetryMapper implements o {

    public final ResponseMapper responseMapper;

    public RetryMapper(ResponseMapper responseMapper) {
        this.responseMapper = responseMapper;
    }

    /**
     * The login result is ignored apart from signalling success. The original request is then
     * resubscribed through the same transformer, including its 301 handling.
     */
    public j0 apply(UserInfo user) throws Exception {
        // login success, continue retrofit request.
        return responseMapper.upstream.a(responseMapper.transformer);
    }

    @Override
    public Object apply(Object value) throws Exception {
        return apply((UserInfo) value);
    }

}
