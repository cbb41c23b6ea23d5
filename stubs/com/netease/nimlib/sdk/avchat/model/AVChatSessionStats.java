// Stand-in for the IM SDK: statistics of a call session (no call runs here).
package com.netease.nimlib.sdk.avchat.model;

/**
 * Empty in this stub, while the SDK's class carries the statistics gathered over a call session.
 */
public class AVChatSessionStats {
}
