/*
 * Each HTTP request or in-process call() goes through answer(), which strips everything up to
 * "/corbie" and hands the rest to the big switch in handle(). Failures travel as Refused
 * exceptions thrown by refuse(): code 404 becomes a null reply, and serve() turns that into an
 * HTTP 404, while any other IOException or RuntimeException is reported as code 50000. All state
 * lives in the db tree together with the sessions, smsCodes, files and openCommands maps. start()
 * must run before call(), db() or any request, because it sets base and loads db. Calls are
 * serialized by synchronizing on the Backend instance, except db(), which hands out the live tree
 * unguarded. Uploaded multipart parts arrive as temp files, and store() copies them into the files
 * map, which serve() answers under /files/.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonPrimitive;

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
    private final java.util.Set<Integer> openCommands = new java.util.HashSet<>(); // parcels whose box was told to open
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
            case "/sparrow/uapp/voice/list": {
                user = sessionUser(p);
                JsonArray mine = new JsonArray();
                for (JsonElement v : db.getAsJsonArray("voices")) {
                    if (v.getAsJsonObject().get("uid").equals(user.get("id"))) {
                        mine.add(v);
                    }
                }
                return page(mine, p);
            }
            case "/sparrow/uapp/voice/ireply_list": {
                user = sessionUser(p);
                JsonArray replied = new JsonArray();
                for (JsonElement v : db.getAsJsonArray("voices")) {
                    if (!v.getAsJsonObject().get("uid").equals(user.get("id")) && !replies(v.getAsJsonObject(), user).isEmpty()) {
                        replied.add(v);
                    }
                }
                return page(replied, p);
            }
            case "/sparrow/uapp/voice/get_conf":
                return db.get("voice_conf");
            case "/sparrow/uapp/voice/add":
                return addVoice(sessionUser(p), p, uploads, host);
            case "/sparrow/uapp/voice/detail": {
                JsonObject voice = voice(p.get("voice_id"));
                voice.addProperty("read_count", voice.get("read_count").getAsInt() + 1);
                JsonObject topic = voice.deepCopy();
                topic.add("uinfo", uinfo(voice.get("uid"), voice.getAsJsonObject("uinfo").get("nick_name"), voice.getAsJsonObject("uinfo").get("avatar")));
                return topic;
            }
            case "/sparrow/uapp/voice/delete": {
                user = sessionUser(p);
                JsonObject voice = voice(p.get("voice_id"));
                if (!voice.get("uid").equals(user.get("id"))) {
                    return refuse(64003, "只能删除自己的帖子");
                }
                db.getAsJsonArray("voices").remove(voice);
                for (JsonElement r : replies(voice, null)) {
                    db.getAsJsonArray("voice_replies").remove(r);
                }
                return new JsonPrimitive("删除成功");
            }
            case "/sparrow/uapp/reply/list": {
                JsonArray all = new JsonArray();
                for (JsonElement r : replies(voice(p.get("voice_id")), null)) {
                    all.add(r);
                }
                return page(all, p);
            }
            case "/sparrow/uapp/reply/add": {
                user = sessionUser(p);
                JsonObject voice = voice(p.get("voice_id"));
                if (p.getOrDefault("content", "").trim().isEmpty()) {
                    return refuse(64004, "评论内容不能为空");
                }
                List<JsonElement> earlier = replies(voice, null);
                JsonObject reply = new JsonObject();
                reply.addProperty("id", nextId(db.getAsJsonArray("voice_replies")));
                reply.add("voice_id", voice.get("id"));
                reply.add("uid", user.get("id"));
                reply.add("uinfo", uinfo(user.get("id"), user.get("name"), user.get("avatar")));
                reply.addProperty("user_type", voice.get("uid").equals(user.get("id")) ? 1 : 0);
                reply.addProperty("uspace", 3);
                reply.addProperty("content", p.get("content").trim());
                reply.addProperty("layer_no", earlier.isEmpty() ? 1
                        : earlier.get(earlier.size() - 1).getAsJsonObject().get("layer_no").getAsInt() + 1);
                reply.addProperty("create_time", now());
                db.getAsJsonArray("voice_replies").add(reply);
                voice.addProperty("reply_count", earlier.size() + 1);
                return reply;
            }
            case "/sparrow/uapp/reply/delete": {
                user = sessionUser(p);
                JsonObject voice = voice(p.get("voice_id"));
                JsonObject reply = find(db.getAsJsonArray("voice_replies"), p.getOrDefault("reply_id", ""));
                if (reply == null || !reply.get("voice_id").equals(voice.get("id"))) {
                    return refuse(64005, "评论不存在");
                }
                if (!reply.get("uid").equals(user.get("id"))) {
                    return refuse(64006, "只能删除自己的评论");
                }
                db.getAsJsonArray("voice_replies").remove(reply);
                voice.addProperty("reply_count", replies(voice, null).size());
                return new JsonPrimitive("删除成功");
            }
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
            // Repairs: the user's repair addresses, items, orders with their trail, and ratings.
            case "/cuckoo/uapp/address/list": {
                user = sessionUser(p);
                JsonArray mine = new JsonArray();
                for (JsonElement a : db.getAsJsonArray("repair_addresses")) {
                    if (a.getAsJsonObject().get("uid").equals(user.get("id"))) {
                        mine.add(a);
                    }
                }
                return mine;
            }
            case "/cuckoo/uapp/address/get_area":
                return db.get("repair_areas");
            case "/cuckoo/uapp/address/add":
            case "/cuckoo/uapp/address/update": {
                user = sessionUser(p);
                JsonObject addr = call.endsWith("add") ? new JsonObject() : ownRepairAddress(user, p.get("addr_id"));
                JsonObject zone = find(db.getAsJsonArray("repair_areas"), p.get("zone_id"));
                JsonObject one = zone == null ? null : find(zone.getAsJsonArray("sub_list"), p.get("area_one_id"));
                JsonObject two = one == null ? null : find(one.getAsJsonArray("sub_list"), p.get("area_two_id"));
                if (two == null) {
                    return refuse(64001, "请选择区域");
                }
                if (p.getOrDefault("name", "").trim().isEmpty() || !p.getOrDefault("phone", "").matches("1\\d{10}")) {
                    return refuse(64002, "请填写联系人和正确的手机号");
                }
                if (!addr.has("id")) {
                    addr.addProperty("id", nextId(db.getAsJsonArray("repair_addresses")));
                    addr.add("uid", user.get("id"));
                    addr.add("campus_id", user.get("campus_id"));
                    addr.add("campus_name", find("campuses", "id", user.get("campus_id").getAsString()).get("name"));
                    addr.addProperty("is_valid", 1);
                    db.getAsJsonArray("repair_addresses").add(addr);
                }
                for (String key : new String[]{"name", "phone", "desc"}) {
                    addr.addProperty(key, p.get(key));
                }
                addr.addProperty("sex", Integer.parseInt(p.getOrDefault("sex", "0")));
                addr.add("zone_id", zone.get("id"));
                addr.add("area_one_id", one.get("id"));
                addr.add("area_one_name", one.get("name"));
                addr.add("area_two_id", two.get("id"));
                addr.add("area_two_name", two.get("name"));
                return addr.get("id");
            }
            case "/cuckoo/uapp/address/delete":
                db.getAsJsonArray("repair_addresses").remove(ownRepairAddress(sessionUser(p), p.get("addr_id")));
                return null;
            case "/cuckoo/uapp/order/item/query":
                ownRepairAddress(sessionUser(p), p.get("addr_id"));
                return db.get("repair_items");
            case "/cuckoo/uapp/repair/order/add":
                return addRepair(sessionUser(p), p, uploads, host);
            case "/cuckoo/uapp/order/list": {
                user = sessionUser(p);
                JsonArray mine = new JsonArray();
                for (JsonElement o : db.getAsJsonArray("repair_orders")) {
                    int status = o.getAsJsonObject().get("status").getAsInt();
                    boolean done = status != 1 && status != 2 && status != 3 && status != 7;
                    if (o.getAsJsonObject().has("uid") && o.getAsJsonObject().get("uid").equals(user.get("id"))
                            && done == "1".equals(p.get("is_done"))) {
                        mine.add(o);
                    }
                }
                return page(mine, p);
            }
            case "/cuckoo/uapp/order/detail": {
                sessionUser(p);
                JsonObject order = find("repair_orders", "id", p.get("order_id"));
                if (order == null) {
                    return refuse(64003, "报修单不存在");
                }
                // The detail's progress step (0 已提交 .. 3 已完成) is status - 1, as the finished detail places it.
                order.addProperty("state", order.get("status").getAsInt() - 1);
                return order;
            }
            case "/cuckoo/uapp/order/revoke": {
                user = sessionUser(p);
                JsonObject order = ownRepair(user, p.get("order_id"));
                if (order.get("status").getAsInt() > 1) {
                    return refuse(64004, "报修已受理，无法撤销");
                }
                order.addProperty("status", 6);
                order.addProperty("status_desc", "已撤销");
                order.addProperty("state_desc", "已撤销");
                order.addProperty("update_time", now());
                trace(order, "撤销报修", user.get("name").getAsString());
                return new JsonPrimitive("撤销成功");
            }
            case "/cuckoo/uapp/order/cmnt/get_terms":
                ownRepair(sessionUser(p), p.get("order_id"));
                return db.get("repair_cmnt_terms");
            case "/cuckoo/uapp/order/cmnt/submit": {
                JsonObject order = ownRepair(sessionUser(p), p.get("order_id"));
                if (order.get("status").getAsInt() != 4 || order.get("is_cmnted").getAsInt() == 1) {
                    return refuse(64005, "该报修单不能评价");
                }
                JsonArray scores = new JsonArray();
                for (String pair : p.getOrDefault("score", "").replaceAll("[{}]", "").split(",")) {
                    if (pair.contains(":")) {
                        JsonObject term = find("repair_cmnt_terms", "id", pair.split(":")[0].trim());
                        JsonObject score = new JsonObject();
                        score.add("label", term == null ? null : term.get("label"));
                        score.addProperty("score", Integer.parseInt(pair.split(":")[1].trim()));
                        scores.add(score);
                    }
                }
                JsonObject cmnt = new JsonObject();
                cmnt.addProperty("content", p.getOrDefault("content", ""));
                cmnt.add("score_list", scores);
                order.add("cmnt", cmnt);
                order.addProperty("is_cmnted", 1);
                return new JsonPrimitive("评价成功");
            }
            case "/cuckoo/uapp/order/cmnt/detail": {
                JsonObject order = ownRepair(sessionUser(p), p.get("order_id"));
                return order.has("cmnt") ? order.get("cmnt") : refuse(64006, "该报修单尚未评价");
            }
            // Parcels: the user's own parcels (state 1 waiting, 2 taken), remote opening of cabinet boxes, logistics.
            case "/glede/uapp/cabzoo/order/list": {
                user = sessionUser(p);
                JsonArray mine = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("parcels")) {
                    JsonObject parcel = e.getAsJsonObject();
                    if (parcel.get("uid").equals(user.get("id"))
                            && parcel.get("out_time").getAsString().isEmpty() == "1".equals(p.get("state"))) {
                        mine.add(parcelJson(parcel));
                    }
                }
                JsonObject list = new JsonObject();
                list.add("order_list", page(mine, p).get("list"));
                // No parcels at all: no body, which the app reads as an empty list; a later page past the end is an empty list.
                return mine.size() == 0 && "1".equals(p.getOrDefault("page", "1")) ? null : list;
            }
            case "/glede/uapp/cabzoo/order/detail":
                return parcelJson(ownParcel(p));
            case "/glede/uapp/cabzoo/pickup/sendcmd": {
                JsonObject parcel = ownParcel(p);
                JsonObject cabinet = find("cabinets", "code", parcel.getAsJsonObject("addr_info").get("code").getAsString());
                if (!parcel.get("out_time").getAsString().isEmpty()) {
                    return refuse(63002, "快件已取出");
                } else if (parcel.get("storage_type").getAsInt() != 1 || cabinet == null) {
                    return refuse(63003, "该快件不支持一键开箱");
                } else if (parcel.has("charge_info") && parcel.getAsJsonObject("charge_info").get("settle_amount").getAsInt() != 0) {
                    return refuse(63004, "请先支付取件费");
                } else if (!cabinet.get("online").getAsBoolean()) {
                    return refuse(63005, "快递柜离线，请稍后再试");
                }
                openCommands.add(parcel.get("id").getAsInt());
                return new JsonPrimitive("开箱指令已发送");
            }
            case "/glede/uapp/cabzoo/pickup/checking": {
                JsonObject parcel = ownParcel(p);
                JsonObject cabinet = find("cabinets", "code", parcel.getAsJsonObject("addr_info").get("code").getAsString());
                if (openCommands.remove(parcel.get("id").getAsInt()) && cabinet.get("door_ok").getAsBoolean()) {
                    parcel.addProperty("out_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                }
                JsonObject result = new JsonObject();
                result.addProperty("is_pickup", !parcel.get("out_time").getAsString().isEmpty());
                return result;
            }
            case "/glede/uapp/cabzoo/express/list":
                return db.get("express_companies");
            case "/glede/uapp/cabzoo/express/trace_list": {
                JsonObject trace = new JsonObject();
                trace.add("tarce_list", new JsonArray());
                for (JsonElement e : db.getAsJsonArray("logistics")) {
                    JsonObject l = e.getAsJsonObject();
                    if (l.get("express_id").getAsString().equals(p.get("express_id")) && l.get("exp_code").getAsString().equals(p.get("exp_code"))) {
                        trace.add("tarce_list", l.get("traces"));
                    }
                }
                for (JsonElement e : db.getAsJsonArray("parcels")) { // the user's own parcel with this number
                    JsonObject parcel = e.getAsJsonObject();
                    if (parcel.get("uid").getAsInt() == sessions.getOrDefault(p.get("sid"), 0)
                            && parcel.get("exp_code").getAsString().equals(p.get("exp_code"))
                            && parcel.get("express_id").getAsString().equals(p.get("express_id"))) {
                        JsonObject order = new JsonObject();
                        order.add("id", parcel.get("id"));
                        trace.add("order", order);
                    }
                }
                return trace;
            }
            // Food ordering (pelican): sellers, goods, delivery addresses, orders and comments.
            case "/pelican/uapp/seller/info/list":
            case "/pelican/uapp/seller/info/search": {
                JsonArray near = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("sellers")) {
                    JsonObject seller = e.getAsJsonObject();
                    String lat = p.getOrDefault("latitude", "");
                    boolean inReach = lat.isEmpty() || distance(seller, lat, p.get("longitude"))
                            <= (p.containsKey("radius") ? Double.parseDouble(p.get("radius")) * 1000 : seller.get("radius").getAsInt());
                    if (inReach && seller.get("name").getAsString().contains(p.getOrDefault("content", ""))) {
                        near.add(scored(seller));
                    }
                }
                return page(near, p);
            }
            case "/pelican/uapp/goods/info/list": {
                JsonArray categories = new JsonArray();
                Map<Integer, JsonObject> byId = new TreeMap<>();
                for (JsonElement e : db.getAsJsonArray("goods")) {
                    JsonObject goods = e.getAsJsonObject();
                    if (!goods.get("seller_id").getAsString().equals(p.get("seller_id"))) {
                        continue;
                    }
                    JsonObject category = byId.get(goods.get("category_id").getAsInt());
                    if (category == null) {
                        category = new JsonObject();
                        category.add("id", goods.get("category_id"));
                        category.add("name", goods.get("category_name"));
                        category.add("seller_id", goods.get("seller_id"));
                        category.add("list", new JsonArray());
                        byId.put(goods.get("category_id").getAsInt(), category);
                        categories.add(category);
                    }
                    category.getAsJsonArray("list").add(goods);
                }
                return categories;
            }
            case "/pelican/uapp/goods/info/detail": {
                JsonObject goods = find("goods", "id", p.get("goods_id"));
                return goods == null ? refuse(63001, "商品不存在") : goods;
            }
            case "/pelican/uapp/comment/list": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("comments")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("seller_id").getAsString().equals(p.get("seller_id"))) {
                        JsonObject row = c.deepCopy();
                        JsonObject author = find("users", "id", c.get("uid").getAsString());
                        JsonObject info = new JsonObject();
                        info.add("phone", author == null ? null : author.get("phone"));
                        info.add("avatar", author == null ? null : author.get("avatar"));
                        row.add("user_info", info);
                        rows.add(row);
                    }
                }
                JsonObject body = page(rows, p);
                body.add("stat_info", stat(p.get("seller_id")));
                return body;
            }
            case "/pelican/uapp/addr/query": {
                user = sessionUser(p);
                JsonObject seller = find("sellers", "id", p.getOrDefault("seller_id", ""));
                JsonArray mine = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("addresses")) {
                    if (e.getAsJsonObject().get("uid").getAsInt() == user.get("id").getAsInt()) {
                        JsonObject addr = e.getAsJsonObject().deepCopy();
                        addr.addProperty("is_reachable", seller == null || distance(seller, addr.get("latitude").getAsString(),
                                addr.get("longitude").getAsString()) <= seller.get("radius").getAsInt() ? 1 : 0);
                        mine.add(addr);
                    }
                }
                return mine;
            }
            case "/pelican/uapp/addr/add":
            case "/pelican/uapp/addr/update": {
                user = sessionUser(p);
                JsonObject addr = call.endsWith("add") ? new JsonObject() : find("addresses", "id", p.getOrDefault("addr_id", ""));
                if (addr == null || (addr.has("uid") && addr.get("uid").getAsInt() != user.get("id").getAsInt())) {
                    return refuse(63015, "地址不存在");
                }
                for (String key : new String[]{"gps_addr", "detail_addr", "name", "phone", "latitude", "longitude"}) {
                    if (p.getOrDefault(key, "").trim().isEmpty()) {
                        return refuse(63016, "请填写完整的地址信息");
                    }
                    addr.addProperty(key, p.get(key).trim());
                }
                addr.addProperty("sex", Integer.parseInt(p.getOrDefault("sex", "0")));
                if (!addr.has("id")) {
                    addr.addProperty("id", nextId(db.getAsJsonArray("addresses")));
                    addr.add("uid", user.get("id"));
                    db.getAsJsonArray("addresses").add(addr);
                }
                return null;
            }
            case "/pelican/uapp/addr/delete": {
                user = sessionUser(p);
                JsonObject addr = find("addresses", "id", p.getOrDefault("addr_id", ""));
                if (addr == null || addr.get("uid").getAsInt() != user.get("id").getAsInt()) {
                    return refuse(63015, "地址不存在");
                }
                db.getAsJsonArray("addresses").remove(addr);
                return null;
            }
            case "/pelican/uapp/order/info/submit":
                return submitOrder(sessionUser(p), p);
            case "/pelican/uapp/order/info/pay_check": {
                JsonObject body = new JsonObject();
                body.addProperty("is_pay", userOrder(sessionUser(p), p.get("order_id")).get("status").getAsInt() == 1 ? "" : "1");
                return body;
            }
            case "/pelican/uapp/order/info/list": {
                user = sessionUser(p);
                JsonArray mine = new JsonArray();
                JsonArray all = db.getAsJsonArray("orders");
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (all.get(i).getAsJsonObject().get("uid").getAsInt() == user.get("id").getAsInt()) {
                        mine.add(all.get(i));
                    }
                }
                return page(mine, p);
            }
            case "/pelican/uapp/order/info/detail":
                return userOrder(sessionUser(p), p.get("order_id"));
            case "/pelican/uapp/order/info/prepay": {
                JsonObject order = userOrder(sessionUser(p), p.get("order_id"));
                if (order.get("status").getAsInt() != 1) {
                    return refuse(63017, "订单状态已变更，无法支付");
                }
                if (!"1".equals(p.get("charge_way")) && !"2".equals(p.get("charge_way"))) {
                    return refuse(63011, "请选择支付方式");
                }
                order.addProperty("charge_way", Integer.parseInt(p.get("charge_way")));
                order.addProperty("charge_way_desc", "1".equals(p.get("charge_way")) ? "支付宝支付" : "微信支付");
                return prepay(order);
            }
            case "/pelican/uapp/order/info/cancel": {
                JsonObject order = userOrder(sessionUser(p), p.get("order_id"));
                int status = order.get("status").getAsInt();
                if (status != 1 && status != 2) {
                    return refuse(63012, "订单已确认，如需取消请联系商户");
                }
                // An unpaid order just closes; a paid one waiting for the shop goes back to the payer.
                order.addProperty("status", status == 1 ? 4 : 7);
                order.addProperty("status_desc", status == 1 ? "已取消" : "退款中");
                order.addProperty("state_desc", status == 1 ? "" : "退款处理中");
                order.addProperty("reason_desc", "用户取消");
                orderTrace(order, "订单已取消");
                return null;
            }
            case "/pelican/uapp/order/info/accept": {
                JsonObject order = userOrder(sessionUser(p), p.get("order_id"));
                if (order.get("status").getAsInt() != 3 && order.get("status").getAsInt() != 8) {
                    return refuse(63013, "订单未在配送中");
                }
                order.addProperty("status", 5);
                order.addProperty("status_desc", "待评价");
                orderTrace(order, "已确认收货");
                return null;
            }
            case "/pelican/uapp/comment/submit": {
                user = sessionUser(p);
                JsonObject order = userOrder(user, p.get("order_id"));
                if (order.get("status").getAsInt() != 5 || order.get("is_cmnt").getAsInt() == 1) {
                    return refuse(63014, "该订单不能评价");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", nextId(db.getAsJsonArray("comments")));
                comment.add("seller_id", order.getAsJsonObject("seller_info").get("id"));
                comment.add("order_id", order.get("id"));
                comment.add("uid", user.get("id"));
                int delivery = Integer.parseInt(p.getOrDefault("delivery_score", "0"));
                int quality = Integer.parseInt(p.getOrDefault("quality_score", "0"));
                comment.addProperty("delivery_score", delivery);
                comment.addProperty("quality_score", quality);
                comment.addProperty("integrate_score", (delivery + quality) / 2);
                comment.addProperty("positive_names", goodsNames(order, p.get("positive_ids")));
                comment.addProperty("negative_names", goodsNames(order, p.get("negative_ids")));
                comment.addProperty("content", p.getOrDefault("content", ""));
                comment.addProperty("create_time", now());
                comment.addProperty("reply", "");
                db.getAsJsonArray("comments").add(comment);
                order.addProperty("is_cmnt", 1);
                return null;
            }
            case "/pelican/uapp/comment/history": {
                user = sessionUser(p);
                JsonArray mine = new JsonArray();
                JsonArray all = db.getAsJsonArray("comments");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject c = all.get(i).getAsJsonObject();
                    if (c.get("uid").getAsInt() == user.get("id").getAsInt()) {
                        JsonObject row = c.deepCopy();
                        JsonObject seller = find("sellers", "id", c.get("seller_id").getAsString());
                        row.add("seller_name", seller.get("name"));
                        row.add("logo", seller.get("logo"));
                        row.addProperty("is_reply", c.get("reply").getAsString().isEmpty() ? 0 : 1);
                        mine.add(row);
                    }
                }
                return page(mine, p);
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
                rows.add(names[2].equals("sellers") ? scored(all.get(i).getAsJsonObject()) : all.get(i));
            }
            section.add(names[1], rows);
            info.add(names[0], section);
        }
        return info;
    }

    /** A seller's scores: the averages of its comments' (0 with none), and its comments by integrate score. */
    private JsonObject stat(String sellerId) {
        int[] counts = new int[3], sums = new int[3];
        int n = 0;
        for (JsonElement e : db.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("seller_id").getAsString().equals(sellerId)) {
                int score = c.get("integrate_score").getAsInt();
                counts[score >= 40 ? 0 : score >= 30 ? 1 : 2]++;
                sums[0] += score;
                sums[1] += c.get("quality_score").getAsInt();
                sums[2] += c.get("delivery_score").getAsInt();
                n++;
            }
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("integrate_score", n == 0 ? 0 : sums[0] / n);
        stat.addProperty("quality_score", n == 0 ? 0 : sums[1] / n);
        stat.addProperty("delivery_score", n == 0 ? 0 : sums[2] / n);
        stat.addProperty("positive_count", counts[0]);
        stat.addProperty("moderate_count", counts[1]);
        stat.addProperty("negative_count", counts[2]);
        return stat;
    }

    /** A seller row as the lists answer it, its cmnt_info scored from its comments. */
    private JsonObject scored(JsonObject seller) {
        JsonObject row = seller.deepCopy();
        JsonObject cmnt = new JsonObject();
        cmnt.add("seller_id", seller.get("id"));
        cmnt.add("integrate_score", stat(seller.get("id").getAsString()).get("integrate_score"));
        row.add("cmnt_info", cmnt);
        return row;
    }

    /** {count, list} for page "page" (from 1) of "psize" rows. */
    private JsonElement page(String list, Map<String, String> p) {
        return page(db.getAsJsonArray(list), p);
    }

    private JsonObject page(JsonArray all, Map<String, String> p) {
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

    /** A new repair order of this user at one of his addresses, status 1 (waiting), images kept. */
    private JsonElement addRepair(JsonObject user, Map<String, String> p, Map<String, String> uploads, String host) throws IOException {
        JsonObject addr = ownRepairAddress(user, p.get("addr_id"));
        JsonObject one = find(db.getAsJsonArray("repair_items"), p.get("item_one_id"));
        JsonObject two = one == null || !p.containsKey("item_two_id") ? null : find(one.getAsJsonArray("sub_list"), p.get("item_two_id"));
        if (one == null || p.containsKey("item_two_id") && two == null) {
            return refuse(64007, "请选择报修项目");
        }
        JsonObject order = new JsonObject();
        int id = nextId(db.getAsJsonArray("repair_orders"));
        order.addProperty("id", id);
        order.add("uid", user.get("id"));
        order.addProperty("order_no", "R" + now().replaceAll("\\D", "").substring(0, 8) + String.format("%04d", id));
        order.addProperty("status", 1);
        order.addProperty("status_desc", "待受理");
        order.addProperty("state_desc", "待受理");
        order.addProperty("desc", p.getOrDefault("desc", ""));
        order.add("item_one_name", one.get("name"));
        order.add("item_two_name", two == null ? new JsonPrimitive("") : two.get("name"));
        order.addProperty("create_time", now());
        order.addProperty("update_time", now());
        JsonArray images = new JsonArray();
        for (Map.Entry<String, String> part : uploads.entrySet()) {
            if (part.getKey().startsWith("img_list")) {
                images.add(store(host, "repair-", part.getValue(), p.get(part.getKey())));
            }
        }
        order.add("img_list", images);
        order.add("addr_info", addr.deepCopy());
        order.add("address_info", addr.deepCopy());
        JsonObject uinfo = new JsonObject();
        uinfo.add("name", user.get("name"));
        uinfo.add("avatar", user.get("avatar"));
        order.add("uinfo", uinfo);
        order.addProperty("is_cmnted", 0);
        order.add("trace_list", new JsonArray());
        trace(order, "提交报修", user.get("name").getAsString());
        JsonArray newestFirst = new JsonArray();
        newestFirst.add(order);
        newestFirst.addAll(db.getAsJsonArray("repair_orders"));
        db.add("repair_orders", newestFirst);
        return new JsonPrimitive(order.get("order_no").getAsString());
    }

    private JsonObject ownRepairAddress(JsonObject user, String id) {
        JsonObject addr = find("repair_addresses", "id", id);
        return addr != null && addr.get("uid").equals(user.get("id")) ? addr : (JsonObject) refuse(64008, "报修地址不存在");
    }

    private JsonObject ownRepair(JsonObject user, String id) {
        JsonObject order = find("repair_orders", "id", id);
        return order != null && user.get("id").equals(order.get("uid")) ? order : (JsonObject) refuse(64003, "报修单不存在");
    }

    private void trace(JsonObject order, String action, String by) {
        JsonObject step = new JsonObject();
        step.addProperty("action_desc", action);
        step.addProperty("create_time", now());
        step.addProperty("full_name", by);
        JsonObject nobody = new JsonObject();
        nobody.addProperty("name", "");
        nobody.addProperty("phone", "");
        step.add("to_user_info", nobody);
        JsonArray newestFirst = new JsonArray();
        newestFirst.add(step);
        newestFirst.addAll(order.getAsJsonArray("trace_list"));
        order.add("trace_list", newestFirst);
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int nextId(JsonArray list) {
        int id = 0;
        for (JsonElement e : list) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        return id + 1;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static void orderTrace(JsonObject order, String remark) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", order.getAsJsonArray("trace_list").size() + 1);
        entry.addProperty("remark", remark);
        entry.addProperty("create_time", now());
        order.getAsJsonArray("trace_list").add(entry);
    }

    /** Names of the order's goods listed by their order line ids in "a,b". */
    private static String goodsNames(JsonObject order, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            for (JsonElement line : order.getAsJsonArray("goods_list")) {
                if (line.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                    names.add(line.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        return String.join(",", names);
    }

    /** Metres between a seller and a point (equirectangular approximation, enough within a campus). */
    private static double distance(JsonObject seller, String lat, String lng) {
        double la1 = Math.toRadians(seller.get("latitude").getAsDouble()), la2 = Math.toRadians(Double.parseDouble(lat));
        double dx = Math.toRadians(Double.parseDouble(lng) - seller.get("longitude").getAsDouble()) * Math.cos((la1 + la2) / 2);
        return Math.hypot(dx, la2 - la1) * 6371000;
    }

    /** The caller's food order with this id, or refused. */
    private JsonObject userOrder(JsonObject user, String orderId) {
        JsonObject order = find("orders", "id", String.valueOf(orderId));
        if (order == null || order.get("uid").getAsInt() != user.get("id").getAsInt()) {
            refuse(63010, "订单不存在");
        }
        return order;
    }

    /** Checks the cart against the seller's goods, stock, minimum fee and the address, then keeps an unpaid order. */
    private JsonElement submitOrder(JsonObject user, Map<String, String> p) {
        JsonObject seller = find("sellers", "id", p.getOrDefault("seller_id", ""));
        if (seller == null) {
            return refuse(63002, "商家不存在");
        }
        if (seller.get("seller_status").getAsInt() == 2) {
            return refuse(63003, "商家休息中");
        }
        JsonArray lines = new JsonArray();
        int goodsFee = 0, boxes = 0;
        for (JsonElement e : JsonParser.parseString(p.getOrDefault("goods_list", "[]")).getAsJsonArray()) {
            JsonObject goods = find("goods", "id", e.getAsJsonObject().get("goods_id").getAsString());
            int count = e.getAsJsonObject().get("count").getAsInt();
            if (goods == null || goods.get("seller_id").getAsInt() != seller.get("id").getAsInt() || count <= 0) {
                return refuse(63004, "商品不存在");
            }
            if (count > goods.get("stock").getAsInt()) {
                return refuse(63005, goods.get("name").getAsString() + "库存不足");
            }
            JsonObject line = new JsonObject();
            line.addProperty("id", lines.size() + 1);
            line.add("goods_id", goods.get("id"));
            line.add("name", goods.get("name"));
            line.addProperty("count", count);
            line.add("unit_price", goods.get("price"));
            line.addProperty("is_praise", 0);
            lines.add(line);
            goodsFee += goods.get("price").getAsInt() * count;
            boxes += goods.get("package_cnt").getAsInt() * count;
        }
        if (lines.size() == 0) {
            return refuse(63006, "请选择商品");
        }
        if (goodsFee < seller.get("min_fee").getAsInt()) {
            return refuse(63007, "未达到起送价");
        }
        JsonObject addr = find("addresses", "id", p.getOrDefault("addr_id", ""));
        if (addr == null || addr.get("uid").getAsInt() != user.get("id").getAsInt()) {
            return refuse(63008, "收货地址不存在");
        }
        if (distance(seller, addr.get("latitude").getAsString(), addr.get("longitude").getAsString()) > seller.get("radius").getAsInt()) {
            return refuse(63009, "收货地址超出配送范围");
        }
        if (!"1".equals(p.get("charge_way")) && !"2".equals(p.get("charge_way"))) {
            return refuse(63011, "请选择支付方式");
        }
        JsonArray orders = db.getAsJsonArray("orders");
        int id = Math.max(1001, nextId(orders));
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("order_no", "P" + now().replaceAll("\\D", "") + id);
        order.add("uid", user.get("id"));
        order.addProperty("status", 1);
        order.addProperty("status_desc", "待支付");
        order.addProperty("is_cmnt", 0);
        order.addProperty("is_appoint", Integer.parseInt(p.getOrDefault("is_appoint", "0")));
        order.addProperty("delivery_time", p.get("delivery_time"));
        order.addProperty("remark", p.getOrDefault("remark", ""));
        order.addProperty("create_time", now());
        order.addProperty("charge_way", Integer.parseInt(p.get("charge_way")));
        order.addProperty("charge_way_desc", "1".equals(p.get("charge_way")) ? "支付宝支付" : "微信支付");
        order.addProperty("goods_fee", goodsFee);
        order.addProperty("package_fee", boxes * seller.get("package_fee").getAsInt());
        order.add("delivery_fee", seller.get("delivery_fee"));
        JsonObject addrInfo = new JsonObject();
        for (String key : new String[]{"name", "phone", "gps_addr", "detail_addr"}) {
            addrInfo.add(key, addr.get(key));
        }
        order.add("addr_info", addrInfo);
        JsonObject sellerInfo = new JsonObject();
        for (String key : new String[]{"id", "logo", "name", "phone"}) {
            sellerInfo.add(key, seller.get(key));
        }
        order.add("seller_info", sellerInfo);
        for (JsonElement line : lines) {
            line.getAsJsonObject().addProperty("order_id", id);
        }
        order.add("goods_list", lines);
        JsonObject submitted = new JsonObject();
        submitted.addProperty("id", 1);
        submitted.addProperty("action", 1);
        submitted.addProperty("remark", "订单已提交，等待支付");
        submitted.addProperty("create_time", now());
        order.add("trace_list", new JsonArray());
        order.getAsJsonArray("trace_list").add(submitted);
        orders.add(order);
        return prepay(order);
    }

    /** What the app hands to the billing service for this order; this stand-in never completes a payment. */
    private static JsonObject prepay(JsonObject order) {
        JsonObject body = new JsonObject();
        body.add("order_id", order.get("id"));
        if (order.get("charge_way").getAsInt() == 1) {
            body.addProperty("prepay", "out_trade_no=" + order.get("order_no").getAsString());
        } else {
            JsonObject prepay = new JsonObject();
            prepay.addProperty("appid", "WX_APP_ID_PLACEHOLDER");
            prepay.addProperty("partnerid", "1000000001");
            prepay.addProperty("prepayid", "wx" + order.get("order_no").getAsString());
            prepay.addProperty("noncestr", Integer.toHexString(order.get("order_no").hashCode()));
            prepay.addProperty("timestamp", System.currentTimeMillis() / 1000);
            prepay.addProperty("package", "Sign=WXPay");
            prepay.addProperty("sign", "STANDIN" + order.get("id").getAsInt());
            body.add("prepay", prepay);
        }
        return body;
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

    /** The caller's own parcel "order_id", or refused. */
    private JsonObject ownParcel(Map<String, String> p) {
        JsonObject user = sessionUser(p);
        JsonObject parcel = find("parcels", "id", p.getOrDefault("order_id", ""));
        if (parcel == null || !parcel.get("uid").equals(user.get("id"))) {
            refuse(63001, "快件不存在");
        }
        return parcel;
    }

    /** A parcel as the app reads it (ExpressDetailedInfo): with its express company as express_info. */
    private JsonObject parcelJson(JsonObject parcel) {
        JsonObject json = parcel.deepCopy();
        json.add("express_info", find("express_companies", "id", parcel.get("express_id").getAsString()));
        return json;
    }

    /** A voice by id, or refusal 64001. */
    private JsonObject voice(String id) {
        JsonObject voice = find(db.getAsJsonArray("voices"), id == null ? "" : id);
        return voice != null ? voice : (JsonObject) refuse(64001, "帖子不存在");
    }

    /** The voice's replies in floor order, only those by this user when user is not null. */
    private List<JsonElement> replies(JsonObject voice, JsonObject user) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement r : db.getAsJsonArray("voice_replies")) {
            if (r.getAsJsonObject().get("voice_id").equals(voice.get("id"))
                    && (user == null || r.getAsJsonObject().get("uid").equals(user.get("id")))) {
                out.add(r);
            }
        }
        return out;
    }

    /** UinfoBean as the detail and reply screens read it. */
    private static JsonObject uinfo(JsonElement uid, JsonElement name, JsonElement avatar) {
        JsonObject uinfo = new JsonObject();
        uinfo.add("uid", uid);
        uinfo.add("name", name);
        uinfo.add("avatar", avatar);
        return uinfo;
    }

    /** A new voice from the create form: a third-level project of voice_conf, title, desc, tag, photos. */
    private JsonElement addVoice(JsonObject user, Map<String, String> p, Map<String, String> uploads, String host) throws IOException {
        String project = null;
        for (JsonElement zone : db.getAsJsonObject("voice_conf").getAsJsonArray("zone_list")) {
            for (JsonElement item : zone.getAsJsonObject().getAsJsonArray("item_list")) {
                for (JsonElement sub : item.getAsJsonObject().getAsJsonArray("sub_list")) {
                    if (sub.getAsJsonObject().get("id").getAsString().equals(p.get("item_id"))
                            && sub.getAsJsonObject().get("rule_id").getAsString().equals(p.get("rule_id"))) {
                        project = zone.getAsJsonObject().get("name").getAsString() + "-" + item.getAsJsonObject().get("name").getAsString()
                                + "-" + sub.getAsJsonObject().get("name").getAsString();
                    }
                }
            }
        }
        JsonObject tag = find(db.getAsJsonObject("voice_conf").getAsJsonArray("tag_list"), p.getOrDefault("tag_id", ""));
        if (project == null) {
            return refuse(64002, "请选择服务项目");
        }
        if (p.getOrDefault("title", "").trim().isEmpty() || tag == null) {
            return refuse(64007, "请填写标题并选择类型");
        }
        if (p.getOrDefault("desc", "").trim().isEmpty()) {
            return refuse(64008, "请填写描述内容");
        }
        JsonObject voice = new JsonObject();
        voice.addProperty("id", nextId(db.getAsJsonArray("voices")));
        voice.addProperty("title", p.get("title").trim());
        voice.addProperty("desc", p.get("desc").trim());
        voice.add("tag_id", tag.get("id"));
        voice.add("tag_name", tag.get("name"));
        voice.addProperty("rule_id", Integer.parseInt(p.get("rule_id")));
        voice.addProperty("item_id", Integer.parseInt(p.get("item_id")));
        voice.addProperty("item_desc", project);
        voice.addProperty("reply_state_desc", "待回复");
        voice.addProperty("read_count", 0);
        voice.addProperty("reply_count", 0);
        voice.addProperty("create_time", now());
        voice.add("uid", user.get("id"));
        JsonObject uinfo = new JsonObject();
        uinfo.add("id", user.get("id"));
        uinfo.add("nick_name", user.get("name"));
        uinfo.add("avatar", user.get("avatar"));
        voice.add("uinfo", uinfo);
        JsonArray images = new JsonArray();
        for (Map.Entry<String, String> part : uploads.entrySet()) {
            if (part.getKey().startsWith("img_list")) {
                images.add(store(host, "voice-", part.getValue(), p.get(part.getKey())));
            }
        }
        voice.add("img_list", images);
        JsonArray newestFirst = new JsonArray();
        newestFirst.add(voice);
        newestFirst.addAll(db.getAsJsonArray("voices"));
        db.add("voices", newestFirst);
        return new JsonPrimitive(voice.get("id").getAsString());
    }

    /** Starts the stand-in (seed file as optional argument) and prints its base URL. */
    public static void main(String[] args) throws Exception {
        Backend backend = args.length > 0 ? new Backend(new File(args[0])) : new Backend();
        System.out.println(backend.start());
        Thread.currentThread().join();
    }
}
