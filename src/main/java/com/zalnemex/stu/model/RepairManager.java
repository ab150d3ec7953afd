/*
 * Talks to the repair backend. queryRepairItems posts an address id and hands the parsed list of
 * repair items to an IRepairModify callback. submitRepair first compresses the chosen images, then
 * calls uploadRepair to post the form fields together with the compressed files. Upload results
 * are delivered to the callback on the UI thread, and the compressed files are deleted after
 * either success or failure. Callers share one instance obtained through getInstance.
 */
package com.zalnemex.stu.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.RepairTermBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.presenter.callback.IRepairModify;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.ImgCompressUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.MyRequestPara;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报修加载，提交管理器
 */

public class RepairManager {
    /**
     * Cleared whenever an upload finishes, whether it succeeded or failed.
     */
    private Map<String, File> pendingImages = new HashMap<>();

    /**
     * Holder-class idiom: the instance is created the first time InstanceHolder is touched, and
     * class initialisation guarantees this happens only once.
     */
    public static RepairManager getInstance() {
        return InstanceHolder.instance;
    }

    public void queryRepairItems(Context context, int addr_id, final IRepairModify callback) {
        // Handed to HttpJsonCallback to describe the expected response: an HttpResult wrapping a
        // list of repair items.
        TypeToken<HttpResult<List<RepairTermBean.ItemListBean>>> jsonType = new TypeToken<HttpResult<List<RepairTermBean.ItemListBean>>>() {
        };
        HttpJsonCallback<List<RepairTermBean.ItemListBean>> httpCallBack = new HttpJsonCallback<List<RepairTermBean.ItemListBean>>(jsonType) {

            @Override
            public void onFailure(String msg, int id) {
                // A null callback is allowed; the response is then simply dropped.
                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onSuccess(List<RepairTermBean.ItemListBean> content, int id) {
                if (callback != null) {
                    callback.onItemsLoaded(content);
                }
            }
        };

        final String downloadUrl = "https://api.campus.example/corbie/cuckoo/uapp/order/item/query";
        // Only addr_id is sent, with the int converted to text for the string form map.
        final Map<String, String> reqParams = MyRequestPara.create()
                .with("addr_id", String.valueOf(addr_id))
                .end();
        HttpHelper.post(context, downloadUrl, reqParams, httpCallBack);
    }

    public void submitRepair(final BaseFragmentActivity activity, String addrId, String itemOneId, String itemTwoId,
                             final String desc, List<String> imagePaths, final int type, final IRepairModify callback) {
        // Compression runs first, and the upload starts only from onFinish. A compression error
        // ends the submission without any upload.
        ImgCompressUtils.getInstance().compress(activity, 300, imagePaths, new ImgCompressUtils.CompressFinishCallBack<List<File>>() {

            @Override
            public void onProgress(String msg) {
                LogUtils.logInfo(msg);
                activity.showMsg(msg);
            }

            @Override
            public void onFinish(List<File> data) {
                Map<String, File> fileMap = null;
                // With no images, fileMap stays null and the repair is still uploaded, just
                // without files.
                if (data != null && data.size() > 0) {
                    LogUtils.logInfo("压缩完图片集合为:");
                    activity.showMsg("图片压缩完成");
                    fileMap = new HashMap<>();
                    for (File f : data) {
                        LogUtils.logInfo("图片大小:" + f.length() / 1000 + "K");
                        // Files are keyed by absolute path, so two results with the same path
                        // collapse into one entry.
                        fileMap.put(f.getAbsolutePath(), f);
                    }
                    activity.showMsg("图片开始上传");
                    LogUtils.logDebug("图片开始上传");
                }

                uploadRepair(activity, addrId, itemOneId, itemTwoId, desc, fileMap, type, callback);
            }

            @Override
            public void onError(String msg) {
                LogUtils.logInfo(msg);
                if (callback != null) {
                    // A compression failure is reported to the callback as a network error.
                    callback.onNetworkError(msg);
                }
            }
        });
    }

    private void uploadRepair(final BaseFragmentActivity activity, String addrId, String itemOneId, String itemTwoId,
                              final String desc, Map<String, File> fileMap, int type, final IRepairModify callback) {
        final Map<String, File> files = fileMap;
        final String url = "https://api.campus.example/corbie/cuckoo/uapp/repair/order/add";
        final Map<String, String> params = new HashMap<>();
        params.put("addr_id", addrId);
        params.put("item_one_id", itemOneId);
        // item_two_id is sent only when it is non-empty. The other fields go in exactly as given,
        // including null values, which HashMap accepts.
        if (!TextUtils.isEmpty(itemTwoId)) {
            params.put("item_two_id", itemTwoId);
        }
        params.put("desc", desc);

        // A raw HttpJsonCallback set up for an HttpResult of String; onSuccess casts the content
        // back to String before handing it on.
        final HttpJsonCallback httpFormCallback = new HttpJsonCallback(
                new TypeToken<HttpResult<String>>() {
                }) {
            @Override
            public void onSuccess(Object content, int id) {
                handleSuccess((String) content, id);
            }

            @Override
            public void onFailure(final String msg, final int id) {
                // Runs on failure before the callback is scheduled. The files are deleted right
                // away rather than after the callback has run.
                RepairManager.this.pendingImages.clear();
                if (callback != null) {
                    // Posts the error to the UI thread so callback code can update views.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            callback.onNetworkError(msg);
                        }
                    });
                }
                // Runs whether or not a callback exists.
                ImgCompressUtils.getInstance().deleteFiles(files);
            }

            public void handleSuccess(final String content, final int id) {
                RepairManager.this.pendingImages.clear();

                if (callback != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            callback.onSuccess(content);
                            // Deleting only after onSuccess keeps the files on disk while the
                            // callback runs.
                            ImgCompressUtils.getInstance().deleteFiles((Map)files);
                        }
                    });
                } else {
                    ImgCompressUtils.getInstance().deleteFiles((Map)files);
                }
            }
        };

        // Images are sent under the img_list field name, and type is passed straight through to
        // HttpHelper.
        HttpHelper.uploadFiles(activity, url, params, "img_list", fileMap, type, httpFormCallback);
    }

    private static final class InstanceHolder {
        private static final RepairManager instance = new RepairManager();
    }
}
