// Part of the stand-in for the app's backend (see StubServer): the calls of the login, register,
// main and "me" screens (ui.main, ui.setting; areas/area-main.md section 6).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Store.page;
import static stubserver.Store.str;
import static stubserver.StubServer.action;
import static stubserver.StubServer.json;

/** Handlers of the account and message calls, registered on a StubServer. */
class MainArea {

    private final Store store;

    private MainArea(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        MainArea a = new MainArea(store);
        // open: the app makes these before login (LoginFragment, RegisterActivity, forgotten password)
        server.route(action("getPublicKey"), StubServer.Auth.OPEN, a::publicKey);
        server.route(action("login"), StubServer.Auth.OPEN, a::login);
        server.route(action("smsCode"), StubServer.Auth.OPEN, a::smsCode);
        server.route(action("register"), StubServer.Auth.OPEN, a::register);
        server.route(action("queryLowDepartment"), StubServer.Auth.OPEN, a::lowDepartments);
        server.route(action("updatePasswrod"), StubServer.Auth.OPEN, a::updatePassword);
        // after login
        server.route(action("getUnreadCount"), StubServer.Auth.CODE, a::unreadCount);
        server.route(action("queryMessagePage"), StubServer.Auth.CODE, a::messagePage);
        server.route(action("updateMessage"), StubServer.Auth.CODE, a::updateMessage);
        server.route(action("noticePageList"), StubServer.Auth.RETURN_CODE, a::noticePage);
        server.route(action("getUserInfo"), StubServer.Auth.RETURN_CODE, a::userInfo);
        server.route(action("updatePhoneNumber"), StubServer.Auth.RETURN_CODE, a::updatePhoneNumber);
        server.route(action("updatePersonInfo"), StubServer.Auth.RETURN_CODE, a::updatePersonInfo);
        server.route(action("updateHeadPortrait"), StubServer.Auth.RETURN_CODE, a::updateHeadPortrait);
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static boolean isSixDigits(String s) {
        return s != null && s.matches("\\d{6}");
    }

    /** False when the request names another account than the session's. */
    static boolean sameUser(JsonObject user, String id) {
        return id == null || id.isEmpty() || id.equals(str(user, "id"));
    }

    // ---- login ----

    /** The key as a JSON string, so the body carries quotes and escaped \r\n, which the app strips. */
    private JsonElement publicKey(Request r, JsonObject user) {
        return new JsonPrimitive(store.publicKeyBase64());
    }

    private JsonElement login(Request r, JsonObject user) {
        JsonObject account = store.accountByPhone(r.param("username", "").trim());
        String password;
        try {
            password = store.decrypt(r.param("password", ""));
        } catch (Exception e) {
            return json("code", "500", "msg", "密码解密失败，请重试");
        }
        if (account == null || !password.equals(str(account, "password"))) {
            return json("code", "401", "msg", "账号或密码错误");
        }
        String id = str(account, "id");
        String token = store.openSession(id);
        return json("code", "200", "msg", "登录成功",
                "token", json("pid", id, "token", token),
                "loginUser", Store.publicView(account));
    }

    // ---- SMS and accounts ----

    /** Makes a code for the phone and "sends" it: it is printed on the server's console. */
    private JsonElement smsCode(Request r, JsonObject user) {
        String phone = r.param("person.phoneNumber", "").trim();
        if (!isPhone(phone)) {
            return json("returnCode", 0, "returnMsg", "手机号格式有误");
        }
        String code = store.newSmsCode(phone);
        System.out.println("SMS code for " + phone + ": " + code);
        return json("returnCode", 1, "returnMsg", "验证码已发送");
    }

    private JsonElement register(Request r, JsonObject user) {
        String phone = r.param("person.phoneNumber", "").trim();
        String password = r.param("person.dlmm", "");
        String name = r.param("person.name", "").trim();
        String role = r.param("person.role", "");
        JsonObject department = Store.find(store.departments, "bmid", r.param("person.ssjg"));
        String reason = null;
        if (!isPhone(phone)) {
            reason = "手机号格式有误";
        } else if (store.accountByPhone(phone) != null) {
            reason = "该手机号已注册";
        } else if (!isSixDigits(password)) {
            reason = "密码必须为六位纯数字";
        } else if (name.isEmpty()) {
            reason = "真实姓名为空";
        } else if (department == null) {
            reason = "请选择社区";
        } else if (!store.roleDefaults.has(role)) {
            reason = "注册类型有误";
        } else if (!store.useSmsCode(phone, r.param("checkCode"))) {
            reason = "验证码错误";
        }
        if (reason != null) {
            return json("returnCode", 0, "content", reason);
        }
        JsonObject account = store.roleDefaults.getAsJsonObject(role).deepCopy();
        account.addProperty("id", Store.nextId(store.accounts, 10001));
        account.addProperty("phoneNumber", phone);
        account.addProperty("password", password);
        account.addProperty("name", name);
        account.addProperty("nc", name);
        account.addProperty("role", role);
        account.addProperty("ssjg", str(department, "bmid"));
        account.addProperty("sq", r.param("person.sq", ""));
        account.addProperty("jiedao", r.param("person.jiedao", ""));
        account.addProperty("bmmcc", str(department, "bmmc"));
        account.addProperty("xxdz", r.param("person.xxdz", ""));
        account.addProperty("txurl", "");
        account.addProperty("deviceCode", r.param("deviceCode", ""));
        account.addProperty("regist_time", Store.now());
        store.accounts.add(account);
        return json("returnCode", 1, "content", "注册成功");
    }

    private JsonElement lowDepartments(Request r, JsonObject user) {
        String parentId = r.param("parentId", "");
        if (parentId.isEmpty()) {
            return json("code", 400, "msg", "parentId为空");
        }
        JsonArray data = new JsonArray();
        for (JsonObject d : store.departments) {
            if (parentId.equals(str(d, "parentId"))) {
                data.add(json("bmmc", str(d, "bmmc"), "areaid", str(d, "areaid"), "bmid", str(d, "bmid")));
            }
        }
        return json("code", 200, "msg", "查询成功", "data", data);
    }

    /** Forgotten or changed password: the phone's SMS code vouches for the caller. */
    private JsonElement updatePassword(Request r, JsonObject user) {
        String phone = r.param("person.phoneNumber", "").trim();
        String password;
        try {
            password = store.decrypt(r.param("password", ""));
        } catch (Exception e) {
            return json("returnCode", 0, "returnMsg", "密码解密失败，请重试");
        }
        JsonObject account = store.accountByPhone(phone);
        if (account == null) {
            return json("returnCode", 0, "returnMsg", "该手机号未注册");
        }
        if (!isSixDigits(password)) {
            return json("returnCode", 0, "returnMsg", "密码必须为六位纯数字");
        }
        if (!store.useSmsCode(phone, r.param("checkCode"))) {
            return json("returnCode", 0, "returnMsg", "验证码错误");
        }
        account.addProperty("password", password);
        return json("returnCode", 1, "returnMsg", "密码修改成功，请重新登录");
    }

    private JsonElement userInfo(Request r, JsonObject user) {
        JsonObject account = store.accountById(r.param("personId", str(user, "id")));
        if (account == null) {
            return json("returnCode", 0, "returnMsg", "当前用户不存在");
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "content", json("USER", Store.publicView(account)));
    }

    private JsonElement updatePhoneNumber(Request r, JsonObject user) {
        String phone = r.param("person.phoneNumber", "").trim();
        if (!sameUser(user, r.param("person.id"))) {
            return json("returnCode", 0, "returnMsg", "无权修改他人信息");
        }
        if (!isPhone(phone)) {
            return json("returnCode", 0, "returnMsg", "手机号格式有误");
        }
        JsonObject holder = store.accountByPhone(phone);
        if (holder != null && holder != user) {
            return json("returnCode", 0, "returnMsg", "该手机号已被使用");
        }
        if (!store.useSmsCode(phone, r.param("checkCode"))) {
            return json("returnCode", 0, "returnMsg", "验证码错误");
        }
        user.addProperty("phoneNumber", phone);
        return json("returnCode", 1, "returnMsg", "手机号修改成功");
    }

    /** BasicInfoActivity reads "msg" here, not "returnMsg". */
    private JsonElement updatePersonInfo(Request r, JsonObject user) {
        if (!sameUser(user, r.param("id"))) {
            return json("returnCode", 0, "msg", "无权修改他人信息");
        }
        String address = r.param("xxdz");
        if (address != null) {
            user.addProperty("xxdz", address);
        }
        return json("returnCode", 1, "msg", "修改成功");
    }

    private JsonElement updateHeadPortrait(Request r, JsonObject user) {
        if (!sameUser(user, r.param("pid"))) {
            return json("returnCode", 0, "returnMsg", "无权修改他人信息");
        }
        List<Request.Upload> files = r.files("file");
        if (files.isEmpty()) {
            return json("returnCode", 0, "returnMsg", "未收到头像文件");
        }
        String path = store.saveFile("upload/head", files.get(0));
        user.addProperty("txurl", path);
        return json("returnCode", 1, "txurl", path, "returnMsg", "头像上传成功");
    }

    // ---- messages and notices ----

    private JsonElement unreadCount(Request r, JsonObject user) {
        return json("code", 200, "msg", "查询成功", "data", store.unreadCount(str(user, "id")));
    }

    private JsonElement messagePage(Request r, JsonObject user) {
        String status = r.param("status", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : store.messages) {
            if (str(user, "id").equals(str(m, "personId")) && (status.isEmpty() || status.equals(str(m, "status")))) {
                mine.add(m);
            }
        }
        mine.sort(Comparator.comparing((JsonObject m) -> str(m, "create_time")).reversed());
        return json("code", 200, "msg", "查询成功",
                "data", json("rows", page(mine, r.intParam("pageNo", 1), r.intParam("pageSize", 10)), "total", mine.size()));
    }

    private JsonElement updateMessage(Request r, JsonObject user) {
        JsonObject message = Store.find(store.messages, "id", r.param("id"));
        String status = r.param("status", "");
        if (message == null || !str(user, "id").equals(str(message, "personId"))) {
            return json("code", 500, "msg", "消息不存在");
        }
        if (status.isEmpty()) {
            return json("code", 500, "msg", "状态为空");
        }
        message.addProperty("status", status);
        return json("code", 200, "msg", "操作成功");
    }

    /** Notices of the department asked for and of the departments above it, newest first. */
    private JsonElement noticePage(Request r, JsonObject user) {
        Set<String> depts = new HashSet<>();
        for (String d = r.param("dept_id", ""); !d.isEmpty() && depts.add(d); ) {
            JsonObject dept = Store.find(store.departments, "bmid", d);
            d = dept == null ? "" : str(dept, "parentId");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : store.notices) {
            if (depts.isEmpty() || depts.contains(str(n, "dept_id"))) {
                rows.add(n);
            }
        }
        rows.sort(Comparator.comparing((JsonObject n) -> str(n, "createTime")).reversed());
        return json("returnCode", 1, "returnMsg", "查询成功",
                "rows", page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10)), "total", rows.size());
    }
}
