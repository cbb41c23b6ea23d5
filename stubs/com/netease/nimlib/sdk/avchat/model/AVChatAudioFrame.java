// Stand-in for the IM SDK: a captured audio frame handed to the audio filter (no call runs here).
package com.netease.nimlib.sdk.avchat.model;

/**
 * Empty in this stub, while the SDK's audio frame carries the sample data and its format, so a
 * filter here has nothing to read or change.
 */
public class AVChatAudioFrame {
}
