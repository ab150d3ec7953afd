/*
 * Tests cover the create form's checks and its upload. Submit checks project, then title, then
 * description, showing one toast per missing part in that order. The project comes from an in-page
 * picker. Title and tag come back as the result of SuperviseAddTitleActivity, and photos as the
 * result of CustomCameraActivity. A successful upload finishes the form with RESULT_OK, and the
 * new record is read at index 0 of "voices". The last test stops the backend and starts a new one,
 * writing its address to the "campus.api" system property for the tests that follow.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.Screens.row;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.click;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.ui.fragments.MySuperviseFragment;
import com.zalnemex.stu.utils.camera.CustomCameraActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Creating a supervise report: project picker, title and tag, description, photos, upload. */
public class SuperviseCreateActivityTest extends AppTestBase {
    /**
     * Holds the generated JPEG and is deleted after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test public void reportWithProjectTitleTagAndPhotoIsUploaded() throws Exception {
        LoginActivityTest.loginAs("13800000001", "123456");
        // The controller is kept so the tabs can be paused, stopped and later restarted around the
        // form.
        ActivityController<SuperviseActivity> tabsShown = Robolectric.buildActivity(SuperviseActivity.class).setup();
        SuperviseActivity tabs = tabsShown.get();
        click(tabs, R.id.btn_create);
        ShadowActivity.IntentForResult open = shadowOf(tabs).getNextStartedActivityForResult();
        // Request code 1 is what the tabs use for the create screen. The same intent is passed
        // back to them after the upload.
        assertEquals(1, open.requestCode);
        // The tabs are paused and stopped while the form covers them, so the later restart replays
        // the return to the tabs.
        tabsShown.pause().stop();
        SuperviseCreateActivity a = Robolectric.buildActivity(SuperviseCreateActivity.class, open.intent).setup().get();
        // The project config must have arrived before the picker can list anything.
        waitForReplies(); // the project config

        // On an empty form the project is the first thing checked.
        click(a, R.id.btn_submit);
        assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_add_project);
        waitFor("picker", () -> a.findViewById(R.id.listview) != null);
        RepairActivityTest.pick(a, 0, 1);
        RepairActivityTest.pick(a, 1, 0);
        RepairActivityTest.pick(a, 2, 0);
        // After three picks the field shows the three chosen names joined by hyphens.
        assertEquals("图书馆-设施-空调", text(a, R.id.tv_add_project));

        click(a, R.id.btn_submit);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_add_title);
        ShadowActivity.IntentForResult toTitle = shadowOf(a).getNextStartedActivityForResult();
        SuperviseAddTitleActivity t = Robolectric.buildActivity(SuperviseAddTitleActivity.class, toTitle.intent).setup().get();
        type(t, R.id.et_title, "三楼空调不制冷");
        android.view.ViewGroup tags = (android.view.ViewGroup) t.findViewById(R.id.fl_tag);
        tags.getChildAt(0).performClick(); // 建议, then 投诉: only 投诉 shows checked
        tags.getChildAt(1).performClick();
        // The tags act as a single choice: tapping the second one unchecks the first.
        assertFalse(((android.widget.Checkable) tags.getChildAt(0)).isChecked());
        click(t, R.id.tv_send);
        // A title the screen accepts finishes it at once. A refused one leaves it open with a
        // toast.
        assertTrue(t.isFinishing());
        shadowOf(a).receiveResult(toTitle.intent, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertEquals("三楼空调不制冷", text(a, R.id.tv_add_title));

        click(a, R.id.btn_submit);
        assertEquals("请填写描述内容", ShadowToast.getTextOfLatestToast());
        // The tap on the add-photo cell is made with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecyclerView photos = (RecyclerView) a.findViewById(R.id.rv_photos);
        // With no photos yet, row 0 is the add cell.
        row(photos, 0).findViewById(R.id.iv_pic).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CustomCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera is allowed 9 photos while none has been chosen.
        assertEquals(9, camera.intent.getIntExtra("MAX_COUNT", 0));
        ArrayList<String> shot = new ArrayList<>();
        // A real 1600 by 1200 JPEG is written to the temporary folder so the upload has a file to
        // send.
        shot.add(DeviceMediaStore.jpeg(tmp.newFile("aircon.jpg"), 1600, 1200).getAbsolutePath());
        // The intent mimics the camera's answer: the path list under "select_photo" plus the
        // "is_camera" flag.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_photo", shot).putExtra("is_camera", true));
        assertEquals(2, photos.getAdapter().getItemCount()); // the photo and the add cell

        type(a, R.id.et_desc, "三楼阅览室空调开了也不凉快");
        click(a, R.id.btn_submit);
        waitFor("upload", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The uploaded topic is read from index 0, where the backend places the new record.
        JsonObject voice = backend.db().getAsJsonArray("voices").get(0).getAsJsonObject();
        assertEquals(1, voice.get("uid").getAsInt());
        assertEquals("三楼空调不制冷", voice.get("title").getAsString());
        assertEquals("三楼阅览室空调开了也不凉快", voice.get("desc").getAsString());
        assertEquals("投诉", voice.get("tag_name").getAsString());
        assertEquals("图书馆-设施-空调", voice.get("item_desc").getAsString());
        assertEquals(1, voice.getAsJsonArray("img_list").size());

        // Handing RESULT_OK back to the tabs and then restarting them replays the user's return.
        // The own list reloads with the new topic as its only row.
        shadowOf(tabs).receiveResult(open.intent, shadowOf(a).getResultCode(), null);
        tabsShown.restart().start().resume(); // back on the tabs, the own topics are listed afresh
        RecyclerView mine = (RecyclerView) Screens.fragmentView(tabs, MySuperviseFragment.class).findViewById(R.id.rv_list);
        waitFor("new topic listed", () -> Screens.rows(mine) == 1);
        assertTrue(Screens.texts(row(mine, 0)).get(0).endsWith("三楼空调不制冷"));
    }

    /** The title screen's result for what is typed and the tags tapped, or the toast it refuses with. */
    private static Object title(SuperviseCreateActivity a, String title, int... tags) throws Exception {
        click(a, R.id.tv_add_title);
        ShadowActivity.IntentForResult toTitle = shadowOf(a).getNextStartedActivityForResult();
        SuperviseAddTitleActivity t = Robolectric.buildActivity(SuperviseAddTitleActivity.class, toTitle.intent).setup().get();
        // With a null title nothing is typed, so the screen keeps what it was reopened with.
        if (title != null) type(t, R.id.et_title, title);
        for (int tag : tags) ((android.view.ViewGroup) t.findViewById(R.id.fl_tag)).getChildAt(tag).performClick();
        click(t, R.id.tv_send);
        // A screen that stays open has refused, and its latest toast is the answer. Otherwise its
        // result is delivered to the form and also returned.
        if (!t.isFinishing()) return ShadowToast.getTextOfLatestToast();
        shadowOf(a).receiveResult(toTitle.intent, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        return shadowOf(t).getResultIntent();
    }

    /**
     * Walks the picker, then the title rules, then a refused upload after the session ends. The
     * form keeps its input, so a second submit after logging in goes through.
     */
    @Test public void titleRulesAndLoggedOutUploadKeepTheForm() throws Exception {
        LoginActivityTest.loginAs("13800000001", "123456");
        SuperviseCreateActivity a = start(SuperviseCreateActivity.class);
        waitForReplies(); // the project config
        click(a, R.id.tv_add_project);
        waitFor("picker", () -> a.findViewById(R.id.listview) != null);
        RepairActivityTest.pick(a, 0, 0);
        RepairActivityTest.pick(a, 1, 0);
        RepairActivityTest.pick(a, 2, 1);
        assertEquals("二食堂-餐饮-卫生", text(a, R.id.tv_add_project));
        // Once the third level is chosen, the picker's container is hidden.
        assertFalse(a.findViewById(R.id.fl_address_contener).isShown());
        click(a, R.id.tv_add_project); // reopens at the chosen sub-project
        waitFor("picker", () -> a.findViewById(R.id.fl_address_contener).isShown());
        // Only the third level is picked again, because the picker reopens at the earlier choices.
        RepairActivityTest.pick(a, 2, 0);
        assertEquals("二食堂-餐饮-价格", text(a, R.id.tv_add_project));

        // Spaces only count as no title.
        assertEquals("请输入标题", title(a, "    "));
        // Four characters are one short of the five-character minimum.
        assertEquals("标题不能少于5个字", title(a, "饭菜太差"));
        assertEquals("请选择一个类型", title(a, "饭菜里有头发", 0, 0)); // a second tap clears the tag
        Intent chosen = (Intent) title(a, "饭菜里有头发", 3);
        // Tag index 3 is sent as type 4, one more than its position.
        assertEquals(4, chosen.getIntExtra("KEY_SUPERVISE_TYPE", -1));
        assertEquals(3, ((Intent) title(a, null)).getIntExtra("select_position", -1)); // reopened with title and tag kept

        type(a, R.id.et_desc, "今天午饭里吃出头发");
        // The count taken before the refused upload proves that no record was added.
        int voices = backend.db().getAsJsonArray("voices").size();
        backend.endSessions();
        click(a, R.id.btn_submit);
        waitFor("refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(voices, backend.db().getAsJsonArray("voices").size());
        // The progress bar is hidden again after the refusal, so the form can be used.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.pb_loading).getVisibility());

        LoginActivityTest.loginAs("13800000001", "123456");
        click(a, R.id.btn_submit); // the form can be sent again
        waitFor("upload", a::isFinishing);
        assertEquals("饭菜里有头发", backend.db().getAsJsonArray("voices").get(0).getAsJsonObject().get("title").getAsString());
        // No photo was added in this test, so the image list is empty.
        assertEquals(0, backend.db().getAsJsonArray("voices").get(0).getAsJsonObject().getAsJsonArray("img_list").size());
    }

    @Test public void unreachableConfigEndsTheSpinnerWithAMessage() throws Exception {
        // The server is stopped before the form is built, so the config request made on setup
        // cannot reach it.
        backend.stop();
        // finally restarts the backend even when an assertion fails, so later tests still have a
        // server.
        try {
            SuperviseCreateActivity a = start(SuperviseCreateActivity.class);
            waitFor("failure", () -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading spinner has ended
            assertTrue(a.findViewById(R.id.btn_submit).isShown());
        } finally {
            System.setProperty("campus.api", backend.start()); // a new server, seeded afresh, for later tests
        }
    }
}
