/*
 * Stand-in for the app's server (not the original server): classes (班级, "classroom" in the
 * app's paths), their details page, the school's teachers and the class rooms (教室,
 * "classroomRoom"), done in memory on Store.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.AccountApi.isEmpty;
import static stubserver.StubServer.esc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.html;
import static stubserver.StubServer.ok;

public final class ClassApi {

    private ClassApi() {
    }

    static void register(StubServer server) {
        Store store = server.store();

        // school_key, pageNumber, title (part of the name) -> data {list[{classroom_key, title, type, currentNum "n", max_num, start_time, end_time, ...}], lastPage, ...}
        server.route("/classroom/selectClassroomList", req -> {
            String title = req.param("title");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : store.where("classrooms", "school_key", req.schoolKey())) {
                if (isEmpty(title) || c.getString("title").contains(title.trim())) {
                    JSONObject row = Store.pick(c, "classroom_key", "title", "type", "billing_method", "original_price",
                            "max_num", "start_time", "end_time", "school_key");
                    row.put("currentNum", String.valueOf(c.getIntValue("currentNum")));
                    rows.add(row);
                }
            }
            return ok(Store.page(rows, req.intParam("pageNumber", 1), 10));
        });

        // school_key, type, title, billing_method, times, original_price, max_num, start_time, end_time,
        // is_rules_leave, is_rules_lack, is_supply, introduction, headmaster (user_key), teacher
        // ("k1,k2"), group_purchasing_num / group_purchasing_price ("3,5" / "99.0,89.5", group-buy
        // classes): what AddClassActivity and SetUpClassRoomActivity send (no cover)
        server.route("/classroom/addClassroom", req -> {
            if (isEmpty(req.param("title"))) {
                return fail("请输入班级名称");
            }
            JSONObject c = new JSONObject(true);
            c.put("classroom_key", store.newKey("cls"));
            c.put("school_key", req.schoolKey());
            c.put("currentNum", 0);
            c.put("add_time", Store.now());
            c.put("pt", new JSONArray());
            apply(req, c);
            store.table("classrooms").add(0, c);
            store.logAction(req.user(), "新建班级：" + c.getString("title"));
            JSONObject data = new JSONObject(true);
            data.put("classroom_key", c.getString("classroom_key"));
            return ok("添加成功", data);
        });

        // the fields of addClassroom plus classroom_key; fields not sent stay as they were
        server.route("/classroom/editClassroom", req -> {
            JSONObject c = store.find("classrooms", "classroom_key", req.param("classroom_key"));
            if (c == null) {
                return fail("班级不存在");
            }
            if (req.has("title") && isEmpty(req.param("title"))) {
                return fail("请输入班级名称");
            }
            apply(req, c);
            store.logAction(req.user(), "修改班级：" + c.getString("title"));
            return ok("修改成功", null);
        });

        // school_key, classroom_key
        server.route("/classroom/delClassroom", req -> {
            JSONObject c = store.find("classrooms", "classroom_key", req.param("classroom_key"));
            if (c == null) {
                return fail("班级不存在");
            }
            store.table("classrooms").remove(c);
            store.logAction(req.user(), "删除班级：" + c.getString("title"));
            return ok("删除成功", null);
        });

        // school_key, classroom_key -> data {title, type, ..., headmasterName, teacherName, pt[...]}
        server.route("/classroom/selectClassroomDetails", req -> {
            JSONObject c = store.find("classrooms", "classroom_key", req.param("classroom_key"));
            return c == null ? fail("班级不存在") : ok(details(store, c));
        });

        // GET ?school_key&classroom_key -> page titled 班级详情
        server.route("/classroom/classroomDetails", req -> {
            JSONObject c = store.find("classrooms", "classroom_key", req.param("classroom_key"));
            if (c == null) {
                return html("班级不存在", "<p>班级不存在或已删除</p>");
            }
            JSONObject d = details(store, c);
            StringBuilder body = new StringBuilder("<h3>").append(esc(d.getString("title"))).append("</h3>")
                    .append("<p>类型：").append(d.getIntValue("type") == 2 ? "拼团" : "普通").append("</p>")
                    .append("<p>计费：").append(d.getIntValue("billing_method") == 2 ? "按次" : "按期（" + d.getIntValue("times") + "次）").append("</p>")
                    .append("<p>价格：￥").append(d.get("original_price")).append("</p>")
                    .append("<p>报名：").append(d.getIntValue("currentNum")).append("/").append(d.getIntValue("max_num")).append("</p>")
                    .append("<p>开课时间：").append(esc(d.getString("start_time"))).append(" 至 ").append(esc(d.getString("end_time"))).append("</p>")
                    .append("<p>班主任：").append(esc(d.getString("headmasterName"))).append("</p>")
                    .append("<p>授课教师：").append(esc(d.getString("teacherName"))).append("</p>");
            for (Object o : d.getJSONArray("pt")) {
                JSONObject tier = (JSONObject) o;
                body.append("<p>拼团：").append(tier.getIntValue("group_purchasing_num")).append("人 ￥")
                        .append(tier.get("group_purchasing_price")).append("</p>");
            }
            body.append("<div>").append(esc(d.getString("introduction"))).append("</div>");
            return html("班级详情", body.toString());
        });

        // school_key -> data [{user_key, name, phone, head_portrait}] of the school's teachers
        server.route("/common/selectTeacherOfSchool", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject user : store.table("users")) {
                if (user.getIntValue("is_teacher") == 1 && user.getJSONArray("school_keys").contains(req.schoolKey())) {
                    list.add(Store.pick(user, "user_key", "name", "phone", "head_portrait"));
                }
            }
            return ok(list);
        });

        // school_key, pageNumber, name (part of the name) -> data {list[{classroom_room_id, name, capacity, add_time, school_key}], lastPage, ...}
        server.route("/classroomRoom/selectClassroomRoom", req -> {
            String name = req.param("name");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject room : store.where("classroom_rooms", "school_key", req.schoolKey())) {
                if (isEmpty(name) || room.getString("name").contains(name.trim())) {
                    rows.add(Store.pick(room, "classroom_room_id", "name", "capacity", "add_time", "school_key"));
                }
            }
            return ok(Store.page(rows, req.intParam("pageNumber", 1), 10));
        });

        // school_key, name, capacity
        server.route("/classroomRoom/addClassroomRoom", req -> {
            if (isEmpty(req.param("name")) || isEmpty(req.param("capacity"))) {
                return fail("请输入完整信息");
            }
            JSONObject room = new JSONObject(true);
            room.put("classroom_room_id", store.nextId("classroom_rooms", "classroom_room_id"));
            room.put("school_key", req.schoolKey());
            room.put("name", req.param("name").trim());
            room.put("capacity", req.intParam("capacity", 0));
            room.put("add_time", Store.now());
            store.table("classroom_rooms").add(0, room);
            store.logAction(req.user(), "添加教室：" + room.getString("name"));
            return ok("添加成功", null);
        });

        // school_key, classroom_room_id, name, capacity
        server.route("/classroomRoom/updateClassroomRoom", req -> {
            JSONObject room = store.find("classroom_rooms", "classroom_room_id", req.param("classroom_room_id"));
            if (room == null) {
                return fail("教室不存在");
            }
            if (isEmpty(req.param("name")) || isEmpty(req.param("capacity"))) {
                return fail("请输入完整信息");
            }
            room.put("name", req.param("name").trim());
            room.put("capacity", req.intParam("capacity", 0));
            store.logAction(req.user(), "编辑教室：" + room.getString("name"));
            return ok("修改成功", null);
        });

        // school_key, classroom_room_id
        server.route("/classroomRoom/deleteClassroomRoom", req -> {
            JSONObject room = store.find("classroom_rooms", "classroom_room_id", req.param("classroom_room_id"));
            if (room == null) {
                return fail("教室不存在");
            }
            store.table("classroom_rooms").remove(room);
            store.logAction(req.user(), "删除教室：" + room.getString("name"));
            return ok("删除成功", null);
        });
    }

    /** Copies the class fields that came with the request onto the stored class. */
    private static void apply(Request req, JSONObject c) {
        for (String field : new String[]{"title", "start_time", "end_time", "introduction", "headmaster", "teacher"}) {
            if (req.has(field)) {
                c.put(field, req.param(field).trim());
            }
        }
        for (String field : new String[]{"type", "billing_method", "times", "max_num", "is_rules_leave", "is_rules_lack", "is_supply"}) {
            if (req.has(field)) {
                c.put(field, req.intParam(field, 0));
            }
        }
        if (req.has("original_price")) {
            c.put("original_price", req.doubleParam("original_price", 0));
        }
        if (!isEmpty(req.param("group_purchasing_num"))) {
            String[] nums = req.param("group_purchasing_num").split(",");
            String[] prices = req.param("group_purchasing_price").split(",");
            JSONArray pt = new JSONArray();
            for (int i = 0; i < nums.length && i < prices.length; i++) {
                JSONObject tier = new JSONObject(true);
                tier.put("group_purchasing_num", Integer.parseInt(nums[i].trim()));
                tier.put("group_purchasing_price", Double.parseDouble(prices[i].trim()));
                pt.add(tier);
            }
            c.put("pt", pt);
        }
    }

    /** The class in the shape of the app's ClassRoomDetailsEntity. */
    private static JSONObject details(Store store, JSONObject c) {
        JSONObject d = Store.pick(c, "classroom_key", "school_key", "title", "type", "billing_method", "times",
                "original_price", "max_num", "currentNum", "start_time", "end_time", "is_rules_leave", "is_rules_lack",
                "is_supply", "introduction", "headmaster", "teacher", "url", "add_time");
        JSONObject headmaster = store.find("users", "user_key", c.getString("headmaster"));
        d.put("headmasterName", headmaster == null ? "" : headmaster.getString("name"));
        d.put("headmasterHeadPortrait", headmaster == null ? "" : headmaster.getString("head_portrait"));
        d.put("teacherName", names(store, c.getString("teacher")));
        JSONArray pt = new JSONArray();
        for (Object o : c.getJSONArray("pt")) {
            JSONObject tier = Store.pick((JSONObject) o, "group_purchasing_num", "group_purchasing_price");
            tier.put("classroom_key", c.getString("classroom_key"));
            tier.put("school_key", c.getString("school_key"));
            tier.put("add_time", c.getString("add_time"));
            pt.add(tier);
        }
        d.put("pt", pt);
        return d;
    }

    /** "k1,k2" user keys -> "Name1,Name2". */
    static String names(Store store, String userKeys) {
        List<String> names = new ArrayList<>();
        for (String key : String.valueOf(userKeys).split(",")) {
            JSONObject user = store.find("users", "user_key", key.trim());
            if (user != null) {
                names.add(user.getString("name"));
            }
        }
        return String.join(",", names);
    }
}
