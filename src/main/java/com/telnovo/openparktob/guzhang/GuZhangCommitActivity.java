/*
 * Lets the user report a fault for one lock: it reads the lock id from the launching intent,
 * fetches the fault reasons and shows them as a two-column toggle grid, and collects a free-text
 * remark. Two flags, shared by the grid and text listeners, gate submission. When both hold, the
 * commit button sends the selected reason ids as a comma-separated string with the remark, and on
 * success it opens GuZhangSucActivity and closes this screen.
 */
package com.telnovo.openparktob.guzhang;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.GuzhangAdapter;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.entity.Guzhang;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.ArrayList;
import java.util.List;

public class GuZhangCommitActivity extends BaseActivity implements View.OnClickListener {

    ImageView header_title_back;
    TextView header_title_tv;
    RecyclerView recycle_guzhang;
    EditText edit_reason;
    TextView guzhang_commit;
    private GuzhangAdapter guzhangAdapter;
    private ArrayList<Guzhang> list;
    /**
     * True while at least one item in list has its flag set; it is recomputed by a full scan after
     * each grid tap.
     */
    private boolean next_flag_reason = false; //故障提交原因
    /**
     * True while edit_reason holds at least one character; it is updated on every text change, and
     * only this flag decides how the commit button looks.
     */
    private boolean next_flag_marker = false; //标记提交原因
    /**
     * Stays null when the launching intent carries no lock_id extra, and is passed as is to
     * saveReason.
     */
    private Integer lock_id;
    private ArrayList fault_id = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guzhang_commit);
        // Binding must follow setContentView so the generated binder can find the header, grid,
        // remark and button views.
        ButterKnife.bind(this);
        if ((null != getIntent()) && getIntent().hasExtra("lock_id")) {
            lock_id = getIntent().getIntExtra("lock_id", 0);
        }
        initView();
        getReasonList();
    }

    private void initView() {
        header_title_tv.setText("故障上报");
        header_title_back.setOnClickListener(this);
        guzhang_commit.setOnClickListener(this);

        edit_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field instead of s. An empty remark turns the button back to the
                // unfocused style and clears next_flag_marker, so clearing the text disables
                // submission again.
                if (edit_reason.getText() != null) {
                    if (edit_reason.getText().length() > 0) {
                        guzhang_commit.setBackgroundResource(R.drawable.btn_yellow_style);
                        guzhang_commit.setTextColor(Color.parseColor("#231815"));
                        next_flag_marker = true;
                    } else {
                        guzhang_commit.setTextColor(Color.parseColor("#ffffff"));
                        guzhang_commit.setBackgroundResource(R.drawable.btn_yellow_def_nofouse);
                        next_flag_marker = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initRecycleFlow() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        guzhangAdapter = new GuzhangAdapter(this, R.layout.layout_guzhang, list);
        recycle_guzhang.setLayoutManager(gridLayoutManager);
        recycle_guzhang.setAdapter(guzhangAdapter);

        guzhangAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("positon===" + position);
                // Tapping flips the item's flag in list; notifyDataSetChanged then redraws every
                // cell so the new selection shows.
                list.get(position).setFlag(!list.get(position).isFlag());
                adapter.notifyDataSetChanged();
                // Reset then rescan so that deselecting the last chosen reason turns the flag back
                // off; for example, toggling item 2 on and then off leaves no flagged item and the
                // flag false.
                next_flag_reason = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isFlag()) {
                        next_flag_reason = true;
                    }
                }

            }
        });
    }

    private RecyclerView mRcSearchHistory;
    private Paint mSearchHistoryPaint;
    private int mPaddingSize;
    private SearchHistoryAdapter mSearchHistoryAdapter;

    /**
     * Sizes grid items by text width. The span count equals the screen width in pixels, so one
     * span is one pixel.
     */
    private void initSearchHistoryView() {
        mRcSearchHistory = findViewById(R.id.rc_list);
        mRcSearchHistory.setHasFixedSize(true);
        mSearchHistoryPaint = new Paint();
        mSearchHistoryPaint.setTextSize(40f);
        mPaddingSize = 200;
        int width = getWindowManager().getDefaultDisplay().getWidth();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, width);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span is the measured name width at 40px text plus 200px padding, capped at the
                // full width so no item asks for more spans than a row has; on a 1080px screen a
                // name measuring 150px takes 350 spans, so three such items fit per row.
                int txtWidth = (int) mSearchHistoryPaint.measureText(list.get(position).getName()) + mPaddingSize;
                if (txtWidth > width) {
                    txtWidth = width;
                }
                return txtWidth;
            }
        });
        mRcSearchHistory.setLayoutManager(gridLayoutManager);
        mSearchHistoryAdapter = new SearchHistoryAdapter(list);
        mRcSearchHistory.setAdapter(mSearchHistoryAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_back:
                finish();
                break;
            case R.id.guzhang_commit:  //提交故障原因
                // Both a selected reason and a non-empty remark are required; otherwise the tap
                // does nothing.
                if (next_flag_reason && next_flag_marker) {
                    saveReason();
                }
                break;
        }

    }

    private void getReasonList() {
        if (netTip()) {
            return;
        }
        dataSource.getReasonList(new DataSource.GetDataCallback<List<Guzhang>>() {
            @Override
            public void onSuccess(List<Guzhang> result) {
                L.i("suc------" + result);
                // The cast requires the data source to deliver an ArrayList. An empty result
                // leaves the grid without an adapter.
                list = (ArrayList<Guzhang>) result;
                if (list.size() > 0) {
                    initRecycleFlow();
                }
            }

            @Override
            public void onFailed(String msg) {
                showFailMsg(msg);
            }
        });
    }

    private void saveReason() {
        if (netTip()) {
            return;
        }
        String text_remark = edit_reason.getText().toString();

        ArrayList selected = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isFlag()) {
                selected.add(list.get(i).getId());
            }
        }
        String str = "";
        // Joins the ids with commas and no trailing separator: ids 3 and 7 give "3,7", and a
        // single id gives "3". The onClick guard ensures at least one id is flagged.
        for (int j = 0; j < selected.size(); j++) {
            if (j == selected.size() - 1) {
                str += selected.get(j);
            } else {
                str += selected.get(j) + ",";
            }
        }
        L.i("str====" + str);
        dataSource.saveReason(lock_id, str, text_remark, new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                L.i("suc-----" + result);
                // Success replaces this screen with the confirmation screen, and finish removes it
                // so back does not return to the filled form.
                startActivity(GuZhangCommitActivity.this, GuZhangSucActivity.class);
                finish();
            }

            @Override
            public void onFailed(String msg) {
                showFailMsg(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause. Each visible period is reported as one page view.
        JAnalyticsInterface.onPageStart(GuZhangCommitActivity.this, getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(GuZhangCommitActivity.this, getClass().getCanonicalName());
    }
}
