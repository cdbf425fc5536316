/*
 * Static text and data helpers: date strings reformatted through cached SimpleDateFormat
 * instances, streams copied in chunks, URLs reduced to their top private domain, and spannables
 * with a bold match or one bullet per line.
 */
package com.esprit.espritapp.presentation.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.esprit.espritapp.presentation.widget.card.CenterBulletSpan;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class Utils {

    /**
     * Keyed by pattern string, so each pattern's formatter is built once and then reused by later
     * calls.
     */
    private static final HashMap<String, SimpleDateFormat> dateFormats = new HashMap<>();

    public static String formatDate(String date, String oldPattern, String newPattern) {
        return formatDate(date, oldPattern, newPattern, "");
    }

    /**
     * Any exception while parsing or formatting, including an unparsable date or an invalid
     * pattern, returns emptyValue. The shorter overload passes an empty string for it.
     */
    public static String formatDate(String date, String oldPattern, String newPattern, String emptyValue) {
        try {
            SimpleDateFormat inputDateFormat = getDateFormat(oldPattern);
            SimpleDateFormat outputDateFormat = getDateFormat(newPattern);
            Date dateObject = inputDateFormat.parse(date);
            return outputDateFormat.format(dateObject);
        } catch (Exception e) {
            return emptyValue;
        }
    }

    private static SimpleDateFormat getDateFormat(String dateFormat) {
        //let's cache formats
        if (!dateFormats.containsKey(dateFormat)) {
            dateFormats.put(dateFormat, new SimpleDateFormat(dateFormat));
        }

        return dateFormats.get(dateFormat);
    }

    /**
     * Reads 1024-byte chunks until read returns -1, writing only the bytes actually read. An
     * exception ends the copy silently, and neither stream is closed here.
     */
    public static void copyStream(InputStream input, OutputStream output) {
        try {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buffer, 0, 1024)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * If HttpUrl.parse cannot read the input as a URL, it returns null and the input comes back
     * unchanged.
     */
    public static String getGlobalDomain(String originalHost) {
        HttpUrl url = HttpUrl.parse(originalHost);
        return url != null ? url.topPrivateDomain() : originalHost;
    }

    /**
     * find runs once, so only the first match turns bold. With no match the text is returned
     * without any span.
     */
    public static Spannable makeBold(String text, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        if (matcher.find()) {
            sb.setSpan(boldSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Worked example: "a\nbc" splits into "a" and "bc". The first span covers 0 to 2, the letter
     * plus its break, and previous becomes 2. The second span covers 2 to 4. A trailing break
     * yields no extra line, because split drops trailing empty strings.
     */
    public static Spannable getBulletList(String bulletList, int gap, int radius) {
        String[] arr = bulletList.split("\n");
        int previous = 0;
        Spannable bulletListSpannable = new SpannableString(bulletList);

        for (int i = 0; i < arr.length; i++) {
            boolean isLast = i == arr.length - 1;
            // every line but the last also covers its trailing line break
            int current = previous + arr[i].length() + (isLast ? 0 : 1);
            bulletListSpannable.setSpan(new CenterBulletSpan(gap, radius), previous, current, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Always skips the line break, so the next span starts at the first character of the
            // next line.
            previous += arr[i].length() + 1;
        }

        return bulletListSpannable;
    }
}
