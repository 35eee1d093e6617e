/*
 * Shows a lock-control dialog for one parking space and sends commands for its lock. showDialogTip
 * builds the dialog, fills in the space number, lock number and a colored status label, and stores
 * the lock id that every later call uses, so it must run first. The beep, raise and lower buttons
 * post EventBus events and record a type string in a shared field. cortol sends that type with the
 * lock id to the data repository behind a loading dialog and shows a toast chosen by the type.
 * Both remote calls are gated by netTip, and their failures go through showFailMsg, which parses a
 * "code:message" string.
 */
package com.telnovo.openparktob.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovo.openparktob.MyApplication;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.NetUtils;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.data.entity.Lock;
import com.telnovo.openparktob.data.entity.Space;
import com.telnovo.openparktob.data.source.DataRepository;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.data.source.remote.RemoteSingleton;
import com.telnovo.openparktob.eventbus.MessageEventString;

import org.greenrobot.eventbus.EventBus;

/**
 * 车位控制 popUp
 */
public class DialogControlTip implements  View.OnClickListener {
   private Context context;
   /**
    * Replaced on each showDialog call, so closeDialog can only reach the most recent loading
    * dialog.
    */
   private DialogLoading loading;
    public Dialog dialog;
    public TextView dialog_space_no;
    public TextView lock_no;
    public TextView space_status;
    private String lockNo;
    /**
     * Set only in showDialogTip and sent with every button event and remote call.
     */
    private long lockId;
    public TextView fall_suo;
    public TextView rise_suo;
    public TextView beer;
    public ImageView control_cancel;
    /**
     * Stays empty until a lock button is pressed; cortol's success callback reads this field when
     * the reply arrives, not when the request was sent.
     */
    private String type = "";


    public DialogControlTip(Context context) {
        this.context = context;
    }

    public void showDialogTip(Space space) {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_control_tip);
        // The back key can close the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The lookups run after setContentView, which is what puts these views into the dialog.
        dialog_space_no = (TextView) dialog.findViewById(R.id.dialog_space_no);
        lock_no = (TextView) dialog.findViewById(R.id.lock_no);
        space_status = (TextView) dialog.findViewById(R.id.space_status);
        beer = (TextView)dialog.findViewById(R.id.beer);
        rise_suo = (TextView)dialog.findViewById(R.id.rise_suo);
        fall_suo = (TextView)dialog.findViewById(R.id.fall_suo);
        control_cancel = (ImageView) dialog.findViewById(R.id.control_cancel);

        beer.setOnClickListener(this);
        rise_suo.setOnClickListener(this);
        fall_suo.setOnClickListener(this);
        control_cancel.setOnClickListener(this);


//         赋值
        lockId = space.getLock_id ().intValue();
        lockNo = space.getLock_no ();
        lock_no.setText(lockNo);
        // The space number gets the 号车位 suffix, so space 12 shows as 12号车位.
        dialog_space_no.setText ( space.getSpace_no ()+"号车位" );

        // Each status from 1 to 5 sets its own label and color, for example 3 gives 使用中 in
        // #725e82. Any other value leaves the layout's default text.
        int status = space.getStatus ();
        if (status ==1 ){
            space_status.setText ( "空闲中" );
            space_status.setTextColor ( Color.parseColor ( "#1e90f5" ) );
        }
        if (status == 3){
            space_status.setText ( "使用中" );
            space_status.setTextColor ( Color.parseColor ( "#725e82" ) );
        }
        if (status == 5){
            space_status.setText ( "异常故障" );
            space_status.setTextColor ( Color.parseColor ( "#f23838" ) );
        }
        if (status == 4 ){
            space_status.setText ( "停用中" );
            space_status.setTextColor ( Color.parseColor ( "#999999" ) );
        }
        if (status == 2){
            space_status.setText ( "预约中" );
            space_status.setTextColor ( Color.parseColor ( "#ffb61e" ) );
        }

    }

    @Override
    public void onClick(View view) {
        // The lock buttons post a command code with the lock id and keep the matching type for
        // cortol, and the dialog stays open. Codes: 113 beep, 112 raise, 111 lower.
        switch (view.getId ()) {
            case R.id.beer:
                type = "search:1";
                EventBus.getDefault().post( new MessageEventString ( 113,lockId ) );
                break;
            case R.id.rise_suo:
                type = "lock:1";
                EventBus.getDefault().post( new MessageEventString ( 112,lockId));
                break;
            case R.id.fall_suo:
                type = "lock:0";
                EventBus.getDefault().post( new MessageEventString ( 111,lockId ) );
                break;
            case R.id.control_cancel:
                dialog.dismiss();
                break;
        }
    }
    //    获取锁信息
    public void getLockInfo() {
        // netTip returns true when there is no network, after showing its own toast, so the
        // request runs only when connected.
        if (!netTip()) {
            DataSource dataSource = DataRepository.getINSTANCE(RemoteSingleton.getINSTANCE());
            dataSource.getLockInfo(lockId, new DataSource.GetDataCallback<Lock>() {
                @Override
                public void onSuccess(Lock result) {
                    // The lock is only logged, and nothing on screen changes.
                    L.i("suc " + result);
                }

                @Override
                public void onFailed(String msg) {
                    showFailMsg(msg);
                }
            });
        }

    }
    //  控制搜索 升锁  降锁 接口
    public void cortol() {

        if (!netTip()) {
            // The loading dialog opens before the request, and both callbacks close it.
            showDialog(context);
            DataSource dataSource = DataRepository.getINSTANCE(RemoteSingleton.getINSTANCE());
            dataSource.control ( type,lockId,new DataSource.GetDataCallback<Object>(){

                @Override
                public void onSuccess(Object result) {
                    closeDialog();
                    // If no button was pressed, type is still empty, no branch matches, and no
                    // toast appears.
                    if (type.equals( "search:1" )){
                        Toast.makeText ( context,"鸣笛成功",Toast.LENGTH_SHORT ).show();
                    }else if (type.equals( "lock:1" )){
                        Toast.makeText ( context,"升锁成功",Toast.LENGTH_SHORT ).show();
                    }else if (type.equals( "lock:0" ) ){
                        Toast.makeText ( context,"降锁成功",Toast.LENGTH_SHORT ).show();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    closeDialog();
                    showFailMsg(msg);
                }
            } );

        }

    }

    public void showDialog(Context context) {
        loading = new DialogLoading(context);
        loading.showDialogTip();

    }
    public void closeDialog() {
        // Does nothing when showDialog never ran or the loading dialog is already hidden.
        if (loading != null&&loading.dialog.isShowing()){
            loading.dialog.dismiss();
        }

    }

    /**
     * The message is split on ':'. For example "501:expired" clears the token, the login flag and
     * the stored preferences without a toast, "404:not found" shows "not found", and code 8080
     * stays silent. A null message, or one that splits into three or more parts, shows nothing.
     */
    public void showFailMsg(String msg) {
        L.i("onfail....." + msg);
        if (msg != null) {
            String[] strs = msg.split(":");
            if (strs.length == 2) {
                String error = strs[0];
                String s = strs[1];
                if (error.equals("501")) {
                    MyApplication.token = null;
                    MyApplication.islogin = false;
                    SPUtils.clear(context);
                } else if (!strs[0].equals("8080")) {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            } else if (strs.length == 1) {
                if (!strs[0].equals("8080")) {
                    Toast.makeText(context, strs[0], Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
//    网络判断
    public Boolean netTip(){
        // True means offline, which inverts the usual sense, so callers go ahead only on false.
        if (NetUtils.isConnected(context)) {
            return false;
        } else {
            Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
            return true;
        }
    }
}
