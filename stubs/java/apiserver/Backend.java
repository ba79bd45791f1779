// Stand-in for the teacher app's backend API server, which can't be had (see the class comment below).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the teacher app's backend (the API that can't be had): every endpoint of
 * com.minevex.teacher.https.HttpClient, worked out on data held in memory, seeded from stubs/data/seed.json.
 * A call answers its data (a JsonElement or a plain message) or throws {@link Fail} with the message to show.
 */
final class Backend {

    static final int PAGE_SIZE = 10;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] IDENTITY = {"", "爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "监护人"};

    /** A refused call: the message is answered as msg with success false. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    private final JsonObject db;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final AtomicInteger sequence = new AtomicInteger(1000);
    private final Random random = new Random();

    Backend(JsonObject seed, String rootUrl) {
        db = resolve(seed, rootUrl + "files/", LocalDate.now()).getAsJsonObject();
        for (String table : new String[]{"clients", "suggests"}) {
            db.add(table, new JsonArray());
        }
    }

    /** The last verification code made for a mobile (for tests; it is also printed). */
    synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    synchronized Object call(String path, Map<String, String> q) {
        switch (path) {
            // 系统
            case "system/startPic": nursery(q); return db.get("startPic");
            case "system/version": return db.get("version");
            case "system/updateClient": return updateClient(q);
            case "system/advertisement": return list("banners", eq("nurseryId", str(nursery(q), "nurseryId")));
            case "system/module": return modules(q);
            case "class/longevityCount": return birthdayCount(q);
            case "system/getCode": return getCode(q);
            case "system/checkCode": return checkCode(q);
            case "system/addSuggest": return addSuggest(q);
            // 用户
            case "user/login": return login(q);
            case "user/forgetPassword": return forgetPassword(q);
            case "user/modifyPwd": return modifyPwd(q);
            case "user/userInfo": return userInfo(teacher(q));
            case "user/updateHeadImage": return updateHeadImage(q);
            case "user/click": return click(q);
            // 国家平台公告
            case "agent/unConfirm": return unConfirm(q);
            case "agent/newsList": return agentNewsList(q);
            case "agent/lastAgentNews": return lastAgentNews(q);
            case "agent/confirm": return agentConfirm(q);
            // 幼儿园
            case "nursery/newsList": return nurseryNews(q);
            case "nursery/recipeList": return recipes(q);
            case "nursery/educationTraining": return page(sorted(list("trainings", eq("nurseryId", str(nursery(q), "nurseryId"))), "gmtCreate"), q);
            case "nursery/contacts": return obj("contacts", nurseryContacts(q, false));
            case "boss/nursery/managerContact": return obj("contacts", nurseryContacts(q, true));
            case "class/contacts": return classContacts(q);
            // 班级圈, 课表, 活动, 档案
            case "class/albumList": return albumList(q);
            case "class/favorite": return favorite(q, true);
            case "class/unFavorite": return favorite(q, false);
            case "class/addAlbum": return addAlbum(q);
            case "class/studentList": return studentList(q);
            case "student/examination": return examinations(q);
            case "class/examinationList": return healthList(q);
            case "class/curriculum": return curriculum(q);
            case "class/addCurriculum": return addCurriculum(q);
            case "class/activityList": return activityList(q);
            case "class/unConfirmList": return unConfirmList(q);
            case "class/reSend": return reSend(q);
            case "class/addActivity": return addActivity(q);
            // 考勤
            case "class/signDetail": return signDetail(q);
            case "class/changeStudentSign": return changeStudentSign(q);
            case "class/monthSignDetail": return monthSignDetail(q);
            case "class/appCount": return appCount(q);
            case "class/appRanking": return appRanking(q);
            // 收费
            case "paid/classProjects": return feeList(q);
            case "paid/studentList": return feeStudents(q);
            // 老师: 请假, 计划, 考勤
            case "teacher/leaveList": return leaveList(q);
            case "teacher/addLeave": return addLeave(q);
            case "teacher/leaveDetail": return leaveDetail(q);
            case "teacher/plan": return obj("list", page(sorted(list("plans", eq("userId", str(teacher(q), "userId"))), "gmtCreate"), q));
            case "teacher/signMonthDetail": return signMonthDetail(q);
            case "teacher/monthChart": return monthChart(q);
            case "teacher/signTodayDetail": return signTodayDetail(q);
            // 直播
            case "live/detail": return liveDetail(q);
            case "live/peopleNumber": return obj("number", viewers(live(q)).size());
            case "live/exitWatch": return exitWatch(q);
            // 发现
            case "find/categoryList": return list("found", eq("nurseryId", str(nursery(q), "nurseryId")));
            default: return null;
        }
    }

    /*****************************系统**********************************************/

    private Object updateClient(Map<String, String> q) {
        JsonObject client = new JsonObject();
        for (Map.Entry<String, String> e : q.entrySet()) {
            client.addProperty(e.getKey(), e.getValue());
        }
        client.addProperty("gmtCreate", now());
        db.getAsJsonArray("clients").add(client);
        return "提交成功";
    }

    private Object modules(Map<String, String> q) {
        nursery(q);
        if (opt(q, "userId") != null) {
            teacher(q);
        }
        JsonArray modules = new JsonArray();
        for (JsonObject m : rows("modules")) {
            modules.add(m);
        }
        return obj("modules", modules);
    }

    private Object birthdayCount(Map<String, String> q) {
        YearMonth month = YearMonth.now();
        int count = 0;
        for (JsonObject s : students(clazz(q))) {
            LocalDate birthday = parseDay(str(s, "birthday"));
            if (birthday != null && birthday.getMonth() == month.getMonth()) {
                count++;
            }
        }
        return obj("count", count);
    }

    private Object getCode(Map<String, String> q) {
        String mobile = req(q, "mobile", "mobile");
        if (find("teachers", "mobile", mobile) == null) {
            throw new Fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("mobile", mobile);
        session.addProperty("code", code);
        session.addProperty("verified", false);
        sessions.put(sessionId, session);
        lastCodes.put(mobile, code);
        System.out.println("[apiserver] verification code for " + mobile + ": " + code);
        return obj("sessionId", sessionId);
    }

    private Object checkCode(Map<String, String> q) {
        String code = req(q, "code", "code");
        JsonObject session = session(q);
        if (!code.equals(str(session, "code"))) {
            throw new Fail("验证码错误");
        }
        session.addProperty("verified", true);
        return "验证成功";
    }

    private JsonObject session(Map<String, String> q) {
        JsonObject session = sessions.get(req(q, "sessionId", "sessionId"));
        String mobile = opt(q, "mobile");
        if (session == null || (mobile != null && !mobile.equals(str(session, "mobile")))) {
            throw new Fail("验证码已失效，请重新获取");
        }
        return session;
    }

    private Object addSuggest(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        String content = req(q, "content", "content");
        JsonObject suggest = new JsonObject();
        suggest.addProperty("userId", str(teacher, "userId"));
        suggest.addProperty("content", content);
        suggest.addProperty("gmtCreate", now());
        db.getAsJsonArray("suggests").add(suggest);
        return "提交成功";
    }

    /*****************************用户**********************************************/

    private Object login(Map<String, String> q) {
        String mobile = req(q, "mobile", "mobile");
        String password = req(q, "password", "password");
        JsonObject teacher = find("teachers", "mobile", mobile);
        if (teacher == null || !password.equals(str(teacher, "password"))) {
            throw new Fail("手机号或密码错误");
        }
        return userInfo(teacher);
    }

    private JsonObject userInfo(JsonObject teacher) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"userId", "name", "headImg", "mobile", "nurseryId", "job"}) {
            info.addProperty(key, str(teacher, key));
        }
        info.addProperty("level", teacher.get("level").getAsInt());
        info.addProperty("kindergarten", str(find("nurseries", "nurseryId", str(teacher, "nurseryId")), "name"));
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonElement c : teacher.getAsJsonArray("classIds")) {
            ids.add(c.getAsString());
            names.add(str(find("classes", "classId", c.getAsString()), "className"));
        }
        info.addProperty("classId", String.join(",", ids));
        info.addProperty("className", String.join(",", names));
        return info;
    }

    private Object forgetPassword(Map<String, String> q) {
        String mobile = req(q, "mobile", "mobile");
        String password = req(q, "password", "password");
        JsonObject session = session(q);
        if (!session.get("verified").getAsBoolean() || !mobile.equals(str(session, "mobile"))) {
            throw new Fail("请先验证手机号");
        }
        find("teachers", "mobile", mobile).addProperty("password", password);
        sessions.remove(q.get("sessionId"));
        return "密码修改成功";
    }

    private Object modifyPwd(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        String oldPwd = req(q, "oldPwd", "oldPwd");
        String newPwd = req(q, "newPwd", "newPwd");
        if (!oldPwd.equals(str(teacher, "password"))) {
            throw new Fail("原密码错误");
        }
        teacher.addProperty("password", newPwd);
        return "修改成功";
    }

    private Object updateHeadImage(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        teacher.addProperty("headImg", req(q, "headImg", "headImg"));
        return "修改成功";
    }

    private Object click(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        teacher.addProperty("clicks", (teacher.has("clicks") ? teacher.get("clicks").getAsInt() : 0) + 1);
        return "";
    }

    /*****************************国家平台公告**********************************************/

    private String confirmId(JsonObject news, String userId) {
        JsonObject confirms = news.getAsJsonObject("confirms");
        return confirms.has(userId) ? confirms.get(userId).getAsString() : "0";
    }

    private JsonObject agentRow(JsonObject news, String userId) {
        JsonObject row = pick(news, "ids", "title", "gmtCreate");
        row.addProperty("confirmId", confirmId(news, userId));
        return row;
    }

    private Object unConfirm(Map<String, String> q) {
        String userId = str(teacher(q), "userId");
        int count = 0;
        for (JsonObject news : rows("agentNews")) {
            if ("0".equals(confirmId(news, userId))) {
                count++;
            }
        }
        return obj("unConfirm", count);
    }

    private Object agentNewsList(Map<String, String> q) {
        String userId = str(teacher(q), "userId");
        checkNursery(q);
        JsonArray list = new JsonArray();
        for (JsonElement news : page(sorted(rows("agentNews"), "gmtCreate"), q)) {
            list.add(agentRow(news.getAsJsonObject(), userId));
        }
        return list;
    }

    private Object lastAgentNews(Map<String, String> q) {
        String userId = str(teacher(q), "userId");
        checkNursery(q);
        List<JsonObject> news = sorted(rows("agentNews"), "gmtCreate");
        if (news.isEmpty()) {
            JsonObject none = new JsonObject();
            none.addProperty("ids", "");
            none.addProperty("title", "");
            none.addProperty("confirmId", "");
            return none;
        }
        return agentRow(news.get(0), userId);
    }

    private Object agentConfirm(Map<String, String> q) {
        String userId = str(teacher(q), "userId");
        JsonObject news = required("agentNews", "ids", req(q, "ids", "ids"), "公告不存在");
        if ("0".equals(confirmId(news, userId))) {
            news.getAsJsonObject("confirms").addProperty(userId, next("cf"));
        }
        return "签收成功";
    }

    /*****************************幼儿园**********************************************/

    private Object nurseryNews(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : page(sorted(list("nurseryNews", eq("nurseryId", str(nursery(q), "nurseryId"))), "gmtCreate"), q)) {
            JsonObject row = pick(e.getAsJsonObject(), "ids", "title", "content", "cover", "gmtCreate");
            row.addProperty("isRead", 0);
            list.add(row);
        }
        return list;
    }

    private Object recipes(Map<String, String> q) {
        String nurseryId = str(nursery(q), "nurseryId");
        LocalDate day = day(q, "time", "time");
        List<JsonObject> dishes = new ArrayList<>();
        for (JsonObject r : list("recipes", eq("nurseryId", nurseryId))) {
            for (JsonElement w : r.getAsJsonArray("weekdays")) {
                if (w.getAsInt() == day.getDayOfWeek().getValue()) {
                    dishes.add(r);
                }
            }
        }
        dishes.sort(Comparator.comparingInt(r -> r.get("type").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject r : dishes) {
            list.add(pick(r, "type", "dishName", "description", "dishImg"));
        }
        return list;
    }

    private JsonArray nurseryContacts(Map<String, String> q, boolean managers) {
        JsonArray contacts = new JsonArray();
        for (JsonObject t : list("teachers", eq("nurseryId", str(nursery(q), "nurseryId")))) {
            if (!managers || t.get("level").getAsInt() >= 2) {
                JsonObject row = pick(t, "userId", "name", "headImg", "mobile", "job");
                row.addProperty("ids", str(t, "userId"));
                row.addProperty("phone", str(t, "mobile"));
                contacts.add(row);
            }
        }
        return contacts;
    }

    private Object classContacts(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonObject s : students(clazz(q))) {
            JsonObject row = pick(s, "studentId", "headImg", "parents");
            row.addProperty("studentName", str(s, "name"));
            list.add(row);
        }
        return obj("list", list);
    }

    /*****************************班级圈**********************************************/

    private Object albumList(Map<String, String> q) {
        String classId = str(clazz(q), "classId");
        String userId = opt(q, "userId");
        JsonArray list = new JsonArray();
        for (JsonElement e : page(sorted(list("albums", eq("classId", classId)), "gmtCreate"), q)) {
            JsonObject post = e.getAsJsonObject();
            JsonObject row = pick(post, "ids", "uids", "title", "content", "gmtCreate", "vedioUrl", "vedioCover");
            JsonObject author = find("teachers", "userId", str(post, "uids"));
            row.addProperty("name", author != null ? str(author, "name") : str(post, "name"));
            row.add("imgList", images(post.getAsJsonArray("imgList")));
            JsonArray likes = post.getAsJsonArray("likes");
            row.addProperty("count", likes.size());
            row.addProperty("isFavorite", userId != null && likes.contains(new JsonPrimitive(userId)) ? 1 : 0);
            list.add(row);
        }
        return obj("list", list);
    }

    private Object favorite(Map<String, String> q, boolean like) {
        JsonObject post = required("albums", "ids", req(q, "objectId", "objectId"), "动态不存在");
        JsonPrimitive userId = new JsonPrimitive(str(teacher(q), "userId"));
        JsonArray likes = post.getAsJsonArray("likes");
        if (like && !likes.contains(userId)) {
            likes.add(userId);
        } else if (!like) {
            likes.remove(userId);
        }
        return like ? "点赞成功" : "已取消点赞";
    }

    private Object addAlbum(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        String classId = str(clazz(q), "classId");
        JsonArray imgList = split(opt(q, "imgList"));
        String video = orEmpty(opt(q, "vedioUrl"));
        String content = orEmpty(opt(q, "content"));
        if (content.isEmpty() && imgList.size() == 0 && video.isEmpty()) {
            throw new Fail("请输入内容");
        }
        JsonObject post = new JsonObject();
        post.addProperty("ids", next("al"));
        post.addProperty("classId", classId);
        post.addProperty("uids", str(teacher, "userId"));
        post.addProperty("name", orEmpty(opt(q, "name")));
        post.addProperty("title", orEmpty(opt(q, "title")));
        post.addProperty("content", content);
        post.addProperty("gmtCreate", now());
        post.add("imgList", imgList);
        post.addProperty("vedioUrl", video);
        post.addProperty("vedioCover", orEmpty(opt(q, "vedioCover")));
        post.add("likes", new JsonArray());
        prepend("albums", post);
        return "发布成功";
    }

    /*****************************档案, 体检**********************************************/

    private Object studentList(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonObject s : students(clazz(q))) {
            list.add(pick(s, "studentId", "name", "headImg", "birthday", "sex"));
        }
        return obj("students", list);
    }

    private List<JsonObject> examinationsOf(String studentId) {
        return sorted(list("examinations", eq("studentId", studentId)), "examinationTime");
    }

    private Object examinations(Map<String, String> q) {
        String studentId = str(required("students", "studentId", req(q, "studentId", "studentId"), "幼儿不存在"), "studentId");
        return obj("list", page(examinationsOf(studentId), q));
    }

    private Object healthList(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonObject s : students(clazz(q))) {
            JsonObject row = pick(s, "studentId", "name", "headImg");
            List<JsonObject> records = examinationsOf(str(s, "studentId"));
            row.addProperty("height", records.isEmpty() ? 0 : records.get(0).get("height").getAsDouble());
            row.addProperty("weight", records.isEmpty() ? 0 : records.get(0).get("weight").getAsDouble());
            list.add(row);
        }
        return obj("examinationList", list);
    }

    /*****************************课表**********************************************/

    private Object curriculum(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : page(sorted(list("curriculum", eq("classId", str(clazz(q), "classId"))), "gmtCreate"), q)) {
            JsonObject row = pick(e.getAsJsonObject(), "ids", "curriculumName", "startTime", "content", "voiceUrl", "voiceSecond");
            row.add("imgList", images(e.getAsJsonObject().getAsJsonArray("imgList")));
            list.add(row);
        }
        return list;
    }

    private Object addCurriculum(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        String classId = str(clazz(q), "classId");
        checkNursery(q);
        JsonObject entry = new JsonObject();
        entry.addProperty("ids", next("cu"));
        entry.addProperty("classId", classId);
        entry.addProperty("userId", str(teacher, "userId"));
        entry.addProperty("curriculumName", req(q, "curriculumName", "curriculumName"));
        entry.addProperty("startTime", DAY.format(day(q, "curriculumDate", "curriculumDate")));
        // 内容是文字或语音, 有语音时文字可空
        String voiceUrl = orEmpty(opt(q, "voiceUrl"));
        entry.addProperty("content", voiceUrl.isEmpty() ? req(q, "content", "content") : orEmpty(opt(q, "content")));
        entry.addProperty("voiceUrl", voiceUrl);
        entry.addProperty("voiceSecond", number(q, 0, "voiceSecond"));
        entry.add("imgList", split(opt(q, "imgList")));
        entry.addProperty("gmtCreate", now());
        prepend("curriculum", entry);
        return "发布成功";
    }

    /*****************************活动通知**********************************************/

    private List<JsonObject> parents(JsonObject clazz) {
        List<JsonObject> parents = new ArrayList<>();
        for (JsonObject s : students(clazz)) {
            for (JsonElement p : s.getAsJsonArray("parents")) {
                JsonObject parent = p.getAsJsonObject().deepCopy();
                int identity = parent.get("identity").getAsInt();
                parent.addProperty("name", str(s, "name") + (identity > 0 && identity < IDENTITY.length ? IDENTITY[identity] : "家长"));
                parents.add(parent);
            }
        }
        return parents;
    }

    private Object activityList(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : page(sorted(list("activities", eq("classId", str(clazz(q), "classId"))), "gmtCreate"), q)) {
            JsonObject activity = e.getAsJsonObject();
            JsonObject row = pick(activity, "ids", "title", "content", "cover", "gmtCreate", "workUpload", "number");
            row.addProperty("confirmCount", activity.getAsJsonArray("confirms").size());
            list.add(row);
        }
        return obj("list", list);
    }

    private Object unConfirmList(Map<String, String> q) {
        JsonObject clazz = clazz(q);
        JsonObject activity = required("activities", "ids", req(q, "ids", "ids"), "活动不存在");
        if (!str(activity, "classId").equals(str(clazz, "classId"))) {
            throw new Fail("活动不属于该班级");
        }
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonObject parent : parents(clazz)) {
            if (!activity.getAsJsonArray("confirms").contains(parent.get("ids"))) {
                names.add(str(parent, "name"));
                ids.add(str(parent, "ids"));
            }
        }
        JsonObject details = new JsonObject();
        details.addProperty("noConfirmCount", ids.size());
        details.addProperty("noConfirm", String.join("、", names));
        details.addProperty("parentIds", String.join(",", ids));
        return details;
    }

    private Object reSend(Map<String, String> q) {
        JsonObject activity = required("activities", "ids", req(q, "activityId", "activityId"), "活动不存在");
        String parentIds = req(q, "parentIds", "parentIds");
        JsonObject reminder = new JsonObject();
        reminder.addProperty("parentIds", parentIds);
        reminder.addProperty("gmtCreate", now());
        if (!activity.has("reminders")) {
            activity.add("reminders", new JsonArray());
        }
        activity.getAsJsonArray("reminders").add(reminder);
        return "提醒已发送";
    }

    private Object addActivity(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        String classId = str(clazz(q), "classId");
        JsonObject activity = new JsonObject();
        activity.addProperty("ids", next("ac"));
        activity.addProperty("classId", classId);
        activity.addProperty("uids", str(teacher, "userId"));
        activity.addProperty("title", req(q, "title", "title"));
        activity.addProperty("content", req(q, "content", "content"));
        activity.addProperty("cover", orEmpty(opt(q, "cover")));
        activity.add("imgList", split(opt(q, "imgList")));
        activity.addProperty("workUpload", number(q, 0, "workUpload") == 0 ? 0 : 1);
        activity.addProperty("number", 0);
        activity.addProperty("gmtCreate", now());
        activity.add("confirms", new JsonArray());
        prepend("activities", activity);
        return "发布成功";
    }

    /*****************************幼儿考勤**********************************************/

    private JsonObject studentSign(String studentId, LocalDate day, int type) {
        JsonObject sign = null;
        for (JsonObject s : list("studentSigns", eq("studentId", studentId))) {
            if (s.get("type").getAsInt() == type && str(s, "signTime").startsWith(DAY.format(day))) {
                sign = s;
            }
        }
        return sign;
    }

    private JsonObject studentLeave(String studentId, LocalDate day) {
        JsonObject leave = null;
        for (JsonObject l : list("studentLeaves", eq("studentId", studentId))) {
            if (str(l, "date").equals(DAY.format(day))) {
                leave = l;
            }
        }
        return leave;
    }

    /** Days on which the class took attendance (any clock-in or leave of its children) from..to, and `to` if asked. */
    private Set<LocalDate> attendanceDays(JsonObject clazz, LocalDate from, LocalDate to, boolean withTo) {
        Set<String> students = new TreeSet<>();
        for (JsonObject s : students(clazz)) {
            students.add(str(s, "studentId"));
        }
        Set<LocalDate> days = new TreeSet<>();
        for (JsonObject s : rows("studentSigns")) {
            if (students.contains(str(s, "studentId"))) {
                addDay(days, str(s, "signTime"));
            }
        }
        for (JsonObject l : rows("studentLeaves")) {
            if (students.contains(str(l, "studentId"))) {
                addDay(days, str(l, "date"));
            }
        }
        days.removeIf(d -> d.isBefore(from) || d.isAfter(to));
        if (withTo) {
            days.add(to);
        }
        return days;
    }

    private static void addDay(Set<LocalDate> days, String date) {
        LocalDate day = parseDay(date);
        if (day != null) {
            days.add(day);
        }
    }

    private int arrivals(JsonObject clazz, Set<LocalDate> days, int type) {
        int count = 0;
        for (LocalDate day : days) {
            for (JsonObject s : students(clazz)) {
                if (studentSign(str(s, "studentId"), day, type) != null) {
                    count++;
                }
            }
        }
        return count;
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0" : String.valueOf(Math.round(100.0 * part / whole));
    }

    private Object signDetail(Map<String, String> q) {
        JsonObject clazz = clazz(q);
        int type = type(q, 1, 2, "type");
        LocalDate day = day(q, "time", "time");
        JsonArray rows = new JsonArray();
        int arrive = 0;
        int askLeave = 0;
        int absence = 0;
        for (JsonObject s : students(clazz)) {
            JsonObject sign = studentSign(str(s, "studentId"), day, type);
            JsonObject leave = studentLeave(str(s, "studentId"), day);
            JsonObject row = pick(s, "studentId", "name", "headImg");
            row.addProperty("signId", sign != null ? str(sign, "signId") : "0");
            row.addProperty("signTime", sign != null ? str(sign, "signTime") : "");
            row.addProperty("signTeacherId", sign != null ? str(sign, "signTeacherId") : "0");
            row.addProperty("askLeaveId", leave != null ? str(leave, "askLeaveId") : "0");
            row.addProperty("leaveTeacherId", leave != null ? str(leave, "leaveTeacherId") : "0");
            for (String key : new String[]{"dayNum", "comment", "voiceUrl"}) {
                row.addProperty(key, leave != null ? str(leave, key) : "");
            }
            row.addProperty("voiceSecond", leave != null && !str(leave, "voiceSecond").isEmpty() ? str(leave, "voiceSecond") : "0");
            rows.add(row);
            arrive += sign != null ? 1 : 0;
            askLeave += leave != null ? 1 : 0;
            absence += sign == null && leave == null ? 1 : 0;
        }
        int total = rows.size();
        Set<LocalDate> week = attendanceDays(clazz, day.with(DayOfWeek.MONDAY), day, true);
        Set<LocalDate> month = attendanceDays(clazz, day.withDayOfMonth(1), day, true);
        JsonObject entity = new JsonObject();
        entity.add("students", rows);
        entity.addProperty("arrive", String.valueOf(arrive));
        entity.addProperty("absence", String.valueOf(absence));
        entity.addProperty("askLeave", String.valueOf(askLeave));
        entity.addProperty("dayProportion", percent(arrive, total));
        entity.addProperty("weekProportion", percent(arrivals(clazz, week, type), week.size() * total));
        entity.addProperty("monthProportion", percent(arrivals(clazz, month, type), month.size() * total));
        return entity;
    }

    private Object changeStudentSign(Map<String, String> q) {
        int type = type(q, 1, 3, "type");
        JsonObject student = required("students", "studentId", req(q, "studentId", "studentId"), "幼儿不存在");
        String userId = str(teacher(q), "userId");
        if (opt(q, "classId") != null && !str(clazz(q), "classId").equals(str(student, "classId"))) {
            throw new Fail("幼儿不在该班级");
        }
        LocalDate day = opt(q, "time") != null ? day(q, "time", "time") : LocalDate.now();
        String studentId = str(student, "studentId");
        JsonObject sign = studentSign(studentId, day, 1);
        JsonObject leave = studentLeave(studentId, day);
        if (type == 1) {
            remove("studentLeaves", leave);
            if (sign == null) {
                sign = new JsonObject();
                sign.addProperty("signId", next("g"));
                sign.addProperty("studentId", studentId);
                sign.addProperty("type", 1);
                sign.addProperty("signTime", DAY.format(day) + " " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
                sign.addProperty("signTeacherId", userId);
                db.getAsJsonArray("studentSigns").add(sign);
            }
        } else {
            remove("studentSigns", sign);
            remove("studentLeaves", leave);
            leave = new JsonObject();
            leave.addProperty("askLeaveId", next("a"));
            leave.addProperty("studentId", studentId);
            leave.addProperty("date", DAY.format(day));
            leave.addProperty("dayNum", type == 2 ? "上午请假" : "全天请假");
            leave.addProperty("comment", "");
            leave.addProperty("voiceUrl", "");
            leave.addProperty("voiceSecond", "0");
            leave.addProperty("leaveTeacherId", userId);
            db.getAsJsonArray("studentLeaves").add(leave);
        }
        return "修改成功";
    }

    private Object monthSignDetail(Map<String, String> q) {
        JsonObject clazz = clazz(q);
        YearMonth month = month(q, "time", "time");
        LocalDate last = month.atEndOfMonth().isAfter(LocalDate.now()) ? LocalDate.now() : month.atEndOfMonth();
        Set<LocalDate> days = attendanceDays(clazz, month.atDay(1), last, false);
        JsonArray list = new JsonArray();
        for (JsonObject s : students(clazz)) {
            int count = 0;
            for (LocalDate day : days) {
                count += studentSign(str(s, "studentId"), day, 1) == null ? 1 : 0;
            }
            JsonObject row = pick(s, "studentId", "name");
            row.addProperty("headImage", str(s, "headImg"));
            row.addProperty("count", count);
            list.add(row);
        }
        return obj("students", list);
    }

    private JsonObject usage(String studentId) {
        return find("appUsage", "studentId", studentId);
    }

    private Object appCount(Map<String, String> q) {
        int week = 0;
        int month = 0;
        int total = 0;
        for (JsonObject s : students(clazz(q))) {
            JsonObject u = usage(str(s, "studentId"));
            if (u != null) {
                week += u.get("week").getAsInt();
                month += u.get("month").getAsInt();
                total += u.get("total").getAsInt();
            }
        }
        JsonObject count = obj("week", week);
        count.addProperty("mouth", month);
        count.addProperty("total", total);
        return count;
    }

    private Object appRanking(Map<String, String> q) {
        JsonObject clazz = clazz(q);
        String key = new String[]{"week", "month", "total"}[type(q, 1, 3, "type") - 1];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : students(clazz)) {
            JsonObject row = pick(s, "studentId", "name", "headImg");
            JsonObject u = usage(str(s, "studentId"));
            row.addProperty("count", u != null ? u.get(key).getAsInt() : 0);
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
        return obj("students", toArray(rows));
    }

    /*****************************收费**********************************************/

    private Object feeList(Map<String, String> q) {
        JsonObject clazz = clazz(q);
        List<JsonObject> students = students(clazz);
        JsonArray list = new JsonArray();
        for (JsonElement e : page(sorted(list("fees", eq("classId", str(clazz, "classId"))), "gmtCreate"), q)) {
            JsonObject fee = e.getAsJsonObject();
            JsonObject row = pick(fee, "ids", "title", "gmtCreate", "status", "remark");
            int payed = 0;
            for (JsonObject s : students) {
                payed += fee.getAsJsonArray("paid").contains(s.get("studentId")) ? 1 : 0;
            }
            row.addProperty("payed", payed);
            row.addProperty("all", students.size());
            list.add(row);
        }
        return obj("list", list);
    }

    private Object feeStudents(Map<String, String> q) {
        JsonObject clazz = clazz(q);
        JsonObject fee = required("fees", "ids", req(q, "projectId", "projectId"), "收费项目不存在");
        if (!str(fee, "classId").equals(str(clazz, "classId"))) {
            throw new Fail("收费项目不属于该班级");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : students(clazz)) {
            JsonObject row = pick(s, "studentId", "name", "headImg");
            row.addProperty("payed", fee.getAsJsonArray("paid").contains(s.get("studentId")) ? 1 : 0);
            list.add(row);
        }
        return obj("students", list);
    }

    /*****************************老师请假**********************************************/

    private static int leaveStatus(JsonObject leave) {
        boolean allPassed = true;
        for (JsonElement c : leave.getAsJsonArray("checkUsers")) {
            int status = c.getAsJsonObject().get("checkStatus").getAsInt();
            if (status == 2) {
                return 2;
            }
            allPassed &= status == 1;
        }
        return allPassed ? 1 : 0;
    }

    private Object leaveList(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        int status = type(q, 0, 1, "status");
        List<JsonObject> leaves = sorted(list("leaves", eq("userId", str(teacher, "userId"))), "gmtCreate");
        List<JsonObject> rows = new ArrayList<>();
        int pending = 0;
        for (JsonObject leave : leaves) {
            int checkStatus = leaveStatus(leave);
            pending += checkStatus == 0 ? 1 : 0;
            if ((checkStatus == 0) == (status == 0)) {
                JsonObject row = pick(leave, "leaveId", "gmtCreate", "type", "start", "end", "dayNum", "dayType");
                row.addProperty("name", str(teacher, "name"));
                row.addProperty("headImg", str(teacher, "headImg"));
                row.addProperty("checkStatus", checkStatus);
                // 等待审批的第一人; 已驳回则驳回人, 已通过则最后一位审批人
                String checkName = "";
                for (JsonElement c : leave.getAsJsonArray("checkUsers")) {
                    checkName = str(find("teachers", "userId", str(c.getAsJsonObject(), "userId")), "name");
                    if (c.getAsJsonObject().get("checkStatus").getAsInt() != 1) {
                        break;
                    }
                }
                row.addProperty("checkName", checkName);
                rows.add(row);
            }
        }
        JsonObject entity = obj("all", pending);
        entity.add("list", page(rows, q));
        return entity;
    }

    private Object addLeave(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        checkNursery(q);
        int type = type(q, 1, 8, "type");
        LocalDate start = day(q, "start", "start");
        LocalDate end = day(q, "end", "end");
        if (end.isBefore(start)) {
            throw new Fail("结束时间不能早于开始时间");
        }
        double dayNum;
        try {
            dayNum = Double.parseDouble(req(q, "dayNum", "dayNum"));
        } catch (NumberFormatException e) {
            throw new Fail("请假天数错误");
        }
        if (dayNum <= 0) {
            throw new Fail("请假天数错误");
        }
        int dayType = dayNum < 1 ? type(q, 1, 2, "dayType") : 3;
        JsonArray checkUsers = new JsonArray();
        for (JsonElement id : split(req(q, "checkUserIds", "checkUserIds"))) {
            JsonObject approver = find("teachers", "userId", id.getAsString());
            if (approver == null || approver.get("level").getAsInt() < 2
                    || !str(approver, "nurseryId").equals(str(teacher, "nurseryId"))) {
                throw new Fail("审批人不存在");
            }
            JsonObject check = new JsonObject();
            check.addProperty("userId", id.getAsString());
            check.addProperty("checkStatus", 0);
            check.addProperty("checkTime", "");
            check.addProperty("checkComment", "");
            checkUsers.add(check);
        }
        if (checkUsers.size() == 0) {
            throw new Fail("请选择审批人");
        }
        JsonObject leave = new JsonObject();
        leave.addProperty("leaveId", next("L"));
        leave.addProperty("userId", str(teacher, "userId"));
        leave.addProperty("type", type);
        leave.addProperty("start", DAY.format(start));
        leave.addProperty("end", DAY.format(end));
        leave.addProperty("dayNum", dayNum);
        leave.addProperty("dayType", dayType);
        leave.addProperty("comment", orEmpty(opt(q, "comment")));
        leave.add("imgList", split(opt(q, "imgList")));
        leave.addProperty("gmtCreate", now());
        leave.add("checkUsers", checkUsers);
        prepend("leaves", leave);
        return "提交成功";
    }

    private Object leaveDetail(Map<String, String> q) {
        JsonObject leave = required("leaves", "leaveId", req(q, "leaveId", "leaveId"), "请假记录不存在");
        JsonArray checkUserList = new JsonArray();
        for (JsonElement c : leave.getAsJsonArray("checkUsers")) {
            JsonObject row = pick(c.getAsJsonObject(), "checkStatus", "checkTime", "checkComment");
            JsonObject approver = find("teachers", "userId", str(c.getAsJsonObject(), "userId"));
            row.addProperty("name", str(approver, "name"));
            row.addProperty("headImg", str(approver, "headImg"));
            checkUserList.add(row);
        }
        JsonObject detail = pick(leave, "leaveId", "comment");
        detail.add("imgList", images(leave.getAsJsonArray("imgList")));
        detail.add("checkUserList", checkUserList);
        return detail;
    }

    /*****************************老师考勤**********************************************/

    private List<JsonObject> shifts(JsonObject teacher) {
        return list("shifts", eq("nurseryId", str(teacher, "nurseryId")));
    }

    private boolean scheduled(JsonObject teacher, LocalDate day) {
        for (JsonObject shift : shifts(teacher)) {
            for (JsonElement w : shift.getAsJsonArray("weekdays")) {
                if (w.getAsInt() == day.getDayOfWeek().getValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<JsonObject> teacherSigns(String userId, String prefix) {
        List<JsonObject> signs = new ArrayList<>();
        for (JsonObject s : list("teacherSigns", eq("userId", userId))) {
            if (str(s, "signTime").startsWith(prefix)) {
                signs.add(s);
            }
        }
        signs.sort(Comparator.comparing(s -> str(s, "signTime")));
        return signs;
    }

    /** The teacher's approved leave, one entry per scheduled day: {ids, leaveDate, dayNum, dayType}. */
    private Map<LocalDate, JsonObject> approvedLeaveDays(JsonObject teacher) {
        Map<LocalDate, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject leave : list("leaves", eq("userId", str(teacher, "userId")))) {
            if (leaveStatus(leave) != 1) {
                continue;
            }
            double dayNum = leave.get("dayNum").getAsDouble();
            for (LocalDate d = parseDay(str(leave, "start")); !d.isAfter(parseDay(str(leave, "end"))); d = d.plusDays(1)) {
                if (scheduled(teacher, d)) {
                    JsonObject day = new JsonObject();
                    day.addProperty("ids", str(leave, "leaveId"));
                    day.addProperty("leaveDate", DAY.format(d));
                    day.addProperty("dayNum", dayNum < 1 ? 0.5 : 1.0);
                    day.addProperty("dayType", leave.get("dayType").getAsInt());
                    days.put(d, day);
                }
            }
        }
        return days;
    }

    private JsonObject signRow(JsonObject sign) {
        return pick(sign, "signType", "isOk", "signTime", "description");
    }

    private Object signMonthDetail(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        YearMonth month = month(q, "month", "month");
        String userId = str(teacher, "userId");
        LocalDate today = LocalDate.now();
        // 园所出勤日: 本园有老师打卡的日子
        Set<LocalDate> workDays = new TreeSet<>();
        for (JsonObject s : rows("teacherSigns")) {
            JsonObject t = find("teachers", "userId", str(s, "userId"));
            LocalDate d = parseDay(str(s, "signTime"));
            if (t != null && str(t, "nurseryId").equals(str(teacher, "nurseryId")) && YearMonth.from(d).equals(month)
                    && d.isBefore(today) && scheduled(teacher, d)) {
                workDays.add(d);
            }
        }
        JsonObject entity = new JsonObject();
        // 正常出勤天数: 有正常打卡且无迟到早退的日子
        Set<String> okDays = new TreeSet<>();
        Set<String> offDays = new TreeSet<>();
        JsonArray late = new JsonArray();
        JsonArray early = new JsonArray();
        for (JsonObject s : teacherSigns(userId, month.toString())) {
            int isOk = s.get("isOk").getAsInt();
            String day = str(s, "signTime").substring(0, 10);
            if (isOk == 1) {
                okDays.add(day);
            } else if (isOk == 0 || isOk == 2) {
                offDays.add(day);
                (s.get("signType").getAsInt() == 1 ? late : early).add(pick(s, "signTime", "description", "isOk"));
            }
        }
        okDays.removeAll(offDays);
        Map<LocalDate, JsonObject> leaveDays = approvedLeaveDays(teacher);
        JsonArray absenteeism = new JsonArray();
        JsonArray lack = new JsonArray();
        int lackCount = 0;
        for (LocalDate d : workDays) {
            JsonObject leave = leaveDays.get(d);
            if (leave != null && leave.get("dayNum").getAsDouble() >= 1) {
                continue;
            }
            boolean am = false;
            boolean pm = false;
            for (JsonObject s : teacherSigns(userId, DAY.format(d))) {
                am |= s.get("signType").getAsInt() == 1;
                pm |= s.get("signType").getAsInt() == 2;
            }
            int leaveType = leave != null ? leave.get("dayType").getAsInt() : 0;
            if (!am && !pm && leave == null) {
                absenteeism.add(DAY.format(d));
                continue;
            }
            int missing = (!am && leaveType != 1 ? 1 : 0) + (!pm && leaveType != 2 ? 1 : 0);
            if (missing > 0) {
                lack.add(DAY.format(d));
                lackCount += missing;
            }
        }
        JsonArray askLeaves = new JsonArray();
        double leaveDayCount = 0;
        for (Map.Entry<LocalDate, JsonObject> e : leaveDays.entrySet()) {
            if (YearMonth.from(e.getKey()).equals(month)) {
                askLeaves.add(e.getValue());
                leaveDayCount += e.getValue().get("dayNum").getAsDouble();
            }
        }
        entity.addProperty("isOkCount", okDays.size());
        entity.addProperty("lateCount", late.size());
        entity.addProperty("leaveCount", early.size());
        entity.addProperty("lackCount", lackCount);
        entity.addProperty("leaveDayCount", leaveDayCount);
        entity.add("absenteeism", absenteeism);
        entity.add("late", late);
        entity.add("leave", early);
        entity.add("lack", lack);
        entity.add("askLeaves", askLeaves);
        return entity;
    }

    private Object monthChart(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        YearMonth month = month(q, "month", "month");
        JsonArray chart = new JsonArray();
        for (JsonObject shift : shifts(teacher)) {
            List<String> dates = new ArrayList<>();
            for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
                for (JsonElement w : shift.getAsJsonArray("weekdays")) {
                    if (w.getAsInt() == d.getDayOfWeek().getValue()) {
                        dates.add(DAY.format(d));
                    }
                }
            }
            JsonObject row = pick(shift, "name", "startTime", "endTime", "signType");
            row.addProperty("signDate", String.join(",", dates));
            chart.add(row);
        }
        return obj("monthChart", chart);
    }

    private Object signTodayDetail(Map<String, String> q) {
        JsonObject teacher = teacher(q);
        LocalDate today = LocalDate.now();
        JsonObject leave = approvedLeaveDays(teacher).get(today);
        JsonObject entity = new JsonObject();
        entity.addProperty("now", DAY.format(today));
        entity.addProperty("needSign", scheduled(teacher, today) && leave == null ? 1 : 0);
        if (leave != null) {
            entity.add("leave", leave);
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : teacherSigns(str(teacher, "userId"), DAY.format(today))) {
            list.add(signRow(s));
        }
        entity.add("list", list);
        return entity;
    }

    /*****************************直播**********************************************/

    private JsonObject live(Map<String, String> q) {
        return required("lives", "ids", req(q, "liveId", "liveId"), "直播不存在");
    }

    private JsonArray viewers(JsonObject live) {
        if (!live.has("viewers")) {
            live.add("viewers", new JsonArray());
        }
        return live.getAsJsonArray("viewers");
    }

    private Object liveDetail(Map<String, String> q) {
        List<JsonObject> lives = list("lives", eq("nurseryId", str(nursery(q), "nurseryId")));
        String userId = opt(q, "userId");
        if (userId != null) {
            teacher(q);
        }
        if (lives.isEmpty()) {
            JsonObject none = new JsonObject();
            for (String key : new String[]{"tids", "ids", "title", "cover", "start", "liveUrl"}) {
                none.addProperty(key, "");
            }
            none.addProperty("liveStatus", 0);
            return none;
        }
        JsonObject live = lives.get(0);
        if (userId != null && live.get("liveStatus").getAsInt() == 1 && !viewers(live).contains(new JsonPrimitive(userId))) {
            viewers(live).add(userId);
        }
        return pick(live, "ids", "tids", "title", "cover", "start", "liveStatus", "liveUrl");
    }

    private Object exitWatch(Map<String, String> q) {
        JsonObject live = live(q);
        viewers(live).remove(new JsonPrimitive(req(q, "userId", "userId")));
        return "";
    }

    /*****************************参数**********************************************/

    private static String opt(Map<String, String> q, String... keys) {
        for (String key : keys) {
            String v = q.get(key);
            if (v != null && !v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return null;
    }

    private static String req(Map<String, String> q, String name, String... keys) {
        String v = opt(q, keys);
        if (v == null) {
            throw new Fail("缺少参数" + name);
        }
        return v;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int number(Map<String, String> q, int def, String... keys) {
        String v = opt(q, keys);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数" + keys[0] + "错误");
        }
    }

    /** A required int param within min..max. */
    private static int type(Map<String, String> q, int min, int max, String... keys) {
        int v = number(q, Integer.MIN_VALUE, keys);
        if (v == Integer.MIN_VALUE) {
            throw new Fail("缺少参数" + keys[0]);
        }
        if (v < min || v > max) {
            throw new Fail("参数" + keys[0] + "错误");
        }
        return v;
    }

    private static LocalDate parseDay(String s) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(s == null ? "" : s);
        try {
            return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDate day(Map<String, String> q, String name, String... keys) {
        LocalDate day = parseDay(req(q, name, keys));
        if (day == null) {
            throw new Fail("日期格式错误");
        }
        return day;
    }

    private static YearMonth month(Map<String, String> q, String name, String... keys) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})").matcher(req(q, name, keys));
        try {
            if (m.find()) {
                return YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
            }
        } catch (RuntimeException ignored) {
            // falls through to the error
        }
        throw new Fail("月份格式错误");
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private String next(String prefix) {
        return prefix + sequence.incrementAndGet();
    }

    private JsonObject teacher(Map<String, String> q) {
        String userId = req(q, "userId", "userId").split(",")[0];
        return required("teachers", "userId", userId, "用户不存在");
    }

    private JsonObject nursery(Map<String, String> q) {
        return required("nurseries", "nurseryId", req(q, "nurseryId", "nurseryId"), "幼儿园不存在");
    }

    private void checkNursery(Map<String, String> q) {
        if (opt(q, "nurseryId") != null) {
            nursery(q);
        }
    }

    private JsonObject clazz(Map<String, String> q) {
        return required("classes", "classId", req(q, "classId", "classId").split(",")[0], "班级不存在");
    }

    /*****************************数据**********************************************/

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static Predicate<JsonObject> eq(String key, String value) {
        return o -> value.equals(str(o, key));
    }

    private List<JsonObject> list(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = rows(table);
        rows.removeIf(filter.negate());
        return rows;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = list(table, eq(key, value));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JsonObject required(String table, String key, String value, String message) {
        JsonObject row = find(table, key, value);
        if (row == null) {
            throw new Fail(message);
        }
        return row;
    }

    private List<JsonObject> students(JsonObject clazz) {
        return list("students", eq("classId", str(clazz, "classId")));
    }

    private void prepend(String table, JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        rows.addAll(db.getAsJsonArray(table));
        db.add(table, rows);
    }

    private void remove(String table, JsonObject row) {
        if (row != null) {
            db.getAsJsonArray(table).remove(row);
        }
    }

    /** Newest first by a "yyyy-MM-dd[ HH:mm:ss]" field; stable, so what was prepended stays first among equals. */
    private static List<JsonObject> sorted(List<JsonObject> rows, String key) {
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, key)).reversed());
        return rows;
    }

    /** Page pageIndex (1-based) of PAGE_SIZE rows; empty past the end. */
    private static JsonArray page(List<JsonObject> rows, Map<String, String> q) {
        int page = type(q, 1, Integer.MAX_VALUE, "pageIndex");
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < page * PAGE_SIZE; i++) {
            array.add(rows.get(i));
        }
        return array;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof String) {
            o.addProperty(key, (String) value);
        } else {
            o.addProperty(key, (Number) value);
        }
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key).deepCopy());
            }
        }
        return o;
    }

    /** URLs as the app's image list: [{imgUrl}]. */
    private static JsonArray images(JsonArray urls) {
        JsonArray images = new JsonArray();
        for (JsonElement url : urls) {
            images.add(obj("imgUrl", new JsonPrimitive(url.getAsString())));
        }
        return images;
    }

    private static JsonArray split(String commaList) {
        JsonArray array = new JsonArray();
        for (String s : orEmpty(commaList).split(",")) {
            if (!s.trim().isEmpty()) {
                array.add(s.trim());
            }
        }
        return array;
    }

    /** Seed strings "@today[+-N[y]][ rest]" become dates from `today`, "@files/x" becomes filesUrl + x. */
    private static JsonElement resolve(JsonElement e, String filesUrl, LocalDate today) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), resolve(entry.getValue(), filesUrl, today));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(resolve(item, filesUrl, today));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = Pattern.compile("@today(?:([+-]\\d+)(y?))?(.*)").matcher(s);
            if (m.matches()) {
                int n = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
                LocalDate d = "y".equals(m.group(2)) ? today.plusYears(n) : today.plusDays(n);
                return new JsonPrimitive(DAY.format(d) + m.group(3));
            }
            if (s.startsWith("@files/")) {
                return new JsonPrimitive(filesUrl + s.substring("@files/".length()));
            }
        }
        return e;
    }
}
