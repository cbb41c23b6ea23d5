package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

/**
 * 随用户资料一起存储的子对象（Gson 解析）；目前没有代码读它的字段
 */
public class UserManagerInfo extends RealmObject {
}
