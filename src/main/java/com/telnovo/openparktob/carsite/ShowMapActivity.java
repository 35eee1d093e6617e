package com.telnovo.openparktob.carsite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.fragment.MapFragment;

/**
 * 示意图: the plan of the car park, drawn by MapFragment. The plan shows every space in its
 * status colour, so of the list screen's extras only the title "status_str" is used.
 */
public class ShowMapActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_map);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.show_map_frame, new MapFragment()).commit();
        }
    }

    @Override
    protected void onStart() {
        // The fragment's view, with its header, exists once the activity has started. MapFragment
        // hides its back button as a tab; on its own screen the back button closes it.
        super.onStart();
        findViewById(R.id.header_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.header_title_back).setOnClickListener(this);
        CharSequence title = getIntent().getCharSequenceExtra("status_str");
        if (title != null) {
            ((TextView) findViewById(R.id.header_title_tv)).setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_title_back:
                finish();
                break;
        }
    }
}
