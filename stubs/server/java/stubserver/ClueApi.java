/*
 * Stand-in for the app's server (not the original server): clues (线索) — the clue lists (all /
 * mine / public sea), add and edit a clue, a clue's details, turn a clue into a student, release
 * it to the public sea and its next follow-up time — done in memory on Store.
 *
 * Clues and students are one table "people" keyed by student_key (is_student 0 = clue, 1 =
 * student; consultant "" = public sea), see PeopleApi. The endpoints
 * both kinds share (delClue, editInfo, follow-up records, colleagues, transfer, label lists) are
 * in PeopleApi.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.AccountApi.isEmpty;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public final class ClueApi {

    /** Rows per page of the clue list (the app sends no page size). */
    static final int PAGE_SIZE = 10;

    private ClueApi() {
    }

    static void register(StubServer server) {
        Store store = server.store();

        // school_key, user_key, institution_key, pageNumber, state (0 all | 1 mine | 2 public sea), stu_name (part of the name)
        // -> data {list[{student_key, stu_name, head_portrait, followUpname (status name or ""), content (latest follow-up or "")}],
        //          firstPage, lastPage, totalRow, totalPage, ...}; newest first
        server.route("/stuClue/getStuClueList", req -> {
            String userKey = req.user().getString("user_key");
            int state = req.intParam("state", 0);
            String name = req.param("stu_name");
            List<JSONObject> clues = new ArrayList<>();
            for (JSONObject p : store.where("people", "school_key", req.schoolKey())) {
                if (p.getIntValue("is_student") != 0) {
                    continue;
                }
                String consultant = p.getString("consultant") == null ? "" : p.getString("consultant");
                if (state == 1 && !consultant.equals(userKey) || state == 2 && !consultant.isEmpty()) {
                    continue;
                }
                if (!isEmpty(name) && !p.getString("stu_name").contains(name.trim())) {
                    continue;
                }
                clues.add(p);
            }
            clues.sort(Comparator.comparing((JSONObject p) -> p.getString("add_time")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : clues) {
                JSONObject row = Store.pick(p, "student_key", "stu_name", "head_portrait");
                row.put("followUpname", PeopleApi.labelName(store, PeopleApi.FOLLOW_UP_STATUS, p.getIntValue("follow_up_status_id")));
                row.put("content", latestRecord(store, p.getString("student_key")));
                rows.add(row);
            }
            return ok(Store.page(rows, req.intParam("pageNumber", 1), PAGE_SIZE));
        });

        // schoolkey, user_key, stuname, stuphone, headPortrait (data URI, optional), sex (1|2|""), followupstatusid,
        // channelsourcesid, intentionlevelid, stubirthday, classroomKey (optional), age, consultantType (0 the user | 1 public sea),
        // label, relationship, parentname, parentphone, address, wechat, qq, mail, remark -> data {student_key}
        server.route("/stuClue/addClues", req -> {
            String refused = refuse(req);
            if (refused != null) {
                return fail(refused);
            }
            JSONObject p = PeopleApi.newPerson(store, req.schoolKey(), req.user().getString("institution_key"));
            apply(store, req, p);
            store.table("people").add(0, p);
            store.logAction(req.user(), "添加线索：" + p.getString("stu_name"));
            JSONObject data = new JSONObject(true);
            data.put("student_key", p.getString("student_key"));
            return ok("添加成功", data);
        });

        // the fields of addClues plus studentkey. An empty sex, label id or birthday, and an absent headPortrait or
        // classroomKey, leave the stored value as it was (the edit form sends those only when picked again).
        server.route("/stuClue/editClues", req -> {
            JSONObject p = person(store, req, req.param("studentkey"));
            if (p == null) {
                return fail("线索不存在");
            }
            String refused = refuse(req);
            if (refused != null) {
                return fail(refused);
            }
            apply(store, req, p);
            store.logAction(req.user(), "修改线索：" + p.getString("stu_name"));
            return ok("修改成功", null);
        });

        // school_key, user_key, student_key[, institution_key] -> data {clueData {all profile fields as strings, _sex,
        // kcgw_name, gjzt_name, qdly_name, yxjb_name, next_follow_up_time, title, classroomKey, ...}}
        server.route("/stuClue/getClueDetail", req -> {
            JSONObject p = person(store, req, req.param("student_key"));
            if (p == null) {
                return fail("线索不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("clueData", PeopleApi.detail(store, p, server.url()));
            return ok(data);
        });

        // school_key, student_key, user_key: the clue becomes a student (it leaves the clue lists, joins the student list)
        server.route("/stuClue/turnStudent", req -> {
            JSONObject p = person(store, req, req.param("student_key"));
            if (p == null || p.getIntValue("is_student") != 0) {
                return fail("线索不存在");
            }
            p.put("is_student", 1);
            store.logAction(req.user(), "线索转为学员：" + p.getString("stu_name"));
            return ok("转为学员成功", null);
        });

        // school_key, student_key, user_key: the clue goes to the public sea (no course advisor)
        server.route("/stuClue/releaseClue", req -> {
            JSONObject p = person(store, req, req.param("student_key"));
            if (p == null || p.getIntValue("is_student") != 0) {
                return fail("线索不存在");
            }
            p.put("consultant", "");
            store.logAction(req.user(), "释放线索：" + p.getString("stu_name"));
            return ok("释放成功", null);
        });

        // school_key, student_key, next_follow_up_time ("yyyy-MM-dd HH:mm") -> data {next_follow_up_time}
        server.route("/stuClue/editNextFollowUpTime", req -> {
            JSONObject p = person(store, req, req.param("student_key"));
            if (p == null) {
                return fail("线索不存在");
            }
            if (isEmpty(req.param("next_follow_up_time"))) {
                return fail("请选择下次跟进时间");
            }
            p.put("next_follow_up_time", req.param("next_follow_up_time").trim());
            JSONObject data = new JSONObject(true);
            data.put("next_follow_up_time", p.getString("next_follow_up_time"));
            return ok("修改成功", data);
        });
    }

    /** The person with this student_key in the request's school, or null. */
    private static JSONObject person(Store store, Request req, String studentKey) {
        JSONObject p = store.find("people", "student_key", studentKey);
        return p == null || !p.getString("school_key").equals(req.schoolKey()) ? null : p;
    }

    /** The message refusing an add or edit without a name or phone, else null. */
    private static String refuse(Request req) {
        if (isEmpty(req.param("stuname"))) {
            return "请输入学生姓名";
        }
        if (isEmpty(req.param("stuphone"))) {
            return "请输入学生手机号";
        }
        return null;
    }

    /** Copies the form fields of addClues / editClues onto the person. */
    private static void apply(Store store, Request req, JSONObject p) {
        p.put("stu_name", req.param("stuname").trim());
        p.put("stu_phone", req.param("stuphone").trim());
        String[][] texts = {{"age", "age"}, {"label", "label"}, {"relationship", "relationship"},
                {"parentname", "parent_name"}, {"parentphone", "parent_phone"}, {"address", "address"},
                {"wechat", "wechat"}, {"qq", "qq"}, {"mail", "mail"}, {"remark", "remark"}};
        for (String[] t : texts) {
            if (req.has(t[0])) {
                p.put(t[1], req.param(t[0]).trim());
            }
        }
        String[][] ids = {{"sex", "sex"}, {"followupstatusid", "follow_up_status_id"},
                {"channelsourcesid", "channel_sources_id"}, {"intentionlevelid", "intention_level_id"}};
        for (String[] t : ids) {
            if (!isEmpty(req.param(t[0]))) {
                p.put(t[1], req.intParam(t[0], 0));
            }
        }
        if (!isEmpty(req.param("stubirthday"))) {
            p.put("stu_birthday", req.param("stubirthday").trim());
        }
        if (!isEmpty(req.param("classroomKey"))) {
            p.put("classroom_key", req.param("classroomKey").trim());
        }
        if (!isEmpty(req.param("headPortrait"))) {
            p.put("head_portrait", store.saveImage(req.param("headPortrait")));
        }
        if (req.has("consultantType")) {
            p.put("consultant", req.intParam("consultantType", 0) == 1 ? "" : req.user().getString("user_key"));
        }
    }

    /** The content of the person's newest follow-up record, or "". */
    private static String latestRecord(Store store, String studentKey) {
        JSONObject latest = null;
        for (JSONObject r : store.where("follow_up_records", "student_key", studentKey)) {
            if (latest == null || r.getString("add_time").compareTo(latest.getString("add_time")) > 0) {
                latest = r;
            }
        }
        return latest == null ? "" : latest.getString("content");
    }
}
