package io.realm;

/**
 * Stand-in for the interface Realm generates for ComMsgExtData: the accessors the model implements.
 */
public interface ComMsgExtDataRealmProxyInterface {
    String realmGet$msgType();
    String realmGet$nicknameColor();
    int realmGet$dicePoint();
    void realmSet$dicePoint(int dicePoint);
    void realmSet$nicknameColor(String nicknameColor);
    void realmSet$msgType(String msgType);
}
