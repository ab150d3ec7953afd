/*
 * Tests the full-screen photo viewer, which pages through a list of photo URLs or file paths in a
 * ViewPager and shows a one-based "current/total" counter. The first test reaches it by tapping a
 * photo in a topic's grid on SuperviseDetailActivity and opens it with the Intent that screen
 * starts. The second builds the Intent itself through show, with the extras "extra_pic_list" and
 * "extra_position", for local JPEG files, a position past the end, a tap on the picture and a null
 * list.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The full-screen viewer of a topic's photos: opens on the tapped one, counts pages, a tap closes it. */
public class ShowPicActivityTest extends AppTestBase {
    /**
     * Holds the JPEG files the second test writes; the rule deletes the folder after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();


    private static String counter(ShowPicActivity a) {
        return ((TextView) a.findViewById(R.id.pageNum)).getText().toString();
    }

    /**
     * pics may be null, which the last case uses to check that the viewer rejects a missing list.
     */
    private static ShowPicActivity show(ArrayList<String> pics, int position) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowPicActivity.class)
                .putExtra("extra_pic_list", pics).putExtra("extra_position", position);
        return Robolectric.buildActivity(ShowPicActivity.class, i).setup().get();
    }

    @Test public void topicPhotoOpensViewerOnItAndPagesAreCounted() throws Exception {
        JsonArray photos = new JsonArray();
        // Three photo URLs under the "campus.api" system property are set on the third voice,
        // topic 50, before its detail screen loads.
        for (int i = 1; i <= 3; i++) photos.add(System.getProperty("campus.api") + "/files/voice-50-" + i + ".jpg");
        backend.db().getAsJsonArray("voices").get(2).getAsJsonObject().add("img_list", photos); // voice 50
        SuperviseDetailActivity detail = Robolectric.buildActivity(SuperviseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuperviseDetailActivity.class).putExtra("topicId", 50)).setup().get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_list);
        waitFor("topic photos", () -> ((RecyclerView) row(list, 0).findViewById(R.id.rv_photos)).getAdapter() != null);
        RecyclerView grid = (RecyclerView) row(list, 0).findViewById(R.id.rv_photos);
        // Tapping the photo at index 1 opens the viewer on it, so the one-based counter reads
        // "2/3"; moving the pager to item 2 reads "3/3".
        row(grid, 1).findViewById(R.id.siv_img).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowPicActivity.class.getName(), viewer.getComponent().getClassName());

        ShowPicActivity a = Robolectric.buildActivity(ShowPicActivity.class, viewer).setup().get();
        assertEquals("2/3", counter(a));
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals("3/3", counter(a));
    }

    @Test public void localPhotosPastTheEndShowTheLastATapClosesAndNoListCloses() throws Exception {
        ArrayList<String> files = new ArrayList<>();
        files.add(DeviceMediaStore.jpeg(tmp.newFile("a.jpg"), 800, 600).getAbsolutePath());
        files.add(DeviceMediaStore.jpeg(tmp.newFile("b.jpg"), 600, 800).getAbsolutePath());
        // Position 5 is past the end of a two-photo list, and the viewer falls back to the last
        // photo, "2/2".
        ShowPicActivity a = show(files, 5);
        assertEquals("2/2", counter(a));
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // The tap is sent only once the image has decoded, so the test taps a laid-out picture.
        waitFor("picture shown", () -> ((ImageView) pager.getChildAt(0).findViewById(R.id.picShow)).getDrawable() != null);
        tap(pager.getChildAt(0).findViewById(R.id.picShow));
        assertTrue(a.isFinishing());

        // A null list makes the viewer show "参数错误，请重试" and finish right away.
        ShowPicActivity none = show(null, 0);
        assertEquals("参数错误，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    /**
     * Sends a DOWN and an UP 50 ms apart at (10, 10), then advances the main looper by 500 ms so
     * tap handling posted with a delay runs before the caller checks isFinishing.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
