// Part of the stand-in for the app's backend (see StubServer): the calls of mutual help and points: skills, experts, gifts, points, ranking, redeeming (areas/area-neighbour.md).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.page;
import static stubserver.MainArea.sameUser;
import static stubserver.Store.str;
import static stubserver.StubServer.action;
import static stubserver.StubServer.json;

/**
 * Handlers of this area's calls, registered on a StubServer; records seeded from seed-points.json:
 * skillTypes {name, value}; personSkills {id, personId, value, describe, filePath, flag: "0" waiting
 * for review, "1" passed, "3" refused}; matters (gifts) {id, personId, title, cont, type: 0 / 1 given,
 * filePath, createTime}; reviews (comments on an expert, type 0, or a gift, type 1: the table and shape of
 * NeighbourArea's addComment and addReplyComment); scoreRecords {personId, content, score, fcreatetime}; redeemRecords
 * {personId, dhjf, kje (fen), dhsj}. An account's points are its "jf".
 */
class PointsArea {

    /** Points per yuan when redeeming. */
    private static final int RATIO = 10;
    private static final int MIN_REDEEM = 100;

    private final Store store;
    private final List<JsonObject> skillTypes;
    private final List<JsonObject> skills;
    private final List<JsonObject> matters;
    private final List<JsonObject> reviews;
    private final List<JsonObject> scores;
    private final List<JsonObject> redeems;

    private PointsArea(Store store) {
        this.store = store;
        skillTypes = store.table("skillTypes");
        skills = store.table("personSkills");
        matters = store.table("matters");
        reviews = store.table("reviews");
        scores = store.table("scoreRecords");
        redeems = store.table("redeemRecords");
    }

    static void register(StubServer server, Store store) {
        PointsArea a = new PointsArea(store);
        StubServer.Auth rc = StubServer.Auth.RETURN_CODE;
        server.route(action("getSkills"), rc, a::skillTypes);
        server.route(action("getSkillInfo"), rc, a::skillInfo);
        server.route(action("addPersonSkills"), rc, a::addSkill);
        server.route(action("updatePersonSkills"), rc, a::updateSkill);
        server.route(action("getallonepersoninfor"), rc, a::experts);
        server.route(action("getExpertDetail"), rc, a::expert);
        server.route(action("getMatterList"), rc, a::matters);
        server.route(action("getEx"), rc, a::matter);
        server.route(action("addMatter"), rc, a::addMatter);
        server.route(action("updateMatter"), rc, a::updateMatter);
        server.route(action("getAllReview"), rc, a::reviews);
        server.route(action("panDuan"), rc, a::mayReply);
        server.route(action("usedScoew"), rc, a::scores);
        server.route(action("getMaxPoints"), rc, a::maxPoints);
        server.route(action("exchangePoints"), rc, a::exchange);
        server.route(action("redeemPointsRecord"), rc, a::redeemRecords);
        // the rules page of RedeemPointsActivity's web view
        store.putFile("huiming/html/jfdhgzsm.html", "text/html;charset=utf-8", ("<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\"><title>积分兑换规则</title></head><body><p>每次至少兑换" + MIN_REDEEM
                + "积分，不超过账户现有积分；" + RATIO + "积分兑换1元；仅限已认证的账户。</p></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonObject fail(String msg) {
        return json("returnCode", 0, "returnMsg", msg);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records, String timeKey) {
        List<JsonObject> list = new ArrayList<>(records);
        list.sort(Comparator.comparing((JsonObject o) -> str(o, timeKey)).reversed());
        return list;
    }

    private static boolean mine(JsonObject record, JsonObject user) {
        return str(record, "personId").equals(str(user, "id"));
    }

    private String upload(Request r, String dir) {
        List<Request.Upload> files = r.files("file");
        return files.isEmpty() ? null : store.saveFile(dir, files.get(0));
    }

    // ---- skills and experts ----

    private JsonElement skillTypes(Request r, JsonObject user) {
        return json("returnCode", 1, "returnMsg", "查询成功", "rows", Store.array(skillTypes));
    }

    private JsonObject ownSkill(JsonObject user, String value) {
        for (JsonObject s : skills) {
            if (mine(s, user) && str(s, "value").equals(value) && !"3".equals(str(s, "flag"))) {
                return s;
            }
        }
        return null;
    }

    private JsonElement skillInfo(Request r, JsonObject user) {
        JsonObject skill = ownSkill(user, r.param("firstValue", ""));
        if (skill == null) {
            return fail("尚未添加该技能");
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "content", skill);
    }

    private JsonElement addSkill(Request r, JsonObject user) {
        String value = r.param("firstValue", "");
        String describe = r.param("describe", "").trim();
        if (Store.find(skillTypes, "value", value) == null) {
            return fail("请选择技能");
        }
        if (describe.isEmpty()) {
            return fail("请输入技能描述");
        }
        if (ownSkill(user, value) != null) {
            return fail("已添加过该技能，请在我的技能中修改");
        }
        String path = upload(r, "upload/skill");
        skills.add(json("id", Store.nextId(skills, 1), "personId", str(user, "id"), "value", Integer.parseInt(value),
                "describe", describe, "filePath", path == null ? "" : path, "flag", "0", "createTime", Store.now()));
        return json("returnCode", 1, "returnMsg", "提交成功，请等待审核");
    }

    private JsonElement updateSkill(Request r, JsonObject user) {
        JsonObject skill = Store.find(skills, "id", r.param("id"));
        String describe = r.param("describe", "").trim();
        if (skill == null || !mine(skill, user)) {
            return fail("技能不存在");
        }
        if (describe.isEmpty()) {
            return fail("请输入技能描述");
        }
        String path = upload(r, "upload/skill");
        if (path != null) {
            skill.addProperty("filePath", path);
        }
        skill.addProperty("describe", describe);
        skill.addProperty("flag", "0");
        return json("returnCode", 1, "returnMsg", "修改成功，请等待审核");
    }

    /** A skill as ExpertListBean.ContentBean: the record's id and describe, the rest from its account. */
    private JsonObject expertRow(JsonObject skill) {
        JsonObject person = store.accountById(str(skill, "personId"));
        JsonObject p = person == null ? new JsonObject() : person;
        return json("id", Integer.parseInt(str(skill, "id")), "personId", Integer.parseInt(str(skill, "personId")),
                "touxiang", str(p, "txurl"), "name", str(p, "name"), "bmmc", str(p, "bmmcc"),
                "phoneNumber", str(p, "phoneNumber"), "describe", str(skill, "describe"), "sqName", str(p, "bmmcc"));
    }

    /** The people with a skill: those passed by review, and the caller's own while it waits for review; pages of 10. */
    private JsonElement experts(Request r, JsonObject user) {
        String value = r.param("value", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : skills) {
            boolean shown = "1".equals(str(s, "flag")) || (mine(s, user) && "0".equals(str(s, "flag")));
            if (shown && str(s, "value").equals(value)) {
                rows.add(expertRow(s));
            }
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "content", json("rows", page(rows, r.intParam("pageNo", 1), 10)));
    }

    private JsonElement expert(Request r, JsonObject user) {
        JsonObject skill = Store.find(skills, "id", r.param("id"));
        if (skill == null) {
            return fail("该专家不存在");
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "content", expertRow(skill));
    }

    // ---- gifts and comments ----

    /** A gift as MatterListV2Bean.ContentBean, with its giver's name, phone and avatar. */
    private JsonObject matterRow(JsonObject m) {
        JsonObject row = m.deepCopy();
        JsonObject person = store.accountById(str(m, "personId"));
        JsonObject p = person == null ? new JsonObject() : person;
        row.addProperty("id", Integer.parseInt(str(m, "id")));
        row.addProperty("personId", Integer.parseInt(str(m, "personId")));
        row.addProperty("personName", str(p, "name"));
        row.addProperty("phoneNumber", str(p, "phoneNumber"));
        row.addProperty("touxiang", str(p, "txurl"));
        return row;
    }

    /** mine "1" lists the caller's gifts only; PresentsFragment pages with "size". */
    private JsonElement matters(Request r, JsonObject user) {
        boolean onlyMine = "1".equals(r.param("mine"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : newestFirst(matters, "createTime")) {
            if (!onlyMine || mine(m, user)) {
                list.add(matterRow(m));
            }
        }
        return json("returnCode", 1, "returnMsg", "查询成功",
                "content", page(list, r.intParam("pageNo", 1), r.intParam("size", 10)));
    }

    private JsonElement matter(Request r, JsonObject user) {
        JsonObject m = Store.find(matters, "id", r.param("id"));
        return m == null ? fail("该赠送不存在") : json("returnCode", 1, "returnMsg", "查询成功", "content", matterRow(m));
    }

    private JsonElement addMatter(Request r, JsonObject user) {
        String title = r.param("title", "").trim();
        String cont = r.param("cont", "").trim();
        if (title.isEmpty() || cont.isEmpty()) {
            return fail("标题和内容不能为空");
        }
        String path = upload(r, "upload/matter");
        matters.add(json("id", Store.nextId(matters, 1), "personId", str(user, "id"), "title", title, "cont", cont,
                "type", 0, "filePath", path == null ? "" : path, "createTime", Store.now()));
        return json("returnCode", 1, "returnMsg", "发布成功");
    }

    /** Only the giver marks a gift given (type 1). */
    private JsonElement updateMatter(Request r, JsonObject user) {
        JsonObject m = Store.find(matters, "id", r.param("id"));
        if (m == null || !mine(m, user)) {
            return fail("只能修改自己发布的赠送");
        }
        m.addProperty("type", r.intParam("type", 1));
        return json("returnCode", 1, "returnMsg", "已标记为已赠送");
    }

    /** Comments on one expert (type 0, id = the skill record) or gift (type 1), oldest first, each with its replies. */
    private JsonElement reviews(Request r, JsonObject user) {
        String id = r.param("id", "");
        String type = r.param("type", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : reviews) {
            if (str(c, "rptId").equals(id) && str(c, "type").equals(type)) {
                list.add(c);
            }
        }
        return json("returnCode", 1, "returnMsg", "查询成功",
                "content", page(list, r.intParam("pageNo", 1), r.intParam("size", 10)));
    }

    /** Whether the caller may answer a comment or reply: rpId is its author, who may not answer himself. */
    private JsonElement mayReply(Request r, JsonObject user) {
        if (str(user, "id").equals(r.param("rpId"))) {
            return fail("不能回复自己的评论");
        }
        return json("returnCode", 1, "returnMsg", "可以回复");
    }

    // ---- points ----

    /** The caller's records, newest first, and every account ranked by the points it has gained. */
    private JsonElement scores(Request r, JsonObject user) {
        int pageNo = r.intParam("pageNo", 1);
        int size = r.intParam("pageSize", 10);
        List<JsonObject> own = new ArrayList<>();
        Map<String, Integer> gained = new LinkedHashMap<>();
        for (JsonObject a : store.accounts) {
            gained.put(str(a, "id"), 0);
        }
        for (JsonObject s : newestFirst(scores, "fcreatetime")) {
            int score = s.get("score").getAsInt();
            if (mine(s, user)) {
                own.add(s);
            }
            if (score > 0 && gained.containsKey(str(s, "personId"))) {
                gained.merge(str(s, "personId"), score, Integer::sum);
            }
        }
        List<JsonObject> rank = new ArrayList<>();
        for (Map.Entry<String, Integer> e : gained.entrySet()) {
            JsonObject a = store.accountById(e.getKey());
            rank.add(json("txurl", str(a, "txurl"), "name", str(a, "name"), "zjf", String.valueOf(e.getValue())));
        }
        rank.sort(Comparator.comparing((JsonObject o) -> Integer.parseInt(str(o, "zjf"))).reversed());
        return json("returnCode", 1, "returnMsg", "查询成功",
                "content", json("SCORELIST", page(own, pageNo, size), "SCORERANK", page(rank, pageNo, size)));
    }

    private static int points(JsonObject user) {
        try {
            return Integer.parseInt(str(user, "jf"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonElement maxPoints(Request r, JsonObject user) {
        if (!sameUser(user, r.param("personId"))) {
            return fail("无权查看他人积分");
        }
        String jf = String.valueOf(points(user));
        return json("returnCode", 1, "returnMsg", "查询成功",
                "content", json("RATIO", json("bl", RATIO), "USER", json("jf", jf), "ECVALUE", jf));
    }

    private JsonElement exchange(Request r, JsonObject user) {
        if (!sameUser(user, r.param("personId"))) {
            return fail("无权兑换他人积分");
        }
        if (user.get("rzzt") == null || user.get("rzzt").getAsInt() != 1) {
            return fail("此账号未认证");
        }
        int amount = r.intParam("dhjf", 0);
        int jf = points(user);
        if (amount < MIN_REDEEM) {
            return fail("最低兑换" + MIN_REDEEM + "积分");
        }
        if (amount > jf) {
            return fail("积分额度不足");
        }
        String now = Store.now();
        user.addProperty("jf", String.valueOf(jf - amount));
        scores.add(json("personId", str(user, "id"), "content", "积分兑换", "score", -amount, "fcreatetime", now));
        redeems.add(json("personId", str(user, "id"), "dhjf", String.valueOf(amount), "kje", amount * 100 / RATIO, "dhsj", now));
        return json("returnCode", 1, "returnMsg", "兑换成功");
    }

    private JsonElement redeemRecords(Request r, JsonObject user) {
        if (!sameUser(user, r.param("personId"))) {
            return fail("无权查看他人兑换记录");
        }
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject d : newestFirst(redeems, "dhsj")) {
            if (mine(d, user)) {
                own.add(d);
            }
        }
        return json("returnCode", 1, "returnMsg", "查询成功",
                "content", json("wbList", page(own, r.intParam("pageNo", 1), r.intParam("pageSize", 10))));
    }
}
