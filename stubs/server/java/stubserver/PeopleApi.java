/*
 * Stand-in for the app's server (not the original server): students and clues, done in memory on
 * Store. Both are rows of one table "people" keyed by student_key (is_student 1 = student, 0 =
 * clue; consultant "" = public sea), so the endpoints here (student list and details, add / edit,
 * delete, label edits, follow-up records, colleagues and transfer, the three label lists, a
 * student's classes) work for clues and students alike. The clue lists and clue forms are in
 * ClueApi.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubserver.AccountApi.isEmpty;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public final class PeopleApi {

    /** The label tables and the id field of each. */
    public static final String FOLLOW_UP_STATUS = "follow_up_status";
    public static final String CHANNEL_SOURCES = "channel_sources";
    public static final String INTENTION_LEVELS = "intention_levels";

    private static final int PAGE_SIZE = 10;

    private PeopleApi() {
    }

    static void register(StubServer server) {
        Store store = server.store();

        // school_key, pageNumber, stu_name (part of the name, "" = all), optional stu_phone (part of the phone)
        // -> page {list[{student_key, stu_name, stu_phone, head_portrait, showInfo}], lastPage, ...}
        server.route("/stu/getStuList", req -> {
            String name = req.param("stu_name");
            String phone = req.param("stu_phone");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : store.where("people", "school_key", req.schoolKey())) {
                if (p.getIntValue("is_student") != 1
                        || !isEmpty(name) && !p.getString("stu_name").contains(name.trim())
                        || !isEmpty(phone) && !p.getString("stu_phone").contains(phone.trim())) {
                    continue;
                }
                JSONObject row = Store.pick(p, "student_key", "stu_name", "stu_phone", "head_portrait");
                row.put("showInfo", showInfo(store, p.getString("student_key")));
                rows.add(row);
            }
            return ok(Store.page(rows, req.intParam("pageNumber", 1), PAGE_SIZE));
        });

        // school_key, student_key, institution_key -> data: the person's fields as text (see detail)
        server.route("/stu/getStuDetail", req -> {
            JSONObject p = person(store, req);
            if (p == null) {
                return fail("学员不存在");
            }
            return ok(detail(store, p, server.url()));
        });

        // schoolkey, user_key, stuname, stuphone, headPortrait (data URI, optional), sex (1/2 or ""),
        // followupstatusid, channelsourcesid (id or ""), stubirthday, consultant (user_key), label,
        // relationship, parentname, parentphone, address, wechat, qq, mail, remark, age
        server.route("/stu/addStu", req -> {
            if (isEmpty(req.param("stuname"))) {
                return fail("请输入学生姓名");
            }
            if (isEmpty(req.param("stuphone"))) {
                return fail("请输入学生手机号");
            }
            JSONObject p = newPerson(store, req.schoolKey(), req.user().getString("institution_key"));
            p.put("is_student", 1);
            p.put("consultant", req.user().getString("user_key"));
            applyForm(store, req, p);
            store.table("people").add(0, p);
            store.logAction(req.user(), "添加学员：" + p.getString("stu_name"));
            JSONObject data = new JSONObject(true);
            data.put("student_key", p.getString("student_key"));
            return ok("添加成功", data);
        });

        // the fields of addStu plus studentkey; a field not sent stays as it was (headPortrait when no new picture)
        server.route("/stu/editStu", req -> {
            JSONObject p = store.find("people", "student_key", req.param("studentkey"));
            if (p == null) {
                return fail("学员不存在");
            }
            if (req.has("stuname") && isEmpty(req.param("stuname"))) {
                return fail("请输入学生姓名");
            }
            if (req.has("stuphone") && isEmpty(req.param("stuphone"))) {
                return fail("请输入学生手机号");
            }
            applyForm(store, req, p);
            store.logAction(req.user(), "修改学员：" + p.getString("stu_name"));
            return ok("修改成功", null);
        });

        // student_key, state ("0" current | "1" history), institution_key, pageNumber
        // -> page {list[{title, unpaid_money, unpaid_times, signUpMoney, signUpCount, add_time, classroom_key}], lastPage, ...}
        server.route("/stu/getStuClassList", req -> {
            int state = req.intParam("state", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : store.where("enrolments", "student_key", req.param("student_key"))) {
                if (e.getIntValue("state") == state) {
                    rows.add(Store.pick(e, "classroom_key", "title", "unpaid_money", "unpaid_times", "signUpMoney",
                            "signUpCount", "add_time"));
                }
            }
            return ok(Store.page(rows, req.intParam("pageNumber", 1), PAGE_SIZE));
        });

        // school_key, student_key, pageNumber -> page of {record_id, student_key, name, head_portrait (the author's), content, appShowState, add_time}, newest first
        server.route("/stu/getRecord", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : store.where("follow_up_records", "student_key", req.param("student_key"))) {
                JSONObject row = Store.pick(r, "record_id", "student_key", "content", "appShowState", "add_time");
                JSONObject author = store.find("users", "user_key", r.getString("user_key"));
                row.put("name", author == null ? "" : author.getString("name"));
                row.put("head_portrait", author == null ? "" : author.getString("head_portrait"));
                rows.add(row);
            }
            rows.sort((a, b) -> b.getIntValue("record_id") - a.getIntValue("record_id"));
            return ok(Store.page(rows, req.intParam("pageNumber", 1), PAGE_SIZE));
        });

        // school_key, student_key, user_key, institution_key, content, appShowState (0/1)
        server.route("/stuClue/addFollowUpRecord", req -> {
            JSONObject p = person(store, req);
            if (p == null) {
                return fail("学员不存在");
            }
            if (isEmpty(req.param("content"))) {
                return fail("请输入跟进内容");
            }
            JSONObject r = new JSONObject(true);
            r.put("record_id", store.nextId("follow_up_records", "record_id"));
            r.put("student_key", p.getString("student_key"));
            r.put("school_key", p.getString("school_key"));
            r.put("user_key", req.user().getString("user_key"));
            r.put("content", req.param("content").trim());
            r.put("appShowState", req.intParam("appShowState", 0));
            r.put("add_time", Store.now());
            store.table("follow_up_records").add(r);
            return ok("添加成功", null);
        });

        // school_key, student_key, record_id, user_key, content, appShowState
        server.route("/stuClue/editFollowUpRecord", req -> {
            JSONObject r = record(store, req);
            if (r == null) {
                return fail("跟进记录不存在");
            }
            if (isEmpty(req.param("content"))) {
                return fail("请输入跟进内容");
            }
            r.put("content", req.param("content").trim());
            r.put("appShowState", req.intParam("appShowState", 0));
            return ok("修改成功", null);
        });

        // school_key, student_key, record_id, user_key
        server.route("/stuClue/delFollowUpRecord", req -> {
            JSONObject r = record(store, req);
            if (r == null) {
                return fail("跟进记录不存在");
            }
            store.table("follow_up_records").remove(r);
            return ok("删除成功", null);
        });

        // school_key, student_key: deletes the person (clue or student), its follow-up records and enrolments
        server.route("/stuClue/delClue", req -> {
            JSONObject p = person(store, req);
            if (p == null) {
                return fail("学员不存在");
            }
            String key = p.getString("student_key");
            store.table("people").remove(p);
            store.table("follow_up_records").removeAll(store.where("follow_up_records", "student_key", key));
            store.table("enrolments").removeAll(store.where("enrolments", "student_key", key));
            store.logAction(req.user(), (p.getIntValue("is_student") == 1 ? "删除学员：" : "删除线索：") + p.getString("stu_name"));
            return ok("删除成功", null);
        });

        // school_key, student_key and one of follow_up_status_id | intention_level_id | channel_sources_id
        server.route("/stuClue/editInfo", req -> {
            JSONObject p = person(store, req);
            if (p == null) {
                return fail("学员不存在");
            }
            boolean changed = false;
            for (String table : new String[]{FOLLOW_UP_STATUS, CHANNEL_SOURCES, INTENTION_LEVELS}) {
                String field = idField(table);
                if (req.has(field)) {
                    int id = req.intParam(field, 0);
                    if (id != 0 && label(store, table, id) == null) {
                        return fail("标签不存在");
                    }
                    p.put(field, id);
                    changed = true;
                }
            }
            return changed ? ok("修改成功", null) : fail("请选择标签");
        });

        // school_key -> data [{user_key, name, phone, head_portrait}]: the users of the school
        server.route("/stuClue/getColleagueList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject u : colleagues(store, req.schoolKey())) {
                list.add(Store.pick(u, "user_key", "name", "phone", "head_portrait"));
            }
            return ok(list);
        });

        // school_key, student_key, consultant (the colleague's user_key), state=1, user_key
        server.route("/stuClue/turnColleague", req -> {
            JSONObject p = person(store, req);
            if (p == null) {
                return fail("学员不存在");
            }
            JSONObject to = null;
            for (JSONObject u : colleagues(store, p.getString("school_key"))) {
                if (u.getString("user_key").equals(req.param("consultant"))) {
                    to = u;
                }
            }
            if (to == null) {
                return fail("请选择同事");
            }
            p.put("consultant", to.getString("user_key"));
            store.logAction(req.user(), "将" + p.getString("stu_name") + "转给" + to.getString("name"));
            return ok("转交成功", null);
        });

        // school_key[, institution_key] -> data [{<kind>_id, name, school_key, add_time, is_del}]
        server.route("/stuClue/getFollowUpStatus", req -> ok(labels(store, FOLLOW_UP_STATUS, req.schoolKey())));
        server.route("/stuClue/getChannelSources", req -> ok(labels(store, CHANNEL_SOURCES, req.schoolKey())));
        server.route("/stuClue/getEmsIntentionLevel", req -> ok(labels(store, INTENTION_LEVELS, req.schoolKey())));
    }

    /** A row with every field at its empty value, not yet in the table. */
    public static JSONObject newPerson(Store store, String schoolKey, String institutionKey) {
        JSONObject p = new JSONObject(true);
        p.put("student_key", store.newKey("stu"));
        p.put("institution_key", institutionKey);
        p.put("school_key", schoolKey);
        p.put("is_student", 0);
        p.put("consultant", "");
        for (String f : new String[]{"stu_name", "stu_phone", "head_portrait"}) {
            p.put(f, "");
        }
        p.put("sex", 0);
        for (String f : new String[]{"age", "label", "relationship", "parent_name", "parent_phone", "stu_birthday",
                "address", "wechat", "qq", "mail", "remark"}) {
            p.put(f, "");
        }
        p.put("follow_up_status_id", 0);
        p.put("channel_sources_id", 0);
        p.put("intention_level_id", 0);
        p.put("classroom_key", "");
        p.put("next_follow_up_time", "");
        p.put("open_id", "");
        p.put("add_time", Store.now());
        return p;
    }

    /**
     * The person as the details screens read it: every field as text, with the names of the
     * sex (_sex), the consultant (kcgw_name), the labels (gjzt_name, qdly_name, yxjb_name) and the
     * intended class (title, classroomKey); "" for what is unset.
     */
    public static JSONObject detail(Store store, JSONObject p) {
        return detail(store, p, StubServer.get().url());
    }

    /** The same, with the stand-in's URL (for QRCodeUrl) given. */
    public static JSONObject detail(Store store, JSONObject p, String serverUrl) {
        JSONObject d = new JSONObject(true);
        for (String f : new String[]{"student_key", "stu_name", "stu_phone", "head_portrait", "age", "label",
                "relationship", "parent_name", "parent_phone", "stu_birthday", "address", "wechat", "qq", "mail",
                "remark", "open_id", "consultant", "next_follow_up_time"}) {
            d.put(f, text(p.getString(f)));
        }
        int sex = p.getIntValue("sex");
        d.put("_sex", sex == 1 ? "男" : sex == 2 ? "女" : "");
        JSONObject consultant = isEmpty(p.getString("consultant")) ? null : store.find("users", "user_key", p.getString("consultant"));
        d.put("kcgw_name", consultant == null ? "" : consultant.getString("name"));
        d.put("gjzt_name", labelName(store, FOLLOW_UP_STATUS, p.getIntValue("follow_up_status_id")));
        d.put("qdly_name", labelName(store, CHANNEL_SOURCES, p.getIntValue("channel_sources_id")));
        d.put("yxjb_name", labelName(store, INTENTION_LEVELS, p.getIntValue("intention_level_id")));
        d.put("follow_up_status_id", String.valueOf(p.getIntValue("follow_up_status_id")));
        d.put("channel_sources_id", String.valueOf(p.getIntValue("channel_sources_id")));
        d.put("intention_level_id", String.valueOf(p.getIntValue("intention_level_id")));
        JSONObject cls = isEmpty(p.getString("classroom_key")) ? null : store.find("classrooms", "classroom_key", p.getString("classroom_key"));
        d.put("classroomKey", cls == null ? "" : cls.getString("classroom_key"));
        d.put("title", cls == null ? "" : cls.getString("title"));
        d.put("QRCodeUrl", serverUrl + "/img/qr-" + p.getString("student_key") + ".png");
        return d;
    }

    /** The name of a label, or "" when the id is 0 or unknown. */
    public static String labelName(Store store, String table, int id) {
        JSONObject label = label(store, table, id);
        return label == null ? "" : label.getString("name");
    }

    static String idField(String table) {
        switch (table) {
            case FOLLOW_UP_STATUS:
                return "follow_up_status_id";
            case CHANNEL_SOURCES:
                return "channel_sources_id";
            default:
                return "intention_level_id";
        }
    }

    private static JSONObject label(Store store, String table, int id) {
        return id == 0 ? null : store.find(table, idField(table), id);
    }

    private static JSONArray labels(Store store, String table, String schoolKey) {
        JSONArray list = new JSONArray();
        for (JSONObject l : store.where(table, "school_key", schoolKey)) {
            if (l.getIntValue("is_del") == 0) {
                list.add(l);
            }
        }
        return list;
    }

    /** "未课消学费：￥<sum>" over the student's current classes, "" when there are none. */
    private static String showInfo(Store store, String studentKey) {
        double unpaid = 0;
        int classes = 0;
        for (JSONObject e : store.where("enrolments", "student_key", studentKey)) {
            if (e.getIntValue("state") == 0) {
                classes++;
                unpaid += e.getDoubleValue("unpaid_money");
            }
        }
        return classes == 0 ? "" : String.format(Locale.ROOT, "未课消学费：￥%.2f", unpaid);
    }

    private static List<JSONObject> colleagues(Store store, String schoolKey) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : store.table("users")) {
            JSONArray schools = u.getJSONArray("school_keys");
            if (schools != null ? schools.contains(schoolKey) : schoolKey != null && schoolKey.equals(u.getString("school_key"))) {
                list.add(u);
            }
        }
        return list;
    }

    /** The person named by student_key (in the request's school). */
    private static JSONObject person(Store store, Request req) {
        JSONObject p = store.find("people", "student_key", req.param("student_key"));
        return p == null || !p.getString("school_key").equals(req.schoolKey()) ? null : p;
    }

    private static JSONObject record(Store store, Request req) {
        JSONObject r = store.find("follow_up_records", "record_id", req.intParam("record_id", 0));
        return r == null || !r.getString("school_key").equals(req.schoolKey()) ? null : r;
    }

    /** Copies the add / edit form's fields that were sent into the row. */
    private static void applyForm(Store store, Request req, JSONObject p) {
        String[][] texts = {{"stuname", "stu_name"}, {"stuphone", "stu_phone"}, {"age", "age"}, {"label", "label"},
                {"relationship", "relationship"}, {"parentname", "parent_name"}, {"parentphone", "parent_phone"},
                {"stubirthday", "stu_birthday"}, {"address", "address"}, {"wechat", "wechat"}, {"qq", "qq"},
                {"mail", "mail"}, {"remark", "remark"}, {"consultant", "consultant"}};
        for (String[] t : texts) {
            if (req.has(t[0])) {
                p.put(t[1], req.param(t[0]).trim());
            }
        }
        String[][] ids = {{"sex", "sex"}, {"followupstatusid", "follow_up_status_id"},
                {"channelsourcesid", "channel_sources_id"}, {"intentionlevelid", "intention_level_id"}};
        for (String[] t : ids) {
            if (req.has(t[0])) {
                p.put(t[1], req.intParam(t[0], 0));
            }
        }
        if (!isEmpty(req.param("headPortrait"))) {
            p.put("head_portrait", store.saveImage(req.param("headPortrait")));
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
