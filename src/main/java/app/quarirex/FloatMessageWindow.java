/*
 * Shows an incoming IM message as a small banner in a system overlay window at the top of the
 * screen, and hides it after about five seconds. show inflates and attaches the window when
 * needed, resets the countdown and fills in the sender, digest and avatar. timerHandler counts
 * down once per second and calls dismiss when the time runs out. A tap on the banner opens a
 * one-to-one chat with the sender, and an upward swipe only closes it. dismiss drops the view, so
 * the next show builds it again.
 */
package app.quarirex;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.business.session.helper.MessageHelper;
import com.syteza.record.R;

import image.ImageLoader;
import common.base.lib.util.DensityUtil;

public class FloatMessageWindow implements View.OnTouchListener{

	public static final int TICK_INTERVAL_MS = 1000;
	public static final int DISPLAY_DURATION_MS = 5000;
	public Context context;
	public WindowManager windowManager;
	public WindowManager.LayoutParams layoutParams;
	public View rootView;
	public IMMessage message;
	/**
	 * True while rootView is attached. It decides between adding the view and only updating it,
	 * and whether a new countdown chain must start.
	 */
	public boolean showing;
	/**
	 * Y position of the last ACTION_DOWN, compared with the ACTION_UP position to tell a tap from
	 * an upward swipe.
	 */
	public float touchDownY = 0;
	/**
	 * Time left before auto-dismiss. It is reset to DISPLAY_DURATION_MS on each show, so a newer
	 * message extends the display.
	 */
	public int remainingMs = 0;


	public FloatMessageWindow(Context context) {
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchDownY = event.getY();
				break;

			case MotionEvent.ACTION_UP:
				// A non-positive difference means the finger did not move up, so it counts as a
				// tap and opens the chat. Down at 40 and up at 60 gives -20, a tap. Down at 60 and
				// up at 20 gives 40, an upward swipe, which only closes the banner.
				if (touchDownY - event.getY() <= 0) {
					if (message != null) {
						SessionHelper.startP2PSession(context, message.getFromAccount());
					}
				}
				dismiss();
				break;

			default:
				break;
		}
		// Consumes every event, so ACTION_UP is still delivered after ACTION_DOWN.
		return true;
	}

	//   显示消息 在 5s 后自动消失
	public void show(IMMessage message) {
		// Below Android 6.0 there is no runtime overlay permission. From 6.0 onward the call does
		// nothing unless drawing over other apps has been granted.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
			// dismiss nulls rootView, so a banner shown after a dismissal is inflated again with
			// fresh layout params.
			if (this.rootView == null || windowManager == null) {
				initWindow();
			}
			remainingMs = DISPLAY_DURATION_MS;
			// While the banner is already visible, only the layout is refreshed. The running
			// countdown chain picks up the reset remainingMs, so no second chain is started.
			if (showing) {
				windowManager.updateViewLayout(this.rootView, this.layoutParams);
			}
			else {
				windowManager.addView(rootView, this.layoutParams);
				showing = true;
				// The first tick runs immediately; see timerHandler for the resulting timing.
				timerHandler.sendEmptyMessage(0);
			}
			bindMessage(message);
		}
	}

	public void dismiss() {
		// Does nothing when the banner isn't attached, so the timer's later call after a touch
		// dismissal has no effect.
		if (rootView != null && rootView.getParent() != null) {
			windowManager.removeView(rootView);
			windowManager.removeViewImmediate(rootView);
			rootView = null;
			showing = false;
		}
	}

	public void bindMessage(IMMessage message) {
		this.message = message;
		// Expects rootView to exist; show calls this only after initWindow.
		ImageView headImg = rootView.findViewById(R.id.iv_head);
		TextView nickName = rootView.findViewById(R.id.tv_nick);
		TextView nameText = rootView.findViewById(cn.cyrovan.chatll.R.id.tv_name);
		TextView tvContent = rootView.findViewById(R.id.tv_content);

		nickName.setText(message.getFromNick());
		tvContent.setText(MessageHelper.getInstance().getDefaultDigest(message, context));
		// The title line is the app name followed by a fixed recency label.
		nameText.setText(String.format("%s • 刚刚", context.getString(com.jpushlib.R.string.app_name)));

		// 获取头像地址
		UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
		// Falls back to the default avatar drawable when the user info provider has no entry for
		// the sender.
		ImageLoader.loadImage(info != null ? info.getAvatar() : cn.cyrovan.chatll.R.drawable.nim_avatar_default, headImg);
	}

	private void initWindow() {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null) {
			return;
		}

		layoutParams = new WindowManager.LayoutParams();
		// The window is not focusable and not touch-modal, so keyboard focus stays with the app
		// underneath and touches outside the banner pass through to it.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_FULLSCREEN;
		// android8.0及以上需使用新的悬浮窗类型
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}
		else {
			layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		}
		// Placed just below the status bar and centred horizontally.
		layoutParams.y = DensityUtil.getStatusBarHeight(context);
		layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		rootView = LayoutInflater.from(context).inflate(cn.cyrovan.chatll.R.layout.view_msg_float, null);
		layoutParams.windowAnimations = com.jpushlib.R.style.msg_float_animation;
		// Measuring with unspecified specs (0, 0) gives the layout's natural height before it is
		// attached, and that height then fixes the window height.
		rootView.measure(0, 0);
		rootView.setOnTouchListener(FloatMessageWindow.this);
		layoutParams.height = rootView.getMeasuredHeight();
		// Width is the screen width minus 15 dp, leaving a narrow margin.
		layoutParams.width = DensityUtil.screenWidth - DensityUtil.dp2px(15);
	}

	/**
	 * Bound to the looper of the thread that constructs the object, so that thread must have one.
	 * Each tick schedules the next one a second later and subtracts a second. Starting from 5000,
	 * the ticks at 0, 1, 2, 3 and 4 s leave 4000 down to 0, and the tick at 5 s sees 0 and
	 * dismisses.
	 */
	public Handler timerHandler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (remainingMs > 0) {
				timerHandler.sendEmptyMessageDelayed(0, TICK_INTERVAL_MS);
				remainingMs -= TICK_INTERVAL_MS;
			}
			else {
				FloatMessageWindow.this.dismiss();
			}

		}
	};
}
