/*
 * Shows a paged to-do list of parking locks and lowers or raises one lock at a time. initView
 * registers for EventBus messages, builds the adapter and loads page 1, and load-more fetches
 * further pages of SIZE items. Lock work arrives as integer event codes. 210 fetches the lock's
 * details. 211 and 212 choose lower or raise and go either to a server call for zigbee locks or to
 * a BLEPortal Bluetooth link. 2002 opens that link, and 214 drops it and reloads. lock_id,
 * lockType, blueNbType and portalOperatingFlag are the state these steps share.
 */
package com.telnovo.openparktob.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseFragment;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.ThingAdapter;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.PermissionUtils;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.constant.AppConstant;
import com.telnovo.openparktob.data.entity.Lock;
import com.telnovo.openparktob.data.entity.Thing;
import com.telnovo.openparktob.data.entity.ThingList;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.eventbus.MessageEventString;
import com.google.gson.internal.LinkedTreeMap;
import com.lanvatec.locksdk.BLEConst;
import com.lanvatec.locksdk.BLEPortal;
import com.lanvatec.locksdk.BleHelper;
import com.lanvatec.locksdk.IBLEOperate;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：待办 Fragment
 */

public class ThingFragment extends BaseFragment {

    /**
     * Filled by the generated ViewBinder, so these stay package-visible and are null until
     * binding.
     */
    ImageView header_title_back;
    TextView header_title_tv;
    RecyclerView thing_recycle;
    TextView tip_num;
    /**
     * After each response this points at that page's items, which updateDataOld hands to the
     * adapter.
     */
    private ArrayList<Thing> list = new ArrayList<Thing>();
    private ThingAdapter thingAdapter;
    /**
     * PAGE is the 1-based page to request next, and SIZE is the page length. Both are sent to the
     * server as strings.
     */
    private int PAGE = 1;
    private int SIZE = 50;
    private long lock_id;
    /**
     * Holds "1" after event 211 and "0" after event 212, and is sent by zigbeeManagerControl.
     */
    private String zigbeeType;

    @Override
    protected int rootLayout() {
        return R.layout.a_fragment_thing;
    }

    @Override
    protected void initView() {
        header_title_back.setVisibility(View.GONE);
        header_title_tv.setText("待办");
        // Pairs with the unregister in onDestroy. Because the subscriber is sticky, registering
        // also delivers at once the latest event posted with postSticky, if there is one.
        EventBus.getDefault().register(this);
        // The adapter must exist before getTodoList, whose callback feeds it.
        oldThing();
        getTodoList();
    }


    private void oldThing() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        thingAdapter = new ThingAdapter(getContext(), R.layout.item_car_site_thing_frg, list);
        thing_recycle.setLayoutManager(linearLayoutManager);
        thing_recycle.setAdapter(thingAdapter);
        // The adapter shows this view while it holds no items.
        thingAdapter.setEmptyView(getEmptyView());
        // Load-more reuses getTodoList. When the last page was full, updateDataOld has already
        // advanced PAGE to the next one.
        thingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getTodoList();
            }
        });
        thingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    public View getEmptyView() {
        // Inflating with a null parent means the layout root's layout parameters are not applied.
        // tv_null is forced visible on every call.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_thing_null, null);
        emptyView.findViewById(R.id.tv_null).setVisibility(View.VISIBLE);
        return emptyView;
    }

    /**
     * Requests page PAGE of SIZE items. Nothing is requested when netTip() returns true.
     */
    public void getTodoList() {
        if (netTip()) return;
        // Starts an empty list before the request, leaving the one the adapter shows untouched. On
        // success the field is replaced by the response's list, not refilled.
        list = new ArrayList<Thing>();
        showDialog(getContext());
        // With PAGE 2 and SIZE 50, this call sends "50" and "2".
        dataSource.getTodolist(SIZE + "", PAGE + "", new DataSource.GetDataCallback<ThingList>() {
            @Override
            public void onSuccess(ThingList object) {
                closeDialog();
                L.i("suc  " + object);
                // The cast assumes getData() yields an ArrayList. A null page hides the counter
                // and leaves the adapter as it was.
                list = (ArrayList<Thing>) object.getData();
                if (list != null) {
                    updateDataOld();
                } else {
                    tip_num.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(String e) {
                showFailMsg(e);

            }
        });
    }

    /**
     * Sends the same request to getTodolist2, but the result is only logged. It never reaches the
     * adapter or PAGE.
     */
    public void getTodoList2() {
        if (netTip()) return;
        showDialog(getContext());
        dataSource.getTodolist2(SIZE + "", PAGE + "", new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                closeDialog();
                L.i("suc---***------  " + object);

            }

            @Override
            public void onFailed(String e) {
                showFailMsg(e);

            }
        });
    }

    /**
     * Page 1 replaces the adapter's data and later pages append to it. A full page of exactly SIZE
     * items advances PAGE, and a shorter page ends load-more. For example, 50 items on page 1 move
     * PAGE to 2, while 30 items on page 2 stop further loading.
     */
    public void updateDataOld() {
        if (list != null) {
            L.i(PAGE + "    adapter item size   " + list.size());
            if (PAGE == 1) {
                thingAdapter.setNewData(list);
            } else {
                thingAdapter.addData(list);
            }
            if (list.size() == SIZE) {
                thingAdapter.loadMoreComplete();
                PAGE++;
            } else {
                thingAdapter.loadMoreComplete();
                thingAdapter.loadMoreEnd();
            }
            thingAdapter.notifyDataSetChanged();
        }
        // The counter shows one less than the adapter's item count. With 4 items it reads 3, and
        // with 1 or 0 items it is hidden.
        int num = thingAdapter.getItemCount();
        L.i("thingAdapter.getItemCount()=" + thingAdapter.getItemCount());
        L.i("list.size()=" + list.size());
        if ((num - 1) > 0) {
            tip_num.setText("还有" + (num - 1) + "个代办地锁未处理");
            tip_num.setVisibility(View.VISIBLE);
        } else {
            tip_num.setVisibility(View.GONE);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEventMainThread(MessageEventString event) {
        Log.e("event MainThread", "消息： " + event.getMessage() + " thread: " + Thread.currentThread().getName());
        int code = event.getMessage();
        lock_id = event.getLockId();
        L.i("sss------待办---------------=" + code);
        L.i("lock_id------待办-------------------=" + lock_id);
        // 210 clears any pending Bluetooth action and fetches the lock's details. It skips the
        // fetch when the same lock is requested again while its Bluetooth link is still up.
        if (code == 210) {
            blueNbType = null;
            Boolean flag = false;
            if (last_id == lock_id &&  portal != null && portal.isConnected()) {//连上状态判定
                flag = true;
            }
            // last_id is updated on every 210, whether or not the fetch is skipped.
            last_id = lock_id;
            if (!flag) {
                getLockInfo();//获取地锁信息
            }
        } else {
            // 211 and 212 set the pending action for both lock kinds, then route by lockType:
            // zigbee types go to the server, Bluetooth to toLock. 211 sets blueNbType "1" (unlock)
            // and zigbeeType "1". 212 sets "2" (lock) and "0".
            if (event.getMessage() == 211) {
                L.i("准备降锁");
                showDialogControl(getContext(), "正在降锁");
                blueNbType = "1";
                zigbeeType = "1";
                if (lockType == AppConstant.LOCKTYPE_ZIGBEE || lockType == 4) {
                    zigbeeManagerControl();
                } else if (lockType == AppConstant.LOCKTYPE_BLUE_NB) {
                    toLock();
                }
            }
            if (event.getMessage() == 212) {
                L.i("准备升锁");
                showDialogControl(getContext(), "正在升锁");
                zigbeeType = "0";
                blueNbType = "2";
                if (lockType == AppConstant.LOCKTYPE_ZIGBEE || lockType == 4) {
                    zigbeeManagerControl();
                } else if (lockType == AppConstant.LOCKTYPE_BLUE_NB) {
                    toLock();
                }
            }
            if (event.getMessage() == 213) {
                L.i("开启鸣笛");//鸣笛操作没有
            }

            // 2002 starts the Bluetooth link. The portal is created once and reused, and it takes
            // the MAC and key stored by getLockInfo. portalOperatingFlag marks a connect in
            // progress until its callback runs.
            if (event.getMessage() == 2002) {
                Log.i("lockMac=", lockMac);
                if (portal == null) {
                    portal = new BLEPortal(getContext());
                }
                portal.setMacAndKey(lockMac, lockKey);
                portalOperatingFlag = true;
                connect();
            }
            if (event.getMessage() == 214) {//该界面弹框关闭就需要改变页面数据状态信息
                if (portal != null) {
                    L.i("--------------关闭弹框，断开蓝牙------------------------------");
                    portal.disconnect();
                }
                // Paging restarts at page 1, so the reload replaces the adapter's data instead of
                // appending to it.
                PAGE = 1;
                list.clear();
                getTodoList();
            }
        }
    }


    /**
     * Stays 1 until getLockInfo answers. 1 and 4 are zigbee, and 2 is a Bluetooth lock that needs a MAC
     * and key.
     */
    private Integer lockType = AppConstant.LOCKTYPE_ZIGBEE;
    /**
     * getLockInfo fills these for Bluetooth locks, and event 2002 reads them when it configures
     * the portal.
     */
    String lockMac = "";
    String lockKey = "";
    String lockNum = "";
    //地锁信息
    public void getLockInfo() {
        if (netTip()) return;
        dataSource.getLockInfo(lock_id, new DataSource.GetDataCallback<Lock>() {
            @Override
            public void onSuccess(Lock object) {
                L.i("suc " + object);
                lockType = object.getType();//获取是zigbee的  1  还是蓝牙地锁类型 2
                if (lockType == AppConstant.LOCKTYPE_ZIGBEE) {

                } else if (lockType == AppConstant.LOCKTYPE_BLUE_NB) {
                    lockKey = object.getKey();
                    lockMac = object.getMac();
                    Log.i("lockMac=", lockMac);
                    connectLnayaNb22();
                }

            }

            @Override
            public void onFailed(String e) {
                showFailMsg(e);
            }
        });

    }
    //zigbee地锁
    public void zigbeeManagerControl() {
        if (netTip()) return;
        // Sends lock_id with zigbeeType. The control dialog opened by the event handler is closed
        // on both outcomes.
        dataSource.zigbeeManagerControl(lock_id, zigbeeType, new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                L.i("suc----**----" + object);
                closeDialogControl();
                // The untyped response arrives as a Gson LinkedTreeMap, in which JSON numbers
                // become Double. A code of 200 therefore reads "200.0".
                LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) object;
                if (data.get("code").toString().equals("200.0")) { //成功
                    if (zigbeeType.equals("1")) {
                        ToastUtil.show(R.string.app_thing_remove_suc_tip);
                    } else {
                        ToastUtil.show(R.string.app_thing_remove_suc_tip);
                    }

                    // This fragment also receives 214, so success drops any Bluetooth link and
                    // reloads page 1. The adapter's tip dialog is then dismissed.
                    EventBus.getDefault().post(new MessageEventString(214, lock_id));//  关掉蓝牙连接  ---通知的地锁界面处理
                    thingAdapter.tip.dialog.dismiss();
                } else {
                    // Any other code shows the response's msg, if it has one.
                    if ( data.get("msg")!=null) {
                        ToastUtil.show(data.get("msg").toString());
                    }
                }
            }

            @Override
            public void onFailed(String e) {
                closeDialogControl();
                showFailMsg(e);
            }
        });
    }

    /**
     * Created on the first event 2002, reused afterwards, and released in onDestroy.
     */
    BLEPortal portal;
    BluetoothAdapter bluetoothAdapter;
    /**
     * True from event 2002 until connect's callback fires. toLock checks it so that it does not
     * start a second connect.
     */
    private Boolean portalOperatingFlag = false;
    BleHelper.IBLEFindDevice findDeviceCB;

    /**
     * With a live link, the pending action runs at once. If a connect is already running, nothing
     * happens here because connect's callback will run blueNbType. Otherwise connectLnayaNb22
     * starts the chain that ends in event 2002 and connect.
     */
    private void toLock() {
        boolean con = false;
        if (portal != null && portal.isConnected()) {
            con = true;
        }
        if (con) {//当前连上状态
            L.i("----------------------蓝牙地锁连接上在，直接进行后面操作--------------");
            if (blueNbType != null) {
                if (blueNbType.equals("1")) {
                    portal.unlock(commonCB);
                } else if (blueNbType.equals("2")) {
                    portal.lock(commonCB);
                }
            }
        } else {
            if (portalOperatingFlag) {
                L.i("----------------portalOperatingFlag true 操作中还没有回调--------------");
            } else {
                L.i("--------------没有连接上，也没有在操作中-----------------------");
                connectLnayaNb22();
            }
        }
    }

    /**
     * Lock id from the previous 210 event. It is compared there to skip refetching a lock that is
     * still connected.
     */
    long last_id = 0;

    /**
     * Asks for the Bluetooth permissions and tries to switch the adapter on. enable() returns
     * before the radio is on, so isEnabled() straight after it can still be false. In that case
     * the user gets the system prompt with request code 5. When the adapter is on, the link is
     * opened by posting event 2002.
     */
    private void connectLnayaNb22() {
        PermissionUtils.addPermissions(getActivity(), new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN});
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        bluetoothAdapter.enable();
        //判断蓝牙是否可用
        if (!bluetoothAdapter.isEnabled()) {
            L.i("蓝牙不可用");
            Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(mIntent, 5);
        } else {
            L.i("蓝牙可用---");
            EventBus.getDefault().post(new MessageEventString(2002, lock_id));
        }
    }

    /**
     * Expects portal to be configured by event 2002. If it is already connected, this only clears
     * the in-progress flag. Otherwise the callback clears the flag and, on success, runs the
     * pending unlock or lock. On failure it closes the dialog and forgets the pending action.
     */
    private void connect() {
        if (portal.isConnected()) {
            portalOperatingFlag = false;
            Log.i("why lock---", "已连接");
        } else {
            portal.connect(new IBLEOperate() {
                @Override
                public void onCompleted(boolean isSuc, BLEConst.BLEError error, Object data) {
                    Log.i("lock---why isSuc ", isSuc + "  error " + error + "  data " + data);
                    portalOperatingFlag = false;
                    if (isSuc) {
                        blueAndNbConnectSucLog(error, data);
                        if (blueNbType != null) {
                            if (blueNbType.equals("1")) {
                                portal.unlock(commonCB);
                            } else if (blueNbType.equals("2")) {
                                portal.lock(commonCB);
                            }
                        }
                    } else {
                        closeDialogControl();
                        blueAndNbConnectFailLog(error, data);
                        blueNbType = null;
                    }
                }
            });
        }
    }

    /**
     * Pending Bluetooth action: "1" unlocks, "2" locks, and null means none. It is kept across the
     * asynchronous connect so the callback knows what to run.
     */
    private String blueNbType = null;
    /**
     * Shared by unlock and lock. It closes the control dialog and passes the outcome, with the
     * fragment's context, to the base class's success or failure handlers.
     */
    IBLEOperate commonCB = new IBLEOperate() {
        @Override
        public void onCompleted(boolean isSuc, BLEConst.BLEError error, Object data) {
            Log.i("why isSuc ", isSuc + "  error " + error + "  data " + data);

            closeDialogControl();
            if (isSuc) {
                blueAndNbControlSucLog(ThingFragment.this.getContext(), error, data);
            } else {
                blueAndNbControlFailLog(ThingFragment.this.getContext(), error, data);
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            L.i("打开蓝牙回调-----" + requestCode + "-------" + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                L.i("用户同意");
                EventBus.getDefault().post(new MessageEventString(2002, 0L));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                closeDialogControl();
                ToastUtil.show(R.string.app_perssion_blue_tip);

                L.i("用户取消");
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.i("onHiddenChanged   " + hidden);//false  VISIBLE ，true  GONE
        // Becoming visible reloads the list from page 1; hiding drops the Bluetooth link.
        if (!hidden) {
            PAGE = 1;
            getTodoList();
        } else {
            if (portal != null) {
                L.i("--------------退出页面断开连接------------------------------");
                portal.disconnect();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start here and end in onStop.
        JAnalyticsInterface.onPageStart(getContext(), this.getClass().getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because the link is dropped on pause, the next lock action goes through toLock's
        // reconnect path.
        if (portal != null) {
            portal.disconnect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        JAnalyticsInterface.onPageEnd(getContext(), this.getClass().getCanonicalName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initView, so no more events reach this fragment, and
        // releases the portal if one was created.
        EventBus.getDefault().unregister(this);
        if (portal != null) {
            portal.release();
        }
    }
}
