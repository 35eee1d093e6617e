/*
 * Shows a full-width dialog where the user picks a handled or not-handled status and types advice
 * text; when type is 9 it also collects a plate number across three fields using an in-dialog
 * KeyboardView instead of the system input method. showDialogTip must be called first: it creates
 * the dialog, then initView binds views and click handlers, then initKey builds the two keyboards
 * and wires the plate fields. Focus changes on a plate field set currentEdit and currentIndex,
 * which the key listener then edits. Typing one character moves focus forward, and deleting in an
 * empty field moves focus back. The confirm button's look tracks whether a status is chosen and
 * the advice text is non-empty.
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
 * Serves as the touch and focus listener for all three plate fields, so touching or focusing any
 * of them brings up the custom keyboard in place of the system one.
 */
public class DialogAlarmCarNoTip implements View.OnTouchListener, View.OnFocusChangeListener {
    private Context context;
    /**
     * Only the value 9 makes the plate section visible; null or any other value hides it.
     */
    private Integer type;
    public Dialog dialog;
    private ImageView dialog_cancel, img_do_sel, img_nodo_sel;
    private TextView dialog_title, tv_do, tv_nodo, carno_tip;
    public TextView tv_query;
    public EditText et_advice;
    /**
     * Stays null until a status option is tapped; it becomes 1 for tv_do and 0 for tv_nodo, and
     * setBtnBg reads it.
     */
    public Integer dealStatus;
    private RelativeLayout dialog_rea;
    private LinearLayout linear_center, carno_linear;
    private KeyboardView mKeyboardView;
    public EditText editProvince, editShi, editCarno;
    private Keyboard number_keyboar, province_keyboard;
    /**
     * The order matters: index 0 is the province field, 1 is editShi and 2 is the rest of the
     * plate. The index chooses the keyboard and drives focus stepping.
     */
    private EditText[] mArray;
    /**
     * Assigned only in onKey, once all three plate fields meet the length check there.
     */
    String car_no;
    /**
     * Set only in onFocusChange; onKey edits whichever field these two point at.
     */
    private int currentIndex;
    private EditText currentEdit;

    public DialogAlarmCarNoTip(Context context, Integer type) {
        this.context = context;
        this.type = type;
    }

    /**
     * The views exist only after setContentView, so initView and initKey run last. initView must
     * come before initKey because initKey uses the field references it assigns.
     */
    public void showDialogTip() {
        dialog = new Dialog(context, R.style.MyDialogAlarm);
        dialog.setContentView(R.layout.item_dialog_carno_alarm_tip);
        dialog.setCancelable(true);
        //设置成false点击对话框外围也不能取消对话框
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // Zero decor padding together with a MATCH_PARENT width lets the dialog span the whole
        // screen width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.horizontalMargin = 0;
        dialogWindow.setAttributes(attributes);
        initView();
        initKey();
    }

    private void initView() {
        dialog_rea = (RelativeLayout) dialog.findViewById(R.id.dialog_rea);
        linear_center = (LinearLayout) dialog.findViewById(R.id.linear_center);
        mKeyboardView = (KeyboardView) dialog.findViewById(R.id.keyboard_view);
        carno_tip = (TextView) dialog.findViewById(R.id.carno_tip);
        carno_linear = (LinearLayout) dialog.findViewById(R.id.carno_linear);
        editProvince = (EditText) dialog.findViewById(R.id.editProvince);
        editShi = (EditText) dialog.findViewById(R.id.editShi);
        editCarno = (EditText) dialog.findViewById(R.id.et_carno);
        dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        tv_do = (TextView) dialog.findViewById(R.id.tv_do);
        tv_nodo = (TextView) dialog.findViewById(R.id.tv_nodo);
        dialog_cancel = (ImageView) dialog.findViewById(R.id.dialog_cancel);
        tv_query = (TextView) dialog.findViewById(R.id.tv_query);
        et_advice = (EditText) dialog.findViewById(R.id.et_advice);
        img_do_sel = (ImageView) dialog.findViewById(R.id.img_do_sel);
        img_nodo_sel = (ImageView) dialog.findViewById(R.id.img_nodo_sel);
        // Only the visibility changes here; initKey still wires the keyboard and listeners when
        // the section is hidden.
        if (type != null && type == 9) {
            carno_tip.setVisibility(View.VISIBLE);
            carno_linear.setVisibility(View.VISIBLE);
        } else {
            carno_tip.setVisibility(View.GONE);
            carno_linear.setVisibility(View.GONE);
        }
        // dealStatus is still null at this point, so the confirm button starts in its default
        // look.
        setBtnBg();
        // Highlights this option, dims the other one, sets dealStatus to 1 and then re-evaluates
        // the confirm button.
        tv_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_do.setTextColor(Color.parseColor("#ffb61e"));
                tv_nodo.setTextColor(Color.parseColor("#757575"));
                tv_do.setBackgroundResource(R.drawable.btn_yellow_xian);
                tv_nodo.setBackgroundResource(R.drawable.home_xian_bg);
                img_do_sel.setVisibility(View.VISIBLE);
                img_nodo_sel.setVisibility(View.GONE);
                dealStatus = 1;
                setBtnBg();
            }
        });
        tv_nodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_do.setTextColor(Color.parseColor("#757575"));
                tv_nodo.setTextColor(Color.parseColor("#ffb61e"));
                tv_do.setBackgroundResource(R.drawable.home_xian_bg);
                tv_nodo.setBackgroundResource(R.drawable.btn_yellow_xian);
                img_do_sel.setVisibility(View.GONE);
                img_nodo_sel.setVisibility(View.VISIBLE);
                dealStatus = 0;
                setBtnBg();
            }
        });
        // Hides the custom keyboard when the advice field is touched; returning false lets the
        // EditText still handle the touch itself.
        et_advice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mKeyboardView.setVisibility(View.GONE);
                return false;
            }
        });
        et_advice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-evaluates the confirm button on every edit, so clearing the advice text
                // returns it to the default look.
                setBtnBg();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // An empty listener makes the centre panel consume its clicks, so they do not reach
        // dialog_rea, which would hide the keyboard or dismiss the dialog.
        linear_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // When the keyboard is visible, a tap on the outer area only hides it; a later tap
        // dismisses the dialog. The car_no built here is a local, so the car_no field keeps its
        // value.
        dialog_rea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mKeyboardView.getVisibility() == View.VISIBLE) {
                    mKeyboardView.setVisibility(View.GONE);
                    if (editProvince.length() > 0 && editCarno.length() > 0) {
                        String car_no = editProvince.getText().toString().trim() + editShi.getText().toString().trim() + editCarno.getText().toString().trim();
                        L.i("输入的车牌：" + car_no);
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

    }

    private void initKey() {
        //初始化键盘
        province_keyboard = new Keyboard(context, R.xml.province_abbreviation);
        // The province keyboard is set first because focus starts on editProvince, which is index
        // 0.
        number_keyboar = new Keyboard(context, R.xml.number_or_letters);
        mArray = new EditText[]{editProvince, editShi, editCarno};
        mKeyboardView.setKeyboard(province_keyboard);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);// 设置是否显示预览
        mKeyboardView.setOnKeyboardActionListener(listener);
        // The auto-advance watchers are attached before the touch and focus listeners for the
        // three fields.
        seteditFouse();
        editProvince.setOnTouchListener(this);
        editProvince.setOnFocusChangeListener(this);
        editShi.setOnTouchListener(this);
        editShi.setOnFocusChangeListener(this);
        editCarno.setOnTouchListener(this);
        editCarno.setOnFocusChangeListener(this);
        editProvince.setFocusable(true);
        // Requesting focus may fire onFocusChange, which shows the keyboard; the next line hides
        // it, so the dialog opens with the custom keyboard hidden.
        editProvince.requestFocus();
        mKeyboardView.setVisibility(View.GONE);
    }

    /**
     * Adds a watcher to each plate field so it moves focus forward. When a field's text becomes
     * exactly one character long and it is not the last field, focus moves to the next field. For
     * example, a character typed into an empty editProvince moves focus to editShi, and
     * onFocusChange then switches to the number keyboard. The last field (j == 2) never advances.
     */
    public void seteditFouse() {
        for (int i = 0; i < mArray.length; i++) {
            L.i("seteditFouse " + mArray.length);
            final int j = i;
            mArray[i].addTextChangedListener(new TextWatcher() {
                private CharSequence temp;
                private int sStart;
                private int sEnd;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    temp = s;//变化后的文本

                }

                @Override
                public void afterTextChanged(Editable s) {
                    sStart = mArray[j].getSelectionStart();
                    sEnd = mArray[j].getSelectionEnd();
                    if (temp.length() == 1) {
                        //长度为1时，跳转到下一个文本获取焦点
                        if (j < mArray.length - 1) {
                            mArray[j + 1].setFocusable(true);
                            mArray[j + 1].setFocusableInTouchMode(true);
                            mArray[j + 1].requestFocus();
                        }
                    }
                }
            });
        }
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int i) {
        }

        @Override
        public void onRelease(int i) {
        }

        // Edits currentEdit at its cursor position, so a plate field must have gained focus before
        // the first key arrives.
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = currentEdit.getText();
            L.i("editable    " + editable + "   primaryCode " + primaryCode + "   keyCodes " + keyCodes.toString());
            int start = currentEdit.getSelectionStart();
            L.i("start  " + start);
            // The -1 code only hides the keyboard and does not touch the text.
            if (primaryCode == -1) {  //完成
                if (isShow()) {
                    hideKeyboard();
                }
            } else if (primaryCode == -3) { //删除
                Log.i("why", "onKey currentIndex= " + currentIndex + "     mArray.length==" + mArray.length);
                // There are two cases. If the field has text and the cursor is past the start, it
                // removes the character before the cursor, or clears the field if only one
                // character is left. Otherwise it steps back a field.
                if (editable != null) {

                    if (editable.length() > 0 && start > 0) { //编辑框有内容且光标不在开头
                        L.i("只清除字符，不清除焦点");
                        if (mArray[currentIndex].getText().toString().length() > 1) {//单个编辑框有一个以上的字符
                            if (start != 0) {
                                editable.delete(start - 1, start);
                            }
                            L.i("清除单个字符-----");
                        } else {
                            //只剩一个字符，直接把这个editText置空
                            editable.clear();
                        }
                    } else {

                        // Index 0 does not step back, so deleting in an empty province field just
                        // clears it again. From an empty editShi the index goes from 1 to 0, and
                        // editProvince is cleared and focused.
                        if (currentIndex > 0) {//当前框已空，退回上一个输入框
                            currentIndex--;
                        }
                        mArray[currentIndex].getText().clear();
                        L.i("清除字符，清除焦点");
                        mArray[currentIndex].setFocusable(true);
                        mArray[currentIndex].requestFocus();
                    }
                }
            } else {

                // The codes 30, 31 and 1 map to fixed characters; every other code is cast
                // directly to a char.
                String character;
                if (primaryCode == 30) {
                    character = "港";
                } else if (primaryCode == 31) {
                    character = "澳";
                } else if (primaryCode == 1) {
                    character = "学";
                } else {
                    character = Character.toString((char) primaryCode);
                }

                L.i("currentIndex:" + currentIndex + "--新输入字符character：" + character);

                //前两个输入框已有一个字符时，重新输入就直接覆盖原值
                if ((currentIndex == 0 || currentIndex == 1) && start == 1) {
                    editable.replace(0, 1, character);//覆盖原有的值
                } else {
                    // With the cursor at the start, the field is emptied before the insert. If
                    // editCarno holds "AB12" with the cursor at 0, typing C leaves "C".
                    if (start == 0) {
                        editable.clear();
                    }
                    editable.insert(start, character);
                }

                //三个输入框都已填好时拼接车牌
                if (mArray[0].getText().length() == 1 && mArray[1].getText().length() == 1 && mArray[2].getText().length() >= 5) {
                    car_no = editProvince.getText().toString().trim() + editShi.getText().toString().trim() + editCarno.getText().toString().trim();
                    L.i("输入的车牌：" + car_no);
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
            L.i("swipeUp:");
        }
    };


    /**
     * Acts only when a field gains focus. It finds the index by reference comparison against
     * mArray and shows the province keyboard for index 0 and the number keyboard otherwise. It
     * then hides the system input and shows the custom keyboard. The context must be an Activity,
     * or the casts here throw.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            KeyBoardUtils.closeKeybord(et_advice, (Activity) context);
            currentEdit = (EditText) view;
            for (int i = 0; i < mArray.length; i++) {
                if (mArray[i] == currentEdit) {
                    currentIndex = i;
                }
            }
            Log.i("why", "onFocusChange currentIndex= " + currentIndex + "    mArray.length==" + mArray.length);

            if (currentIndex == 0) {//如果是第一个输入框，就设置第一个键盘
                changeKeyboard(false);
            } else {
                changeKeyboard(true);
            }
            KeyBoardUtils.hideSoftInputMethod(currentEdit, (Activity) context);
            //如果键盘不显示了，就开启它
            if (!isShow()) {
                showKeyboard();  //开始显示键盘
            }
        }
    }

    /**
     * Shows the active look only when a status is chosen and the advice text is non-empty; every
     * other combination falls back to the default look.
     */
    private void setBtnBg() {
        if (dealStatus != null && et_advice.getText().length() > 0) {
            tv_query.setTextColor(Color.parseColor("#231815"));
            tv_query.setBackgroundResource(R.drawable.btn_yellow_style);
        } else {
            tv_query.setTextColor(Color.parseColor("#ffffff"));
            tv_query.setBackgroundResource(R.drawable.btn_yellow_def_nofouse);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyBoardUtils.closeKeybord(editCarno, (Activity) context);
        if (!isShow()) {
            showKeyboard();  //开始显示键盘
        }
        // Returning false lets the EditText go on to process the touch, so focus and cursor
        // placement still happen.
        return false;
    }


    public void showKeyboard() {
        int visibility = mKeyboardView.getVisibility();
        // Acts only while the keyboard is hidden. It asks KeyBoardUtils to hide the system input
        // for editProvince and editCarno before showing the custom keyboard.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            KeyBoardUtils.hideSoftInputMethod(editProvince, (Activity) context);
            KeyBoardUtils.hideSoftInputMethod(editCarno, (Activity) context);
            mKeyboardView.setVisibility(View.VISIBLE);

        }
    }

    public void hideKeyboard() {
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            mKeyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否显示
     */
    public boolean isShow() {
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param isNumber 是否使用数字键盘
     */
    public void changeKeyboard(boolean isNumber) {
        if (isNumber) {
            mKeyboardView.setKeyboard(number_keyboar);
        } else {
            mKeyboardView.setKeyboard(province_keyboard);
        }
    }

}
