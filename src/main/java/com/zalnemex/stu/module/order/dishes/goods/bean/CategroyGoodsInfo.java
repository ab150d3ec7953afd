/*
 * Realm-persisted, serializable category record that groups a list of GoodsInfo under a seller id.
 * The HTTP model fills a list of these from the server response, and the presenter hands that list
 * to the view.
 */
package com.zalnemex.stu.module.order.dishes.goods.bean;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.List;

public class CategroyGoodsInfo extends RealmObject implements Serializable{
    private int id;
    private String name;
    private RealmList<GoodsInfo> list;
    private int checked;
    private int seller_id;
    public CategroyGoodsInfo() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Stored as a RealmList but returned as a plain List, while setList accepts only a RealmList.
     */
    public List<GoodsInfo> getList() {
        return list;
    }

    public int getChecked() {
        return checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setList(RealmList<GoodsInfo> list) {
        this.list = list;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    /**
     * Whatever is passed as merchant_id is stored in seller_id.
     */
    public void setSeller_id(int merchant_id) {
        this.seller_id = merchant_id;
    }

    public int getSeller_id() {
        return seller_id;
    }

    @Override
    public String toString() {
        // Concatenating list calls toString on each contained GoodsInfo, so the output grows with
        // the number of goods.
        return "CategroyGoodsInfo{" +
                "seller_id=" + seller_id +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", list=" + list +
                ", checked=" + checked +
                '}';
    }
}
