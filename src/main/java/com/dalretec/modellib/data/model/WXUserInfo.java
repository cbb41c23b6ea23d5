/*
 * Only the error fields are mapped. An errcode of zero is the success case, and any other value
 * comes with errmsg.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * 微信用户信息（微信接口直接返回的 JSON，出错时 errcode 非 0）；作为 Intent 的 extra 交回登录页
 */
public class WXUserInfo implements Serializable {

    public int errcode;

    public String errmsg;
}
