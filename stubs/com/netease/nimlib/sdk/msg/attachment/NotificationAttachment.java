// Stand-in for the IM SDK: attachment of a team notification message (the code only tests for it).
package com.netease.nimlib.sdk.msg.attachment;

public abstract class NotificationAttachment implements MsgAttachment {
}
