/*
 * Serializable profile stat with a name and an integer value. Gson parses it, or code builds it
 * from a name, and the value then starts at 0 until setValue changes it.
 */
package lib.model.data.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资料页的成长值一项：名称（财富值、魅力值、粉丝）和数值
 */
public class GrowingValue implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public int value;

    public GrowingValue() {
    }

    public GrowingValue(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
