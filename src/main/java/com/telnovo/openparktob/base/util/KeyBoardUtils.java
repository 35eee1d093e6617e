/*
 * Runs a plate-number KeyboardView that writes into one EditText in place of the system input
 * method. The constructor loads both key layouts, finds the view, attaches the listener and picks
 * a layout from the field's current length. Each key press in onKey edits the field's Editable at
 * the cursor and then calls changeKeyboard, so the layout follows whether the field is empty.
 * showKeyboard suppresses the system input method before making the view visible, while
 * hideKeyboard only changes visibility.
 */
package com.telnovo.openparktob.base.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telnovo.openparktob.R;

/**
 * 车牌自定义键盘：页面里 id 为 keyboard_view 的 KeyboardView，先用省份简称键盘
 * （R.xml.province_abbreviation），输入第一个字后换成数字字母键盘（R.xml.number_or_letters），
 * 删空后换回省份键盘。键值与其他车牌键盘相同：-1 收起，-3 删除，30 港，31 澳，1 学，其余按字符。
 */
public class KeyBoardUtils {
    private final Activity activity;
    private final EditText editText;
    private final KeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard numberKeyboard;

    /**
     * Must run after the activity's content view that holds keyboard_view has been set, because
     * findViewById otherwise returns null and the next call fails on it.
     */
    public KeyBoardUtils(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        provinceKeyboard = new Keyboard(activity, R.xml.province_abbreviation);
        numberKeyboard = new Keyboard(activity, R.xml.number_or_letters);
        keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // listener is already non-null here even though its field is declared below, because field
        // initializers run before the constructor body.
        keyboardView.setOnKeyboardActionListener(listener);
        // A field that already holds text, such as a plate being edited, opens on the
        // number/letter layout.
        changeKeyboard(editText.length() > 0);
    }

    private final KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // getSelectionStart is -1 when the field has no selection, so input then goes to the
            // end. Only the selection start is used, so with a range selected a key inserts before
            // it and delete removes the character before it.
            int start = editText.getSelectionStart();
            if (start < 0) {
                start = editable.length();
            }
            // Returns at once, so the close key neither edits the text nor switches the layout.
            if (primaryCode == -1) {
                hideKeyboard();
                return;
            } else if (primaryCode == -3) {
                // At position 0 there is nothing before the cursor, so the delete key does
                // nothing.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else {
                String text;
                if (primaryCode == 30) {
                    text = "港";
                } else if (primaryCode == 31) {
                    text = "澳";
                } else if (primaryCode == 1) {
                    text = "学";
                } else {
                    // Every other code is taken as one UTF-16 character; for example, 65 inserts
                    // "A".
                    text = Character.toString((char) primaryCode);
                }
                editable.insert(start, text);
            }
            // 第一个字是省份简称，之后是数字和字母
            changeKeyboard(editable.length() > 0);
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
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
        }
    };

    public void showKeyboard() {
        // Checking visibility first means repeated calls do not run the input-method suppression
        // again.
        if (!isShow()) {
            hideSoftInputMethod();
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        if (isShow()) {
            // INVISIBLE keeps the view's space in the layout, so the screen does not shift when
            // the keyboard hides.
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isShow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /** numeric 为 true 用数字字母键盘，false 用省份简称键盘 */
    public void changeKeyboard(boolean numeric) {
        // The choice depends only on total length, not cursor position: with "京A" and the cursor
        // at 0 the number layout stays.
        Keyboard keyboard = numeric ? numberKeyboard : provinceKeyboard;
        // Identity against the two cached Keyboard objects skips setKeyboard when that layout
        // already shows, as for every character typed after the first.
        if (keyboardView.getKeyboard() != keyboard) {
            keyboardView.setKeyboard(keyboard);
        }
    }

    /** 不让系统输入法在车牌框弹出 */
    public void hideSoftInputMethod() {
        hideSoftInputMethod(editText, activity);
    }

    /** 不让系统输入法在 editText 弹出（仍可获得焦点和光标），并收起已弹出的系统输入法 */
    public static void hideSoftInputMethod(EditText editText, Activity activity) {
        // ALWAYS_HIDDEN stops the window from opening the system input method on focus,
        // setShowSoftInputOnFocus stops the field itself from asking, and closeKeybord dismisses
        // one that is already showing.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        editText.setShowSoftInputOnFocus(false);
        closeKeybord(editText, activity);
    }

    /** 收起 editText 的系统输入法 */
    public static void closeKeybord(EditText editText, Activity activity) {
        // getSystemService can return null, and then nothing is hidden.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
