/*
 * Runs an Alipay payment on a background thread and reports the outcome on the thread that built
 * the handler. start creates a PayTask for the activity and calls payV2 with the order string. It
 * then posts the result map to mHandler, tagged SDK_PAY_FLAG. AlipayHandler wraps that map in a
 * PayResult and shows a toast chosen by the status code. On success it also posts CloseChargeEvent
 * and either finishes the activity or returns to ChargeCoinActivity.
 */
package com.syteza.apppublicmodule.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.syteza.apppublicmodule.R;
import com.syteza.apppublicmodule.module.mine.ChargeCoinActivity;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;

import lib.base.common.utils.ToastHelper;

import java.util.Map;

/**
 * Description: 支付宝支付工具类
 */
public class AlipayUtil {
    
	public static final int SDK_PAY_FLAG = 1;
    public Activity context;
    public Handler mHandler;
    public AlipayUtil(Activity context) {
    	this.context = context;
    	// A Handler built with no arguments binds to the Looper of the constructing thread. The
    	// constructor must therefore run on a thread that has one, normally the main thread, and
    	// handleMessage runs there.
    	mHandler = new AlipayHandler();
	}
	
	/**
     * call alipay sdk pay. 调用SDK支付
     * 
     */
	public void start(final String requestUrl) {
		Runnable payRunnable = new Runnable() {
			
			@Override
			public void run() {
				PayTask alipay = new PayTask(context);
				// payV2 blocks until the payment flow ends, which is why this runs on its own
				// thread rather than the caller's.
				Map<String, String> result = alipay.payV2(requestUrl, true);
				
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// Hands the result back to the looper thread, because the toasts and activity
				// calls in handleMessage must run there.
				mHandler.sendMessage(msg);
			}
		};
		
		// 在子线程中调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public class AlipayHandler extends Handler{
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				
				// The cast is unchecked because Message.obj is an Object; start is the only place
				// that posts this code, and it always posts a Map.
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// 支付成功
					ToastHelper.show(R.string.pay_success);
					MainModuleBridgeManager.getBridge().sendRxEvent(new CloseChargeEvent());
					// Navigation happens only when the activity is the bridge's browser activity;
					// otherwise success ends after the toast and the event.
					if (MainModuleBridgeManager.getBridge().isBrowserActivity(context)) {
						if(MainModuleBridgeManager.getBridge().getBrowserSpecialActivity(context)){
							context.finish();
						}else {
							// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
							// ChargeCoinActivity instead of stacking a new copy on top.
							context.startActivity(new Intent(context, ChargeCoinActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
						}
					}
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// Status 8000 shows the waiting message and posts no event.
					ToastHelper.showText(context.getString(R.string.pay_waiting));
				} else {
					// 支付失败
					ToastHelper.show(R.string.pay_failed);
				}
				break;
			}
			default:
				break;
			}
		}
	}

}
