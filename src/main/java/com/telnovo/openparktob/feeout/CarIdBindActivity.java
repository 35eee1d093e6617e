/*
 * Lets the user type a licence plate one character per box on an in-app KeyboardView, then opens
 * FeeOutDetailActivity with the plate in the "carno" extra. flag selects seven boxes for a normal
 * plate or eight for a new-energy plate, and mArray holds the active boxes in plate order. A box
 * that gains focus becomes currentEdit, sets currentIndex, and picks the province layout for box 0
 * or the letter and digit layout for the others. Keys insert into currentEdit, and each box's text
 * watcher keeps it to one character and moves focus to the next box, which repeats that cycle.
 */
package com.telnovo.openparktob.feeout;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.telnovo.openparktob.BaseActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.KeyBoardUtils;
import com.telnovo.openparktob.base.util.L;

public class CarIdBindActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {
    EditText editProvince;
    EditText edit1;
    EditText edit2;
    EditText edit3;
    EditText edit4;
    EditText edit5;
    EditText edit_new;
    EditText edit6;
    ImageView header_title_back;
    TextView header_title_tv;
    EditText tv_edit;
    TextView tip_carno;
    LinearLayout tip_carno_linear;
    TextView tip_carno_tv;
    ImageView img_carno_change;
    TextView carid_bind;
    /**
     * True while the eight-box new-energy layout is active. It decides which array is built, the
     * length that onClick requires, and where onKey treats input as complete.
     */
    boolean flag =false;
    String car_no;
    /**
     * onClick compares this with 0. A non-zero value builds the plate through getCarno, which
     * falls back to hints; 0 joins only the typed text.
     */
    long id =0l;
    private Context mContext;

    private Keyboard number_keyboar;//数字和字母键盘
    private Keyboard province_keyboard;//省份简称keyboard
    private KeyboardView mKeyboardView;

    private EditText[] mArray;//输入框
    private EditText currentEdit;//当前编辑框输入框
    /**
     * Position of currentEdit in mArray, set in onFocusChange. The delete and completion checks in
     * onKey read it, so it must match the focused box.
     */
    private int currentIndex;
    private int watched;//已加监听的输入框数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carid_bind);
        ButterKnife.bind(this);
        initView();
        setOnClick();
    }
    private void initView() {
        mContext = CarIdBindActivity.this;
        province_keyboard = new Keyboard(mContext, R.xml.province_abbreviation);
        number_keyboar = new Keyboard(mContext,R.xml.number_or_letters);
        mKeyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
        // Starts on the province layout because box 0 is focused first; onFocusChange swaps
        // layouts as focus moves.
        mKeyboardView.setKeyboard(province_keyboard);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
     mKeyboardView.setOnKeyboardActionListener(listener);
        editProvince = (EditText) findViewById(R.id.edit_province);
        // flag is still false at this point, so the seven-box array is built. The eight-box array
        // only comes from the switch in onClick.
        if (flag){
            mArray = new EditText[]{ editProvince,edit1, edit2, edit3, edit4, edit5, edit6,edit_new};
        }else {
            mArray = new EditText[]{editProvince, edit1, edit2, edit3, edit4, edit5, edit6};
        }
        // Must run after mArray is set: it attaches watchers to boxes 0 to 6 and records 7 in
        // watched.
        seteditFouse();
        // All eight boxes, edit_new included, get the focus and touch listeners once here whatever
        // the mode, so a mode switch only has to change mArray.
        editProvince.setOnFocusChangeListener(this);
        edit1.setOnFocusChangeListener(this);
        edit2.setOnFocusChangeListener(this);
        edit3.setOnFocusChangeListener(this);
        edit4.setOnFocusChangeListener(this);
        edit5.setOnFocusChangeListener(this);
        edit_new.setOnFocusChangeListener(this);
        edit6.setOnFocusChangeListener(this);
        editProvince.setOnTouchListener(this);
        edit1.setOnTouchListener(this);
        edit2.setOnTouchListener(this);
        edit3.setOnTouchListener(this);
        edit4.setOnTouchListener(this);
        edit5.setOnTouchListener(this);
        edit_new.setOnTouchListener(this);
        edit6.setOnTouchListener(this);
        editProvince.setFocusable(true);
        // onKey writes into currentEdit, which only onFocusChange sets, so a box has to gain focus
        // before the first key press; this call focuses box 0.
        editProvince.requestFocus();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        editProvince.setText("");
        edit1.setText("");
        edit2.setText("");
        edit3.setText("");
        edit4.setText("");
        edit5.setText("");
        edit6.setText("");
        edit_new.setText("");
        car_no = "";
        editProvince.setFocusable(true);
        editProvince.requestFocus();
    }

    /**
     * Adds one watcher to each box that has none yet; it keeps the box at one character and moves
     * focus forward. The watcher reads the field mArray when it fires, not the array that existed
     * when it was added, and does nothing for a box that array no longer holds.
     */
    public void seteditFouse(){
        for (int n = watched; n < mArray.length; n++) {
            L.i("seteditFouse "+mArray.length);
            final int j = n;
            mArray[n].addTextChangedListener(new TextWatcher() {
                private int sStart;
                private int sEnd;
                private CharSequence temp;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    temp=s;
                }
                @Override
                public void afterTextChanged(Editable s) {
                    if (j >= mArray.length) return;
                    // The selection is read before any edit so that the cursor can be put back
                    // after the text is reset below.
                    sStart = mArray[j].getSelectionStart();
                    sEnd = mArray[j].getSelectionEnd();
                    // One character means the box is full, so focus passes to the next box, whose
                    // onFocusChange updates currentEdit and currentIndex. The last box in mArray
                    // keeps focus.
                    if(temp.length()==1){
                        if (j< mArray.length-1){
                            mArray[j+1].setFocusable(true);
                            mArray[j+1].setFocusableInTouchMode(true);
                            mArray[j+1].requestFocus();
                        }
                    }
                    // Handles a second character typed into a full box. For example, with the
                    // cursor after "A" and key "B", the box holds "AB". The first character is
                    // deleted, leaving "B", and the text is set again with the cursor back at its
                    // earlier position.
                    if(temp.length()>1){
                        s.delete(0, 1);
                        int tempSelection =sStart;
                        mArray[j].setText(s);
                        mArray[j].setSelection(tempSelection);
                        mArray[j].setFocusable(true);
                    }

                }
            });
        }
        // Uses max rather than a plain assignment: after switching back to seven boxes, watched
        // stays 8, so a later switch to eight adds no second watcher to edit_new.
        watched = Math.max(watched, mArray.length);
    }
    public void setOnClick() {
        header_title_tv.setText("免费放行");
        header_title_back.setOnClickListener(this);
        carid_bind.setOnClickListener(this);
        tip_carno_linear.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the mode. flag, both prompt texts, the visibility of edit_new and the
            // background of edit6 change together, and mArray is rebuilt with or without edit_new
            // as its last element.
            case R.id.tip_carno_linear:
                if (flag) {
                    flag = false;
                    tip_carno.setText("请输入普通车牌号");
                    tip_carno_tv.setText("切换为新能源车牌");
                    edit_new.setVisibility(View.GONE);
                    edit6.setBackgroundResource(R.mipmap.car_no_right);
                    mArray = new EditText[]{editProvince, edit1, edit2, edit3, edit4, edit5, edit6};
                    // watched is already at least 7, so no watcher is added here.
                    seteditFouse();
                } else {
                    flag = true;
                    tip_carno.setText("请输入新能源车牌号");
                    tip_carno_tv.setText("切换为普通车牌");
                    edit6.setBackgroundResource(R.mipmap.car_no_center);
                    edit_new.setVisibility(View.VISIBLE);
                    mArray = new EditText[]{editProvince, edit1, edit2, edit3, edit4, edit5, edit6, edit_new};
                    // On the first switch watched is 7, so only edit_new gets a watcher; later
                    // switches add none.
                    seteditFouse();
                }
                break;
            case R.id.header_title_back:
                finish();
                break;
            case R.id.carid_bind:
                    if (flag) {
                        // With id at 0, only the typed text is joined, so an empty box makes the
                        // result shorter. getCarno instead fills an empty box from its hint.
                        if(id!=0){
                            getCarno();
                        }else {
                            car_no = editProvince.getText().toString().trim() + edit1.getText().toString().trim() + edit2.getText().toString().trim() + edit3.getText().toString().trim() + edit4.getText().toString().trim() + edit5.getText().toString().trim() + edit6.getText().toString().trim() + edit_new.getText().toString().trim();
                        }
                        L.i("car_no....."+car_no);
                        // Each box holds at most one character, so length 8 means every box is
                        // filled. If only seven boxes are filled, the length is 7 and the
                        // incomplete-plate toast is shown instead of the detail screen.
                        if (car_no.trim().length() == 8) {
                            Intent intent =  new Intent(CarIdBindActivity.this, FeeOutDetailActivity.class);
                            intent.putExtra("carno", car_no);
                            startActivity(intent);
                        } else {
                            Toast.makeText(CarIdBindActivity.this, R.string.carno_edit_complete_tip, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if(id!=0){
                            getCarno();
                        }else {
                            car_no = editProvince.getText().toString().trim() + edit1.getText().toString().trim() + edit2.getText().toString().trim() + edit3.getText().toString().trim() + edit4.getText().toString().trim() + edit5.getText().toString().trim() + edit6.getText().toString().trim();
                        }
                        L.i("car_no....."+car_no);
                        // Same check for the seven-box plate. With edit3 empty, the joined text
                        // has length 6 and the toast is shown.
                        if (car_no.trim().length() == 7) {
                            Intent intent =  new Intent(CarIdBindActivity.this, FeeOutDetailActivity.class);
                            intent.putExtra("carno", car_no);
                            startActivity(intent);
                        } else {
                            Toast.makeText(CarIdBindActivity.this, R.string.carno_edit_complete_tip, Toast.LENGTH_SHORT).show();
                        }
                    }
                break;
            default:
                break;
        }

    }

    /**
     * Builds car_no box by box, appending the trimmed text or, when that is empty, the trimmed
     * hint; for example, text "" with hint "A" adds "A". Boxes 0 to 6 must have a hint, because
     * getHint() is dereferenced for them even when text is present. edit_new is read only in
     * eight-box mode, and its hint is skipped when null.
     */
    public void getCarno(){
        String textProvince = editProvince.getText().toString().trim();
        String hint = editProvince.getHint().toString().trim();
        if (textProvince != null && !textProvince.equals("")){
            car_no= textProvince;
        }else {
            car_no= hint;
        }
        String text1= edit1.getText().toString().trim();
        String hintedit1 = edit1.getHint().toString().trim();
        if(text1!=null && !text1.equals("")){
            car_no = car_no + text1;
        }else {
            car_no = car_no + hintedit1;
        }

        String text2= edit2.getText().toString().trim();
        String hintedit2 = edit2.getHint().toString().trim();
        if(text2!=null && !text2.equals("")){
            car_no = car_no + text2;
        }else {
            car_no = car_no + hintedit2;
        }

        String text3= edit3.getText().toString().trim();
        String hintedit3 = edit3.getHint().toString().trim();
        if(text3!=null && !text3.equals("")){
            car_no = car_no + text3;
        }else {
            car_no = car_no + hintedit3;
        }

        String text4= edit4.getText().toString().trim();
        String hintedit4 = edit4.getHint().toString().trim();
        if(text4!=null && !text4.equals("")){
            car_no = car_no + text4;
        }else {
            car_no = car_no + hintedit4;
        }
        String text5= edit5.getText().toString().trim();
        String hintedit5 = edit5.getHint().toString().trim();
        if(text5!=null && !text5.equals("")){
            car_no = car_no + text5;
        }else {
            car_no = car_no + hintedit5;
        }
        String text6= edit6.getText().toString().trim();
        String hintedit6 = edit6.getHint().toString().trim();
        if(text6!=null && !text6.equals("")){
            car_no = car_no + text6;
        }else {
            car_no = car_no + hintedit6;
        }
        if (flag){
            String text_new= edit_new.getText().toString().trim();
            if(text_new!=null && !text_new.equals("")){
                car_no = car_no + text_new;
            }else {
                if (edit_new.getHint()!=null){
                    String hintedit_new = edit_new.getHint().toString().trim();
                    car_no = car_no + hintedit_new;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause. Both pass the class's canonical name, so each visible
        // period is reported as one page start and one page end.
        JAnalyticsInterface.onPageStart(CarIdBindActivity.this,this.getClass().getCanonicalName());

    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this,this.getClass().getCanonicalName());
    }

    /**
     * Refocuses the box at currentIndex. At index 6 it first checks the text of edit6 and either
     * steps back one box or clears edit6; any other index is refocused unchanged.
     */
    private void editBack() {
        if (currentIndex==6){
            if (edit6.getText()==null || edit6.getText().equals("")){
                currentIndex --;
                L.i("清除字符，清除焦点");
            }else {
                L.i("只清除字符，不清除焦点");
                edit6.setText("");
            }
        }
        mArray[currentIndex].setFocusable(true);
        mArray[currentIndex].requestFocus();
    }

    /**
     * The parameter shadows the field. true shows the letter and digit layout and false the
     * province layout; onFocusChange passes false only for box 0.
     */
    public void changeKeyboard(boolean flag){
        if (flag){
            mKeyboardView.setKeyboard(number_keyboar);
        }else {
            mKeyboardView.setKeyboard(province_keyboard);
        }
    }

    public void showKeyboard() {
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        int visibility = mKeyboardView.getVisibility();
        // INVISIBLE rather than GONE keeps the keyboard's space in the layout; showKeyboard
        // accepts either state.
        if (visibility == View.VISIBLE) {
            mKeyboardView.setVisibility(View.INVISIBLE);
        }
    }
    public boolean isShow(){
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the custom keyboard when it is showing and only finishes the activity
        // on a later press. false is returned for every key, Back included.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(isShow()){
                hideKeyboard();
            }else {
                finish();
            }
        }
        return false;
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            //回调选择的键值,根据ASCII码表来判断

            Editable editable =currentEdit.getText();
            L.i("editable    "+editable+"   primaryCode "+primaryCode+"   keyCodes "+keyCodes.toString());
            int start = currentEdit.getSelectionStart();
            L.i("start  "+start);
            // Code -1 only hides the keyboard, -3 deletes, and any other code inserts a character.
            if (primaryCode == -1) {
                if (isShow()) {
                    hideKeyboard();
                }
            } else if(primaryCode ==-3){//删除
                Log.i("why","onKey currentIndex= "+currentIndex+"     mArray.length=="+mArray.length);
                // Delete does nothing in box 0, even when it holds a character. In a later box,
                // text is cleared and the box keeps focus. An empty box instead steps back: at
                // index 3 with box 3 empty, box 2 is emptied and focused.
                if(editable!=null && currentIndex>0){
                    L.i("editable.length()======"+editable.length());
                    if(editable.length()>0){
                        L.i("只清除字符，不清除焦点");
                        editable.clear();
                    }
                    else {
                        // The focus request runs onFocusChange, which finds the same index in
                        // mArray, so currentIndex and currentEdit stay in step.
                        currentIndex -- ;
                        mArray[currentIndex].getText().clear();
                        L.i("清除字符，清除焦点");
                        mArray[currentIndex].setFocusable(true);
                        mArray[currentIndex].requestFocus();
                    }

                }
            }
            else {
                //普通键
                String add5 = "学";
                String add6 = "港";
                String add7 = "澳";
                // Codes 30, 31 and 1 map to the three characters above. Any other code is used as
                // a char value, so 65 inserts "A" and 48 inserts "0".
                String str =  (primaryCode==30?add6:(primaryCode==31?add7:(primaryCode==1?add5:Character.toString((char) primaryCode))));
                // The insert fires this box's text watcher. For example, a character in box 0
                // moves focus to box 1, whose focus change switches to the letter and digit
                // layout.
                editable.insert(start, str);
                //当输入的为新能源车牌号
                if(flag){
                    // Text in the last box (index 7) completes the plate, so car_no is joined from
                    // all eight boxes and the keyboard is hidden. onClick still rebuilds car_no
                    // and checks its length on submit.
                    if(currentIndex == 7 && mArray[7].getText().length()>0){
                        L.i("输入的车牌。。。。。。"+String.valueOf(mArray[0])+String.valueOf(mArray[1])+String.valueOf(mArray[2])+String.valueOf(mArray[3])+String.valueOf(mArray[4])+String.valueOf(mArray[5])+String.valueOf(mArray[6])+String.valueOf(mArray[7]));
                        Log.i("why",editProvince.getText().toString().trim()+edit1.getText().toString().trim()+edit2.getText().toString().trim()+edit3.getText().toString().trim()+edit4.getText().toString().trim()+edit5.getText().toString().trim()+edit6.getText().toString().trim()+edit_new.getText().toString().trim());
                        car_no = editProvince.getText().toString().trim() + edit1.getText().toString().trim() + edit2.getText().toString().trim() + edit3.getText().toString().trim() + edit4.getText().toString().trim() + edit5.getText().toString().trim() + edit6.getText().toString().trim() + edit_new.getText().toString().trim();
                        hideKeyboard();
                    }
                }else {
                    // Same completion step for the seven-box plate, at index 6.
                    if(currentIndex == 6 && mArray[6].getText().length()>0){
                        L.i("输入的车牌。。。。。。"+String.valueOf(mArray[0])+String.valueOf(mArray[1])+String.valueOf(mArray[2])+String.valueOf(mArray[3])+String.valueOf(mArray[4])+String.valueOf(mArray[5])+String.valueOf(mArray[6]));
                        Log.i("why",editProvince.getText().toString().trim()+edit1.getText().toString().trim()+edit2.getText().toString().trim()+edit3.getText().toString().trim()+edit4.getText().toString().trim()+edit5.getText().toString().trim()+edit6.getText().toString().trim());
                        car_no = editProvince.getText().toString().trim() + edit1.getText().toString().trim() + edit2.getText().toString().trim() + edit3.getText().toString().trim() + edit4.getText().toString().trim() + edit5.getText().toString().trim() + edit6.getText().toString().trim();
                        hideKeyboard();
                    }
                }

            }
        }
        @Override
        public void onText(CharSequence text) {
        }
        @Override
        public void swipeLeft() {
        }
        @Override
        public void swipeRight() {
        }
        @Override
        public void swipeDown() {
        }
        @Override
        public void swipeUp() {
            L.i("swipeUp:" );
        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {//得到焦点的view
        if(hasFocus){
            currentEdit = (EditText) v;
            // Each box occurs once in mArray, so at most one index matches. A view not in mArray
            // leaves currentIndex unchanged.
            for(int i=0;i<mArray.length;i++){
                if(mArray[i] == currentEdit){
                    currentIndex = i;
                }
            }
            Log.i("why","onFocusChange currentIndex= "+currentIndex+"    mArray.length=="+mArray.length);
            // Box 0 takes the province layout and every later box the letter and digit layout.
            if(currentIndex == 0){
                changeKeyboard(false);
            }else {
                changeKeyboard(true);
            }
            KeyBoardUtils.hideSoftInputMethod(currentEdit,CarIdBindActivity.this);
            if (!isShow()) {
                showKeyboard();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching any box reopens the keyboard after Back or a completed plate hid it. Returning
        // false leaves the touch to the box, so it can still take focus and place its cursor.
        if (!isShow()) {
            showKeyboard();
        }
        return false;
    }

}
