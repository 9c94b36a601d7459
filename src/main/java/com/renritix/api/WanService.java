/*
 * Wraps each backend HTTP endpoint the app calls in a static factory that builds an OkGo request,
 * attaches a converter for the expected ResponseData shape and adapts it to an RxJava Observable
 * that emits the parsed body. The mobile* endpoints on the first server take plain query or form
 * parameters and carry no Authorization header. The endpoints on the second server send the static
 * MyApplication.token as the Authorization header, and most of them post a JSON body built with
 * fastjson. No state is kept here beyond reading that token, so each method stands alone, but
 * token-protected calls pick up whatever value the token holds at the moment they are built.
 */
package com.renritix.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.renritix.MyApplication;
import com.renritix.helper.JsonConvert;
import com.renritix.helper.JsonConvertCode;
import com.renritix.ui.model.AllVideoModel;
import com.renritix.ui.model.ControlFiledModel;
import com.renritix.ui.model.ControlTypeModel;
import com.renritix.ui.model.ControllerModel;
import com.renritix.ui.model.ControllerNewModel;
import com.renritix.ui.model.CtrTaskHistoryModel;
import com.renritix.ui.model.CtrTaskModel;
import com.renritix.ui.model.FarmFieldModel;
import com.renritix.ui.model.FarmModel;
import com.renritix.ui.model.FiledDetailListModel;
import com.renritix.ui.model.HistoryModel;
import com.renritix.ui.model.PlantCodeBean;
import com.renritix.ui.model.RecordBaseModel;
import com.renritix.ui.model.RecordBeanTwo;
import com.renritix.ui.model.RecordHistroyModel;
import com.renritix.ui.model.RecordModel;
import com.renritix.ui.model.ResponseData;
import com.renritix.ui.model.SceneDetailBaseModel;
import com.renritix.ui.model.SceneModel;
import com.renritix.ui.model.SensorModel;
import com.renritix.ui.model.SettingModel;
import com.renritix.ui.model.SingleBaseModel;
import com.renritix.ui.model.SuccessModel;
import com.renritix.ui.model.TokenBean;
import com.renritix.ui.model.VersionModel;
import com.renritix.ui.model.XyModel;
import com.renritix.utils.CameraModel;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Holder of static request builders; each method creates a new request on every call, so the
 * methods can be called in any order and share nothing but the token.
 */
public class WanService {


    /**
     * 登录获取用户数据
     */
    public static Observable<ResponseData<List<FarmModel>>> getLoginList(String username, String password, String loginWay) {

        // Posts the credentials as form fields and parses data as a list of farms; getLoginModel
        // hits the same endpoint but parses data as a single farm, so the caller must use the
        // method matching the shape the server sends back.
        return OkGo.<ResponseData<List<FarmModel>>>post("http://app-server.example/mobileLogin")
                .params("username", username)
                .params("password", password)
                .params("loginWay", loginWay)
                .converter(new JsonConvert<ResponseData<List<FarmModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 登录获取用户数据
     */
    public static Observable<ResponseData<FarmModel>> getLoginModel(String username, String password, String loginWay) {

        return OkGo.<ResponseData<FarmModel>>post("http://app-server.example/mobileLogin")
                .params("username", username)
                .params("password", password)
                .params("loginWay", loginWay)
                .converter(new JsonConvert<ResponseData<FarmModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取农场下的地块列表
     */
    public static Observable<ResponseData<List<FiledDetailListModel>>> getSingleFarm(int farmId) {

        // farmId goes in the query string, so farmId 7 requests mobileGetField?farmId=7, and the
        // data array is parsed into field detail models.
        return OkGo.<ResponseData<List<FiledDetailListModel>>>get("http://app-server.example/mobileGetField")
                .params("farmId", farmId)
                .converter(new JsonConvert<ResponseData<List<FiledDetailListModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取全部视频
     */
    public static Observable<ResponseData<List<AllVideoModel>>> mobileGetAllVideo(int farmId) {

        return OkGo.<ResponseData<List<AllVideoModel>>>get("http://app-server.example/mobileGetAllVideo")
                .params("farmId", farmId)
                .converter(new JsonConvert<ResponseData<List<AllVideoModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取地块信息
     */
    public static Observable<ResponseData<SingleBaseModel>> getSingleFiled(int fieldId) {

        // Single-field lookup by id; the data object is parsed into one SingleBaseModel rather
        // than a list.
        return OkGo.<ResponseData<SingleBaseModel>>get("http://app-server.example/mobileGetFieldMessage")
                .params("fieldId", fieldId)
                .converter(new JsonConvert<ResponseData<SingleBaseModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取版本信息
     */
    public static Observable<ResponseData<VersionModel>> getAppVersion() {

        // Takes no arguments, so which version is reported is decided by the server alone.
        return OkGo.<ResponseData<VersionModel>>get("http://app-server.example/mobileGetNewApk")
                .converter(new JsonConvert<ResponseData<VersionModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取全部控制器
     */
    public static Observable<ResponseData<List<ControllerModel>>> getControl(int farmId) {

        return OkGo.<ResponseData<List<ControllerModel>>>get("http://app-server.example/mobileGetAllController")
                .params("farmId", farmId)
                .converter(new JsonConvert<ResponseData<List<ControllerModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 开启/关闭运行命令获取
     */
    public static Observable<ResponseData<SuccessModel>> getStartRun(String platform, String userId, String controllerId, String time) {

        // All four arguments are strings passed through unchanged as query parameters, so any
        // formatting of the ids and time is the caller's job; operationControlObservable sends a
        // similar switch command as a JSON body to the second server instead.
        return OkGo.<ResponseData<SuccessModel>>get("http://app-server.example/mobileControlController")
                .params("platform", platform)
                .params("userId", userId)
                .params("controllerId", controllerId)
                .params("time", time)
                .converter(new JsonConvert<ResponseData<SuccessModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取地块及传感器列表
     */
    public static Observable<ResponseData<List<SettingModel>>> getSetting(int farmId) {

        return OkGo.<ResponseData<List<SettingModel>>>get("http://app-server.example/mobileGetFieldAndSensor")
                .params("farmId", farmId)
                .converter(new JsonConvert<ResponseData<List<SettingModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 设置自动控制状态
     */
    public static Observable<ResponseData<SuccessModel>> setAutoControlStatus(int sensorId, int status) {

        // Both ints are sent as query parameters as given; no range check is made here on status.
        return OkGo.<ResponseData<SuccessModel>>get("http://app-server.example/mobileSetAutoControlStatus")
                .params("sensorId", sensorId)
                .params("status", status)
                .converter(new JsonConvert<ResponseData<SuccessModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 修改传感器阈值(两个值都一段传递)
     */
    public static Observable<ResponseData<SuccessModel>> setAutoControlLimit(String sensorId, String minValue, String maxValue) {

        // Both limits travel in one request so the server receives the pair together; because they
        // are strings, nothing here checks that they are numbers or that minValue is below
        // maxValue.
        return OkGo.<ResponseData<SuccessModel>>get("http://app-server.example/mobileSetAutoControlLimit")
                .params("sensorId", sensorId)
                .params("minValue", minValue)
                .params("maxValue", maxValue)
                .converter(new JsonConvert<ResponseData<SuccessModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取传感器列表
     */
    public static Observable<ResponseData<List<SensorModel>>> getSensor(int farmId) {

        return OkGo.<ResponseData<List<SensorModel>>>get("http://app-server.example/mobileGetAllSensor")
                .params("farmId", farmId)
                .converter(new JsonConvert<ResponseData<List<SensorModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取传感器历史数据
     */
    public static Observable<ResponseData<HistoryModel>> getHistorySensor(int sensorId) {

        // History returns one HistoryModel for the sensor, whereas getRecentSensor below returns a
        // list of SensorModel entries for the same sensorId.
        return OkGo.<ResponseData<HistoryModel>>get("http://app-server.example/mobileGetSensorData")
                .params("sensorId", sensorId)
                .converter(new JsonConvert<ResponseData<HistoryModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取传感器近期数据
     */
    public static Observable<ResponseData<List<SensorModel>>> getRecentSensor(int sensorId) {

        return OkGo.<ResponseData<List<SensorModel>>>get("http://app-server.example/mobileGetRecentSensorData")
                .params("sensorId", sensorId)
                .converter(new JsonConvert<ResponseData<List<SensorModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取AccessToken
     */
    public static Observable<ResponseData<String>> mobileGetAccessToken(String appKey, String appSecret) {
        // appKey and appSecret are posted as form fields and the token comes back as a plain
        // String inside data.
        return OkGo.<ResponseData<String>>post("http://app-server.example/mobileGetAccessToken")
                .params("appKey", appKey)
                .params("appSecret", appSecret)
                .converter(new JsonConvert<ResponseData<String>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 登录获取token
     */
    public static Observable<TokenBean> login(String authorization) {

        // Requests an OAuth token from the second server with a fixed password grant, username and
        // scope; only the Authorization header comes from the caller, and the reply is read as a
        // bare TokenBean instead of a ResponseData wrapper.
        return OkGo.<TokenBean>post("http://platform-server.example/api/auth/oauth/token")
                .params("grant_type", "password")
                .params("username", "admin")
                .params("password", "YOUR_PASSWORD")
                .params("scope", "server")
                .headers("Authorization", authorization)
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取任务列表
     */
    public static Observable<ResponseData<RecordModel>> getTaskList(int farm, int page, int status) {
        // Builds the paged task query as a fastjson object that is serialized to a string before
        // posting.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("farmId", farm);
        // Page size is fixed at two, so each page returned holds at most two tasks whatever the
        // caller wants.
        jsonObj.put("limit", 2);
        jsonObj.put("page", page);
        // -1 means no status filter: with status -1 the body holds only farmId, limit and page,
        // while status 0 adds a status key with value 0.
        if (status != -1) {
            jsonObj.put("status", status);
        }
        // toJSONString is fastjson's static serializer reached through the instance; it serializes
        // its argument, which here is the same object.
        String json = jsonObj.toJSONString(jsonObj);

        // The JSON string is sent as the raw body with a UTF-8 JSON content type, and the token is
        // read from MyApplication when this line runs, not when the Observable is subscribed.
        return OkGo.<ResponseData<RecordModel>>post("http://platform-server.example/api/app/appApi/getTaskList")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new JsonConvert<ResponseData<RecordModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取任务历史列表
     */
    public static Observable<ResponseData<RecordHistroyModel>> getTaskHistoryList(int farm, int page) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("farmId", farm);
        // Same fixed page size of two as getTaskList, but the history query never carries a status
        // filter.
        jsonObj.put("limit", 2);
        jsonObj.put("page", page);
        String json = jsonObj.toJSONString(jsonObj);

        return OkGo.<ResponseData<RecordHistroyModel>>post("http://platform-server.example/api/app/appApi/getMonitorHistory")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new JsonConvert<ResponseData<RecordHistroyModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 根据id查询任务详情
     */
    public static Observable<ResponseData<CtrTaskModel>> getTaskDetails(int id) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("id", id);
        String json = jsonObj.toJSONString(jsonObj);
        // The body holds only the task id, e.g. id 12 posts an object whose single key id has
        // value 12.
        return OkGo.<ResponseData<CtrTaskModel>>post("http://platform-server.example/api/app/appApi/getTaskInfo")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new JsonConvert<ResponseData<CtrTaskModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取种植作物分类
     */
    public static Observable<ResponseData<PlantCodeBean>> getCrop() {


        // The category name is a fixed label sent as a query parameter, so this call always asks
        // for the same category and takes no arguments.
        return OkGo.<ResponseData<PlantCodeBean>>get("http://platform-server.example/api/app/appApi/getCategory")
                .params("categoryName", "种植作物")
                .headers("Authorization", MyApplication.token)
                .converter(new JsonConvert<ResponseData<PlantCodeBean>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取农场的种植作物
     */
    public static Observable<ResponseData<RecordBaseModel<RecordBeanTwo>>> getCropTwo(int farmId) {
        // Raw HashMap and List keep the body untyped; the one farm id is wrapped in a list, so
        // farmId 5 posts an object whose farmIds key holds the array [5].
        HashMap body = new HashMap();
        List farmIds = new ArrayList();
        farmIds.add(farmId);
        body.put("farmIds", farmIds);
        String json = JSON.toJSONString(body);
        // A categoryName parameter is added alongside the JSON body, and the reply goes through
        // JsonConvertCode rather than JsonConvert, as with the other RecordBaseModel results here.
        return OkGo.<ResponseData<RecordBaseModel<RecordBeanTwo>>>post("http://platform-server.example/api/app/appApi/getCrop")
                .params("categoryName", "种植作物")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new JsonConvertCode<ResponseData<RecordBaseModel<RecordBeanTwo>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取品种
     */
    public static Observable<ResponseData<List<PlantCodeBean>>> getPlant(String categoryCode) {

        return OkGo.<ResponseData<List<PlantCodeBean>>>get("http://platform-server.example/api/app/appApi/getDictionary")
                .params("categoryCode", categoryCode)
                .headers("Authorization", MyApplication.token)
                .converter(new JsonConvert<ResponseData<List<PlantCodeBean>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取XY坐标
     */
    public static Observable<ResponseData<XyModel>> getXY(int id) {

        // The id is appended as a path segment, so id 42 requests getXY/42; no query parameters
        // are added.
        return OkGo.<ResponseData<XyModel>>get("http://platform-server.example/api/app/appApi/getXY/" + id)
                .headers("Authorization", MyApplication.token)
                .converter(new JsonConvertCode<ResponseData<XyModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取农场地块信息
     */
    public static Observable<ResponseData<FarmFieldModel>> getFarmField(int farmId, int fieldId) {

        // Both ids are sent as query parameters, so the server gets farmId and fieldId together,
        // e.g. farmId 3 and fieldId 8 give ?farmId=3&fieldId=8.
        return OkGo.<ResponseData<FarmFieldModel>>get("http://platform-server.example/api/app/appApi/getFarmField")
                .params("farmId", farmId)
                .params("fieldId", fieldId)
                .headers("Authorization", MyApplication.token)
                .converter(new JsonConvertCode<ResponseData<FarmFieldModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 保存任务
     */
    public static Observable<ResponseData<String>> add(String json) {

        // The caller supplies the whole task as a ready JSON string that is posted unchanged; no
        // field is checked here, and the server's data is kept as a String.
        return OkGo.<ResponseData<String>>post("http://platform-server.example/api/app/appApi/add")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new JsonConvert<ResponseData<String>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取原始图片
     */
    public static Observable<ResponseData<String>> getRawImg(int queueId) {

        // queueId is a query parameter and the image comes back inside data as a String rather
        // than as bytes.
        return OkGo.<ResponseData<String>>get("http://platform-server.example/api/app/appApi/getRawImg")
                .params("queueId", queueId)
                .headers("Authorization", MyApplication.token)
                .converter(new JsonConvert<ResponseData<String>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取XYZ
     */
    public static Observable<ResponseData<CameraModel>> getXYZ(int id) {

        // Same path-id pattern as getXY, but the data is parsed into CameraModel.
        return OkGo.<ResponseData<CameraModel>>get("http://platform-server.example/api/app/appApi/getXYZ/" + id)
                .headers("Authorization", MyApplication.token)
                .converter(new JsonConvertCode<ResponseData<CameraModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 更新任务状态
     */
    public static Observable<String> updateStatus(int id, int status) {
        // Body carries the task id and the new status together, e.g. id 4 and status 2 post keys
        // id 4 and status 2.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("id", id);
        jsonObj.put("status", status);
        String json = jsonObj.toJSONString(jsonObj);
        // StringConvert hands back the raw response text without unwrapping ResponseData, so
        // callers must parse or inspect the reply themselves.
        return OkGo.<String>post("http://platform-server.example/api/app/appApi/updateStatus")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new StringConvert())
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取任务历史详情
     */
    public static Observable<ResponseData<CtrTaskHistoryModel>> getInfo(int id) {
        // The history record id is appended to the info path, e.g. id 15 requests info/15.
        return OkGo.<ResponseData<CtrTaskHistoryModel>>get("http://platform-server.example/api/app/appApi/info/" + id)
                .headers("Authorization", MyApplication.token)
                .converter(new JsonConvert<ResponseData<CtrTaskHistoryModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取场景列表
     */
    public static Observable<ResponseData<RecordBaseModel<SceneModel>>> appList(int farmId, String dicType) {
        // Scene list query keyed by farm and a dictionary value.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("farmId", farmId);
        // The dicType argument is stored under the key dicValue, so farmId 3 and dicType "1" post
        // farmId 3 and dicValue "1".
        jsonObj.put("dicValue", dicType);
        String json = jsonObj.toJSONString(jsonObj);
        return OkGo.<ResponseData<RecordBaseModel<SceneModel>>>post("http://platform-server.example/api/app/appApi/automate/appList")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new JsonConvertCode<ResponseData<RecordBaseModel<SceneModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取场景详情
     */
    public static Observable<ResponseData<SceneDetailBaseModel>> infoDetail(int id) {

        // Scene id is a path segment on the automate/appInfo endpoint; the reply goes through
        // JsonConvertCode.
        return OkGo.<ResponseData<SceneDetailBaseModel>>get("http://platform-server.example/api/app/appApi/automate/appInfo/" + id)
                .headers("Authorization", MyApplication.token)
                .converter(new JsonConvertCode<ResponseData<SceneDetailBaseModel>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 执行命令
     */
    public static Observable<ResponseData<String>> sueOrder(int id, int order) {

        JSONObject jsonObj = new JSONObject();
        jsonObj.put("id", id);
        // The order argument is sent under contentType, so id 9 and order 1 post keys id 9 and
        // contentType 1.
        jsonObj.put("contentType", order);
        String json = jsonObj.toJSONString(jsonObj);
        return OkGo.<ResponseData<String>>post("http://platform-server.example/api/app/appApi/basic/sueOrder")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new JsonConvertCode<ResponseData<String>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 根据农场id获取地块信息
     */
    public static Observable<ResponseData<List<ControlFiledModel>>> getFieldList(int farmId) {

        // Unlike the first server's getSingleFarm, the farm id here is a path segment, e.g. farmId
        // 6 requests field/appList/6.
        return OkGo.<ResponseData<List<ControlFiledModel>>>get("http://platform-server.example/api/app/appApi/field/appList/" + farmId)
                .headers("Authorization", MyApplication.token)
                .converter(new JsonConvertCode<ResponseData<List<ControlFiledModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询控制类型
     */
    public static Observable<ResponseData<List<ControlTypeModel>>> getControlType(int farmId, Integer fieldId) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("farmId", farmId);
        // fieldId is a boxed Integer and may be null; fastjson's default serialization leaves null
        // values out, so a null fieldId posts a body with only farmId.
        jsonObj.put("fieldId", fieldId);
        String json = jsonObj.toJSONString(jsonObj);
        return OkGo.<ResponseData<List<ControlTypeModel>>>post("http://platform-server.example/api/app/appApi/contype/appList")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new JsonConvertCode<ResponseData<List<ControlTypeModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询控制器列表
     */
    public static Observable<ResponseData<List<ControllerNewModel>>> getControlAppList(Integer ctrlTypeId, Integer fieldId, int farmId) {

        JSONObject jsonObj = new JSONObject();
        // ctrlTypeId and fieldId may both be null and are then left out the same way, so
        // ctrlTypeId null, fieldId 4 and farmId 2 post only fieldId 4 and farmId 2.
        jsonObj.put("ctrlTypeId", ctrlTypeId);
        jsonObj.put("fieldId", fieldId);
        jsonObj.put("farmId", farmId);
        String json = jsonObj.toJSONString(jsonObj);
        return OkGo.<ResponseData<List<ControllerNewModel>>>post("http://platform-server.example/api/app/appApi/contro/appListAll")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new JsonConvertCode<ResponseData<List<ControllerNewModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 查询控制器列表
     */
    public static Observable<ResponseData<List<ControllerNewModel>>> appListAllAs(List<ControllerNewModel> controllers) {
        // The whole controller list is serialized as a JSON array and posted as the body; an empty
        // list is sent as [].
        String json = JSONObject.toJSONString(controllers);
        return OkGo.<ResponseData<List<ControllerNewModel>>>post("http://platform-server.example/api/app/appApi/contro/appListAllAs")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new JsonConvertCode<ResponseData<List<ControllerNewModel>>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 控制开关机
     */
    public static PostRequest<ResponseData> operationControl(int controllerId, String time, int order) {
        // Builds the same body as operationControlObservable, with platform fixed to Android and
        // the caller's controllerId, time and order.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("platform", "Android");
        jsonObj.put("controllerId", controllerId);
        jsonObj.put("time", time);
        jsonObj.put("order", order);
        String json = jsonObj.toJSONString(jsonObj);
        // Returns the configured request with no converter or adapter, so nothing is sent until
        // the caller executes it and supplies its own callback.
        return OkGo.<ResponseData>post("http://platform-server.example/api/app/appApi/switch/operation")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"));
    }

    /**
     * 控制开关机
     */
    public static Observable<ResponseData<Object>> operationControlObservable(int controllerId, String time, int order) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("platform", "Android");
        jsonObj.put("controllerId", controllerId);
        jsonObj.put("time", time);
        jsonObj.put("order", order);
        String json = jsonObj.toJSONString(jsonObj);
        // Same endpoint and body as operationControl, but adapted to an Observable with an inline
        // converter.
        return OkGo.<ResponseData<Object>>post("http://platform-server.example/api/app/appApi/switch/operation")
                .headers("Authorization", MyApplication.token)
                .upString(json, MediaType.parse("application/json;charset=UTF-8"))
                .converter(new Converter<ResponseData<Object>>() {
                    // Parses with Gson into the raw ResponseData class, so the data field comes
                    // back as whatever Gson makes of untyped JSON (maps, lists, doubles for
                    // numbers) rather than a model type.
                    @Override
                    public ResponseData<Object> convertResponse(Response response) throws Throwable {
                        ResponseBody body = response.body();
                        try {
                            // The body bytes are decoded with the platform default charset before
                            // Gson reads them.
                            String json = new String(body.bytes());
                            return new Gson().fromJson(json, ResponseData.class);
                        } catch (IOException e) {
                            // If reading the body fails, the exception is only printed here and
                            // the converter falls through to return null instead of a parsed
                            // object.
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .adapt(new ObservableBody<>());
    }
}
