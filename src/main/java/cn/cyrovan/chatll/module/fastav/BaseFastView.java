/*
 * Frame view base that holds one callback so its host can be told of an outcome: onSuccess with a
 * room id, onError with a message, or closeActivity.
 */
package cn.cyrovan.chatll.module.fastav;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pingan.baselibs.base.BaseFrameView;

public class BaseFastView extends BaseFrameView {
    /**
     * Null until setCallBack is called, and each call replaces the earlier callback.
     */
    public CallBack callBack;

    public BaseFastView(@NonNull Context context) {
        super(context);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public BaseFastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface CallBack {
        void onSuccess(String roomId);

        void onError(String msg);

        void closeActivity();
    }
}
