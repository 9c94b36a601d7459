/*
 * Stand-in (test code, not part of the app): the in-memory copy of stubs/server/data.json that the
 * server stand-in answers from and writes to, with the values it computes (controller run times,
 * current sensor values, counts).
 */
package com.renritix.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The farm platform's data. All access goes through the server's single lock.
 */
class FarmData {

    static final String DAY = "yyyy-MM-dd";
    static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";

    final JSONObject root;
    /** the day the readings marked "today" belong to */
    private final Calendar loadDay = Calendar.getInstance();
    /** ids given to records made while running, above every id of the file */
    private int nextId = 100000;

    FarmData(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        root = JSON.parseObject(text, Feature.OrderedField);
        if (!root.containsKey("photoQueue")) {
            root.put("photoQueue", new JSONArray());
        }
        for (Object o : list("controllers")) {
            JSONObject c = (JSONObject) o;
            if (!c.containsKey("state")) {
                c.put("state", 0);
            }
        }
    }

    int newId() {
        return nextId++;
    }

    JSONArray list(String name) {
        JSONArray a = root.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            root.put(name, a);
        }
        return a;
    }

    JSONObject byId(String name, int id) {
        for (Object o : list(name)) {
            JSONObject x = (JSONObject) o;
            if (x.getIntValue("id") == id) {
                return x;
            }
        }
        return null;
    }

    List<JSONObject> where(String name, String key, int value) {
        List<JSONObject> r = new ArrayList<>();
        for (Object o : list(name)) {
            JSONObject x = (JSONObject) o;
            if (x.getIntValue(key) == value) {
                r.add(x);
            }
        }
        return r;
    }

    JSONObject user(String username) {
        for (Object o : list("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getString("username").equals(username)) {
                return u;
            }
        }
        return null;
    }

    JSONObject farm(int id) {
        return byId("farms", id);
    }

    JSONObject field(int id) {
        return byId("fields", id);
    }

    List<JSONObject> fieldsOf(int farmId) {
        return where("fields", "farmId", farmId);
    }

    List<JSONObject> controllersOfField(int fieldId) {
        return where("controllers", "fieldId", fieldId);
    }

    List<JSONObject> sensorsOfField(int fieldId) {
        return where("sensors", "fieldId", fieldId);
    }

    List<JSONObject> controllersOfFarm(int farmId) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject f : fieldsOf(farmId)) {
            r.addAll(controllersOfField(f.getIntValue("id")));
        }
        return r;
    }

    List<JSONObject> sensorsOfFarm(int farmId) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject f : fieldsOf(farmId)) {
            r.addAll(sensorsOfField(f.getIntValue("id")));
        }
        return r;
    }

    String fieldName(int fieldId) {
        JSONObject f = field(fieldId);
        return f == null ? "" : f.getString("fieldName");
    }

    static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    static String hms(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // ---------------------------------------------------------------- farms and fields

    JSONObject farmView(JSONObject farm) {
        int id = farm.getIntValue("id");
        JSONObject v = new JSONObject(true);
        v.put("id", id);
        v.put("farmName", farm.getString("farmName"));
        v.put("username", farm.getString("username"));
        v.put("userId", farm.getIntValue("userId"));
        v.put("plantArea", farm.getDoubleValue("plantArea"));
        v.put("address", farm.getString("address"));
        v.put("sensorCount", String.valueOf(sensorsOfFarm(id).size()));
        v.put("controllerCount", String.valueOf(controllersOfFarm(id).size()));
        v.put("fieldCount", fieldsOf(id).size());
        return v;
    }

    JSONObject fieldView(JSONObject field) {
        JSONObject v = new JSONObject(true);
        v.put("id", field.getIntValue("id"));
        v.put("farmId", field.getIntValue("farmId"));
        v.put("fieldCode", field.getString("fieldCode"));
        v.put("fieldName", field.getString("fieldName"));
        v.put("equipStatus", field.getString("equipStatus"));
        v.put("area", field.get("area"));
        return v;
    }

    // ---------------------------------------------------------------- controllers

    /** Ends a timed run whose minutes are up, counting its seconds into today's run time. */
    void settle(JSONObject c) {
        if (c.getIntValue("state") == 1 && c.getIntValue("duration") > 0) {
            long end = c.getLongValue("startedAt") + c.getIntValue("duration") * 60000L;
            if (System.currentTimeMillis() >= end) {
                stopController(c, end);
            }
        }
    }

    /** Switches a controller on; minutes 0 runs it until it is switched off. */
    void startController(JSONObject c, int minutes) {
        settle(c);
        if (c.getIntValue("state") == 1) {
            stopController(c, System.currentTimeMillis());
        }
        c.put("state", 1);
        c.put("startedAt", System.currentTimeMillis());
        c.put("duration", minutes);
    }

    void stopController(JSONObject c, long at) {
        if (c.getIntValue("state") == 1) {
            long run = Math.max(0, (at - c.getLongValue("startedAt")) / 1000);
            c.put("runSecondsToday", c.getLongValue("runSecondsToday") + run);
        }
        c.put("state", 0);
        c.remove("startedAt");
        c.remove("duration");
    }

    /**
     * Switches a controller on (for "time" minutes; none: until switched off) or off. Gives the
     * reason when it cannot be (its field is offline, the minutes are not 0..1439), else null.
     */
    String switchController(JSONObject c, boolean on, String time) {
        if (!"在线".equals(equipStatus(c))) {
            return "设备离线，无法操作";
        }
        if (!on) {
            settle(c);
            stopController(c, System.currentTimeMillis());
            return null;
        }
        int minutes;
        try {
            minutes = time == null || time.trim().isEmpty() ? 0 : (int) Double.parseDouble(time.trim());
        } catch (NumberFormatException e) {
            minutes = -1;
        }
        if (minutes < 0 || minutes >= 1440) {
            return "运行时长有误";
        }
        startController(c, minutes);
        return null;
    }

    String allTime(JSONObject c) {
        long s = c.getLongValue("runSecondsToday");
        return s == 0 ? "0" : hms(s);
    }

    String equipStatus(JSONObject c) {
        JSONObject f = field(c.getIntValue("fieldId"));
        return f == null ? "离线" : f.getString("equipStatus");
    }

    /** A controller as the app server (mobile*) gives it: openTime is when it was switched on. */
    JSONObject appController(JSONObject c) {
        settle(c);
        JSONObject v = new JSONObject(true);
        int state = c.getIntValue("state");
        v.put("id", c.getIntValue("id"));
        v.put("controllerCode", c.getString("controllerCode"));
        v.put("controllerName", c.getString("controllerName"));
        v.put("controllerType", c.getIntValue("controllerType"));
        v.put("fieldId", c.getIntValue("fieldId"));
        v.put("fieldName", fieldName(c.getIntValue("fieldId")));
        v.put("state", state);
        v.put("controllerStatus", state);
        v.put("openTime", state == 1 ? format(DAY_TIME, c.getLongValue("startedAt")) : "");
        v.put("allTime", allTime(c));
        v.put("equipStatus", equipStatus(c));
        return v;
    }

    /** A controller as the platform (contro/appListAll) gives it: openTime is the count-down. */
    JSONObject platformController(JSONObject c) {
        JSONObject v = appController(c);
        String left = "";
        if (c.getIntValue("state") == 1 && c.getIntValue("duration") > 0) {
            long end = c.getLongValue("startedAt") + c.getIntValue("duration") * 60000L;
            left = hms(Math.max(0, (end - System.currentTimeMillis()) / 1000));
        }
        v.put("openTime", left);
        v.put("asStatus", c.getIntValue("state"));
        v.put("asEquipNo", c.getString("controllerCode"));
        return v;
    }

    String typeName(int typeId) {
        JSONObject t = byId("controlTypes", typeId);
        return t == null ? "控制器" : t.getString("controllerName");
    }

    // ---------------------------------------------------------------- sensors

    private String stamp(int dayOffset, String time) {
        Calendar c = (Calendar) loadDay.clone();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return format(DAY, c.getTimeInMillis()) + " " + time;
    }

    /** Readings as {time, value}: yesterday's all day, today's up to now. */
    List<JSONObject> readings(JSONObject s, boolean today) {
        List<JSONObject> r = new ArrayList<>();
        JSONArray times = root.getJSONArray("readingTimes");
        JSONObject rd = s.getJSONObject("readings");
        JSONArray values = rd == null ? null : rd.getJSONArray(today ? "today" : "yesterday");
        if (values == null) {
            return r;
        }
        String now = format(DAY_TIME, System.currentTimeMillis());
        for (int i = 0; i < values.size() && i < times.size(); i++) {
            String t = stamp(today ? 0 : -1, times.getString(i));
            if (today && t.compareTo(now) > 0) {
                break;
            }
            JSONObject p = new JSONObject(true);
            p.put("time", t);
            p.put("value", values.getString(i));
            r.add(p);
        }
        return r;
    }

    String currentVal(JSONObject s) {
        List<JSONObject> t = readings(s, true);
        if (t.isEmpty()) {
            t = readings(s, false);
        }
        return t.isEmpty() ? "" : t.get(t.size() - 1).getString("value");
    }

    static String valState(String value, String min, String max) {
        try {
            double v = Double.parseDouble(value);
            if (v < Double.parseDouble(min)) {
                return "偏低";
            }
            if (v > Double.parseDouble(max)) {
                return "偏高";
            }
            return "正常";
        } catch (RuntimeException e) {
            return "无数据";
        }
    }

    JSONObject sensorView(JSONObject s) {
        JSONObject v = new JSONObject(true);
        String cur = currentVal(s);
        v.put("id", s.getIntValue("id"));
        v.put("fieldId", s.getIntValue("fieldId"));
        v.put("fieldName", fieldName(s.getIntValue("fieldId")));
        v.put("sensorName", s.getString("sensorName"));
        v.put("sensorType", s.getIntValue("sensorType"));
        v.put("unit", s.getString("unit"));
        v.put("currentVal", cur);
        v.put("maxVal", s.getString("maxVal"));
        v.put("minVal", s.getString("minVal"));
        v.put("valState", valState(cur, s.getString("minVal"), s.getString("maxVal")));
        v.put("autoStatus", s.getIntValue("autoStatus"));
        return v;
    }

    // ---------------------------------------------------------------- videos, rail

    /** Videos of a farm: every field camera, or all cameras of every farm for the all-video farm. */
    List<JSONObject> videos(int farmId) {
        JSONObject farm = farm(farmId);
        List<JSONObject> r = new ArrayList<>();
        if (farm == null) {
            return r;
        }
        boolean all = farm.getBooleanValue("allVideo");
        for (Object o : list("fields")) {
            JSONObject f = (JSONObject) o;
            JSONObject video = f.getJSONObject("video");
            if (video == null || (!all && f.getIntValue("farmId") != farmId)) {
                continue;
            }
            JSONObject owner = farm(f.getIntValue("farmId"));
            JSONObject v = new JSONObject(true);
            v.put("id", f.getIntValue("id"));
            v.put("farmId", owner.getIntValue("id"));
            v.put("farmName", owner.getString("farmName"));
            v.put("username", owner.getString("username"));
            v.put("userId", owner.getIntValue("userId"));
            v.put("videoName", owner.getString("farmName") + " " + f.getString("fieldName"));
            v.put("imgUrl", "http://203.0.113.10:8888/video/" + f.getIntValue("id") + ".png");
            v.put("equipCDKey", video.getString("deviceSerial"));
            v.put("equipNoKey", String.valueOf(video.getIntValue("cameraNo")));
            r.add(v);
        }
        return r;
    }

    JSONObject cameraView(JSONObject field) {
        JSONObject rail = field.getJSONObject("rail");
        JSONObject v = new JSONObject(true);
        v.put("fieldId", field.getIntValue("id"));
        for (String k : new String[]{"primaryX", "primaryY", "primaryZ", "lastX", "lastY", "lastZ"}) {
            v.put(k, rail.getIntValue(k));
        }
        for (String k : new String[]{"cropName", "cropNumber", "monitorStartTime", "monitorEndTime"}) {
            v.put(k, rail.getString(k));
        }
        return v;
    }

    // ---------------------------------------------------------------- tasks and jobs

    List<JSONObject> historyOfTask(int taskId) {
        return where("monitorHistory", "taskId", taskId);
    }

    /** a monitoring task with its results (historyData and the page historyIPage) */
    JSONObject taskView(JSONObject t) {
        JSONObject v = t.clone();
        v.put("fieldName", fieldName(t.getIntValue("fieldId")));
        List<JSONObject> hist = new ArrayList<>();
        for (JSONObject h : historyOfTask(t.getIntValue("id"))) {
            JSONObject e = new JSONObject(true);
            for (String k : new String[]{"id", "imgRaw", "afterImg", "monitorDoTime", "locationX", "locationY", "locationZ"}) {
                e.put(k, h.get(k));
            }
            hist.add(e);
        }
        v.put("historyData", hist);
        JSONObject page = new JSONObject(true);
        page.put("records", hist);
        page.put("total", hist.size());
        v.put("historyIPage", page);
        return v;
    }

    JSONObject jobView(JSONObject job) {
        JSONObject v = new JSONObject(true);
        for (Map.Entry<String, Object> e : job.entrySet()) {
            if (!e.getKey().equals("ctrlIds")) {
                v.put(e.getKey(), e.getValue());
            }
        }
        StringBuilder names = new StringBuilder();
        JSONArray models = new JSONArray();
        for (Object o : job.getJSONArray("ctrlIds")) {
            JSONObject c = byId("controllers", ((Number) o).intValue());
            if (c == null) {
                continue;
            }
            if (names.length() > 0) {
                names.append(",");
            }
            names.append(c.getString("controllerName"));
            models.add(ctrModel(c, 1));
        }
        v.put("ctrlName", names.toString());
        v.put("deployCtrlModels", models);
        return v;
    }

    JSONObject ctrModel(JSONObject c, int deployState) {
        JSONObject m = new JSONObject(true);
        m.put("id", c.getIntValue("id"));
        m.put("ctrlId", c.getIntValue("id"));
        m.put("ctrlName", c.getString("controllerName"));
        m.put("ctrlType", c.getIntValue("controllerType"));
        m.put("deployState", deployState);
        return m;
    }

    /** page (0-based) of a list, as MyBatis-like records/total/size/current/pages */
    static JSONObject page(List<JSONObject> all, int page, int size, boolean oneBased) {
        size = Math.max(1, size);
        int p = oneBased ? Math.max(1, page) - 1 : Math.max(0, page);
        int from = Math.min(all.size(), p * size);
        int to = Math.min(all.size(), from + size);
        JSONObject v = new JSONObject(true);
        v.put("records", new ArrayList<>(all.subList(from, to)));
        v.put("total", all.size());
        v.put("size", size);
        v.put("current", oneBased ? p + 1 : p);
        v.put("pages", (all.size() + size - 1) / size);
        return v;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
