/*
 * Tests the repair form, its address manager and the address editor, always logged in as the first
 * seeded user. pick taps rows in the multi-level choice dialog. answer opens the screen started
 * for a result, acts on it and hands its result back, since Robolectric does not do this itself.
 * Checks read the backend's db records directly, so they see exactly what the app sent.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.Screens.row;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.click;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.text;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.type;
import static com.zalnemex.stu.ui.activities.RepairUnFinishActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.utils.SP;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.dialog.MultipleChoiceDialogFragment;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.fragment.ChoiceBaseFragment;
import com.zalnemex.stu.utils.camera.CustomCameraActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Submitting a repair: address from the repair address list, project picker, photo, upload. */
public class RepairActivityTest extends AppTestBase {
    /**
     * A fresh folder for each test, which holds the JPEG given back as the camera's photo.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void logIn() throws Exception {
        LoginActivityTest.loginAs("13800000001", "123456");
        SP.put(RuntimeEnvironment.getApplication(), "Passport", SP.UserXml.CAMPUS_NAME.key, "滨江校区"); // kept by the splash
    }

    /** Taps row "index" of the picker's level "level". */
    static void pick(android.support.v4.app.FragmentActivity a, int level, int index) {
        // Looks only inside MultipleChoiceDialogFragment instances. A page is matched when its
        // select_data_tag argument equals level.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MultipleChoiceDialogFragment)) continue;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof ChoiceBaseFragment && page.getArguments().getInt("select_data_tag", 0) == level) {
                    ListView lv = (ListView) page.getView().findViewById(R.id.listview);
                    // getView with no convertView builds a row for index, and its ll_item is
                    // tapped. The looper is then idled so the next level is shown before the next
                    // pick.
                    lv.getAdapter().getView(index, null, lv).findViewById(R.id.ll_item).performClick();
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reached when no shown picker has a page for that level.
        throw new AssertionError("no picker level " + level);
    }

    /** Opens the screen a started-for-result intent names, lets "act" work on it, hands its result back. */
    static <T extends Activity> T answer(Activity from, Class<T> type, ActOn<T> act) throws Exception {
        // Checks that the for-result intent names the expected screen before opening it with open.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T to = open(type, started.intent);
        act.on(to);
        shadowOf(from).receiveResult(started.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        return to;
    }

    /**
     * Lets the lambdas given to answer throw checked exceptions, as waitFor and click can.
     */
    interface ActOn<T> {
        void on(T t) throws Exception;
    }

    @Test public void submitsARepairWithAddressProjectAndPhoto() throws Exception {
        RepairActivity a = open(RepairActivity.class, new Intent(RuntimeEnvironment.getApplication(), RepairActivity.class));
        // On an empty form the project is asked for first. Tapping the project without an address
        // then asks for the address, since choosing a project needs one.
        click(a, R.id.btn_repair_submit);
        assertEquals("请选择报修项目", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_reapir_project);
        assertEquals("请选择报修地址", ShadowToast.getTextOfLatestToast());

        click(a, R.id.rl_repair_add);
        // A row tapped in the manager becomes the form's address through the result answer hands
        // back.
        answer(a, RepairAddressManagerActivity.class, m -> {
            RecyclerView list = (RecyclerView) m.findViewById(R.id.address_manager_list);
            waitFor("addresses", () -> list.getAdapter().getItemCount() == 1);
            row(list, 0).performClick();
        });
        assertEquals("林同学  13800000001", text(a, R.id.tv_reapir_add_name));
        assertEquals("滨江校区东区3号楼301室", text(a, R.id.tv_reapir_add));

        click(a, R.id.tv_reapir_project);
        waitFor("project picker", () -> a.findViewById(R.id.listview) != null);
        // The first level's row 0 and then the second level's row 1 give the two-part project
        // label.
        pick(a, 0, 0);
        pick(a, 1, 1);
        assertEquals("网络-无线网络", text(a, R.id.tv_reapir_project));

        RecyclerView photos = (RecyclerView) a.findViewById(R.id.rv_add_picture);
        // The photo tap opens the camera only with external storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's SD card
        row(photos, 0).findViewById(R.id.iv_pic).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CustomCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        ArrayList<String> shot = new ArrayList<>();
        // The camera result carries the path of a 1600 by 1200 JPEG written into the temp folder.
        shot.add(DeviceMediaStore.jpeg(tmp.newFile("port.jpg"), 1600, 1200).getAbsolutePath());
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_photo", shot));
        // Row 0 was tapped before any photo was added, so after one photo the list holds two
        // items.
        assertEquals(2, photos.getAdapter().getItemCount());

        type(a, R.id.et_repair_discribe, "宿舍无线信号时断时续");
        a.onBackPressed(); // with input: asks before dropping it
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The negative button keeps the form and its input.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_btn).performClick();
        assertFalse(a.isFinishing());

        // The order count is taken before the ended-session submit, to show that the refused
        // attempt adds nothing.
        int orders = backend.db().getAsJsonArray("repair_orders").size();
        backend.endSessions();
        click(a, R.id.btn_repair_submit);
        waitFor("refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(orders, backend.db().getAsJsonArray("repair_orders").size());
        LoginActivityTest.loginAs("13800000001", "123456");
        click(a, R.id.btn_repair_submit); // the form can be sent again
        waitFor("submitted", () -> a.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(orders + 1, backend.db().getAsJsonArray("repair_orders").size());
        // The checks read index 0 as the order just added.
        JsonObject order = backend.db().getAsJsonArray("repair_orders").get(0).getAsJsonObject();
        assertEquals(1, order.get("uid").getAsInt());
        assertEquals("无线网络", order.get("item_two_name").getAsString());
        assertEquals("宿舍无线信号时断时续", order.get("desc").getAsString());
        assertEquals("3号楼", order.getAsJsonObject("addr_info").get("area_two_name").getAsString());
        assertEquals(1, order.getAsJsonArray("img_list").size());
    }

    @Test public void descriptionStopsAt200Characters() throws Exception {
        RepairActivity a = open(RepairActivity.class, new Intent(RuntimeEnvironment.getApplication(), RepairActivity.class));
        EditText text = (EditText) a.findViewById(R.id.et_repair_discribe);
        // Fills the field with 200 copies of one character, by replacing each '\0' of a 200-char
        // array.
        text.setText(new String(new char[200]).replace('\0', '修'));
        text.setSelection(200);
        // The 201st character is rejected: length and cursor stay at 200, and a toast says no more
        // can be typed.
        text.getText().insert(200, "多"); // a 201st character
        assertEquals(200, text.length());
        assertEquals(200, text.getSelectionStart());
        assertEquals(a.getString(R.string.cannot_input), ShadowToast.getTextOfLatestToast());
        // A two-character insert at the end is rejected whole, not cut down to fit.
        text.getText().insert(200, "粘贴"); // pasted at the end
        assertEquals(200, text.length());
    }

    /**
     * Reads the backend's record each time it is called, so waits see updates made after the
     * screen loaded.
     */
    private static JsonObject address(int index) {
        return backend.db().getAsJsonArray("repair_addresses").get(index).getAsJsonObject();
    }

    @Test public void addsEditsAndDeletesRepairAddresses() throws Exception {
        // The address_id extra of 1 marks which address is checked. It comes back in the result
        // when the manager is left with back.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RepairAddressManagerActivity.class).putExtra("address_id", 1);
        RepairAddressManagerActivity m = open(RepairAddressManagerActivity.class, start);
        RecyclerView list = (RecyclerView) m.findViewById(R.id.address_manager_list);
        waitFor("addresses", () -> list.getAdapter().getItemCount() == 1);

        // The submit button of the manager opens the editor for a new address.
        click(m, R.id.address_manager_submit);
        answer(m, AddressEditorActivity.class, e -> {
            assertEquals("滨江校区", text(e, R.id.tv_school_name));
            e.findViewById(R.id.tv_send).performClick();
            assertEquals("请选择报修区域", ShadowToast.getTextOfLatestToast());
            waitFor("area picker", () -> e.findViewById(R.id.listview) != null);
            // The area has three levels. The third pick, row 1, completes the area label.
            pick(e, 0, 0);
            pick(e, 1, 0);
            pick(e, 2, 1);
            assertEquals("生活区东区1号楼", text(e, R.id.tv_school_address));
            type(e, R.id.et_address_detailed, "502室");
            type(e, R.id.et_contact_name, "林同学");
            // A ten-digit phone is refused with a toast, and the editor stays open.
            type(e, R.id.et_contact_phone, "1380000000");
            e.findViewById(R.id.tv_send).performClick();
            assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
            type(e, R.id.et_contact_phone, "13800000001");
            e.findViewById(R.id.tv_send).performClick();
            waitFor("saved", e::isFinishing);
        });
        waitFor("list reloaded", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("1号楼", address(1).get("area_two_name").getAsString());
        // The saved record carries both the name and the id of the chosen second level.
        assertEquals(112, address(1).get("area_two_id").getAsInt());

        row(list, 1).findViewById(R.id.edit_layout).performClick();
        answer(m, AddressEditorActivity.class, e -> {
            assertEquals("502室", text(e, R.id.et_address_detailed));
            type(e, R.id.et_address_detailed, "503室");
            e.findViewById(R.id.tv_send).performClick();
            waitFor("updated", e::isFinishing);
        });
        waitFor("edit saved", () -> "503室".equals(address(1).get("desc").getAsString()));

        row(list, 1).findViewById(R.id.edit_layout).performClick();
        answer(m, AddressEditorActivity.class, e -> {
            click(e, R.id.delete_address_btn);
            RepairUnFinishActivityTest.confirm();
            waitFor("deleted", e::isFinishing);
        });
        waitFor("list reloaded", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, backend.db().getAsJsonArray("repair_addresses").size());

        m.onBackPressed(); // the checked address goes back to the repair form
        // Back gives RESULT_CANCELED, yet the result intent still carries the checked address id.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(m).getResultCode());
        assertEquals(1, shadowOf(m).getResultIntent().getIntExtra("id", 0));
    }
}
