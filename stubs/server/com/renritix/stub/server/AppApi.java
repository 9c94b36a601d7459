/*
 * Stand-in (test code, not part of the app): the farm server's own endpoints as the server
 * stand-in answers them: the mobile* calls of WanService and the Volley calls of the screens
 * (task/api, jobDeploy/api, mobileControlController, mobileGetFieldAndSensor).
 */
package com.renritix.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Answers carry "code"/"msg" and, as the Volley readers of this server read them, "status"/"message";
 * the payload is in "data". Failures: code and status 1 with the reason in msg and message.
 */
class AppApi {

    private final FarmData d;

    AppApi(FarmData d) {
        this.d = d;
    }

    static void ok(Exchange ex, Object data, String msg) {
        ex.json(200, FarmData.map("code", 0, "msg", msg, "status", 0, "message", msg, "data", data));
    }

    static void fail(Exchange ex, String msg) {
        ex.json(200, FarmData.map("code", 1, "msg", msg, "status", 1, "message", msg, "data", null));
    }

    /** a refused command: the reason also in data, where the screens read the command's status and message */
    static void refuse(Exchange ex, String msg) {
        ex.json(200, FarmData.map("code", 1, "msg", msg, "status", 1, "message", msg,
                "data", FarmData.map("status", 1, "message", msg)));
    }

    /** answers the request when the path is one of this server's; false otherwise */
    boolean handle(Exchange ex) {
        switch (ex.path) {
            case "/mobileLogin":
                login(ex);
                return true;
            case "/mobileGetField":
                fields(ex);
                return true;
            case "/mobileGetAllVideo":
                videos(ex);
                return true;
            case "/mobileGetFieldMessage":
                fieldMessage(ex);
                return true;
            case "/mobileGetNewApk":
                newApk(ex);
                return true;
            case "/mobileGetAllController":
                allControllers(ex);
                return true;
            case "/mobileControlController":
                controlController(ex);
                return true;
            case "/mobileGetFieldAndSensor":
                fieldAndSensor(ex);
                return true;
            case "/mobileSetAutoControlStatus":
                autoControlStatus(ex);
                return true;
            case "/mobileSetAutoControlLimit":
                autoControlLimit(ex);
                return true;
            case "/mobileGetAllSensor":
                allSensors(ex);
                return true;
            case "/mobileGetSensorData":
                sensorData(ex);
                return true;
            case "/mobileGetRecentSensorData":
                recentSensorData(ex);
                return true;
            case "/mobileGetAccessToken":
                accessToken(ex);
                return true;
            case "/task/api/taskList":
                irrigationTasks(ex);
                return true;
            case "/task/api/taskHistoryList":
                irrigationHistory(ex);
                return true;
            case "/task/api/taskStatus":
                irrigationStatus(ex);
                return true;
            case "/jobDeploy/api/listPage":
                jobList(ex);
                return true;
            case "/jobDeploy/api/openOrDiscardDeploy":
                jobState(ex);
                return true;
            case "/jobDeploy/api/config":
                jobConfig(ex);
                return true;
            case "/jobDeploy/api/validate":
                jobValidate(ex);
                return true;
            case "/jobDeploy/api/validateTime":
                jobValidateTime(ex);
                return true;
            case "/jobDeploy/api/saveOrUpdate":
                jobSave(ex);
                return true;
            case "/jobDeploy/api/deleteDeploy":
                jobDelete(ex);
                return true;
            default:
                return false;
        }
    }

    // ---------------------------------------------------------------- login, farms, fields

    private void login(Exchange ex) {
        String name = ex.param("username");
        String password = ex.param("password");
        if (name == null || name.trim().isEmpty() || password == null || password.isEmpty()) {
            fail(ex, "用户名或密码不能为空");
            return;
        }
        JSONObject user = d.user(name.trim());
        if (user == null || !user.getString("password").equals(password)) {
            fail(ex, "用户名或密码错误");
            return;
        }
        List<JSONObject> farms = new ArrayList<>();
        for (Object id : user.getJSONArray("farmIds")) {
            JSONObject farm = d.farm(((Number) id).intValue());
            if (farm != null) {
                farms.add(d.farmView(farm));
            }
        }
        ok(ex, farms, "登录成功");
    }

    private JSONObject farmOf(Exchange ex) {
        JSONObject farm = d.farm(ex.intParam("farmId", -1));
        if (farm == null) {
            fail(ex, "农场不存在");
        }
        return farm;
    }

    private void fields(Exchange ex) {
        JSONObject farm = farmOf(ex);
        if (farm == null) {
            return;
        }
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject f : d.fieldsOf(farm.getIntValue("id"))) {
            r.add(d.fieldView(f));
        }
        ok(ex, r, "查询成功");
    }

    private void videos(Exchange ex) {
        JSONObject farm = farmOf(ex);
        if (farm != null) {
            ok(ex, d.videos(farm.getIntValue("id")), "查询成功");
        }
    }

    private void fieldMessage(Exchange ex) {
        JSONObject field = d.field(ex.intParam("fieldId", -1));
        if (field == null) {
            fail(ex, "地块不存在");
            return;
        }
        int id = field.getIntValue("id");
        List<JSONObject> controllers = new ArrayList<>();
        for (JSONObject c : d.controllersOfField(id)) {
            controllers.add(d.appController(c));
        }
        List<JSONObject> sensors = new ArrayList<>();
        for (JSONObject s : d.sensorsOfField(id)) {
            sensors.add(d.sensorView(s));
        }
        ok(ex, FarmData.map("fieldId", id, "fieldName", field.getString("fieldName"),
                "controllers", controllers, "sensors", sensors, "video", field.getJSONObject("video")), "查询成功");
    }

    private void newApk(Exchange ex) {
        JSONObject v = d.root.getJSONObject("version");
        ok(ex, FarmData.map("versionCode", v.getIntValue("versionCode"), "versionName", v.getString("versionName"),
                "changeLog", v.getString("changeLog"),
                "downloadUrl", "http://" + ex.host + "/apk/" + v.getString("fileName"),
                "fileSize", v.getIntValue("fileSize")), "查询成功");
    }

    // ---------------------------------------------------------------- controllers

    private void allControllers(Exchange ex) {
        JSONObject farm = farmOf(ex);
        if (farm == null) {
            return;
        }
        Map<Integer, List<JSONObject>> byType = new TreeMap<>();
        for (JSONObject c : d.controllersOfFarm(farm.getIntValue("id"))) {
            int t = c.getIntValue("controllerType");
            if (!byType.containsKey(t)) {
                byType.put(t, new ArrayList<JSONObject>());
            }
            byType.get(t).add(d.appController(c));
        }
        List<Object> r = new ArrayList<>();
        for (Map.Entry<Integer, List<JSONObject>> e : byType.entrySet()) {
            r.add(FarmData.map("id", String.valueOf(e.getKey()), "controllerTypeName", d.typeName(e.getKey()),
                    "controllers", e.getValue()));
        }
        ok(ex, r, "查询成功");
    }

    /** switches the controller on (for "time" minutes, none: until switched off) or, when on, off */
    private void controlController(Exchange ex) {
        JSONObject c = d.byId("controllers", ex.intParam("controllerId", -1));
        String msg = "控制器不存在";
        if (c != null) {
            d.settle(c);
            msg = d.switchController(c, c.getIntValue("state") != 1, ex.param("time"));
        }
        if (msg != null) {
            refuse(ex, msg);
            return;
        }
        String done = c.getIntValue("state") == 1 ? c.getString("controllerName") + "开启成功"
                : c.getString("controllerName") + "关闭成功";
        ok(ex, FarmData.map("status", 0, "message", done), done);
    }

    // ---------------------------------------------------------------- sensors

    private void fieldAndSensor(Exchange ex) {
        JSONObject farm = farmOf(ex);
        if (farm == null) {
            return;
        }
        List<Object> r = new ArrayList<>();
        for (JSONObject f : d.fieldsOf(farm.getIntValue("id"))) {
            List<Object> list = new ArrayList<>();
            for (JSONObject s : d.sensorsOfField(f.getIntValue("id"))) {
                list.add(FarmData.map("id", s.getIntValue("id"), "sensorName", s.getString("sensorName"),
                        "sensorType", s.getIntValue("sensorType"), "unit", s.getString("unit"),
                        "autoStatus", s.getIntValue("autoStatus"), "minVal", s.getString("minVal"),
                        "maxVal", s.getString("maxVal")));
            }
            r.add(FarmData.map("id", f.getIntValue("id"), "fieldName", f.getString("fieldName"), "sensorList", list));
        }
        ok(ex, r, "查询成功");
    }

    private JSONObject sensorOf(Exchange ex) {
        JSONObject s = d.byId("sensors", ex.intParam("sensorId", -1));
        if (s == null) {
            fail(ex, "传感器不存在");
        }
        return s;
    }

    /** the app sends the status it shows; the server turns auto control the other way */
    private void autoControlStatus(Exchange ex) {
        JSONObject s = sensorOf(ex);
        if (s == null) {
            return;
        }
        int now = ex.intParam("status", 0) == 1 ? 0 : 1;
        s.put("autoStatus", now);
        String msg = now == 1 ? "已开启自动控制" : "已关闭自动控制";
        ok(ex, FarmData.map("status", 0, "message", msg), msg);
    }

    private void autoControlLimit(Exchange ex) {
        JSONObject s = sensorOf(ex);
        if (s == null) {
            return;
        }
        String min = ex.param("minValue") == null ? "" : ex.param("minValue").trim();
        String max = ex.param("maxValue") == null ? "" : ex.param("maxValue").trim();
        String msg = null;
        try {
            if (Double.parseDouble(min) > Double.parseDouble(max)) {
                msg = "最小值不能大于最大值";
            }
        } catch (NumberFormatException e) {
            msg = "阈值必须是数字";
        }
        if (msg != null) {
            refuse(ex, msg);
            return;
        }
        s.put("minVal", min);
        s.put("maxVal", max);
        ok(ex, FarmData.map("status", 0, "message", "设置成功"), "设置成功");
    }

    private void allSensors(Exchange ex) {
        JSONObject farm = farmOf(ex);
        if (farm == null) {
            return;
        }
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject s : d.sensorsOfFarm(farm.getIntValue("id"))) {
            r.add(d.sensorView(s));
        }
        ok(ex, r, "查询成功");
    }

    private void sensorData(Exchange ex) {
        JSONObject s = sensorOf(ex);
        if (s != null) {
            ok(ex, FarmData.map("sensorName", s.getString("sensorName"), "unit", s.getString("unit"),
                    "today", d.readings(s, true), "history", d.readings(s, false)), "查询成功");
        }
    }

    /** the latest ten readings, newest first, each shaped as the sensor with that value */
    private void recentSensorData(Exchange ex) {
        JSONObject s = sensorOf(ex);
        if (s == null) {
            return;
        }
        List<JSONObject> all = new ArrayList<>(d.readings(s, false));
        all.addAll(d.readings(s, true));
        Collections.reverse(all);
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject p : all.subList(0, Math.min(10, all.size()))) {
            JSONObject v = d.sensorView(s);
            v.put("currentVal", p.getString("value"));
            v.put("valState", FarmData.valState(p.getString("value"), s.getString("minVal"), s.getString("maxVal")));
            v.put("time", p.getString("time"));
            r.add(v);
        }
        ok(ex, r, "查询成功");
    }

    /** camera (video) service token for the app key sent */
    private void accessToken(Exchange ex) {
        String pair = ex.param("appKey") + ":" + ex.param("appSecret");
        ok(ex, "at." + Integer.toHexString(pair.hashCode()) + "." + Long.toHexString(System.currentTimeMillis()), "获取成功");
    }

    // ---------------------------------------------------------------- irrigation tasks

    static String irrigationStatusText(int status) {
        switch (status) {
            case 1:
                return "待审核";
            case 2:
                return "下发中";
            case 3:
                return "已下发";
            case 4:
                return "已取消";
            case 6:
                return "运行中";
            case 7:
                return "已完成";
            default:
                return "已删除";
        }
    }

    private void irrigationTasks(Exchange ex) {
        int farmId = ex.intParam("farmId", -1);
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject t : d.where("irrigationTasks", "farmId", farmId)) {
            int status = t.getIntValue("status");
            if (status == 0 || status == 7) {
                continue;
            }
            JSONObject v = t.clone();
            v.put("statusValue", irrigationStatusText(status));
            r.add(v);
        }
        ok(ex, r, "查询成功");
    }

    private void irrigationHistory(Exchange ex) {
        ok(ex, d.where("irrigationHistory", "farmId", ex.intParam("farmId", -1)), "查询成功");
    }

    /** 2 audit, 4 cancel, 0 delete, 7 stop (the run goes into the history); others are set as sent */
    private void irrigationStatus(Exchange ex) {
        JSONObject t = d.byId("irrigationTasks", ex.intParam("taskId", -1));
        int status = ex.intParam("status", -1);
        if (t == null || status < 0) {
            fail(ex, t == null ? "任务不存在" : "状态有误");
            return;
        }
        if (status == 0) {
            d.list("irrigationTasks").remove(t);
        } else {
            t.put("status", status);
        }
        if (status == 7) {
            JSONObject h = new JSONObject(true);
            h.put("id", d.newId());
            h.put("farmId", t.getIntValue("farmId"));
            h.put("proName", t.getString("proName"));
            h.put("sTime", t.getString("startDate") + " " + t.getString("startTime") + ":00");
            h.put("cTime", FarmData.format(FarmData.DAY_TIME, System.currentTimeMillis()));
            int fertilizer = 0;
            for (Object o : t.getJSONArray("taskSiteList")) {
                fertilizer += ((JSONObject) o).getIntValue("fertilizerNum");
            }
            h.put("sumFertilizerNum", String.valueOf(fertilizer));
            h.put("historySiteModels", t.getJSONArray("taskSiteList"));
            d.list("irrigationHistory").add(0, h);
        }
        ok(ex, null, "操作成功");
    }

    // ---------------------------------------------------------------- job deployments

    private void jobList(Exchange ex) {
        int farmId = ex.intParam("farmId", -1);
        int fieldId = ex.intParam("fieldId", 0);
        int page = ex.intParam("page", 0);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject j : d.where("jobDeploys", "farmId", farmId)) {
            if (fieldId <= 0 || j.getIntValue("fieldId") == fieldId) {
                all.add(d.jobView(j));
            }
        }
        Collections.sort(all, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(a.getIntValue("id"), b.getIntValue("id"));
            }
        });
        JSONObject p = FarmData.page(all, page, 10, false);
        p.put("aData", p.remove("records"));
        p.put("page", page);
        ok(ex, p, "查询成功");
    }

    private static void jobAnswer(Exchange ex, boolean success, String msg, Object data) {
        ex.json(200, FarmData.map("code", success ? 0 : 1, "status", success ? 0 : 1, "success", success ? 1 : 0,
                "msg", msg, "message", msg, "data", data));
    }

    private void jobState(Exchange ex) {
        JSONObject j = d.byId("jobDeploys", ex.intParam("id", -1));
        int state = ex.intParam("state", -1);
        if (j == null || (state != 0 && state != 1)) {
            jobAnswer(ex, false, j == null ? "作业不存在" : "状态有误", null);
            return;
        }
        j.put("state", state);
        jobAnswer(ex, true, state == 1 ? "作业已开启" : "作业已停用", null);
    }

    private void jobConfig(Exchange ex) {
        JSONObject field = d.field(ex.intParam("fieldId", -1));
        if (field == null) {
            fail(ex, "地块不存在");
            return;
        }
        JSONObject job = d.byId("jobDeploys", ex.intParam("deployId", -1));
        List<Integer> inJob = new ArrayList<>();
        if (job != null) {
            for (Object o : job.getJSONArray("ctrlIds")) {
                inJob.add(((Number) o).intValue());
            }
        }
        List<JSONObject> controllers = new ArrayList<>();
        for (JSONObject c : d.controllersOfField(field.getIntValue("id"))) {
            controllers.add(d.ctrModel(c, inJob.contains(c.getIntValue("id")) ? 1 : 0));
        }
        JSONObject data = new JSONObject(true);
        data.put("controller", controllers);
        if (job != null) {
            data.put("deployModel", d.jobView(job));
        }
        ok(ex, data, "查询成功");
    }

    /** "HH:mm[:ss]" as seconds of the day, -1 when it is none */
    static int seconds(String t) {
        if (t == null) {
            return -1;
        }
        String[] p = t.trim().split(":");
        try {
            int s = Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60;
            return p.length > 2 ? s + Integer.parseInt(p[2]) : s;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static List<Integer> ids(String list) {
        List<Integer> r = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(",")) {
                try {
                    r.add(Integer.parseInt(s.trim()));
                } catch (NumberFormatException e) {
                    // not an id
                }
            }
        }
        return r;
    }

    /** the chosen controllers must not be in another job of the field at an overlapping time */
    private void jobValidate(Exchange ex) {
        int start = seconds(ex.param("startTime"));
        int end = seconds(ex.param("endTime"));
        if (start < 0 || end < 0 || start >= end) {
            jobAnswer(ex, false, "开启时间必须早于关闭时间", null);
            return;
        }
        List<Integer> chosen = ids(ex.param("ctrlId"));
        if (chosen.isEmpty()) {
            jobAnswer(ex, false, "请选择控制器", null);
            return;
        }
        int self = ex.intParam("id", -1);
        for (JSONObject j : d.where("jobDeploys", "fieldId", ex.intParam("fieldId", -1))) {
            if (j.getIntValue("id") == self) {
                continue;
            }
            int s = seconds(j.getString("deployStartTime"));
            int e = seconds(j.getString("deployEndTime"));
            if (s < end && start < e) {
                for (Object o : j.getJSONArray("ctrlIds")) {
                    if (chosen.contains(((Number) o).intValue())) {
                        JSONObject c = d.byId("controllers", ((Number) o).intValue());
                        jobAnswer(ex, false, (c == null ? "控制器" : c.getString("controllerName"))
                                + "在该时段已有作业：" + j.getString("deployName"), null);
                        return;
                    }
                }
            }
        }
        jobAnswer(ex, true, "校验通过", null);
    }

    /** the runs (one after another, or all at once) must fit between start and end */
    private void jobValidateTime(Exchange ex) {
        int start = seconds(ex.param("startTime"));
        int end = seconds(ex.param("endTime"));
        int count = ex.intParam("ctrlIdCount", 0);
        int run = ex.intParam("deployRunTime", -1);
        int gap = ex.intParam("deployGapTime", -1);
        if (run <= 0 || gap < 0) {
            jobAnswer(ex, false, "运行时长和间隔时长必须是数字", null);
            return;
        }
        if (start < 0 || end <= start) {
            jobAnswer(ex, false, "开启时间必须早于关闭时间", null);
            return;
        }
        long need = ex.intParam("deployRunType", 2) == 1
                ? (long) count * run + (long) Math.max(0, count - 1) * gap * 60 : run;
        if (need > end - start) {
            jobAnswer(ex, false, "运行总时长(" + need + "秒)超出作业时段(" + (end - start) + "秒)", null);
            return;
        }
        jobAnswer(ex, true, "校验通过", null);
    }

    private void jobSave(Exchange ex) {
        JSONObject b = ex.jsonObject();
        String name = b.getString("deployName");
        if (name == null || name.trim().isEmpty()) {
            ex.json(200, FarmData.map("code", 1, "status", 1, "success", false, "msg", "作业名称不能为空",
                    "message", "作业名称不能为空", "data", null));
            return;
        }
        JSONObject j = b.containsKey("id") ? d.byId("jobDeploys", b.getIntValue("id")) : null;
        boolean added = j == null;
        if (added) {
            j = new JSONObject(true);
            j.put("id", d.newId());
            j.put("state", 0);
            j.put("deployNumber", "D" + j.getIntValue("id"));
            d.list("jobDeploys").add(j);
        }
        for (String k : new String[]{"farmId", "fieldId", "deployRunType"}) {
            if (b.containsKey(k)) {
                j.put(k, b.getIntValue(k));
            }
        }
        for (String k : new String[]{"deployName", "deployStartTime", "deployEndTime", "deployRunTime", "deployGapTime"}) {
            if (b.containsKey(k)) {
                j.put(k, b.getString(k));
            }
        }
        JSONArray ctrl = new JSONArray();
        JSONArray models = b.getJSONArray("deployCtrlModels");
        if (models != null) {
            for (Object o : models) {
                JSONObject m = (JSONObject) o;
                ctrl.add(m.containsKey("ctrlId") ? m.getIntValue("ctrlId") : m.getIntValue("id"));
            }
        }
        j.put("ctrlIds", ctrl);
        String msg = added ? "添加成功" : "修改成功";
        ex.json(200, FarmData.map("code", 0, "status", 0, "success", true, "msg", msg, "message", msg,
                "data", d.jobView(j)));
    }

    private void jobDelete(Exchange ex) {
        JSONObject j = d.byId("jobDeploys", ex.intParam("id", -1));
        if (j == null) {
            jobAnswer(ex, false, "作业不存在", null);
            return;
        }
        d.list("jobDeploys").remove(j);
        jobAnswer(ex, true, "删除成功", null);
    }
}
