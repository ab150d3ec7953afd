/*
 * Supports a screen that creates a supervision submission. It fetches a configuration, turns it
 * into a three-level picker tree, shows a multiple-choice picker fragment, compresses the chosen
 * pictures, and uploads the form fields together with the picture files. Results flow back through
 * three callback interfaces: SuperviseCreateCallback for the configuration, DialogCallback for
 * picker events and CompressPicCallback for compression. compressPics stores the activity, picture
 * paths and compression callback in fields that showConfirmDialog reuses, so the dialog needs an
 * earlier compressPics call. The picker callback is stored by showChoiceDialog and read by the
 * fragment listener methods.
 */
package com.zalnemex.stu.module.supervise.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.SubListbean;
import com.zalnemex.stu.bean.supervise.AreaBean;
import com.zalnemex.stu.bean.supervise.ChildProjectBean;
import com.zalnemex.stu.bean.supervise.ConfigBean;
import com.zalnemex.stu.bean.supervise.ProjectBean;
import com.zalnemex.stu.module.supervise.callback.CompressPicCallback;
import com.zalnemex.stu.module.supervise.callback.DialogCallback;
import com.zalnemex.stu.module.supervise.callback.SuperviseCreateCallback;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.dialog.MultipleChoiceDialogFragment;
import com.zalnemex.stu.utils.ImgCompressUtils;
import com.zalnemex.stu.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperviseCreateManager implements MultipleChoiceDialogFragment.OnItemClickListener {
    private FragmentTransaction transaction;
    private MultipleChoiceDialogFragment dialogFragment;
    /**
     * Set by showChoiceDialog; while it is null, picker events are ignored.
     */
    private DialogCallback dialogCallback;
    /**
     * Paths from the latest compressPics call, kept so the confirm dialog can run compression
     * again on the same pictures.
     */
    private ArrayList<String> picPaths;
    private CompressPicCallback compressCallback;
    /**
     * Set by compressPics; showConfirmDialog builds its dialog on this activity.
     */
    private BaseFragmentActivity activity;

    public static SuperviseCreateManager newInstance() {
        return new SuperviseCreateManager();
    }

    /**
     * Posts with an empty parameter map and hands the parsed ConfigBean to the callback; on both
     * the failure and success paths onCreateStart is called before the result or error method.
     */
    public void loadConfig(Context context, final SuperviseCreateCallback callback) {
        HttpHelper.post(context, "http://api.campus.example/corbie/sparrow/uapp/voice/get_conf", new HashMap<String, String>(), new HttpJsonCallback<ConfigBean>(new TypeToken<HttpResult<ConfigBean>>() {
        }) {
            @Override
            public void onFailure(String msg, int code) {
                LogUtils.logDebug("onFailed=" + msg + "" + code);
                callback.onCreateStart();
                callback.onConfigError(msg);
            }

            @Override
            public void onSuccess(ConfigBean result, int count) {
                callback.onCreateStart();
                LogUtils.logDebug("onSuccess=" + result + "" + count);
                // A null body goes to onConfigError, so onConfigLoaded only ever receives a
                // non-null ConfigBean.
                if (result != null) {
                    callback.onConfigLoaded(result);
                } else {
                    callback.onConfigError("");
                }

            }
        });
    }

    /**
     * True only when the external storage state equals MEDIA_MOUNTED; a read-only mount or removed
     * media gives false.
     */
    public boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Makes both frames visible, then adds a new MultipleChoiceDialogFragment that is configured
     * through its arguments bundle with the region tree, the preselected ids and title settings,
     * and that reports back to this manager.
     */
    public void showChoiceDialog(FrameLayout fl_address_contener, FrameLayout fl_second_list_contener, FragmentManager fragmentManager, List<SubListbean> regionList, int campus_id, int area_id, int place_id, DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        fl_address_contener.setVisibility(View.VISIBLE);
        fl_second_list_contener.setVisibility(View.VISIBLE);
        transaction = fragmentManager.beginTransaction();
        dialogFragment = new MultipleChoiceDialogFragment();

        Bundle bundle = new Bundle();
        // The cast needs regionList to be an ArrayList at runtime or it throws ClassCastException;
        // the list built by toSubList satisfies this.
        bundle.putParcelableArrayList("all_data", (ArrayList<? extends Parcelable>) regionList);
        // The campus, area and place ids go under the fragment's select_campus, select_canteen and
        // select_team keys respectively.
        bundle.putInt("select_campus", campus_id);
        bundle.putInt("select_canteen", area_id);
        bundle.putInt("select_team", place_id);
        bundle.putInt("set_icon", R.mipmap.icon_close);
        bundle.putInt("set_title_state", 0);
        bundle.putString("set_title", "");
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("");
        arrayList.add("");
        arrayList.add("");
        bundle.putStringArrayList("set_init_title", arrayList);
        bundle.putInt("set_title_state", 0);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnItemClickListener(this);
        // The fragment is placed by the layout id R.id.fl_address_contener rather than by the
        // passed frame object, so the host layout must contain that id; the frame parameters only
        // get their visibility changed.
        transaction.add(R.id.fl_address_contener, dialogFragment);
        transaction.commit();
    }

    @Override
    public void onItemSelected(int campusId, int areaId, int teamId) {
        if (dialogCallback != null) {
            dialogCallback.onPickerSelected(campusId, areaId, teamId);
        }
    }

    @Override
    public void onFinished() {
        if (dialogCallback != null) {
            dialogCallback.onPickerCancel();
        }
    }

    @Override
    public void onClose() {
        if (dialogCallback != null) {
            dialogCallback.onPickerConfirm();
        }
    }

    // Converts the rule -> item -> sub item config into the nested list used by the picker
    public List<SubListbean> toSubList(ConfigBean bean) {
        // Example: one rule with two items, the first with three sub items, gives a one-element
        // list whose entry holds two item entries, the first of which holds three leaf entries.
        // Only id and name are copied at each level, leaves never get a sub list set, and a null
        // list from any getter would make its for-each loop throw NullPointerException.
        List<SubListbean> regionList = new ArrayList<>();
        for (AreaBean areaBean : bean.getRuleList()) {
            SubListbean subListbean = new SubListbean();
            subListbean.setId(areaBean.getId());
            subListbean.setName(areaBean.getName());
            List<SubListbean> itemList = new ArrayList<>();
            for (ProjectBean itemBean : areaBean.getItemList()) {
                SubListbean itemSub = new SubListbean();
                itemSub.setId(itemBean.getId());
                itemSub.setName(itemBean.getName());
                List<SubListbean> tagList = new ArrayList<>();
                for (ChildProjectBean tagBean : itemBean.getSubList()) {
                    SubListbean tagSub = new SubListbean();
                    tagSub.setId(tagBean.getId());
                    tagSub.setName(tagBean.getName());
                    tagList.add(tagSub);
                }
                itemSub.setSub_list(tagList);
                itemList.add(itemSub);
            }
            subListbean.setSub_list(itemList);
            regionList.add(subListbean);
        }
        return regionList;
    }

    public void compressPics(final BaseFragmentActivity activity, boolean hasCompressed, ArrayList<String> selectedPicList, Map<String, File> compressRMap, final CompressPicCallback callback) {
        // Activity, paths and callback are stored before compressing so showConfirmDialog can
        // retry later with the same inputs.
        this.activity = activity;
        this.picPaths = selectedPicList;
        this.compressCallback = callback;
        ImgCompressUtils.getInstance().compress(activity, 300, selectedPicList, new ImgCompressUtils.CompressFinishCallBack<List<File>>() {
            @Override
            public void onProgress(String msg) {
                LogUtils.logInfo(msg);
                activity.showMsg(msg);
            }

            @Override
            public void onFinish(List<File> filesLists) {
                // Keyed by each file's absolute path, so two results with the same path keep only
                // the later file; when filesLists is null the empty map is still delivered to
                // onCompressed.
                Map<String, File> files = new HashMap<>();
                if (filesLists != null && filesLists.size() >= 0) {
                    LogUtils.logInfo("图片压缩完成");
                    activity.showMsg("图片压缩完成");
                    for (File file : filesLists) {
                        // Logs the size in thousands of bytes using integer division, e.g. 250600
                        // bytes logs 250.
                        LogUtils.logInfo("" + file.length() / 1000 + "");
                        files.put(file.getAbsolutePath(), file);
                    }
                    activity.showMsg("图片开始上传");
                }
                // The callback fires after the compression-finished and upload-starting notices
                // have been shown.
                callback.onCompressed(files);
            }

            @Override
            public void onError(String msg) {
                // Errors are logged, shown on the activity, then forwarded to onCompressError.
                LogUtils.logError(msg);
                activity.showMsg(msg);
                callback.onCompressError(msg);
            }
        });
    }

    /**
     * Sends the form as string fields with picMaps attached under the img_list field name, and
     * passes numId and the callback through to HttpHelper.uploadFiles unchanged.
     */
    public void submitVoice(Context context, int ruleId, String title, int itemId, String desc, int tagId, Map<String, File> picMaps, int numId, HttpJsonCallback callback) {
        Map<String, String> maps = new HashMap<>();
        // Ids become decimal strings, e.g. ruleId 12 becomes "12"; String.valueOf turns a null
        // title into the text "null", while a null desc is stored as null.
        maps.put("rule_id", String.valueOf(ruleId));
        maps.put("item_id", String.valueOf(itemId));
        maps.put("title", String.valueOf(title));
        maps.put("desc", desc);
        maps.put("tag_id", String.valueOf(tagId));
        HttpHelper.uploadFiles(context, "http://api.campus.example/corbie/sparrow/uapp/voice/add", maps, "img_list", picMaps, numId, callback);
    }

    /**
     * Builds a confirm and cancel dialog on the activity stored by compressPics; confirm
     * compresses again with the stored paths and callback, and the cancel listener does nothing.
     */
    public void showConfirmDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle(R.string.title_dialog);
        builder.setMessage(R.string.context_dialog);
        builder.setPositiveButton(R.string.confirm);
        builder.setNegativeButton(R.string.cancel);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (compressCallback != null) {
                    // Passes hasCompressed as false and no existing map, so every stored path is
                    // compressed again.
                    compressPics(activity, false, picPaths, null, compressCallback);
                }
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }
}
