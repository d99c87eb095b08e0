// Stand-in for pickerview's OptionsPickerView (library not served): up to three independent WheelViews with a cancel/submit bar, shown in a decor view or a dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder.Options o;
    private final LinearLayout root;
    private final LinearLayout wheelsBox;
    private final WheelView[] wheels = new WheelView[3];
    private Dialog dialog;
    private boolean showing;

    public OptionsPickerView(OptionsPickerBuilder.Options options) {
        this.o = options;
        Context ctx = options.context;
        root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);
        LinearLayout bar = new LinearLayout(ctx);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(options.bgColorTitle);
        Button cancel = new Button(ctx);
        cancel.setId(com.bigkoo.pickerview.R.id.btnCancel);
        cancel.setText(options.textContentCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(ctx);
        title.setText(options.textContentTitle);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(ctx);
        submit.setId(com.bigkoo.pickerview.R.id.btnSubmit);
        submit.setText(options.textContentConfirm);
        submit.setOnClickListener(v -> { returnData(); dismiss(); });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar);
        wheelsBox = new LinearLayout(ctx);
        wheelsBox.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheelsBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 3; i++) {
            WheelView w = new WheelView(ctx);
            w.setItemsVisibleCount(options.itemsVisibleCount);
            w.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            w.setDividerType(options.dividerType);
            w.setDividerColor(options.dividerColor);
            w.setTextColorCenter(options.textColorCenter);
            w.setTextColorOut(options.textColorOut);
            w.setCyclic(options.cyclic);
            w.setOnItemSelectedListener(index -> notifyChanged());
            w.setVisibility(View.GONE);
            wheels[i] = w;
            wheelsBox.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setPicker(List<T> options1) { setNPicker(options1, null, null); }

    /** Independent (not linked) wheels. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            if (lists[i] == null) { wheels[i].setVisibility(View.GONE); continue; }
            wheels[i].setAdapter(new ListAdapter<>(lists[i]));
            wheels[i].setVisibility(View.VISIBLE);
        }
        setSelectOptions(o.option1, o.option2, o.option3);
    }

    public void setSelectOptions(int option1) { setSelectOptions(option1, 0, 0); }
    public void setSelectOptions(int option1, int option2) { setSelectOptions(option1, option2, 0); }

    public void setSelectOptions(int option1, int option2, int option3) {
        o.option1 = option1; o.option2 = option2; o.option3 = option3;
        wheels[0].setCurrentItem(option1);
        wheels[1].setCurrentItem(option2);
        wheels[2].setCurrentItem(option3);
    }

    public int[] getCurrentItems() {
        return new int[]{wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem()};
    }

    /** Reports the current wheel positions to the select listener. */
    public void returnData() {
        if (o.selectListener != null) {
            int[] c = getCurrentItems();
            o.selectListener.onOptionsSelect(c[0], c[1], c[2], root);
        }
    }

    private void notifyChanged() {
        if (o.changeListener != null) {
            int[] c = getCurrentItems();
            o.changeListener.onOptionsSelectChanged(c[0], c[1], c[2]);
        }
    }

    public void show() {
        if (showing) return;
        if (root.getParent() instanceof ViewGroup) ((ViewGroup) root.getParent()).removeView(root);
        if (o.decorView != null) {
            o.decorView.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            dialog = new Dialog(o.context);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(o.outSideCancelable);
            dialog.setOnDismissListener(d -> showing = false);
            dialog.show();
        }
        showing = true;
    }

    public void dismiss() {
        if (dialog != null) { dialog.dismiss(); dialog = null; }
        else if (root.getParent() instanceof ViewGroup) ((ViewGroup) root.getParent()).removeView(root);
        showing = false;
    }

    public boolean isShowing() { return showing; }

    private static final class ListAdapter<E> implements WheelAdapter<E> {
        private final List<E> items;
        ListAdapter(List<E> items) { this.items = new ArrayList<>(items); }
        @Override public int getItemsCount() { return items.size(); }
        @Override public E getItem(int index) { return index >= 0 && index < items.size() ? items.get(index) : null; }
        @Override public int indexOf(E o) { return items.indexOf(o); }
    }
}
