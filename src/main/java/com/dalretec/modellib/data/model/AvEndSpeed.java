/*
 * Duration texts from extend_info; describe_two_target is a separate string paired with
 * describe_two.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AvEndSpeed {
    @SerializedName("describe")
    public String describe;
    @SerializedName("describe_two")
    public String describe_two;
    @SerializedName("describe_two_target")
    public String describe_two_target;
}
