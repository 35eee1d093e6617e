/*
 * Forwards every DataSource request to one wrapped DataSource, passing each argument and callback
 * through unchanged, so results and failures reach the caller only through the GetDataCallback it
 * supplied. The class is a process-wide singleton: getINSTANCE builds it once with the first
 * DataSource it receives and returns that same object afterwards. It keeps no state besides the
 * wrapped source, so there is no caching, merging or retry here. When, and on which thread, a
 * callback fires is decided entirely by the wrapped source.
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
import com.telnovo.openparktob.data.source.remote.RemoteSingleton;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Implements the same interface it wraps, so callers can hold a plain DataSource whether they talk
 * to this repository or to the wrapped source directly.
 */
public class DataRepository implements DataSource {
    /**
     * Shared instance, null until the first getINSTANCE call; being static, it lives as long as
     * the class stays loaded.
     */
    private static DataRepository INSTANCE = null;
    /**
     * The delegate for every call. It is final, so it cannot be swapped once the repository
     * exists; if null were passed on the first call, every method would throw a
     * NullPointerException.
     */
    private final DataSource remoteDS;

    /**
     * Private so that instances come only from getINSTANCE.
     */
    private DataRepository(DataSource remoteDS) {
        this.remoteDS = remoteDS;
    }

    /**
     * The whole method is synchronized on the DataRepository class, so concurrent first calls run
     * one at a time and only one instance is created. The argument matters only on the first call:
     * a first call with source A followed by a call with source B both return the repository
     * wrapping A, and B is ignored.
     */
    public synchronized static DataRepository getINSTANCE(DataSource remoteDS) {
        if (INSTANCE == null) {
            // This lock is on the RemoteSingleton class and is taken while the class-level lock is
            // already held; the null check inside repeats the outer one under both locks.
            synchronized (RemoteSingleton.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(remoteDS);
                }
            }
        }
        // Returns the existing instance even when remoteDS differs from the source it was built
        // with.
        return INSTANCE;
    }

    @Override
    public void getCode(String phone, GetDataCallback<Object> callback) {
        // Like every method below, this is a single call on the delegate with the same arguments;
        // the callback object is handed on as is, so the delegate reports straight back to the
        // original caller and this class never sees the result.
        remoteDS.getCode(phone, callback);
    }

    @Override
    public void getSet(GetDataCallback<SysSetting> callback) {
        remoteDS.getSet(callback);
    }

    @Override
    public void getQiniuToken(GetDataCallback<NormalObj> callback) {
        remoteDS.getQiniuToken(callback);
    }

    @Override
    public void getCoupon(GetDataCallback<Object> callback) {
        remoteDS.getCoupon(callback);
    }

    @Override
    public void login(String loginName, String pwd, GetDataCallback<Manager> callback) {
        remoteDS.login(loginName, pwd, callback);
    }

    @Override
    public void createLoginInfo(HashMap map, GetDataCallback<Object> callback) {
        remoteDS.createLoginInfo(map, callback);
    }

    @Override
    public void getHome(GetDataCallback<Home> callback) {
        remoteDS.getHome(callback);
    }

    @Override
    public void getSpaceList(Integer status, String spaceNo, String spaceType, String pageSize, String pageNumber, GetDataCallback<SpaceList> callback) {
        // status is a boxed Integer and page size and number are strings; all five filters reach
        // the delegate unconverted, so formatting and null handling rest with it.
        remoteDS.getSpaceList(status, spaceNo, spaceType, pageSize, pageNumber, callback);
    }

    @Override
    public void getTodolist(String pageSize, String pageNumber, GetDataCallback<ThingList> callback) {
        remoteDS.getTodolist(pageSize, pageNumber, callback);
    }

    @Override
    public void getTodolist2(String pageSize, String pageNumber, GetDataCallback<Object> callback) {
        // Takes the same paging arguments as getTodolist, but the result is typed only as Object,
        // so the caller must cast or inspect it.
        remoteDS.getTodolist2(pageSize, pageNumber, callback);
    }

    /**
     * lockId is a long here and is passed through without range checks.
     */
    @Override
    public void control(String type, long lockId, GetDataCallback<Object> callback) {
        remoteDS.control(type, lockId, callback);
    }

    @Override
    public void loginOut(GetDataCallback<Object> callback) {
        remoteDS.loginOut(callback);
    }

    @Override
    public void feedBack(String feedback, GetDataCallback<Object> callback) {
        remoteDS.feedBack(feedback, callback);
    }

    @Override
    public void sysOperator(GetDataCallback<User> callback) {
        remoteDS.sysOperator(callback);
    }

    @Override
    public void updatesysOperator(HashMap map, GetDataCallback<Object> callback) {
        remoteDS.updatesysOperator(map, callback);
    }

    @Override
    public void myprofit(GetDataCallback<Profit> callback) {
        remoteDS.myprofit(callback);
    }

    @Override
    public void getProfitList(Integer filter, String pageSize, String pageNumber, GetDataCallback<WalletList> callback) {
        remoteDS.getProfitList(filter, pageSize, pageNumber, callback);
    }

    @Override
    public void setOpenTime(String openStartDate, String openEndDate, String openStartTime, String openEndTime, String openWeek, GetDataCallback<Object> callback) {
        // The five open-time fields travel as separate strings in this order; nothing here checks
        // them, so swapping start and end at the call site swaps them at the delegate.
        remoteDS.setOpenTime(openStartDate, openEndDate, openStartTime, openEndTime, openWeek, callback);
    }

    @Override
    public void changePwd(String code, String pwd, GetDataCallback<Object> callback) {
        remoteDS.changePwd(code, pwd, callback);
    }

    @Override
    public void getSite(GetDataCallback<CarSite> callback) {
        remoteDS.getSite(callback);
    }

    @Override
    public void getSpaceType(GetDataCallback<Object> callback) {
        remoteDS.getSpaceType(callback);
    }

    @Override
    public void setSpaceStatus(Integer status, String spaces, GetDataCallback<Object> callback) {
        remoteDS.setSpaceStatus(status, spaces, callback);
    }

    @Override
    public void markDone(long id, GetDataCallback<Object> callback) {
        // id is a primitive long, so a caller cannot pass null, and zero or negative values are
        // forwarded as they are.
        remoteDS.markDone(id, callback);
    }

    @Override
    public void sendCmd(String type, long lockId, GetDataCallback<LogControl> callback) {
        // Takes the same type and lockId arguments as control, but reports a LogControl rather
        // than a plain Object.
        remoteDS.sendCmd(type, lockId, callback);
    }

    @Override
    public void cmdResponse(String response, long logId, GetDataCallback<Object> callback) {
        remoteDS.cmdResponse(response, logId, callback);
    }

    @Override
    public void getLockInfo(long lockId, GetDataCallback<Lock> callback) {
        remoteDS.getLockInfo(lockId, callback);
    }

    @Override
    public void zigbeeBuzzer(String locks, String buzzerType, GetDataCallback<Object> callback) {
        remoteDS.zigbeeBuzzer(locks, buzzerType, callback);
    }

    @Override
    public void zigbeeControl(String locks, String lockType, GetDataCallback<Object> callback) {
        remoteDS.zigbeeControl(locks, lockType, callback);
    }

    @Override
    public void zigbeeManagerControl(long lockId, String type, GetDataCallback<Object> callback) {
        remoteDS.zigbeeManagerControl(lockId, type, callback);
    }

    @Override
    public void zigbeeSearch(long lockId, GetDataCallback<Object> callback) {
        remoteDS.zigbeeSearch(lockId, callback);
    }

    @Override
    public void getReasonList(GetDataCallback<List<Guzhang>> callback) {
        remoteDS.getReasonList(callback);
    }

    @Override
    public void saveReason(long lockId, String faultIds, String faultRemark, GetDataCallback<Object> callback) {
        remoteDS.saveReason(lockId, faultIds, faultRemark, callback);
    }

    @Override
    public void selectAllSite(GetDataCallback<List<Site>> callback) {
        remoteDS.selectAllSite(callback);
    }

    @Override
    public void updateSite(long siteId, GetDataCallback<Manager> callback) {
        remoteDS.updateSite(siteId, callback);
    }

    @Override
    public void findByDirection(Integer direction, GetDataCallback<DoorList> callback) {
        remoteDS.findByDirection(direction, callback);
    }

    @Override
    public void capture(String direction, String carNo, String channel, GetDataCallback<CaptureObj> callback) {
        remoteDS.capture(direction, carNo, channel, callback);
    }

    @Override
    public void parkInfo(String carNo, GetDataCallback<ParkInfoObj> callback) {
        remoteDS.parkInfo(carNo, callback);
    }

    @Override
    public void confirmPay(long id, double amount, String remarks, GetDataCallback<Object> callback) {
        // The first of two confirmPay overloads: it forwards the amount as a double and the remark
        // text along with the id. Java picks the overload by argument list, so a call with only an
        // id and a callback goes to the next method.
        remoteDS.confirmPay(id, amount, remarks, callback);
    }

    @Override
    public void confirmPay(long id, GetDataCallback<Object> callback) {
        remoteDS.confirmPay(id, callback);
    }

    @Override
    public void runVisitorList(Integer status, String pageSize, String pageNumber, GetDataCallback<VisitorData> callback) {
        remoteDS.runVisitorList(status, pageSize, pageNumber, callback);
    }

    @Override
    public void appointInfo(String id, GetDataCallback<AppointObj> callback) {
        remoteDS.appointInfo(id, callback);
    }

    /**
     * Object-typed counterpart of appointInfo, taking the same id argument.
     */
    @Override
    public void appointInfo2(String id, GetDataCallback<Object> callback) {
        remoteDS.appointInfo2(id, callback);
    }

    @Override
    public void isAgreeVisitor(String id, Integer status, String failReason, GetDataCallback<Object> callback) {
        remoteDS.isAgreeVisitor(id, status, failReason, callback);
    }

    @Override
    public void isLimit(GetDataCallback<Object> callback) {
        remoteDS.isLimit(callback);
    }

    @Override
    public void runVisitorCount(GetDataCallback<String> callback) {
        // runVisitorCount and count deliver their result as a String rather than a number, so
        // callers must parse it before doing arithmetic.
        remoteDS.runVisitorCount(callback);
    }

    @Override
    public void runFreeRelease(String carNo, String hour, GetDataCallback<Object> callback) {
        remoteDS.runFreeRelease(carNo, hour, callback);
    }

    @Override
    public void releaseStat(Integer type, GetDataCallback<SysOperator> callback) {
        remoteDS.releaseStat(type, callback);
    }

    @Override
    public void releaseInfo(String carNo, GetDataCallback<ModelRelease> callback) {
        remoteDS.releaseInfo(carNo, callback);
    }

    @Override
    public void selectByOpManage(String pageSize, String pageNumber, GetDataCallback<AlarmList> callback) {
        remoteDS.selectByOpManage(pageSize, pageNumber, callback);
    }

    @Override
    public void selectByOpManage2(String pageSize, String pageNumber, GetDataCallback<Object> callback) {
        remoteDS.selectByOpManage2(pageSize, pageNumber, callback);
    }

    /**
     * Overload that takes a prebuilt request body instead of separate page size and number, but
     * reports through the same AlarmList callback.
     */
    @Override
    public void selectByOpManage(RequestBody body, GetDataCallback<AlarmList> callback) {
        remoteDS.selectByOpManage(body, callback);
    }

    @Override
    public void dealMsg(String id, String dealStatus, String carNo, String dealOption, GetDataCallback<Object> callback) {
        remoteDS.dealMsg(id, dealStatus, carNo, dealOption, callback);
    }

    @Override
    public void findUnpaidOrders(String carNumber, GetDataCallback<List<Order>> callback) {
        // The list of orders comes from the delegate unchanged; whether it can be empty or null is
        // up to the delegate.
        remoteDS.findUnpaidOrders(carNumber, callback);
    }

    @Override
    public void count(GetDataCallback<String> callback) {
        remoteDS.count(callback);
    }

    @Override
    public void detail(String id, GetDataCallback<Alarm> callback) {
        remoteDS.detail(id, callback);
    }

    @Override
    public void help(String helpKey, GetDataCallback<Object> callback) {
        // The last pass-through; helpKey is forwarded unchanged like every other argument.
        remoteDS.help(helpKey, callback);
    }
}
