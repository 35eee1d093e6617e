/*
 * Gives subclass fragments a layout that is inflated once and reused, ButterKnife view binding,
 * two independent loading dialogs, server-error handling that mirrors the activity base, and
 * toasts and logs for parking-lock Bluetooth results. Subclasses supply rootLayout and initView.
 * initView runs only on the first onCreateView, after views are bound and dataSource is set. The
 * space-status methods join space ids with ";" and send status 1 (online) or 2 (offline) through
 * dataSource, closing the plain loading dialog on either outcome.
 */
package com.telnovo.openparktob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.telnovo.openparktob.base.ActivityStackManager;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.NetUtils;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.data.entity.Space;
import com.telnovo.openparktob.data.source.DataRepository;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.data.source.remote.RemoteSingleton;
import com.telnovo.openparktob.dialog.DialogLoading;
import com.telnovo.openparktob.dialog.PopwindowLoadingPop;
import com.telnovo.openparktob.login.LoginActivity;
import com.lanvatec.locksdk.BLEConst.BLEError;
import com.lanvatec.locksdk.BLEConst.DeviceState;
import com.lanvatec.locksdk.BLEPortal;

import java.util.ArrayList;

abstract public class BaseFragment extends Fragment {

    /**
     * Layout resource inflated once into rootView for the life of the fragment instance.
     */
    protected abstract  int rootLayout();

    /**
     * Runs once per fragment instance, after binding, so bound views and dataSource are ready
     * inside it.
     */
    protected abstract void initView();

    /**
     * Kept across view recreation, so the view state built by initView survives returning to this
     * fragment.
     */
    public View rootView;
    public DataSource dataSource;
    public DialogLoading loading;
    public PopwindowLoadingPop loadingPop;
    /**
     * Separate from loading, so closeDialog and closeDialogControl each dismiss only their own
     * dialog.
     */
    public DialogLoading loadingControl;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later onCreateView, such as coming back from the back stack, the cached view is
        // detached from its old parent before it is returned, because a view that still has a
        // parent cannot be added again.
        if(rootView==null){
            rootView=inflater.inflate(rootLayout(),container,false);
            ButterKnife.bind(this,rootView);
            dataSource = DataRepository.getINSTANCE(RemoteSingleton.getINSTANCE());
            initView();
        }else{
            ViewGroup parent= (ViewGroup) rootView.getParent();
            if(parent!=null){
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
    public void showDialog(Context context) {
        //已有弹框显示时不重复创建
        if (loading!=null && loading.dialog!=null && loading.dialog.isShowing()){
            L.i("***---////-----****---+++++++++++---上个弹框存在");
            return;
        }
        loading = new DialogLoading(context);
        loading.showDialogTip();

    }
    //显示带有参数的弹框
    public void showDialogControl(Context context,String dialogCon) {
        // If the control dialog is already up, only its text changes: calling with "connecting"
        // and then "lowering" leaves one dialog that reads "lowering".
        if (loadingControl !=null && loadingControl.dialog!=null && loadingControl.dialog.isShowing()){
            L.i("***---////-----****------修改弹框显示内容");
            loadingControl.setDialogCon(dialogCon);
            return;
        }
        loadingControl = new DialogLoading(context, dialogCon);
        loadingControl.showDialogTip();
    }
    public void closeDialog() {
        // Does nothing when no dialog exists or it is already dismissed.
        if (loading!=null && loading.dialog.isShowing()){
            loading.dialog.dismiss();
        }
    }
    public void closeDialogControl() {
        if (loadingControl !=null && loadingControl.dialog.isShowing()){
            loadingControl.dialog.dismiss();
        }
    }
    protected void startActivity(Context context, Class<?> cl) {
        this.startActivity(new Intent(context,cl));
    }

    public  View getEmptyView(Context context, int mLayoutRes,String msg) {
        View inflate = LayoutInflater.from(context).inflate(mLayoutRes, null);
        TextView input =inflate.findViewById(R.id.tv_null);
        input.setText(msg);

        return inflate;
    }

    /**
     * 精简业务抛出的error
     * @param error
     */
    public void showFailMsg (String error){
        L.i("onfail...frg.."+ error);
        closeDialog();
        // A fragment that has left its activity has no context to show or store anything with.
        if (getContext() == null) {
            return;
        }
        String code;
        String msg;
        if (error == null) {
            return;
        }
        // The connection-failure check runs before splitting, because such messages also contain
        // ":" and would otherwise be read as code and message.
        if (error != null && error.contains("Failed to connect to")){
            ToastUtil.show("服务器异常");
            return ;
        }
        // As in the activity, "400:bad request" shows a toast reading "bad request", a code
        // containing Exception is dropped, and three or more parts show nothing.
        String[] msgs = error.split(":");
        if (msgs.length == 2){

            code = msgs[0];
            msg = msgs[1];

            //token 失效 重新进入登录页面
            if (code.equals("501")) {
                if (MyApplication.islogin){
                    ActivityStackManager.getInstance().finishAllActivity();
                    L.i("挤掉baseFragment---退出登录成功");
                    MyApplication.token = null;
                    MyApplication.islogin = false;
                    MyApplication.login_name = null;
                    SPUtils.remove(getContext(), "out");
                    SPUtils.remove(getContext(), "login_name");
                    SPUtils.remove(getContext(), "token");

                    // Uses this class's helper, so the launch goes through the fragment's own
                    // startActivity.
                    startActivity(getContext(), LoginActivity.class);
                }
                return;

            }

            //异常信息不提示
            if (code != null && msg != null && !code.equals("") && !msg.equals("")) {
                if (code.contains("Exception")) {
                    return;
                }
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (msgs.length == 1) {
            if (msgs[0].equals("8080")  ||  msgs[0].equals("404")) {
                if (!msgs[0].equals("8084")) {
                    return;
                }
            }
        }


    }

    /**
     * Returns true when offline, after a toast, so callers go ahead only on false. It needs an
     * attached fragment for its context.
     */
    public Boolean netTip(){
        if (NetUtils.isConnected(getContext())){
            return false;
        }else {
            Toast.makeText(getContext(),"网络连接异常",Toast.LENGTH_SHORT ).show();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }



    //蓝牙连接成功的日志
    public void blueAndNbConnectSucLog(BLEError error, Object object) {
        // object must be a BLEPortal.LockState or the cast throws. States other than the Lock and
        // Unlock codes log nothing, and power is cast to int only for the log text.
        BLEPortal.LockState  rData=((BLEPortal.LockState)object);
        if (rData.state == DeviceState.Lock.getCode()){
            Log.i("why lock---","此时升起状态"+",电量:"+(int) rData.power);
        }else if(rData.state == DeviceState.Unlock.getCode() ){
            Log.i("why lock---", "此时降下状态" + ",电量:" + (int) rData.power);
        }
    }
    //蓝牙操作失败的提示
    public void blueAndNbConnectFailLog(BLEError error, Object object) {
        // Only signature, no-signal and connect-timeout errors show a toast; BLE_ERROR is only
        // logged, and any other error does nothing.
        if(error == BLEError.Identify_Check_Failed){
            showMsg("离线码错误");
            Log.i("why lock---","离线码错误");
        }
        else if(error == BLEError.NoSignal){
            showMsg("未检测到设备");
            Log.i("why lock---","未检测到设备");
        }
        else if(error == BLEError.Connect_TimeOut){
            showMsg("连接超时");
            Log.i("why lock---", "连接超时22");
        }
        else if(error == BLEError.BLE_ERROR){
            Log.i("why lock---", "BLE_ERROR 代表手机蓝牙模块出现异常");
        }
    }

    //成功升降锁
    public void blueAndNbControlSucLog(Context context, BLEError error, Object object) {
        // Same cast rule as the connect log; a success toast is shown only for the Lock or Unlock
        // state.
        BLEPortal.LockState  rData=((BLEPortal.LockState)object);
        if (rData.state == DeviceState.Lock.getCode()){
            Log.i("why lock--- ","成功：升起状态"+",电量:"+(int) rData.power);
            Toast.makeText(context,"升锁成功",Toast.LENGTH_SHORT).show();
        }else if(rData.state == DeviceState.Unlock.getCode()){
            Log.i("why lock--- ", "成功：降下状态"+",电量:"+(int) rData.power);
            Toast.makeText(context,"降锁成功",Toast.LENGTH_SHORT).show();


        }
    }
    //失败的升降锁
    public void blueAndNbControlFailLog(Context context, BLEError error, Object object) {
        Log.i("lock---","failed--"+error);
        // The two checks are independent ifs, so at most one matches a given error, and other
        // errors are only logged.
        if(error.equals(BLEError.LockFailed)){
            Toast.makeText(context,"升锁失败",Toast.LENGTH_SHORT).show();
        }
        if(error.equals(BLEError.UnlockFailed)){
            Toast.makeText(context,"降锁失败",Toast.LENGTH_SHORT).show();
        }
    }

    //蜂鸣器控制结果
    public void blueAndNbBeeLog(Context context, boolean result,String control) {

        // "3" reports turning the buzzer on and "4" turning it off; any other value shows nothing.
        // control must not be null.
        if(control.equals("3")){
            //开启蜂鸣器
            if (result){
                Toast.makeText(context, "蜂鸣器开启成功", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context, "蜂鸣器开启失败", Toast.LENGTH_SHORT).show();
            }
        }
        if(control.equals("4")){
            //关闭蜂鸣器
            if (result){
                Toast.makeText(context, "蜂鸣器关闭成功", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context, "蜂鸣器关闭失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //升降锁状态
    public void blueAndNbControlStatusLog(Context context, BLEError error, Object object) {
        // Each timeout or range error gets a long toast; any other error shows nothing.
        if(error.equals(BLEError.NoSignal)){
            Toast.makeText(context,"超出控制范围，请在车位附近降锁",Toast.LENGTH_LONG).show();
        }
        if(error.equals(BLEError.Connect_TimeOut)){
            Toast.makeText(context,"连接超时",Toast.LENGTH_LONG).show();
        }
        if(error.equals(BLEError.Operate_TimeOut)){
            Toast.makeText(context,"操作超时",Toast.LENGTH_LONG).show();
        }

    }


    void showMsg(String str){

        // Unlike the handlers that take a context, this one depends on the fragment being
        // attached.
        Toast.makeText(getContext(),str,Toast.LENGTH_SHORT).show();
    }

    /**
     *  设置车位上线
     */
    public void setSpaceStatus(Context context, ArrayList<Space> mList) {
                // When offline, nothing is sent and the loading dialog is left as it is.
                if (!netTip()){
                    L.i("...."+ mList.size());
                    String spaces = "";
                    // Ids are joined with ";" and no trailing separator: spaces with ids 5, 9 and
                    // 12 give "5;9;12".
                    for (int j = 0; j < mList.size(); j++) {
                        if (j==0){
                            spaces =spaces + mList.get(j).getId();
                        }else {
                            spaces =spaces +";"+mList.get(j).getId();
                        }

                    }
                    L.i("spaces   "+ spaces.toString());

                    // Status 1 marks the listed spaces online in one request.
                    dataSource.setSpaceStatus(1,spaces , new DataSource.GetDataCallback<Object>() {
                        @Override
                        public void onSuccess(Object object) {
                            closeDialog();
                            L.i("suc  "+ object);
                            Toast.makeText(context, "设置上线成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailed(String error) {
                            // On failure, showFailMsg decides whether to log out, show a toast or
                            // stay silent.
                            showFailMsg(error);
                            closeDialog();
                        }
                    });

                }
    }

    /**
     *  设置车位下线
     */
    public void setSpaceStatusDown(Context context, ArrayList<Space> mList) {
        // Same flow as setSpaceStatus, but it sends status 2 to take the spaces offline.
        if (!netTip()){
            String spaces = "";
            for (int j = 0; j < mList.size(); j++) {
                if (j==0){
                    //拼接车位（space）对应的id
                    spaces =spaces + mList.get(j).getId();
                }else {
                    spaces =spaces +";"+mList.get(j).getId();
                }

            }
            L.i("spaces_not   "+ spaces.toString());
            dataSource.setSpaceStatus(2,spaces , new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object object) {
                    closeDialog();
                    L.i("suc  "+ object);
                    Toast.makeText(context, "设置下线成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailed(String error) {
                    showFailMsg(error);
                    closeDialog();
                }
            });
        }
    }

}
