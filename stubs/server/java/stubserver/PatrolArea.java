// Part of the stand-in for the app's backend (see StubServer): the calls of patrol, joint control, documents and the business board (areas/area-user.md, area-main.md).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.MainArea.page;
import static stubserver.Store.str;
import static stubserver.StubServer.action;
import static stubserver.StubServer.json;

/** Handlers of this area's calls, registered on a StubServer; records seeded from seed-patrol.json. */
class PatrolArea {

    /** The business board page, as ui.web.BusinessActivity loads it (server address + this path). */
    static final String BOARD_PAGE = "huiming/html/business.html";

    private final Store store;
    /** clock-in and clock-out records: personId, jd, wd, address, signEdit (0 in / 1 out), time */
    private final List<JsonObject> signs;
    /** reported positions: userId, jd, wd, time */
    private final List<JsonObject> locations;
    /** information reports (信息上报): id, type, reportType, personId, reportAdds, reportDate, reportDesp, adopt, adoptType */
    private final List<JsonObject> reports;
    /** mediation cases: id, content, happeningPlace, ceateDate, relationshipFlag, terminateFlag, dictType, partyList, ... */
    private final List<JsonObject> cases;
    /** key persons: id, name, address, phoneNumber, sfzhm, isImportant */
    private final List<JsonObject> persons;
    /** documents (文件列表): id, title, time, url, issueUnit, details */
    private final List<JsonObject> documents;

    private PatrolArea(Store store) {
        this.store = store;
        signs = store.table("signs");
        locations = store.table("locations");
        reports = store.table("infoReports");
        cases = store.table("contradictions");
        persons = store.table("importantPersons");
        documents = store.table("documents");
    }

    static void register(StubServer server, Store store) {
        PatrolArea a = new PatrolArea(store);
        server.route(action("saveSignInfo"), StubServer.Auth.CODE, a::saveSign);
        server.route(action("setLocation"), StubServer.Auth.RETURN_CODE, a::setLocation);
        server.route(action("findAllcount"), StubServer.Auth.CODE, a::track);
        StubServer.Handler contradictionReports = server.handler(action("reportlist"));
        server.route(action("reportlist"), StubServer.Auth.RETURN_CODE, (r, user) ->
                "1".equals(r.param("type", "")) ? contradictionReports.handle(r, user) : a.reportList(r, user));
        server.route(action("noInfoList"), StubServer.Auth.CODE, a::caseList);
        // caseDetiall and updateContradiction are MediationArea's; the board follows each update
        StubServer.Handler update = server.handler(action("updateContradiction"));
        server.route(action("updateContradiction"), StubServer.Auth.CODE, (r, user) -> {
            JsonElement reply = update.handle(r, user);
            a.board();
            return reply;
        });
        server.route(action("importantPersonList"), StubServer.Auth.CODE, a::personList);
        server.route(action("importantPersonDetial"), StubServer.Auth.CODE, a::updatePerson);
        server.route(action("fileShowList"), StubServer.Auth.CODE, a::documentList);
        a.board();
    }

    private static List<JsonObject> select(List<JsonObject> records, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (keep.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** True when the filter is empty or equals the record's field. */
    private static boolean matches(JsonObject r, String key, String filter) {
        return filter == null || filter.isEmpty() || filter.equals(str(r, key));
    }

    private static boolean contains(JsonObject r, String key, String text) {
        return text == null || text.trim().isEmpty() || str(r, key).contains(text.trim());
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    // ---- patrol ----

    /** The person's last clock record says whether a patrol is open (signEdit 0). */
    private boolean onPatrol(String personId) {
        JsonObject last = null;
        for (JsonObject s : signs) {
            if (personId.equals(str(s, "personId"))) {
                last = s;
            }
        }
        return last != null && "0".equals(str(last, "signEdit"));
    }

    private JsonElement saveSign(Request r, JsonObject user) {
        String personId = r.param("personId", "");
        String signEdit = r.param("signEdit", "");
        double jd = number(r.param("jd")), wd = number(r.param("wd"));
        if (!personId.equals(str(user, "id"))) {
            return json("code", 0, "codeMsg", "无权为他人打卡");
        }
        if (!"0".equals(signEdit) && !"1".equals(signEdit)) {
            return json("code", 0, "codeMsg", "打卡类型有误");
        }
        if (jd == 0 && wd == 0) {
            return json("code", 0, "codeMsg", "未获取到位置信息，请稍后再试");
        }
        boolean open = onPatrol(personId);
        if ("0".equals(signEdit) && open) {
            return json("code", 0, "codeMsg", "您已在巡防中，请勿重复打卡");
        }
        if ("1".equals(signEdit) && !open) {
            return json("code", 0, "codeMsg", "您还未开始打卡");
        }
        signs.add(json("id", Store.nextId(signs, 1), "personId", personId, "jd", String.valueOf(jd), "wd", String.valueOf(wd),
                "address", r.param("address", ""), "signEdit", signEdit, "codetype", r.param("codetype", "0"), "time", Store.now()));
        board();
        return json("code", 1, "codeMsg", "0".equals(signEdit) ? "开始打卡成功" : "结束打卡成功");
    }

    /** param = {"userId":..., "locations":[{"time":"yyyy-MM-dd HH:mm:ss","jd":..,"wd":..}]} */
    private JsonElement setLocation(Request r, JsonObject user) {
        JsonObject param;
        try {
            param = JsonParser.parseString(r.param("param", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return json("returnCode", 0, "returnMsg", "参数格式有误");
        }
        String userId = param.has("userId") ? param.get("userId").getAsString() : "";
        if (!userId.equals(str(user, "id")) || !param.has("locations") || !param.get("locations").isJsonArray()) {
            return json("returnCode", 0, "returnMsg", "参数有误");
        }
        for (JsonElement e : param.getAsJsonArray("locations")) {
            JsonObject p = e.getAsJsonObject();
            locations.add(json("userId", userId, "jd", str(p, "jd"), "wd", str(p, "wd"),
                    "time", str(p, "time").isEmpty() ? Store.now() : str(p, "time")));
        }
        board();
        return json("returnCode", 1, "returnMsg", "打卡成功");
    }

    /** The positions of pid between startDate and stopDate ("yyyy-MM-dd HH:mm", both minutes included), oldest first. */
    private JsonElement track(Request r, JsonObject user) {
        String pid = r.param("pid", "");
        String start = r.param("startDate", ""), stop = r.param("stopDate", "");
        if (pid.isEmpty() || !start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d") || !stop.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")) {
            return json("msg", "查询参数有误", "code", "500");
        }
        List<JsonObject> points = select(locations, p -> {
            String minute = str(p, "time").length() >= 16 ? str(p, "time").substring(0, 16) : "";
            return pid.equals(str(p, "userId")) && minute.compareTo(start) >= 0 && minute.compareTo(stop) <= 0;
        });
        points.sort(Comparator.comparing((JsonObject p) -> str(p, "time")));
        JsonObject person = store.accountById(pid);
        JsonArray pline = new JsonArray();
        for (JsonObject p : points) {
            pline.add(json("jd", str(p, "jd"), "wd", str(p, "wd"), "time", str(p, "time"), "descTime", null,
                    "scheduleTaskId", null, "userId", pid, "userName", person == null ? "" : str(person, "name")));
        }
        return json("msg", "查询成功!", "code", "200", "bline", new JsonArray(), "pline", points.isEmpty() ? JsonNull.INSTANCE : pline);
    }

    private JsonElement reportList(Request r, JsonObject user) {
        String mine = r.param("mine", "");
        List<JsonObject> rows = select(reports, x -> matches(x, "type", r.param("type"))
                && matches(x, "reportType", r.param("reportType"))
                && (contains(x, "reportDesp", r.param("search")) || contains(x, "reportAdds", r.param("search")))
                && (!"1".equals(mine) || str(user, "id").equals(str(x, "personId"))));
        rows.sort(Comparator.comparing((JsonObject x) -> str(x, "reportDate")).reversed());
        int pageNo = Math.max(1, r.intParam("pageNo", 1)), pageSize = Math.max(1, r.intParam("pageSize", 10));
        int pageCount = Math.max(1, (rows.size() + pageSize - 1) / pageSize);
        JsonObject pb = json("firstPageNo", 1, "lastPageNo", pageCount, "pageSize", pageSize, "pageCount", pageCount,
                "nextPageNo", Math.min(pageNo + 1, pageCount));
        return json("returnCode", 1, "returnMsg", "查询成功", "total", rows.size(), "rlist", page(rows, pageNo, pageSize), "pb", pb);
    }

    // ---- joint control ----

    private JsonElement caseList(Request r, JsonObject user) {
        List<JsonObject> rows = select(cases, c -> matches(c, "terminateFlag", r.param("terminateFlag"))
                && matches(c, "dictType", r.param("dictType")) && contains(c, "content", r.param("content")));
        return json("code", 200, "msg", "查询成功", "total", rows.size(),
                "rows", page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
    }

    private JsonElement personList(Request r, JsonObject user) {
        List<JsonObject> rows = select(persons, p -> matches(p, "isImportant", r.param("isImportant"))
                && contains(p, "name", r.param("name")));
        return json("code", 200, "msg", "查询成功", "total", rows.size(),
                "rows", page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
    }

    /** PersonDetialActivity reads "Code" (200 = saved). */
    private JsonElement updatePerson(Request r, JsonObject user) {
        JsonObject p = Store.find(persons, "id", r.param("id"));
        String name = r.param("name", "").trim(), phone = r.param("phoneNumber", "").trim();
        if (p == null) {
            return json("Code", 500, "msg", "人员不存在");
        }
        if (name.isEmpty() || !phone.matches("1\\d{10}")) {
            return json("Code", 500, "msg", "姓名或手机号有误");
        }
        p.addProperty("name", name);
        p.addProperty("phoneNumber", phone);
        p.addProperty("sfzhm", r.param("sfzhm", "").trim());
        p.addProperty("address", r.param("xxdz", "").trim());
        return json("Code", 200, "msg", "修改成功");
    }

    // ---- documents and the board ----

    private JsonElement documentList(Request r, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>(documents);
        rows.sort(Comparator.comparing((JsonObject d) -> str(d, "time")).reversed());
        return json("code", 200, "msg", "查询成功", "total", rows.size(),
                "rows", page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
    }

    /** Writes the business board page from the state; called at start and after each write here. */
    private void board() {
        String today = Store.now().substring(0, 10);
        long signsToday = signs.stream().filter(s -> str(s, "time").startsWith(today) && "0".equals(str(s, "signEdit"))).count();
        long pointsToday = locations.stream().filter(p -> str(p, "time").startsWith(today)).count();
        long open = cases.stream().filter(c -> "1".equals(str(c, "terminateFlag"))).count();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>业务看板</title></head><body>"
                + "<h2>业务看板</h2><table border=\"1\" cellpadding=\"6\">"
                + "<tr><td>今日巡防打卡</td><td>" + signsToday + "</td></tr>"
                + "<tr><td>今日上报位置</td><td>" + pointsToday + "</td></tr>"
                + "<tr><td>信息上报</td><td>" + reports.size() + "</td></tr>"
                + "<tr><td>未化解矛盾</td><td>" + open + "</td></tr>"
                + "<tr><td>重点人员</td><td>" + persons.size() + "</td></tr>"
                + "<tr><td>文件</td><td>" + documents.size() + "</td></tr>"
                + "</table></body></html>";
        store.putFile(BOARD_PAGE, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
