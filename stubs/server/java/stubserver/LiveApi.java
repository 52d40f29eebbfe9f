/*
 * Stand-in for the app's server (not the original server): live lessons (直播). The lives of an
 * institution (table `lives`), their teachers (users with is_teacher 1), the classes they may
 * belong to (table `classrooms`, shared with ClassApi) and those classes' lessons (table
 * `class_periods`), and the institution's live traffic (table `live_traffic`), done in memory on
 * Store. The IM server stand-in (ImServer) reads and changes the same lives.
 *
 * Traffic is bought, not given: an institution without a `live_traffic` row has none left
 * (state 2). Only setTraffic, which tests call on the stand-in, puts traffic in.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import static stubserver.AccountApi.isEmpty;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public final class LiveApi {

    /** Below this many GB left, the traffic counts as low (state 1). */
    static final double LOW_TRAFFIC_GB = 10;

    private LiveApi() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        String base = server.url();
        String host = URI.create(base).getHost();

        // institution_key, user_key, keyword (part of the name; absent = all), pageNumber
        // -> data {list[{live_key, live_name, start_time, name, head_portrait, live_state}], lastPage, ...}
        server.route("/live/getLiveList", req -> {
            String keyword = req.param("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject live : store.where("lives", "institution_key", institutionKey(req))) {
                if (isEmpty(keyword) || live.getString("live_name").contains(keyword.trim())) {
                    JSONObject row = Store.pick(live, "live_key", "live_name", "start_time", "live_state");
                    JSONObject teacher = store.find("users", "user_key", live.getString("user_key"));
                    row.put("name", teacher == null ? "" : teacher.getString("name"));
                    row.put("head_portrait", teacher == null ? "" : teacher.getString("head_portrait"));
                    rows.add(row);
                }
            }
            return ok(Store.page(rows, req.intParam("pageNumber", 1), 10));
        });

        // liveKey
        server.route("/live/delLive", req -> {
            JSONObject live = store.find("lives", "live_key", req.param("liveKey"));
            if (live == null) {
                return fail("直播不存在");
            }
            store.table("lives").remove(live);
            store.logAction(req.user(), "删除直播：" + live.getString("live_name"));
            return ok("删除成功", null);
        });

        // institution_key -> data [{user_key, name}] of the institution's teachers
        server.route("/live/getInstitutionTeacherList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject user : store.where("users", "institution_key", institutionKey(req))) {
                if (user.getIntValue("is_teacher") == 1) {
                    list.add(Store.pick(user, "user_key", "name"));
                }
            }
            return ok(list);
        });

        // institution_key, pageNumber, classTitle (part of the title) -> data {list[{classroom_key, title, currentNum}], lastPage, ...}
        server.route("/live/getInstitutionClassList", req -> {
            String title = req.param("classTitle");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject school : store.where("schools", "institution_key", institutionKey(req))) {
                for (JSONObject c : store.where("classrooms", "school_key", school.getString("school_key"))) {
                    if (isEmpty(title) || c.getString("title").contains(title.trim())) {
                        JSONObject row = Store.pick(c, "classroom_key", "title");
                        row.put("currentNum", c.getIntValue("currentNum"));
                        rows.add(row);
                    }
                }
            }
            return ok(Store.page(rows, req.intParam("pageNumber", 1), 10));
        });

        // classroomKey, periodName (part of the name), pageNumber -> data {list[{classroom_period_key, name}], lastPage, ...}
        server.route("/live/getClassPeriodList", req -> {
            String name = req.param("periodName");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject period : store.where("class_periods", "classroom_key", req.param("classroomKey"))) {
                if (isEmpty(name) || period.getString("name").contains(name.trim())) {
                    rows.add(Store.pick(period, "classroom_period_key", "name"));
                }
            }
            return ok(Store.page(rows, req.intParam("pageNumber", 1), 10));
        });

        // institutionKey, liveName, liveType (0 open class, 1 a class's lesson), classroomKey, classroomPeriodKey,
        // startTime "yyyy-MM-dd HH:mm", userKey (teacher), resolvingPower, liveDescription, liveImg; liveKey when editing
        server.route("/live/addOrEditLive", req -> {
            JSONObject live = null;
            if (!isEmpty(req.param("liveKey"))) {
                live = store.find("lives", "live_key", req.param("liveKey"));
                if (live == null) {
                    return fail("直播不存在");
                }
            }
            int type = req.intParam("liveType", 0);
            if (isEmpty(req.param("liveName"))) {
                return fail("请输入直播名称");
            }
            if (type == 1 && (store.find("classrooms", "classroom_key", req.param("classroomKey")) == null
                    || store.find("class_periods", "classroom_period_key", req.param("classroomPeriodKey")) == null)) {
                return fail("请选择班级课程");
            }
            if (isEmpty(req.param("startTime"))) {
                return fail("请选择开播时间");
            }
            if (store.find("users", "user_key", req.param("userKey")) == null) {
                return fail("请选择主讲教师");
            }
            boolean isNew = live == null;
            if (isNew) {
                live = new JSONObject(true);
                live.put("live_key", store.newKey("liv"));
                live.put("live_id", store.nextId("lives", "live_id"));
                live.put("institution_key", req.param("institutionKey") != null ? req.param("institutionKey") : institutionKey(req));
                live.put("live_state", 0);
                live.put("add_time", Store.now());
                live.put("stream_key", live.getString("live_key"));
            }
            live.put("live_name", req.param("liveName").trim());
            live.put("live_type", type);
            live.put("classroom_key", type == 1 ? req.param("classroomKey") : "");
            live.put("classroom_period_key", type == 1 ? req.param("classroomPeriodKey") : "");
            live.put("start_time", req.param("startTime").trim());
            live.put("user_key", req.param("userKey"));
            live.put("resolving_power", req.intParam("resolvingPower", 2));
            live.put("live_description", req.param("liveDescription") == null ? "" : req.param("liveDescription"));
            if (!isEmpty(req.param("liveImg"))) {
                live.put("live_img", store.saveImage(req.param("liveImg")));
            }
            if (isNew) {
                store.table("lives").add(0, live);
            }
            store.logAction(req.user(), (isNew ? "创建直播：" : "编辑直播：") + live.getString("live_name"));
            return ok(isNew ? "创建成功" : "修改成功", null);
        });

        // liveKey -> data {the live in the shape of the app's LiveDetailsBean.LiveDetailsInfo}
        server.route("/live/getLiveInfo", req -> {
            JSONObject live = store.find("lives", "live_key", req.param("liveKey"));
            if (live == null) {
                return fail("直播不存在");
            }
            JSONObject d = Store.pick(live, "live_key", "live_id", "live_name", "live_type", "classroom_key",
                    "classroom_period_key", "start_time", "user_key", "resolving_power", "live_description", "live_img",
                    "live_state", "stream_key");
            JSONObject teacher = store.find("users", "user_key", live.getString("user_key"));
            d.put("teacherName", teacher == null ? "" : teacher.getString("name"));
            d.put("head_portrait", teacher == null ? "" : teacher.getString("head_portrait"));
            // the teacher is the one who goes live: the IM room knows them by this key
            d.put("live_user_key", live.getString("user_key"));
            d.put("live_user_id", teacher == null ? 0 : teacher.getIntValue("user_id"));
            JSONObject c = store.find("classrooms", "classroom_key", live.getString("classroom_key"));
            d.put("title", c == null ? "" : c.getString("title"));
            JSONObject period = store.find("class_periods", "classroom_period_key", live.getString("classroom_period_key"));
            d.put("periodName", period == null ? "" : period.getString("name"));
            String stream = live.getString("stream_key");
            d.put("pushAddr", "rtmp://" + host + "/live/" + stream);
            d.put("liveRTMPAddr", "rtmp://" + host + "/live/" + stream);
            d.put("liveFLVAddr", base + "/live/play/" + stream + ".flv");
            d.put("liveHlsAddr", base + "/live/play/" + stream + ".m3u8");
            d.put("wx_qr_code", base + "/img/qr-" + live.getString("live_key") + ".png");
            d.put("live_mode", 0);
            return ok(d);
        });

        // institution_key -> data {state 0 enough | 1 low | 2 used up, msg, residueFlux}
        server.route("/live/getLeftFlow", req -> ok(flux(store, institutionKey(req))));
    }

    /**
     * Sets the traffic (in GB) the institution has left. Called only by tests: neither the app nor
     * any endpoint adds traffic.
     */
    public static void setTraffic(Store store, String institutionKey, double gigabytes) {
        synchronized (store) {
            JSONObject row = store.find("live_traffic", "institution_key", institutionKey);
            if (row == null) {
                row = new JSONObject(true);
                row.put("institution_key", institutionKey);
                store.table("live_traffic").add(row);
            }
            row.put("residueFlux", gigabytes);
        }
    }

    /** {state, msg, residueFlux} of the institution's traffic left. */
    static JSONObject flux(Store store, String institutionKey) {
        synchronized (store) {
            JSONObject row = store.find("live_traffic", "institution_key", institutionKey);
            double left = row == null ? 0 : row.getDoubleValue("residueFlux");
            JSONObject data = new JSONObject(true);
            if (left <= 0) {
                data.put("state", 2);
                data.put("msg", "直播流量已用尽，请充值后再开播");
            } else if (left < LOW_TRAFFIC_GB) {
                data.put("state", 1);
                data.put("msg", String.format("直播流量仅剩%.2fG，请及时充值", left));
            } else {
                data.put("state", 0);
                data.put("msg", "");
            }
            data.put("residueFlux", String.format("%.2f", Math.max(left, 0)));
            return data;
        }
    }

    /** The institution of the request: institution_key when sent, else the user's. */
    private static String institutionKey(Request req) {
        String key = req.param("institution_key");
        return !isEmpty(key) ? key : req.user().getString("institution_key");
    }
}
