// Stand-in for the IM SDK: network statistics of a call (no call runs here).
package com.netease.nimlib.sdk.avchat.model;

/**
 * Empty in this stub, while the SDK's class carries the network figures measured during a call.
 */
public class AVChatNetworkStats {
}
