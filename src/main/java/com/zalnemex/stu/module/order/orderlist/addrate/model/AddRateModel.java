/*
 * Contract for submitting an order rating with two scores, tag strings and comment text. Its
 * listener reports success or a failure message.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.model;

import com.zalnemex.stu.base.ParentListener;

public interface AddRateModel {


    void addRate(int orderId, int sellerId, int score_1, int score_2, String goodTags,
                 String badTags, String comment);

    interface AddRateListener extends ParentListener {
        void onSucceed();

        void onFailed(String error);

    }

}
