package io.realm;

import com.dalretec.modellib.data.model.ChatRequest_SendMsg;

/**
 * Stand-in for the interface Realm generates for TeamMsgContentInfo: the accessors the model implements.
 */
public interface TeamMsgContentInfoRealmProxyInterface {
    String realmGet$content();
    ChatRequest_SendMsg realmGet$sendMsg();
    void realmSet$content(String value);
    void realmSet$sendMsg(ChatRequest_SendMsg value);
}
