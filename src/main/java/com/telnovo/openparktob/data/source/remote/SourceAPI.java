/*
 * Declares the HTTP endpoints of a parking-operator backend as a Retrofit service, covering login
 * and account, lock and device control, alarms, to-do items, gate payments, parking spaces,
 * visitor appointments, free release and profit. Each method returns an RxJava 1 Observable
 * wrapping a BaseResult of the expected payload type, and Retrofit runs the request when that
 * Observable is subscribed. The paths are relative and resolve against the base URL set when
 * Retrofit builds the implementation. Most parameters travel as URL query values. Only the
 * form-annotated methods send fields in the body, and selectByOpManage with a RequestBody sends
 * its body unchanged.
 */
package com.telnovo.openparktob.data.source.remote;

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

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit produces the implementation, so every method must carry exactly one HTTP-method
 * annotation and annotated parameters, or creating the service fails.
 */
public interface SourceAPI {
    @FormUrlEncoded
    @PUT("v1/sysOperator/changePwd")
    Observable<BaseResult<Object>> changePwd(@Field("code") String code, @Field("pwd") String pwd);

    @GET("v1/common/sms")
    Observable<BaseResult<Object>> getCode(@Query("phone") String phone);

    /**
     * Login sends the name and password as form fields, so they stay out of the query string, and
     * the server's answer is decoded as a Manager.
     */
    @FormUrlEncoded
    @PUT("v1/sysOperator/login")
    Observable<BaseResult<Manager>> login(@Field("login_name") String login_name, @Field("pwd") String pwd);

    /**
     * Each map entry becomes one query parameter, and Retrofit rejects a map that contains a null
     * key or value when the request is built.
     */
    @PUT("v1/sysOperator/loginInfo")
    Observable<BaseResult<Object>> createLoginInfo(@QueryMap HashMap<String, String> field);

    @PUT("v1/sysOperator/logout")
    Observable<BaseResult<Object>> loginOut();

    @GET("v1/sysOperator")
    Observable<BaseResult<User>> sysOperator();

    @GET("v1/info/updateSite")
    Observable<BaseResult<Manager>> updateSite(@Query("id") long site_id);

    @PUT("v1/iot/zigbeeSearch")
    Observable<BaseResult<Object>> zigbeeSearch(@Query("lock_id") long lock_id);

    /**
     * The POST carries no body, so the command type and lock id reach the server only as query
     * values.
     */
    @POST("v1/iot/control")
    Observable<BaseResult<Object>> control(@Query("type") String authDevycontrolNuType, @Query("lock_id") long lock_id);

    @POST("v1/run/feedback")
    Observable<BaseResult<Object>> feedBack(@Query("content") String content);

    @GET("v1/info/selectAllSite")
    Observable<BaseResult<List<Site>>> selectAllSite();

    /**
     * Uses the same query shape as control but decodes the reply as a LogControl instead of
     * discarding its shape as Object.
     */
    @POST("v1/iot/sendCmd")
    Observable<BaseResult<LogControl>> sendCmd(@Query("type") String authDevycontrolType, @Query("lock_id") long lock_id);

    @PUT("v1/viot/zigbeeManagerControl")
    Observable<BaseResult<Object>> zigbeeManagerControl(@Query("lock_id") long lock_id, @Query("type") String type);

    /**
     * Several locks share a single string parameter, so the caller must join the ids in whatever
     * format the server expects.
     */
    @PUT("v1/iot/zigbeeBuzzers")
    Observable<BaseResult<Object>> zigbeeBuzzer(@Query("locks") String locks, @Query("type") String buzzerType);

    @PUT("v1/iot/zigbeeControls")
    Observable<BaseResult<Object>> zigbeeControl(@Query("locks") String locks, @Query("type") String lockType);

    /**
     * Retrofit leaves out any query parameter whose value is null, so a caller can pass null for a
     * window field it does not set.
     */
    @POST("v1/info/setOpenTime")
    Observable<BaseResult<Object>> setOpenTime(@Query("open_start_date") String open_start_date, @Query("open_end_date") String open_end_date
            , @Query("open_start_time") String open_start_time, @Query("open_end_time") String open_end_time, @Query("open_week") String open_week);

    /**
     * This overload sends a caller-built RequestBody as the raw JSON payload, with fixed JSON
     * headers. Java tells it apart from the two-String variant by its parameter types.
     */
    @POST("jpush/selectByOpManage")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResult<AlarmList>> selectByOpManage(@Body RequestBody intelAlert);

    @GET("v1/alarm/list")
    Observable<BaseResult<AlarmList>> selectByOpManage(@Query("pageSize") String pageSize, @Query("pageNumber") String pageNumber);

    /**
     * Hits the same alarm list endpoint as the overload above, but the payload is typed Object, so
     * the converter's default mapping is used instead of AlarmList.
     */
    @GET("v1/alarm/list")
    Observable<BaseResult<Object>> selectByOpManage2(@Query("pageSize") String pageSize, @Query("pageNumber") String pageNumber);

    @GET("v1/alarm/detail")
    Observable<BaseResult<Alarm>> detail(@Query("id") String id);

    @GET("v1/alarm/dealMsg")
    Observable<BaseResult<Object>> dealMsg(@Query("id") String id, @Query("dealStatus") String dealStatus, @Query("carNo") String carNo, @Query("dealOption") String dealOption);

    @GET("v1/info/home")
    Observable<BaseResult<Home>> getHome();

    @GET("v1/common/qiniu/token")
    Observable<BaseResult<NormalObj>> getQiniuToken();

    @GET("v1/run/help")
    Observable<BaseResult<Object>> help(@Query("type") String help_key);

    @GET("v1/common/sysSetting")
    Observable<BaseResult<SysSetting>> getSet();

    @GET("v1/alarm/findUnpaidOrders")
    Observable<BaseResult<List<Order>>> findUnpaidOrders(@Query("carNo") String carNo);

    @GET("v1/alarm/count")
    Observable<BaseResult<String>> count();

    /**
     * Same endpoint as getTodolist, but decoded untyped, which lets a caller read a reply shape
     * that ThingList does not model.
     */
    @GET("v1/run/todolist")
    Observable<BaseResult<Object>> getTodolist2(@Query("pageSize") String pageSize,@Query("pageNumber") String pageNumber);

    @GET("v1/run/todolist")
    Observable<BaseResult<ThingList>> getTodolist(@Query("pageSize") String pageSize,@Query("pageNumber") String pageNumber);

    @PUT("v1/run/todolist/markDone")
    Observable<BaseResult<Object>> markDone(@Query("id")long id);

    @GET("v1/infoDoor/parkInfo")
    Observable<BaseResult<ParkInfoObj>> parkInfo(@Query("carno")String carno);

    /**
     * Overloaded with a three-argument form on the same path. This one sends only the id, and the
     * other adds an amount and a remark.
     */
    @GET("v1/infoDoor/confirmPay")
    Observable<BaseResult<Object>> confirmPay(@Query("id")long id);

    @GET("v1/infoDoor/confirmPay")
    Observable<BaseResult<Object>> confirmPay(@Query("id")long id,@Query("amount")double amount,@Query("remark")String remark);

    @GET("v1/infoDoor/capture")
    Observable<BaseResult<CaptureObj>> capture(@Query("direction")String direction,@Query("carno")String carno,@Query("channel")String channel);

    /**
     * A boxed Integer is used, so passing null drops the direction parameter from the request
     * entirely.
     */
    @GET("v1/infoDoor/findByDirection")
    Observable<BaseResult<DoorList>> findByDirection(@Query("direction") Integer direction);

    @GET("v1/info/spaceType")
    Observable<BaseResult<Object>> getSpaceType();

    /**
     * Any null filter, such as status, space_no or space_type, is omitted from the URL, so each
     * filter is optional and only paging needs values.
     */
    @GET("v1/info/space/list")
    Observable<BaseResult<SpaceList>> getSpaceList(@Query("status") Integer status, @Query("space_no") String space_no, @Query("space_type") String space_type,@Query("pageSize") String pageSize,@Query("pageNumber") String pageNumber);

    /**
     * Space ids go in one string, and type selects the status to apply to all of them.
     */
    @POST("v1/run/setSpaceStatus")
    Observable<BaseResult<Object>> setSpaceStatus(@Query("type")Integer type,@Query("spaces")String spaces);

    @GET("v1/info/lockInfo")
    Observable<BaseResult<Lock>> getLockInfo( @Query("lock_id") long lock_id);

    @GET("v1/infoLockReason/list")
    Observable<BaseResult<List<Guzhang>>> getReasonList();

    @POST("v1/infoLockReason/save")
    Observable<BaseResult<Object>> saveReason(@Query("lock_id") long lock_id,@Query("fault_ids") String fault_ids,@Query("fault_remark") String fault_remark);

    @GET("v1/info/site")
    Observable<BaseResult<CarSite>> getSite();

    /**
     * Updates the operator profile from a map of query parameters. Null entries are rejected as in
     * createLoginInfo.
     */
    @PUT("v1/sysOperator")
    Observable<BaseResult<Object>> updatesysOperator(@QueryMap HashMap<String, String> field);

    /**
     * Reports a device command's response together with the id of the log entry it belongs to.
     */
    @PUT("v1/iot/cmdResponse")
    Observable<BaseResult<Object>> cmdResponse(@Query("response") String response, @Query("log_id") long logId);

    @GET("v1/run/profit")
    Observable<BaseResult<Profit>> myprofit();

    @GET("v1/runVisitorAppoint/runVisitorCount")
    Observable<BaseResult<String>> runVisitorCount();

    @GET("v1/runVisitorAppoint/runVisitorList")
    Observable<BaseResult<VisitorData>> runVisitorList(@Query("status") Integer status,@Query("pageSize") String pageSize, @Query("pageNumber") String pageNumber);

    @GET("v1/run/myCoupon")
    Observable<BaseResult<Object>> getCoupon();

    @POST("v1/runVisitorAppoint/appointInfo")
    Observable<BaseResult<AppointObj>> appointInfo(@Query("id") String id);

    /**
     * Same appointment endpoint as appointInfo, with the payload left untyped instead of
     * AppointObj.
     */
    @POST("v1/runVisitorAppoint/appointInfo")
    Observable<BaseResult<Object>> appointInfo2(@Query("id") String id);

    /**
     * filter is boxed, so null sends no filter and only paging values reach the server.
     */
    @GET("v1/run/profit/list")
    Observable<BaseResult<WalletList>> getProfitList(@Query("filter") Integer filter,@Query("pageSize") String pageSize, @Query("pageNumber") String pageNumber);

    /**
     * fail_reason can be null, for example when the status grants the visit, and is then left out
     * of the request.
     */
    @POST("v1/runVisitorAppoint/isAgreeVisitor")
    Observable<BaseResult<Object>> isAgreeVisitor(@Query("id") String id,@Query("status") Integer status,@Query("fail_reason") String fail_reason);

    @GET("v1/runFreeRelease/releaseInfo")
    Observable<BaseResult<ModelRelease>> releaseInfo(@Query("carno")String car_no);

    /**
     * The hour count is sent as a string, so the caller formats the number itself.
     */
    @GET("v1/runFreeRelease/release")
    Observable<BaseResult<Object>> runFreeRelease(@Query("carno")String carNo,@Query("hour") String hour);

    @GET("v1/runFreeRelease/isLimit")
    Observable<BaseResult<Object>> isLimit();

    /**
     * type is boxed, so a null value omits it and the server sees no type parameter.
     */
    @GET("v1/runFreeRelease/releaseStat")
    Observable<BaseResult<SysOperator>> releaseStat(@Query("type") Integer type);

}
