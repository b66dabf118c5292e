// Part of the stand-in for the app's backend (see StubServer): the calls of reviews of residents, party members and housekeeping; party affairs and chat (areas/area-user.md).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.MainArea.page;
import static stubserver.Store.str;
import static stubserver.StubServer.action;
import static stubserver.StubServer.json;

/**
 * Handlers of this area's calls, registered on a StubServer; records seeded from seed-review.json.
 * Pending applications are accounts: rzzt 2 waits for verification, isdy 2 for party membership.
 * A decision sets the account's state (1 passed, 3 rejected) and adds a record to "checkRecords"
 * (check_status "1" passed, "0" rejected, with the reviewer and the reason). Housekeeping
 * registrations are "houseKeeps" (flagName "0" pending, "1" passed, "3" rejected), chat messages
 * "chatRecords" (per area), check-ins "locations" (PatrolArea's setLocation keeps them) (a member is online for 30 minutes after one;
 * seeded ones without a time keep their member online).
 */
class ReviewArea {

    private static final long ONLINE_MS = 30 * 60 * 1000L;

    private final Store store;
    private final List<JsonObject> checkRecords;
    private final List<JsonObject> houseKeeps;
    private final List<JsonObject> locations;
    private final List<JsonObject> chats;

    private ReviewArea(Store store) {
        this.store = store;
        checkRecords = store.table("checkRecords");
        houseKeeps = store.table("houseKeeps");
        locations = store.table("locations");
        chats = store.table("chatRecords");
    }

    static void register(StubServer server, Store store) {
        ReviewArea a = new ReviewArea(store);
        server.route(action("queryCheckPage"), StubServer.Auth.RETURN_CODE, a::checkPage);
        server.route(action("queryCheckReecordPage"), StubServer.Auth.RETURN_CODE, a::checkRecordPage);
        server.route(action("getPersonNew"), StubServer.Auth.RETURN_CODE, a::personNew);
        server.route(action("getRecordNew"), StubServer.Auth.RETURN_CODE, a::recordNew);
        server.route(action("updataPersonNew"), StubServer.Auth.RETURN_CODE, a::updatePersonNew);
        server.route(action("partyRegister"), StubServer.Auth.RETURN_CODE, a::partyRegister);
        server.route(action("getHouseKeepList"), StubServer.Auth.RETURN_CODE, a::houseKeepList);
        server.route(action("getHouseKeepNot"), StubServer.Auth.RETURN_CODE, a::houseKeepOne);
        server.route(action("getHouseKeepHas"), StubServer.Auth.RETURN_CODE, a::houseKeepOne);
        server.route(action("updateHouseKeep"), StubServer.Auth.RETURN_CODE, a::updateHouseKeep);
        server.route(action("getOnlinePerson"), StubServer.Auth.RETURN_CODE, a::onlinePerson);
        server.route(action("queryChatRecord"), StubServer.Auth.RETURN_CODE, a::chatPage);
        server.route(action("addChatQueryNew"), StubServer.Auth.RETURN_CODE, a::chatNew);
        server.route(action("addChatRecord"), StubServer.Auth.RETURN_CODE, a::addChat);
    }

    /** The account field that holds the state of an application of this check_type (0 resident, 1 party). */
    private static String stateField(String checkType) {
        return "1".equals(checkType) ? "isdy" : "rzzt";
    }

    private static JsonObject list(List<JsonObject> rows, Request r, String sizeParam) {
        return json("returnCode", 1, "returnMsg", "查询成功", "total", rows.size(),
                "rows", page(rows, r.intParam("pageNo", 1), r.intParam(sizeParam, 10)));
    }

    // ---- resident and party applications ----

    /** Pending applications of the department: the applicants' accounts as rows. */
    private JsonElement checkPage(Request r, JsonObject user) {
        String bmid = r.param("bmid", str(user, "ssjg"));
        String field = stateField(r.param("check_type", "0"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.accounts) {
            if (bmid.equals(str(a, "ssjg")) && "2".equals(str(a, field))) {
                rows.add(applicantRow(a));
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "regist_time")).reversed());
        return list(rows, r, "pageSize");
    }

    private static JsonObject applicantRow(JsonObject a) {
        return json("id", idOf(a), "name", str(a, "name"), "phoneNumber", str(a, "phoneNumber"),
                "bmmcc", str(a, "bmmcc"), "xxdz", str(a, "xxdz"), "ssjg", str(a, "ssjg"),
                "wdcn", str(a, "wdcn"), "wdfw", str(a, "wdfw"), "regist_time", str(a, "regist_time"),
                "create_time", str(a, "regist_time"));
    }

    /** A numeric id as a number (the lists read it as int). */
    private static Object idOf(JsonObject record) {
        try {
            return Long.parseLong(str(record, "id"));
        } catch (NumberFormatException e) {
            return str(record, "id");
        }
    }

    /** Decisions made by the reviewer {@code id}, newest first. */
    private JsonElement checkRecordPage(Request r, JsonObject user) {
        String reviewer = r.param("id", str(user, "id"));
        String checkType = r.param("check_type", "0");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : checkRecords) {
            if (reviewer.equals(str(c, "reviewer")) && checkType.equals(str(c, "check_type"))) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "create_time")).reversed());
        return list(rows, r, "pageSize");
    }

    /** One pending applicant (no bmmc, so the detail screen reads wdcn/wdfw). */
    private JsonElement personNew(Request r, JsonObject user) {
        JsonObject a = store.accountById(r.param("id"));
        if (a == null) {
            return json("returnCode", 0, "returnMsg", "人员不存在");
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "content", applicantRow(a));
    }

    /** One decision (bmmc set, remark "service-promise" for a party application). */
    private JsonElement recordNew(Request r, JsonObject user) {
        JsonObject c = Store.find(checkRecords, "id", r.param("id"));
        if (c == null) {
            return json("returnCode", 0, "returnMsg", "审核记录不存在");
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "content", c);
    }

    /** A decision on a pending application: isdy (party) or rzzt (resident) = 1 passes, 3 rejects. */
    private JsonElement updatePersonNew(Request r, JsonObject user) {
        String checkType = r.param("isdy") != null ? "1" : "0";
        String field = stateField(checkType);
        String decision = r.param(field, "");
        JsonObject a = store.accountById(r.param("id"));
        String reason = r.param("remark", "");
        if ("null".equals(reason)) {
            reason = "";
        }
        if (a == null) {
            return json("returnCode", 0, "returnMsg", "人员不存在");
        }
        if (!"2".equals(str(a, field))) {
            return json("returnCode", 0, "returnMsg", "该申请已审核");
        }
        if (!"1".equals(decision) && !"3".equals(decision)) {
            return json("returnCode", 0, "returnMsg", "审核结果有误");
        }
        if ("3".equals(decision) && (reason.trim().length() < 5 || reason.trim().length() > 50)) {
            return json("returnCode", 0, "returnMsg", "驳回理由应为5-50个字符");
        }
        a.addProperty(field, Integer.parseInt(decision));
        String now = Store.now();
        JsonObject c = json("id", Long.parseLong(Store.nextId(checkRecords, 1)), "pid", str(a, "id"),
                "check_type", checkType, "reviewer", str(user, "id"), "name", str(a, "name"),
                "phonenumber", str(a, "phoneNumber"), "bmmc", str(a, "bmmcc"), "xxdz", str(a, "xxdz"),
                "check_status", "1".equals(decision) ? "1" : "0",
                "remark", "1".equals(checkType) ? partyRemark(a) : reason,
                "reason", "3".equals(decision) ? reason : "",
                "create_time", now, "regist_time", now);
        checkRecords.add(c);
        return json("returnCode", 1, "returnMsg", "1".equals(decision) ? "审核通过" : "已驳回");
    }

    /** "service-promise", as the detail screen splits it; "" unless both are given (it reads both parts). */
    private static String partyRemark(JsonObject a) {
        return str(a, "wdfw").isEmpty() || str(a, "wdcn").isEmpty() ? "" : str(a, "wdfw") + "-" + str(a, "wdcn");
    }

    /** A member's application or update (PartyRegisterOrUpdateActivity): it waits for review. */
    private JsonElement partyRegister(Request r, JsonObject user) {
        String promise = r.param("wdcn", "").trim();
        String service = r.param("wdfw", "").trim();
        if (!r.param("pid", str(user, "id")).equals(str(user, "id"))) {
            return json("returnCode", 0, "returnMsg", "无权修改他人信息");
        }
        if (promise.isEmpty() || service.isEmpty()) {
            return json("returnCode", 0, "returnMsg", "请填写我的承诺和我的服务");
        }
        if ("2".equals(str(user, "isdy"))) {
            return json("returnCode", 0, "returnMsg", "申请正在审核中");
        }
        user.addProperty("wdcn", promise);
        user.addProperty("wdfw", service);
        user.addProperty("isdy", 2);
        user.addProperty("regist_time", Store.now());
        return json("returnCode", 1, "returnMsg", "提交成功，请等待审核");
    }

    // ---- housekeeping ----

    /** flag 0: pending registrations; 4: decided ones (passed or rejected). */
    private JsonElement houseKeepList(Request r, JsonObject user) {
        boolean pending = r.intParam("flag", 0) == 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : houseKeeps) {
            if (pending == "0".equals(str(h, "flagName"))) {
                rows.add(h);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, pending ? "createTime" : "updateTime")).reversed());
        return list(rows, r, "size");
    }

    private JsonElement houseKeepOne(Request r, JsonObject user) {
        JsonObject h = Store.find(houseKeeps, "id", r.param("id"));
        if (h == null) {
            return json("returnCode", 0, "returnMsg", "登记不存在");
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "content", h);
    }

    private JsonElement updateHouseKeep(Request r, JsonObject user) {
        JsonObject h = Store.find(houseKeeps, "id", r.param("id"));
        String flag = r.param("flag", "");
        String reason = r.param("remark", "");
        if (h == null) {
            return json("returnCode", 0, "returnMsg", "登记不存在");
        }
        if (!"0".equals(str(h, "flagName"))) {
            return json("returnCode", 0, "returnMsg", "该登记已审核");
        }
        if (!"1".equals(flag) && !"3".equals(flag)) {
            return json("returnCode", 0, "returnMsg", "审核结果有误");
        }
        if ("3".equals(flag) && (reason.trim().length() < 5 || reason.trim().length() > 50)) {
            return json("returnCode", 0, "returnMsg", "驳回理由应为5-50个字符");
        }
        h.addProperty("flagName", flag);
        h.addProperty("remark", "3".equals(flag) ? reason : "");
        h.addProperty("reviewer", str(user, "id"));
        h.addProperty("updateTime", Store.now());
        return json("returnCode", 1, "returnMsg", "1".equals(flag) ? "审核通过" : "已驳回");
    }

    // ---- party affairs ----

    /** The department's party members, online when they checked in within the last 30 minutes. */
    private JsonElement onlinePerson(Request r, JsonObject user) {
        String bmid = r.param("bmid", str(user, "ssjg"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray content = new JsonArray();
        for (JsonObject a : store.accounts) {
            if (!bmid.equals(str(a, "ssjg")) || !"1".equals(str(a, "isdy"))) {
                continue;
            }
            JsonObject last = null;
            for (JsonObject l : locations) {
                if (str(a, "id").equals(str(l, "userId")) && (last == null || str(l, "time").compareTo(str(last, "time")) >= 0)) {
                    last = l;
                }
            }
            // a seeded check-in without a time stands for a device that keeps reporting
            boolean online = last != null && str(last, "time").isEmpty();
            if (last != null && !online) {
                try {
                    online = System.currentTimeMillis() - format.parse(str(last, "time")).getTime() < ONLINE_MS;
                } catch (ParseException e) {
                    online = false;
                }
            }
            content.add(json("pid", str(a, "id"), "pname", str(a, "name"), "wdcn", str(a, "wdcn"), "wdfw", str(a, "wdfw"),
                    "online", online ? "1" : "0", "txurl", str(a, "txurl"),
                    "jd", last == null ? "" : str(last, "jd"), "wd", last == null ? "" : str(last, "wd")));
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "content", content);
    }

    // ---- chat ----

    private List<JsonObject> chatsOf(String area) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : chats) {
            if (area.equals(str(c, "area"))) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(str(c, "id"))));
        return rows;
    }

    /** Page n counted from the newest message; each page oldest first. */
    private JsonElement chatPage(Request r, JsonObject user) {
        List<JsonObject> rows = chatsOf(r.param("area", str(user, "ssjg")));
        int size = Math.max(1, r.intParam("pageSize", 10));
        int to = rows.size() - (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
        int from = Math.max(0, to - size);
        List<JsonObject> content = to > 0 ? rows.subList(from, to) : new ArrayList<>();
        return json("returnCode", 1, "returnMsg", "查询成功", "content", withAvatars(content));
    }

    /** Messages after the one with {@code id}. */
    private JsonElement chatNew(Request r, JsonObject user) {
        long after;
        try {
            after = Long.parseLong(r.param("id", "0"));
        } catch (NumberFormatException e) {
            after = 0;
        }
        List<JsonObject> content = new ArrayList<>();
        for (JsonObject c : chatsOf(r.param("area", str(user, "ssjg")))) {
            if (Long.parseLong(str(c, "id")) > after) {
                content.add(c);
            }
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "content", withAvatars(content));
    }

    private JsonArray withAvatars(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject copy = c.deepCopy();
            JsonObject author = store.accountById(str(c, "create_id"));
            copy.addProperty("txurl", author == null ? "" : str(author, "txurl"));
            a.add(copy);
        }
        return a;
    }

    private JsonElement addChat(Request r, JsonObject user) {
        String content = r.param("content", "");
        String area = r.param("area", "");
        if (content.trim().isEmpty()) {
            return json("returnCode", 0, "returnMsg", "消息内容为空");
        }
        if (!area.equals(str(user, "ssjg"))) {
            return json("returnCode", 0, "returnMsg", "不能在其他社区发言");
        }
        JsonObject c = json("id", Store.nextId(chats, 1), "area", area, "create_id", str(user, "id"),
                "create_name", str(user, "name"), "create_time", Store.now(), "content", content);
        chats.add(c);
        return json("returnCode", 1, "returnMsg", "发送成功", "content", c);
    }
}
