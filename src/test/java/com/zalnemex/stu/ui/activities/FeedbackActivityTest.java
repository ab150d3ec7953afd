/*
 * Covers the feedback screen reached from the home page. Photos are picked in the photo picker,
 * which reads a DeviceMediaStore installed as the device's media provider. The picker is capped at
 * three, so a fourth click is refused with a toast, and the chosen paths come back as the
 * "select_photo" list through a result handed over by hand. After text validation, the backend's
 * feedback array must hold one entry with three image URLs, each read back and kept within 1280 px
 * a side. A second test checks that the loading dialog still closes when it is hidden after
 * finish.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.ui.activities.LoginActivityTest.click;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.photo.PhotoPickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class FeedbackActivityTest extends AppTestBase {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The grid's cells once it is laid out. */
    private static RecyclerView grid(RecyclerView list) throws Exception {
        // Cells appear only after a layout pass, so the child count is polled before any cell is
        // clicked.
        waitFor("cells", () -> list.getChildCount() > 0);
        return list;
    }

    private static RecyclerView pickerGrid(Activity picker) {
        // The picker's grid has no id of its own; it is the first child of R.id.container.
        return (RecyclerView) ((android.view.ViewGroup) picker.findViewById(R.id.container)).getChildAt(0);
    }

    @Test public void feedbackWithThreePickedPhotosIsCompressedAndSentOnce() throws Exception {
        DeviceMediaStore device = DeviceMediaStore.install();
        for (int i = 1; i <= 3; i++) {
            device.addImage(tmp.newFile("shot" + i + ".jpg"), 800, 600);
        }
        device.addImage(tmp.newFile("big.jpg"), 3000, 2000); // the newest, first in the grid
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.mine_item_feedback);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView pictures = grid((RecyclerView) feedback.findViewById(R.id.image_content));
        // The empty grid has a single cell, the one that opens the picker.
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        assertEquals(3, toPicker.intent.getIntExtra("MAX_COUNT", 0));

        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker.intent).setup().get();
        RecyclerView cells = grid(pickerGrid(picker));
        // Adapter position 0 is the camera cell, so the four photos are children 1 to 4.
        assertEquals(1 + 4, cells.getAdapter().getItemCount()); // camera cell, then the device's photos
        for (int i = 1; i <= 4; i++) {
            // The fourth click goes past MAX_COUNT 3, which brings the toast checked next.
            cells.getChildAt(i).performClick();
        }
        assertEquals(picker.getString(R.string.__picker_over_max_count_tips, 3), ShadowToast.getTextOfLatestToast());
        click(picker, R.id.tv_next_step);
        assertTrue(picker.isFinishing());
        ArrayList<String> chosen = shadowOf(picker).getResultIntent().getStringArrayListExtra("select_photo");
        assertEquals(3, chosen.size());
        // The first chosen path is the 3000x2000 image, the one compression must shrink.
        assertTrue(chosen.get(0).endsWith("big.jpg"));
        // Results do not pass between separately built activities, so the picker's code and intent
        // are given to the feedback screen by hand.
        shadowOf(feedback).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("thumbnails", () -> pictures.getChildCount() == 3);

        // Whitespace alone counts as empty; the next text, padding included, is still under the
        // ten-character minimum.
        type(feedback, R.id.feedback_et, "   ");
        click(feedback, R.id.tv_send);
        assertEquals("文字不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_et, "  太短了  ");
        click(feedback, R.id.tv_send);
        assertEquals("意见反馈不能少于10个字", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_et, "食堂的饭菜希望能再便宜一点");
        // The second tap while the first send is in flight must only bring the please-wait toast;
        // one backend entry proves a single send.
        feedback.findViewById(R.id.tv_send).performClick();
        feedback.findViewById(R.id.tv_send).performClick();
        assertEquals("正在发送，请耐心等待...", ShadowToast.getTextOfLatestToast());
        waitFor("feedback sent", feedback::isFinishing);

        JsonArray sent = backend.db().getAsJsonArray("feedback");
        assertEquals(1, sent.size());
        JsonObject one = sent.get(0).getAsJsonObject();
        assertEquals("食堂的饭菜希望能再便宜一点", one.get("content").getAsString());
        assertEquals(3, one.getAsJsonArray("img_list").size());
        int widest = 0;
        for (int i = 0; i < 3; i++) {
            try (InputStream in = new URL(one.getAsJsonArray("img_list").get(i).getAsString()).openStream()) {
                BufferedImage img = ImageIO.read(in);
                widest = Math.max(widest, img.getWidth());
                assertTrue(img.getHeight() <= 1280);
            }
        }
        // The 800 px shots stay under 1280 and the 3000 px one must come down to 1280 or less; the
        // 750 floor fails if the images are shrunk far below that.
        assertTrue("big photo scaled down to 1280 or less, was " + widest, widest <= 1280 && widest >= 750);
    }

    @Test public void theLoadingDialogClosesOnceTheScreenIsFinishing() throws Exception {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        feedback.showLoading();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        feedback.finish(); // and then a reply hides the loading
        feedback.hideLoading();
        org.junit.Assert.assertFalse(loading.isShowing());
    }
}
