/*
 * Restricts an EditText to amounts with at most two decimals, capped at 1000000, and formats
 * amount strings for display. An InputFilter rejects insertions that break the digit pattern, and
 * a TextWatcher then repairs states the filter lets through, such as a leading zero or a lone dot.
 */
package com.dratera.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyTextUtils {
    // 设置EditText的输入过滤器
    public static void setMoneyFilter(EditText editText) {
        // 设置输入过滤器
        editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        // 设置文本变化监听器
        setupMoneyWatcher(editText);
    }

    private static void setupMoneyWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                //如果有一个以上的“.”点，删除最后一个点及其后面的所有字符
                if (input.indexOf(".") != input.lastIndexOf("."))
                {
                    // "1.2.3" becomes "1.2". Editing the editable re-enters afterTextChanged, so
                    // returning leaves the shortened text to the nested call.
                    editable.delete(input.lastIndexOf("."), input.length());
                    return;
                }
                else if (input.startsWith("0") && input.length()>1 && !input.startsWith("0."))
                {
                    editable.delete(0,1);
                    return;
                }

                // 只输入了小数点时清空
                if (input.equals("."))
                {
                    // Reached only after a deletion, such as removing 5 from "5.", because the
                    // filter rejects a typed leading dot.
                    editable.clear();
                }
                if (!input.isEmpty()) {
                    try {
                        double inputValue = Double.parseDouble(input);
                        // Larger values, including 1000000.5, become "1000000.0"; that text still
                        // passes the filter, and the re-entered watcher finds it not above the
                        // cap.
                        if (inputValue > 1000000) {
                            // 如果输入的数字大于1000000，则截断为1000000
                            editable.replace(0, editable.length(), String.valueOf(1000000.0));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 内部类：数字格式过滤器
    private static class DecimalDigitsInputFilter implements InputFilter {
        private final Pattern pattern;

        public DecimalDigitsInputFilter(int decimalDigits) {
            // With 2 decimal digits this accepts "12", "12." and "12.34", but not ".5", "12.345"
            // or empty text.
            pattern = Pattern.compile("[0-9]+((\\.[0-9]{0," + decimalDigits + "})?)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would be after the edit. Returning "" only drops the inserted
            // characters, and for a deletion the source is already empty, so removals go through
            // even when the result does not match.
            String newInput = dest.toString().substring(0, dstart) + source.toString().substring(start, end) + dest.toString().substring(dend);
            Matcher matcher = pattern.matcher(newInput);
            return matcher.matches() ? null : "";
        }
    }

    public static String getFormattedAmount(String str) {
        if (str == null || str.isEmpty()) {
            return "0.00";
        }
        // 检查是否已经有小数点
        if (str.contains(".")) {
            String[] parts = str.split("\\.");
            // 小数点后没有数字，例如 "5."
            if (parts.length < 2) {
                return str + "00";
            }
            if (parts[1].length() == 1) {
                return str + "0";
            } else if (parts[1].length() > 2) {
                // Truncates rather than rounds: "5.129" gives "5.12", and "5." gives "5.00".
                return parts[0] + "." + parts[1].substring(0, 2);
            } else {
                return str;
            }
        } else {
            return str + ".00";
        }
    }

    public static String formatWithSeparator(String str) {
        String result = str;
        try{
            result = getFormattedAmount(str);
            // Separators follow the default locale, so "1234567.8" becomes "1,234,567.80" where
            // commas group digits. If parsing fails, result already holds the padded text, so
            // "abc" returns "abc.00".
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
            formatter.applyPattern("#,##0.00");
            result = formatter.format(Double.parseDouble(result));
        } catch (Exception ignored) {
        }
        return result;
    }
}
