/*
 * Holds the IM service's app id, key and secret as public, mutable static strings.
 */
package app.quarirex;

public class ImConfig {
	
	/**
	 * 云信app_id
	 */
	public static String appId = "YOUR_APP_ID";

	/**
	 * 云信app_key
	 */
	public static String appKey = "YOUR_APP_KEY";
	
	/**
	 * 云信app_secret
	 */
	public static String appSecret = "YOUR_APP_SECRET";
	
}
