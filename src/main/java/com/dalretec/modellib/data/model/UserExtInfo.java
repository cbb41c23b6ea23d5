/*
 * Plain Gson mapping of extra user data. It holds string fields, an int dot counter and a nested
 * MyEarnInfo object with five string fields.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class UserExtInfo {

    @SerializedName("gold_balance")
    public String gold_balance;

    @SerializedName("is_vip")
    public String is_vip;

    /**
     * The JSON key has_done_task fills a field named taskCenterTip, so the key and the field name
     * differ.
     */
    @SerializedName("has_done_task")
    public String taskCenterTip;

    /**
     * This is the only int field here; it is 0 when the key is absent.
     */
    @SerializedName("my_say_hello_dot")
    public int my_say_hello_dot;

    /**
     * The key my_income maps to myEarning, which is null when the object is missing.
     */
    @SerializedName("my_income")
    public MyEarnInfo myEarning;

    public static class MyEarnInfo {
        @SerializedName("speed")
        public String speed;

        @SerializedName("shell")
        public String shell;

        @SerializedName("evaluation")
        public String evaluation;

        @SerializedName("bg")
        public String bg;

        @SerializedName("icon")
        public String icon;
    }

}
