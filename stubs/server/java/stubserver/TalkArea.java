// Part of the stand-in for the app's backend (see StubServer): the calls of talk and video with a case's parties: contacts and talk records (areas/area-autonomy.md).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.action;
import static stubserver.StubServer.json;

/** Handlers of this area's calls, registered on a StubServer; records seeded from seed-*.json. */
class TalkArea {

    private final Store store;

    private TalkArea(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        TalkArea a = new TalkArea(store);
        // the cases themselves (queryContradictionById) are MediationArea's
        server.route("/insertVideo.action", StubServer.Auth.CODE, a::insertVideo);
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        return json("result", json("resultCode", code, "msg", msg, "data", data));
    }

    /** Keeps the meeting that was started for a case (its video record). */
    private JsonElement insertVideo(Request r, JsonObject user) {
        JsonObject c = Store.find(store.table("contradictions"), "id", r.param("conId"));
        String videoId = r.param("videoId", "");
        if (c == null || videoId.isEmpty()) {
            return result(500, "未查到该事件", new JsonObject());
        }
        store.table("videos").add(json("videoId", videoId, "conId", r.param("conId"),
                "pid", Store.str(user, "id"), "createTime", Store.now()));
        return result(200, "保存成功", new JsonObject());
    }
}
