/*
 * Stand-in for the app's backend: the state behind every ApiService call and the work each call
 * does, kept in memory and seeded from one JSON file (stubs/seed.json). StubServer puts it on HTTP.
 * It is the students' phone as well: each SMS code it sends is printed on standard output.
 */
package com.obdevo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obdevo.app.bean.CaptchaBean;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.bean.CourseStudyRecord;
import com.obdevo.app.bean.CourseTypeBean;
import com.obdevo.app.bean.CoursewareBean;
import com.obdevo.app.bean.CoursewareBean.CoursewareChapterListBean;
import com.obdevo.app.bean.CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean;
import com.obdevo.app.bean.CoursewareStudyRecord;
import com.obdevo.app.bean.FaceBean;
import com.obdevo.app.bean.FaceOrder;
import com.obdevo.app.bean.FaceVerifyParam;
import com.obdevo.app.bean.LiveCourseBean;
import com.obdevo.app.bean.LiveCourseBean.LivecourseSectionListBean;
import com.obdevo.app.bean.LiveCourseStudyRecord;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.bean.MobileRandom;
import com.obdevo.app.bean.MyAnswerBean;
import com.obdevo.app.bean.MyAnswerSubBean;
import com.obdevo.app.bean.NewsBean;
import com.obdevo.app.bean.SysInfoBean;
import com.obdevo.app.bean.TestLibraryBean;
import com.obdevo.app.bean.TestPaperBean;
import com.obdevo.app.bean.TestPaperBean.QuestionTypeListBean;
import com.obdevo.app.bean.TestPaperBean.QuestionTypeListBean.QuestionBean;
import com.obdevo.app.bean.TestPaperBean.QuestionTypeListBean.QuestionBean.OptionListBean;
import com.obdevo.app.bean.TestlibraryStudyRecord;
import com.obdevo.app.bean.req.LoginReq;
import com.obdevo.app.bean.req.UpdateStudentReq;
import com.obdevo.app.bean.req.UploadFaceReq;
import com.obdevo.app.ui.bean.RxResult;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

class Backend {
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /** The seed file: the app's own beans, plus what only the server knows (passwords, records). */
    static class Data {
        SysInfoBean sysInfo;
        Map<String, String> face;
        List<Account> accounts;
        List<CourseBean> courses;
        List<LiveCourseBean> liveCourses;
        List<CoursewareBean> coursewares;
        List<TestLibraryBean> testLibraries;
        List<TestPaperBean> testPapers;
        List<NewsBean> news;
        List<MyAnswerBean> answers;
        List<MyAnswerSubBean> answerSubs;
        /** Courseware study (seconds per section), live attendance (minutes per section), paper results. */
        List<Rec> coursewareRecords, liveRecords, testRecords;
    }

    static class Account {
        String password;
        String lastCourseType;
        List<Integer> courseIds;
        Set<Integer> readNews;
        LoginBean.StudentBean student;
    }

    static class Rec {
        int studentId, courseId, coursewareId, sectionId, studyLength, testPaperId, finishNum, rightNum;
    }

    /** A request: its query parameters and its JSON body. */
    static class Req {
        final Map<String, String> query;
        final JsonObject body;

        Req(Map<String, String> query, byte[] body) {
            this.query = query;
            String s = new String(body, StandardCharsets.UTF_8).trim();
            this.body = s.isEmpty() ? new JsonObject() : GSON.fromJson(s, JsonObject.class);
        }

        String s(String k) {
            if (query.containsKey(k)) return query.get(k);
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int n(String k) {
            String v = s(k);
            if (v == null) throw new Fail("缺少参数" + k);
            return (int) Double.parseDouble(v);
        }

        int n(String k, int def) {
            return s(k) == null ? def : n(k);
        }
    }

    /** A refused call: its msg goes back to the app. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    final String baseUrl;
    final Data d;
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>(), mobileCodes = new HashMap<>();
    /** The object store behind cos/: path -> bytes. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** img/, html/ and video/ paths that the data names, and the title and text of each html page. */
    final Set<String> named = new HashSet<>();
    final Map<String, String[]> pages = new HashMap<>();
    final Map<Integer, QuestionBean> questions = new HashMap<>();
    final Map<Integer, QuestionTypeListBean> typeOf = new HashMap<>();
    final Map<Integer, CoursewareSectionListBean> sections = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    /** Reads the seed (with "{base}" already replaced by baseUrl) and fills in the derived fields. */
    Backend(String seed, String baseUrl) {
        this.baseUrl = baseUrl;
        Matcher m = Pattern.compile(Pattern.quote(baseUrl) + "([^\"?\\s]+)").matcher(seed);
        while (m.find()) named.add(m.group(1));
        d = GSON.fromJson(seed, Data.class);
        for (LiveCourseBean l : d.liveCourses)
            for (LivecourseSectionListBean s : l.getLivecourseSectionList()) {
                s.setLiveCourseId(l.getId());
                // "now+N" / "now-N": N minutes from the server's start, so a section can be live today.
                if (s.getStartTime().startsWith("now"))
                    s.setStartTime(time(new Date(System.currentTimeMillis() + Long.parseLong(s.getStartTime().substring(3)) * 60000)));
            }
        for (CoursewareBean c : d.coursewares)
            for (CoursewareChapterListBean ch : c.getCoursewareChapterList()) {
                ch.setCoursewareId(c.getId());
                for (CoursewareSectionListBean s : ch.getCoursewareSectionList()) {
                    s.setChapterId(ch.getId());
                    s.setCoursewareId(c.getId());
                    sections.put(s.getId(), s);
                    if (s.getSectionType() != 0)
                        page(s.getSectionUrl(), s.getSectionName(), c.getCoursewareName() + " · " + ch.getChapterName() + "：" + s.getSectionName() + "。");
                }
            }
        for (TestLibraryBean lib : d.testLibraries)
            for (TestLibraryBean.TestpaperListBean p : lib.getTestpaperList()) {
                p.setTestLibraryId(lib.getId());
                TestPaperBean paper = find(d.testPapers, TestPaperBean::getTestpaperId, p.getId());
                paper.setTestPaperName(p.getTestPaperName());
                int n = 0;
                for (QuestionTypeListBean t : paper.getQuestionTypeList())
                    for (QuestionBean q : t.getQuestionList()) {
                        q.setQuestionTypeId(t.getId());
                        q.setOriginalId(t.getOriginalId());
                        q.setTestpaperId(paper.getTestpaperId());
                        q.setTestlibraryId(lib.getId());
                        q.setQuestionType(t.getQuestionTypeName());
                        q.setCheckABCD("");
                        q.setShowAnswer(false);
                        List<OptionListBean> options = new ArrayList<>();
                        if (q.getOptions() != null && !q.getOptions().isEmpty())
                            for (String o : q.getOptions().split(";")) {
                                OptionListBean b = new OptionListBean();
                                b.setId(o.substring(0, 1));
                                b.setName(o);
                                options.add(b);
                            }
                        q.setOptionList(options);
                        questions.put(q.getId(), q);
                        typeOf.put(q.getId(), t);
                        n++;
                    }
                p.setQuestionCount(n);
            }
        for (CourseBean c : d.courses) {
            c.setHasLiveCourse(!ids(c.getLivecourseIds()).isEmpty());
            c.setHasCourseWare(!ids(c.getCoursewareIds()).isEmpty());
            c.setHasTestLibrary(!ids(c.getTestlibraryIds()).isEmpty());
            page(c.getIntroduceUrl(), c.getCourseName(), c.getOneWord());
        }
        for (NewsBean n : d.news) page(n.getMsgContentUrl(), n.getMsgName(), n.getOneWord());
        page(d.sysInfo.getPrivacyUrl(), "隐私政策", "我们仅为提供学习服务收集您的账号、手机号和学习记录，不会向第三方出售您的个人信息。您可以随时联系客服查询、更正或删除您的信息。");
        page(d.sysInfo.getServiceUrl(), "在线客服", "客服工作时间：每天 9:00-21:00。");
        for (Account a : d.accounts) {
            if (a.readNews == null) a.readNews = new LinkedHashSet<>();
            if (a.student.getAgent() != null) a.student.setAgentId(a.student.getAgent().getId());
        }
        if (d.answers == null) d.answers = new ArrayList<>();
        if (d.answerSubs == null) d.answerSubs = new ArrayList<>();
        if (d.coursewareRecords == null) d.coursewareRecords = new ArrayList<>();
        if (d.liveRecords == null) d.liveRecords = new ArrayList<>();
        if (d.testRecords == null) d.testRecords = new ArrayList<>();
    }

    private void page(String url, String title, String text) {
        if (url != null && url.startsWith(baseUrl)) pages.put(url.substring(baseUrl.length()), new String[]{title, text});
    }

    /** Runs one API call and returns the RxResult envelope as JSON. */
    synchronized String call(String name, String token, Req r) {
        RxResult<Object> result;
        try {
            Account a = token == null ? null : tokens.get(token);
            if (name.equals("sysInfo") || name.equals("captcha") || name.equals("login") || a != null) {
                Object data = api(name, a, token, r);
                result = data instanceof RxResult ? (RxResult<Object>) data : result(200, "成功", data);
            } else {
                result = result(401, "登录已失效，请重新登录", null);
            }
        } catch (Fail e) {
            result = result(500, e.getMessage(), null);
        }
        return GSON.toJson(result);
    }

    static RxResult<Object> result(int code, String msg, Object data) {
        RxResult<Object> r = new RxResult<>();
        r.setCode(code);
        r.setMsg(msg);
        r.setData(data);
        return r;
    }

    private Object api(String name, Account a, String token, Req r) {
        LoginBean.StudentBean s = a == null ? null : a.student;
        switch (name) {
            case "sysInfo":
                d.sysInfo.setSystemTime(time(new Date()));
                return d.sysInfo;
            case "captcha": {
                String chars = "ABCDEFGHJKMNPQRSTUVWXYZ23456789", code = "";
                for (int i = 0; i < 4; i++) code += chars.charAt(random.nextInt(chars.length()));
                CaptchaBean c = new CaptchaBean();
                c.setUuid(UUID.randomUUID().toString());
                c.setRandCode(code);
                c.setImgBase64(Base64.getEncoder().encodeToString(StubServer.png(code, 120, 40, true)));
                captchas.put(c.getUuid(), code);
                return c;
            }
            case "login": {
                LoginReq req = GSON.fromJson(r.body, LoginReq.class);
                String code = req.getUuid() == null ? null : captchas.remove(req.getUuid());
                if (code == null || !code.equalsIgnoreCase(req.getImageRandCode())) throw new Fail("验证码错误");
                Account acc = d.accounts.stream().filter(x -> x.student.getLoginName().equals(req.getLoginName())).findFirst().orElse(null);
                if (acc == null || !acc.password.equals(req.getPassword())) throw new Fail("用户名或密码错误");
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, acc);
                acc.student.setToken(t);
                acc.student.setLoginTime(time(new Date()));
                return loginBean(acc, t);
            }
            case "getStudent":
                return loginBean(a, token);
            case "getStudentCourseType": {
                CourseTypeBean t = new CourseTypeBean();
                t.setCourseTypes(courseTypes(a));
                t.setLastCourseType(a.lastCourseType);
                return t;
            }
            case "myCourses": {
                // The type asked for becomes the student's last course type.
                String type = r.s("courseType");
                boolean all = type == null || type.trim().isEmpty();
                if (!all) a.lastCourseType = type;
                return courses(a).stream().filter(c -> all || type.equals(c.getCourseType())).collect(Collectors.toList());
            }
            case "getNewsList": {
                List<NewsBean> list = news(a);
                int size = r.n("size"), from = Math.min(list.size(), Math.max(0, (r.n("page") - 1) * size));
                return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
            }
            case "setReaded": {
                int id = r.n("msgId");
                if (news(a).stream().noneMatch(n -> n.getId() == id)) throw new Fail("消息不存在");
                a.readNews.add(id);
                return null;
            }
            case "liveCourseList":
                return pick(d.liveCourses, LiveCourseBean::getId, course(a, r.n("courseId")).getLivecourseIds());
            case "coursewareList":
                return pick(d.coursewares, CoursewareBean::getId, course(a, r.n("courseId")).getCoursewareIds());
            case "testlibraryList":
                return pick(d.testLibraries, TestLibraryBean::getId, course(a, r.n("courseId")).getTestlibraryIds());
            case "getCourseStudyRecord":
                return courseRecord(s.getId(), course(a, r.n("courseId")));
            case "getCoursewareStudyRecord":
                return coursewareRecord(s.getId(), find(pick(d.coursewares, CoursewareBean::getId, course(a, r.n("courseId")).getCoursewareIds()), CoursewareBean::getId, r.n("coursewareId")));
            case "getLiveCourseStudyRecord":
                return liveRecord(s.getId(), find(pick(d.liveCourses, LiveCourseBean::getId, course(a, r.n("courseId")).getLivecourseIds()), LiveCourseBean::getId, r.n("liveCourseId")));
            case "getTestlibraryStudyRecord":
                return testRecord(s.getId(), find(pick(d.testLibraries, TestLibraryBean::getId, course(a, r.n("courseId")).getTestlibraryIds()), TestLibraryBean::getId, r.n("testlibraryId")));
            case "testpaperDetail":
                return find(d.testPapers, TestPaperBean::getTestpaperId, r.n("id"));
            case "getQuestions": {
                // The questions asked for, grouped under copies of their question types.
                Map<Integer, QuestionTypeListBean> groups = new LinkedHashMap<>();
                for (JsonElement e : r.body.getAsJsonArray("questionIds")) {
                    QuestionBean q = questions.get(e.getAsInt());
                    if (q == null) continue;
                    QuestionTypeListBean t = typeOf.get(q.getId());
                    groups.computeIfAbsent(t.getId(), k -> {
                        QuestionTypeListBean g = new QuestionTypeListBean();
                        g.setId(t.getId());
                        g.setOriginalId(t.getOriginalId());
                        g.setQuestionTypeName(t.getQuestionTypeName());
                        g.setDescription(t.getDescription());
                        g.setOrderNum(t.getOrderNum());
                        g.setQuestionList(new ArrayList<>());
                        return g;
                    }).getQuestionList().add(q);
                }
                return new ArrayList<>(groups.values());
            }
            case "askAi":
            case "askAi2": {
                QuestionBean q = questions.get(r.n("questionId"));
                if (q == null) throw new Fail("试题不存在");
                if (!d.sysInfo.isUseAi() || find(d.testLibraries, TestLibraryBean::getId, q.getTestlibraryId()).getOpenAi() != 1)
                    throw new Fail("该题库未开启AI解题");
                if (name.equals("askAi2") && !d.sysInfo.isAiAskMore()) throw new Fail("未开启AI追问");
                return result(200, name.equals("askAi") ? aiAnswer(q) : aiMore(q), null);
            }
            case "appendCoursewareRecord": {
                CoursewareSectionListBean sec = sections.get(r.n("sectionId"));
                if (sec == null) throw new Fail("课件小节不存在");
                Rec x = new Rec();
                x.studentId = s.getId();
                x.courseId = r.n("courseId", 0);
                x.coursewareId = sec.getCoursewareId();
                x.sectionId = sec.getId();
                x.studyLength = Math.max(0, r.n("studyLength", 0));
                d.coursewareRecords.add(x);
                return null;
            }
            case "myAnswer":
                return d.answers.stream().filter(x -> x.getStudentId() == s.getId())
                        .sorted(Comparator.comparingInt(MyAnswerBean::getId).reversed()).collect(Collectors.toList());
            case "answerSubList": {
                // The question itself first, then the replies; reading them clears the new-reply mark.
                MyAnswerBean q = answer(a, r.n("answerId"));
                q.setNewReplayFlag(0);
                List<MyAnswerSubBean> list = new ArrayList<>();
                MyAnswerSubBean first = sub(q.getId(), q.getMsg(), q.getImgUrl(), q.getStudentName());
                first.setMsgTime(q.getMsgTime());
                list.add(first);
                for (MyAnswerSubBean x : d.answerSubs) if (x.getAnswerId() == q.getId()) list.add(x);
                return list;
            }
            case "appendAnswerSub": {
                MyAnswerBean q = answer(a, r.n("answerId"));
                if (blank(r.s("msg")) && blank(r.s("imgUrl"))) throw new Fail("回复内容不能为空！");
                MyAnswerSubBean x = sub(q.getId(), r.s("msg"), r.s("imgUrl"), s.getStudentName());
                x.setId(d.answerSubs.stream().mapToInt(MyAnswerSubBean::getId).max().orElse(0) + 1);
                d.answerSubs.add(x);
                return x;
            }
            case "createAnswer": {
                if (blank(r.s("msg")) && blank(r.s("imgUrl"))) throw new Fail("提问内容不能为空！");
                MyAnswerBean x = new MyAnswerBean();
                x.setId(d.answers.stream().mapToInt(MyAnswerBean::getId).max().orElse(0) + 1);
                x.setAnswerId(x.getId());
                x.setAgentId(s.getAgentId());
                x.setStudentId(s.getId());
                x.setStudentName(s.getStudentName());
                x.setUsername(s.getLoginName());
                x.setMsg(r.s("msg"));
                x.setImgUrl(r.s("imgUrl"));
                x.setMsgTime(time(new Date()));
                x.setCourseId(r.n("courseId", 0));
                CourseBean c = d.courses.stream().filter(y -> y.getId() == x.getCourseId()).findFirst().orElse(null);
                x.setCourseName(r.s("courseName") != null || c == null ? r.s("courseName") : c.getCourseName());
                d.answers.add(x);
                return x;
            }
            case "updatePassword": {
                if (!a.password.equals(r.s("oldPassword"))) throw new Fail("原密码不正确");
                if (blank(r.s("newPassword"))) throw new Fail("新密码不能为空");
                a.password = r.s("newPassword");
                return null;
            }
            case "sendStudentMobileRandom":
                if (blank(s.getMobile())) throw new Fail("您还没有绑定手机号");
                return mobileCode(s.getMobile());
            case "sendMobileRandom": {
                String mobile = r.s("mobile");
                if (mobile == null || !mobile.matches("\\d{11}")) throw new Fail("请正确输入手机号");
                if (d.accounts.stream().anyMatch(x -> x != a && mobile.equals(x.student.getMobile()))) throw new Fail("该手机号已被其他学员绑定");
                return mobileCode(mobile);
            }
            case "checkStudentMobileRandom":
                // The code typed must be the one sent to the student's bound mobile; it is used up.
                if (blank(s.getMobile()) || !mobileCodes.remove(s.getMobile(), r.s("randCode"))) throw new Fail("验证码不正确");
                return null;
            case "updateStudent": {
                UpdateStudentReq u = GSON.fromJson(r.body, UpdateStudentReq.class);
                // A new mobile must come with the code sent to it; the code is used up.
                if (u.getMobile() != null && !u.getMobile().equals(s.getMobile())) {
                    if (!mobileCodes.containsKey(u.getMobile())) throw new Fail("请先获取验证码");
                    if (!mobileCodes.remove(u.getMobile(), u.getRandCode())) throw new Fail("验证码不正确");
                }
                if (u.getMobile() != null) s.setMobile(u.getMobile());
                if (u.getAddress() != null) s.setAddress(u.getAddress());
                if (u.getEmail() != null) s.setEmail(u.getEmail());
                if (u.getIcon() != null) s.setIcon(u.getIcon());
                if (u.getFaceUrl() != null) s.setFaceUrl(u.getFaceUrl());
                if (u.getAppHint() != 0) s.setAppHint(u.getAppHint());
                return s;
            }
            case "uploadFace": {
                // The photo must be in the object store; its quality grows with its size (480 px and up: 100).
                String url = GSON.fromJson(r.body, UploadFaceReq.class).getUrl();
                byte[] photo = url != null && url.startsWith(baseUrl + "cos/") ? files.get(url.substring(baseUrl.length() + 4)) : null;
                if (photo == null) throw new Fail("照片不存在，请重新上传");
                BufferedImage img;
                try {
                    img = ImageIO.read(new ByteArrayInputStream(photo));
                } catch (IOException e) {
                    img = null;
                }
                FaceBean f = new FaceBean();
                f.setUrl(url);
                f.setQualityScore(img == null ? 0 : Math.min(100, Math.min(img.getWidth(), img.getHeight()) * 100 / 480));
                f.setPassed(f.getQualityScore() >= 60);
                return f;
            }
            case "faceVerifyParam": {
                FaceVerifyParam p = new FaceVerifyParam();
                p.setGrantType("access_token");
                p.setNonce(nonce());
                p.setSecret(d.face.get("secret"));
                p.setVersion(d.face.get("version"));
                p.setWbappid(d.face.get("appid"));
                p.setWbappIDLicense(d.face.get("licence"));
                return p;
            }
            case "createAppFaceOrder": {
                if (blank(s.getFaceUrl())) throw new Fail("请先采集人脸照片");
                FaceOrder o = new FaceOrder();
                o.setAppid(d.face.get("appid"));
                o.setApiVersion(d.face.get("version"));
                o.setLicence(d.face.get("licence"));
                o.setUserId("student" + s.getId());
                o.setNonce(nonce());
                o.setOrderNo("order" + System.currentTimeMillis() + random.nextInt(1000));
                o.setFaceId("face" + nonce().substring(0, 16));
                o.setSign(sha1(o.getAppid() + o.getUserId() + o.getNonce() + o.getApiVersion() + d.face.get("secret")));
                return o;
            }
            default:
                throw new Fail("接口不存在：" + name);
        }
    }

    private LoginBean loginBean(Account a, String token) {
        LoginBean b = new LoginBean();
        b.setToken(token);
        b.setStudent(a.student);
        b.setCourseTypes(courseTypes(a));
        b.setLastCourseType(a.lastCourseType);
        return b;
    }

    private List<CourseBean> courses(Account a) {
        List<CourseBean> list = new ArrayList<>();
        for (int id : a.courseIds) list.add(find(d.courses, CourseBean::getId, id));
        return list;
    }

    private List<String> courseTypes(Account a) {
        return courses(a).stream().map(CourseBean::getCourseType).distinct().collect(Collectors.toList());
    }

    private CourseBean course(Account a, int id) {
        if (!a.courseIds.contains(id)) throw new Fail("您没有开通该课程");
        return find(d.courses, CourseBean::getId, id);
    }

    /** The agent's news, newest first, with read set for this student. */
    private List<NewsBean> news(Account a) {
        List<NewsBean> list = d.news.stream().filter(n -> n.getAgentId() == a.student.getAgentId())
                .sorted(Comparator.comparing(NewsBean::getPublishDate).reversed()).collect(Collectors.toList());
        for (NewsBean n : list) n.setRead(a.readNews.contains(n.getId()) ? 1 : 0);
        return list;
    }

    private MyAnswerBean answer(Account a, int id) {
        return d.answers.stream().filter(x -> x.getId() == id && x.getStudentId() == a.student.getId()).findFirst()
                .orElseThrow(() -> new Fail("问题不存在"));
    }

    private MyAnswerSubBean sub(int answerId, String msg, String imgUrl, String name) {
        MyAnswerSubBean x = new MyAnswerSubBean();
        x.setAnswerId(answerId);
        x.setMsg(msg);
        x.setImgUrl(imgUrl);
        x.setMsgTime(time(new Date()));
        x.setUsername(name);
        x.setReplayUserName(name);
        return x;
    }

    private MobileRandom mobileCode(String mobile) {
        MobileRandom m = new MobileRandom();
        m.setMobile(mobile);
        m.setMobileUuid(UUID.randomUUID().toString());
        // The code goes to the phone alone; the app sends back what the user types, and it is checked here.
        String code = String.format("%06d", random.nextInt(1000000));
        mobileCodes.put(mobile, code);
        // The stand-in is the phone too: the text it sends is printed for the user to read.
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return m;
    }

    private List<CourseStudyRecord> courseRecord(int sid, CourseBean c) {
        List<CourseStudyRecord> list = new ArrayList<>();
        for (LiveCourseBean l : pick(d.liveCourses, LiveCourseBean::getId, c.getLivecourseIds())) {
            LiveCourseStudyRecord x = liveRecord(sid, l);
            list.add(courseRecord(sid, 1, l.getId(), l.getLiveCourseName(), x.getSectionList().stream().mapToInt(LiveCourseStudyRecord.SectionListBean::getStudyLen).sum(),
                    x.getSectionList().stream().mapToInt(LiveCourseStudyRecord.SectionListBean::getSectionLen).sum(), x.getStudyPercent()));
        }
        for (CoursewareBean w : pick(d.coursewares, CoursewareBean::getId, c.getCoursewareIds())) {
            CoursewareStudyRecord x = coursewareRecord(sid, w);
            int studied = 0, total = 0;
            for (CoursewareStudyRecord.ChapterListBean ch : x.getChapterList())
                for (CoursewareStudyRecord.ChapterListBean.SectionListBean sec : ch.getSectionList())
                    if (sec.getSectionType() == 0) {
                        studied += sec.getStudyLen();
                        total += sec.getSectionLen();
                    }
            list.add(courseRecord(sid, 2, w.getId(), w.getCoursewareName(), studied, total, total > 0 ? x.getVideoStudyPercent() : x.getDocStudyPercent()));
        }
        for (TestLibraryBean t : pick(d.testLibraries, TestLibraryBean::getId, c.getTestlibraryIds())) {
            TestlibraryStudyRecord x = testRecord(sid, t);
            list.add(courseRecord(sid, 3, t.getId(), t.getTestLibraryName(), x.getFinishNum(), x.getQuestionCount(), x.getFinishPercent()));
        }
        return list;
    }

    private static CourseStudyRecord courseRecord(int sid, int type, int id, String name, int studyLen, int totalLen, float percent) {
        CourseStudyRecord r = new CourseStudyRecord();
        r.setStudentId((long) sid);
        r.setType(type);
        r.setSubCourseId((long) id);
        r.setSubCourseName(name);
        r.setStudyLen(studyLen);
        r.setTotalLen(totalLen);
        r.setPercent(Double.valueOf(Float.toString(percent)));
        return r;
    }

    /** Video study in minutes from the recorded seconds; a document counts as read once opened. */
    private CoursewareStudyRecord coursewareRecord(int sid, CoursewareBean c) {
        CoursewareStudyRecord r = new CoursewareStudyRecord();
        List<CoursewareStudyRecord.ChapterListBean> chapters = new ArrayList<>();
        int docs = 0, docsRead = 0;
        float minutes = 0, studied = 0;
        for (CoursewareChapterListBean ch : c.getCoursewareChapterList()) {
            CoursewareStudyRecord.ChapterListBean cb = new CoursewareStudyRecord.ChapterListBean();
            cb.setId(ch.getId());
            cb.setChapterName(ch.getChapterName());
            cb.setCoursewareId(c.getId());
            cb.setOrderNum(ch.getOrderNum());
            cb.setSectionList(new ArrayList<>());
            for (CoursewareSectionListBean s : ch.getCoursewareSectionList()) {
                CoursewareStudyRecord.ChapterListBean.SectionListBean sb = new CoursewareStudyRecord.ChapterListBean.SectionListBean();
                sb.setSectionId(s.getId());
                sb.setSectionName(s.getSectionName());
                sb.setSectionType(s.getSectionType());
                sb.setSectionLen(s.getTimeLength());
                boolean opened = d.coursewareRecords.stream().anyMatch(x -> x.studentId == sid && x.sectionId == s.getId());
                int seconds = d.coursewareRecords.stream().filter(x -> x.studentId == sid && x.sectionId == s.getId()).mapToInt(x -> x.studyLength).sum();
                if (s.getSectionType() == 0) {
                    sb.setStudyLen(seconds / 60);
                    sb.setPercent(percent(seconds, s.getTimeLength() * 60));
                    minutes += s.getTimeLength();
                    studied += seconds / 60f;
                } else {
                    docs++;
                    if (opened) docsRead++;
                    sb.setPercent(opened ? 100f : 0f);
                }
                cb.getSectionList().add(sb);
            }
            chapters.add(cb);
        }
        r.setChapterList(chapters);
        r.setDocAllCount(docs);
        r.setDocStudyCount(docsRead);
        r.setDocStudyPercent(percent(docsRead, docs));
        r.setVideoAllHours(round(minutes / 60));
        r.setVideoStudyHours(round(studied / 60));
        r.setVideoStudyPercent(percent(studied, minutes));
        return r;
    }

    /** Attendance (minutes per section) as recorded from the live classroom. */
    private LiveCourseStudyRecord liveRecord(int sid, LiveCourseBean l) {
        LiveCourseStudyRecord r = new LiveCourseStudyRecord();
        List<LiveCourseStudyRecord.SectionListBean> list = new ArrayList<>();
        int attended = 0;
        float minutes = 0, studied = 0;
        for (LivecourseSectionListBean s : l.getLivecourseSectionList()) {
            int m = d.liveRecords.stream().filter(x -> x.studentId == sid && x.sectionId == s.getId()).mapToInt(x -> x.studyLength).sum();
            LiveCourseStudyRecord.SectionListBean sb = new LiveCourseStudyRecord.SectionListBean();
            sb.setSectionId(s.getId());
            sb.setSectionName(s.getLiveSectionName());
            sb.setSectionLen(s.getMinutes());
            sb.setStudyLen(m);
            sb.setPercent(percent(m, s.getMinutes()));
            sb.setLive(m > 0);
            list.add(sb);
            if (m > 0) attended++;
            minutes += s.getMinutes();
            studied += m;
        }
        r.setSectionList(list);
        r.setSectionCount(list.size());
        r.setLiveTimes(attended);
        r.setLivePercent(percent(attended, list.size()));
        r.setSectionHours(round(minutes / 60));
        r.setStudyHours(round(studied / 60));
        r.setStudyPercent(percent(studied, minutes));
        return r;
    }

    /** Each paper's latest recorded result. */
    private TestlibraryStudyRecord testRecord(int sid, TestLibraryBean lib) {
        TestlibraryStudyRecord r = new TestlibraryStudyRecord();
        List<TestlibraryStudyRecord.TestpaperListBean> list = new ArrayList<>();
        int finish = 0, right = 0, count = 0;
        for (TestLibraryBean.TestpaperListBean p : lib.getTestpaperList()) {
            Rec last = null;
            for (Rec x : d.testRecords) if (x.studentId == sid && x.testPaperId == p.getId()) last = x;
            TestlibraryStudyRecord.TestpaperListBean pb = new TestlibraryStudyRecord.TestpaperListBean();
            pb.setTestPaperId(p.getId());
            pb.setTestPaperName(p.getTestPaperName());
            pb.setQuestionCount(p.getQuestionCount());
            pb.setFinishNum(last == null ? 0 : last.finishNum);
            pb.setRightNum(last == null ? 0 : last.rightNum);
            pb.setFinishPercent(percent(pb.getFinishNum(), pb.getQuestionCount()));
            pb.setRightPercent(percent(pb.getRightNum(), pb.getFinishNum()));
            list.add(pb);
            finish += pb.getFinishNum();
            right += pb.getRightNum();
            count += pb.getQuestionCount();
        }
        r.setTestpaperList(list);
        r.setFinishNum(finish);
        r.setRightNum(right);
        r.setQuestionCount(count);
        r.setFinishPercent(percent(finish, count));
        r.setRightPercent(percent(right, finish));
        return r;
    }

    /** The explanation: the question, its right answer and its analysis, in Markdown. */
    private static String aiAnswer(QuestionBean q) {
        StringBuilder b = new StringBuilder("### 题目\n").append(q.getContent()).append("\n\n");
        for (OptionListBean o : q.getOptionList()) b.append("- ").append(o.getName()).append("\n");
        return b.append("\n### 正确答案\n**").append(q.getRightAnswer()).append("**\n\n### 解析\n").append(q.getAnswerAnalysis()).toString();
    }

    /** The follow-up: each option judged against the right answer, then the analysis again. */
    private static String aiMore(QuestionBean q) {
        StringBuilder b = new StringBuilder();
        if (q.getOptionList().isEmpty()) {
            b.append("### 参考答案\n").append(q.getRightAnswer()).append("\n");
        } else {
            b.append("### 逐项分析\n");
            for (OptionListBean o : q.getOptionList())
                b.append("- **").append(o.getId()).append("** ").append(o.getName().substring(2))
                        .append(q.getRightAnswer().contains(o.getId()) ? "：正确，应选。" : "：错误，不选。").append("\n");
        }
        return b.append("\n### 要点回顾\n").append(q.getAnswerAnalysis()).toString();
    }

    /** The paper as a web page (html/api/testpaperDetail?id=N), without its answers. */
    synchronized String paperPage(int id) {
        TestPaperBean p = find(d.testPapers, TestPaperBean::getTestpaperId, id);
        StringBuilder b = new StringBuilder();
        int n = 0;
        for (QuestionTypeListBean t : p.getQuestionTypeList()) {
            b.append("<h3>").append(t.getQuestionTypeName()).append("</h3>");
            for (QuestionBean q : t.getQuestionList()) {
                b.append("<p>").append(++n).append(". ").append(q.getContent()).append("</p>");
                for (OptionListBean o : q.getOptionList()) b.append("<p>&nbsp;&nbsp;").append(o.getName()).append("</p>");
            }
        }
        return html(p.getTestPaperName(), b.toString());
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    private static <T> T find(List<T> list, ToIntFunction<T> id, int want) {
        return list.stream().filter(x -> id.applyAsInt(x) == want).findFirst().orElseThrow(() -> new Fail("内容不存在"));
    }

    /** The items whose ids a comma list ("1,2") names, in its order. */
    private static <T> List<T> pick(List<T> all, ToIntFunction<T> id, String csv) {
        List<T> list = new ArrayList<>();
        for (int i : ids(csv)) list.add(find(all, id, i));
        return list;
    }

    private static List<Integer> ids(String csv) {
        List<Integer> list = new ArrayList<>();
        if (csv != null) for (String s : csv.split(",")) if (!s.trim().isEmpty()) list.add(Integer.parseInt(s.trim()));
        return list;
    }

    private static float percent(float part, float whole) {
        return whole <= 0 ? 0f : round(part * 100 / whole);
    }

    private static float round(float x) {
        return Math.round(x * 10) / 10f;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
