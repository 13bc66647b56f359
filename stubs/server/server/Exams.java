package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnenia.exercise.net.base.ResponseCode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.Api.error;
import static server.Api.map;
import static server.Api.now;

/**
 * Exams, attempts and grading of the server stand-in. An attempt is open from exam_begin until
 * exam_finish grades it; an open attempt past its exam time is overdue.
 */
class Exams {
    private static final Random RANDOM = new Random();

    private Exams() {
    }

    private static int intParam(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            throw error(ResponseCode.PARAM_ERROR, "参数错误: " + key);
        }
    }

    private static Api.Exam exam(Api api, int id) {
        Api.Exam exam = api.exams.get(id);
        if (exam == null) {
            throw error(ResponseCode.NOT_FOUND, "试卷不存在");
        }
        return exam;
    }

    private static Api.Attempt attempt(Api api, Api.User user, Map<String, String> p) {
        Api.Attempt attempt = api.attempts.get(intParam(p, "exam_record_id"));
        if (attempt == null || !attempt.user.equals(user.id)) {
            throw error(ResponseCode.NOT_FOUND, "考试记录不存在");
        }
        return attempt;
    }

    private static Integer category(Api.User user, Map<String, String> p) {
        String id = p.get("exam_type_2nd_id");
        return id != null ? Integer.valueOf(id) : user.type2nd;
    }

    private static List<Api.Attempt> attempts(Api api, Api.User user, boolean finished) {
        List<Api.Attempt> list = new ArrayList<>();
        for (Api.Attempt a : api.attempts.values()) {
            if (a.user.equals(user.id) && a.finished == finished) {
                list.add(a);
            }
        }
        return list;
    }

    /**
     * The user's latest attempt at this exam that is finished, or still open.
     */
    private static Api.Attempt last(Api api, Api.User user, int examId, boolean finished) {
        Api.Attempt found = null;
        for (Api.Attempt a : attempts(api, user, finished)) {
            if (a.examId == examId) {
                found = a;
            }
        }
        return found;
    }

    private static Api.Attempt open(Api api, Api.User user, int examId) {
        return last(api, user, examId, false);
    }

    private static int doNum(Api api, Api.User user, int examId) {
        int n = 0;
        for (Api.Attempt a : attempts(api, user, true)) {
            n += a.examId == examId ? 1 : 0;
        }
        return n;
    }

    private static long remaining(Api api, Api.Attempt attempt) {
        long examTime = api.exams.get(attempt.examId).examTime;
        return examTime < 0 ? -1 : Math.max(0, examTime - (now() - attempt.start));
    }

    static Object list(Api api, Api.User user, Map<String, String> p) {
        Integer category = category(user, p);
        int type = intParam(p, "type");
        List<Map<String, Object>> list = new ArrayList<>();
        if (type == 0) {
            for (Api.Exam chapter : api.chapters.values()) {
                if (category == null || chapter.category != category) {
                    continue;
                }
                List<Map<String, Object>> children = new ArrayList<>();
                int doNum = 0;
                for (Api.Exam section : api.exams.values()) {
                    if (section.chapter == chapter.id) {
                        int n = doNum(api, user, section.id);
                        doNum += n;
                        children.add(map("id", section.id, "fid", chapter.id, "title", section.title, "diff", section.diff,
                                "ques_counts", section.questions.size(), "do_num", n));
                    }
                }
                list.add(map("id", chapter.id, "fid", 0, "title", chapter.title, "diff", chapter.diff, "do_num", doNum, "children", children));
            }
        } else {
            for (Api.Exam exam : api.exams.values()) {
                if (category == null || exam.category != category || exam.type != type) {
                    continue;
                }
                Api.Attempt last = last(api, user, exam.id, true);
                int status = open(api, user, exam.id) != null ? 0 : last != null ? 3 : 4;
                list.add(map("id", exam.id, "title", exam.title, "diff", exam.diff, "ques_counts", exam.questions.size(),
                        "do_num", doNum(api, user, exam.id), "last_record_status", status, "exam_record_id", last == null ? 0 : last.id));
            }
        }
        return map("list", Api.page(list, p));
    }

    static Object detail(Api api, Map<String, String> p, JsonObject tips) {
        Api.Exam exam = exam(api, intParam(p, "exam_id"));
        return map("exam_id", exam.id, "exam_title", exam.title, "exam_time", exam.examTime, "exam_type", exam.type,
                "exam_num", exam.questions.size(), "tips", tips);
    }

    static Object demand(Api api, Api.User user, Map<String, String> p) {
        Api.Exam exam = exam(api, intParam(p, "exam_id"));
        Api.Attempt open = open(api, user, exam.id);
        int status = open == null ? 2 : remaining(api, open) == 0 ? 9 : 0;
        return map("exam_id", exam.id, "exam_record_id", open == null ? 0 : open.id, "exam_record_status", status);
    }

    private static Api.Attempt create(Api api, Api.User user, Api.Exam exam) {
        Api.Attempt attempt = new Api.Attempt();
        attempt.id = api.newId();
        attempt.user = user.id;
        attempt.examId = exam.id;
        attempt.type = exam.type;
        attempt.start = now();
        for (int q : exam.questions) {
            attempt.answers.put(q, new Api.Answer());
        }
        api.attempts.put(attempt.id, attempt);
        return attempt;
    }

    private static Map<String, Object> paper(Api api, Api.User user, Api.Attempt attempt) {
        Api.Exam exam = api.exams.get(attempt.examId);
        List<Object> questions = new ArrayList<>();
        for (int q : attempt.answers.keySet()) {
            questions.add(forAnswer(api, user, q));
        }
        return map("exam_record_id", attempt.id, "exam_record_status", 0, "exam_id", exam.id, "exam_title", exam.title,
                "exam_time", remaining(api, attempt), "questions", questions);
    }

    static Object begin(Api api, Api.User user, Map<String, String> p) {
        return paper(api, user, create(api, user, exam(api, intParam(p, "exam_id"))));
    }

    static Object goOn(Api api, Api.User user, Map<String, String> p) {
        Api.Attempt attempt = attempt(api, user, p);
        if (attempt.finished) {
            throw error(ResponseCode.PERMISSION_ERROR, "本场考试已结束");
        }
        return paper(api, user, attempt);
    }

    static Object random(Api api, Api.User user) {
        List<Api.Exam> papers = new ArrayList<>();
        for (Api.Exam exam : api.exams.values()) {
            if (user.type2nd != null && exam.category == user.type2nd && exam.type != 0) {
                papers.add(exam);
            }
        }
        if (papers.isEmpty()) {
            throw error(ResponseCode.GET_ERROR, "请先选择考试类型");
        }
        Api.Exam exam = papers.get(RANDOM.nextInt(papers.size()));
        Api.Attempt attempt = open(api, user, exam.id);
        boolean restart = attempt == null || remaining(api, attempt) == 0;
        if (restart) {
            attempt = create(api, user, exam);
        }
        Map<String, Object> data = paper(api, user, attempt);
        data.put("exam_type", exam.type);
        data.put("exam_need_restart", restart ? 1 : 0);
        return data;
    }

    /**
     * 2 unanswered, 1 right, 0 wrong. Choices are right when the set of letters is the right
     * one; a short answer when its text holds the reference answer.
     */
    static int grade(Api.Question q, String answer, String photo) {
        boolean hasText = answer != null && !answer.trim().isEmpty();
        boolean hasPhoto = photo != null && !photo.trim().isEmpty();
        if (!hasText && !hasPhoto) {
            return 2;
        }
        if (q.type == 5) {
            return hasText && answer.replaceAll("\\s", "").contains(q.rightAnswer.replaceAll("\\s", "")) ? 1 : 0;
        }
        return Api.letters(answer).equals(Api.letters(q.rightAnswer)) ? 1 : 0;
    }

    private static int[] stats(Api api, Api.User user, int questionId) {
        String key = user.id + ":" + questionId;
        int[] stats = api.questionStats.get(key);
        if (stats == null) {
            stats = new int[2];
            api.questionStats.put(key, stats);
        }
        return stats;
    }

    private static void count(Api api, Api.User user, int questionId, int state) {
        if (state != 2) {
            stats(api, user, questionId)[0]++;
        }
        if (state == 0) {
            stats(api, user, questionId)[1]++;
        }
    }

    static Object finish(Api api, Api.User user, Map<String, String> p) {
        Api.Attempt attempt = attempt(api, user, p);
        if (attempt.finished) {
            throw error(ResponseCode.PERMISSION_ERROR, "本场考试已结束");
        }
        JsonArray done = new Gson().fromJson(p.get("exam_do") == null ? "[]" : p.get("exam_do"), JsonArray.class);
        Map<Integer, JsonObject> given = new LinkedHashMap<>();
        for (JsonElement e : done) {
            given.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (Map.Entry<Integer, Api.Answer> entry : attempt.answers.entrySet()) {
            JsonObject g = given.get(entry.getKey());
            Api.Answer answer = entry.getValue();
            answer.answer = g != null && g.has("answer") && !g.get("answer").isJsonNull() ? g.get("answer").getAsString() : null;
            answer.photo = g != null && g.has("photo") && !g.get("photo").isJsonNull() ? g.get("photo").getAsString() : null;
            answer.state = grade(api.questions.get(entry.getKey()), answer.answer, answer.photo);
            count(api, user, entry.getKey(), answer.state);
        }
        attempt.finished = true;
        attempt.end = now();
        Map<String, Object> data = summary(attempt);
        data.put("exam_record_id", attempt.id);
        data.put("exam_record_status", 3);
        return data;
    }

    private static Map<String, Object> summary(Api.Attempt attempt) {
        int right = 0;
        int notDone = 0;
        for (Api.Answer a : attempt.answers.values()) {
            right += a.state == 1 ? 1 : 0;
            notDone += a.state == 2 ? 1 : 0;
        }
        return map("ques_counts", attempt.answers.size(), "right_num", right, "not_do_num", notDone,
                "score", (float) right * 10, "total_score", (float) attempt.answers.size() * 10);
    }

    private static Api.Attempt finished(Api api, Api.User user, Map<String, String> p) {
        Api.Attempt attempt = attempt(api, user, p);
        if (!attempt.finished) {
            throw error(ResponseCode.PERMISSION_ERROR, "考试尚未交卷");
        }
        return attempt;
    }

    static Object report(Api api, Api.User user, Map<String, String> p) {
        Api.Attempt attempt = finished(api, user, p);
        Api.Exam exam = api.exams.get(attempt.examId);
        Map<String, Object> data = summary(attempt);
        List<Object> questions = new ArrayList<>();
        for (Map.Entry<Integer, Api.Answer> e : attempt.answers.entrySet()) {
            questions.add(map("id", e.getKey(), "type", api.questions.get(e.getKey()).type, "state", e.getValue().state));
        }
        data.putAll(map("exam_id", exam.id, "exam_record_id", attempt.id, "exam_record_status", 3, "exam_title", exam.title,
                "end_time", attempt.end, "diff", exam.diff, "questions", questions));
        return data;
    }

    static Object analysis(Api api, Api.User user, Map<String, String> p) {
        Api.Attempt attempt = finished(api, user, p);
        Api.Exam exam = api.exams.get(attempt.examId);
        boolean all = "1".equals(p.get("analysis_type"));
        List<Object> questions = new ArrayList<>();
        for (Map.Entry<Integer, Api.Answer> e : attempt.answers.entrySet()) {
            if (all || e.getValue().state != 1) {
                questions.add(full(api, user, e.getKey(), e.getValue()));
            }
        }
        return map("exam_id", exam.id, "exam_record_id", attempt.id, "exam_record_status", 3, "exam_title", exam.title,
                "end_time", attempt.end, "diff", exam.diff, "questions", questions);
    }

    private static int isCollection(Api api, Api.User user, int questionId) {
        Map<Integer, Integer> mine = api.collections.get(user.id);
        return mine != null && mine.containsKey(questionId) ? 1 : 0;
    }

    private static Map<String, Object> forAnswer(Api api, Api.User user, int questionId) {
        Api.Question q = api.questions.get(questionId);
        return map("id", q.id, "type", q.type, "title", q.title, "option", q.option, "is_collection", isCollection(api, user, q.id));
    }

    private static Map<String, Object> full(Api api, Api.User user, int questionId, Api.Answer answer) {
        Map<String, Object> data = forAnswer(api, user, questionId);
        Api.Question q = api.questions.get(questionId);
        List<String> photos = new ArrayList<>();
        if (answer.photo != null && !answer.photo.isEmpty()) {
            for (String id : answer.photo.split(",")) {
                photos.add(api.imageUrl(id.trim()));
            }
        }
        int[] stats = stats(api, user, questionId);
        data.putAll(map("right_answer", q.rightAnswer, "answer", answer.answer == null ? "" : answer.answer, "state", answer.state,
                "content", q.content, "photo", photos, "do_num", stats[0], "error_num", stats[1]));
        return data;
    }

    static Object doRate(Api api, Api.User user) {
        int answered = 0;
        int right = 0;
        for (Api.Attempt a : attempts(api, user, true)) {
            if (user.type2nd == null || api.exams.get(a.examId).category != user.type2nd) {
                continue;
            }
            for (Api.Answer answer : a.answers.values()) {
                answered += answer.state != 2 ? 1 : 0;
                right += answer.state == 1 ? 1 : 0;
            }
        }
        return map("question_counts", answered, "right_rate", answered == 0 ? 0 : right * 100 / answered);
    }

    static Object collect(Api api, Api.User user, Map<String, String> p) {
        int questionId = intParam(p, "question_id");
        if (!api.questions.containsKey(questionId)) {
            throw error(ResponseCode.NOT_FOUND, "题目不存在");
        }
        Map<Integer, Integer> mine = api.collections.get(user.id);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            api.collections.put(user.id, mine);
        }
        if (mine.remove(questionId) != null) {
            return map("status", 0);
        }
        mine.put(questionId, intParam(p, "exam_record_id"));
        return map("status", 1);
    }

    static List<Object> collections(Api api, Api.User user) {
        List<Object> list = new ArrayList<>();
        Map<Integer, Integer> mine = api.collections.get(user.id);
        if (mine == null) {
            return list;
        }
        for (Map.Entry<Integer, Integer> e : mine.entrySet()) {
            Api.Attempt attempt = api.attempts.get(e.getValue());
            Api.Answer answer = attempt != null && attempt.finished ? attempt.answers.get(e.getKey()) : new Api.Answer();
            Map<String, Object> data = full(api, user, e.getKey(), answer);
            data.put("exam_record_id", e.getValue());
            data.put("exam_id", attempt == null ? 0 : attempt.examId);
            list.add(data);
        }
        return Api.reversed(list);
    }

    private static List<Integer> wrong(Api.Attempt attempt) {
        List<Integer> wrong = new ArrayList<>();
        for (Map.Entry<Integer, Api.Answer> e : attempt.answers.entrySet()) {
            if (e.getValue().state == 0 && !attempt.redoneRight.contains(e.getKey())) {
                wrong.add(e.getKey());
            }
        }
        return wrong;
    }

    static List<Object> errorBook(Api api, Api.User user, int type) {
        List<Object> list = new ArrayList<>();
        for (Api.Attempt a : attempts(api, user, true)) {
            int errors = wrong(a).size();
            if (a.type == type && errors > 0) {
                Map<String, Object> summary = summary(a);
                list.add(map("exam_record_id", a.id, "exam_id", a.examId, "exam_title", api.exams.get(a.examId).title,
                        "error_num", errors, "start_time", a.start, "end_tiem", a.end, "score", summary.get("score"), "total", summary.get("total_score")));
            }
        }
        return Api.reversed(list);
    }

    static Object errorCollection(Api api, Api.User user, Map<String, String> p) {
        Api.Attempt attempt = finished(api, user, p);
        List<Object> questions = new ArrayList<>();
        for (int q : wrong(attempt)) {
            questions.add(forAnswer(api, user, q));
        }
        return map("exam_record_id", attempt.id, "exam_title", api.exams.get(attempt.examId).title, "error_num", questions.size(),
                "start_time", attempt.start, "end_time", attempt.end, "error_questions", questions);
    }

    static Object redo(Api api, Api.User user, Map<String, String> p) {
        Api.Attempt attempt = finished(api, user, p);
        int questionId = intParam(p, "question_id");
        if (!attempt.answers.containsKey(questionId)) {
            throw error(ResponseCode.NOT_FOUND, "题目不存在");
        }
        Api.Answer answer = new Api.Answer();
        answer.answer = p.get("answer");
        answer.photo = p.get("photo");
        answer.state = grade(api.questions.get(questionId), answer.answer, answer.photo);
        count(api, user, questionId, answer.state);
        if (answer.state == 1) {
            attempt.redoneRight.add(questionId);
        }
        return full(api, user, questionId, answer);
    }

    static List<Object> history(Api api, Api.User user, Map<String, String> p) {
        int type = intParam(p, "type");
        String from = p.get("time_start");
        String to = p.get("time_end");
        long start = from == null || from.isEmpty() ? Long.MIN_VALUE : Api.parseDay(from, false);
        long end = to == null || to.isEmpty() ? Long.MAX_VALUE : Api.parseDay(to, true);
        List<Object> list = new ArrayList<>();
        for (Api.Attempt a : attempts(api, user, true)) {
            if (a.type != type || a.end < start || a.end > end) {
                continue;
            }
            Api.Exam exam = api.exams.get(a.examId);
            Map<String, Object> summary = summary(a);
            list.add(map("exam_record_id", a.id, "exam_id", exam.id, "exam_title", exam.title, "diff", exam.diff,
                    "ques_counts", summary.get("ques_counts"), "right_num", summary.get("right_num"), "start_time", a.start,
                    "end_time", a.end, "status", 3, "exam_record_status", 3));
        }
        return Api.reversed(list);
    }
}
