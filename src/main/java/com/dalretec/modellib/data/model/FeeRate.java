package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

import annotation.Ignore;
import annotation.JsonField;

public class FeeRate extends RealmObject {

    /** 分类id（计费的id） */
    @JsonField("cid")
    public String cid;
    /** 分类的描述信息 */
    @JsonField("desc")
    public String desc;
    /** 分类的扩展描述 */
    @JsonField("extdesc")
    public String extdesc;
    /** 分类名称 */
    @JsonField("name")
    public String name;
    /** 默认选中 */
    @JsonField("selected")
    public int selected;

    /**
     * type has no JsonField key, unlike the other fields, so it is not filled from the response.
     */
    @Ignore
    public int type;

}
