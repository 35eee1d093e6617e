/*
 * Declares the program's asynchronous data operations, with names covering login, settings, space
 * lists, lock commands, visitor lists, payment confirmation and alarm lists. No method returns a
 * value. Each one takes a GetDataCallback typed for its result and reports either a typed success
 * object or a failure message through it. Implementations, such as a repository that forwards to
 * another source, must match these signatures, including two overloaded pairs.
 */
package com.telnovo.openparktob.data.source;

import com.telnovo.openparktob.data.entity.Alarm;
import com.telnovo.openparktob.data.entity.AlarmList;
import com.telnovo.openparktob.data.entity.AppointObj;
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
import retrofit2.http.Query;

/**
 * Adding a method here means adding it to every implementation, including any class that only
 * forwards calls.
 */
public interface DataSource {
    void getCode(String phone, GetDataCallback<Object> callback);

    void getSet(GetDataCallback<SysSetting> callback);

    void getQiniuToken(GetDataCallback<NormalObj> callback);

    void getCoupon(GetDataCallback<Object> callback);

    void login(String loginName, String pwd, GetDataCallback<Manager> callback);

    /**
     * Takes a raw HashMap, so the compiler checks neither keys nor value types; the implementation
     * decides which entries it reads.
     */
    void createLoginInfo(HashMap map, GetDataCallback<Object> callback);

    void getHome(GetDataCallback<Home> callback);

    /**
     * status is a boxed Integer, so null is a legal argument, while the paging values are strings
     * rather than numbers.
     */
    void getSpaceList(Integer status, String spaceNo, String spaceType, String pageSize, String pageNumber, GetDataCallback<SpaceList> callback);

    void getTodolist(String pageSize, String pageNumber, GetDataCallback<ThingList> callback);

    void getTodolist2(String pageSize, String pageNumber, GetDataCallback<Object> callback);

    /**
     * control and sendCmd share their arguments but differ in result type: Object here, LogControl
     * for sendCmd.
     */
    void control(String type, long lockId, GetDataCallback<Object> callback);

    void loginOut(GetDataCallback<Object> callback);

    void feedBack(String feedback, GetDataCallback<Object> callback);

    void sysOperator(GetDataCallback<User> callback);

    void updatesysOperator(HashMap map, GetDataCallback<Object> callback);

    void myprofit(GetDataCallback<Profit> callback);

    void getProfitList(Integer filter, String pageSize, String pageNumber, GetDataCallback<WalletList> callback);

    void setOpenTime(String openStartDate, String openEndDate, String openStartTime, String openEndTime, String openWeek, GetDataCallback<Object> callback);

    void changePwd(String code, String pwd, GetDataCallback<Object> callback);

    void getSite(GetDataCallback<CarSite> callback);

    void getSpaceType(GetDataCallback<Object> callback);

    void setSpaceStatus(Integer status, String spaces, GetDataCallback<Object> callback);

    void markDone(long id, GetDataCallback<Object> callback);

    void sendCmd(String type, long lockId, GetDataCallback<LogControl> callback);

    void cmdResponse(String response, long logId, GetDataCallback<Object> callback);

    void getLockInfo(long lockId, GetDataCallback<Lock> callback);

    void zigbeeBuzzer(String locks, String buzzerType, GetDataCallback<Object> callback);

    void zigbeeControl(String locks, String lockType, GetDataCallback<Object> callback);

    void zigbeeManagerControl(long lockId, String type, GetDataCallback<Object> callback);

    void zigbeeSearch(long lockId, GetDataCallback<Object> callback);

    void getReasonList(GetDataCallback<List<Guzhang>> callback);

    void saveReason(long lockId, String faultIds, String faultRemark, GetDataCallback<Object> callback);

    void selectAllSite(GetDataCallback<List<Site>> callback);

    void updateSite(long siteId, GetDataCallback<Manager> callback);

    void findByDirection(Integer direction, GetDataCallback<DoorList> callback);

    void capture(String direction, String carNo, String channel, GetDataCallback<CaptureObj> callback);

    void parkInfo(String carNo, GetDataCallback<ParkInfoObj> callback);

    void confirmPay(long id, @Query("amount") double amount, @Query("remark") String remarks, GetDataCallback<Object> callback);

    void confirmPay(long id, GetDataCallback<Object> callback);

    void runVisitorList(Integer status, String pageSize, String pageNumber, GetDataCallback<VisitorData> callback);

    void appointInfo(String id, GetDataCallback<AppointObj> callback);

    /**
     * A second form whose result is typed only as Object, as also with getTodolist2 and
     * selectByOpManage2.
     */
    void appointInfo2(String id, GetDataCallback<Object> callback);

    void isAgreeVisitor(String id, Integer status, String failReason, GetDataCallback<Object> callback);

    void isLimit(GetDataCallback<Object> callback);

    void runVisitorCount(GetDataCallback<String> callback);

    void runFreeRelease(String carNo, String hour, GetDataCallback<Object> callback);

    void releaseStat(Integer type, GetDataCallback<SysOperator> callback);

    void releaseInfo(String carNo, GetDataCallback<ModelRelease> callback);

    void selectByOpManage(String pageSize, String pageNumber, GetDataCallback<AlarmList> callback);

    void selectByOpManage2(String pageSize, String pageNumber, GetDataCallback<Object> callback);

    /**
     * Overloads selectByOpManage by parameter type: an okhttp RequestBody replaces the two paging
     * strings, and the result is still an AlarmList.
     */
    void selectByOpManage(@Body RequestBody body, GetDataCallback<AlarmList> callback);

    void dealMsg(String id, String dealStatus, String carNo, String dealOption, GetDataCallback<Object> callback);

    void findUnpaidOrders(String carNumber, GetDataCallback<List<Order>> callback);

    void count(GetDataCallback<String> callback);

    void detail(String id, GetDataCallback<Alarm> callback);

    void help(String helpKey, GetDataCallback<Object> callback);

    /**
     * The shared result channel for every operation; T is the success type, for example Manager
     * for login or List<Order> for findUnpaidOrders.
     */
    interface GetDataCallback<T> {
        void onSuccess(T t);

        /**
         * A failure carries only a text message, with no error code or exception, so callers can
         * show or log it but cannot branch on a typed cause.
         */
        void onFailed(String message);
    }
}
