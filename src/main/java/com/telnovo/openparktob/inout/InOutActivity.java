/*
 * Records a car's manual entry or exit at one gate. The "direction" intent extra picks the mode,
 * and the mode stays 1 (exit) when the extra is absent. initView labels the screen for that mode
 * and findByDirection loads the gates for it from dataSource. The user picks a gate in a popup
 * list and types a plate with a custom keyboard. Once the plate has at least 7 characters,
 * capture() sends the direction, the plate and the gate's channel. On an exit that returns a lease
 * id, OrderDetailActivity opens; every other outcome shows the server message as a toast.
 */
package com.telnovo.openparktob.inout;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.ItemInoutAdapter;
import com.telnovo.openparktob.base.util.KeyBoardUtils;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.data.entity.CaptureObj;
import com.telnovo.openparktob.data.entity.Door;
import com.telnovo.openparktob.data.entity.DoorList;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;

/**
 * 出场|入场(手动)
 */
public class InOutActivity extends BaseActivity implements View.OnClickListener {

    ImageView header_title_back;
    TextView header_title_tv;
    TextView inout_query;
    TextView site_name; //停车场名称
    TextView site_xiang; //入场、出场
    LinearLayout in_linear;
    TextView tv_in; //出入口
    TextView tv_in_hint; //出入口
    ImageView img_spinner;
    View xian_in;
    EditText carno; //车牌号
    RelativeLayout rea_all;

    /**
     * True only while the plate text has 7 or more characters; onClick checks it before calling
     * capture().
     */
    boolean flag_carno=false;


    PopupWindow inoutPopupWindow;
    /**
     * The plate last sent by capture(); it is also passed to OrderDetailActivity.
     */
    private String carno_str;
    /**
     * The selected gate. It is filled with the first loaded gate or by a tap in the popup, and
     * capture() does nothing while it is null.
     */
    private Door door;
    private Integer direction=1;// 1：出场；0：入场;
    /**
     * This reference is replaced by the list from the server in findByDirection, so an adapter
     * created earlier still holds the old list.
     */
    private ArrayList<Door> doorList = new ArrayList<>();
    ArrayList inoutList = new ArrayList();

    RecyclerView recycle_inout;
    ItemInoutAdapter inoutAdapter;
    RelativeLayout pop_rea;
    KeyBoardUtils keyboardUtil;
    /**
     * Screen y of in_linear, recorded on each tap and used as the top padding of the popup's
     * content.
     */
    int locationY;
    int[] location = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_out);
        // Must run before initView, which uses the bound fields straight away.
        ButterKnife.bind(this);

        initView();
        // Runs after initView because the request uses the direction read there.
        findByDirection();
    }


    private void initView() {

        // The default of 0 is never used, since the extra is read only when it exists; without it,
        // direction stays 1.
        if(getIntent() != null && getIntent().hasExtra("direction")){
            direction = getIntent().getIntExtra("direction",0);
        }

        // Only 0 means entry; every other value is labelled and sent as exit.
        if(direction==0){
            header_title_tv.setText("手动进场");
            inout_query.setText("确定进场");
            site_xiang.setText("入场");
            tv_in.setHint("请选择入口");
            tv_in_hint.setText("选择入口");
        }else{
            header_title_tv.setText("手动出场");
            inout_query.setText("确定出场");
            site_xiang.setText("出场");
            tv_in.setHint("请选择出口");
            tv_in_hint.setText("选择出口");
        }

        header_title_back.setOnClickListener(this);
        inout_query.setOnClickListener(this);
        in_linear.setOnClickListener(this);
        // The arrow's unselected state marks the gate popup as closed; it is selected when the
        // popup opens and cleared on dismiss.
        img_spinner.setSelected(false);

        // The confirm button starts in its inactive look, matching flag_carno being false.
        inout_query.setTextColor(Color.parseColor("#ffffff"));
        inout_query.setBackgroundResource(R.drawable.btn_yellow_def_nofouse);

        carno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                flag_carno=false;
                // Only length is checked, not content. Example: "ABC1234" has 7 characters and
                // enables the button; deleting one character brings it to 6 and switches it back.
                if(s != null && s.length()>=7){
                    flag_carno=true;
                }

                if(flag_carno) {
                    inout_query.setTextColor(Color.parseColor("#231815"));
                    inout_query.setBackgroundResource(R.drawable.btn_yellow_style);
                }else{
                    inout_query.setTextColor(Color.parseColor("#ffffff"));
                    inout_query.setBackgroundResource(R.drawable.btn_yellow_def_nofouse);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        carno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The keyboard helper is created on the first touch and reused afterwards, so
                // every later touch only shows it again.
                if (keyboardUtil == null) {
                    keyboardUtil = new KeyBoardUtils(InOutActivity.this, carno);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                } else{
                        keyboardUtil.showKeyboard();
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // itself.
                return false;

            }
        });

        // A tap on the page background hides the custom keyboard when it is showing.
        rea_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keyboardUtil != null && keyboardUtil.isShow()){
                    keyboardUtil.hideKeyboard();
                }
            }
        });

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // When "flag_carno_exit" is false (also the default), the typed plate is cleared and the
        // button is reset. It is written back to false below, so a true value keeps the plate for
        // this one restart only.
        boolean flagExit = (boolean) SPUtils.get(InOutActivity.this, "flag_carno_exit", false);
        if (!flagExit) {
            carno.setText("");
            flag_carno=false;
            inout_query.setTextColor(Color.parseColor("#ffffff"));
            inout_query.setBackgroundResource(R.drawable.btn_yellow_def_nofouse);
            if(keyboardUtil != null){
                keyboardUtil.changeKeyboard(false);
            }
        }
        SPUtils.put(this,"flag_carno_exit",false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_title_back:
                if(keyboardUtil != null && keyboardUtil.isShow()){
                    keyboardUtil.hideKeyboard();
                }
                finish();
                break;
            case R.id.inout_query:
                // The button's colour is only a hint; the real gate is this flag, so a tap with
                // fewer than 7 characters is ignored.
                if(flag_carno) {
                    capture();
                }
                break;
            case R.id.in_linear:
                // The row's absolute y is saved first, because showInOutPopup pads its content
                // down by that amount.
                in_linear.getLocationOnScreen(location);//获取在当前屏幕内的绝对坐标
                locationY = location[1];
                img_spinner.setSelected(true);
                showInOutPopup();
                break;
        }
    }


    public void showInOutPopup(){
        // Each tap builds a new window and a new adapter over the current doorList.
        View contentView = View.inflate(this,R.layout.popup_layout_site_inout,null);
        inoutPopupWindow = new PopupWindow(contentView);
        inoutPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        inoutPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        recycle_inout = contentView.findViewById(R.id.recycle_inout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        inoutAdapter = new ItemInoutAdapter(this, R.layout.item_inout, doorList);
        recycle_inout.setLayoutManager(linearLayoutManager);
        recycle_inout.setAdapter(inoutAdapter);
        inoutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes doorList directly, which holds as long as the adapter was built
                // over this same list.
                L.i("position:"+ position+"   door:" + doorList.get(position));
                door = doorList.get(position);
                tv_in.setText(doorList.get(position).getName());
                inoutPopupWindow.dismiss();
            }
        });
        // A background drawable is set alongside outside-touchable so that touches outside the
        // window can dismiss it.
        inoutPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        inoutPopupWindow.setOutsideTouchable(true);

        inoutPopupWindow.showAsDropDown(xian_in, 0, 0);

        pop_rea = contentView.findViewById(R.id.pop_rea);
        // The window fills the screen, so padding its content down by the row's y keeps the list
        // from covering the row.
        pop_rea.setPadding(0, this.locationY, 0, 0);

        // A tap on the padded area around the list closes the popup without changing the gate.
        pop_rea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inoutPopupWindow.dismiss();
            }
        });
        // Every way of closing the popup, including a gate pick, resets the arrow here.
        inoutPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                L.i("dialog dismiss");
                img_spinner.setSelected(false);
            }
        });
    }


    private void findByDirection() {
        // When netTip() returns true, no request is sent and the gate list stays empty.
        if (netTip()) return;
        dataSource.findByDirection(direction, new DataSource.GetDataCallback<DoorList>() {
            @Override
            public void onSuccess(DoorList list) {
                L.i("suc findByDirection " + list);
                if (list != null) {
                    doorList = (ArrayList<Door>) list.getDoorList();
                    // If the popup was opened before this response, its adapter still holds the
                    // old list, so the new gates are appended to it.
                    if(inoutAdapter != null){
                        inoutAdapter.addData(doorList);
                        inoutAdapter.notifyDataSetChanged();
                    }
                    // preselect the first door when there is one
                    if (doorList != null && !doorList.isEmpty()) {
                        // Preselecting the first gate lets capture() run without opening the
                        // popup.
                        door = doorList.get(0);
                        tv_in.setText(doorList.get(0).getName());
                    }
                    if (list.getSite()!=null){
                        site_name.setText(list.getSite().getName());
                    }
                }
            }
            @Override
            public void onFailed(String message) {
                showFailMsg(message);
            }
        });

    }

    /**
     * 触发指定车道传递车牌识别结果
     */
    private void capture() {
        // Without a selected gate, nothing is sent and no message is shown.
        if (door==null) {
            return;
        }
        // carno_str is only overwritten by non-empty text. Coming from onClick, the 7-character
        // check already ensures that.
        if(carno.getText() !=null && carno.getText().length() >0) {
            carno_str = carno.getText().toString();
        }
        if (netTip()) return;

        // The dialog is closed in both callbacks, on success and on failure.
        showDialog(this);
        // Direction is sent as the string "0" or "1".
        dataSource.capture(direction + "", carno_str, door.getChannel(), new DataSource.GetDataCallback<CaptureObj>() {
            @Override
            public void onSuccess(CaptureObj obj) {
                L.i("suc  capture " + obj);
                closeDialog();
                if (obj != null) {
                    // A result of 0 or more counts as success; a negative result only shows the
                    // message.
                    if (obj.getResult() >= 0) {
                        if (direction==0){
                            ToastUtil.show(obj.getMessage());
                        }else{
                            // On exit, a non-empty lease id opens the order detail with the lease
                            // id and the plate. Without one, only the message is shown.
                            if (obj.getLease_id() != null && !obj.getLease_id().equals("")) {
                                Intent intent = new Intent(InOutActivity.this, OrderDetailActivity.class);
                                intent.putExtra("lease_id", obj.getLease_id().toString());
                                intent.putExtra("carno", carno_str);
                                startActivity(intent);
                            }else{
                                ToastUtil.show(obj.getMessage());
                            }
                        }
                    }else{
                        ToastUtil.show(obj.getMessage());
                    }
                }
            }
            @Override
            public void onFailed(String message) {
                closeDialog();
                showFailMsg(message);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the custom keyboard is showing, back only hides it, and a second back closes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(keyboardUtil != null && keyboardUtil.isShow()){
                keyboardUtil.hideKeyboard();
            }else {
                finish();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the custom keyboard so it does not stay open while the screen is not in front.
        if(keyboardUtil != null && keyboardUtil.isShow()){
            keyboardUtil.hideKeyboard();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Opens a page visit keyed by the canonical class name; onStop closes it under the same
        // key.
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }
}
