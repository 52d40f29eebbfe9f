/*
 * Stand-in for the app's server (not the original server): the home tab (dashboard figures
 * counted from the store when asked, action records, campus switch, function buttons and quick
 * entries) and the timetable and recharge pages, done in memory on Store. The recharge page
 * takes no money and adds nothing.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.esc;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.html;
import static stubserver.StubServer.ok;

public final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer server) {
        Store store = server.store();

        // user_key, school_key -> top level userInfo{...}, quickEntryButtons, campus_name, newlist
        server.route("/appHomePage", req -> {
            JSONObject user = req.user();
            String schoolKey = req.schoolKey();
            JSONObject school = store.find("schools", "school_key", schoolKey);
            String campus = school == null ? "" : school.getString("campus_name");
            JSONObject info = Store.pick(user, "name", "role_name", "phone", "head_portrait");
            info.put("school_name", campus);
            String today = Store.day(0);
            String yesterday = Store.day(-1);
            info.put("totalMoney", money(store, "orders", schoolKey, "pay_success_time", "pay_money", today));
            info.put("lastMoney", money(store, "orders", schoolKey, "pay_success_time", "pay_money", yesterday));
            // Nothing here records refunds ("refunds" rows): 0 unless a row is added.
            info.put("dayRefundMoney", money(store, "refunds", schoolKey, "refund_time", "refund_money", today));
            info.put("lastRefundMoney", money(store, "refunds", schoolKey, "refund_time", "refund_money", yesterday));
            info.put("dayClueCount", added(store, schoolKey, 0, today));
            info.put("lastClueCount", added(store, schoolKey, 0, yesterday));
            info.put("dayStuCount", added(store, schoolKey, 1, today));
            info.put("lastStuCount", added(store, schoolKey, 1, yesterday));
            JSONObject reply = ok(null);
            reply.put("userInfo", info);
            reply.put("quickEntryButtons", quickEntries(store, user));
            reply.put("campus_name", campus);
            reply.put("newlist", groups(store, user));
            return reply;
        });

        // user_key, institution_key, pageNum -> top level action[{name, action_detail, add_time, head_portrait}], pageNum, pageSize
        server.route("/appHomePage/getActionRecord", req -> {
            String institution = req.param("institution_key") != null ? req.param("institution_key")
                    : req.user().getString("institution_key");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject action : store.where("actions", "institution_key", institution)) {
                JSONObject actor = store.find("users", "user_key", action.getString("user_key"));
                JSONObject row = new JSONObject(true);
                row.put("name", actor == null ? "" : actor.getString("name"));
                row.put("action_detail", action.getString("action_detail"));
                row.put("add_time", action.getString("add_time"));
                row.put("head_portrait", actor == null ? "" : actor.getString("head_portrait"));
                rows.add(row);
            }
            int pageNum = Math.max(req.intParam("pageNum", 1), 1);
            JSONObject page = Store.page(rows, pageNum, 10);
            JSONObject reply = ok(null);
            reply.put("action", page.get("list"));
            reply.put("pageNum", pageNum);
            reply.put("pageSize", 10);
            reply.put("beginCount", (pageNum - 1) * 10);
            reply.put("institutionKey", institution);
            return reply;
        });

        // userKey -> data [{campus_name, school_key, choose 1 = current}]
        server.route("/mySet/campusList", req -> {
            JSONObject user = req.user();
            JSONArray list = new JSONArray();
            for (Object key : user.getJSONArray("school_keys")) {
                JSONObject school = store.find("schools", "school_key", key);
                if (school != null) {
                    JSONObject row = Store.pick(school, "campus_name", "school_key");
                    row.put("choose", key.equals(user.getString("school_key")) ? 1 : 0);
                    list.add(row);
                }
            }
            return ok(list);
        });

        // userKey, chooseKey -> the user's current school from now on
        server.route("/mySet/changeCampus", req -> {
            JSONObject user = req.user();
            String key = req.param("chooseKey");
            if (key == null || !user.getJSONArray("school_keys").contains(key)) {
                return fail("校区不存在");
            }
            user.put("school_key", key);
            return ok("切换成功", null);
        });

        // user_key, school_key -> top level quickEntryButtons, newlist[{tag, list}]
        server.route("/appHomePage/getAppButton", req -> {
            JSONObject reply = ok(null);
            reply.put("quickEntryButtons", quickEntries(store, req.user()));
            reply.put("newlist", groups(store, req.user()));
            return reply;
        });

        // school_key, user_key; query buttonIdList[] repeated -> the user's quick entries, in that order
        server.route("/appHomePage/changeQuickEntryButton", req -> {
            List<String> sent = new ArrayList<>(req.params("buttonIdList[]"));
            sent.addAll(req.params("buttonIdList"));
            JSONArray ids = new JSONArray();
            for (String id : sent) {
                JSONObject function = store.find("functions", "id", id.trim());
                if (function != null && !ids.contains(function.getIntValue("id"))) {
                    ids.add(function.getIntValue("id"));
                }
            }
            if (ids.isEmpty()) {
                return fail("至少保留一个功能");
            }
            req.user().put("quick_entry", ids);
            return ok("保存成功", null);
        });

        // GET ?school_key -> the school's classes by start date
        server.route("/timetable/getTimetable", req -> {
            List<JSONObject> classes = new ArrayList<>(store.where("classrooms", "school_key", req.schoolKey()));
            classes.sort((a, b) -> String.valueOf(a.getString("start_time")).compareTo(String.valueOf(b.getString("start_time"))));
            StringBuilder body = new StringBuilder("<h3>课表</h3>");
            if (classes.isEmpty()) {
                body.append("<p>暂无课程</p>");
            }
            for (JSONObject c : classes) {
                body.append("<div class=\"class\"><b>").append(esc(c.getString("title"))).append("</b><br>")
                        .append(esc(c.getString("start_time"))).append(" 至 ").append(esc(c.getString("end_time")))
                        .append("<br>授课教师：").append(esc(ClassApi.names(store, c.getString("teacher"))))
                        .append("<br>报名：").append(c.getIntValue("currentNum")).append("/").append(c.getIntValue("max_num"))
                        .append("</div><hr>");
            }
            return html("课表", body.toString());
        });

        // GET ?school_key&user_key&institution_key -> a purchase page that takes no money here
        server.route("/recharge/initRecharePage", req -> {
            JSONObject institution = store.find("institutions", "institution_key", req.user().getString("institution_key"));
            return html("充值", "<h3>" + esc(institution == null ? "" : institution.getString("name")) + " 充值</h3>"
                    + "<p>这是本机的替身服务器：不收取任何费用，也不会增加任何额度。</p>"
                    + "<button disabled>立即充值</button>");
        });
    }

    /**
     * The sum of the money field over the school's rows of the table whose time falls on the day
     * ("yyyy-MM-dd"), as money text. Takings are what the orders took through a payment account
     * (pay_money, by pay time); the part paid from a student's balance was taken when it was paid in.
     */
    private static String money(Store store, String table, String schoolKey, String timeField, String moneyField, String day) {
        long cents = 0;
        for (JSONObject row : store.where(table, "school_key", schoolKey)) {
            if (String.valueOf(row.getString(timeField)).startsWith(day)) {
                cents += SignUpApi.cents(row.getDoubleValue(moneyField));
            }
        }
        return SignUpApi.text(cents);
    }

    /** How many of the school's clues (is_student 0) or students (1) were added on the day. */
    private static int added(Store store, String schoolKey, int isStudent, String day) {
        int count = 0;
        for (JSONObject person : store.where("people", "school_key", schoolKey)) {
            if (person.getIntValue("is_student") == isStudent && String.valueOf(person.getString("add_time")).startsWith(day)) {
                count++;
            }
        }
        return count;
    }

    private static JSONObject button(JSONObject function, boolean mine) {
        JSONObject button = Store.pick(function, "id", "name", "url");
        button.put("myFunction", mine);
        return button;
    }

    /** The user's quick entries, in the order saved. */
    private static JSONArray quickEntries(Store store, JSONObject user) {
        JSONArray list = new JSONArray();
        for (Object id : user.getJSONArray("quick_entry")) {
            JSONObject function = store.find("functions", "id", id);
            if (function != null) {
                list.add(button(function, true));
            }
        }
        return list;
    }

    /** Every function, grouped by tag in seed order; myFunction marks the user's quick entries. */
    private static JSONArray groups(Store store, JSONObject user) {
        JSONArray mine = user.getJSONArray("quick_entry");
        Map<String, JSONArray> byTag = new LinkedHashMap<>();
        for (JSONObject function : store.table("functions")) {
            byTag.computeIfAbsent(function.getString("tag"), k -> new JSONArray())
                    .add(button(function, mine.contains(function.getIntValue("id"))));
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byTag.entrySet()) {
            JSONObject group = new JSONObject(true);
            group.put("tag", e.getKey());
            group.put("list", e.getValue());
            groups.add(group);
        }
        return groups;
    }
}
