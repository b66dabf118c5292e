// Part of the stand-in for the app's backend (see StubServer): the calls of information reports, notices and votes (areas/area-autonomy.md).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Store.str;
import static stubserver.StubServer.action;
import static stubserver.StubServer.json;

/**
 * Handlers of this area's calls, registered on a StubServer; records seeded from seed-info.json.
 * Reports go to table "reports" (in the fields the report list and detail read), notices to the
 * "notices" of seed.json (one record per chosen department, as noticePageList filters by one),
 * votes to "votes" (options with ids, end time, range, type "0" single / "1" multiple choice) and
 * each ballot to "ballots".
 */
class InfoArea {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private final Store store;

    private InfoArea(Store store) {
        this.store = store;
    }

    /**
     * Each route shares one handler instance, and so one Store. Every handler gets the parsed
     * request and the account's JSON object, and returns the JSON reply.
     */
    static void register(StubServer server, Store store) {
        InfoArea a = new InfoArea(store);
        server.route(action("addYhmdReport"), StubServer.Auth.RETURN_CODE, a::addReport);
        server.route(action("noticeAddApp"), StubServer.Auth.RETURN_CODE, a::addNotice);
        server.route(action("getEventList"), StubServer.Auth.RETURN_CODE, a::voteList);
        server.route(action("addVoteEvent"), StubServer.Auth.RETURN_CODE, a::addVote);
        server.route(action("queryVoteDetailById"), StubServer.Auth.RETURN_CODE, a::voteDetail);
        server.route(action("addVoteInfo"), StubServer.Auth.RETURN_CODE, a::addBallot);
        server.route(action("voteInfoList"), StubServer.Auth.RETURN_CODE, a::ballotList);
    }

    /**
     * These handlers use returnCode 1 for success and 0 for a refusal, with the message shown to
     * the user.
     */
    private static JsonObject answer(int code, String msg) {
        return json("returnCode", code, "returnMsg", msg);
    }

    // ---- information reports ----

    private JsonElement addReport(Request r, JsonObject user) {
        // The description is trimmed, so whitespace-only text is refused. A missing reportType
        // falls back to -1, which fails the check below.
        String desp = r.param("reportDesp", "").trim();
        int reportType = r.intParam("reportType", -1);
        if (desp.isEmpty()) {
            return answer(0, "上报内容为空");
        }
        if (reportType < 0) {
            return answer(0, "上报类型有误");
        }
        JsonArray files = new JsonArray();
        // Reads the parts tpFile1, tpFile2, … and stops at the first index with no upload. Parts
        // after a gap are therefore ignored, and only the first upload of each part is saved.
        for (int i = 1; !r.files("tpFile" + i).isEmpty(); i++) {
            files.add(json("filePath", store.saveFile("upload/report", r.files("tpFile" + i).get(0))));
        }
        List<JsonObject> reports = store.table("infoReports");
        // The id from Store.nextId is stored as a number. oId defaults to the account's ssjg. Each
        // new report starts with adopt 1, adoptType 待处理 and an empty adoptContent.
        JsonObject report = json("id", Long.parseLong(Store.nextId(reports, 1)), "personId", str(user, "id"),
                "name", str(user, "name"), "phonenumber", str(user, "phoneNumber"), "txurl", str(user, "txurl"),
                "oId", r.param("oId", str(user, "ssjg")), "type", r.intParam("type", 0), "reportType", reportType,
                "lng", r.param("lng", "0"), "lat", r.param("lat", "0"), "reportAdds", r.param("reportAdds", ""),
                "reportDesp", desp, "reportDate", Store.now(), "adopt", 1, "adoptType", "待处理", "adoptContent", "",
                "fileBean", files);
        reports.add(report);
        return answer(1, "上报成功");
    }

    // ---- notices ----

    private JsonElement addNotice(Request r, JsonObject user) {
        String title = r.param("notice.title", "").trim();
        String disc = r.param("notice.disc", "").trim();
        List<String> depts = new ArrayList<>();
        // Department ids come comma-separated. Ids with no department whose bmid matches are
        // dropped silently rather than refused.
        for (String d : r.param("notice.dept_id", "").split(",")) {
            if (Store.find(store.departments, "bmid", d.trim()) != null) {
                depts.add(d.trim());
            }
        }
        // These checks run after the department parse. An empty title or content is reported even
        // when no department is valid.
        if (title.isEmpty() || disc.isEmpty()) {
            return answer(0, "标题或内容为空");
        }
        if (depts.isEmpty()) {
            return answer(0, "请选择发布范围");
        }
        JsonArray files = new JsonArray();
        // Every part named "file" is saved once. The same files array is then attached to each
        // department's record.
        for (Request.Upload upload : r.files("file")) {
            files.add(store.saveFile("upload/notice", upload));
        }
        // All records of one publication share this timestamp. createTimeShow keeps only its first
        // ten characters.
        String now = Store.now();
        for (String dept : depts) {
            store.notices.add(json("id", Store.nextId(store.notices, 1), "title", title, "disc", disc,
                    "type", r.param("notice.type", "1"), "createId", str(user, "id"), "createName", str(user, "name"),
                    "dept_id", dept, "createTime", now, "createTimeShow", now.substring(0, 10), "files", files));
        }
        return answer(1, "发布成功");
    }

    // ---- votes ----

    /** The account's department and the departments above it. */
    private Set<String> departmentsOf(JsonObject user) {
        // Climbs from the account's ssjg through each department's parentId. The walk ends at an
        // empty id or an unknown department. Set.add returns false on a repeat, so a loop in the
        // parent chain also ends the walk.
        Set<String> depts = new HashSet<>();
        for (String d = str(user, "ssjg"); !d.isEmpty() && depts.add(d); ) {
            JsonObject dept = Store.find(store.departments, "bmid", d);
            d = dept == null ? "" : str(dept, "parentId");
        }
        return depts;
    }

    /**
     * A missing or unparsable endTime counts as ended. Otherwise a vote is ended only once its end
     * instant lies strictly before now.
     */
    private static boolean ended(JsonObject vote) {
        try {
            return new SimpleDateFormat(DATE_TIME).parse(str(vote, "endTime")).before(new Date());
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * Scans every ballot and keeps those whose eventId equals voteId.
     */
    private List<JsonObject> ballotsOf(String voteId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : store.table("ballots")) {
            if (voteId.equals(str(b, "eventId"))) {
                list.add(b);
            }
        }
        return list;
    }

    /** Votes whose range holds the account's department (or that it published), newest first. */
    private JsonElement voteList(Request r, JsonObject user) {
        // The creator always sees their own votes. Anyone else sees a vote when its
        // comma-separated dept_id shares an id with their department chain. For example, dept_id
        // "A,C" reaches an account in D whose parent is C.
        Set<String> mine = departmentsOf(user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : store.table("votes")) {
            boolean inRange = str(user, "id").equals(str(v, "createId"))
                    || !Collections.disjoint(mine, Arrays.asList(str(v, "dept_id").split(",")));
            if (inRange) {
                rows.add(json("id", str(v, "id"), "titlle", str(v, "titlle"), "status", ended(v) ? "已结束" : "进行中",
                        "createTime", str(v, "createTime"), "disc", str(v, "disc")));
            }
        }
        // Sorts by createTime as a string, newest first.
        rows.sort(Comparator.comparing((JsonObject v) -> str(v, "createTime")).reversed());
        // size is at least 1 and a pageNo below 1 starts at row 0. With 25 rows, size 10 and
        // pageNo 3, from is 20 and rows 20–24 are returned. A page past the end gives an empty
        // list, while total still counts every matching row.
        int size = Math.max(r.intParam("size", 10), 1);
        int from = Math.max(0, (r.intParam("pageNo", 1) - 1) * size);
        return json("returnCode", 1, "returnMsg", "查询成功", "total", rows.size(),
                "rows", Store.array(from < rows.size() ? rows.subList(from, Math.min(rows.size(), from + size)) : new ArrayList<>()));
    }

    private JsonElement addVote(Request r, JsonObject user) {
        String title = r.param("vote.titlle", "").trim();
        String endTime = r.param("vote.endTime", "").trim();
        String type = r.param("vote.type", "");
        String deptId = r.param("vote.dept_id", "").trim();
        // LinkedHashSet keeps the entered order and drops repeated option text. So "a,a" counts as
        // one option and fails the two-option rule.
        Set<String> options = new LinkedHashSet<>();
        for (String o : r.param("optionsStr", "").split(",")) {
            if (!o.trim().isEmpty()) {
                options.add(o.trim());
            }
        }
        // A bad endTime sets the reason first, but the else-if chain below replaces it. The date
        // error is therefore reported only when every other check passes.
        String reason = null;
        try {
            new SimpleDateFormat(DATE_TIME).parse(endTime);
        } catch (ParseException e) {
            reason = "截止时间有误";
        }
        if (title.isEmpty()) {
            reason = "标题为空";
        } else if (!"0".equals(type) && !"1".equals(type)) {
            reason = "投票类型有误";
        } else if (deptId.isEmpty()) {
            reason = "请选择发布范围";
        } else if (options.size() < 2) {
            reason = "至少需要两个不同的选项";
        }
        if (reason != null) {
            return answer(0, reason);
        }
        List<JsonObject> votes = store.table("votes");
        // Option ids are numbered across all votes: one above the largest existing id, and never
        // below 101. If the largest is 105, two new options get "106" and "107". This needs every
        // stored vote to carry an options array whose ids read as numbers.
        long optionId = 100;
        for (JsonObject v : votes) {
            for (JsonElement o : v.getAsJsonArray("options")) {
                optionId = Math.max(optionId, o.getAsJsonObject().get("id").getAsLong());
            }
        }
        JsonArray optionArray = new JsonArray();
        for (String o : options) {
            optionArray.add(json("id", String.valueOf(++optionId), "content", o));
        }
        votes.add(json("id", Store.nextId(votes, 1), "titlle", title, "disc", r.param("vote.disc", ""), "type", type,
                "createId", str(user, "id"), "dept_id", deptId, "createTime", Store.now(), "endTime", endTime,
                "options", optionArray));
        return answer(1, "发布成功");
    }

    /** The vote with the account's own choice ("" before it voted) and 已结束 after its end time. */
    private JsonElement voteDetail(Request r, JsonObject user) {
        // The reply also carries the vote's type and the full options array, which the screen
        // needs to render choices.
        JsonObject v = Store.find(store.table("votes"), "id", r.param("id"));
        if (v == null) {
            return answer(0, "投票不存在");
        }
        // madeChoice is the comma-joined option ids this account stored when it voted.
        JsonObject ballot = Store.find(ballotsOf(str(v, "id")), "personId", str(user, "id"));
        // endTimeShow drops a trailing ":ss", so "18:30:45" becomes "18:30".
        JsonObject content = json("id", str(v, "id"), "type", str(v, "type"), "titlle", str(v, "titlle"),
                "disc", str(v, "disc"), "endTimeShow", str(v, "endTime").replaceAll(":\\d\\d$", ""),
                "status", ended(v) ? "已结束" : "进行中", "madeChoice", ballot == null ? "" : str(ballot, "optionsStr"),
                "options", v.getAsJsonArray("options"));
        JsonObject reply = answer(1, "查询成功");
        reply.add("content", content);
        return reply;
    }

    /**
     * The checks run in order: the vote exists, it has not ended, and this account has no ballot
     * yet. Only then are the options checked.
     */
    private JsonElement addBallot(Request r, JsonObject user) {
        JsonObject v = Store.find(store.table("votes"), "id", r.param("eventId"));
        if (v == null) {
            return answer(0, "投票不存在");
        }
        if (ended(v)) {
            return answer(0, "投票已结束");
        }
        if (Store.find(ballotsOf(str(v, "id")), "personId", str(user, "id")) != null) {
            return answer(0, "您已投过票");
        }
        // Duplicate option ids collapse in the set. Each remaining id must match one of this
        // vote's options. With options 106 and 107, "106,999" matches one of two ids and is
        // refused.
        Set<String> chosen = new LinkedHashSet<>();
        for (String id : r.param("optionsStr", "").split(",")) {
            if (!id.trim().isEmpty()) {
                chosen.add(id.trim());
            }
        }
        List<String> contents = new ArrayList<>();
        for (JsonElement o : v.getAsJsonArray("options")) {
            if (chosen.contains(str(o.getAsJsonObject(), "id"))) {
                contents.add(str(o.getAsJsonObject(), "content"));
            }
        }
        if (chosen.isEmpty() || contents.size() != chosen.size()) {
            return answer(0, "请选择本投票的选项");
        }
        // A type "0" vote accepts exactly one option. A type "1" vote accepts any non-empty
        // subset.
        if ("0".equals(str(v, "type")) && chosen.size() > 1) {
            return answer(0, "单选投票只能选一项");
        }
        // When anonymity is "0", the ballot stores 匿名 instead of the name. optionsStr keeps the
        // chosen order, while statusValue joins the option texts in the vote's own order with 、.
        store.table("ballots").add(json("eventId", str(v, "id"), "personId", str(user, "id"),
                "personName", "0".equals(r.param("anonymity")) ? "匿名" : str(user, "name"),
                "optionsStr", String.join(",", chosen), "statusValue", String.join("、", contents),
                "createTimeShow", Store.now()));
        return answer(1, "投票成功");
    }

    private JsonElement ballotList(Request r, JsonObject user) {
        // An unknown vote id is refused. Otherwise its ballots are listed in the order they were
        // cast, possibly none.
        if (Store.find(store.table("votes"), "id", r.param("id")) == null) {
            return answer(0, "投票不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject b : ballotsOf(r.param("id"))) {
            rows.add(json("personName", str(b, "personName"), "createTimeShow", str(b, "createTimeShow"),
                    "statusValue", str(b, "statusValue")));
        }
        JsonObject reply = answer(1, "查询成功");
        reply.add("rows", rows);
        return reply;
    }
}
