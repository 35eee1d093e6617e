/*
 * Shows one visitor vehicle appointment and lets the user reject or approve it. onCreate reads the
 * appointment id from the intent, hides the action, reason and interviewee sections, and calls
 * appointInfo. appointInfo fetches the record and hands it to setAppointDetail, which fills the
 * texts and picks which sections to show from the status. Rejecting opens DialogBohuiTip to ask
 * for a reason, while approving sends at once; both go through isAgreeVisitor, which posts the
 * decision and, on success, fetches the record again. The fields id, bohui_status and fail_reason
 * carry state between these calls.
 */
package com.telnovo.openparktob.visitor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.TimeUtil;
import com.telnovo.openparktob.data.entity.AppointObj;
import com.telnovo.openparktob.data.entity.VisitorAppoint;
import com.telnovo.openparktob.data.source.DataSource;
import com.telnovo.openparktob.dialog.DialogBohuiTip;

/**
 * The view fields are left package-private because the generated view binder assigns them
 * directly.
 */
public class VisitorDetailActivity extends BaseActivity implements View.OnClickListener {
    ImageView header_title_back;
    TextView header_title_tv;
    TextView tv_name_visitor;
    TextView tv_carno_visitor;
    TextView tv_start_date;
    TextView tv_end_date;
    LinearLayout info_linear;

    TextView tv_name_interviewee;
    TextView tv_phone_interviewee;
    TextView tv_emp_interviewee;
    TextView tv_reason_interviewee;

    TextView tv_visitor_status;

    LinearLayout linear_reject_reasong;
    TextView tv_reject_reason;
    TextView tv_bohui_tip;

    LinearLayout bohui_pass_linear;
    TextView tv_bohui;
    TextView tv_pass;

    /**
     * visitorAppoint and is_interviewee hold the last server response, and status mirrors
     * visitorAppoint's status after each render.
     */
    private VisitorAppoint visitorAppoint;
    private String id;
    private Integer status,is_interviewee;
    /**
     * bohui_status is the decision code to send, 2 for a rejection and 3 for an approval;
     * fail_reason is the rejection text that goes with a 2.
     */
    private Integer bohui_status;
    private String fail_reason;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_detail);
        ButterKnife.bind(this);
        // Without this extra, id stays null and is passed to both requests as it is.
        if(getIntent().hasExtra("id")){
            id=getIntent().getStringExtra("id");
        }

        header_title_tv.setText("访客车辆详情");
        header_title_back.setOnClickListener(this);
        tv_bohui.setOnClickListener(this);
        tv_pass.setOnClickListener(this);

        // All three optional sections start hidden, so nothing shows before the record arrives;
        // setAppointDetail reveals them by status.
        bohui_pass_linear.setVisibility(View.GONE);
        linear_reject_reasong.setVisibility(View.GONE);
        info_linear.setVisibility(View.GONE);

        appointInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_title_back:
                finish();
                break;
            case R.id.tv_bohui:
                final DialogBohuiTip dialogBohuiTip = new DialogBohuiTip(this);
                dialogBohuiTip.showDialogTip();
                // A new dialog is made on each tap. Pressing OK with an empty reason field does
                // nothing and leaves the dialog open.
                dialogBohuiTip.dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // a rejection needs a non-empty reason
                        if(dialogBohuiTip.dialog_content.getText().length()>0){
                            dialogBohuiTip.dialog.dismiss();

                            // The reason and code are stored in fields before the call because
                            // isAgreeVisitor reads them from there, not from parameters.
                            fail_reason=dialogBohuiTip.dialog_content.getText().toString();
                            bohui_status=2;
                            isAgreeVisitor();
                        }
                    }
                });
                break;
            case R.id.tv_pass:
                // Approval needs no dialog; isAgreeVisitor clears any fail_reason left over from
                // an earlier rejection attempt.
                bohui_status=3;
                isAgreeVisitor();
                break;
        }
    }

    /**
     * Fetches the appointment by id through the inherited dataSource, and skips the request when
     * netTip() returns true. On success, both the appointment and is_interviewee are stored before
     * setAppointDetail reads them. On failure only a message is shown and the screen keeps its
     * previous state.
     */
    private void appointInfo(){
        if(!netTip()){
            dataSource.appointInfo(id, new DataSource.GetDataCallback<AppointObj>() {
                @Override
                public void onSuccess(AppointObj appointObj) {
                    L.i("suc----" + appointObj);
                    visitorAppoint = appointObj.getAppoint();
                    is_interviewee=appointObj.getIs_interviewee();
                    setAppointDetail();
                }

                @Override
                public void onFailed(String problem) {
                    showFailMsg(problem);
                }
            });
        }
    }

    /**
     * Renders visitorAppoint through four mutually exclusive status checks. Status 1 (pending
     * review) shows the reject and approve buttons. Status 2 (rejected) and status 4 (cancelled)
     * show the reason row with a matching label. Status 3 (approved) hides both. Any other code
     * leaves the status text and section visibility from the previous render.
     */
    private void setAppointDetail(){
        // A response without an appointment leaves the screen untouched.
        if(visitorAppoint==null){
            return;
        }

        status=visitorAppoint.getStatus();
        if(status==1) {
            tv_visitor_status.setText("待审核");
            tv_visitor_status.setTextColor(Color.parseColor("#20B122"));
            bohui_pass_linear.setVisibility(View.VISIBLE);
            linear_reject_reasong.setVisibility(View.GONE);
        }
        if(status==2) {
            tv_visitor_status.setText("已驳回");
            tv_visitor_status.setTextColor(Color.parseColor("#F23838"));

            bohui_pass_linear.setVisibility(View.GONE);
            linear_reject_reasong.setVisibility(View.VISIBLE);
            // Rejected and cancelled share one reason row; only the label in tv_bohui_tip tells
            // them apart.
            tv_reject_reason.setText(visitorAppoint.getFail_reason());
            tv_bohui_tip.setText("驳回原因:");
        }
        if(status==3) {
            tv_visitor_status.setText("已通过");
            tv_visitor_status.setTextColor(Color.parseColor("#231815"));
            bohui_pass_linear.setVisibility(View.GONE);
            linear_reject_reasong.setVisibility(View.GONE);
        }

        if(status==4) {
            tv_visitor_status.setText("已取消");
            tv_visitor_status.setTextColor(Color.parseColor("#231815"));

            bohui_pass_linear.setVisibility(View.GONE);
            linear_reject_reasong.setVisibility(View.VISIBLE);
            tv_reject_reason.setText(visitorAppoint.getFail_reason());
            tv_bohui_tip.setText("取消原因:");
        }

        // Only an is_interviewee value of 2 shows the interviewee's name, phone and department;
        // null or any other value hides that block.
        if(is_interviewee!=null && is_interviewee==2){
            info_linear.setVisibility(View.VISIBLE);
            tv_name_interviewee.setText(visitorAppoint.getOwner_name());
            tv_phone_interviewee.setText(visitorAppoint.getPhone());
            tv_emp_interviewee.setText(visitorAppoint.getDepartment());
        }else{
            info_linear.setVisibility(View.GONE);
        }

        tv_name_visitor.setText(visitorAppoint.getVisitor_name());
        tv_carno_visitor.setText(visitorAppoint.getCar_no());
        // Times are appended to an empty string and passed to TimeUtil as text. The null check
        // keeps a missing time from reaching it as the word null, and leaves that date view
        // unchanged.
        if(visitorAppoint.getStart_time()!=null){
            tv_start_date.setText(TimeUtil.timeConvertyyyyMMddHHmm(visitorAppoint.getStart_time()+""));
        }
        if(visitorAppoint.getEnd_time()!=null){
            tv_end_date.setText(TimeUtil.timeConvertyyyyMMddHHmm(visitorAppoint.getEnd_time()+""));
        }
        // The visit reason is set whether or not the interviewee block is visible.
        tv_reason_interviewee.setText(visitorAppoint.getContent());

    }


    /**
     * Sends bohui_status and fail_reason for id to the server; nothing is sent when netTip()
     * returns true.
     */
    private void isAgreeVisitor(){
        if(!netTip()){
            // For an approval the reason is cleared, so text kept from an earlier rejection whose
            // request failed is not sent along with code 3.
            if(bohui_status!=null && bohui_status==3){
                fail_reason=null;
            }
            dataSource.isAgreeVisitor(id, bohui_status, fail_reason, new DataSource.GetDataCallback<Object>() {
                @Override
                public void onSuccess(Object obj) {
                    L.i("suc--------" + obj);
                    // Reloading after success lets setAppointDetail move the screen to the new
                    // status, which hides the reject and approve buttons once status is no longer
                    // 1.
                    appointInfo();
                }

                @Override
                public void onFailed(String problem) {
                    showFailMsg(problem);
                    // reload the details when the server answers with error 9901
                    if(problem!=null && problem.contains("9901:")){
                        appointInfo();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause. The page name is the class's canonical name.
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume, under the same name.
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }

}
