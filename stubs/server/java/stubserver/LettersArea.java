// Part of the stand-in for the app's backend (see StubServer): the calls of letters: report, list, approve, handle and read (areas/area-letters.md).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Store.str;
import static stubserver.StubServer.action;
import static stubserver.StubServer.json;

/**
 * Handlers of this area's calls, registered on a StubServer; records seeded from seed-letters.json.
 * The letter screens append their calls to the bare server address ("getXfxsList.action"), so
 * those paths have no "huiming/html/" part. A letter's status moves with each handling step:
 * "0" awaits approval, "1" sent down, "2" corrected, "3" passed, "10" rejected, "11" cannot be
 * handled; every step is kept as a disposal record (letterProcs).
 */
class LettersArea {

    private final Store store;
    private final List<JsonObject> letters;
    private final List<JsonObject> procs;
    private final List<JsonObject> types;

    private LettersArea(Store store) {
        this.store = store;
        letters = store.table("letters");
        procs = store.table("letterProcs");
        types = store.table("letterTypes");
    }

    /** A 1x1 PNG: what the seeded photos show. */
    private static final byte[] PIXEL = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    static void register(StubServer server, Store store) {
        LettersArea a = new LettersArea(store);
        a.keepSeededFiles();
        server.route(action("reportClassic"), StubServer.Auth.CODE, a::types);
        server.route("/getXfxsList.action", StubServer.Auth.CODE, a::list);
        server.route("/getXfxsXq.action", StubServer.Auth.CODE, a::detail);
        server.route("/getXfxsProcList.action", StubServer.Auth.CODE, a::procList);
        server.route("/addXfxsProc.action", StubServer.Auth.CODE, a::addProc);
        server.route("/addXfxs.action", StubServer.Auth.CODE, a::add);
    }

    /** The seeded letters and records name files by name only: keep a small file for each, served at its new path. */
    private void keepSeededFiles() {
        List<JsonObject> owners = new ArrayList<>(letters);
        owners.addAll(procs);
        for (JsonObject owner : owners) {
            for (JsonElement f : owner.has("filelist") ? owner.getAsJsonArray("filelist") : new JsonArray()) {
                JsonObject file = f.getAsJsonObject();
                String name = str(file, "filepath");
                String type = str(file, "filetype");
                byte[] bytes = type.equals("0") ? PIXEL : new byte[]{0, 0, 0, 0};
                String contentType = type.equals("0") ? "image/png" : type.equals("1") ? "video/mp4" : "audio/mpeg";
                file.addProperty("filepath", store.saveFile("upload/letter",
                        new Request.Upload(name.substring(name.lastIndexOf('/') + 1), contentType, bytes)));
            }
        }
    }

    private static JsonObject fail(String msg) {
        return json("resultCode", "500", "msg", msg);
    }

    /** The dictionary of report types: xfsb_type for letters (xxly 1), xfxc_type for patrols (xxly 0). */
    private JsonElement types(Request r, JsonObject user) {
        String dictType = r.param("dictType", "");
        JsonArray list = new JsonArray();
        for (JsonObject t : types) {
            if (dictType.equals(str(t, "dictType"))) {
                list.add(json("dictLabel", str(t, "dictLabel"), "dictKeys", str(t, "dictKeys")));
            }
        }
        return json("code", 200, "msg", "查询成功", "list", list);
    }

    private static String dictType(JsonObject letter) {
        return "0".equals(str(letter, "xxly")) ? "xfxc_type" : "xfsb_type";
    }

    private String typeName(JsonObject letter) {
        for (JsonObject t : types) {
            if (dictType(letter).equals(str(t, "dictType")) && str(letter, "sblx").equals(str(t, "dictKeys"))) {
                return str(t, "dictLabel");
            }
        }
        return "";
    }

    /** sbrid: the letters the user reported; clrid: those awaiting approval, sent to or handled by the user. */
    private JsonElement list(Request r, JsonObject user) {
        String reporter = r.param("sbrid", "");
        String handler = r.param("clrid", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : letters) {
            boolean mine = !reporter.isEmpty() ? reporter.equals(str(l, "sbrid"))
                    : "0".equals(str(l, "status")) || handler.equals(str(l, "clrid")) || handledBy(l, handler);
            if (mine) {
                rows.add(l);
            }
        }
        rows.sort(Comparator.comparing((JsonObject l) -> str(l, "sbsj")).reversed());
        int pageSize = Math.max(r.intParam("pageSize", 20), 1);
        int from = Math.max(0, (r.intParam("pageNo", 1) - 1) * pageSize);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + pageSize); i++) {
            JsonObject l = rows.get(i);
            list.add(json("id", Integer.parseInt(str(l, "id")), "sbxq", str(l, "sbxq"), "dz", str(l, "dz"),
                    "sbsj", str(l, "sbsj"), "status", str(l, "status")));
        }
        return json("resultCode", "200", "msg", "查询成功", "total", rows.size(), "list", list);
    }

    private boolean handledBy(JsonObject letter, String handler) {
        for (JsonObject p : procs) {
            if (str(p, "xfid").equals(str(letter, "id")) && handler.equals(str(p, "clrid"))) {
                return true;
            }
        }
        return false;
    }

    private JsonElement detail(Request r, JsonObject user) {
        JsonObject l = Store.find(letters, "id", r.param("id"));
        if (l == null) {
            return fail("信息不存在");
        }
        JsonObject data = l.deepCopy();
        data.addProperty("sblxName", typeName(l));
        if (!data.has("jjcd")) {
            data.add("jjcd", null);
        }
        for (String key : new String[]{"wd", "jd"}) {
            if (!data.has(key)) {
                data.addProperty(key, 0.0);
            }
        }
        if (!data.has("filelist")) {
            data.add("filelist", new JsonArray());
        }
        return json("resultCode", "200", "msg", "查询成功", "data", data);
    }

    private JsonElement procList(Request r, JsonObject user) {
        String id = r.param("xfid", "");
        JsonArray list = new JsonArray();
        for (JsonObject p : procs) {
            if (id.equals(str(p, "xfid"))) {
                JsonArray files = new JsonArray();
                for (JsonElement f : p.getAsJsonArray("filelist")) {
                    JsonObject file = f.getAsJsonObject();
                    files.add(json("filepath", str(file, "filepath"), "filetype", Integer.parseInt(str(file, "filetype"))));
                }
                list.add(json("bz", str(p, "bz"), "clsj", str(p, "clsj"), "clrxm", str(p, "clrxm"),
                        "status", Integer.parseInt(str(p, "status")), "filelist", files));
            }
        }
        return json("resultCode", "200", "msg", "查询成功", "list", list);
    }

    /**
     * A handling step. Send down (1) and reject (10) need a letter awaiting approval; pass (3),
     * correct (2) and cannot handle (11) need one that was sent down or corrected.
     */
    private JsonElement addProc(Request r, JsonObject user) {
        JsonObject l = Store.find(letters, "id", r.param("xfid"));
        String status = r.param("status", "");
        if (l == null) {
            return fail("信息不存在");
        }
        String now = str(l, "status");
        boolean approving = status.equals("1") || status.equals("10");
        boolean handling = status.equals("2") || status.equals("3") || status.equals("11");
        if (!(approving && now.equals("0")) && !(handling && (now.equals("1") || now.equals("2")))) {
            return fail("当前状态不能处理");
        }
        if (status.equals("1")) {
            String assignee = r.param("xprid", "");
            if (store.accountById(assignee) == null) {
                return fail("下派人不存在");
            }
            l.addProperty("clrid", assignee);
            l.addProperty("jjcd", r.intParam("jjcd", 0));
        }
        String type = r.param("sblx", "");
        if (!type.isEmpty() && (status.equals("3") || status.equals("2"))) {
            l.addProperty("sblx", type);
        }
        l.addProperty("status", status);
        procs.add(json("xfid", str(l, "id"), "clrid", r.param("clrid", str(user, "id")),
                "clrxm", r.param("clrxm", str(user, "name")), "bz", r.param("bz", ""), "clsj", Store.now(),
                "status", status, "filelist", files(r, "upload/letter-proc")));
        return json("resultCode", "200", "msg", "提交成功");
    }

    /** A new letter; it awaits approval. */
    private JsonElement add(Request r, JsonObject user) {
        if (r.param("sbxq", "").trim().isEmpty() || r.param("dz", "").trim().isEmpty()) {
            return json("resultCode", 500, "msg", "地址和事件详情不能为空");
        }
        JsonObject l = json("id", Store.nextId(letters, 1),
                "sbrid", r.param("sbrid", str(user, "id")), "dz", r.param("dz"), "xxly", r.param("xxly", "1"),
                "lxrxm", r.param("lxrxm", ""), "lxrsjh", r.param("lxrsjh", ""), "sbxq", r.param("sbxq"),
                "source", r.param("source", ""), "sblx", r.param("sblx", ""), "sbsj", Store.now(), "status", "0");
        if (r.param("wd") != null && r.param("jd") != null) {
            l.addProperty("wd", Double.parseDouble(r.param("wd")));
            l.addProperty("jd", Double.parseDouble(r.param("jd")));
        }
        l.add("filelist", files(r, "upload/letter"));
        letters.add(l);
        if ("0".equals(str(l, "xxly"))) {
            // 信息上报 on the patrol screen: its 查询 (reportlist type 0) lists it from the reports table
            List<JsonObject> reports = store.table("infoReports");
            JsonArray photos = new JsonArray();
            for (JsonElement f : l.getAsJsonArray("filelist")) {
                if ("0".equals(str(f.getAsJsonObject(), "filetype"))) {
                    photos.add(json("filePath", str(f.getAsJsonObject(), "filepath")));
                }
            }
            reports.add(json("id", Long.parseLong(Store.nextId(reports, 1)), "type", "0", "personId", str(l, "sbrid"),
                    "reportAdds", str(l, "dz"), "reportDate", str(l, "sbsj"), "reportDesp", str(l, "sbxq"),
                    "adopt", 1, "adoptType", "待处理", "adoptContent", "", "fileBean", photos));
        }
        return json("resultCode", 200, "msg", "上传成功");
    }

    /**
     * Keeps the uploaded "file" parts. The form carries one filename/fileType for all of them
     * (the last), so each file's kind is told by its content type or name:
     * "0" photo, "1" video, "2" sound, as the detail screens read them.
     */
    private JsonArray files(Request r, String dir) {
        JsonArray list = new JsonArray();
        for (Request.Upload upload : r.files("file")) {
            String path = store.saveFile(dir, upload);
            String kind = String.valueOf(store.file(path).contentType).toLowerCase() + " " + path.toLowerCase();
            String type = kind.startsWith("image") || kind.matches(".*\\.(jpg|jpeg|png|gif)$") ? "0"
                    : kind.startsWith("video") || kind.matches(".*\\.(mp4|3gp)$") ? "1" : "2";
            list.add(json("filepath", path, "filetype", type));
        }
        return list;
    }
}
