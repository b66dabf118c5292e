// Part of the stand-in for the app's backend (see StubServer): the calls of call-in-love, volunteers, interest groups, renting, group-rental reports, hot discussion (areas/area-neighbour.md).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.action;
import static stubserver.StubServer.json;

/**
 * Handlers of this area's calls, registered on a StubServer; records seeded from seed-neighbour.json.
 * Tables: posts (addType "0" call-in-love, "1" interest, "2" renting; joiners = account ids, vmList =
 * matched ids, files = paths), volunteers, reviews (comments with their replies: rId the comment, rpId its
 * author, rptId what it is on; also those on experts and gifts, see PointsArea), rentingPersons,
 * accommodations (group-rental reports), loves (love-in-hand), questions and questionAnswers.
 */
class NeighbourArea {

    private final Store store;
    private final List<JsonObject> posts;
    private final List<JsonObject> volunteers;
    private final List<JsonObject> reviews;
    private final List<JsonObject> accommodations;

    private NeighbourArea(Store store) {
        this.store = store;
        posts = store.table("posts");
        volunteers = store.table("volunteers");
        reviews = store.table("reviews");
        accommodations = store.table("accommodations");
    }

    static void register(StubServer server, Store store) {
        NeighbourArea a = new NeighbourArea(store);
        a.keepSeededPictures();
        StubServer.Auth rc = StubServer.Auth.RETURN_CODE;
        server.route(action("getRenting"), rc, a::posts);
        server.route(action("addRenting"), rc, a::addPost);
        server.route(action("getOneInterest"), rc, a::onePost);
        server.route(action("getOneLoveOutreach"), rc, a::oneLoveOutreach);
        server.route(action("addLoveMatcher"), rc, a::join);
        server.route(action("addMatcher"), rc, a::join);
        server.route(action("whetherExist"), rc, a::whetherExist);
        server.route("/updateLoveOutreach.action", rc, a::match); // getServerUrl() + "updateLoveOutreach.action"
        server.route(action("getVolunteer"), rc, a::volunteers);
        server.route(action("getOneVolunteer"), rc, a::oneVolunteer);
        server.route(action("addVolunteer"), rc, a::saveVolunteer);
        server.route(action("updateVolunteer"), rc, a::saveVolunteer);
        server.route(action("addComment"), rc, a::addComment);
        server.route(action("addReplyComment"), rc, a::addReply);
        server.route(action("queryRentingPerson"), rc, a::rentingPersons);
        server.route(action("addRentingPerson"), rc, a::addRentingPersons);
        server.route(action("queryAccommodation"), rc, a::accommodations);
        server.route(action("queryAccommodationDetail"), rc, a::accommodation);
        server.route(action("addAccommodation"), rc, a::addAccommodation);
        server.route(action("addReplyXf"), rc, a::replyAccommodation);
        server.route(action("getLove"), StubServer.Auth.CODE, a::loves);
        server.route(action("questionList"), rc, a::questions);
        server.route(action("addQuestionList"), rc, a::addQuestion);
    }

    /** A 1x1 PNG: the picture kept for each seeded love-in-hand image, so its URL serves one. */
    private static final byte[] PIXEL = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private void keepSeededPictures() {
        for (JsonObject love : store.table("loves")) {
            for (JsonElement image : arr(love, "path")) {
                JsonObject o = image.getAsJsonObject();
                if (store.file(str(o, "filePath")) == null) {
                    o.addProperty("filePath", store.saveFile("upload/love", new Request.Upload("love.png", "image/png", PIXEL)));
                }
            }
        }
    }

    private static JsonObject ok(String msg) {
        return json("returnCode", 1, "returnMsg", msg);
    }

    private static JsonObject fail(String msg) {
        return json("returnCode", 0, "returnMsg", msg);
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String nick(JsonObject user) {
        String nc = str(user, "nc");
        return nc.isEmpty() ? str(user, "name") : nc;
    }

    /** Paged as the lists read it: {datas, nextPage} (nextPage 0 when this is the last page). */
    private static JsonObject paginator(List<JsonObject> rows, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        int to = Math.min(rows.size(), from + Math.max(pageSize, 1));
        JsonArray datas = Store.array(from < to ? rows.subList(from, to) : new ArrayList<>());
        return json("datas", datas, "nextPage", to < rows.size() ? pageNo + 1 : 0);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject p) -> Long.parseLong(str(p, "id"))).reversed());
        return rows;
    }

    private static JsonArray fileList(JsonObject record) {
        JsonArray files = new JsonArray();
        for (JsonElement f : arr(record, "files")) {
            files.add(json("filePath", f.getAsString()));
        }
        return files;
    }

    private JsonArray saveFiles(Request r, String name, String dir) {
        JsonArray paths = new JsonArray();
        for (Request.Upload upload : r.files(name)) {
            paths.add(store.saveFile(dir, upload));
        }
        return paths;
    }

    // ---- posts: call-in-love (0), interest (1), renting (2) ----

    private JsonElement posts(Request r, JsonObject user) {
        String type = r.param("type", "0");
        String search = r.param("search", "");
        boolean mine = "1".equals(r.param("mine", ""));
        String interest = r.param("inerestType", "");
        String me = str(user, "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : posts) {
            if (!type.equals(str(p, "addType"))
                    || (mine || "2".equals(search)) && !me.equals(str(p, "pId"))
                    || "0".equals(search) && "2".equals(str(p, "code"))
                    || "1".equals(search) && !"2".equals(str(p, "code"))
                    || !interest.isEmpty() && !interest.equals(str(p, "inerestType"))) {
                continue;
            }
            JsonObject row = json("id", Long.parseLong(str(p, "id")), "title", str(p, "title"), "content", str(p, "content"),
                    "endTime", str(p, "endTime"), "time", str(p, "time"), "pName", str(p, "pName"), "zflx", str(p, "zflx"));
            rows.add(row);
        }
        return json("returnCode", 1, "returnMsg", "查询成功",
                "content", paginator(newestFirst(rows), r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
    }

    private JsonElement addPost(Request r, JsonObject user) {
        String addType = r.param("addType", "");
        String title = r.param("title", "").trim();
        if (title.isEmpty() || r.param("content", "").trim().isEmpty()) {
            return fail("标题和内容不能为空");
        }
        if (!addType.matches("[012]")) {
            return fail("发布类型有误");
        }
        JsonObject post = json("id", Store.nextId(posts, 1001), "addType", addType, "title", title,
                "content", r.param("content", "").trim(), "endTime", r.param("endTime", ""),
                "phoneNumber", r.param("phoneNumber", ""), "zflx", r.param("zflx", ""),
                "inerestType", r.param("inerestType", ""), "pId", str(user, "id"), "pName", nick(user),
                "txurl", str(user, "txurl"), "code", "0", "time", Store.now());
        post.add("files", saveFiles(r, "imgFile", "upload/neighbour"));
        posts.add(post);
        return ok("发布成功");
    }

    private JsonObject post(Request r, String key) {
        return Store.find(posts, "id", r.param(key));
    }

    /** A joiner as JoinBean: the volunteer record of the account when it has one. */
    private JsonObject joiner(String accountId) {
        JsonObject account = store.accountById(accountId);
        JsonObject vol = Store.find(volunteers, "pId", accountId);
        String name = account == null ? "" : nick(account);
        return json("id", vol == null ? "" : str(vol, "id"), "pId", accountId, "name", name,
                "nickName", vol == null ? name : str(vol, "nickName"), "age", vol == null ? "" : str(vol, "age"),
                "gender", vol == null ? "" : str(vol, "gender"), "phone", vol == null ? "" : str(vol, "phone"),
                "txurl", account == null ? "" : str(account, "txurl"));
    }

    private JsonArray joiners(JsonObject post, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement id : arr(post, key)) {
            list.add(joiner(id.getAsString()));
        }
        return list;
    }

    private JsonObject lover(JsonObject post) {
        JsonObject account = store.accountById(str(post, "pId"));
        return json("id", str(post, "id"), "pId", str(post, "pId"), "title", str(post, "title"),
                "endTime", str(post, "endTime"), "code", str(post, "code"), "content", str(post, "content"),
                "pName", str(post, "pName"), "pPhone", str(post, "phoneNumber"), "time2", str(post, "time"),
                "txurl", account == null ? "" : str(account, "txurl"));
    }

    private JsonElement onePost(Request r, JsonObject user) {
        JsonObject post = post(r, "id");
        if (post == null) {
            return fail("信息不存在");
        }
        JsonArray comments = new JsonArray();
        for (JsonObject c : reviews) {
            if (str(post, "id").equals(str(c, "rptId")) && "2".equals(str(c, "type"))) {
                comments.add(c);
            }
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "content", json("lover", lover(post),
                "joinVol", joiners(post, "joiners"), "fileList", fileList(post), "reviews", comments));
    }

    private JsonElement oneLoveOutreach(Request r, JsonObject user) {
        JsonObject post = post(r, "id");
        if (post == null) {
            return fail("信息不存在");
        }
        boolean vol = Store.find(volunteers, "pId", str(user, "id")) != null;
        return json("returnCode", 1, "returnMsg", "查询成功", "content", json("lover", lover(post), "vol", vol,
                "vmList", joiners(post, "vmList"), "joinVol", joiners(post, "joiners"), "fileList", fileList(post)));
    }

    /** Call-in-love (lId, only volunteers) and interest sign-up (lId). */
    private JsonElement join(Request r, JsonObject user) {
        JsonObject post = post(r, "lId");
        String me = str(user, "id");
        if (post == null) {
            return fail("信息不存在");
        }
        if ("0".equals(str(post, "addType")) && Store.find(volunteers, "pId", me) == null) {
            return fail("请先添加志愿者信息！");
        }
        if (me.equals(str(post, "pId"))) {
            return fail("不能报名自己发布的信息");
        }
        JsonArray joiners = arr(post, "joiners");
        if (contains(joiners, me)) {
            return fail("您已经报名");
        }
        joiners.add(me);
        if ("0".equals(str(post, "code"))) {
            post.addProperty("code", "1");
        }
        return ok("报名成功");
    }

    /** content "1": the account may still sign up. */
    private JsonElement whetherExist(Request r, JsonObject user) {
        JsonObject post = post(r, "lid");
        if (post == null) {
            return fail("信息不存在");
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "content", contains(arr(post, "joiners"), str(user, "id")) ? "0" : "1");
    }

    private JsonElement match(Request r, JsonObject user) {
        JsonObject post = post(r, "id");
        if (post == null || !str(user, "id").equals(str(post, "pId"))) {
            return fail("只有发布人可以匹配");
        }
        JsonArray vm = new JsonArray();
        for (String id : r.param("vols", "").split(",")) {
            if (contains(arr(post, "joiners"), id)) {
                vm.add(id);
            }
        }
        if (vm.size() == 0) {
            return fail("未选择报名的志愿者");
        }
        post.add("vmList", vm);
        post.addProperty("code", "2");
        return ok("匹配成功");
    }

    // ---- volunteers ----

    private JsonElement volunteers(Request r, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : volunteers) {
            boolean anonymous = "0".equals(str(v, "anonymity"));
            rows.add(json("id", Long.parseLong(str(v, "id")), "nickName", anonymous ? "匿名" : str(v, "nickName"),
                    "age", str(v, "age"), "gender", str(v, "gender"), "motto", str(v, "motto"), "time", str(v, "time"),
                    "txurl", anonymous ? "" : str(v, "txurl")));
        }
        JsonObject mine = Store.find(volunteers, "pId", str(user, "id"));
        JsonObject paginator = paginator(newestFirst(rows), r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        return json("returnCode", 1, "returnMsg", "查询成功", "content", json("vol", mine != null,
                "volId", mine == null ? 0 : Long.parseLong(str(mine, "id")), "paginator", paginator));
    }

    private JsonElement oneVolunteer(Request r, JsonObject user) {
        JsonObject v = Store.find(volunteers, "id", r.param("id"));
        if (v == null) {
            return fail("志愿者不存在");
        }
        JsonArray data = new JsonArray();
        data.add(v);
        return json("returnCode", 1, "returnMsg", "查询成功", "content", json("data", data));
    }

    /** addVolunteer (vId "") and updateVolunteer (vId = the account's record). */
    private JsonElement saveVolunteer(Request r, JsonObject user) {
        String me = str(user, "id");
        JsonObject v = Store.find(volunteers, "pId", me);
        String vId = r.param("vId", "");
        if (vId.isEmpty() && v != null) {
            return fail("您已是志愿者");
        }
        if (!vId.isEmpty() && (v == null || !vId.equals(str(v, "id")))) {
            return fail("只能修改自己的志愿者信息");
        }
        if (r.param("nickName", "").trim().isEmpty() || r.param("phone", "").trim().isEmpty()) {
            return fail("昵称和电话不能为空");
        }
        if (v == null) {
            v = json("id", Store.nextId(volunteers, 501), "pId", me, "time", Store.now(), "txurl", str(user, "txurl"));
            volunteers.add(v);
        }
        v.addProperty("nickName", r.param("nickName", "").trim());
        v.addProperty("gender", r.param("sex", ""));
        v.addProperty("age", r.param("age", ""));
        v.addProperty("phone", r.param("phone", "").trim());
        v.addProperty("anonymity", r.param("niming11", ""));
        v.addProperty("motto", r.param("motto", ""));
        return ok(vId.isEmpty() ? "加入成功" : "修改成功");
    }

    // ---- comments (type 2: interest and renting posts; 0 expert and 1 gift, listed by PointsArea) ----

    private JsonElement addComment(Request r, JsonObject user) {
        String text = r.param("rComments", "").trim();
        if (text.isEmpty()) {
            return fail("评论内容为空");
        }
        JsonObject c = json("rId", Long.parseLong(Store.nextId(reviews, 1)), "rptId", r.intParam("rptId", 0),
                "rpId", Long.parseLong(str(user, "id")), "rpName", nick(user), "rComments", text,
                "rTime", Store.now(), "type", r.intParam("type", 0), "status", r.intParam("status", 1));
        c.addProperty("id", str(c, "rId"));
        c.add("reply", new JsonArray());
        reviews.add(c);
        return ok("评论成功");
    }

    private JsonElement addReply(Request r, JsonObject user) {
        JsonObject c = Store.find(reviews, "rId", r.param("rid"));
        String text = r.param("rcomment", "").trim();
        if (c == null || text.isEmpty()) {
            return fail(c == null ? "评论不存在" : "回复内容为空");
        }
        JsonArray replies = arr(c, "reply");
        JsonObject to = store.accountById(r.param("rpId", ""));
        replies.add(json("id", replies.size() + 1, "parentid", r.intParam("rid", 0), "replyid", Long.parseLong(str(user, "id")),
                "rname", nick(user), "breplyid", r.intParam("rpId", 0), "breplyname", to == null ? "" : nick(to),
                "rcomment", text, "replytime", Store.now(), "type", r.intParam("type", 0)));
        return ok("回复成功");
    }

    // ---- tenants of a renting post ----

    private JsonElement rentingPersons(Request r, JsonObject user) {
        JsonObject post = post(r, "id");
        return post == null ? fail("信息不存在")
                : json("returnCode", 1, "returnMsg", "查询成功", "content", arr(post, "persons"));
    }

    private JsonElement addRentingPersons(Request r, JsonObject user) {
        JsonObject post = post(r, "id");
        if (post == null || !str(user, "id").equals(str(post, "pId"))) {
            return fail("您不是发布人，不能上报");
        }
        JsonElement persons = JsonParser.parseString(r.param("persons", "[]"));
        if (!persons.isJsonArray() || persons.getAsJsonArray().size() == 0) {
            return fail("请添加租客！");
        }
        post.add("persons", persons);
        return ok("上报成功");
    }

    // ---- group-rental reports (returnCode 200 = success) ----

    private static boolean approver(JsonObject user) {
        return str(user, "role").contains("20");
    }

    private static JsonObject tipOff(JsonObject a) {
        return json("id", str(a, "id"), "address", str(a, "address"), "describe", str(a, "describe"),
                "reply", str(a, "reply"), "status", Integer.parseInt(str(a, "status")), "create_time", str(a, "create_time"),
                "latitude", str(a, "latitude"), "longitude", str(a, "longitude"), "fileList", fileList(a));
    }

    /** The account's own reports; an approver (role 20) sees all. Shape of RentingTipOffBo. */
    private JsonElement accommodations(Request r, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : accommodations) {
            if (approver(user) || str(user, "id").equals(str(a, "pId"))) {
                rows.add(tipOff(a));
            }
        }
        newestFirst(rows);
        int pageSize = r.intParam("pageSize", 10);
        int from = Math.max(0, (r.intParam("pageNo", 1) - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        return json("returnCode", 200, "returnMsg", "查询成功", "total", rows.size(),
                "rows", Store.array(from < to ? rows.subList(from, to) : new ArrayList<>()));
    }

    private JsonElement accommodation(Request r, JsonObject user) {
        JsonObject a = Store.find(accommodations, "id", r.param("id"));
        return a == null ? json("returnCode", 0, "returnMsg", "上报信息不存在")
                : json("returnCode", 200, "returnMsg", "查询成功", "content", tipOff(a));
    }

    private JsonElement addAccommodation(Request r, JsonObject user) {
        String describe = r.param("describe", "").trim();
        if (describe.isEmpty()) {
            return json("returnCode", 0, "returnMsg", "请输入内容描述");
        }
        JsonObject a = json("id", Store.nextId(accommodations, 301), "pId", str(user, "id"),
                "address", r.param("address", ""), "describe", describe, "reply", "", "status", "1",
                "create_time", Store.now(), "latitude", r.param("latitude", "0"), "longitude", r.param("longitude", "0"));
        a.add("files", saveFiles(r, "imageFile", "upload/accommodation"));
        accommodations.add(a);
        return json("returnCode", 200, "returnMsg", "上报成功");
    }

    private JsonElement replyAccommodation(Request r, JsonObject user) {
        JsonObject a = Store.find(accommodations, "id", r.param("id"));
        String status = r.param("status", "");
        if (a == null || !approver(user) || !"1".equals(str(a, "status")) || !status.matches("[23]")) {
            return json("returnCode", 0, "returnMsg", a == null ? "上报信息不存在" : "无法审批");
        }
        a.addProperty("status", status);
        a.addProperty("reply", r.param("reply", ""));
        return json("returnCode", 200, "returnMsg", "审批成功");
    }

    // ---- love-in-hand, hot discussion ----

    private JsonElement loves(Request r, JsonObject user) {
        List<JsonObject> all = store.table("loves");
        int pageSize = r.intParam("pageSize", 10);
        int from = Math.max(0, (r.intParam("pageNo", 1) - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return json("code", 200, "msg", "查询成功",
                "data", json("rows", Store.array(from < to ? all.subList(from, to) : new ArrayList<>()), "total", all.size()));
    }

    private JsonElement questions(Request r, JsonObject user) {
        return json("returnCode", 1, "returnMsg", "查询成功", "content", Store.array(store.table("questions")));
    }

    /** The app sends no fields here (HotDiscussionFragment.submit): the stand-in keeps who submitted and when. */
    private JsonElement addQuestion(Request r, JsonObject user) {
        store.table("questionAnswers").add(json("pId", str(user, "id"), "time", Store.now()));
        return ok("提交成功");
    }
}
