/*
 * Shows one alarm's details and lets the user submit how it was handled. onCreate reads either a
 * serialized Alarm or an id from the intent. With no id it fills the screen from that Alarm
 * through setAlarmDetail; otherwise getDetail fetches the alarm and then calls setAlarmDetail.
 * setAlarmDetail stores id, carNo and type, which later calls rely on. Type 7 starts
 * findUnpaidOrders for carNo. The handling dialog opened by toDeal collects a status, an opinion
 * and an optional plate, then dealMsg posts them and closes the screen on success.
 */
package com.telnovo.openparktob.alarm;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.OrderNoPayAdapter;
import com.telnovo.openparktob.base.util.KeyBoardUtils;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.TimeUtil;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.data.entity.Alarm;
import com.telnovo.openparktob.data.entity.Order;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.dialog.DialogAlarmCarNoTip;
import com.telnovo.openparktob.dialog.DialogAlarmTip;
import com.telnovo.openparktob.dialog.DialogImgScaleTip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmDetailActivity extends BaseActivity implements View.OnClickListener {
    ImageView header_title_back;
    TextView header_title_tv;
    TextView toDeal;
    TextView alarm_site_name;
    TextView alarm_space_no;
    TextView alarm_time;
    TextView alarm_type;
    TextView alarm_content;
    LinearLayout carno_linear;
    TextView alarm_car_no;
    ImageView alarm_img;
    RecyclerView orderNoPayRcy;
    KeyboardView keyboard_view;
    /**
     * Comes from the intent extra or the detail response; while it is null, setAlarmDetail shows
     * nothing.
     */
    private Alarm alarm;
    /**
     * Plate taken from the alarm, used as the query for unpaid orders.
     */
    private String carNo;
    /**
     * Plate typed into the handling dialog, or empty when any part is left blank; it is sent by
     * dealMsg.
     */
    String editProviceCarNo="";
    /**
     * Alarm id, from the "id" extra or overwritten in setAlarmDetail from the alarm itself, and
     * sent with the handling request.
     */
    private String id;
    /**
     * Alarm type code: values 7 to 10 choose the label, and the code is also handed to the
     * handling dialog.
     */
    Integer type;
    /**
     * Null until unpaid orders arrive, so the adapter is created without data.
     */
    private ArrayList<Order> orderList;
    private OrderNoPayAdapter orderNoPayAdapter;
    /**
     * Handling choice read from the dialog; a null value blocks submission in showDealDialog.
     */
    private Integer dealStatus;
    private String dealOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_detail);
        ButterKnife.bind(this);
        if(getIntent()!=null){
            if(getIntent().hasExtra("alarm")){
                // Read back as the Serializable that AlarmCenterActivity put under the same key.
                alarm=(Alarm)getIntent().getSerializableExtra("alarm");
            }

            if(getIntent().hasExtra("id")){
                id=getIntent().getStringExtra("id");
            }
        }

        alarm_img.setOnClickListener(this);
        toDeal.setOnClickListener(this);
        header_title_back.setOnClickListener(this);
        header_title_tv.setText("告警详情");

        LinearLayoutManager orderLlm = new LinearLayoutManager(this);
        orderNoPayAdapter = new OrderNoPayAdapter(this,R.layout.item_layout_alarm_order_no_pay,orderList);
        orderNoPayRcy.setLayoutManager(orderLlm);
        orderNoPayRcy.setAdapter(orderNoPayAdapter);
        // Turns off the order list's own nested scrolling within the detail layout.
        orderNoPayRcy.setNestedScrollingEnabled(false);

        // An "id" extra takes priority: with one, the alarm is fetched; with none, the passed
        // Alarm is shown directly.
        if(id==null||id.equals("")){
            setAlarmDetail();
        }else{
            getDetail();
        }

    }

    /**
     * Returns early when no alarm is known. Otherwise it replaces id with the alarm's own id and
     * shows the plate row only for a non-empty plate. It converts the creation time through
     * TimeUtil from its string form.
     */
    public void setAlarmDetail(){
        if(alarm==null){
            return;
        }
        id=""+alarm.getId();
        carNo = alarm.getCar_no();
        if(carNo!=null&&carNo.equals("")==false){
            carno_linear.setVisibility(View.VISIBLE);
            alarm_car_no.setText(carNo);
        }else{
            carno_linear.setVisibility(View.GONE);
        }
        alarm_site_name.setText(alarm.getSite_name());
        alarm_space_no.setText(alarm.getBerth_num());
        alarm_time.setText(TimeUtil.timeConvertyyyyMMddHHmmss(""+alarm.getCreate_time()));
        type=alarm.getType();
        if(type!=null){
            // Codes other than 7 to 10 leave the type label untouched. Only type 7 loads unpaid
            // orders, and it uses the carNo assigned above, so that assignment has to come first.
            if(type==7){
                alarm_type.setText("存在未支付订单");
                //存在未支付订单
                findUnpaidOrders();
            }
            if(type==8){
                alarm_type.setText("设备异常");
            }
            if(type==9){
                alarm_type.setText("车牌可信度过低");
            }
            if(type==10){
                alarm_type.setText("设备告警");
            }

        }

        // A null or empty image URL hides the image view; any other URL is loaded as a bitmap with
        // Glide.
        if(alarm.getImg()==null||alarm.getImg().equals("")||alarm.getImg().isEmpty()){
            alarm_img.setVisibility(View.GONE);
        }else{
            alarm_img.setVisibility(View.VISIBLE);
            Glide.with(this).load(alarm.getImg()).asBitmap().into(alarm_img);
        }

        // The alarm content is a JSON string, and only its "content" key is displayed. On a parse
        // error the stack trace is printed and the text is left as it was.
        try {
            JSONObject jsonObject=new JSONObject(alarm.getContent());
            if(jsonObject.has("content")){
                String content=jsonObject.getString("content");
                alarm_content.setText(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_title_back:
                finish();
                break;
            case R.id.toDeal:
                showDealDialog();
                break;
            case R.id.alarm_img:
                String imgUrl = alarm.getImg();
                new DialogImgScaleTip(this).showDialogTip(imgUrl);
                break;
        }
    }


    /**
     * Opens the handling dialog for the current type and hides the soft keyboard for its editCarno
     * field. On confirm, a plate is built only when editProvince, editShi and editCarno are all
     * non-empty, by joining their trimmed texts in that order. With no status chosen or an empty
     * opinion, the click does nothing and the dialog stays open. Otherwise the dialog closes and
     * dealMsg submits.
     */
    private void showDealDialog(){
        DialogAlarmCarNoTip dialogAlarmTip = new DialogAlarmCarNoTip(this,type);
        dialogAlarmTip.showDialogTip();
        KeyBoardUtils.hideSoftInputMethod(dialogAlarmTip.editCarno, this);
        dialogAlarmTip.tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogAlarmTip.editProvince.length()>0 && dialogAlarmTip.editShi.getText().length()>0 && dialogAlarmTip.editCarno.length()>0){
                    //拼接车牌输入情况
                    editProviceCarNo = dialogAlarmTip.editProvince.getText().toString().trim()+dialogAlarmTip.editShi.getText().toString().trim()+dialogAlarmTip.editCarno.getText().toString().trim();
                    L.i("输入的车牌："+editProviceCarNo);
                }else{
                    editProviceCarNo = "";
                }

                dealStatus = dialogAlarmTip.dealStatus;
                dealOption = dialogAlarmTip.et_advice.getText().toString();

                if(dealStatus==null||dealOption.length()<=0){
                    return;
                }
                dialogAlarmTip.dialog.dismiss();
                dealMsg();
            }
        });
    }

    private void showDealDialog2(){
        DialogAlarmTip dialogAlarmTip = new DialogAlarmTip(this,type);
        dialogAlarmTip.showDialogTip(keyboard_view);
        KeyBoardUtils.hideSoftInputMethod(dialogAlarmTip.editCarno, this);
        dialogAlarmTip.tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogAlarmTip.editProvince.length()>0 && dialogAlarmTip.editCarno.length()>0){
                    //拼接车牌输入情况
                    editProviceCarNo = dialogAlarmTip.editProvince.getText().toString().trim()+dialogAlarmTip.editCarno.getText().toString().trim();
                    L.i("输入的车牌："+editProviceCarNo);
                }else{
                    editProviceCarNo = "";
                }
                dialogAlarmTip.dialog.dismiss();
                dealStatus = dialogAlarmTip.dealStatus;
                dealOption = dialogAlarmTip.et_advice.getText().toString();
                dealMsg();
            }
        });
    }

    /**
     * Does nothing when netTip() returns true. The response replaces alarm and is rendered by
     * setAlarmDetail, which may in turn start the unpaid-order lookup.
     */
    private void getDetail(){
        if(netTip()==false){
            dataSource.detail(id, new DataSource.GetDataCallback<Alarm>() {
                @Override
                public void onSuccess(Alarm data) {
                    L.i("suc---detailp-----"+data);
                    alarm=data;
                    setAlarmDetail();
                }
                @Override
                public void onFailed(String result) {
                    showFailMsg(result);
                }
            });
        }
    }

    /**
     * Looks up orders by carNo and replaces the order list's rows with the result; a failure only
     * shows the message.
     */
    private void findUnpaidOrders(){
        if(netTip()==false){
            dataSource.findUnpaidOrders(carNo, new DataSource.GetDataCallback<List<Order>>() {
                @Override
                public void onSuccess(List<Order> data) {
                    L.i("suc--findUnpaidOrders-----"+data);
                    orderList=(ArrayList)data;
                    orderNoPayAdapter.setNewData(orderList);
                    orderNoPayAdapter.notifyDataSetChanged();
                }
                @Override
                public void onFailed(String result) {
                    showFailMsg(result);
                }
            });
        }
    }

    private void dealMsg(){
        if(netTip()==false){
            // id, status and opinion become text by string concatenation, so a null one is sent as
            // "null". Success shows a toast and finishes the activity; failure shows the message
            // and keeps the screen open.
            dataSource.dealMsg(""+id, ""+dealStatus,editProviceCarNo,""+dealOption, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    L.i("suc---dealMsg-----"+data);
                    ToastUtil.show("提交成功");
                    finish();
                }
                @Override
                public void onFailed(String result) {
                    showFailMsg(result);
                }
            });
        }
    }

}
