// Stand-in for the RTC SDK (NRTC): parameters of a video frame filter call (no video runs here).
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
