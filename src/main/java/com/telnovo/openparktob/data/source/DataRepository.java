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
 * Facade over a single DataSource. Every method forwards its arguments and callback unchanged to
 * remoteDS, with no caching, validation or thread switching, so results arrive on whatever thread
 * remoteDS uses.
 */
public class DataRepository implements DataSource {
    /**
     * Holds the first instance created; it lives for the rest of the process and is never reset.
     */
    private static DataRepository INSTANCE = null;
    /**
     * Set once in the constructor. Nothing checks it for null, so a null source fails with
     * NullPointerException on the first forwarded call rather than at creation.
     */
    private final DataSource remoteDS;

    private DataRepository(DataSource remoteDS) {
        this.remoteDS = remoteDS;
    }

    /**
     * The remoteDS argument is used only by the call that creates the instance. Later calls return
     * the existing instance and silently ignore whatever source they pass, so a different source
     * cannot be swapped in this way.
     */
    public synchronized static DataRepository getINSTANCE(DataSource remoteDS) {
        if (INSTANCE == null) {
            // Runs with the DataRepository class lock already held, because the method is static
            // synchronized. Nesting RemoteSingleton.class inside it means any code that locks
            // these two classes in the opposite order can deadlock against this block.
            synchronized (RemoteSingleton.class) {
                // Second null check under the lock, so only one instance is built even when two
                // threads pass the outer check together.
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(remoteDS);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void getCode(String phone, GetDataCallback<Object> callback) {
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
    public void login(String userId, String code, GetDataCallback<Manager> callback) {
        remoteDS.login(userId, code, callback);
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
    public void getSpaceList(Integer status, String areaId, String blockId, String floorId, String spaceCode, GetDataCallback<SpaceList> callback) {
        remoteDS.getSpaceList(status, areaId, blockId, floorId, spaceCode, callback);
    }

    @Override
    public void getTodolist(String successTime, String remarks, GetDataCallback<ThingList> callback) {
        remoteDS.getTodolist(successTime, remarks, callback);
    }

    /**
     * Same arguments as getTodolist, but the callback is typed Object, so the caller receives the
     * result without conversion to ThingList.
     */
    @Override
    public void getTodolist2(String successTime, String remarks, GetDataCallback<Object> callback) {
        remoteDS.getTodolist2(successTime, remarks, callback);
    }

    /**
     * type is a long here and is passed through without range checks.
     */
    @Override
    public void control(String code, long type, GetDataCallback<Object> callback) {
        remoteDS.control(code, type, callback);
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
    public void getProfitList(Integer page, String beginTime, String endTime, GetDataCallback<WalletList> callback) {
        remoteDS.getProfitList(page, beginTime, endTime, callback);
    }

    @Override
    public void setOpenTime(String weekDate, String startHour, String startMinute, String endHour, String endMinute, GetDataCallback<Object> callback) {
        remoteDS.setOpenTime(weekDate, startHour, startMinute, endHour, endMinute, callback);
    }

    @Override
    public void changePwd(String password, String newPassword, GetDataCallback<Object> callback) {
        remoteDS.changePwd(password, newPassword, callback);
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
    public void setSpaceStatus(Integer status, String sysParkMqttLog, GetDataCallback<Object> callback) {
        remoteDS.setSpaceStatus(status, sysParkMqttLog, callback);
    }

    @Override
    public void markDone(long id, GetDataCallback<Object> callback) {
        remoteDS.markDone(id, callback);
    }

    @Override
    public void sendCmd(String code, long id, GetDataCallback<LogControl> callback) {
        remoteDS.sendCmd(code, id, callback);
    }

    @Override
    public void cmdResponse(String cmd, long id, GetDataCallback<Object> callback) {
        remoteDS.cmdResponse(cmd, id, callback);
    }

    @Override
    public void getLockInfo(long lockId, GetDataCallback<Lock> callback) {
        remoteDS.getLockInfo(lockId, callback);
    }

    @Override
    public void zigbeeBuzzer(String mac, String gatewayIp, GetDataCallback<Object> callback) {
        remoteDS.zigbeeBuzzer(mac, gatewayIp, callback);
    }

    @Override
    public void zigbeeControl(String mac, String gatewayIp, GetDataCallback<Object> callback) {
        remoteDS.zigbeeControl(mac, gatewayIp, callback);
    }

    @Override
    public void zigbeeManagerControl(long id, String gatewayIp, GetDataCallback<Object> callback) {
        remoteDS.zigbeeManagerControl(id, gatewayIp, callback);
    }

    @Override
    public void zigbeeSearch(long id, GetDataCallback<Object> callback) {
        remoteDS.zigbeeSearch(id, callback);
    }

    @Override
    public void getReasonList(GetDataCallback<List<Guzhang>> callback) {
        remoteDS.getReasonList(callback);
    }

    @Override
    public void saveReason(long id, String cause, String remarks, GetDataCallback<Object> callback) {
        remoteDS.saveReason(id, cause, remarks, callback);
    }

    @Override
    public void selectAllSite(GetDataCallback<List<Site>> callback) {
        remoteDS.selectAllSite(callback);
    }

    @Override
    public void updateSite(long siteId, GetDataCallback<Manager> callback) {
        remoteDS.updateSite(siteId, callback);
    }

    /**
     * The parameter is called attr here and direction in DataSource; it is the same value,
     * forwarded as is.
     */
    @Override
    public void findByDirection(Integer attr, GetDataCallback<DoorList> callback) {
        remoteDS.findByDirection(attr, callback);
    }

    @Override
    public void capture(String sigTime, String beginTime, String carNumber, GetDataCallback<CaptureObj> callback) {
        remoteDS.capture(sigTime, beginTime, carNumber, callback);
    }

    @Override
    public void parkInfo(String originId, GetDataCallback<ParkInfoObj> callback) {
        remoteDS.parkInfo(originId, callback);
    }

    /**
     * Overloaded with the two-argument confirmPay; which remote call runs depends on whether
     * amount and remarks are supplied.
     */
    @Override
    public void confirmPay(long id, double amount, String remarks, GetDataCallback<Object> callback) {
        remoteDS.confirmPay(id, amount, remarks, callback);
    }

    @Override
    public void confirmPay(long id, GetDataCallback<Object> callback) {
        remoteDS.confirmPay(id, callback);
    }

    @Override
    public void runVisitorList(Integer page, String beginTime, String endTime, GetDataCallback<VisitorData> callback) {
        remoteDS.runVisitorList(page, beginTime, endTime, callback);
    }

    @Override
    public void appointInfo(String mobile, GetDataCallback<AppointObj> callback) {
        remoteDS.appointInfo(mobile, callback);
    }

    /**
     * Object-typed counterpart of appointInfo, taking the same mobile argument.
     */
    @Override
    public void appointInfo2(String mobile, GetDataCallback<Object> callback) {
        remoteDS.appointInfo2(mobile, callback);
    }

    @Override
    public void isAgreeVisitor(String parkName, Integer isAgreeVisitor, String remarks, GetDataCallback<Object> callback) {
        remoteDS.isAgreeVisitor(parkName, isAgreeVisitor, remarks, callback);
    }

    @Override
    public void isLimit(GetDataCallback<Object> callback) {
        remoteDS.isLimit(callback);
    }

    @Override
    public void runVisitorCount(GetDataCallback<String> callback) {
        remoteDS.runVisitorCount(callback);
    }

    @Override
    public void runFreeRelease(String carNumber, String beginTime, GetDataCallback<Object> callback) {
        remoteDS.runFreeRelease(carNumber, beginTime, callback);
    }

    @Override
    public void releaseStat(Integer type, GetDataCallback<SysOperator> callback) {
        remoteDS.releaseStat(type, callback);
    }

    @Override
    public void releaseInfo(String token, GetDataCallback<ModelRelease> callback) {
        remoteDS.releaseInfo(token, callback);
    }

    @Override
    public void selectByOpManage(String remarks, String source, GetDataCallback<AlarmList> callback) {
        remoteDS.selectByOpManage(remarks, source, callback);
    }

    /**
     * Object-typed counterpart of the String/String selectByOpManage.
     */
    @Override
    public void selectByOpManage2(String remarks, String source, GetDataCallback<Object> callback) {
        remoteDS.selectByOpManage2(remarks, source, callback);
    }

    /**
     * Overload that takes a prebuilt request body instead of separate remarks and source, but
     * reports through the same AlarmList callback.
     */
    @Override
    public void selectByOpManage(RequestBody body, GetDataCallback<AlarmList> callback) {
        remoteDS.selectByOpManage(body, callback);
    }

    @Override
    public void dealMsg(String id, String signFrom, String source, String remarks, GetDataCallback<Object> callback) {
        remoteDS.dealMsg(id, signFrom, source, remarks, callback);
    }

    @Override
    public void findUnpaidOrders(String carNumber, GetDataCallback<List<Order>> callback) {
        remoteDS.findUnpaidOrders(carNumber, callback);
    }

    @Override
    public void count(GetDataCallback<String> callback) {
        remoteDS.count(callback);
    }

    @Override
    public void detail(String originId, GetDataCallback<Alarm> callback) {
        remoteDS.detail(originId, callback);
    }

    @Override
    public void help(String originId, GetDataCallback<Object> callback) {
        remoteDS.help(originId, callback);
    }
}
