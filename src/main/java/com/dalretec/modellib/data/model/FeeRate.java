package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

import io.realm.annotations.Ignore;
import com.google.gson.annotations.SerializedName;

public class FeeRate extends RealmObject {

    /** 分类id（计费的id） */
    @SerializedName("cid")
    public String cid;
    /** 分类的描述信息 */
    @SerializedName("desc")
    public String desc;
    /** 分类的扩展描述 */
    @SerializedName("extdesc")
    public String extdesc;
    /** 分类名称 */
    @SerializedName("name")
    public String name;
    /** 默认选中 */
    @SerializedName("selected")
    public int selected;

    /**
     * type has no SerializedName key, unlike the other fields, so it is not filled from the response.
     */
    @Ignore
    public int type;

}
