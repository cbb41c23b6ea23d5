/*
 * Realm-stored name/value pair; both realmGet$ methods return the public fields unchanged.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * 资料里的一项：名称和值
 */
public class LabelInfo extends RealmObject {

    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;

    public String realmGet$name() {
        return name;
    }

    public String realmGet$value() {
        return value;
    }
}
