/*
 * Holds a dish's details as parsed from JSON by Gson, with each field mapped to its snake_case key
 * through SerializedName and the nutrition rows kept in itemList. It is Serializable together with
 * its nested item class, so the whole object can go through Java serialization.
 */
package com.zalnemex.stu.module.order.dishes.detail.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DishesDetailsBean implements Serializable{

    @SerializedName("id")
    public int id;
    @SerializedName("unit")
    public int unit;
    @SerializedName("img")
    public String img;
    @SerializedName("create_user")
    public int createUser;
    @SerializedName("desc")
    public String desc;
    @SerializedName("status_desc")
    public String statusDesc;
    @SerializedName("create_uname")
    public String createUname;
    @SerializedName("seller_id")
    public int sellerId;
    @SerializedName("unit_desc")
    public String unitDesc;
    @SerializedName("name")
    public String name;
    @SerializedName("package_cnt")
    public int packageCnt;
    @SerializedName("is_valid")
    public int isValid;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("update_uname")
    public String updateUname;
    @SerializedName("category_id")
    public int categoryId;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("price")
    public int price;
    @SerializedName("sort_no")
    public int sortNo;
    @SerializedName("status")
    public int status;
    @SerializedName("update_user")
    public int updateUser;
    @SerializedName("stock")
    public int stock;
    /**
     * Nutrition rows that NutritionListAdapter reads. Gson leaves this null when the key is absent
     * from the JSON.
     */
    @SerializedName("item_list")
    public List<ItemListBean> itemList;

    /**
     * One nutrition row: item is the name text and avgQuantity the amount text, and
     * NutritionListAdapter shows both exactly as received.
     */
    public static class ItemListBean implements Serializable{

        @SerializedName("avg_quantity")
        public String avgQuantity;
        @SerializedName("item")
        public String item;
    }
}
