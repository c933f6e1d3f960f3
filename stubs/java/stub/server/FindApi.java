// Stand-in for the app's server (see StubServer): articles, job ads, applications and companies.
// Articles come from stubs/data.json ("articles") at start, each with its page at article/<id>.html.
// A job ad is open (status "1") until its poster takes it down or its take-down date has passed
// (status "2"); users apply once per ad; each user keeps one company.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FindApi {

    static void register(StubServer server) {
        for (Object o : server.store.ref.getJSONArray("articles")) addArticle(server.store, (JSONObject) o);

        server.on("articleTypes", call -> data("list", call.store.ref.getJSONArray("articleTypes")));
        // tagId "0" = every type; newest first
        server.on("articleList", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject article : call.store.table("articles")) {
                String tagId = call.param("tagId");
                if (tagId.isEmpty() || tagId.equals("0") || tagId.equals(article.getString("typeId"))) rows.add(article);
            }
            rows.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            return Orders.page("list", rows, call);
        });

        server.on("workTags", call -> {
            JSONArray tags = new JSONArray();
            for (Object o : call.store.ref.getJSONArray("workTags")) {
                JSONObject tag = new JSONObject();
                tag.put("id", ((JSONObject) o).getString("tagId"));
                tag.put("tagName", ((JSONObject) o).getString("tagName"));
                tags.add(tag);
            }
            return data("tagList", tags);
        });
        // tab 1 newest open ads, tab 2 those of one work type, tab 3 those nearest the user's region
        server.on("workList", call -> {
            JSONObject user = call.store.userByToken(call.token);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject work : newestFirst(call.store.table("works"))) {
                if (!status(work).equals("1")) continue;
                if (call.param("tabType").equals("2") && !call.param("workTypeId").equals(work.getString("workTypeId"))) continue;
                rows.add(view(call.store, work, user));
            }
            if (call.param("tabType").equals("3") && user != null) {
                rows.sort((a, b) -> nearness(user, b) - nearness(user, a));
            }
            return Orders.page("workList", rows, call);
        });
        server.on("addWorkFromMap", call -> {
            JSONObject user = call.user();
            if (!user.getString("id").equals(call.param("userId"))) throw new StubServer.ApiError(400, "用户信息有误");
            if (user.getString("idCard") == null || user.getString("idCard").isEmpty()) throw new StubServer.ApiError(400, "您还没实名认证！");
            JSONObject work = new JSONObject(true);
            work.put("userId", user.getString("id"));
            String[][] fields = {{"jobOffer", "请输入招工岗位信息"}, {"undercarriageTime", "请选择下架时间"}, {"workTypeId", "请选择作业工种"},
                    {"jobTime", "请选择作业时间"}, {"settlementType", "请选择结算方式"}, {"salary", "请输入薪酬信息"}, {"headCount", "请输入招聘人数"},
                    {"age", "请选择要求年龄"}, {"education", "请选择学历要求"}, {"gender", "请选择要求性别"}, {"taskAddress", "请选择作业地点"},
                    {"taskLatitude", "请选择作业地点"}, {"taskLongitude", "请选择作业地点"}, {"instructions", "请输入作业说明"}};
            for (String[] field : fields) work.put(field[0], call.require(field[0], field[1]));
            if (work.getString("undercarriageTime").compareTo(today()) < 0) throw new StubServer.ApiError(400, "下架时间不能早于今天");
            for (Object o : call.store.ref.getJSONArray("workTags")) {
                JSONObject tag = (JSONObject) o;
                if (tag.getString("tagId").equals(work.getString("workTypeId"))) {
                    JSONObject type = new JSONObject();
                    type.put("id", tag.getString("tagId"));
                    type.put("name", tag.getString("tagName"));
                    work.put("workType", type);
                }
            }
            if (!work.containsKey("workType")) throw new StubServer.ApiError(400, "请选择作业工种");
            work.put("status", "1");
            work.put("createTime", Orders.now());
            call.store.insert("works", work);
            return null;
        });
        // apply for an ad
        server.on("addWork", call -> {
            JSONObject user = call.user();
            JSONObject work = call.store.find("works", "id", call.param("workId"));
            if (work == null) throw new StubServer.ApiError(400, "该工作不存在");
            if (!status(work).equals("1")) throw new StubServer.ApiError(400, "该工作已下架");
            if (work.getString("userId").equals(user.getString("id"))) throw new StubServer.ApiError(400, "不能申请自己发布的工作");
            if (applied(call.store, work, user)) throw new StubServer.ApiError(400, "您已申请过该工作");
            JSONObject application = new JSONObject(true);
            application.put("workId", work.getString("id"));
            application.put("userId", user.getString("id"));
            application.put("message", call.param("message"));
            application.put("gender", call.param("gender").isEmpty() ? user.getString("gender") : call.param("gender"));
            application.put("createTime", Orders.now());
            call.store.insert("applications", application);
            return null;
        });
        server.on("getMyWorkList", call -> {
            JSONObject user = call.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject work : newestFirst(call.store.table("works"))) {
                if (work.getString("userId").equals(user.getString("id"))) rows.add(view(call.store, work, user));
            }
            return Orders.page("workList", rows, call);
        });
        // the ads the user applied for, latest application first
        server.on("getOtherWorkList", call -> {
            JSONObject user = call.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject application : newestFirst(call.store.table("applications"))) {
                if (application.getString("userId").equals(user.getString("id"))) {
                    rows.add(view(call.store, call.store.find("works", "id", application.getString("workId")), user));
                }
            }
            return Orders.page("workList", rows, call);
        });
        server.on("getApplyPersonList", call -> {
            JSONObject work = own(call);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject application : newestFirst(call.store.table("applications"))) {
                if (!application.getString("workId").equals(work.getString("id"))) continue;
                JSONObject applicant = call.store.find("users", "id", application.getString("userId"));
                JSONObject person = new JSONObject(true);
                String realName = applicant.getString("realName");
                person.put("name", realName == null || realName.isEmpty() ? applicant.getString("name") : realName);
                person.put("age", age(applicant.getString("idCard")));
                person.put("sex", application.getString("gender"));
                person.put("about", application.getString("message"));
                person.put("headImage", applicant.getString("image"));
                person.put("cellphone", applicant.getString("cellphone"));
                person.put("trustScore", applicant.getOrDefault("trustScore", "5"));
                person.put("createTime", application.getString("createTime"));
                rows.add(person);
            }
            return Orders.page("workList", rows, call);
        });
        server.on("takeDownWork", call -> {
            own(call).put("status", "2");
            return null;
        });

        server.on("getCompanyInfo", call -> {
            JSONObject company = call.store.find("companies", "userId", call.param("userId"));
            JSONObject data = new JSONObject(true);
            for (String key : new String[]{"companyName", "companyAddress", "companyPhone", "companyIntroduce"}) {
                data.put(key, company == null ? "" : company.getString(key));
            }
            return data;
        });
        server.on("saveCompanyInfo", call -> {
            JSONObject user = call.user();
            if (!user.getString("id").equals(call.param("userId"))) throw new StubServer.ApiError(400, "只能修改自己的企业信息");
            JSONObject company = new JSONObject(true);
            company.put("userId", user.getString("id"));
            company.put("companyName", call.require("companyName", "请输入企业名称"));
            company.put("companyAddress", call.require("companyAddress", "请输入企业地址"));
            company.put("companyPhone", call.require("companyPhone", "请输入企业电话"));
            company.put("companyIntroduce", call.require("companyIntroduce", "请输入企业简介"));
            JSONObject old = call.store.find("companies", "userId", user.getString("id"));
            if (old != null) old.putAll(company);
            else call.store.insert("companies", company);
            return null;
        });
    }

    /** Stores an article ({typeId, title, source, publisher, createTime, body[]}) and renders its page. */
    public static JSONObject addArticle(Store store, JSONObject entry) {
        JSONObject article = new JSONObject(true);
        for (String key : new String[]{"typeId", "title", "source", "publisher", "createTime"}) article.put(key, entry.getString(key));
        for (Object o : store.ref.getJSONArray("articleTypes")) {
            if (((JSONObject) o).getString("id").equals(article.getString("typeId"))) article.put("type", ((JSONObject) o).getString("name"));
        }
        article.put("img", "");
        store.insert("articles", article);
        article.put("url", "article/" + article.getString("id") + ".html");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(article.getString("title"))
                .append("</title></head><body><h2>").append(article.getString("title")).append("</h2><p>")
                .append(article.getString("source")).append(' ').append(article.getString("createTime")).append("</p>");
        for (Object p : entry.getJSONArray("body")) html.append("<p>").append(p).append("</p>");
        store.putPage(article.getString("url"), html.append("</body></html>").toString());
        return article;
    }

    private static JSONObject data(String key, Object value) {
        JSONObject data = new JSONObject();
        data.put(key, value);
        return data;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Integer.parseInt(b.getString("id")) - Integer.parseInt(a.getString("id")));
        return sorted;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** "2" once taken down or past its take-down date, else "1". */
    private static String status(JSONObject work) {
        return work.getString("status").equals("1") && work.getString("undercarriageTime").compareTo(today()) >= 0 ? "1" : "2";
    }

    private static boolean applied(Store store, JSONObject work, JSONObject user) {
        for (JSONObject application : store.table("applications")) {
            if (application.getString("workId").equals(work.getString("id")) && application.getString("userId").equals(user.getString("id"))) return true;
        }
        return false;
    }

    /** The ad as the user sees it (WorkFindModel): with its status, application count and whether the user applied. */
    private static JSONObject view(Store store, JSONObject work, JSONObject user) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(work);
        copy.put("status", status(work));
        int count = 0;
        for (JSONObject application : store.table("applications")) if (application.getString("workId").equals(work.getString("id"))) count++;
        copy.put("applyNum", String.valueOf(count));
        copy.put("meIsapply", user != null && applied(store, work, user) ? "0" : "1");
        return copy;
    }

    /** The user's own ad named by workId, or a 400 reply. */
    private static JSONObject own(StubServer.Call call) {
        JSONObject work = call.store.find("works", "id", call.param("workId"));
        if (work == null || !work.getString("userId").equals(call.user().getString("id"))) throw new StubServer.ApiError(400, "该工作不存在");
        return work;
    }

    /** 3 when the ad's address names the user's county, 2 the city, 1 the province, else 0. */
    private static int nearness(JSONObject user, JSONObject work) {
        String[] keys = {"area", "city", "province"};
        for (int i = 0; i < keys.length; i++) {
            String place = user.getString(keys[i]);
            if (place != null && !place.isEmpty() && work.getString("taskAddress").contains(place)) return 3 - i;
        }
        return 0;
    }

    /** Whole years since the birth date in an 18-digit ID-card number, or "". */
    private static String age(String idCard) {
        if (idCard == null || idCard.length() != 18) return "";
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyyMMdd").parse(idCard.substring(6, 14)));
            Calendar now = Calendar.getInstance();
            int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) years--;
            return String.valueOf(years);
        } catch (java.text.ParseException e) {
            return "";
        }
    }
}
