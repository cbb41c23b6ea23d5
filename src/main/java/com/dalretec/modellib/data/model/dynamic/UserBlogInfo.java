/*
 * Wraps the blogs array of a profile response. getBlogs returns that list itself, or null when the
 * key is absent.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户资料里的动态：最近发布的几条
 */
public class UserBlogInfo {

    @SerializedName("blogs")
    public List<DynamicModel> blogs;

    public List<DynamicModel> getBlogs() {
        return blogs;
    }
}
