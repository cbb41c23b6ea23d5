package common.base.lib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出/收起：比较页面可见区域高度的变化
 */
public class SoftKeyBoardUtil {

    /** 高度变化超过该值（px）才算键盘变化 */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private KeyBoardListener listener;

    public interface KeyBoardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardUtil(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                int diff = visibleHeight - height;
                if (diff > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) listener.keyBoardShow(diff);
                    visibleHeight = height;
                } else if (-diff > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) listener.keyBoardHide(-diff);
                    visibleHeight = height;
                }
            }
        });
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    public void setListener(KeyBoardListener listener) {
        this.listener = listener;
    }
}
