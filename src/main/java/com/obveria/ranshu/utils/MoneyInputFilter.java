/*
 * Pattern check on the full proposed text; an empty field and a lone "." also match.
 */
package com.obveria.ranshu.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/***
 * 金额输入限制:只能输入数字和一个小数点,小数点后最多两位
 */
public class MoneyInputFilter implements InputFilter {

    private static final Pattern MONEY_PATTERN = Pattern.compile("\\d*(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Checks the whole text as it would read after this edit; an edit that breaks the format
        // is dropped and the text stays as it was.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (MONEY_PATTERN.matcher(result).matches()) {
            return null;
        }
        // Returning the replaced span cancels the edit: with "12.34", typing "5" gives "12.345",
        // which fails, and an insertion's empty span adds nothing.
        return dest.subSequence(dstart, dend);
    }
}
