package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * 第三方登录取得的用户信息，传给完善资料页；目前没有代码读它的字段
 */
public class TPUserInfo implements Serializable {
}
