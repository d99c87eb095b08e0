/*
 * Posted on the language picker's container after the picker is shown. It reshapes the picker's
 * view, taken as the container's first child, by looking up the library's internal views by
 * resource name. It stretches that view, makes the outer area swallow taps above or below the
 * wheels, hides and disables the cancel and submit buttons, and whitens the top bar. Views whose
 * names do not resolve are skipped, and an empty container means nothing changes.
 */
package com.dalvetro.nebulabuds.activity.main.Dialog;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class PickerLayoutAdjuster implements Runnable {
    final FrameLayout container;
    final LanguagePickerBigkooDialog dialog;

    public PickerLayoutAdjuster(LanguagePickerBigkooDialog dialog, FrameLayout container) {
        this.dialog = dialog;
        this.container = container;
    }

    /**
     * Empty target for PickerNoOpClickListener; it lets a view consume a click while doing
     * nothing.
     */
    public static void clickNoOp(View view) {
    }

    // 先从 PickerView 的 R.id 反射取，失败再按名称查资源 id
    private int resolveId(View root, String name) {
        // Same lookup order as the dialog's own getId. A result of 0 means unresolved, and findAny
        // treats that as absent.
        try {
            return com.bigkoo.pickerview.R.id.class.getField(name).getInt(null);
        } catch (Throwable ignore) {
            try {
                int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
                if (id != 0) return id;
                return root.getResources().getIdentifier(name, "id", "com.bigkoo.pickerview");
            } catch (Throwable ignore2) {
                return 0;
            }
        }
    }

    /**
     * Tries the names in the order given and returns the first one that resolves to an id and
     * exists under root, or null if none does. Example: for the three outmost names, the first
     * existing view wins even if later ones also exist.
     */
    private View findAny(View root, String... names) {
        for (String n : names) {
            int id = resolveId(root, n);
            if (id != 0) {
                View v = root.findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Override
    public void run() {
        View inner = container.getChildAt(0);
        if (inner == null) return;

        // 1) 撑满容器，保证白底铺满
        inner.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // 2) 吞掉外层区域的点击/触摸，防止误关（根据版本找可能的根名）
        final View picker = findAny(inner, "optionspicker", "timepicker");
        View outmost = findAny(inner, "optionspicker_outmost",
                "optionspicker_outmost_container", "outmost");
        if (outmost != null) {
            // Being clickable with a no-op listener makes the outer layout consume taps instead of
            // passing them to what lies behind.
            outmost.setClickable(true);
            outmost.setOnClickListener(new PickerNoOpClickListener());
            // 只拦截滚轮区域以外的触摸
            outmost.setOnTouchListener((v, ev) -> {
                // Only ACTION_DOWN is checked, and only when the wheel area was found. y is
                // relative to outmost, while getTop and getBottom are relative to the picker's
                // parent. Example: with top 100 and bottom 600, a press at y 50 returns true and
                // is swallowed, while one at y 300 returns false and is handled as usual.
                if (ev.getAction() == MotionEvent.ACTION_DOWN && picker != null) {
                    float y = ev.getY(); // RelativeLayout 的坐标系
                    if (y < picker.getTop() || y > picker.getBottom()) {
                        return true; // 滚轮区域以外吞掉
                    }
                }
                return false;
            });
        }

        // 3) 隐藏/禁用 cancel/submit，可见性+可用性 全量处理
        for (String n : new String[]{"btnCancel", "btnSubmit"}) {
            View b = findAny(inner, n);
            if (b != null) {
                b.setVisibility(View.GONE);
                b.setEnabled(false);
                // Removing the listener as well means nothing fires if something makes the button
                // visible again.
                b.setOnClickListener(null);
            }
        }

        // 4) 顶部区域不拦截点击
        View top = findAny(inner, "optionspicker_topbar");
        if (top != null) {
            top.setBackgroundColor(Color.WHITE);
            top.setOnClickListener(null);
        }

        inner.requestLayout();
    }
}
