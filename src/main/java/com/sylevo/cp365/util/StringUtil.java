/*
 * Static helpers for checking input (emptiness, mobile and ID numbers), styling parts of a text
 * with spans, tidying numeric strings with BigDecimal, masking text and reading a stream to a
 * string; ACache reads its files through readStream. The number helpers hand back their input
 * unchanged when it does not parse.
 */
package com.sylevo.cp365.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

/**
 * String helpers.
 */
public class StringUtil {
    /**
     * One weight for each of the first 17 ID digits, used in order by isIdCardNumber.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /** True for null, an empty string (or Editable) and an empty collection. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return obj.toString().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        // Any other type, including an empty Map or array, counts as not empty.
        return false;
    }

    /** True when the text is a mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String mobile) {
        // matches must cover the whole string, so extra characters before or after the 11 digits
        // fail.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** True when the text is an 18-digit resident ID number whose last character is its check digit. */
    public static boolean isIdCardNumber(String idCard) {
        // A lower-case x is accepted here and upper-cased before the comparison below.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        // Each of the first 17 digits times its weight is summed; the sum mod 11, a value from 0
        // to 10, indexes the 11 characters of ID_CHECK_CODES.
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /** The whole text with each occurrence of part coloured (#AARRGGBB or #RRGGBB) and sized in sp. */
    public static CharSequence highlightText(String text, String part, String color, int textSizeSp) {
        SpannableString spannable = new SpannableString(text);
        // An empty part must return here: indexOf of an empty string always finds a match at end,
        // so the loop would never finish.
        if (part == null || part.length() == 0) {
            return spannable;
        }
        // Searching again from end skips overlapping matches: in "aaa" with part "aa" only the
        // first two characters are styled.
        int start = text.indexOf(part);
        while (start >= 0) {
            int end = start + part.length();
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(textSizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(part, end);
        }
        return spannable;
    }

    /** The same as highlightText. */
    public static CharSequence getColorText(String text, String part, String color, int textSizeSp) {
        return highlightText(text, part, color, textSizeSp);
    }

    /**
     * A price with at most two decimals and no trailing zeros: "12.50" gives "12.5", "3.00" gives
     * "3". Text that is not a number (such as "12元") comes back unchanged.
     */
    public static String formatPrice(String price) {
        try {
            // Rounds half up to two decimals, then drops zeros: "12.345" gives "12.35" and "100"
            // gives "100", as toPlainString writes no exponent. A null price throws inside the try
            // and comes back as null.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return price;
        }
    }

    /**
     * The number without trailing zeros: "0.00" gives "0", "12.50" gives "12.5". Text that is not
     * a number comes back unchanged.
     */
    public static String trimNumber(String number) {
        try {
            BigDecimal value = new BigDecimal(number.trim());
            // Zero is answered apart, so "0.00" or "-0" always gives "0".
            return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }

    /** The text with all but the first keepHead and last keepTail characters replaced by '*'. */
    public static String maskText(String text, int keepHead, int keepTail) {
        // When the kept parts cover the text it is returned unchanged; otherwise "abcdefgh" with 2
        // and 3 gives "ab***fgh".
        if (text == null || text.length() <= keepHead + keepTail) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.substring(0, keepHead));
        for (int i = keepHead; i < text.length() - keepTail; i++) {
            builder.append('*');
        }
        return builder.append(text.substring(text.length() - keepTail)).toString();
    }

    /** Reads the whole stream as UTF-8 and closes it. */
    public static String readStream(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded only once all are read, so a multi-byte character split across
            // two 4096-byte reads still decodes whole.
            return out.toString("UTF-8");
        } finally {
            is.close();
        }
    }
}
