/*
 * Builds a full-width dialog for handling an alarm: a done/not-done choice, an advice text box,
 * and, for type 9 only, a two-field plate entry. The plate entry is fed by a KeyboardView inside
 * the dialog instead of the system soft keyboard. showDialogTip shows the dialog, then initView
 * binds views and click handlers, then initKey builds the two keyboard layouts and wires the plate
 * fields. The plate fields live in mArray, and focus changes set currentEdit and currentIndex,
 * which pick the keyboard layout and tell the key listener which field to edit. dealStatus and the
 * advice text together decide how the query button is styled.
 */
package com.telnovo.openparktob.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.KeyBoardUtils;
import com.telnovo.openparktob.base.util.L;

/**
 * Serves as the touch and focus listener for both plate fields, so one onTouch/onFocusChange pair
 * handles either field.
 */
public class DialogAlarmTip implements View.OnTouchListener, View.OnFocusChangeListener{
    private  Context context;
    public Dialog dialog;
    public EditText et_advice;
    /**
     * Null until the user taps one of the two choices, then 1 for tv_do and 0 for tv_nodo;
     * setBtnBg reads null as no choice made.
     */
    public Integer dealStatus;
    public EditText editProvince;
    public TextView tv_query;
    private LinearLayout carno_linear;
    private RelativeLayout dialog_rea;
    private LinearLayout linear_center;
    private ImageView dialog_cancel,img_do_sel,img_nodo_sel;
    private TextView dialog_title,tv_do,tv_nodo,carno_tip;
    public EditText editCarno;
    /**
     * Only the value 9 shows the plate-entry rows; null or any other value hides them.
     */
    private Integer type;

    public DialogAlarmTip(Context context, Integer type) {
        this.context = context;
        this.type=type;
    }
    /**
     * The dialog is shown before its window attributes are read and changed, then the width is
     * stretched to MATCH_PARENT with decor padding and horizontal margin zeroed so the content
     * spans the screen width.
     */
    public void showDialogTip(KeyboardView mKeyboardView) {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_alarm_tip);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        // initView must run before initKey, because initKey reads mKeyboardView, editProvince and
        // editCarno, which are only assigned in initView.
        initView();
        initKey();
    }

    private void initView() {
        dialog_rea=dialog.findViewById(R.id.dialog_rea);
        linear_center=dialog.findViewById(R.id.linear_center);

        // Every later keyboard call works on this view from the dialog layout.
        mKeyboardView = (KeyboardView)dialog.findViewById(R.id.keyboard_view);
        carno_tip =dialog.findViewById(R.id.carno_tip);
        carno_linear =dialog.findViewById(R.id.carno_linear);
        editProvince =dialog.findViewById(R.id.editProvince);
        editCarno =dialog.findViewById(R.id.et_carno);
        dialog_title =dialog.findViewById(R.id.dialog_title);
        tv_do =dialog.findViewById(R.id.tv_do);
        tv_nodo =dialog.findViewById(R.id.tv_nodo);
        dialog_cancel=dialog.findViewById(R.id.dialog_cancel);
        tv_query=dialog.findViewById(R.id.tv_query);
        et_advice=dialog.findViewById(R.id.et_advice);
        img_do_sel=dialog.findViewById(R.id.img_do_sel);
        img_nodo_sel=dialog.findViewById(R.id.img_nodo_sel);
        // Null is checked first because unboxing a null Integer for the comparison with 9 would
        // throw.
        if(type!=null && type==9){
            carno_tip.setVisibility(View.VISIBLE);
            carno_linear.setVisibility(View.VISIBLE);
        }else{
            carno_tip.setVisibility(View.GONE);
            carno_linear.setVisibility(View.GONE);
        }
        // Styles the query button once at startup; with dealStatus still null it gets the inactive
        // look.
        setBtnBg();
        // Highlights tv_do and its check image, dims tv_nodo, records 1, then restyles the query
        // button because dealStatus changed.
        tv_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_do.setTextColor(Color.parseColor("#ffb61e"));
                tv_nodo.setTextColor(Color.parseColor("#757575"));
                tv_do.setBackgroundResource(R.drawable.btn_yellow_xian);
                tv_nodo.setBackgroundResource(R.drawable.home_xian_bg);
                img_do_sel.setVisibility(View.VISIBLE);
                img_nodo_sel.setVisibility(View.GONE);
                dealStatus =1;
                setBtnBg();
            }
        });
        // Mirror of the tv_do handler: highlights tv_nodo, dims tv_do, records 0 and restyles the
        // query button.
        tv_nodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_do.setTextColor(Color.parseColor("#757575"));
                tv_nodo.setTextColor(Color.parseColor("#ffb61e"));
                tv_do.setBackgroundResource(R.drawable.home_xian_bg);
                tv_nodo.setBackgroundResource(R.drawable.btn_yellow_xian);
                img_do_sel.setVisibility(View.GONE);
                img_nodo_sel.setVisibility(View.VISIBLE);
                dealStatus =0;
                setBtnBg();
            }
        });
        // Restyles the query button on every edit, so clearing the advice back to empty returns
        // the button to the inactive look even after a choice was made.
        et_advice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setBtnBg();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The empty listener still makes the centre panel clickable, so taps inside the content
        // are consumed here instead of reaching dialog_rea's handler, which could close the
        // dialog.
        linear_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A backdrop tap works in two steps: if the custom keyboard is up, the tap only hides it
        // (GONE) and logs the joined plate when both fields have text; with the keyboard already
        // hidden, a tap dismisses the dialog.
        dialog_rea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mKeyboardView.getVisibility() == View.VISIBLE) {
                    mKeyboardView.setVisibility(View.GONE);
                    if (editProvince.length() > 0 && editCarno.length() > 0) {
                        String car_no_index=editProvince.getText().toString().trim()+editCarno.getText().toString().trim();
                        L.i("输入的车牌："+car_no_index);
                    }
                }else{
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * Joined plate text, written by the key listener once the province field holds one character
     * and the second field at least six.
     */
    String car_no;
    /**
     * Starts on the province layout because focus starts on editProvince, index 0. mArray is built
     * before seteditFouse is called, since that method indexes the array.
     */
    private void initKey() {

        province_keyboard=new Keyboard(context, R.xml.province_abbreviation);
        number_keyboar=new Keyboard(context, R.xml.number_or_letters);
        mArray=new EditText[]{editProvince,editCarno};
        mKeyboardView.setKeyboard(province_keyboard);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(listener);
        seteditFouse();
        editProvince.setOnTouchListener(this);
        editProvince.setOnFocusChangeListener(this);
        editCarno.setOnTouchListener(this);
        editCarno.setOnFocusChangeListener(this);
        editProvince.setFocusable(true);
        editProvince.requestFocus();

        // Hidden after the focus request so the dialog opens with the keyboard down; a touch or a
        // later focus gain on a plate field brings it up.
        mKeyboardView.setVisibility(View.GONE);



    }


    private KeyboardView mKeyboardView;
    private Keyboard province_keyboard;
    private Keyboard number_keyboar;
    /**
     * Plate fields in entry order: index 0 is the province field, index 1 the rest of the plate.
     * currentIndex points into this array.
     */
    private EditText[] mArray;
    private int currentIndex;
    /**
     * Field that key presses edit; assigned only by onFocusChange when a plate field gains focus.
     */
    private EditText currentEdit;
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = currentEdit.getText();
            L.i("editable    "+editable+"   primaryCode "+primaryCode+"   keyCodes "+keyCodes.toString());
            int start = currentEdit.getSelectionStart();
            L.i("start  "+start);
            if (primaryCode == -1) {
                if(isShow()){
                    hideKeyboard();
                }
            } else if(primaryCode==-3){
                Log.i("why","onKey currentIndex= "+currentIndex +"     mArray.length=="+
                        mArray.length);
                if(editable!=null){


                    // With text before the cursor, a field longer than one character loses only
                    // the character left of the cursor, while a one-character field is cleared
                    // whole. Example: cursor at 3 in "A12" deletes range 2..3, leaving "A1".
                    if(editable.length()>0&&start>0){
                        L.i("只清除字符，不清除焦点");
                        if(mArray[currentIndex].getText().toString().length()>1){
                            if(start!=0){
                                editable.delete(start-1,start);
                            }

                            L.i("清除单个字符-----");
                        }else{
                            editable.clear();
                        }
                    }else{
                        if(currentIndex>0){
                            currentIndex--;
                        }
                        mArray[currentIndex].getText().clear();
                        L.i("清除字符，清除焦点");
                        mArray[currentIndex].setFocusable(true);
                        mArray[currentIndex].requestFocus();
                    }

                }
            }else{
                String text = null;
                // Codes 30, 31 and 1 map to fixed characters from the province layout; any other
                // code is used directly as the char value.
                if(primaryCode==30){
                    text="港";
                }else if(primaryCode==31){
                    text="澳";
                }else if(primaryCode==1){
                    text="学";
                }else{
                    text=Character.toString((char)primaryCode);
                }

                L.i("currentIndex:"+currentIndex+"--新输入字符character："+text);
                    // Inserts at the cursor; for the province field, setText then replaces the
                    // whole content with just the new text, so that field is left with a single
                    // character.
                    editable.insert(start,text);
                    if(currentIndex==0) {
                        mArray[currentIndex].setText(text);
                    }
                // Stores the plate once the province field has exactly one character and the
                // second field at least six. Example: one province character plus "A12345" gives a
                // 7-character car_no.
                if(mArray[0].getText().length()==1 && mArray[1].getText().length()>=6){
                    car_no=editProvince.getText().toString().trim()+editCarno.getText().toString().trim();
                    L.i("输入的车牌："+car_no);
                }

            }
        }

        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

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
            L.i("swipeUp:");
        }
    };
    /**
     * Adds one watcher per field that moves focus forward when the field's text becomes exactly
     * one character long. Typing the province character therefore jumps to the second field, whose
     * focus gain loads the number/letter layout.
     */
    public void seteditFouse() {


        for (int i= 0; i < mArray.length; i++){
            L.i("seteditFouse "+mArray.length);
            final int index = i;
            mArray[i].addTextChangedListener(new TextWatcher() {
                private CharSequence temp;
                private int sStart;
                private int sEnd;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    temp = s;
                }
                @Override
                public void afterTextChanged(Editable s){
                    sStart = mArray[index].getSelectionStart();
                    sEnd = mArray[index].getSelectionEnd();

                    // temp is the text captured in onTextChanged; the check index < length - 1
                    // keeps the last field from reaching past the end of mArray.
                    if(temp.length() == 1 && index < mArray.length -1) {

                        mArray[index+1].setFocusable(true);
                        mArray[index+1].setFocusableInTouchMode(true);
                        mArray[index+1].requestFocus();

                    }
                }
            });
        }

    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            currentEdit=(EditText)v;
            for(int i=0;i<mArray.length;i++){
                if(mArray[i]==currentEdit){
                    currentIndex=i;
                }
            }
            Log.i("why","onFocusChange currentIndex= "+currentIndex +"    mArray.length=="+
                    mArray.length);
            if(currentIndex==0){
                changeKeyboard(false);
            }else{
                changeKeyboard(true);
            }
            KeyBoardUtils.hideSoftInputMethod(currentEdit,(Activity) context);
            if(!isShow()){
                showKeyboard();
            }
        }
    }

    /**
     * Active style only when a choice is recorded and the advice has at least one character;
     * otherwise the inactive style. Example: dealStatus 1 with empty advice stays inactive.
     */
    private void setBtnBg() {
        if(dealStatus==null ||
                et_advice.getText().length()<=0){
            tv_query.setTextColor(Color.parseColor("#ffffff"));
            tv_query.setBackgroundResource(R.drawable.btn_yellow_def_nofouse);
        }else{
            tv_query.setTextColor(Color.parseColor("#231815"));
            tv_query.setBackgroundResource(R.drawable.btn_yellow_style);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(!isShow()){
            showKeyboard();
        }
        return false;
    }

    /**
     * Treats both GONE and INVISIBLE as hidden, since the backdrop tap uses GONE and hideKeyboard
     * uses INVISIBLE; the system soft keyboard is hidden again each time the custom one appears.
     */
    public void showKeyboard(){
        int visibility = mKeyboardView.getVisibility();
        if(visibility == View.GONE || visibility == View.INVISIBLE){
            mKeyboardView.setVisibility(View.VISIBLE);
            KeyBoardUtils.hideSoftInputMethod(editProvince,(Activity) context);
        }
    }
    /**
     * INVISIBLE keeps the keyboard's layout space, unlike the GONE used by the backdrop tap.
     */
    public void hideKeyboard(){
        int visibility = mKeyboardView.getVisibility();
        if(visibility == View.VISIBLE){
            mKeyboardView.setVisibility(View.INVISIBLE);
        }
    }
    public boolean isShow(){
        return mKeyboardView.getVisibility() == View.VISIBLE ? true : false;
    }
    /**
     * true selects the number/letter layout, false the province layout.
     */
    public void changeKeyboard(boolean mark){
        if(mark){
            mKeyboardView.setKeyboard(number_keyboar);
        }else{
            mKeyboardView.setKeyboard(province_keyboard);
        }
    }
}
