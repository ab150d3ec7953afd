/*
 * Tests cover HomeFragmentNew inside HomeActivity against the backend. startHome builds the
 * activity, keeps the fragment's root view and waits until the tile grid and the section list have
 * loaded. pullHome triggers the swipe refresh, and backend records are edited between pulls to
 * check that the reload shows them. Launches are read with next, which takes started activities
 * off the shadow's queue in the order the taps happen. Logged-out taps go to MainActivity, and
 * logIn goes through UserManager and polls until it reports a login.
 */
package com.zalnemex.stu.ui.fragments;

import static com.zalnemex.stu.Screens.fragmentView;
import static com.zalnemex.stu.Screens.pull;
import static com.zalnemex.stu.Screens.row;
import static com.zalnemex.stu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalnemex.express.ui.receive.ReceiveExpressActivityNewJib;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.home.AppListBean;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.handyservice.HandyServiceDetailActivity;
import com.zalnemex.stu.module.home.ui.MoreAppListActivity;
import com.zalnemex.stu.module.home.ui.MoreRepairActivity;
import com.zalnemex.stu.module.home.ui.PublicSuperviseActivity;
import com.zalnemex.stu.module.order.dishes.DishesListActivity;
import com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivity;
import com.zalnemex.stu.module.web.CommonWebViewActivity;
import com.zalnemex.stu.ui.activities.AnnounceActivity;
import com.zalnemex.stu.ui.activities.AnnounceDetailActivity;
import com.zalnemex.stu.ui.activities.HomeActivity;
import com.zalnemex.stu.ui.activities.MainActivity;
import com.zalnemex.stu.ui.activities.RepairFinishDetailActivity;
import com.zalnemex.stu.ui.activities.RepairUnFinishActivity;
import com.zalnemex.stu.ui.activities.RepairUnfinishDetailActivity;
import com.zalnemex.stu.ui.activities.SuperviseActivity;
import com.zalnemex.stu.ui.activities.SuperviseDetailActivity;
import com.zalnemex.stu.ui.views.AloadingView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** Home page: refresh, failure views, retry, banner; service tiles, "more" apps, section rows and links. */
public class HomeFragmentNewTest extends AppTestBase {
    /**
     * Both fields are set by startHome, and every view helper reads root, so startHome must run
     * first.
     */
    private HomeActivity activity;
    private View root;

    /**
     * Runs before each test, so every home start sees the upgrade entry with version_code 1.
     */
    @Before public void hideUpgrade() {
        backend.db().getAsJsonObject("upgrade").addProperty("version_code", 1);
    }

    private void logIn() throws Exception {
        UserManager.getInstance().login(activity, "13800000001", "123456", null);
        // The login completes asynchronously, so isLoggedIn is polled.
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
    }

    private static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    private Intent next() {
        // Returns null when no activity has been started since the last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void startHome() throws Exception {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        root = fragmentView(activity, HomeFragmentNew.class);
        // The adapter is set only once the index has arrived, so it is checked for null before it
        // is counted.
        waitFor("home index", () -> grid().getAdapter() != null && grid().getAdapter().getItemCount() > 0);
        waitFor("sections", () -> sections().getChildCount() > 0);
    }

    private RecyclerView grid() {
        return (RecyclerView) root.findViewById(R.id.gv_exit);
    }

    private LinearLayout sections() {
        return (LinearLayout) root.findViewById(R.id.ll_list_root);
    }

    private AloadingView loadView() {
        return (AloadingView) root.findViewById(R.id.load_view);
    }

    /**
     * Returns the live backend record. An addProperty on it changes what the next request
     * receives.
     */
    private JsonObject find(String list, int id) {
        for (JsonElement e : backend.db().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void pullHome() {
        pull(root.findViewById(R.id.swipe_refresh_widget));
    }

    @Test public void pullToRefreshReloadsIndexAndSections() throws Exception {
        startHome();
        assertTrue(texts(grid()).contains("网络报修"));
        assertTrue(texts(sections()).contains("校园公告"));

        // App 1 and mode 3 are renamed on the server. The new names appear only after a pull.
        find("apps", 1).addProperty("name", "报修服务");
        find("modes", 3).addProperty("title", "通知公告");
        pullHome();
        waitFor("new tile name", () -> texts(grid()).contains("报修服务"));
        waitFor("new section title", () -> texts(sections()).contains("通知公告"));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_widget);
        // The refresh spinner must stop once the reload has finished.
        assertFalse(refresh.isRefreshing());
    }

    @Test public void failedLoadShowsEmptyOnlineErrorOfflineAndRetryReloads() throws Exception {
        startHome();
        JsonArray notices = backend.db().getAsJsonArray("notices");
        // The array is kept so it can be put back. Without it, the index request fails on the
        // server.
        backend.db().remove("notices"); // the index call now fails on the server

        pullHome();
        // Child 0 of the loading view is the empty view, shown together with the server-data
        // toast.
        waitFor("empty view", () -> loadView().getChildAt(0).getVisibility() == View.VISIBLE);
        assertEquals("服务器数据异常", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the next pull shows child 1, the error view, and hides the empty
        // view.
        shadowOf(cm).setActiveNetworkInfo(null);
        pullHome();
        waitFor("error view", () -> loadView().getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loadView().getChildAt(0).getVisibility());

        // The data is restored and app 2 renamed before the retry, so the reloaded grid proves a
        // fresh request.
        backend.db().add("notices", notices);
        find("apps", 2).addProperty("name", "监督服务");
        root.findViewById(R.id.tv_no_net_refresh).performClick();
        waitFor("reloaded tiles", () -> texts(grid()).contains("监督服务"));
        assertEquals(View.GONE, loadView().getChildAt(1).getVisibility());
    }

    @Test public void bannerTurnsOnlyWithMoreThanOnePage() throws Exception {
        // With notice 111 unflagged, only one banner page is left, and a single page does not
        // turn.
        find("notices", 111).addProperty("banner_flag", 0);
        startHome();
        final ConvenientBanner banner = (ConvenientBanner) root.findViewById(R.id.convenientBanner);
        assertFalse(banner.isTurning());

        find("notices", 111).addProperty("banner_flag", 1);
        pullHome();
        waitFor("two banners turning", () -> banner.isTurning());
        // With two pages the banner starts at page 0 and then advances to page 1 on its own.
        assertEquals(0, banner.getCurrentItem());
        waitFor("banner turned", () -> banner.getCurrentItem() == 1);

        find("notices", 111).addProperty("banner_flag", 0);
        find("notices", 112).addProperty("banner_flag", 0);
        pullHome();
        // With no flagged notices the banner has no pages and reports -1 as its current item.
        waitFor("no banner pages left", () -> banner.getCurrentItem() == -1);
        // Both flags are put back to 1 at the end of the test.
        find("notices", 111).addProperty("banner_flag", 1);
        find("notices", 112).addProperty("banner_flag", 1);
    }

    @Test public void serviceTilesOpenTheirScreensAndMoreListsEveryApp() throws Exception {
        startHome();
        logIn();
        Class<?>[] screens = {RepairUnFinishActivity.class, SuperviseActivity.class, AnnounceActivity.class,
                ReceiveExpressActivityNewJib.class, OrderIndexActivity.class, CommonWebViewActivity.class,
                HandyServiceDetailActivity.class};
        Intent started = null;
        // Tile i opens screens[i] and carries the name of app i+1. For example, tile 0 is app 1
        // and opens the repair list.
        for (int i = 0; i < screens.length; i++) {
            tap(grid(), i);
            started = next();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(find("apps", i + 1).get("name").getAsString(), started.getStringExtra("APP_NAME"));
            // Only the sixth tile, the web one, is checked for a "web_url" extra.
            if (i == 5) assertEquals("http://web.campusapp.example/peckerh5/index.html", started.getStringExtra("web_url"));
        }
        // After the loop, started holds the seventh tile's intent, whose "url" carries the
        // handy-service detail id 1.
        assertEquals("http://api.campusapp.example/corbie/hummer/uapp/handy/detail?id=1", started.getStringExtra("url"));

        assertEquals(8, grid().getAdapter().getItemCount()); // seven tiles and "more"
        tap(grid(), 7);
        Intent more = next();
        assertEquals(MoreAppListActivity.class.getName(), more.getComponent().getClassName());
        ArrayList<AppListBean> all = more.getParcelableArrayListExtra("app_list");
        // "More" receives all nine apps, while the grid shows only seven of them.
        assertEquals(9, all.size());

        MoreAppListActivity moreApps = Robolectric.buildActivity(MoreAppListActivity.class, more).setup().get();
        RecyclerView list = (RecyclerView) moreApps.findViewById(R.id.recyclerview);
        assertEquals(9, list.getAdapter().getItemCount());
        // Item 8 in the full list is a handy service with detail id 3. Item 0 is app 1, the repair
        // screen.
        tap(list, 8);
        Intent bus = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(HandyServiceDetailActivity.class.getName(), bus.getComponent().getClassName());
        assertEquals("班车时刻", bus.getStringExtra("APP_NAME"));
        assertEquals("http://api.campusapp.example/corbie/hummer/uapp/handy/detail?id=3", bus.getStringExtra("url"));
        tap(list, 0);
        Intent repair = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(RepairUnFinishActivity.class.getName(), repair.getComponent().getClassName());
        assertEquals(find("apps", 1).get("name").getAsString(), repair.getStringExtra("APP_NAME"));
    }

    @Test public void loggedOutTilesAskForLoginExceptHandyServices() throws Exception {
        startHome();
        // Without a login, each of the first six tiles opens MainActivity with type 597.
        for (int i = 0; i < 6; i++) {
            tap(grid(), i);
            Intent gate = next();
            assertEquals(MainActivity.class.getName(), gate.getComponent().getClassName());
            assertEquals(597, gate.getIntExtra("type", 0));
        }
        // The seventh tile, a handy service, opens without a login.
        tap(grid(), 6);
        assertEquals(HandyServiceDetailActivity.class.getName(), next().getComponent().getClassName());
        assertOpens(MainActivity.class, tapSection(0, 1)); // a notice row
        assertOpens(MainActivity.class, tapSection(1, -1)); // the repairs' "more"
    }

    /** Taps row "position" (0 is the title) of section "index", or its "more" link when position is -1. */
    private Intent tapSection(int index, int position) {
        // Each section is a RecyclerView directly under the section container. Its row 0 is the
        // title that holds the "more" link.
        RecyclerView section = (RecyclerView) sections().getChildAt(index);
        if (position < 0) {
            row(section, 0).findViewById(R.id.rl_more).performClick();
        } else {
            tap(section, position);
        }
        return next();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test public void sectionRowsAndMoreLinksOpenTheirScreens() throws Exception {
        startHome();
        logIn();
        // sections in mode_list order: notices, repairs, voices, shops, employment
        Intent i = tapSection(0, 1);
        assertOpens(AnnounceDetailActivity.class, i);
        // Row 1 of the notices section is notice 112.
        assertEquals(112, i.getIntExtra("ORDER_ID", -1));
        i = tapSection(0, -1);
        assertOpens(AnnounceActivity.class, i);
        assertEquals(find("modes", 3).get("title").getAsString(), i.getStringExtra("APP_NAME"));

        i = tapSection(1, 1); // order 31, waiting
        assertOpens(RepairUnfinishDetailActivity.class, i);
        assertEquals(31, i.getIntExtra("repair_id", -1));
        i = tapSection(1, 3); // order 29, done
        assertOpens(RepairFinishDetailActivity.class, i);
        assertEquals(29, i.getIntExtra("repair_id", -1));
        i = tapSection(1, -1);
        assertOpens(MoreRepairActivity.class, i);
        assertEquals("网络报修", i.getStringExtra("APP_NAME"));

        // Row 2 of the voices section is topic 51. Opened from the home page, it is never marked
        // as the user's own.
        i = tapSection(2, 2);
        assertOpens(SuperviseDetailActivity.class, i);
        assertEquals(51, i.getIntExtra("topicId", -1));
        assertFalse(i.getBooleanExtra("tag", true));
        assertOpens(PublicSuperviseActivity.class, tapSection(2, -1));

        RecyclerView shops = (RecyclerView) sections().getChildAt(3); // stars from each shop's ratings: one of 45, none
        assertEquals(4.5f, ((com.zalnemex.stu.customwidgets.RatingBar) row(shops, 1).findViewById(R.id.rating_rb)).getRating(), 0);
        assertEquals(0f, ((com.zalnemex.stu.customwidgets.RatingBar) row(shops, 2).findViewById(R.id.rating_rb)).getRating(), 0);
        i = tapSection(3, 1);
        assertOpens(DishesListActivity.class, i);
        // The shop's bean is passed whole as a parcelable, and its id identifies shop 21.
        assertEquals(21, ((ShopItemBean) i.getParcelableExtra("seller_info")).id);
        i = tapSection(3, -1);
        assertOpens(OrderIndexActivity.class, i);
        assertEquals("校园外卖", i.getStringExtra("APP_NAME"));

        // A row in the employment section opens the web view with that record's detail page. The
        // section's "more" opens the site's index page.
        i = tapSection(4, 2);
        assertOpens(CommonWebViewActivity.class, i);
        assertEquals("http://web.campusapp.example/peckerh5/BusinessDetail.html?id=62&is_home_index=1", i.getStringExtra("web_url"));
        i = tapSection(4, -1);
        assertOpens(CommonWebViewActivity.class, i);
        assertEquals("http://web.campusapp.example/peckerh5/index.html", i.getStringExtra("web_url"));

        // the banner page shown (notice 112, then 111)
        ConvenientBanner banner = (ConvenientBanner) root.findViewById(R.id.convenientBanner);
        // The notice expected is read from the banner's current item before the click: item 0 maps
        // to 112, and otherwise to 111.
        int shown = banner.getCurrentItem() == 0 ? 112 : 111;
        // The ViewPager is the first child of the banner's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        for (int c = 0; c < pager.getChildCount(); c++) {
            View page = pager.getChildAt(c);
            // ViewPager's children are not in page order, so each page's position is read from its
            // layout params by reflection to click the one showing.
            if ((int) ReflectionHelpers.getField(page.getLayoutParams(), "position") == pager.getCurrentItem()) {
                page.performClick();
            }
        }
        i = next();
        assertOpens(AnnounceDetailActivity.class, i);
        assertEquals(shown, i.getIntExtra("ORDER_ID", -1));
    }
}
