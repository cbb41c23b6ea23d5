// Stand-in for the IM SDK: a read receipt of a P2P session (observers may register; no peer
// reads here, so none is sent).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class MessageReceipt implements Serializable {
}
