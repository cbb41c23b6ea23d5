/*
 * Gson model of a product page: count arrives as a string, next to the list of Product items under
 * data.
 */
package app.data.model;

import com.dalretec.modellib.data.model.Product;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品列表
 */
public class ShopItems {
    @SerializedName("count")
    public String count;
    @SerializedName("data")
    public List<Product> data;
}
