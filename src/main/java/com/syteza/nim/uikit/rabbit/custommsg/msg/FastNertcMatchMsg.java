/*
 * Gson-mapped payload with cmd fixed to SUPEI_AUDIO_EDITION, carrying audio_edition as a String
 * and also marked Serializable.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FastNertcMatchMsg extends BaseCustomMsg implements Serializable {
    @SerializedName("audio_edition")public String audio_edition;

    public FastNertcMatchMsg() {
        super(CustomMsgType.SUPEI_AUDIO_EDITION);
    }
}
