// Part of the stand-in for the app's backend (see StubServer): the calls of contradictions and mediation, online mediation, cases and laws (areas/area-autonomy.md, area-user.md 1.E).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.action;
import static stubserver.StubServer.json;

/**
 * Handlers of this area's calls, registered on a StubServer; records seeded from seed-mediation.json.
 * A contradiction keeps its state in relationshipFlag: 1 applied, 2 refused, 4 accepted, 6 date set,
 * 7 mediating, 8 result proposed, 9 mediated (a case of the case library), 5 ended.
 */
class MediationArea {

    private final Store store;
    private final List<JsonObject> contradictions;
    private final List<JsonObject> laws;

    private MediationArea(Store store) {
        this.store = store;
        this.contradictions = store.table("contradictions");
        this.laws = store.table("laws");
    }

    static void register(StubServer server, Store store) {
        MediationArea a = new MediationArea(store);
        // {result:{resultCode, data}} callers
        server.route(action("queryMediator"), StubServer.Auth.CODE, a::mediators);
        server.route(action("upload"), StubServer.Auth.CODE, a::upload);
        server.route(action("addUploadFile"), StubServer.Auth.CODE, a::addUploadFile);
        server.route(action("addContradiction"), StubServer.Auth.CODE, a::addContradiction);
        server.route(action("queryContradictionPage"), StubServer.Auth.CODE, a::page);
        server.route(action("queryContradictionById"), StubServer.Auth.CODE, a::byId);
        server.route(action("auditContradiction"), StubServer.Auth.CODE, a::audit);
        server.route(action("updateContradiction"), StubServer.Auth.CODE, a::update);
        server.route(action("terminationAction"), StubServer.Auth.CODE, a::terminate);
        server.route(action("queryContradictionUser"), StubServer.Auth.CODE, a::users);
        server.route(action("updateContradictionUser"), StubServer.Auth.CODE, a::sign);
        server.route(action("addPeople"), StubServer.Auth.CODE, a::addPeople);
        server.route(action("caseDetiall"), StubServer.Auth.CODE, a::caseDetail);
        server.route(action("queryCaseList"), StubServer.Auth.CODE, a::caseList);
        server.route(action("falvShowList"), StubServer.Auth.CODE, a::laws);
        // {returnCode, returnMsg} callers
        server.route(action("reportlist"), StubServer.Auth.RETURN_CODE, a::reportList);
        server.route(action("reportDetail"), StubServer.Auth.RETURN_CODE, a::reportDetail);
        a.casesPage();
    }

    /** The page of CasesFragment (案例库 tab): the mediated cases, newest first; rewritten after each update. */
    private void casesPage() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>案例库</title></head><body>");
        for (int i = contradictions.size() - 1; i >= 0; i--) {
            JsonObject c = contradictions.get(i);
            if ("9".equals(str(c, "relationshipFlag"))) {
                html.append("<h3>").append(escape(str(c, "applicationItems"))).append("</h3><p>")
                        .append(escape(str(c, "happeningPlace"))).append(" ").append(escape(str(c, "ceateDate")))
                        .append("</p><p>").append(escape(str(c, "content"))).append("</p><hr>");
            }
        }
        store.putFile("huiming/html/cases.html", "text/html;charset=utf-8",
                html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject result(int code, Object data) {
        return json("result", json("resultCode", code, "msg", code == 200 ? "操作成功" : String.valueOf(data), "data", data));
    }

    private static JsonObject fail(String msg) {
        return json("result", json("resultCode", 400, "msg", msg));
    }

    private JsonObject contradiction(Request r, String key) {
        return Store.find(contradictions, "id", r.param(key, "").trim());
    }

    /** Full address of a kept file, for the screens that load the path as it is. */
    private static String url(Request r, String path) {
        if (path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return "https://" + r.header("Host") + "/" + path;
    }

    private static JsonArray files(Request r, JsonObject c, String key) {
        JsonArray out = new JsonArray();
        JsonArray paths = c.getAsJsonArray(key);
        if (paths != null) {
            for (JsonElement p : paths) {
                String path = p.getAsString();
                out.add(json("filePath", url(r, path), "fileName", path.substring(path.lastIndexOf('/') + 1)));
            }
        }
        return out;
    }

    private static void addPaths(JsonObject c, String key, String joined) {
        if (joined == null || joined.isEmpty()) {
            return;
        }
        if (!c.has(key)) {
            c.add(key, new JsonArray());
        }
        for (String p : joined.split(",")) {
            if (!p.trim().isEmpty()) {
                c.getAsJsonArray(key).add(p.trim());
            }
        }
    }

    private JsonArray people(JsonObject c, String key) {
        JsonArray out = new JsonArray();
        JsonArray ids = c.getAsJsonArray(key);
        if (ids != null) {
            for (JsonElement id : ids) {
                if (id.isJsonObject()) { // a party without an account, kept by name and phone
                    out.add(id);
                    continue;
                }
                JsonObject a = store.accountById(id.getAsString());
                if (a != null) {
                    out.add(json("id", str(a, "id"), "name", str(a, "name"), "phoneNumber", str(a, "phoneNumber")));
                }
            }
        }
        return out;
    }

    /** The record as queryContradictionById, caseDetiall and the lists give it. */
    private JsonObject view(Request r, JsonObject c) {
        JsonObject v = json("id", str(c, "id"), "orderId", str(c, "id"), "relationshipFlag", str(c, "relationshipFlag"),
                "contradictionType", str(c, "contradictionType"), "mediatorType", str(c, "mediatorType"),
                "content", str(c, "content"), "applicationItems", str(c, "applicationItems"),
                "happeningPlace", str(c, "happeningPlace"), "ceateDate", str(c, "ceateDate"),
                "appointedTime", str(c, "appointedTime"), "mediatorId", str(c, "mediatorId"),
                "mediatorNumber", c.has("mediatorNumber") ? c.get("mediatorNumber").getAsInt() : 0,
                "stopReason", str(c, "stopReason"));
        JsonObject uploader = store.accountById(str(c, "uploaderId"));
        v.addProperty("name", uploader == null ? "" : str(uploader, "name"));
        v.addProperty("phoneNumber", uploader == null ? "" : str(uploader, "phoneNumber"));
        v.addProperty("address", uploader == null ? "" : str(uploader, "xxdz"));
        JsonObject mediator = store.accountById(str(c, "mediatorId"));
        v.add("mediatorDetail", json("id", str(c, "mediatorId"), "name", mediator == null ? "" : str(mediator, "name")));
        v.add("partyList", people(c, "partyList"));
        v.add("respondentList", people(c, "respondentList"));
        v.add("picFileList", files(r, c, "picFiles"));
        v.add("vieoFileList", files(r, c, "vieoFiles"));
        v.add("voiceFileList", files(r, c, "voiceFiles"));
        return v;
    }

    // ---- report and apply ----

    private JsonElement mediators(Request r, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject a : store.accounts) {
            if ("1".equals(str(a, "ismediator"))) {
                list.add(json("id", str(a, "id"), "name", str(a, "name")));
            }
        }
        return json("result", json("resultCode", 200, "mediatorList", list));
    }

    /** Keeps the file; with fid and fileType 1 (a sound) or a filePath and fileType 2 (a video), adds it to that case's evidence. */
    private JsonElement upload(Request r, JsonObject user) {
        List<Request.Upload> uploads = r.files("file");
        String path = uploads.isEmpty() ? r.param("filePath", "") : store.saveFile("files/mediation", uploads.get(0));
        if (path.isEmpty()) {
            return fail("请选择文件");
        }
        JsonObject c = contradiction(r, "fid");
        if (c != null) {
            addPaths(c, "2".equals(r.param("fileType")) ? "vieoFiles" : "1".equals(r.param("fileType")) ? "voiceFiles" : "picFiles", path);
        }
        return result(200, path);
    }

    private JsonElement addUploadFile(Request r, JsonObject user) {
        JsonObject c = contradiction(r, "fid");
        if (c == null || r.param("filePath", "").isEmpty()) {
            return fail("未查到该事件");
        }
        addPaths(c, "picFiles", r.param("filePath"));
        return result(200, "");
    }

    private JsonElement addContradiction(Request r, JsonObject user) {
        if (r.param("content", "").trim().isEmpty() || r.param("applicationItems", "").trim().isEmpty()) {
            return fail("请填写申请事项和事件经过");
        }
        JsonObject c = json("id", Store.nextId(contradictions, 9001), "uploaderId", str(user, "id"),
                "contradictionType", r.param("contradictionType", ""), "mediatorType", r.param("mediatorType", ""),
                "content", r.param("content"), "applicationItems", r.param("applicationItems"),
                "happeningPlace", r.param("address", ""), "mediatorId", r.param("mediatorId", ""),
                "relationshipFlag", "1", "ceateDate", Store.now(), "appointedTime", "", "mediatorNumber", 0);
        JsonArray party = new JsonArray();
        party.add(str(user, "id"));
        c.add("partyList", party);
        c.add("respondentList", new JsonArray());
        addPaths(c, "picFiles", r.param("picFile"));
        addPaths(c, "vieoFiles", r.param("vieoFile"));
        addPaths(c, "voiceFiles", r.param("voiceFile"));
        contradictions.add(c);
        return result(200, str(c, "id"));
    }

    // ---- applications and mediations ----

    private static boolean has(JsonObject c, String key, String id) {
        JsonArray a = c.getAsJsonArray(key);
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonPrimitive() && e.getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject rows(Request r, List<JsonObject> matching, String key) {
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        JsonArray rows = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < matching.size() && i < pageNo * pageSize; i++) {
            rows.add(view(r, matching.get(i)));
        }
        return json(key, rows, "total", matching.size());
    }

    /** myRows: what the user applied for or takes part in, and for a mediator the applications to review; mediatorRows: the user's mediations. */
    private JsonElement page(Request r, JsonObject user) {
        String id = str(user, "id");
        boolean mediator = "1".equals(str(user, "ismediator"));
        String text = r.param("content", "");
        List<JsonObject> mine = new ArrayList<>();
        List<JsonObject> mediations = new ArrayList<>();
        for (int i = contradictions.size() - 1; i >= 0; i--) {
            JsonObject c = contradictions.get(i);
            if (!str(c, "content").contains(text) && !str(c, "applicationItems").contains(text)) {
                continue;
            }
            String m = str(c, "mediatorId");
            if (id.equals(str(c, "uploaderId")) || has(c, "partyList", id) || has(c, "respondentList", id)
                    || mediator && "1".equals(str(c, "relationshipFlag")) && (m.isEmpty() || m.equals(id))) {
                mine.add(c);
            }
            if (id.equals(m) && !"1".equals(str(c, "relationshipFlag"))) {
                mediations.add(c);
            }
        }
        // newest first
        mine.sort((x, y) -> str(y, "ceateDate").compareTo(str(x, "ceateDate")));
        mediations.sort((x, y) -> str(y, "ceateDate").compareTo(str(x, "ceateDate")));
        return json("result", json("resultCode", 200, "returnMsg", "查询成功",
                "data", json("myRows", rows(r, mine, "myRows"), "mediatorRows", rows(r, mediations, "mediatorRows"))));
    }

    private JsonElement byId(Request r, JsonObject user) {
        JsonObject c = contradiction(r, "id");
        return c == null ? json("result", json("resultCode", 400, "msg", "未查到该事件", "data", new JsonObject()))
                : result(200, view(r, c));
    }

    /** auditFlag 4 accepts (the reviewer becomes the mediator), 2 refuses. */
    private JsonElement audit(Request r, JsonObject user) {
        JsonObject c = contradiction(r, "id");
        String flag = r.param("auditFlag", "");
        if (c == null || !"1".equals(str(c, "relationshipFlag")) || !flag.equals("4") && !flag.equals("2")) {
            return fail("错误申请");
        }
        c.addProperty("relationshipFlag", flag);
        if (flag.equals("4") && str(c, "mediatorId").isEmpty()) {
            c.addProperty("mediatorId", str(user, "id"));
        }
        return result(200, "");
    }

    /** A new state (with appointedTime for 6, stopReason for 5); going back to 4 counts another round. */
    private JsonElement update(Request r, JsonObject user) {
        JsonObject c = contradiction(r, "id");
        String flag = r.param("relationshipFlag", "");
        if (c == null || !flag.matches("[456789]")) {
            return fail("错误申请");
        }
        if (flag.equals("6")) {
            if (r.param("appointedTime", "").isEmpty()) {
                return fail("请选择时间");
            }
            c.addProperty("appointedTime", r.param("appointedTime"));
        }
        if (flag.equals("5")) {
            c.addProperty("stopReason", r.param("stopReason", ""));
        }
        if (flag.equals("4") && "8".equals(str(c, "relationshipFlag"))) {
            c.addProperty("mediatorNumber", c.get("mediatorNumber").getAsInt() + 1);
            c.remove("users");
        }
        if (flag.equals("4") && c.has("terminateFlag")) { // an unresolved case (PatrolArea) is taken up again
            c.addProperty("terminateFlag", "0");
        }
        c.addProperty("relationshipFlag", flag);
        casesPage();
        return result(200, "");
    }

    private JsonElement terminate(Request r, JsonObject user) {
        JsonObject c = contradiction(r, "id");
        if (c == null || !str(user, "id").equals(str(c, "mediatorId"))) {
            return fail("错误申请");
        }
        c.addProperty("relationshipFlag", "5");
        c.addProperty("stopReason", r.param("stopReason", ""));
        return result(200, "");
    }

    private JsonElement addPeople(Request r, JsonObject user) {
        JsonObject c = contradiction(r, "id");
        JsonObject a = store.accountByPhone(r.param("phoneNumber", "").trim());
        if (c == null || a == null) {
            return fail("未找到该用户");
        }
        String key = "1".equals(r.param("peopleType")) ? "respondentList" : "partyList";
        if (!has(c, key, str(a, "id"))) {
            c.getAsJsonArray(key).add(str(a, "id"));
        }
        return result(200, "");
    }

    // ---- results and signatures ----

    /** Every party and respondent with what they answered to the proposed result. */
    private JsonElement users(Request r, JsonObject user) {
        JsonObject c = contradiction(r, "contradictionId");
        if (c == null) {
            return fail("未查到该事件");
        }
        JsonObject answers = c.has("users") ? c.getAsJsonObject("users") : new JsonObject();
        JsonArray data = new JsonArray();
        JsonArray everyone = people(c, "partyList");
        everyone.addAll(people(c, "respondentList"));
        for (JsonElement e : everyone) {
            JsonObject p = e.getAsJsonObject();
            JsonObject a = answers.getAsJsonObject(str(p, "id"));
            data.add(json("userName", str(p, "name"), "isConduct", a == null ? "0" : "1",
                    "isagree", a == null ? "0" : str(a, "isagree"), "score", a == null ? "" : str(a, "score"),
                    "autographPath", a == null ? "" : url(r, str(a, "autographPath"))));
        }
        return result(200, data);
    }

    private JsonElement sign(Request r, JsonObject user) {
        JsonObject c = contradiction(r, "contradictionId");
        if (c == null || r.param("autographPath", "").isEmpty()) {
            return fail("请先签名");
        }
        if (!c.has("users")) {
            c.add("users", new JsonObject());
        }
        c.getAsJsonObject("users").add(str(user, "id"), json("isagree", r.param("isagree", ""),
                "score", r.param("score", ""), "autographPath", r.param("autographPath")));
        return result(200, "");
    }

    // ---- reports (the contradictions as the report list shows them) ----

    private static int adopt(JsonObject c) {
        return "1".equals(str(c, "relationshipFlag")) ? 1 : 2;
    }

    private static String adoptContent(JsonObject c) {
        switch (str(c, "relationshipFlag")) {
            case "1":
                return "";
            case "2":
                return "不予受理";
            case "5":
                return "调解终止：" + str(c, "stopReason");
            case "9":
                return "调解完成";
            default:
                return "已受理，调解中";
        }
    }

    /**
     * type 1 (the 矛盾上报 list): the account's contradictions as reports, with the information
     * reports it sent as type 1 (InfoArea's table "infoReports"); PatrolArea answers the other types.
     */
    private JsonElement reportList(Request r, JsonObject user) {
        String adopt = r.param("adopt", "");
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject c : contradictions) {
            if (str(user, "id").equals(str(c, "uploaderId")) && (adopt.isEmpty() || adopt.equals(String.valueOf(adopt(c))))) {
                matching.add(json("id", Integer.parseInt(str(c, "id")), "adopt", adopt(c), "adoptType", adopt(c) == 1 ? "待处理" : "已处理",
                        "adoptContent", adoptContent(c), "reportDate", str(c, "ceateDate"),
                        "reportDesp", str(c, "content"), "reportAdds", str(c, "happeningPlace")));
            }
        }
        for (JsonObject x : store.table("infoReports")) {
            if ("1".equals(str(x, "type")) && str(user, "id").equals(str(x, "personId")) && (adopt.isEmpty() || adopt.equals(str(x, "adopt")))) {
                matching.add(x);
            }
        }
        matching.sort((x, y) -> str(y, "reportDate").compareTo(str(x, "reportDate")));
        JsonArray rlist = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < matching.size() && i < pageNo * pageSize; i++) {
            rlist.add(matching.get(i));
        }
        int pages = Math.max(1, (matching.size() + pageSize - 1) / pageSize);
        return json("returnCode", 1, "returnMsg", "查询成功", "total", matching.size(), "rlist", rlist,
                "pb", json("firstPageNo", 1, "lastPageNo", pages, "pageSize", pageSize, "pageCount", pages,
                        "nextPageNo", Math.min(pageNo + 1, pages)));
    }

    private JsonElement reportDetail(Request r, JsonObject user) {
        JsonObject c = contradiction(r, "reportId");
        if (c == null) {
            return infoReportDetail(r);
        }
        JsonObject uploader = store.accountById(str(c, "uploaderId"));
        JsonArray fileBean = new JsonArray();
        if (c.has("picFiles")) {
            for (JsonElement p : c.getAsJsonArray("picFiles")) {
                fileBean.add(json("filePath", p.getAsString()));
            }
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "report", json("reportDesp", str(c, "content"),
                "reportAdds", str(c, "happeningPlace"), "reportDate", str(c, "ceateDate"),
                "name", uploader == null ? "" : str(uploader, "name"),
                "phonenumber", uploader == null ? "" : str(uploader, "phoneNumber"),
                "adoptType", adopt(c) == 1 ? "待处理" : "已处理", "adoptContent", adoptContent(c), "adopt", adopt(c),
                "txurl", uploader == null ? "" : str(uploader, "txurl"), "fileBean", fileBean));
    }

    /** An information report (InfoArea, PatrolArea) in the same shape. */
    private JsonElement infoReportDetail(Request r) {
        JsonObject x = Store.find(store.table("infoReports"), "id", r.param("reportId", "").trim());
        if (x == null) {
            return json("returnCode", 0, "returnMsg", "未查到该上报");
        }
        JsonObject sender = store.accountById(str(x, "personId"));
        JsonObject report = x.deepCopy();
        report.addProperty("name", sender == null ? "" : str(sender, "name"));
        report.addProperty("phonenumber", sender == null ? "" : str(sender, "phoneNumber"));
        report.addProperty("txurl", sender == null ? "" : str(sender, "txurl"));
        if (!report.has("fileBean")) {
            report.add("fileBean", new JsonArray());
        }
        return json("returnCode", 1, "returnMsg", "查询成功", "report", report);
    }

    // ---- cases and laws ----

    /** The case library: the contradictions mediated to the end (state 9). */
    private JsonElement caseList(Request r, JsonObject user) {
        List<JsonObject> cases = new ArrayList<>();
        for (int i = contradictions.size() - 1; i >= 0; i--) {
            if ("9".equals(str(contradictions.get(i), "relationshipFlag"))) {
                cases.add(contradictions.get(i));
            }
        }
        JsonObject page = rows(r, cases, "rows");
        for (JsonElement e : page.getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("id", Integer.parseInt(str(row, "id")));
        }
        return json("code", 200, "msg", "查询成功", "total", cases.size(), "rows", page.get("rows"));
    }

    private JsonElement caseDetail(Request r, JsonObject user) {
        JsonObject c = contradiction(r, "id");
        return c == null ? fail("未查到该案例") : result(200, view(r, c));
    }

    private JsonElement laws(Request r, JsonObject user) {
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        JsonArray rows = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < laws.size() && i < pageNo * pageSize; i++) {
            rows.add(laws.get(i));
        }
        return json("code", 200, "total", laws.size(), "rows", rows);
    }
}
