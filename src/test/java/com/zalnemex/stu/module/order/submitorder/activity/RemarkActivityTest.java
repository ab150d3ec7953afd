/*
 * Checks the remark screen's history tags: a tap on a tag adds its text and a comma to the remark
 * field, and a tap on a tag already chosen takes that text out again. The first test goes from the
 * order screen to the remark screen and back, so the saved remark shows on the order screen. The
 * second test starts the remark screen directly, with a remark and a tag selection passed in as
 * extras.
 */
package com.zalnemex.stu.module.order.submitorder.activity;

import static com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivityTest.login;
import static com.zalnemex.stu.module.order.submitorder.activity.SubmitOrderActivityTest.checkout;
import static com.zalnemex.stu.module.order.submitorder.activity.SubmitOrderActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.dishes.dao.GoodsDaoNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

public class RemarkActivityTest extends AppTestBase {

    @Test public void tagsFillRemarkThatOrderScreenShows() throws Exception {
        login();
        Realm realm = Realm.getDefaultInstance();
        // Empties the noodle shop's stored cart so checkout starts with only the one dish it adds.
        GoodsDaoNew.deleteGoodsBySeller(realm, 21);
        realm.close();
        SubmitOrderActivity order = checkout();
        tap(order, R.id.rl_remark);
        Intent open = shadowOf(order).getNextStartedActivity();
        RemarkActivity a = Robolectric.buildActivity(RemarkActivity.class, open).setup().get();
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.fl_history_tag);
        tags.getChildAt(1).performClick(); // 少放辣
        tags.getChildAt(3).performClick(); // 不要香菜
        tags.getChildAt(1).performClick(); // 少放辣 again: taken out
        EditText text = (EditText) a.findViewById(R.id.et_description);
        // Taps on tags 1, 3 and then 1 again leave only tag 3, with its trailing comma.
        assertEquals("不要香菜,", text.getText().toString());
        text.append("送到楼下");
        tap(a, R.id.actionbar_right_icon_iv); // 保存
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Hands the saved remark back to the order screen as the started-for-result answer, which
        // fills its remark line.
        shadowOf(order).receiveResult(open, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("不要香菜,送到楼下", ((TextView) order.findViewById(R.id.tv_remark)).getText().toString());
    }

    @Test public void tagsKeepTheRemarkAndSelectionTheyWereOpenedWith() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RemarkActivity.class).putExtra("remark", "送到楼下");
        RemarkActivity a = Robolectric.buildActivity(RemarkActivity.class, open).setup().get();
        ((ViewGroup) a.findViewById(R.id.fl_history_tag)).getChildAt(1).performClick(); // 少放辣
        // Given only a remark, the tag text is added after it with a comma between them.
        assertEquals("送到楼下,少放辣,", ((EditText) a.findViewById(R.id.et_description)).getText().toString());

        // The same intent is reused with both extras replaced, so the second screen opens as if
        // tag 1 had already been chosen.
        open.putExtra("remark", "少放辣,").putExtra("tagSelectlist", new int[] {1}); // chosen before
        a = Robolectric.buildActivity(RemarkActivity.class, open).setup().get();
        ((ViewGroup) a.findViewById(R.id.fl_history_tag)).getChildAt(1).performClick(); // 少放辣 again: taken out
        assertEquals("", ((EditText) a.findViewById(R.id.et_description)).getText().toString());
    }
}
