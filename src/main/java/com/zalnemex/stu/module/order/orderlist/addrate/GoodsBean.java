/*
 * Plain data holder for one goods entry, an int id and a name, with getters, setters and a
 * toString.
 */
package com.zalnemex.stu.module.order.orderlist.addrate;

public class GoodsBean {
    private int goodsId;
    private String goodsName;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public String toString() {
        // The name is wrapped in single quotes, so a null name prints as 'null'.
        return "GoodsBean{" +
                "id=" + goodsId +
                ", name='" + goodsName + '\'' +
                '}';
    }
}
