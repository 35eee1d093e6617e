/*
 * Shows the release-record screen: a header, three tabs (all, entries, exits) and a list. onCreate
 * binds the views, wires the back button and the tabs to onClick, and fills the list with three
 * fixed strings through ItemInoutLogAdapter. A tab tap only restyles the tabs through setDefault;
 * the list contents stay the same.
 */
package com.telnovo.openparktob.inout;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.adapter.ItemInoutLogAdapter;

import java.util.ArrayList;

/**
 * 放行记录
 */
public class InOutLogActivity extends BaseActivity implements View.OnClickListener {

    ImageView header_title_back;
    TextView header_title_tv;
    LinearLayout linear_all;
    LinearLayout linear_in;
    LinearLayout linear_out;
    TextView tv_all;
    TextView tv_in;
    TextView tv_out;
    View view_all;
    View view_in;
    View view_out;
    RecyclerView recycle_log;
    EditText et_search;

    /**
     * Holds the rows for the adapter, which is built over this same list in onCreate.
     */
    ArrayList<String> list = new ArrayList<>();
    ItemInoutLogAdapter itemInoutLogAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inout_log);
        // Must come before any field access below, since every view field is filled by this call.
        ButterKnife.bind(this);


        header_title_back.setOnClickListener(this);
        header_title_tv.setText("放行记录");
        linear_all.setOnClickListener(this);
        linear_in.setOnClickListener(this);
        linear_out.setOnClickListener(this);



        // These three fixed entries are the only rows the list ever shows.
        list.add("1");
        list.add("2");
        list.add("3");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycle_log.setLayoutManager(linearLayoutManager);
        itemInoutLogAdapter = new ItemInoutLogAdapter(this,R.layout.item_layout_inout_log,list);
        recycle_log.setAdapter(itemInoutLogAdapter);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_title_back:
                finish();
                break;
            case R.id.linear_all:
                // 1, 2 and 3 select the all, entry and exit tabs in setDefault.
                setDefault(1);
                break;
            case R.id.linear_in:
                setDefault(2);
                break;
            case R.id.linear_out:
                setDefault(3);
                break;
            default:
                break;
        }
    }

    /**
     * First resets all three tabs to grey, normal weight and hidden underline, then highlights
     * only the chosen one. Example: type 2 turns tv_in orange and bold and shows view_in, while
     * the other two stay grey. Any type other than 1 to 3 leaves every tab unhighlighted.
     */
    private void setDefault(int type){
        tv_all.setTextColor(Color.parseColor("#999999"));
        tv_all.setTypeface(Typeface.DEFAULT);
        view_all.setVisibility(View.INVISIBLE);
        tv_in.setTextColor(Color.parseColor("#999999"));
        tv_in.setTypeface(Typeface.DEFAULT);
        view_in.setVisibility(View.INVISIBLE);
        tv_out.setTextColor(Color.parseColor("#999999"));
        tv_out.setTypeface(Typeface.DEFAULT);
        view_out.setVisibility(View.INVISIBLE);

        switch (type){
            case 1:
                tv_all.setTextColor(Color.parseColor("#ffb61e"));
                tv_all.setTypeface(Typeface.DEFAULT_BOLD);
                view_all.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_in.setTextColor(Color.parseColor("#ffb61e"));
                tv_in.setTypeface(Typeface.DEFAULT_BOLD);
                view_in.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_out.setTextColor(Color.parseColor("#ffb61e"));
                tv_out.setTypeface(Typeface.DEFAULT_BOLD);
                view_out.setVisibility(View.VISIBLE);

                break;
        }
    }
}
