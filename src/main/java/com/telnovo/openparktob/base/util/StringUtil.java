/*
 * Puts a filter on an EditText that drops emoji, other symbols and a fixed set of special
 * characters from typed or pasted text, followed by a length cap.
 */
package com.telnovo.openparktob.base.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 文本输入限制。
 */
public class StringUtil {
    /** 禁止输入的特殊字符（常用中英文标点仍可输入） */
    private static final Pattern SPECIAL = Pattern.compile("[`~@#$%^&*+=|{}<>/\\\\\\[\\]￥…【】]");

    private StringUtil() {
    }

    /** 禁止输入表情和特殊字符，并限制最多 max 个字 */
    public static void setEditTextInhibitInputSpeEmojiMaxLength(EditText editText, int max) {
        InputFilter inhibit = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null accepts the source unchanged; returning the kept text replaces
                // it, so pasting "a😀b" leaves "ab".
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // Each half of a surrogate pair has type SURROGATE, so every character outside
                    // the Basic Multilingual Plane, most emoji among them, is dropped;
                    // OTHER_SYMBOL catches single-unit symbols.
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                            || SPECIAL.matcher(String.valueOf(c)).matches()) {
                        continue;
                    }
                    kept.append(c);
                }
                return kept.length() == end - start ? null : kept.toString();
            }
        };
        // setFilters replaces every filter already on the field, including a maxLength from XML.
        // The length filter runs second, so it counts only the characters left after removal.
        editText.setFilters(new InputFilter[]{inhibit, new InputFilter.LengthFilter(max)});
    }
}
