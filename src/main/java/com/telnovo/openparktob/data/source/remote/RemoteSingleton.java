/*
 * Sends every server request through one Retrofit client built over OkHttp and reports each result
 * to a GetDataCallback. Each public method passes the Observable from the matching SourceAPI
 * method to call. call runs the request on the io scheduler, unwraps the BaseResult envelope and
 * delivers on the main thread. An OkHttp interceptor adds the current login token as a header on
 * each request. strings first turns the loose maps given to createLoginInfo and updatesysOperator
 * into String-to-String maps.
 */
package com.telnovo.openparktob.data.source.remote;

import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.constant.AppConstant;
import com.telnovo.openparktob.data.entity.Alarm;
import com.telnovo.openparktob.data.entity.AlarmList;
import com.telnovo.openparktob.data.entity.AppointObj;
import com.telnovo.openparktob.data.entity.BaseResult;
import com.telnovo.openparktob.data.entity.CaptureObj;
import com.telnovo.openparktob.data.entity.CarSite;
import com.telnovo.openparktob.data.entity.DoorList;
import com.telnovo.openparktob.data.entity.Guzhang;
import com.telnovo.openparktob.data.entity.Home;
import com.telnovo.openparktob.data.entity.Lock;
import com.telnovo.openparktob.data.entity.LogControl;
import com.telnovo.openparktob.data.entity.Manager;
import com.telnovo.openparktob.data.entity.ModelRelease;
import com.telnovo.openparktob.data.entity.NormalObj;
import com.telnovo.openparktob.data.entity.Order;
import com.telnovo.openparktob.data.entity.ParkInfoObj;
import com.telnovo.openparktob.data.entity.Profit;
import com.telnovo.openparktob.data.entity.Site;
import com.telnovo.openparktob.data.entity.SpaceList;
import com.telnovo.openparktob.data.entity.SysOperator;
import com.telnovo.openparktob.data.entity.SysSetting;
import com.telnovo.openparktob.data.entity.ThingList;
import com.telnovo.openparktob.data.entity.User;
import com.telnovo.openparktob.data.entity.VisitorData;
import com.telnovo.openparktob.data.entity.WalletList;
import com.telnovo.openparktob.data.source.DataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * DataSource over SourceAPI. Arguments go to SourceAPI by position. code 0 gives onSuccess(resp),
 * another code onFailed("code:msg"), a transport error onFailed(its message); callbacks arrive on
 * the main thread.
 */
public class RemoteSingleton implements DataSource {
    /**
     * Created on the first getINSTANCE call and not reset afterwards, so the base URL read then
     * stays for the life of the process.
     */
    private static RemoteSingleton INSTANCE = null;
    private final SourceAPI api;

    private RemoteSingleton() {
        // The interceptor reads MyApplication.token each time a request goes out, so a token set
        // at login or cleared at logout takes effect without rebuilding the client. A null or
        // empty token sends no header.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (MyApplication.token != null && !MyApplication.token.equals("")) {
                    request = request.newBuilder().header("token", MyApplication.token).build();
                }
                return chain.proceed(request);
            }
        }).build();
        // AppConstant.BASE_URL is read only here, and Retrofit throws IllegalArgumentException
        // unless it ends with "/". Gson turns each body into the BaseResult type its SourceAPI
        // method declares, and the RxJava adapter lets those methods return Observables.
        api = new Retrofit.Builder()
                .baseUrl(AppConstant.BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SourceAPI.class);
    }

    /**
     * synchronized makes the lazy check-and-create atomic, so two threads calling at once still
     * share one instance.
     */
    public static synchronized RemoteSingleton getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteSingleton();
        }
        return INSTANCE;
    }

    /**
     * The request starts only on subscribe. T ties each SourceAPI result to its callback; for
     * example, getHome's Observable<BaseResult<Home>> feeds GetDataCallback<Home>.
     */
    private static <T> void call(Observable<BaseResult<T>> observable, final GetDataCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult<T>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP error statuses, timeouts and body parsing failures all end here,
                        // and getMessage can be null, so onFailed may receive null.
                        callback.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<T> result) {
                        // A response without a code field keeps the int default 0 and so counts as
                        // success; on success resp itself may still be null.
                        if (result.getCode() == 0) {
                            callback.onSuccess(result.getResp());
                        } else {
                            callback.onFailed(result.getCode() + ":" + result.getMsg());
                        }
                    }
                });
    }

    // The callers put non-String values (device_type 2) into these maps.
    private static HashMap<String, String> strings(HashMap map) {
        // Builds a new map, so the caller's map is left as it was; for example, {"age": 30,
        // "name": null} becomes {"age": "30", "name": null}, and a null key becomes "null".
        HashMap<String, String> field = new HashMap<>();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            field.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        return field;
    }

    /**
     * With an Object result, Gson gives whatever the JSON holds: a LinkedTreeMap for an object, an
     * ArrayList for an array, a Double for any number, a String or a Boolean. The same holds for
     * every callback typed Object below.
     */
    @Override
    public void getCode(String phone, GetDataCallback<Object> callback) { call(api.getCode(phone), callback); }

    @Override
    public void getSet(GetDataCallback<SysSetting> callback) { call(api.getSet(), callback); }

    @Override
    public void getQiniuToken(GetDataCallback<NormalObj> callback) { call(api.getQiniuToken(), callback); }

    @Override
    public void getCoupon(GetDataCallback<Object> callback) { call(api.getCoupon(), callback); }

    /**
     * The Manager returned on success carries manage_token; this class does not store it, since
     * the interceptor only sends whatever MyApplication.token holds.
     */
    @Override
    public void login(String loginName, String pwd, GetDataCallback<Manager> callback) { call(api.login(loginName, pwd), callback); }

    /**
     * The map goes through strings first, so values of any type are accepted.
     */
    @Override
    public void createLoginInfo(HashMap map, GetDataCallback<Object> callback) { call(api.createLoginInfo(strings(map)), callback); }

    @Override
    public void getHome(GetDataCallback<Home> callback) { call(api.getHome(), callback); }

    /**
     * status is boxed, while paging values are Strings here and in the other list calls and pass
     * through unchanged.
     */
    @Override
    public void getSpaceList(Integer status, String spaceNo, String spaceType, String pageSize, String pageNumber, GetDataCallback<SpaceList> callback) { call(api.getSpaceList(status, spaceNo, spaceType, pageSize, pageNumber), callback); }

    @Override
    public void getTodolist(String pageSize, String pageNumber, GetDataCallback<ThingList> callback) { call(api.getTodolist(pageSize, pageNumber), callback); }

    /**
     * Takes the same arguments as getTodolist but returns an untyped result, so the caller reads
     * Gson's raw tree.
     */
    @Override
    public void getTodolist2(String pageSize, String pageNumber, GetDataCallback<Object> callback) { call(api.getTodolist2(pageSize, pageNumber), callback); }

    /**
     * lockId is a primitive long, so a caller that unboxes a null id fails before any request is
     * made.
     */
    @Override
    public void control(String type, long lockId, GetDataCallback<Object> callback) { call(api.control(type, lockId), callback); }

    @Override
    public void loginOut(GetDataCallback<Object> callback) { call(api.loginOut(), callback); }

    @Override
    public void feedBack(String feedback, GetDataCallback<Object> callback) { call(api.feedBack(feedback), callback); }

    @Override
    public void sysOperator(GetDataCallback<User> callback) { call(api.sysOperator(), callback); }

    /**
     * Like createLoginInfo, the map goes through strings before sending.
     */
    @Override
    public void updatesysOperator(HashMap map, GetDataCallback<Object> callback) { call(api.updatesysOperator(strings(map)), callback); }

    @Override
    public void myprofit(GetDataCallback<Profit> callback) { call(api.myprofit(), callback); }

    @Override
    public void getProfitList(Integer filter, String pageSize, String pageNumber, GetDataCallback<WalletList> callback) { call(api.getProfitList(filter, pageSize, pageNumber), callback); }

    /**
     * The five values pass unconverted in this order: start date, end date, start time, end time
     * and week.
     */
    @Override
    public void setOpenTime(String openStartDate, String openEndDate, String openStartTime, String openEndTime, String openWeek, GetDataCallback<Object> callback) { call(api.setOpenTime(openStartDate, openEndDate, openStartTime, openEndTime, openWeek), callback); }

    @Override
    public void changePwd(String code, String pwd, GetDataCallback<Object> callback) { call(api.changePwd(code, pwd), callback); }

    @Override
    public void getSite(GetDataCallback<CarSite> callback) { call(api.getSite(), callback); }

    @Override
    public void getSpaceType(GetDataCallback<Object> callback) { call(api.getSpaceType(), callback); }

    /**
     * spaces is one String; any list format inside it is up to the caller.
     */
    @Override
    public void setSpaceStatus(Integer status, String spaces, GetDataCallback<Object> callback) { call(api.setSpaceStatus(status, spaces), callback); }

    @Override
    public void markDone(long id, GetDataCallback<Object> callback) { call(api.markDone(id), callback); }

    /**
     * LogControl declares no fields, so success tells the caller only that code was 0.
     */
    @Override
    public void sendCmd(String type, long lockId, GetDataCallback<LogControl> callback) { call(api.sendCmd(type, lockId), callback); }

    @Override
    public void cmdResponse(String response, long logId, GetDataCallback<Object> callback) { call(api.cmdResponse(response, logId), callback); }

    @Override
    public void getLockInfo(long lockId, GetDataCallback<Lock> callback) { call(api.getLockInfo(lockId), callback); }

    /**
     * locks is a single String here and in zigbeeControl, passed through as given.
     */
    @Override
    public void zigbeeBuzzer(String locks, String buzzerType, GetDataCallback<Object> callback) { call(api.zigbeeBuzzer(locks, buzzerType), callback); }

    @Override
    public void zigbeeControl(String locks, String lockType, GetDataCallback<Object> callback) { call(api.zigbeeControl(locks, lockType), callback); }

    @Override
    public void zigbeeManagerControl(long lockId, String type, GetDataCallback<Object> callback) { call(api.zigbeeManagerControl(lockId, type), callback); }

    @Override
    public void zigbeeSearch(long lockId, GetDataCallback<Object> callback) { call(api.zigbeeSearch(lockId), callback); }

    /**
     * Gson builds a List<Guzhang> from the declared generic type, with each flag false unless the
     * JSON sets it.
     */
    @Override
    public void getReasonList(GetDataCallback<List<Guzhang>> callback) { call(api.getReasonList(), callback); }

    @Override
    public void saveReason(long lockId, String faultIds, String faultRemark, GetDataCallback<Object> callback) { call(api.saveReason(lockId, faultIds, faultRemark), callback); }

    /**
     * The current site is the entry whose isDefault is 1.
     */
    @Override
    public void selectAllSite(GetDataCallback<List<Site>> callback) { call(api.selectAllSite(), callback); }

    /**
     * Returns a Manager, as login does.
     */
    @Override
    public void updateSite(long siteId, GetDataCallback<Manager> callback) { call(api.updateSite(siteId), callback); }

    @Override
    public void findByDirection(Integer direction, GetDataCallback<DoorList> callback) { call(api.findByDirection(direction), callback); }

    /**
     * direction is a String here, while findByDirection takes an Integer.
     */
    @Override
    public void capture(String direction, String carNo, String channel, GetDataCallback<CaptureObj> callback) { call(api.capture(direction, carNo, channel), callback); }

    @Override
    public void parkInfo(String carNo, GetDataCallback<ParkInfoObj> callback) { call(api.parkInfo(carNo), callback); }

    /**
     * Two confirmPay overloads are chosen by argument count: this one sends an amount and remarks,
     * and the next sends only the id.
     */
    @Override
    public void confirmPay(long id, double amount, String remarks, GetDataCallback<Object> callback) { call(api.confirmPay(id, amount, remarks), callback); }

    @Override
    public void confirmPay(long id, GetDataCallback<Object> callback) { call(api.confirmPay(id), callback); }

    /**
     * status is boxed, and paging follows the other list calls.
     */
    @Override
    public void runVisitorList(Integer status, String pageSize, String pageNumber, GetDataCallback<VisitorData> callback) { call(api.runVisitorList(status, pageSize, pageNumber), callback); }

    @Override
    public void appointInfo(String id, GetDataCallback<AppointObj> callback) { call(api.appointInfo(id), callback); }

    /**
     * Takes the same id as appointInfo but returns an untyped result.
     */
    @Override
    public void appointInfo2(String id, GetDataCallback<Object> callback) { call(api.appointInfo2(id), callback); }

    @Override
    public void isAgreeVisitor(String id, Integer status, String failReason, GetDataCallback<Object> callback) { call(api.isAgreeVisitor(id, status, failReason), callback); }

    @Override
    public void isLimit(GetDataCallback<Object> callback) { call(api.isLimit(), callback); }

    /**
     * The count arrives as a String, as it does for count below.
     */
    @Override
    public void runVisitorCount(GetDataCallback<String> callback) { call(api.runVisitorCount(), callback); }

    @Override
    public void runFreeRelease(String carNo, String hour, GetDataCallback<Object> callback) { call(api.runFreeRelease(carNo, hour), callback); }

    @Override
    public void releaseStat(Integer type, GetDataCallback<SysOperator> callback) { call(api.releaseStat(type), callback); }

    @Override
    public void releaseInfo(String carNo, GetDataCallback<ModelRelease> callback) { call(api.releaseInfo(carNo), callback); }

    /**
     * Three selectByOpManage variants exist: paging Strings with a typed or untyped result, or a
     * RequestBody built by the caller.
     */
    @Override
    public void selectByOpManage(String pageSize, String pageNumber, GetDataCallback<AlarmList> callback) { call(api.selectByOpManage(pageSize, pageNumber), callback); }

    @Override
    public void selectByOpManage2(String pageSize, String pageNumber, GetDataCallback<Object> callback) { call(api.selectByOpManage2(pageSize, pageNumber), callback); }

    /**
     * The body is sent as given, so its content type and fields are set by the caller.
     */
    @Override
    public void selectByOpManage(RequestBody body, GetDataCallback<AlarmList> callback) { call(api.selectByOpManage(body), callback); }

    /**
     * All four values, the id included, are Strings.
     */
    @Override
    public void dealMsg(String id, String dealStatus, String carNo, String dealOption, GetDataCallback<Object> callback) { call(api.dealMsg(id, dealStatus, carNo, dealOption), callback); }

    /**
     * Gson builds a List<Order> from the declared generic type.
     */
    @Override
    public void findUnpaidOrders(String carNumber, GetDataCallback<List<Order>> callback) { call(api.findUnpaidOrders(carNumber), callback); }

    @Override
    public void count(GetDataCallback<String> callback) { call(api.count(), callback); }

    /**
     * id is a String and the result is one Alarm.
     */
    @Override
    public void detail(String id, GetDataCallback<Alarm> callback) { call(api.detail(id), callback); }

    /**
     * helpKey passes through unchanged, and the result is untyped.
     */
    @Override
    public void help(String helpKey, GetDataCallback<Object> callback) { call(api.help(helpKey), callback); }
}
