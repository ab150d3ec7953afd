/*
 * Realm-persisted, serializable record for one item sold by a seller, nested inside a category's
 * list. It carries display data, stock and sales numbers, the quantity currently in the cart, and
 * the ids of its seller and category. It has no logic beyond getters and setters. Several ids are
 * reachable through two accessor names that read and write the same field, so writes through
 * either name are visible through both.
 */
package com.zalnemex.stu.module.order.dishes.goods.bean;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm requires persisted classes to extend RealmObject, and each non-static field here becomes a
 * stored column.
 */
public class GoodsInfo extends RealmObject implements Serializable {
    private int id;  //商品id
    private String sku; //商品编号
    private String name; //商品名字
    private String img; //图片路径
    private String desc; //描述
    private double price; //价格
    private String unit; //单位
    private int stock; //库存
    /**
     * A plain int with no range checks; status_desc is a separate field that is not derived from
     * it.
     */
    private int status;
    private String status_desc; //商品状态描述
    private double original_price; //原价
    private int incart_count; //购物车该商品数量
    private int sales_count; //销量
    private String create_time; //创建时间
    private int seller_id; //商家id（店铺所属）
    private int category_id; //分类id(分类所属）
    private int package_cnt;  //打包盒数量
    /**
     * Held as an int rather than a boolean, so callers compare it against numbers.
     */
    private int checked; //是否选中
    /**
     * Realm needs a public no-argument constructor to create instances when reading from the
     * database.
     */
    public GoodsInfo() {

    }

    public int getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public double getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public int getStock() {
        return stock;
    }

    public double getOriginal_price() {
        return original_price;
    }


    public int getIncart_count() {
        return incart_count;
    }

    public int getSales_count() {
        return sales_count;
    }

    public int getChecked() {
        return checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public void setIncart_count(int incart_count) {
        this.incart_count = incart_count;
    }

    public void setSales_count(int sales_count) {
        this.sales_count = sales_count;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    /**
     * getMerchant_id and getSeller_id both return seller_id, so they always give the same value.
     */
    public int getMerchant_id() {
        return seller_id;
    }

    /**
     * getCategroy_id and getCategory_id both read category_id.
     */
    public int getCategroy_id() {
        return category_id;
    }

    /**
     * setMerchant_id writes seller_id, the same field setSeller_id writes, so the later call wins.
     * For example, setSeller_id(3) followed by setMerchant_id(7) leaves both getters returning 7.
     */
    public void setMerchant_id(int merchant_id) {
        this.seller_id = merchant_id;
    }

    /**
     * setCategroy_id and setCategory_id both write category_id.
     */
    public void setCategroy_id(int categroy_id) {
        this.category_id = categroy_id;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getPackage_cnt() {
        return package_cnt;
    }

    public void setPackage_cnt(int package_cnt) {
        this.package_cnt = package_cnt;
    }

    @Override
    public String toString() {
        // Prints every stored field, including the seller and category ids once each, even though
        // they have two accessor names.
        return "GoodsInfo{" +
                "seller_id=" + seller_id +
                ", category_id=" + category_id +
                ", id=" + id +
                ", sku='" + sku + '\'' +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", desc='" + desc + '\'' +
                ", price=" + price +
                ", unit='" + unit + '\'' +
                ", stock=" + stock +
                ", status=" + status +
                ", status_desc='" + status_desc + '\'' +
                ", original_price=" + original_price +
                ", incart_count=" + incart_count +
                ", sales_count=" + sales_count +
                ", create_time='" + create_time + '\'' +
                ", package_cnt=" + package_cnt +
                ", checked=" + checked +
                '}';
    }
}
