/*
 * Wraps the red packet that was sent, as a UserUpdateResp.Redpacket.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * 发红包接口返回：发出的红包
 */
public class RedPacketInfo implements Serializable {
    public UserUpdateResp.Redpacket redpacket;
}
