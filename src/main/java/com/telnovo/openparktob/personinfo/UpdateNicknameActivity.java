/*
 * Lets the user edit a nickname and submit it to the server. onCreate binds the views, pre-fills
 * the text from the intent's "name" extra, and installs a text watcher and input filters. Every
 * text change calls tvBg, which sets flag and restyles the commit button according to whether the
 * field is empty. A commit click reaches updateUser only while flag is true. updateUser sends the
 * text as "nick_name" through dataSource and closes the screen on success.
 */
package com.telnovo.openparktob.personinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.ToastUtil;
import com.telnovo.openparktob.base.util.UtilsStyle;
import com.telnovo.openparktob.data.source.DataSource;

import java.util.HashMap;

public class UpdateNicknameActivity extends BaseActivity implements View.OnClickListener {
    ImageView header_title_back;
    TextView header_title_tv;

    EditText update_nn_et;
    TextView update_nn_commit;

    /**
     * True only when the edit text holds at least one character. tvBg writes it, and onClick reads
     * it to decide whether to submit.
     */
    private boolean flag = false;
    View status_bar;
    private String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);
        UtilsStyle.setTranslateStatusBar(this);//滚动状态栏
        UtilsStyle.setStatusBarMode(this, true);//StatusBar颜色
        status_bar.setBackgroundColor(Color.parseColor("#ffb61e"));

        if (getIntent() != null) {
            if (getIntent().hasExtra("name")) {
                name = getIntent().getStringExtra("name");
                update_nn_et.setText(name);
                // Puts the cursor after the pre-filled name, so typing continues at its end.
                update_nn_et.setSelection(name.length());
                update_nn_commit.setBackgroundResource(R.drawable.btn_yellow_style);
            }
        }

        // The watcher is attached only below, so the setText above does not trigger it; this call
        // makes the button style match the pre-filled text.
        tvBg();

        header_title_tv.setText("修改昵称");
        header_title_back.setOnClickListener(this);
        update_nn_commit.setOnClickListener(this);

        update_nn_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                L.i("onTextChanged 12132");
                // Runs on every edit, so flag always follows the field's current content.
                tvBg();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // When any char of the inserted text is rejected by isEmojiCharacter, the whole inserted
        // chunk is replaced by an empty string; otherwise the insert is returned unchanged and
        // kept.
        InputFilter emojiFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int start2, int end2) {
                // Drop input that contains emoji
                if (containsEmoji(charSequence.toString())) {
                    L.i("true" + "  charSequence=" + charSequence + "    spanned=" + spanned);
                    charSequence = "";
                }
                return charSequence;
            }
        };
        // Filters run in array order, so the emoji check sees the raw insert before LengthFilter
        // caps the field at 8 UTF-16 units. For example, with 6 chars present, pasting "abcd"
        // keeps only "ab".
        update_nn_et.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(8)});

    }

    /**
     * Recomputes flag from the current text. Non-empty text gives dark text on btn_yellow_style;
     * empty text gives white text on btn_yellow_def_nofouse.
     */
    public void tvBg() {
        flag = false;
        if (update_nn_et.getText() != null) {
            if (update_nn_et.getText().length() > 0) {
                flag = true;
            }
        }
        L.i("flag=" + flag);
        if (flag) {//有值
            update_nn_commit.setTextColor(Color.parseColor("#231815"));
            update_nn_commit.setBackgroundResource(R.drawable.btn_yellow_style);
        } else {
            update_nn_commit.setTextColor(Color.parseColor("#ffffff"));
            update_nn_commit.setBackgroundResource(R.drawable.btn_yellow_def_nofouse);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_title_back:
                finish();
                break;
            case R.id.update_nn_commit://修改昵称
                // A click on the commit button does nothing while the field is empty.
                if (flag) {
                    updateUser();
                }
                break;
        }
    }

    public void updateUser() {
        // String.valueOf turns the Editable into its text; the empty check still guards a direct
        // call to updateUser.
        String sys_nice = String.valueOf(update_nn_et.getText());
        if (sys_nice == null || sys_nice.equals("")) {
            ToastUtil.show(R.string.app_nickname_edit_suc_tip);
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("nick_name", sys_nice);

        // When netTip() returns true, the request is skipped before any dialog is shown.
        if (netTip()) {
            return;
        }
        showDialog(this);
        // onSuccess closes the dialog, shows the success toast and finishes the screen; onFailed
        // passes the message to showFailMsg.
        dataSource.updatesysOperator(map, new DataSource.GetDataCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                closeDialog();
                L.i("suc  " + data);
                ToastUtil.show(R.string.app_nickname_update_suc_tip);
                finish();
            }

            @Override
            public void onFailed(String message) {
                showFailMsg( message);
            }
        });


    }

    /**
     * 检测是否有emoji表情
     */
    public boolean containsEmoji(String source) {
        // Walks each UTF-16 char and returns true at the first one that isEmojiCharacter rejects;
        // an empty string returns false. An emoji outside the basic plane is stored as a surrogate
        // pair in 0xD800–0xDFFF, which is rejected, so it returns true, while "ab" returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 判断是否是Emoji
     *
     * @param codePoint 比较的单个字符
     */
    public boolean isEmojiCharacter(char codePoint) {
        // Returns true for chars that are allowed: 0x0, tab, line feed, carriage return,
        // 0x20–0xD7FF and 0xE000–0xFFFD. Surrogate halves and the other controls below 0x20 return
        // false, and containsEmoji counts any false as emoji.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
