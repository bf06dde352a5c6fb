/*
 * Restyles the text already in a TextView by wrapping it in a span string and setting it back.
 * Most methods size a head range and a tail range with AbsoluteSizeSpan, converting dp to px
 * through DeviceUtils. One colours a tail range with the theme colour. The text must be set before
 * any of these is called, and ranges past its length make setSpan throw.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.drareNix.tingche.presenter.ResourceIds;

/**
 * 文本片段工具
 */
public class TextSpanUtils {

    /**
     * The last subLength characters get 14 dp and the rest 18 dp. For "12.5km" with subLength 2,
     * "12.5" gets 18 dp and "km" gets 14 dp.
     */
    public static void setTwoSizeSuffix(Context parent, TextView textView, int subLength) {
        String disTance = textView.getText().toString();
        SpannableString spannableString = new SpannableString(disTance);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(DeviceUtils.dpToPx(parent, 18));
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(DeviceUtils.dpToPx(parent, 14));
        spannableString.setSpan(span2, 0, disTance.length() - subLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the suffix take the smaller
        // size.
        spannableString.setSpan(span1, disTance.length() - subLength, disTance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Note the parameter order is end, then start. Only the range from start to end is enlarged to
     * 18 dp.
     */
    public static void setLeadingSizeSpan(Context context, TextView title, int end, int start) {
        String titleText = title.getText().toString();
        SpannableString spannableString = new SpannableString(titleText);
        spannableString.setSpan(new AbsoluteSizeSpan(DeviceUtils.dpToPx(context, 18)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
    }

    /**
     * Here start and last are font sizes in dp, not positions. The first end characters get size
     * start and the last end characters get size last. For "AB-CD" with end 2, "AB" and "CD" are
     * sized and "-" is left unchanged.
     */
    public static void setSizedSpans(Context context, TextView title, int end, int start, int last) {
        String titleText = title.getText().toString();
        SpannableString spannableString = new SpannableString(titleText);
        spannableString.setSpan(new AbsoluteSizeSpan(DeviceUtils.dpToPx(context, start)),
                0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DeviceUtils.dpToPx(context, last)),
                titleText.length() - end, titleText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
    }

    /**
     * The first length characters get 12 dp and the last length characters get 14 dp. If the two
     * ranges overlap, the later span wins where they overlap.
     */
    public static void setSmallSuffixSize(Context context, TextView title, int length) {
        String titleText = title.getText().toString();
        SpannableString spannableString = new SpannableString(titleText);
        spannableString.setSpan(new AbsoluteSizeSpan(DeviceUtils.dpToPx(context, 12)), 0,
                length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DeviceUtils.dpToPx(context, 14)),
                titleText.length() - length, titleText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
    }

    public static void setSuffixSizeIfNotEmpty(Context context, TextView title, int subLength, int head, int last){
        String str = title.getText().toString();
        // Empty text returns early, so the subtraction below is never done on an empty string.
        if (str.isEmpty()) return;
        SpannableString spannableString = new SpannableString(str);
        // Like setTwoSizeSuffix, but the caller chooses both sizes in dp.
        spannableString.setSpan(new AbsoluteSizeSpan(DeviceUtils.dpToPx(context, head)),
                0, str.length() - subLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DeviceUtils.dpToPx(context, last)),
                str.length() - subLength, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
    }

    public static void setThemeColorSpan(Context context, TextView title, int start){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(ResourceIds.color.app_themeColor));
        // Colours from start to the end of the text. INCLUSIVE_INCLUSIVE extends the colour to
        // text inserted at either edge.
        spannableStringBuilder.setSpan(span, start, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText(spannableStringBuilder);
    }
}
