/*
 * One greeting entry. content serves text, url serves img or audio, and delete is kept as a String
 * as sent.
 */
package com.dalretec.modellib.data.model.sayhello;

import java.io.Serializable;

/**
 * 一条打招呼的话：文字（content）、图片或语音（url），mediatype 为 text / img / audio
 */
public class SetSayHelloInfo implements Serializable {

    public String id;

    public String content;

    public String mediatype;

    public String url;

    public String delete;
}
