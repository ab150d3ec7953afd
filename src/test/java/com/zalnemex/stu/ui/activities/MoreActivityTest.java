/*
 * Opens "more" from the mine tab of Home and checks that its FAQ and licence rows each start
 * MoreH5Activity with their page's url and title. The licence page is then shown to carry that
 * title in its action bar.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.Screens.fragmentView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.fragments.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Mine tab, "more": the FAQ and licence pages. */
public class MoreActivityTest extends AppTestBase {

    @Test public void faqAndLicenceOpenTheirPages() throws Exception {
        // The backend's upgrade record is set to version code 1 before Home is built.
        backend.db().getAsJsonObject("upgrade").addProperty("version_code", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // fragmentView finds the view of the MineFragment inside Home.
        fragmentView(home, MineFragment.class).findViewById(R.id.mine_item_more).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());

        MoreActivity moreScreen = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
        moreScreen.findViewById(R.id.more_common_problems).performClick();
        Intent faq = shadowOf(moreScreen).getNextStartedActivity();
        assertEquals(MoreH5Activity.class.getName(), faq.getComponent().getClassName());
        assertEquals("http://api.campus-app.example/corbie/hummer/uapp/intro/problem_list", faq.getStringExtra("url"));
        assertEquals("常见问题", faq.getStringExtra("title"));

        shadowOf(Looper.getMainLooper()).idle(); // (taps are debounced until the next frame)
        moreScreen.findViewById(R.id.more_licence).performClick();
        Intent licence = shadowOf(moreScreen).getNextStartedActivity();
        assertEquals(MoreH5Activity.class.getName(), licence.getComponent().getClassName());
        assertEquals("http://api.campus-app.example/corbie/hummer/uapp/intro/protocol", licence.getStringExtra("url"));
        assertEquals("用户协议", licence.getStringExtra("title"));

        // The page takes its action bar title from the title extra of the intent that opened it.
        MoreH5Activity page = Robolectric.buildActivity(MoreH5Activity.class, licence).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.actionbar_title_tv)).getText().toString());
    }
}
