/*
 * Stand-in (test code, not part of the app): the farm platform's endpoints (/api/...) as the
 * server stand-in answers them: sign-in (oauth/token, getToken), monitoring tasks, scenes,
 * control, crops and the camera rail.
 */
package com.renritix.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers are {"code":0,"msg":..,"data":..}; failures carry a non-zero code and the reason in msg.
 * Everything under /api/app/ asks for a token issued here, sent as the Authorization header
 * ("Bearer <token>" or the bare token), except the calls the screens send without one (host
 * api.example and farm.example).
 */
class PlatformApi {

    /** tokens issued while the server runs (kept across reset, like the app keeps its token) */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private final FarmData d;

    PlatformApi(FarmData d) {
        this.d = d;
    }

    static void ok(Exchange ex, Object data, String msg) {
        ex.json(200, FarmData.map("code", 0, "msg", msg, "data", data));
    }

    static void fail(Exchange ex, int code, String msg) {
        ex.json(200, FarmData.map("code", code, "msg", msg, "data", null));
    }

    boolean handle(Exchange ex) {
        String p = ex.path;
        if (p.endsWith("/oauth/token")) {
            oauthToken(ex);
            return true;
        }
        if (p.equals("/api/app/appApi/getToken")) {
            webToken(ex);
            return true;
        }
        if (!p.startsWith("/api/app/") && !p.startsWith("/api/planphenotype/")) {
            return false;
        }
        boolean open = ex.host.equals("api.example") || ex.host.equals("farm.example");
        if (p.startsWith("/api/app/") && !open && !authorized(ex)) {
            if (p.endsWith("/updateStatus")) {
                ex.json(200, FarmData.map("code", "401", "msg", "用户凭证已过期，请重新登录"));
            } else {
                fail(ex, 401, "用户凭证已过期，请重新登录");
            }
            return true;
        }
        String a = p.substring(p.indexOf("/appApi/") + "/appApi/".length());
        if (a.startsWith("getXY/")) {
            xy(ex);
        } else if (a.startsWith("getXYZ/")) {
            xyz(ex, ex.pathId());
        } else if (a.startsWith("info/")) {
            historyInfo(ex);
        } else if (a.startsWith("automate/appInfo/")) {
            sceneInfo(ex);
        } else if (a.startsWith("field/appList/")) {
            controlFields(ex);
        } else {
            switch (a) {
                case "getTaskList":
                    taskList(ex);
                    break;
                case "getMonitorHistory":
                    monitorHistory(ex);
                    break;
                case "getTaskInfo":
                    taskInfo(ex, ex.intParam("id", -1));
                    break;
                case "taskDetail":
                    taskInfo(ex, ex.intParam("taskId", -1));
                    break;
                case "updateStatus":
                    updateStatus(ex);
                    break;
                case "changeTaskStatus":
                    changeTaskStatus(ex);
                    break;
                case "getCategory":
                    category(ex);
                    break;
                case "getCrop":
                    farmCrops(ex);
                    break;
                case "getDictionary":
                    dictionary(ex);
                    break;
                case "getFarmField":
                    farmField(ex);
                    break;
                case "add":
                case "addQueue":
                    railCommand(ex, a.equals("addQueue"));
                    break;
                case "getRawImg":
                    rawImage(ex);
                    break;
                case "getCameraByFieldId":
                    xyz(ex, ex.intParam("fieldId", -1));
                    break;
                case "automate/appList":
                    sceneList(ex);
                    break;
                case "basic/sueOrder":
                    sceneOrder(ex);
                    break;
                case "contype/appList":
                    controlTypes(ex);
                    break;
                case "contro/appListAll":
                    controllers(ex);
                    break;
                case "contro/appListAllAs":
                    controllersAgain(ex);
                    break;
                case "switch/operation":
                    operation(ex);
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- sign-in

    private boolean authorized(Exchange ex) {
        String h = ex.header("authorization");
        if (h == null) {
            return false;
        }
        h = h.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            h = h.substring(7).trim();
        }
        return TOKENS.containsKey(h);
    }

    private static JSONObject account(FarmData d, String user, String password) {
        for (Object o : d.list("platformAccounts")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("username").equals(user) && a.getString("password").equals(password)) {
                return a;
            }
        }
        return null;
    }

    private Map<String, Object> issue(String user) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, user);
        return FarmData.map("code", 0, "msg", "success", "access_token", token);
    }

    /** OAuth password grant: the client (Basic client:secret) and the platform account must match */
    private void oauthToken(Exchange ex) {
        String basic = ex.header("authorization");
        boolean client = false;
        if (basic != null && basic.trim().regionMatches(true, 0, "Basic ", 0, 6)) {
            String pair = "";
            try {
                pair = new String(Base64.getDecoder().decode(basic.trim().substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                pair = "";
            }
            for (Object o : d.list("oauthClients")) {
                JSONObject c = (JSONObject) o;
                client |= pair.equals(c.getString("clientId") + ":" + c.getString("clientSecret"));
            }
        }
        if (!client) {
            fail(ex, 401, "客户端认证失败");
            return;
        }
        String user = ex.param("username");
        if (user == null || account(d, user, ex.param("password")) == null) {
            fail(ex, 1, "用户名或密码错误");
            return;
        }
        ex.json(200, issue(user));
    }

    /** Constants.TokenUrl (sent with no account): a token for the web pages, for the platform's first account */
    private void webToken(Exchange ex) {
        ex.json(200, issue(d.list("platformAccounts").getJSONObject(0).getString("username")));
    }

    // ---------------------------------------------------------------- monitoring tasks

    private void taskList(Exchange ex) {
        int farmId = ex.intParam("farmId", -1);
        String status = ex.param("status");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject t : d.where("monitorTasks", "farmId", farmId)) {
            if (status == null || status.equals("null") || t.getIntValue("status") == ex.intParam("status", -1)) {
                all.add(d.taskView(t));
            }
        }
        ok(ex, FarmData.page(all, ex.intParam("page", 1), ex.intParam("limit", 10), true), "查询成功");
    }

    private JSONObject historyView(JSONObject h) {
        JSONObject v = h.clone();
        v.put("fieldName", d.fieldName(h.getIntValue("fieldId")));
        return v;
    }

    private void monitorHistory(Exchange ex) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject h : d.where("monitorHistory", "farmId", ex.intParam("farmId", -1))) {
            all.add(historyView(h));
        }
        ok(ex, FarmData.page(all, ex.intParam("page", 1), ex.intParam("limit", 10), true), "查询成功");
    }

    private void taskInfo(Exchange ex, int id) {
        JSONObject t = d.byId("monitorTasks", id);
        if (t == null) {
            fail(ex, 1, "任务不存在");
        } else {
            ok(ex, d.taskView(t), "查询成功");
        }
    }

    private void historyInfo(Exchange ex) {
        JSONObject h = d.byId("monitorHistory", ex.pathId());
        if (h == null) {
            fail(ex, 1, "记录不存在");
        } else {
            ok(ex, historyView(h), "查询成功");
        }
    }

    /** the task screen sends the status it shows: waiting/running (1, 2) closes it, closed/abnormal (3, 4) starts it */
    private void updateStatus(Exchange ex) {
        JSONObject t = d.byId("monitorTasks", ex.intParam("id", -1));
        int sent = ex.intParam("status", -1);
        if (t == null) {
            ex.json(200, FarmData.map("code", "1", "msg", "任务不存在"));
            return;
        }
        if (sent == 1 || sent == 2) {
            t.put("status", 4);
        } else if (sent == 3 || sent == 4) {
            t.put("status", 1);
        } else {
            ex.json(200, FarmData.map("code", "1", "msg", "当前状态不能操作"));
            return;
        }
        ex.json(200, FarmData.map("code", "0", "msg", t.getIntValue("status") == 4 ? "任务已关闭" : "任务已开启"));
    }

    /** the older task screen sends the new status itself */
    private void changeTaskStatus(Exchange ex) {
        JSONObject t = d.byId("monitorTasks", ex.intParam("id", -1));
        int status = ex.intParam("status", -1);
        if (t == null || status < 0) {
            fail(ex, 1, t == null ? "任务不存在" : "状态有误");
            return;
        }
        t.put("status", status);
        ok(ex, null, "操作成功");
    }

    // ---------------------------------------------------------------- crops

    private void category(Exchange ex) {
        if (ex.host.equals("api.example")) {
            // the camera screen's crop picker: every crop as {name, number}
            List<Object> r = new ArrayList<>();
            for (Object o : d.list("crops")) {
                JSONObject c = (JSONObject) o;
                r.add(FarmData.map("id", c.getIntValue("id"), "name", c.getString("cropName"), "number", c.getString("number")));
            }
            ok(ex, r, "查询成功");
            return;
        }
        ok(ex, d.root.getJSONObject("cropCategory"), "查询成功");
    }

    private void farmCrops(Exchange ex) {
        List<Integer> farmIds = new ArrayList<>();
        JSONArray ids = ex.jsonObject().getJSONArray("farmIds");
        if (ids != null) {
            for (Object o : ids) {
                farmIds.add(((Number) o).intValue());
            }
        }
        List<JSONObject> records = new ArrayList<>();
        for (int farmId : farmIds) {
            JSONObject farm = d.farm(farmId);
            if (farm == null || farm.getJSONArray("cropIds") == null) {
                continue;
            }
            for (Object o : farm.getJSONArray("cropIds")) {
                JSONObject c = d.byId("crops", ((Number) o).intValue());
                if (c != null) {
                    JSONObject v = c.clone();
                    v.put("farmId", farmId);
                    records.add(v);
                }
            }
        }
        ok(ex, FarmData.page(records, 1, Math.max(1, records.size()), true), "查询成功");
    }

    private void dictionary(Exchange ex) {
        String code = ex.param("categoryCode");
        List<Object> r = new ArrayList<>();
        for (Object o : d.list("crops")) {
            JSONObject c = (JSONObject) o;
            if (code == null || code.equals(c.getString("categoryCode"))) {
                r.add(FarmData.map("id", c.getIntValue("id"), "categoryCode", c.getString("categoryCode"),
                        "dicKey", c.getString("number"), "dicValue", c.getString("cropName")));
            }
        }
        ok(ex, r, "查询成功");
    }

    // ---------------------------------------------------------------- farm, field, camera rail

    private void farmField(Exchange ex) {
        JSONObject farm = d.farm(ex.intParam("farmId", -1));
        if (farm == null) {
            fail(ex, 1, "农场不存在");
            return;
        }
        int fieldId = ex.intParam("fieldId", 0);
        JSONObject field = null;
        if (fieldId <= 0) {
            List<JSONObject> fields = d.fieldsOf(farm.getIntValue("id"));
            field = fields.isEmpty() ? null : fields.get(0);
        } else {
            field = d.field(fieldId);
            if (field == null || field.getIntValue("farmId") != farm.getIntValue("id")) {
                fail(ex, 1, "地块不存在");
                return;
            }
        }
        ok(ex, FarmData.map("farmModel", d.farmView(farm), "fieldModel", field == null ? null : d.fieldView(field)),
                "查询成功");
    }

    /** the field with a camera rail, or null after answering that it has none */
    private JSONObject railField(Exchange ex, int fieldId) {
        JSONObject f = d.field(fieldId);
        if (f == null || f.getJSONObject("rail") == null) {
            fail(ex, 1, "该地块没有轨道");
            return null;
        }
        return f;
    }

    private void xy(Exchange ex) {
        JSONObject f = railField(ex, ex.pathId());
        if (f != null) {
            JSONObject rail = f.getJSONObject("rail");
            ok(ex, FarmData.map("x", rail.getIntValue("maxX"), "y", rail.getIntValue("maxY")), "查询成功");
        }
    }

    private void xyz(Exchange ex, int fieldId) {
        JSONObject f = railField(ex, fieldId);
        if (f != null) {
            ok(ex, d.cameraView(f), "查询成功");
        }
    }

    /**
     * A command for the camera car: actionType 1 takes a photo where the car is, 2 moves it (the
     * reset of the screens is a move to their reset point, 4 too). The car is where it was sent
     * at once. addQueue answers the queue id of every command, add only that of a photo.
     */
    private void railCommand(Exchange ex, boolean queueIdAlways) {
        JSONObject f = railField(ex, ex.intParam("fieldId", -1));
        if (f == null) {
            return;
        }
        JSONObject rail = f.getJSONObject("rail");
        int action = ex.intParam("actionType", 2);
        for (String k : new String[]{"cropName", "cropNumber", "monitorStartTime", "monitorEndTime"}) {
            String v = ex.param(k);
            if (v != null && !v.isEmpty() && !v.equals("null")) {
                rail.put(k, v);
            }
        }
        JSONObject q = new JSONObject(true);
        q.put("id", d.newId());
        q.put("fieldId", f.getIntValue("id"));
        q.put("actionType", action);
        q.put("sourceType", ex.intParam("sourceType", 2));
        q.put("time", FarmData.format(FarmData.DAY_TIME, System.currentTimeMillis()));
        String msg;
        if (action == 1) {
            q.put("locationX", rail.getIntValue("primaryX"));
            q.put("locationY", rail.getIntValue("primaryY"));
            q.put("locationZ", ex.intParam("locationZ", rail.getIntValue("primaryZ")));
            q.put("cropName", rail.getString("cropName"));
            q.put("imgUrl", "http://203.0.113.10:8888/raw/" + q.getIntValue("id") + ".png");
            msg = "拍照指令已下发";
        } else {
            int x = ex.intParam("locationX", rail.getIntValue("primaryX"));
            int y = ex.intParam("locationY", rail.getIntValue("primaryY"));
            int z = ex.intParam("locationZ", rail.getIntValue("primaryZ"));
            if (x < 0 || x > rail.getIntValue("maxX") || y < 0 || y > rail.getIntValue("maxY") || z < 0) {
                fail(ex, 1, "超出轨道范围(X:0~" + rail.getIntValue("maxX") + " Y:0~" + rail.getIntValue("maxY") + ")");
                return;
            }
            rail.put("lastX", x);
            rail.put("lastY", y);
            rail.put("lastZ", z);
            rail.put("primaryX", x);
            rail.put("primaryY", y);
            rail.put("primaryZ", z);
            q.put("locationX", x);
            q.put("locationY", y);
            q.put("locationZ", z);
            msg = action == 4 ? "复位指令已下发" : "移动指令已下发";
        }
        d.list("photoQueue").add(q);
        ok(ex, action == 1 || queueIdAlways ? q.getIntValue("id") : null, msg);
    }

    private void rawImage(Exchange ex) {
        JSONObject q = null;
        for (Object o : d.list("photoQueue")) {
            if (((JSONObject) o).getIntValue("id") == ex.intParam("queueId", -1)) {
                q = (JSONObject) o;
            }
        }
        if (q == null || q.getString("imgUrl") == null) {
            fail(ex, 1, "暂无图片");
        } else {
            ok(ex, q.getString("imgUrl"), "查询成功");
        }
    }

    // ---------------------------------------------------------------- scenes

    private JSONObject sceneView(JSONObject s) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"id", "farmId", "taskName", "dicValue", "status", "contentType", "on", "triggerContent"}) {
            v.put(k, s.get(k));
        }
        return v;
    }

    private void sceneList(Exchange ex) {
        String dic = ex.param("dicValue");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject s : d.where("scenes", "farmId", ex.intParam("farmId", -1))) {
            if (dic == null || dic.isEmpty() || dic.equals(s.getString("dicValue"))) {
                r.add(sceneView(s));
            }
        }
        ok(ex, FarmData.page(r, 1, Math.max(1, r.size()), true), "查询成功");
    }

    private void sceneInfo(Exchange ex) {
        JSONObject s = d.byId("scenes", ex.pathId());
        if (s == null) {
            fail(ex, 1, "场景不存在");
            return;
        }
        List<Object> tasks = new ArrayList<>();
        Map<Integer, List<Object>> byType = new TreeMap<>();
        for (Object o : s.getJSONArray("ctrlIds")) {
            JSONObject c = d.byId("controllers", ((Number) o).intValue());
            if (c == null) {
                continue;
            }
            int t = c.getIntValue("controllerType");
            tasks.add(FarmData.map("ctrlId", c.getIntValue("id"), "ctrlName", c.getString("controllerName"),
                    "ctrlType", t, "fieldName", d.fieldName(c.getIntValue("fieldId"))));
            if (!byType.containsKey(t)) {
                byType.put(t, new ArrayList<Object>());
            }
            byType.get(t).add(FarmData.map("id", c.getIntValue("id"), "name", c.getString("controllerName")));
        }
        List<Object> tree = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : byType.entrySet()) {
            tree.add(FarmData.map("id", e.getKey(), "name", d.typeName(e.getKey()), "children", e.getValue()));
        }
        ok(ex, FarmData.map("basic", sceneView(s), "conditionList", s.getJSONArray("conditions"),
                "taskList", tasks, "treeVos", tree), "查询成功");
    }

    /** the list sends the scene's contentType as shown: a stopped scene (0) starts its controllers, a running one stops them */
    private void sceneOrder(Exchange ex) {
        JSONObject s = d.byId("scenes", ex.intParam("id", -1));
        if (s == null) {
            fail(ex, 1, "场景不存在");
            return;
        }
        boolean start = ex.intParam("contentType", s.getIntValue("contentType")) == 0;
        for (Object o : s.getJSONArray("ctrlIds")) {
            JSONObject c = d.byId("controllers", ((Number) o).intValue());
            if (c == null || !"在线".equals(d.equipStatus(c))) {
                continue;
            }
            if (start) {
                d.startController(c, 0);
            } else {
                d.settle(c);
                d.stopController(c, System.currentTimeMillis());
            }
        }
        s.put("contentType", start ? 1 : 0);
        s.put("on", start ? 1 : 0);
        ok(ex, start ? "场景已开启" : "场景已停止", start ? "场景已开启" : "场景已停止");
    }

    // ---------------------------------------------------------------- control

    private void controlFields(Exchange ex) {
        JSONObject farm = d.farm(ex.pathId());
        if (farm == null) {
            fail(ex, 1, "农场不存在");
            return;
        }
        List<Object> r = new ArrayList<>();
        for (JSONObject f : d.fieldsOf(farm.getIntValue("id"))) {
            r.add(FarmData.map("id", f.getIntValue("id"), "fieldName", f.getString("fieldName"),
                    "fieldCode", f.getString("fieldCode")));
        }
        ok(ex, r, "查询成功");
    }

    /** controllers of the farm, or of one field when fieldId is sent */
    private List<JSONObject> controllersOf(Exchange ex) {
        int farmId = ex.intParam("farmId", -1);
        int fieldId = ex.intParam("fieldId", -1);
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : d.controllersOfFarm(farmId)) {
            if (fieldId <= 0 || c.getIntValue("fieldId") == fieldId) {
                r.add(c);
            }
        }
        return r;
    }

    private void controlTypes(Exchange ex) {
        Map<Integer, Object> types = new TreeMap<>();
        for (JSONObject c : controllersOf(ex)) {
            int t = c.getIntValue("controllerType");
            types.put(t, FarmData.map("id", t, "controllerName", d.typeName(t)));
        }
        ok(ex, new ArrayList<>(types.values()), "查询成功");
    }

    private void controllers(Exchange ex) {
        int type = ex.intParam("ctrlTypeId", -1);
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : controllersOf(ex)) {
            if (type <= 0 || c.getIntValue("controllerType") == type) {
                r.add(d.platformController(c));
            }
        }
        ok(ex, r, "查询成功");
    }

    /** the state now of the controllers sent */
    private void controllersAgain(Exchange ex) {
        List<JSONObject> r = new ArrayList<>();
        for (Object o : ex.jsonArray()) {
            JSONObject c = o instanceof JSONObject ? d.byId("controllers", ((JSONObject) o).getIntValue("id")) : null;
            if (c != null) {
                r.add(d.platformController(c));
            }
        }
        ok(ex, r, "查询成功");
    }

    /** order 1 switches on (for "time" minutes, none: until switched off), 0 switches off */
    private void operation(Exchange ex) {
        JSONObject c = d.byId("controllers", ex.intParam("controllerId", -1));
        if (c == null) {
            fail(ex, 1, "控制器不存在");
            return;
        }
        boolean on = ex.intParam("order", 0) == 1;
        String refused = d.switchController(c, on, ex.param("time"));
        if (refused != null) {
            fail(ex, 1, refused);
        } else {
            ok(ex, null, c.getString("controllerName") + (on ? "开启成功" : "关闭成功"));
        }
    }
}
