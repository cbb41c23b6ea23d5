// Stand-in for the RTC SDK (NRTC): a video frame of the engine (no video runs here).
package com.netease.nrtc.sdk.video;

public class VideoFrame {
}
