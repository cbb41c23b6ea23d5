/*
 * Maps the scene strings chat, userinfo, video and audio to constants, and getEnum does the
 * reverse lookup.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

public enum SceneEnum {
    CHAT("chat"),
    USER_INFO("userinfo"),
    VIDEO("video"),
    AUDIO("audio");

    public String value;

    SceneEnum(String v) {
        value = v;
    }

    /**
     * The match is a case-sensitive linear scan; null or unknown text such as "Video" falls back
     * to CHAT.
     */
    public static SceneEnum getEnum(String value) {
        for (SceneEnum scene : SceneEnum.values()) {
            if (scene.getValue().equals(value)) {
                return scene;
            }
        }
        return CHAT;
    }

    public String getValue() {
        return value;
    }
}
