/*
 * Static Realm helpers for cart rows (GoodsInfo), keyed by seller_id, category_id and id. Callers
 * supply an open Realm. insertGoods and deleteGoodsBySeller open their own transactions, so they
 * must not be called while one is already open on that Realm.
 */
package com.zalnemex.stu.module.order.dishes.dao;

import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class GoodsDaoNew {

    public static GoodsInfo queryGoodsById(Realm realm, int sellerId, int categoryId, int goodsId) {
        // Returns null when no row matches all three keys.
        return realm.where(GoodsInfo.class).equalTo("seller_id", sellerId).equalTo("category_id", categoryId).equalTo("id", goodsId).findFirst();
    }

    /**
     * 根据商家ID查询当前已选择的商品总数
     */
    public static int countInCart(Realm realm, int sellerId) {
        // Sums incart_count over the seller's rows: counts of 2 and 3 give 5. A seller with no
        // rows gives 0.
        return realm.where(GoodsInfo.class).equalTo("seller_id", sellerId).findAll().sum("incart_count").intValue();
    }

    public static void deleteGoodsBySeller(Realm realm, int sellerId) {
        // The query runs outside the transaction, and its results are deleted inside it.
        final RealmResults<GoodsInfo> results = realm.where(GoodsInfo.class).equalTo("seller_id", sellerId).findAll();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Delete all matches
                results.deleteAllFromRealm();
            }
        });
    }

    public static RealmResults<GoodsInfo> queryGoodsBySeller(Realm realm, int sellerId) {
        return realm.where(GoodsInfo.class).equalTo("seller_id", sellerId).findAll();
    }

    /**
     * 将添加到购物车的商品记录进数据库，购物车选择商品数量 +1
     */
    public static void insertGoods(Realm realm, GoodsInfo goodsInfo) {
        realm.beginTransaction();
        // Copies the listed fields into a new managed row and starts its count at 1.
        GoodsInfo category = realm.createObject(GoodsInfo.class);
        category.setId(goodsInfo.getId());
        category.setSeller_id(goodsInfo.getSeller_id());
        category.setCategory_id(goodsInfo.getCategroy_id());
        category.setSku(goodsInfo.getSku());
        category.setName(goodsInfo.getName());
        category.setImg(goodsInfo.getImg());
        category.setDesc(goodsInfo.getDesc());
        category.setPrice(goodsInfo.getPrice());
        category.setUnit(goodsInfo.getUnit());
        category.setStock(goodsInfo.getStock());
        category.setStatus(goodsInfo.getStatus());
        category.setStatus_desc(goodsInfo.getStatus_desc());
        category.setOriginal_price(goodsInfo.getOriginal_price());
        category.setSales_count(goodsInfo.getSales_count());
        category.setIncart_count(1);
        category.setMerchant_id(goodsInfo.getMerchant_id());
        category.setPackage_cnt(goodsInfo.getPackage_cnt());
        realm.commitTransaction();
    }

    /**
     * 查询当前该商家购物车商品的打包费总额
     */
    public static int totalPrice(Realm realm, int sellerId, int packFee) {
        // Sums package_cnt times incart_count over the seller's rows and multiplies by packFee.
        // For example, rows (1 × 2) and (2 × 1) give 4, and with packFee 3 the result is 12.
        int total = 0;
        RealmResults<GoodsInfo> goodsList = queryGoodsBySeller(realm, sellerId);
        for (GoodsInfo goodsInfo : goodsList) {
            int packCnt = goodsInfo.getPackage_cnt();
            total += packCnt * goodsInfo.getIncart_count();
        }
        total = total * packFee;
        return total;
    }
}
