package server;

import com.fly.aes.AES256Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.solnenia.commonutil.AESUtils;
import com.solnenia.exercise.URLConstant;
import com.solnenia.exercise.net.base.ResponseCode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * State and rules of the API server stand-in: users, SMS codes, categories, exams and their
 * attempts with grading, collections, wrong-question book, history, messages, news, images,
 * feedback and version. Seeded from stubs/server/seed.json; kept in memory.
 */
public class Api {
    static final int PAGE_SIZE = 12;
    private static final int QUESTION_SCORE = 10;
    private static final String CODE_KEY = AESUtils.md5("PLACEHOLDER_AES_KEY");

    public static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        String id, tel, pwd, token, nickname = "", uname = "", headImg = "";
        int sex;
        Integer type1st, type2nd;
        final Map<Integer, String> bound = new HashMap<>();
    }

    static class Category {
        int id, fid;
        String title;
    }

    static class Question {
        int id, type;
        String title, rightAnswer, content;
        List<String> option;
    }

    static class Exam {
        int id, type, category, diff, chapter;
        long examTime;
        String title;
        List<Integer> questions = new ArrayList<>();
    }

    static class Answer {
        String answer, photo;
        int state = 2;
    }

    static class Attempt {
        int id, examId, type;
        String user;
        long start, end;
        boolean finished;
        final Map<Integer, Answer> answers = new LinkedHashMap<>();
        final Set<Integer> redoneRight = new TreeSet<>();
    }

    private final SecureRandom random = new SecureRandom();
    private JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new HashMap<>();
    final Map<Integer, Exam> exams = new LinkedHashMap<>();
    final Map<Integer, Exam> chapters = new LinkedHashMap<>();
    final Map<Integer, Attempt> attempts = new LinkedHashMap<>();
    /** Per user: question id to the attempt it was collected in, in collecting order. */
    final Map<String, Map<Integer, Integer>> collections = new HashMap<>();
    final Map<String, int[]> questionStats = new HashMap<>();
    final Map<String, byte[]> images = new LinkedHashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final JsonObject version = new JsonObject();
    private int nextId;

    public Api() {
        reset();
    }

    /**
     * Back to the seeded state: no users, no attempts, no uploads.
     */
    public synchronized void reset() {
        try {
            seed = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("stubs/server/seed.json", e);
        }
        for (Map<?, ?> map : Arrays.asList(users, codes, categories, questions, exams, chapters, attempts, collections, questionStats, images)) {
            map.clear();
        }
        feedback.clear();
        nextId = 1;
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            Category c = new Category();
            c.id = e.getAsJsonObject().get("id").getAsInt();
            c.fid = e.getAsJsonObject().get("fid").getAsInt();
            c.title = e.getAsJsonObject().get("title").getAsString();
            categories.put(c.id, c);
        }
        JsonArray bank = seed.getAsJsonArray("questions");
        int group = 0;
        for (Category c : categories.values()) {
            if (c.fid == 0) {
                continue;
            }
            // Each second-level category gets the chapters and papers of the seed, each exam with
            // its own copy of five questions, one of each type.
            int offset = (group++ % 2) * 5;
            for (JsonElement ch : seed.getAsJsonArray("chapters")) {
                Exam chapter = new Exam();
                chapter.id = nextId++;
                chapter.category = c.id;
                chapter.title = ch.getAsJsonObject().get("title").getAsString();
                chapter.diff = ch.getAsJsonObject().get("diff").getAsInt();
                chapters.put(chapter.id, chapter);
                for (JsonElement s : ch.getAsJsonObject().getAsJsonArray("sections")) {
                    Exam section = exam(c.id, 0, s.getAsJsonObject(), bank, offset);
                    section.chapter = chapter.id;
                    section.examTime = -1;
                }
            }
            for (JsonElement p : seed.getAsJsonArray("papers")) {
                exam(c.id, p.getAsJsonObject().get("type").getAsInt(), p.getAsJsonObject(), bank, offset);
            }
        }
        JsonObject v = seed.getAsJsonObject("version");
        for (String key : v.keySet()) {
            version.add(key, v.get(key));
        }
        version.addProperty("url", URLConstant.HOST + v.get("url").getAsString());
    }

    private Exam exam(int category, int type, JsonObject from, JsonArray bank, int offset) {
        Exam exam = new Exam();
        exam.id = nextId++;
        exam.category = category;
        exam.type = type;
        exam.title = from.get("title").getAsString();
        exam.diff = from.get("diff").getAsInt();
        exam.examTime = from.has("exam_time") ? from.get("exam_time").getAsLong() : -1;
        for (int i = 0; i < 5; i++) {
            JsonObject q = bank.get(offset + i).getAsJsonObject();
            Question question = new Question();
            question.id = nextId++;
            question.type = q.get("type").getAsInt();
            question.title = q.get("title").getAsString();
            question.rightAnswer = q.get("right_answer").getAsString();
            question.content = q.get("content").getAsString();
            question.option = q.has("option") ? new Gson().<List<String>>fromJson(q.get("option"), new TypeToken<List<String>>() {
            }.getType()) : null;
            questions.put(question.id, question);
            exam.questions.add(question.id);
        }
        exams.put(exam.id, exam);
        return exam;
    }

    /**
     * Adds a user who logs in with this phone and password, as registering would; returns its id.
     */
    public synchronized String addUser(String tel, String pwd) {
        return newUser(tel, pwd).id;
    }

    /**
     * Moves the start of this attempt back, as if that many seconds had passed since it began.
     */
    public synchronized void age(int recordId, long seconds) {
        attempts.get(recordId).start -= seconds;
    }

    /**
     * The ids of the images uploaded and not deleted.
     */
    public synchronized Set<String> imageIds() {
        return new LinkedHashSet<>(images.keySet());
    }

    /**
     * The feedback received, each with the parameters it was sent with.
     */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /**
     * Sets the version the server offers (the update check compares the app's code with it).
     */
    public synchronized void setVersion(int code, int mincode) {
        version.addProperty("code", code);
        version.addProperty("mincode", mincode);
    }

    /**
     * The SMS code last sent to this phone for this purpose (register, reset or bind), as the
     * SMS gateway would show it.
     */
    public synchronized String smsCode(String purpose, String tel) {
        return codes.get(purpose + ":" + tel);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static ApiError error(int code, String message) {
        return new ApiError(code, message);
    }

    private static String need(Map<String, String> p, String key, String message) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw error(ResponseCode.PARAM_ERROR, message);
        }
        return value.trim();
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        try {
            return p.containsKey(key) && !p.get(key).isEmpty() ? Integer.parseInt(p.get(key)) : def;
        } catch (NumberFormatException e) {
            throw error(ResponseCode.PARAM_ERROR, "参数错误: " + key);
        }
    }

    private User user(Map<String, String> p) {
        User user = users.get(p.get("uid"));
        if (user == null) {
            throw error(ResponseCode.TOKEN_EXPIRE, "登录已过期,请重新登录");
        }
        return user;
    }

    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = Math.max(1, intParam(p, "page", 1));
        int size = intParam(p, "page_size", PAGE_SIZE);
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    synchronized Object call(String path, Map<String, String> p, Map<String, Multipart.Part> files) {
        switch (path) {
            case "appuserlogin/postlogin":
                return login(p);
            case "appuserlogin_v2/createcode":
                return sendCode("register", p);
            case "appuserlogin_v2/fotcreatecode":
                return sendCode("reset", p);
            case "appuserlogin_v2/code_for_finishAccount":
                return sendCode("bind", p);
            case "appuserlogin_v2/registe_and_login":
                return register(p);
            case "appuserlogin/postfogot":
                return resetPassword(p);
            case "appuserBind/login":
                return thirdLogin(p);
            case "appuserBind/finishAccount":
                return finishAccount(p);
            case "appuserinfo/third_bind":
                user(p).bound.put(intParam(p, "type", -1), need(p, "openid", "参数错误: openid"));
                return null;
            case "appuserinfo/unbind":
                user(p).bound.remove(intParam(p, "type", -1));
                return null;
            case "User/update":
                return updateUser(p);
            case "User/save_chose_info":
                return saveChoseInfo(p);
            case "User/change_pwd":
                return changePassword(p);
            case "appaccount/remove":
                users.remove(user(p).id);
                return null;
            case "Index/exam_types":
                return examTypes(p);
            case "Home/exams":
                return Exams.list(this, user(p), p);
            case "Home/exam":
                return Exams.detail(this, p, seed.getAsJsonObject("tips"));
            case "Home/exam_demand":
                return Exams.demand(this, user(p), p);
            case "Home/exam_begin":
                return Exams.begin(this, user(p), p);
            case "Home/exam_go_on":
                return Exams.goOn(this, user(p), p);
            case "Home/make_random_exam":
                return Exams.random(this, user(p));
            case "Home/exam_finish":
                return Exams.finish(this, user(p), p);
            case "Home/exam_report":
                return Exams.report(this, user(p), p);
            case "Home/exam_analysis":
                return Exams.analysis(this, user(p), p);
            case "User/do_rate":
                return Exams.doRate(this, user(p));
            case "User/collect":
                return Exams.collect(this, user(p), p);
            case "User/my_collections":
                return map("list", page(Exams.collections(this, user(p)), p));
            case "User/my_error_collections":
                return map("list", page(Exams.errorBook(this, user(p), intParam(p, "type", 0)), p));
            case "User/error_collection":
                return Exams.errorCollection(this, user(p), p);
            case "User/error_question_redo":
                return Exams.redo(this, user(p), p);
            case "User/exam_history":
                return map("list", page(Exams.history(this, user(p), p), p));
            case "User/message_counts":
                return messageCounts(p);
            case "User/messages":
                return map("list", page(messages(p), p));
            case "Find/types":
                return map("list", seed.getAsJsonArray("news_types"));
            case "Find/news":
                return map("list", page(news(intParam(p, "type", 0)), p));
            case "appmobimg/addimg":
                return addImages(p, files);
            case "appupload/photo":
                return map("res", String.join(",", ((AddImages) addImages(p, files)).photolist));
            case "appaccount/deleteImg":
                for (String id : need(p, "ids", "参数错误: ids").split(",")) {
                    images.remove(id.trim());
                }
                return null;
            case "appaccount/addOpinion":
                return addOpinion(p);
            case "appforum/versioninfo":
                return map("Android", version);
            default:
                throw error(ResponseCode.NOT_FOUND, "接口不存在: " + path);
        }
    }

    Map<String, Object> userJson(User u) {
        return map("id", u.id, "token", u.token, "tel", u.tel, "nickname", u.nickname, "uname", u.uname,
                "head_img", u.headImg, "sex", u.sex, "remark", u.bound.get(1), "remark_qq", u.bound.get(2),
                "remark_weibo", u.bound.get(3), "exam_type_1st", typeJson(u.type1st), "exam_type_2nd", typeJson(u.type2nd));
    }

    private Map<String, Object> typeJson(Integer id) {
        Category c = id == null ? null : categories.get(id);
        if (c == null) {
            return null;
        }
        int counts = 0;
        for (Exam exam : exams.values()) {
            if (exam.category == c.id || categories.get(exam.category).fid == c.id) {
                counts += exam.questions.size();
            }
        }
        return map("id", c.id, "title", c.title, "fid", c.fid, "depth", c.fid == 0 ? 0 : 1, "ques_counts", counts);
    }

    private Map<String, Object> loggedIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return userJson(u);
    }

    private User byTel(String tel) {
        for (User u : users.values()) {
            if (tel.equals(u.tel)) {
                return u;
            }
        }
        return null;
    }

    private User newUser(String tel, String pwd) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.tel = tel;
        u.pwd = pwd;
        u.nickname = "用户" + tel.substring(Math.max(0, tel.length() - 4));
        users.put(u.id, u);
        return u;
    }

    private Object login(Map<String, String> p) {
        User u = byTel(need(p, "title", "请输入手机号"));
        if (u == null || u.pwd == null || !u.pwd.equals(p.get("pwd"))) {
            throw error(ResponseCode.LOGIN_ERROR, "手机号或密码错误");
        }
        return loggedIn(u);
    }

    private Object sendCode(String purpose, Map<String, String> p) {
        String tel;
        try {
            tel = AES256Util.decrypt(need(p, "title", "请输入手机号"), CODE_KEY);
        } catch (RuntimeException e) {
            throw error(ResponseCode.PARAM_ERROR, "手机号有误");
        }
        if ("register".equals(purpose) && byTel(tel) != null) {
            throw error(ResponseCode.PARAM_ERROR, "该手机号已注册");
        }
        if ("reset".equals(purpose) && byTel(tel) == null) {
            throw error(ResponseCode.PARAM_ERROR, "该手机号未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + tel, code);
        System.out.println("[SMS] " + tel + " " + purpose + " code: " + code);
        return null;
    }

    private void checkCode(String purpose, String tel, String code) {
        String sent = codes.get(purpose + ":" + tel);
        if (sent == null || !sent.equals(code)) {
            throw error(ResponseCode.PARAM_ERROR, "验证码错误");
        }
        codes.remove(purpose + ":" + tel);
    }

    private Object register(Map<String, String> p) {
        String tel = need(p, "title", "请输入手机号");
        checkCode("register", tel, need(p, "code", "请输入验证码"));
        if (byTel(tel) != null) {
            throw error(ResponseCode.INSERT_ERROR, "该手机号已注册");
        }
        return loggedIn(newUser(tel, need(p, "pwd", "请输入密码")));
    }

    private Object resetPassword(Map<String, String> p) {
        String tel = need(p, "title", "请输入手机号");
        checkCode("reset", tel, need(p, "code", "请输入验证码"));
        User u = byTel(tel);
        if (u == null) {
            throw error(ResponseCode.GET_ERROR, "该手机号未注册");
        }
        u.pwd = need(p, "pwd", "请输入密码");
        return loggedIn(u);
    }

    private User byOpenId(int type, String openid) {
        for (User u : users.values()) {
            if (openid.equals(u.bound.get(type))) {
                return u;
            }
        }
        return null;
    }

    private Object thirdLogin(Map<String, String> p) {
        User u = byOpenId(intParam(p, "state", -1), need(p, "openid", "参数错误: openid"));
        return u == null ? null : loggedIn(u);
    }

    private Object finishAccount(Map<String, String> p) {
        String tel = need(p, "title", "请输入手机号");
        checkCode("bind", tel, need(p, "code", "请输入验证码"));
        User u = byTel(tel);
        if (u == null) {
            u = newUser(tel, null);
        }
        u.bound.put(intParam(p, "type", -1), need(p, "openid", "参数错误: openid"));
        return loggedIn(u);
    }

    private Object updateUser(Map<String, String> p) {
        User u = user(p);
        u.nickname = p.containsKey("nickname") ? p.get("nickname") : u.nickname;
        u.uname = p.containsKey("uname") ? p.get("uname") : u.uname;
        u.sex = intParam(p, "sex", u.sex);
        String head = p.get("head_img");
        if (head != null && !head.isEmpty()) {
            if (!images.containsKey(head)) {
                throw error(ResponseCode.UPDATE_ERROR, "头像不存在");
            }
            u.headImg = imageUrl(head);
        }
        return userJson(u);
    }

    private Object saveChoseInfo(Map<String, String> p) {
        User u = user(p);
        Category first = categories.get(intParam(p, "exam_type_1st_id", -1));
        Category second = categories.get(intParam(p, "exam_type_2nd_id", -1));
        if (first == null || second == null || second.fid != first.id) {
            throw error(ResponseCode.PARAM_ERROR, "考试类型有误");
        }
        u.type1st = first.id;
        u.type2nd = second.id;
        return null;
    }

    private Object changePassword(Map<String, String> p) {
        User u = user(p);
        if (u.pwd == null || !u.pwd.equals(p.get("old"))) {
            throw error(ResponseCode.UPDATE_ERROR, "原密码错误");
        }
        String pwd = need(p, "pwd", "请输入新密码");
        if (!pwd.equals(p.get("pwd_pre"))) {
            throw error(ResponseCode.PARAM_ERROR, "两次输入的密码不一致");
        }
        u.pwd = pwd;
        return null;
    }

    private Object examTypes(Map<String, String> p) {
        int fid = intParam(p, "type_id", 0);
        List<Object> list = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.fid == fid) {
                list.add(typeJson(c.id));
            }
        }
        return map("list", list);
    }

    private List<Map<String, Object>> messages(Map<String, String> p) {
        user(p);
        List<Map<String, Object>> list = new ArrayList<>();
        JsonArray seeded = seed.getAsJsonArray("messages");
        for (int i = 0; i < seeded.size(); i++) {
            JsonObject m = seeded.get(i).getAsJsonObject();
            list.add(map("id", String.valueOf(i + 1), "title", m.get("title").getAsString(), "content", m.get("content").getAsString(),
                    "timeline", now() - i * 3600L, "status", m.get("status").getAsInt()));
        }
        return list;
    }

    private Object messageCounts(Map<String, String> p) {
        int unread = 0;
        for (Map<String, Object> m : messages(p)) {
            unread += ((Integer) m.get("status")) == 1 ? 0 : 1;
        }
        return map("counts", unread);
    }

    private List<Map<String, Object>> news(int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        JsonArray seeded = seed.getAsJsonArray("news");
        Map<Integer, String> typeNames = new HashMap<>();
        for (JsonElement t : seed.getAsJsonArray("news_types")) {
            typeNames.put(t.getAsJsonObject().get("id").getAsInt(), t.getAsJsonObject().get("title").getAsString());
        }
        for (int i = 0; i < seeded.size(); i++) {
            JsonObject n = seeded.get(i).getAsJsonObject();
            if (n.get("type").getAsInt() != type) {
                continue;
            }
            Map<String, Object> school = null;
            if (n.has("school_id")) {
                for (JsonElement s : seed.getAsJsonArray("schools")) {
                    if (s.getAsJsonObject().get("id").getAsInt() == n.get("school_id").getAsInt()) {
                        school = map("id", s.getAsJsonObject().get("id").getAsInt(), "title", s.getAsJsonObject().get("title").getAsString(),
                                "head_img", URLConstant.HOST + s.getAsJsonObject().get("head_img").getAsString());
                    }
                }
            }
            List<String> photos = new ArrayList<>();
            if (n.has("photo")) {
                for (JsonElement photo : n.getAsJsonArray("photo")) {
                    photos.add(URLConstant.HOST + photo.getAsString());
                }
            }
            list.add(map("id", i + 1, "title", n.get("title").getAsString(), "news_type_name", typeNames.get(type),
                    "created_at", now() - i * 7200L, "school_id", n.has("school_id") ? n.get("school_id").getAsInt() : 0,
                    "school_info", school, "photo", photos));
        }
        return list;
    }

    static class AddImages {
        String photo;
        List<String> photolist = new ArrayList<>();
    }

    String imageUrl(String id) {
        return URLConstant.HOST + "img/" + id;
    }

    private Object addImages(Map<String, String> p, Map<String, Multipart.Part> files) {
        if (!users.containsKey(p.get("userid"))) {
            throw error(ResponseCode.TOKEN_EXPIRE, "登录已过期,请重新登录");
        }
        if (files.isEmpty()) {
            throw error(ResponseCode.PARAM_ERROR, "请选择图片");
        }
        AddImages result = new AddImages();
        List<String> ids = new ArrayList<>();
        for (int i = 1; files.containsKey("photo" + i); i++) {
            String id = String.valueOf(nextId++);
            images.put(id, files.get("photo" + i).data);
            ids.add(id);
            result.photolist.add(imageUrl(id));
        }
        result.photo = String.join(",", ids);
        return result;
    }

    private Object addOpinion(Map<String, String> p) {
        user(p);
        String content = need(p, "content", "请输入问题描述");
        if (content.length() > 200) {
            throw error(ResponseCode.PARAM_ERROR, "问题描述不能超过200字");
        }
        Map<String, String> entry = new LinkedHashMap<>(p);
        feedback.add(entry);
        return null;
    }

    /**
     * The bytes of an uploaded image, or of a seeded picture (a plain PNG).
     */
    synchronized byte[] image(String id) {
        if (images.containsKey(id)) {
            return images.get(id);
        }
        return id.endsWith(".png") ? Pages.PLACEHOLDER_PNG : null;
    }

    synchronized String page(String name, Map<String, String> query) {
        if ("news_info.html".equals(name)) {
            int id = intParam(query, "news_id", 0);
            for (JsonElement t : seed.getAsJsonArray("news_types")) {
                for (Map<String, Object> n : news(t.getAsJsonObject().get("id").getAsInt())) {
                    if (n.get("id").equals(id)) {
                        return Pages.html((String) n.get("title"), "<p>" + n.get("news_type_name") + "</p><p>" + n.get("title") + "</p>");
                    }
                }
            }
            return null;
        }
        return Pages.get(name);
    }

    static Set<String> letters(String answer) {
        Set<String> set = new LinkedHashSet<>();
        if (answer != null) {
            for (char c : answer.toCharArray()) {
                if (!Character.isWhitespace(c) && c != ',') {
                    set.add(String.valueOf(c));
                }
            }
        }
        return set;
    }

    static long parseDay(String day, boolean endOfDay) {
        try {
            long start = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day).getTime() / 1000;
            return endOfDay ? start + 24 * 3600 - 1 : start;
        } catch (ParseException e) {
            throw error(ResponseCode.PARAM_ERROR, "日期格式有误");
        }
    }

    int newId() {
        return nextId++;
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }
}
