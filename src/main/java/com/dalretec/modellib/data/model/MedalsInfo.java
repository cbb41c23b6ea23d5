package com.dalretec.modellib.data.model;

import io.realm.RealmList;

/**
 * 随用户资料一起存储的勋章（Gson 解析）：与资料页的 medals 同样是勋章列表
 */
public class MedalsInfo extends RealmList<MedalModel> {
}
