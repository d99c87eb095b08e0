/*
 * Builds a two-part string where text1 is tinted color1 and text2 directly after it is tinted
 * color2. Both methods have identical bodies.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class SpannableTextUtil {


    public static SpannableStringBuilder getColoredSpannable(String text1,int color1,String text2,int color2){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = builder.length();
        builder.append(text1);
        ForegroundColorSpan span = new ForegroundColorSpan(color1);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking this
        // color.
        builder.setSpan(span, start, start + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int end =  builder.length();
        builder.append(text2);
        ForegroundColorSpan span1 = new ForegroundColorSpan(color2);
        // text2 starts where text1 ended. For example, "Hi" and "there" give spans [0,2) and
        // [2,7).
        builder.setSpan(span1, end, end + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
}
    public static SpannableStringBuilder getEnColoredSpannable(String text1,int color1,String text2,int color2){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = builder.length();
        builder.append(text1);
        ForegroundColorSpan span = new ForegroundColorSpan(color1);
        builder.setSpan(span, start, start + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int end =  builder.length();
        builder.append(text2);
        ForegroundColorSpan span1 = new ForegroundColorSpan(color2);
        builder.setSpan(span1, end, end + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
}


}
