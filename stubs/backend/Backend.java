package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;

/**
 * Backend stand-in (not the real service): a small HTTP server on 127.0.0.1 that answers the app's
 * form POSTs by path (the part after /corbie) with the envelope {"code","msg","body"}, computed from
 * in-memory state seeded from seed.json beside this file: campuses, users, service tiles, home
 * sections, notices with read counts, repair orders, voices, sellers, projects, handy pages and the
 * upgrade (its file is served too). It keeps users, issued SMS codes, sessions (the "sid" form
 * parameter), push tokens, feedback and uploaded files. Code 62005 means "no session".
 * The app is pointed at it by the system property campus.api (see ui.MyApplication).
 */
public class Backend {

    public static final int LOGGED_OUT = 62005;
    private static final int CODE_TTL = 60; // seconds before a new SMS code may be sent

    private final File seedFile;
    private JsonObject db;
    private final Map<String, Integer> sessions = new HashMap<>();       // sid -> user id
    private final Map<String, String[]> smsCodes = new HashMap<>();      // phone -> {code, send_type, sent ms}
    private final Map<String, byte[]> files = new HashMap<>();           // /files/<name>
    private final SecureRandom random = new SecureRandom();
    private NanoHTTPD server;
    private String base;

    public Backend() {
        this(new File("stubs/backend/seed.json"));
    }

    public Backend(File seedFile) {
        this.seedFile = seedFile;
    }

    /** Starts on a free port of 127.0.0.1, seeded afresh, and returns the base URL (http://127.0.0.1:PORT). */
    public synchronized String start() throws IOException {
        server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return Backend.this.serve(session);
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        base = "http://127.0.0.1:" + server.getListeningPort();
        // Seeded pictures point at this server (unknown ones answer 404), so nothing leaves the machine.
        db = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)
                .replace("http://img.campusapp.example/", base + "/files/")).getAsJsonObject();
        db.add("feedback", new JsonArray());
        db.add("push_tokens", new JsonObject());
        JsonObject upgrade = db.getAsJsonObject("upgrade");
        files.put(upgrade.get("file").getAsString(),
                Files.readAllBytes(new File(seedFile.getParentFile(), upgrade.get("file").getAsString()).toPath()));
        return base;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** The last SMS code sent to this phone (what the user reads on the phone), or null. */
    public synchronized String lastCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** Push tokens registered for this user. */
    public synchronized List<String> pushTokens(int uid) {
        List<String> tokens = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("push_tokens").entrySet()) {
            if (e.getValue().getAsJsonObject().get("uid").getAsInt() == uid) {
                tokens.add(e.getKey());
            }
        }
        return tokens;
    }

    /** Ends every session, as when the server logs everyone out: later calls needing one get 62005. */
    public synchronized void endSessions() {
        sessions.clear();
    }

    /** The live state (seed plus changes: users, notices, feedback, push_tokens...), for inspection. */
    public JsonObject db() {
        return db;
    }

    /** Answers one call in process, as the server would (path like /corbie/rosefinch/uapp/user/login). */
    public synchronized String call(String path, Map<String, String> params) {
        return answer(path, new HashMap<>(params), new HashMap<String, String>(), base.substring(7));
    }

    private synchronized NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession s) {
        String path = s.getUri();
        if (path.startsWith("/files/")) {
            byte[] data = files.get(path.substring(7));
            return data == null ? NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "no file")
                    : NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, NanoHTTPD.getMimeTypeForFile(path),
                    new ByteArrayInputStream(data), data.length);
        }
        Map<String, String> uploads = new TreeMap<>(); // img_list, img_list2, ... in order
        try {
            String type = s.getHeaders().get("content-type");
            if (type != null && type.startsWith("multipart/") && !type.contains("charset")) {
                s.getHeaders().put("content-type", type + "; charset=UTF-8"); // parts are UTF-8 text
            }
            if (s.getMethod() == NanoHTTPD.Method.POST) {
                s.parseBody(uploads);
            }
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.BAD_REQUEST, "text/plain", String.valueOf(e));
        }
        String json = answer(path, new HashMap<>(s.getParms()), uploads, s.getHeaders().get("host"));
        return NanoHTTPD.newFixedLengthResponse(json == null ? NanoHTTPD.Response.Status.NOT_FOUND : NanoHTTPD.Response.Status.OK,
                "application/json; charset=utf-8", json == null ? "{\"code\":404,\"msg\":\"no such call: " + path + "\"}" : json);
    }

    /** Envelope for one call, or null for an unknown path. uploads: part name -> temp file. */
    private String answer(String path, Map<String, String> p, Map<String, String> uploads, String host) {
        JsonObject reply = new JsonObject();
        try {
            JsonElement body = handle(path.substring(path.indexOf("/corbie/") + 7), p, uploads, host);
            reply.addProperty("code", 0);
            reply.addProperty("msg", "success");
            reply.add("body", body);
        } catch (Refused r) {
            if (r.code == 404) {
                return null;
            }
            reply.addProperty("code", r.code);
            reply.addProperty("msg", r.getMessage());
            reply.add("body", null);
        } catch (IOException | RuntimeException e) {
            reply.addProperty("code", 50000);
            reply.addProperty("msg", "服务器内部错误: " + e);
            reply.add("body", null);
        }
        return reply.toString();
    }

    private JsonElement handle(String call, Map<String, String> p, Map<String, String> uploads, String host) throws IOException {
        JsonObject user;
        switch (call) {
            case "/rosefinch/uapp/campus/info": {
                JsonObject campus = find("campuses", "id", p.getOrDefault("campus_id", "1"));
                return campus == null ? refuse(61010, "校区不存在") : campus;
            }
            case "/rosefinch/uapp/user/login":
                user = find("users", "phone", p.get("phone"));
                if (user == null || !user.get("passwd").getAsString().equals(p.get("passwd"))) {
                    return refuse(61002, "手机号或密码错误");
                }
                return userJson(user, newSession(user));
            case "/rosefinch/uapp/user/detail":
                return userJson(sessionUser(p), p.get("sid"));
            case "/rosefinch/uapp/user/pcode/send":
                return sendCode(p.get("phone"), p.get("send_type"));
            case "/rosefinch/uapp/user/register": {
                checkCode(p, "1");
                checkPassword(p.get("passwd"));
                if (find("users", "phone", p.get("phone")) != null) {
                    return refuse(61003, "该手机号已注册");
                }
                user = new JsonObject();
                int id = 0;
                for (JsonElement u : db.getAsJsonArray("users")) {
                    id = Math.max(id, u.getAsJsonObject().get("id").getAsInt());
                }
                user.addProperty("id", id + 1);
                user.addProperty("phone", p.get("phone"));
                user.addProperty("passwd", p.get("passwd"));
                user.addProperty("name", "用户" + p.get("phone").substring(7));
                user.addProperty("sex", 0);
                user.addProperty("avatar", "");
                user.addProperty("user_no", "");
                user.addProperty("email", "");
                user.addProperty("position", "");
                user.addProperty("campus_id", Integer.parseInt(p.getOrDefault("campus_id", "1")));
                user.addProperty("is_valid", 1);
                user.addProperty("is_modify_pwd", 0);
                user.addProperty("is_first_login", 1);
                db.getAsJsonArray("users").add(user);
                smsCodes.remove(p.get("phone"));
                return userJson(user, newSession(user));
            }
            case "/rosefinch/uapp/user/reset_pwd":
                checkCode(p, "2");
                checkPassword(p.get("passwd"));
                find("users", "phone", p.get("phone")).addProperty("passwd", p.get("passwd"));
                smsCodes.remove(p.get("phone"));
                return null;
            case "/rosefinch/uapp/user/modify_pwd":
                user = sessionUser(p);
                if (!user.get("passwd").getAsString().equals(p.get("old_passwd"))) {
                    return refuse(61007, "原密码错误");
                }
                checkPassword(p.get("new_passwd"));
                user.addProperty("passwd", p.get("new_passwd"));
                user.addProperty("is_modify_pwd", 1);
                return null;
            case "/rosefinch/uapp/user/update":
                user = sessionUser(p);
                if (p.containsKey("name")) {
                    if (p.get("name").trim().isEmpty()) {
                        return refuse(61012, "昵称不能为空");
                    }
                    user.addProperty("name", p.get("name").trim());
                }
                if (p.containsKey("sex")) {
                    user.addProperty("sex", Integer.parseInt(p.get("sex")));
                }
                return userJson(user, null);
            case "/rosefinch/uapp/user/upload_avatar":
                user = sessionUser(p);
                if (!uploads.containsKey("file")) {
                    return refuse(61008, "请选择图片");
                }
                user.addProperty("avatar", store(host, "avatar-" + user.get("id") + "-", uploads.get("file"), p.get("file")));
                return userJson(user, null);
            case "/rosefinch/uapp/user/feedback": {
                if (p.getOrDefault("content", "").trim().isEmpty()) {
                    return refuse(61009, "反馈内容不能为空");
                }
                JsonObject feedback = new JsonObject();
                JsonArray images = new JsonArray();
                for (Map.Entry<String, String> part : uploads.entrySet()) {
                    if (part.getKey().startsWith("img_list")) {
                        images.add(store(host, "feedback-", part.getValue(), p.get(part.getKey())));
                    }
                }
                feedback.addProperty("id", db.getAsJsonArray("feedback").size() + 1);
                feedback.addProperty("uid", sessions.getOrDefault(p.get("sid"), 0));
                feedback.addProperty("content", p.get("content").trim());
                feedback.add("img_list", images);
                db.getAsJsonArray("feedback").add(feedback);
                return feedback.get("id");
            }
            case "/rosefinch/uapp/upgrade/check":
                return upgrade(p, host);
            case "/bulbul/uapp/token/regist": {
                user = sessionUser(p);
                if (p.getOrDefault("token", "").isEmpty()) {
                    return refuse(61013, "token 不能为空");
                }
                JsonObject token = new JsonObject();
                token.add("uid", user.get("id"));
                for (String key : new String[]{"platform", "device", "pkg_name", "version_id", "channel_id"}) {
                    token.addProperty(key, p.get(key));
                }
                db.getAsJsonObject("push_tokens").add(p.get("token"), token);
                return null;
            }
            case "/bulbul/uapp/token/cancel":
                db.getAsJsonObject("push_tokens").remove(p.getOrDefault("token", ""));
                return null;
            case "/hummer/uapp/index/info2": {
                JsonObject info = new JsonObject();
                JsonArray banners = new JsonArray();
                for (JsonElement notice : db.getAsJsonArray("notices")) {
                    if (notice.getAsJsonObject().has("banner_flag") && notice.getAsJsonObject().get("banner_flag").getAsInt() == 1) {
                        banners.add(notice);
                    }
                }
                info.add("banner_list", banners);
                info.add("srv_list", db.get("apps"));
                info.add("mode_list", db.get("modes"));
                return info;
            }
            case "/hummer/uapp/index/mode_info":
                return modeInfo(p.getOrDefault("app_ids", ""));
            case "/hummer/uapp/handy/detail": {
                JsonObject page = find("handy", "id", p.get("id"));
                return page == null ? refuse(61011, "服务不存在") : page;
            }
            case "/cuckoo/uapp/repair/order/index_list":
                return page("repair_orders", p);
            case "/sparrow/uapp/voice/pub_list":
                return page("voices", p);
            case "/plover/app/notice/list":
                return page("notices", p);
            case "/plover/app/notice/detail": {
                JsonObject notice = find("notices", "id", p.get("notice_id"));
                if (notice == null) {
                    return refuse(61014, "公告不存在");
                }
                notice.addProperty("read_count", notice.get("read_count").getAsInt() + 1);
                return notice;
            }
            default:
                return refuse(404, "no such call");
        }
    }

    private JsonElement sendCode(String phone, String type) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return refuse(61001, "手机号格式不正确");
        }
        boolean known = find("users", "phone", phone) != null;
        if ("1".equals(type) && known) {
            return refuse(61003, "该手机号已注册");
        }
        if ("2".equals(type) && !known) {
            return refuse(61004, "该手机号未注册");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return refuse(61000, "send_type 无效");
        }
        String[] sent = smsCodes.get(phone);
        long waited = sent == null ? CODE_TTL : (System.currentTimeMillis() - Long.parseLong(sent[2])) / 1000;
        if (waited >= CODE_TTL || !sent[1].equals(type)) {
            sent = new String[]{String.format("%06d", random.nextInt(1000000)), type, String.valueOf(System.currentTimeMillis())};
            smsCodes.put(phone, sent);
            System.out.println("[backend] SMS to " + phone + ": code " + sent[0]);
            waited = 0;
        }
        JsonObject body = new JsonObject();
        body.addProperty("remains", CODE_TTL - waited);
        return body;
    }

    private void checkCode(Map<String, String> p, String type) {
        String[] sent = smsCodes.get(p.get("phone"));
        if (sent == null || !sent[1].equals(type) || !sent[0].equals(p.get("pcode"))) {
            refuse(61005, "验证码错误");
        }
    }

    private void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            refuse(61006, "密码不能少于6位");
        }
    }

    private JsonElement upgrade(Map<String, String> p, String host) {
        JsonObject current = db.getAsJsonObject("upgrade");
        int sent = Integer.parseInt(p.getOrDefault("version_code", "0"));
        JsonObject bean = new JsonObject();
        bean.addProperty("hasNewVersion", current.get("pkg_name").getAsString().equals(p.get("pkg_name"))
                && sent < current.get("version_code").getAsInt());
        bean.addProperty("newVersionCode", current.get("version_code").getAsString());
        if (bean.get("hasNewVersion").getAsBoolean()) {
            bean.addProperty("upgradeUrl", "http://" + host + "/files/" + current.get("file").getAsString());
            bean.add("title", current.get("title"));
            bean.add("desc", current.get("desc"));
            bean.add("isShow", current.get("is_show"));
            bean.addProperty("mustUpgrade", sent < current.get("min_version_code").getAsInt() ? 1 : 0);
        }
        return bean;
    }

    /** IndexModeInfo: one section per requested mode id, its rows the first "size" of its list. */
    private JsonElement modeInfo(String appIds) {
        JsonObject info = new JsonObject();
        for (String id : appIds.split(",")) {
            JsonObject mode = find("modes", "id", id.trim());
            if (mode == null) {
                continue;
            }
            String[] names;  // info key, list key, state list
            switch (mode.get("app_uri").getAsString()) {
                case "2000": names = new String[]{"cuckoo_info", "order_list", "repair_orders"}; break;
                case "4000": names = new String[]{"sparrow_info", "voice_list", "voices"}; break;
                case "5000": names = new String[]{"plover_info", "notice_list", "notices"}; break;
                case "7000": names = new String[]{"pelican_info", "seller_list", "sellers"}; break;
                case "8000": names = new String[]{"pecker_info", "project_list", "projects"}; break;
                default: continue;
            }
            JsonObject section = new JsonObject();
            section.add("title", mode.get("title"));
            section.add("more_url", mode.get("web_uri"));
            section.add("type_list", mode.get("type_list"));
            JsonArray all = db.getAsJsonArray(names[2]);
            JsonArray rows = new JsonArray();
            for (int i = 0; i < Math.min(all.size(), mode.get("size").getAsInt()); i++) {
                rows.add(all.get(i));
            }
            section.add(names[1], rows);
            info.add(names[0], section);
        }
        return info;
    }

    /** {count, list} for page "page" (from 1) of "psize" rows. */
    private JsonElement page(String list, Map<String, String> p) {
        JsonArray all = db.getAsJsonArray(list);
        int size = Integer.parseInt(p.getOrDefault("psize", "10"));
        int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
            rows.add(all.get(i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("count", all.size());
        body.add("list", rows);
        return body;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String newSession(JsonObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user.get("id").getAsInt());
        return sid;
    }

    private JsonObject sessionUser(Map<String, String> p) {
        Integer uid = sessions.get(p.getOrDefault("sid", ""));
        if (uid == null) {
            refuse(LOGGED_OUT, "登录已失效，请重新登录");
        }
        return find("users", "id", String.valueOf(uid));
    }

    /** UserInfo as the app reads it: the stored user without its password, with campus_info and session. */
    private JsonObject userJson(JsonObject user, String sid) {
        JsonObject json = user.deepCopy();
        json.remove("passwd");
        JsonObject campus = find("campuses", "id", user.get("campus_id").getAsString());
        JsonObject campusInfo = new JsonObject();
        campusInfo.add("id", user.get("campus_id"));
        campusInfo.add("name", campus == null ? null : campus.get("name"));
        json.add("campus_info", campusInfo);
        if (sid != null) {
            JsonObject session = new JsonObject();
            session.addProperty("sid", sid);
            json.add("session", session);
            json.addProperty("sid", sid);
        }
        return json;
    }

    /** Keeps an uploaded part and returns the URL it is served at. */
    private String store(String host, String prefix, String tempFile, String fileName) throws IOException {
        String ext = fileName == null ? "" : fileName.substring(fileName.lastIndexOf('/') + 1);
        ext = ext.contains(".") ? ext.substring(ext.lastIndexOf('.')) : ".jpg";
        String name = prefix + (files.size() + 1) + ext;
        files.put(name, Files.readAllBytes(new File(tempFile).toPath()));
        return "http://" + host + "/files/" + name;
    }

    private static JsonElement refuse(int code, String msg) {
        throw new Refused(code, msg);
    }

    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Starts the stand-in (seed file as optional argument) and prints its base URL. */
    public static void main(String[] args) throws Exception {
        Backend backend = args.length > 0 ? new Backend(new File(args[0])) : new Backend();
        System.out.println(backend.start());
        Thread.currentThread().join();
    }
}
