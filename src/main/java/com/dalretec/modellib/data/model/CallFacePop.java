/*
 * Title and copywriting text for a popup, parsed by Gson.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class CallFacePop {
    @SerializedName("title")
    public String title;
    @SerializedName("copywriting")
    public String copywriting;
}
