// Stand-in for the barrage (danmaku) surface library dmlib2 (a renderer): items handed to its
// controller are shown as child views; no scrolling surface is drawn here.
package com.pingan.dmlib2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DMSurfaceView extends FrameLayout {

    public class Controller {
        public void addItem(View item) {
            addView(item);
        }
    }

    private Controller controller = new Controller();

    public DMSurfaceView(Context context) {
        super(context);
    }

    public DMSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Controller getController() {
        return controller;
    }

    public void release() {
        removeAllViews();
        controller = null;
    }
}
