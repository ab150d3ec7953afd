/*
 * Logs in as the second test user, opens the rating list screen and checks that its one row lists
 * shop, delivery stars, rating time, text, dish, shop reply and reply time, in view order.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.view;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.model.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyRateActivityTest extends AppTestBase {

    @Test public void listsOwnRatingsWithShopReply() throws Exception {
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), "13800000002", "654321", null);
        // Login finishes asynchronously, so the screen is started only after waitFor sees the user
        // manager report a login.
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        MyRateActivity a = start(MyRateActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.my_recycleView);
        waitFor("ratings", () -> Screens.rows(list) == 1);
        assertEquals("[一品面馆, 配送 5 星, 2017-06-19 12:30:00, 汤很鲜，送得快, 牛肉面, 店家回复：谢谢惠顾, 2017-06-19 13:00:00]",
                Screens.texts(Screens.row(list, 0)).toString());
    }
}
