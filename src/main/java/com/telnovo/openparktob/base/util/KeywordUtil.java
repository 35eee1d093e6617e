/*
 * Wraps a String in a SpannableString with a colour span over [start, end), optionally adding an
 * underline on that same range.
 */
package com.telnovo.openparktob.base.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

/**
 * 给文本的 [start, end) 一段着色或加下划线。
 */
public class KeywordUtil {

    private KeywordUtil() {
    }

    /** [start, end) 着色并加下划线 */
    public static SpannableString SpannableStringUnderlineSpan(int color, int start, int end, String text) {
        // For example, text "共 3 条" with start 2 and end 3 colours and underlines only "3". The
        // bounds must satisfy 0 <= start <= end <= text length, or setSpan throws.
        SpannableString s = SpannableStringForegroundColorSpan(color, start, end, text);
        s.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** [start, end) 着色 */
    public static SpannableString SpannableStringForegroundColorSpan(int color, int start, int end, String text) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
