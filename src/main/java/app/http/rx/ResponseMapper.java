/*
 * Turns a BaseResponse envelope into either its payload or an error, acting as
 * ResponseTransformer's flatMap step. Code 0 yields data. Code 301 logs in again with the stored
 * account and replays the original request through RetryMapper. Codes 202, 207 and 303 post a
 * Message to the shared handler before failing, and every other code fails with an ApiError
 * carrying code and info.
 */
package app.http.rx;

import android.os.Message;
import android.text.TextUtils;

import com.dalretec.modellib.data.model.ErrorButtonInfo;
import com.dalretec.modellib.net.ApiError;

import app.data.net.api.AccountManager;
import app.modellib.data.model.entity.CallUserInfo;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import io.reactivex.annotations.NonNull;

public class ResponseMapper implements Function {

    public final ResponseTransformer transformer;
    /**
     * The original request Single; RetryMapper resubscribes to it after re-login, so the request
     * runs again.
     */
    public final Single upstream;

    public ResponseMapper(ResponseTransformer transformer, Single upstream) {
        this.transformer = transformer;
        this.upstream = upstream;
    }

    public SingleSource apply(@NonNull BaseResponse response) throws Exception {
        int code = response.code;
        //请求正常
        if (code == 0) {
            // Single.just rejects null, so a code-0 reply needs a non-null data field to reach
            // onSuccess.
            return Single.just(response.data);
        }

        // 重新登录
        else if (code == 301) {
            final CallUserInfo account = AccountManager.getCurrentUser();
            // With no stored account there is nothing to log in with, so the 301 surfaces as an
            // ordinary ApiError.
            if (account == null) {
                throw new ApiError(code, response.info);
            }
            return AccountManager.login(account.getUsername(), account.getPassword())
                    .flatMap(new RetryMapper(this));
        }

        // 自己定义的 dataError
        else if (code == 202 || code == 303 || code == 207) {
            Message msg = new Message();
            msg.what = code;

            if (code == 202) {
                ErrorButtonInfo info = new ErrorButtonInfo();
                info.content = response.content;
                info.button = response.button;

                msg.obj = info;
            } else if (code == 207) {
                if (TextUtils.isEmpty(response.dataError.status)) {
                    response.dataError.status = response.status;
                }
                msg.obj = response.dataError;
            }

            // For 303 only msg.what is set. With no handler registered the message is dropped, and
            // either way the ApiError below is still thrown, so subscribers see a failure too.
            if (HandlerHolder.getHandler() != null) {
                HandlerHolder.sendMessage(msg);
            }

            throw new ApiError(code, response.info);
        }
        throw new ApiError(code, response.info);

    }

    @Override
    public Object apply(@NonNull Object value) throws Exception {
        return apply((BaseResponse) value);
    }
}
