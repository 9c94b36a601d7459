/*
 * Drives the login screen. Each public method starts one WanService request, runs it through the
 * shared RxSchedulersHelper and RxResultHelper transformers, and forwards the outcome to the
 * attached LoginView. The class keeps no state of its own and reads the view through getView();
 * every callback checks that for null, so a response that arrives after the view is detached is
 * dropped without effect. The list and model requests show a progress message when the
 * subscription starts and hide it on completion, while getAppVersion and mobileGetAccessToken run
 * without any progress display. mobileGetAccessToken writes its result into the static
 * Constants.accessToken instead of passing it to the view, so other code reading that field sees
 * the new value only after this call has emitted.
 */
package com.renritix.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.model.AllVideoModel;
import com.renritix.ui.model.FarmModel;
import com.renritix.ui.model.FiledDetailListModel;
import com.renritix.ui.model.VersionModel;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.Constants;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 *
 * <p/>
 * 登陆
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * 获取大田列表
     * @param context
     * @param username
     * @param password
     * @param loginWay
     */
    public void getLoginList(Context context, String username, String password,String loginWay){
        // Sends the username, password and login way exactly as given; the stream is expected to
        // emit a list of FarmModel, which is handed to showFiledList.
        WanService.getLoginList(username,password,loginWay)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<FarmModel>>(context) {
                    // Runs as soon as the subscription starts, before any network result, so the
                    // progress message is shown for the whole request.
                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (getView()!=null){
                            getView().showProgress("正在登陆...");
                        }
                    }

                    @Override
                    public void _onNext(List<FarmModel> farmModels) {
                        if (getView()!=null){
                            // A null list is skipped and the view keeps what it already shows; an
                            // empty list is still passed through, so the view must handle zero
                            // farms itself.
                            if (farmModels!=null){
                                getView().showFiledList(farmModels);
                            }
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        // The error arrives here already reduced to a String. Only showError is
                        // called, and hideProgress runs only from _onComplete, so the view must
                        // deal with a still-visible progress indicator on this path.
                        if (getView()!=null){
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void _onComplete() {
                        // Hides the progress indicator that _onSubscribe showed, on the normal
                        // completion path.
                        if (getView()!=null){
                            getView().hideProgress();
                        }
                    }
                });
    }

    /**
     * 根据大田id获取设备model
     * @param context
     * @param username
     * @param password
     * @param loginWay
     */
    public void getLoginModel(Context context, String username, String password,String loginWay){
        // Uses the same three credentials as getLoginList, but the stream emits a single
        // FarmModel, which goes to showFiledModel instead of a list.
        WanService.getLoginModel(username,password,loginWay)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<FarmModel>(context) {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (getView()!=null){
                            getView().showProgress("正在登陆...");
                        }
                    }

                    @Override
                    public void _onNext(FarmModel farmModel) {
                        if (getView()!=null){
                            if (farmModel!=null){
                                // Reached only for a non-null model; a null emission leaves the
                                // view unchanged.
                                getView().showFiledModel(farmModel);
                            }
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        if (getView()!=null){
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void _onComplete() {
                        if (getView()!=null){
                            getView().hideProgress();
                        }
                    }
                });
    }

    /**
     * 获取田块列表
     * @param context
     * @param id
     */
    public void getSingleFarm(Context context, int id){
        // Looks up the field details of the farm with this id; the list goes to showFiledDetail
        // and uses the same progress message as the login calls.
        WanService.getSingleFarm(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<FiledDetailListModel>>(context) {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (getView()!=null){
                            getView().showProgress("正在登陆...");
                        }
                    }

                    @Override
                    public void _onNext(List<FiledDetailListModel> fields) {
                        if (getView()!=null){
                            if (fields!=null){
                                // A null list is skipped; an empty list is still passed to the
                                // view.
                                getView().showFiledDetail(fields);
                            }
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        if (getView()!=null){
                            getView().showError(e);
                        }
                        }

                    @Override
                    public void _onComplete() {
                        if (getView()!=null){
                            getView().hideProgress();
                        }
                        }
                });
        }

    /**
     * 获取版本
     * @param context
     */
    public void getAppVersion(Context context){
        // Version check that runs silently: _onSubscribe and _onComplete are empty, so the view
        // sees only the version or an error, never a progress indicator.
        WanService.getAppVersion()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<VersionModel>(context) {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(VersionModel versionModel) {
                        if (getView()!=null){
                            if (versionModel!=null){
                                // Only a non-null VersionModel reaches showAppVersion.
                                getView().showAppVersion(versionModel);
                            }
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        if (getView()!=null){
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

    /**
     * 获取token
     * @param appKey
     * @param appSecret
     * @param context
     */
    public void mobileGetAccessToken(String appKey, String appSecret, Context context) {
        // Requests an access token from the app key and secret; the emitted String is the token
        // itself.
        WanService.mobileGetAccessToken(appKey, appSecret)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<String>(context) {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        Log.e("","");
                    }

                    @Override
                    public void _onNext(String s) {
                        // Only a non-empty token replaces the stored one. For example, an emitted
                        // "" or null leaves the previous Constants.accessToken in place, while
                        // "abc" overwrites it.
                        if (s != null && s.length() != 0) {
                            // Static shared state: the value is visible app-wide as soon as this
                            // line runs, whether or not a view is attached.
                            Constants.accessToken = s;
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        // Errors are the only outcome of this request that reaches the view.
                        if (getView()!=null)
                            getView().showError(e);
                    }

                    @Override
                    public void _onComplete() {
                        Log.e("","");
                    }
                });
    }

    /**
     * 获取视频监控列表
     * @param context
     * @param farmId
     */
    public void mobileGetAllVideo(Context context, int farmId) {
        // Fetches the video monitoring list for the farm id and passes it to
        // showMobileGetAllVideo.
        WanService.mobileGetAllVideo(farmId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<AllVideoModel>>(context) {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (getView()!=null){
                            getView().showProgress("正在登陆...");
                        }
                    }

                    @Override
                    public void _onNext(List<AllVideoModel> videos) {
                        if (getView()!=null){
                            // A null list is skipped; an empty list is still shown.
                            if (videos!=null)
                                getView().showMobileGetAllVideo(videos);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        if (getView()!=null){
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void _onComplete() {
                        if (getView()!=null){
                            getView().hideProgress();
                        }
                    }
                });
    }

}
