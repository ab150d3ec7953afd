/*
 * Keeps the signed-in user in one process-wide instance and tells observers about changes through
 * java.util.Observable. Login, register, profile update and avatar upload post to the backend
 * through HttpHelper, copy the reply into the cached UserInfo and then call notifyUserChanged.
 * Login and register also save a passport in the "Passport" preferences: the user id, session id,
 * raw login JSON and base address. restoreSession, started by ensureLogin, reads that passport
 * back to rebuild the user on a later launch. Push registration uses a client id cached in the
 * "Push" preferences. logout cancels the push token, clears the user, notifies observers and wipes
 * the stored preferences.
 */
package com.zalnemex.stu.model;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.AnalyticsConfig;
import com.zalnemex.stu.bean.CampusInfoBean;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.LauncherBean;
import com.zalnemex.stu.bean.SecurityCodeBean;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.bean.UserModifyBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.presenter.MyTask;
import com.zalnemex.stu.presenter.callback.IUserForget;
import com.zalnemex.stu.presenter.callback.IUserLogin;
import com.zalnemex.stu.presenter.callback.IUserModify;
import com.zalnemex.stu.presenter.callback.IUserRegister;
import com.zalnemex.stu.presenter.callback.IUserSendCode;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.activities.MainActivity;
import com.zalnemex.stu.utils.AppUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.stu.utils.SP;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import okhttp3.Call;

public final class UserManager extends Observable {

    /**
     * Null means no user is cached; login, register and restoreSession set it, and logout clears
     * it.
     */
    private UserInfo userInfo;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return InstanceHolder.instance;
    }

    public synchronized UserInfo getUserInfo() {
        return this.userInfo;
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * All four checks must pass. For example, a cached user with id 0, or one whose session has a
     * null sid, counts as logged out.
     */
    public boolean isLoggedIn() {
        UserInfo userInfo = this.getUserInfo();
        return userInfo != null
                && userInfo.id != 0
                && userInfo.session != null
                && userInfo.session.sid != null;
    }

    /**
     * The params map is posted as given. When the reply carries a bean, its fields overwrite the
     * cached user and observers are notified before the callback runs, so the caller sees the
     * updated user. A non-null bean needs a cached user to write into.
     */
    public void updateUser(Context ctx, Map<String, String> params, final IUserModify callback) {
        String url = "http://api.campusapp.example/corbie/rosefinch/uapp/user/update";
        HttpHelper.post(ctx, url, params, new HttpJsonCallback<UserModifyBean>(new TypeToken<HttpResult<UserModifyBean>>() {
        }) {

            @Override
            public void onSuccess(UserModifyBean userModifyBean, int id) {
                if (userModifyBean != null) {
                    UserInfo userInfo = UserManager.this.getUserInfo();
                    UserManager.this.copyModifiedFields(userModifyBean, userInfo);
                    UserManager.this.notifyUserChanged();
                }
                if (callback != null) {
                    callback.onModifySuccess(userModifyBean);
                }
            }

            @Override
            public void onFailure(String msg, int id) {
                if (callback != null) {
                    callback.onModifyFailed(msg);
                }
            }
        });
    }

    /**
     * The old password is posted as given and the new one goes through encryptPassword. The reply
     * body is discarded, so success reports a null bean. The method declares Exception because
     * encryptPassword does.
     */
    public void modifyPassword(Context ctx, String oldPassword, String newPassword, final IUserModify callback) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("old_passwd", oldPassword);
        newPassword = this.encryptPassword(newPassword);
        params.put("new_passwd", newPassword);
        String url = "http://api.campusapp.example/corbie/rosefinch/uapp/user/modify_pwd";
        HttpHelper.post(ctx, url, params, new HttpJsonCallback<Object>(new TypeToken<HttpResult<Object>>() {
        }) {
            @Override
            public void onSuccess(Object de, int id) {
                if (callback != null) {
                    callback.onModifySuccess(null);
                }
            }

            @Override
            public void onFailure(String msg, int id) {
                if (callback != null) {
                    callback.onModifyFailed(msg);
                }
            }
        });
    }

    public void uploadAvatar(Context ctx, String path, final int size, final IUserModify callback) {
        UserInfo userInfo = this.getUserInfo();
        // Without a cached user nothing is sent and the callback is not called.
        if (userInfo != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", String.valueOf(userInfo.id));
            Map<String, File> files = new HashMap<String, File>();
            // The file map is keyed by the file's own path, and the whole map is sent under the
            // multipart field "file".
            files.put(path, new File(path));
            String url = "http://api.campusapp.example/corbie/rosefinch/uapp/user/upload_avatar";
            HttpHelper.uploadFiles(ctx, url, params, "file", files, size, new HttpJsonCallback<UserModifyBean>(new TypeToken<HttpResult<UserModifyBean>>() {
            }) {

                @Override
                public void onSuccess(UserModifyBean userModifyBean, int id) {
                    if (userModifyBean != null) {
                        UserInfo userInfo = UserManager.this.getUserInfo();
                        UserManager.this.copyModifiedFields(userModifyBean, userInfo);
                        UserManager.this.notifyUserChanged();
                    }
                    if (callback != null) {
                        callback.onModifySuccess(userModifyBean);
                    }
                }

                @Override
                public void onFailure(String msg, int id) {
                    if (callback != null) {
                        callback.onModifyFailed(msg);
                    }
                }
            });
        }

    }

    public void ensureLogin(final Context ctx, final IUserLogin callback) {
        // When logged in, the callback runs at once on the caller's thread with the cached user;
        // otherwise restoreSession is handed to MyTask.executeTask.
        if (!this.isLoggedIn()) {
            MyTask.executeTask(true, new Runnable() {

                @Override
                public void run() {
                    UserManager.this.restoreSession(ctx, callback);
                }
            });
        } else if (callback != null) {
            callback.onLoginSuccess(userInfo);
        }
    }

    /**
     * Rebuilds the user from the saved passport. Each failure is sent to the callback as
     * onLoginFailed("") and is posted to the main handler, so callbacks reach the main thread even
     * though this method runs from ensureLogin's task.
     */
    public void restoreSession(final Context ctx, final IUserLogin callback) {
        try {
            int id = SP.get(ctx, "Passport", SP.UserXml.USER_ID.key,
                    SP.UserXml.USER_ID.defaultValue.intValue());
            String sid = SP.get(ctx, "Passport", SP.UserXml.SESSION_ID.key,
                    SP.UserXml.SESSION_ID.defaultValue);
            String loginUserJson = SP.get(ctx, "Passport", SP.UserXml.LOGIN_USER.key,
                    SP.UserXml.LOGIN_USER.defaultValue);
            String baseUrl = SP.get(ctx, "Passport", SP.UserXml.BASE_URL.key,
                    SP.UserXml.BASE_URL.defaultValue);
            String campusInfoJson = SP.get(ctx, "Passport", SP.UserXml.CAMPUS_INFO.key,
                    SP.UserXml.CAMPUS_INFO.defaultValue);
            LogUtils.logDebug(String.valueOf(id));
            LogUtils.logDebug(campusInfoJson);
            LogUtils.logDebug(baseUrl);
            // Rejects the passport if the stored id still equals the USER_ID default, if any
            // string is empty, or if the base address differs from the one persistPassport writes.
            // A passport saved against another base address is therefore dropped.
            if (id == SP.UserXml.USER_ID.defaultValue.intValue() || TextUtils.isEmpty(sid)
                    || TextUtils.isEmpty(loginUserJson)
                    || TextUtils.isEmpty(baseUrl)
                    || !TextUtils.equals(baseUrl, "http://api.campusapp.example/corbie")) {
                MyApplication.getMainHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onLoginFailed("");
                        }
                    }
                });
            } else {
                // login and register save the whole reply envelope, so the stored JSON is parsed
                // as HttpResult and then unwrapped.
                HttpResult<UserInfo> userResult = new Gson()
                        .fromJson(loginUserJson,
                                new TypeToken<HttpResult<UserInfo>>() {
                                }.getType());
                final UserInfo user = userResult.getBody();
                // The parsed user must match the separately stored id and sid; any mismatch counts
                // as having no session.
                if (user == null || user.id != id || user.session == null
                        || !TextUtils.equals(user.session.sid, sid)) {
                    MyApplication.getMainHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onLoginFailed("");
                            }
                        }
                    });
                } else {
                    CampusInfoBean campusInfo = new Gson().fromJson(campusInfoJson, CampusInfoBean.class);
                    // The separately stored CAMPUS_INFO fills the campus only when the user has
                    // none. A null parse result skips this step.
                    if ((user.campusId == 0 || user.campusInfo == null) && campusInfo != null) {
                        user.campusId = campusInfo.id;
                        user.campusInfo = campusInfo;
                    }
                    // The user is cached before the network call, so isLoggedIn is already true
                    // while the detail request is pending.
                    this.setUserInfo(user);
                    // When online, the server's detail is merged in before success is reported;
                    // when offline, success is reported with the stored user alone.
                    if (NetUtils.isNetworkAvailable(ctx)) {
                        String url = "http://api.campusapp.example/corbie/rosefinch/uapp/user/detail";
                        HttpHelper.post(ctx, url, null, new HttpJsonCallback<UserInfo>(new TypeToken<HttpResult<UserInfo>>() {
                        }) {

                            @Override
                            public void onSuccess(UserInfo userInfo, int id) {
                                if (userInfo == null) {
                                    if (callback != null) {
                                        callback.onLoginFailed("");
                                    }
                                } else {
                                    // The fresh detail is merged into the restored object, which
                                    // is already the cached user, and the push token is registered
                                    // before the callback runs.
                                    user.mergeUserInfo(userInfo);
                                    UserManager.this.notifyUserChanged();
                                    UserManager.this.registerPushToken(ctx);
                                    if (callback != null) {
                                        callback.onLoginSuccess(user);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg, int id) {
                                LogUtils.logError(msg);
                                if (callback != null) {
                                    callback.onLoginFailed(msg);
                                }
                            }
                        });
                        this.updateCampusName(ctx, user, true);
                    } else {
                        MyApplication.getMainHandler().post(new Runnable() {

                            @Override
                            public void run() {
                                UserManager.this.notifyUserChanged();
                                UserManager.this.registerPushToken(ctx);
                                if (callback != null) {
                                    callback.onLoginSuccess(user);
                                }
                            }
                        });
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            LogUtils.logException(e);
            MyApplication.getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoginFailed("");
                    }
                }
            });
        }
    }

    public void login(final Context ctx, String phone, String password, final IUserLogin callback) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        password = this.encryptPassword(password);
        params.put("passwd", password);
        String url = "http://api.campusapp.example/corbie/rosefinch/uapp/user/login";
        HttpHelper.post(ctx, url, params, new HttpJsonCallback<UserInfo>(new TypeToken<HttpResult<UserInfo>>() {
        }) {

            @Override
            public void onSuccess(UserInfo userInfo, int id) {
                // The raw reply text from getBody() is saved as the passport JSON, which
                // restoreSession later parses back as HttpResult<UserInfo>.
                if (userInfo != null) {
                    UserManager.this.setUserInfo(userInfo);
                    UserManager.this.updateCampusName(ctx, userInfo, false);
                    UserManager.this.saveSession(ctx, userInfo, getBody());
                    UserManager.this.notifyUserChanged();
                }
                // Push registration and the success callback also run when the body is null, so
                // the callback can receive null.
                UserManager.this.registerPushToken(ctx);
                if (callback != null) {
                    callback.onLoginSuccess(userInfo);
                }
            }

            @Override
            public void onFailure(String msg, int id) {
                if (callback != null) {
                    callback.onLoginFailed(msg);
                }
            }
        });
    }

    public void logout() {
        // The push token is cancelled while the user is still cached, and then observers receive
        // null. The preferences below are cleared through the application context even if no user
        // was cached.
        if (this.userInfo != null) {
            MyApplication application = MyApplication.getInstance();
            this.cancelPushToken(application);
            this.userInfo = null;
            this.notifyUserChanged();
        }
        Context ctx = MyApplication.getInstance();
        this.clearPassport(ctx);
        this.clearPushPrefs(ctx);
        this.clearPreferences(ctx);
    }

    private void clearPreferences(Context ctx) {
        SP.remove(ctx, "Preferences", SP.PrefsXml.USER_SETTINGS.key);
    }

    private void clearPushPrefs(Context ctx) {
        SP.remove(ctx, "Push", SP.PushXml.MESSAGES.key);
        SP.remove(ctx, "Push", SP.PushXml.NOTICES.key);
        SP.remove(ctx, "Push", SP.PushXml.UNREAD.key);
        // Along with the stored messages, notices and unread state, this also clears alias,
        // bind-uid and tag data; CLIENT_ID is kept, so getClientId can reuse it after logout.
        SP.remove(ctx, "Push", SP.PushXml.ALIAS.key);
        SP.remove(ctx, "Push", SP.PushXml.BIND_UID.key);
        SP.remove(ctx, "Push", SP.PushXml.TAGS.key);
    }

    /**
     * Behaves like login after a successful reply, except that it does not register the push
     * token.
     */
    public void register(final Context ctx, String phone, String password, String pcode, final IUserRegister callback) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        password = this.encryptPassword(password);
        params.put("passwd", password);
        params.put("pcode", pcode);
        String url = "http://api.campusapp.example/corbie/rosefinch/uapp/user/register";
        HttpHelper.post(ctx, url, params, new HttpJsonCallback<UserInfo>(new TypeToken<HttpResult<UserInfo>>() {
        }) {

            @Override
            public void onSuccess(UserInfo userInfo, int id) {
                if (userInfo != null) {
                    UserManager.this.setUserInfo(userInfo);
                    UserManager.this.updateCampusName(ctx, userInfo, false);
                    UserManager.this.saveSession(ctx, userInfo, getBody());
                    UserManager.this.notifyUserChanged();
                }
                if (callback != null) {
                    callback.onRegisterSuccess(userInfo);
                }
            }

            @Override
            public void onFailure(String msg, int id) {
                if (callback != null) {
                    callback.onRegisterFailed(msg);
                }
            }
        });
    }

    /**
     * type is sent as send_type, and the reply bean is passed to the callback unchanged, including
     * when it is null.
     */
    public void sendSecurityCode(Context ctx, String phone, int type, final IUserSendCode callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("send_type", String.valueOf(type));
        String url = "http://api.campusapp.example/corbie/rosefinch/uapp/user/pcode/send";
        HttpHelper.post(ctx, url, params, new HttpJsonCallback<SecurityCodeBean>(new TypeToken<HttpResult<SecurityCodeBean>>() {
        }) {

            @Override
            public void onSuccess(SecurityCodeBean de, int id) {
                if (callback != null) {
                    callback.onCodeSent(de);
                }
            }

            @Override
            public void onFailure(String msg, int id) {
                if (callback != null) {
                    callback.onSendCodeFailed(msg);
                }
            }
        });
    }

    /**
     * phone, pcode and password are posted as given; the reply body is ignored.
     */
    public void resetPassword(Context ctx, String phone, String pcode, String password, final IUserForget callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("pcode", pcode);
        params.put("passwd", password);
        String url = "http://api.campusapp.example/corbie/rosefinch/uapp/user/reset_pwd";
        HttpHelper.post(ctx, url, params, new HttpJsonCallback<Object>(new TypeToken<HttpResult<Object>>() {
        }) {
            @Override
            public void onSuccess(Object de, int id) {
                if (callback != null) {
                    callback.onForgetSuccess();
                }
            }

            @Override
            public void onFailure(String msg, int id) {
                if (callback != null) {
                    callback.onForgetFailed(msg);
                }

            }
        });
    }

    private void notifyUserChanged() {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag afterwards. Observers receive the current user, which is null after logout.
        this.setChanged();
        this.notifyObservers(this.userInfo);
    }

    /**
     * dest must be non-null. Ten profile fields are copied; id, session and campusInfo are left
     * untouched, so the login stays valid.
     */
    private void copyModifiedFields(UserModifyBean src, UserInfo dest) {
        dest.name = src.name;
        dest.sex = src.sex;
        dest.isModifyPwd = src.isModifyPwd;
        dest.campusId = src.campusId;
        dest.phone = src.phone;
        dest.isValid = src.isValid;
        dest.avatar = src.avatar;
        dest.position = src.position;
        dest.email = src.email;
        dest.userNo = src.userNo;
    }

    // Passwords are currently sent unchanged.
    private String encryptPassword(String password) throws Exception {
        return password;
    }

    /**
     * A user without a session clears the stored passport instead of leaving a partial one.
     */
    private void saveSession(Context ctx, UserInfo userInfo, String loginUserJson) {
        if (userInfo != null && userInfo.session != null) {
            this.persistPassport(ctx, userInfo, loginUserJson);
        } else {
            this.clearPassport(ctx);
        }
    }

    private void persistPassport(Context ctx, UserInfo userInfo, String loginUserJson) {
        int id = userInfo.id;
        String sid = userInfo.session.sid;
        // An empty raw reply falls back to serializing the UserInfo itself.
        if (TextUtils.isEmpty(loginUserJson)) {
            loginUserJson = new Gson().toJson(userInfo);
        }
        LogUtils.logDebug(String.valueOf(id));
        SP.put(ctx, "Passport", SP.UserXml.USER_ID.key, id);
        SP.put(ctx, "Passport", SP.UserXml.SESSION_ID.key, sid);
        SP.put(ctx, "Passport", SP.UserXml.LOGIN_USER.key, loginUserJson);
        // restoreSession compares the stored base address with this exact value.
        SP.put(ctx, "Passport", SP.UserXml.BASE_URL.key, "http://api.campusapp.example/corbie");
    }

    private void clearPassport(Context ctx) {
        SP.remove(ctx, "Passport", SP.UserXml.USER_ID.key);
        SP.remove(ctx, "Passport", SP.UserXml.SESSION_ID.key);
        SP.remove(ctx, "Passport", SP.UserXml.LOGIN_USER.key);
        SP.remove(ctx, "Passport", SP.UserXml.BASE_URL.key);
        // CAMPUS_INFO is removed here as well, even though persistPassport never writes it.
        SP.remove(ctx, "Passport", SP.UserXml.CAMPUS_INFO.key);
    }

    /**
     * Acts only when forceRefetch is false and the user has a nonzero campusId and a campusInfo.
     * It then registers the push token, copies campusInfo.id into campusId, replaces the campus
     * name with the stored CAMPUS_NAME value and notifies observers. In every other case,
     * including forceRefetch set to true, it changes nothing.
     */
    public void updateCampusName(Context ctx, UserInfo userInfo,
                                 boolean forceRefetch) {
        if (userInfo != null && !forceRefetch
                && userInfo.campusId != 0 && userInfo.campusInfo != null) {
            this.registerPushToken(ctx);
            userInfo.campusId = userInfo.campusInfo.id;
            userInfo.campusInfo.name = SP.get(ctx, "Passport", SP.UserXml.CAMPUS_NAME.key,
                    SP.UserXml.CAMPUS_NAME.defaultValue);
            this.notifyUserChanged();
        }
    }

    /**
     * When logged out, starts MainActivity with extra "type" 597; the return value lets the caller
     * stop its own action.
     */
    public boolean requireLogin(BaseFragmentActivity activity) {
        boolean loggedIn = this.isLoggedIn();
        if (!loggedIn) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("type", 597);
            activity.startActivity(intent);
        }
        return loggedIn;
    }

    public void registerPushToken(Context ctx) {
        String clientId = this.getClientId(ctx);

        Map<String, String> params = new HashMap<String, String>();
        // Without a cached user, campus_id and uid are both sent as "0".
        params.put("campus_id", String.valueOf(this.userInfo != null ? this.userInfo.campusId : 0));
        params.put("uid", String.valueOf(this.userInfo != null ? this.userInfo.id : 0));
        params.put("token", clientId);
        params.put("version_id", String.valueOf(AppUtils.getVersionCode(ctx)));
        params.put("channel_id", AnalyticsConfig.getChannel(ctx));
        params.put("platform", "android");
        params.put("device", Build.MODEL);
        params.put("pkg_name", ctx.getPackageName());
        // The reply is only logged, so callers never learn whether registration succeeded.
        HttpHelper.post(ctx, "http://api.campusapp.example/corbie/bulbul/uapp/token/regist", params, new StringCallback() {
            @Override
            public void onResponse(String resp, int id) {
                LogUtils.logDebug(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logException(e);
            }
        });
    }

    /**
     * Only the push client id is sent, so this does not depend on a cached user.
     */
    public void cancelPushToken(Context ctx) {
        String clientId = this.getClientId(ctx);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", clientId);
        HttpHelper.post(ctx, "http://api.campusapp.example/corbie/bulbul/uapp/token/cancel", params, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.logDebug(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logException(e);
            }
        });
    }

    public String getClientId(Context ctx) {
        // The id is cached in the "Push" preferences; when it is empty, it is fetched from the
        // push SDK's PushManager and stored for later calls.
        String clientId = SP.get(ctx, "Push", SP.PushXml.CLIENT_ID.key, null);
        if (TextUtils.isEmpty(clientId)) {
            clientId = PushManager.getInstance().getClientid(ctx);
            SP.put(ctx, "Push", SP.PushXml.CLIENT_ID.key, clientId);
        }
        return clientId;
    }

    public int getCampusId() {
        // Falls back to 1 when there is no user or its campusId is 0.
        return this.userInfo != null && this.userInfo.campusId != 0 ? this.userInfo.campusId : 1;
    }

    public void fetchCampusInfo(Context ctx, Map<String, String> params, final ILauncherModify callback) {
        String url = "http://api.campusapp.example/corbie/rosefinch/uapp/campus/info";
        HttpHelper.post(ctx, url, params, new HttpJsonCallback<LauncherBean>(new TypeToken<HttpResult<LauncherBean>>() {
        }) {

            @Override
            public void onSuccess(LauncherBean de, int id) {
                // A null bean, or one with an empty screen_img, is reported as
                // onLauncherFailed("") instead of an update.
                if ((de == null || TextUtils.isEmpty(de.screen_img)) && callback != null) {
                    callback.onLauncherFailed("");
                } else if (callback != null) {
                    callback.onLauncherUpdated(de);
                }
            }

            @Override
            public void onFailure(String msg, int id) {
                if (callback != null) {
                    callback.onLauncherFailed(msg);
                }
            }
        });
    }

    /**
     * Same lazy holder pattern as getInstance uses: one instance, created when the holder class is
     * first loaded.
     */
    private static final class InstanceHolder {
        private static final UserManager instance = new UserManager();
    }

}
