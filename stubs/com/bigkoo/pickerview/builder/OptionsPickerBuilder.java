// Stand-in for pickerview's OptionsPickerBuilder (library not served): collects the options and builds an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

public class OptionsPickerBuilder {
    /** The option holder the picker reads. */
    public static class Options {
        public final Context context;
        public OnOptionsSelectListener selectListener;
        public OnOptionsSelectChangeListener changeListener;
        public ViewGroup decorView;
        public String textContentConfirm = "OK";
        public String textContentCancel = "Cancel";
        public String textContentTitle = "";
        public int bgColorWheel = Color.WHITE;
        public int bgColorTitle = 0xFFF5F5F5;
        public int textColorCenter = 0xFF2A2A2A;
        public int textColorOut = 0xFFA8A8A8;
        public int dividerColor = 0xFFD5D5D5;
        public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
        public float lineSpacingMultiplier = 1.6f;
        public int itemsVisibleCount = 7;
        public boolean outSideCancelable = true;
        public boolean cyclic;
        public int option1, option2, option3;

        Options(Context context) { this.context = context; }
    }

    private final Options o;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o = new Options(context);
        o.selectListener = listener;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) { o.decorView = decorView; return this; }
    public OptionsPickerBuilder setSubmitText(String s) { o.textContentConfirm = s; return this; }
    public OptionsPickerBuilder setCancelText(String s) { o.textContentCancel = s; return this; }
    public OptionsPickerBuilder setTitleText(String s) { o.textContentTitle = s; return this; }
    public OptionsPickerBuilder setBgColor(int c) { o.bgColorWheel = c; return this; }
    public OptionsPickerBuilder setTextColorCenter(int c) { o.textColorCenter = c; return this; }
    public OptionsPickerBuilder setTextColorOut(int c) { o.textColorOut = c; return this; }
    public OptionsPickerBuilder setDividerColor(int c) { o.dividerColor = c; return this; }
    public OptionsPickerBuilder setDividerType(WheelView.DividerType t) { o.dividerType = t; return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float m) { o.lineSpacingMultiplier = m; return this; }
    public OptionsPickerBuilder setItemVisibleCount(int n) { o.itemsVisibleCount = n; return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean b) { o.outSideCancelable = b; return this; }
    public OptionsPickerBuilder setCyclic(boolean b) { o.cyclic = b; return this; }
    public OptionsPickerBuilder setSelectOptions(int a) { o.option1 = a; return this; }
    public OptionsPickerBuilder setSelectOptions(int a, int b) { o.option1 = a; o.option2 = b; return this; }
    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener l) { o.changeListener = l; return this; }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(o); }
}
