/*
 * Lets the user choose a source and a target language on two side-by-side wheels, starting from
 * the stored left and right codes, and returns the choice to the caller. The wheel's confirm
 * callback records the selected positions, and the Done button forces that callback through
 * returnData before reading them. If both choices are equal, Done is refused with a temporary
 * label; different choices are saved to preferences and returned with RESULT_OK. After layout, the
 * picker library's own buttons are hidden and its outer area swallows clicks.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.main.Dialog.LangItem;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 双语轮播
 */
public class LanguagePickerActivity extends BaseActivity {
    public static final String RESULT_SOURCE = "result_source";
    public static final String RESULT_TARGET = "result_target";
    public static final String RESULT_SRC_INDEX = "result_src_index";
    public static final String RESULT_TGT_INDEX = "result_tgt_index";

    private OptionsPickerView<LangItem> pvOptions;
    private ArrayList<LangItem> srcItems;
    private ArrayList<LangItem> tgtItems;

    private FrameLayout pickerContainer;
    private ImageView superIv;
    private TextView btnDone;

    /**
     * Wheel positions updated by onOptionsChanged; the default of 0 means the first code, en.
     */
    private int selSrc = 0;
    private int selTgt = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_language_picker_bigkoo);

        // The defaults zh and en apply when nothing has been stored yet.
        String leftLan = PZInfoUtils.getInstance().getInfo(Constants.super_left_Language, "zh");
        String rightLan = PZInfoUtils.getInstance().getInfo(Constants.super_right_Language, "en");

        // Both lists hold the same 21 codes in the same order, so a position means the same
        // language on either wheel.
        List<String> left = Arrays.asList("en", "zh", "es", "pt", "fr", "de", "it", "ru", "ja", "ko", "vi", "th", "id", "tr", "ar", "hi", "ms", "fil","sv","da","no");
        List<String> right =Arrays.asList("en", "zh", "es", "pt", "fr", "de", "it", "ru", "ja", "ko", "vi", "th", "id", "tr", "ar", "hi", "ms", "fil", "sv","da","no");

        srcItems = toLangItems(new ArrayList<>(left));
        tgtItems = toLangItems(new ArrayList<>(right));

        // A stored code that is not in the list selects position 0, which is en.
        selSrc = findIndexByCode(srcItems, leftLan);
        selTgt = findIndexByCode(tgtItems, rightLan);
        pickerContainer = findViewById(R.id.pickerContainer);
        btnDone         = findViewById(R.id.btnDone);
        superIv         = findViewById(R.id.superIv);
        // The animation is loaded from the app's assets folder and cropped to fill the image view.
        com.bumptech.glide.Glide.with(this)
                .asGif()
                .load(Uri.parse("file:///android_asset/supertranslate_anim.gif"))
                .centerCrop()
                .into(superIv);
        // The picker's confirm reaches onOptionsChanged, which records the selected positions.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> onOptionsChanged(option1, option2, option3, v))
                .setDecorView(pickerContainer)
                .setOutSideCancelable(false)
                .setBgColor(Color.WHITE)
                .setTitleText("")
                .setSubmitText("")
                .setCancelText("")
                .setItemVisibleCount(10)
                .setLineSpacingMultiplier(2.5f)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.parseColor("#EAF1FF"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setTextColorOut(Color.parseColor("#99000000"));

        // With empty title, submit and cancel texts, and the buttons hidden later by
        // fixPickerLayout, btnDone is the only way to confirm.
        pvOptions = builder.build();
        // The two lists become separate wheels that do not depend on each other, and the null
        // third list leaves only two wheels.
        pvOptions.setNPicker(srcItems, tgtItems, null);
        pvOptions.setSelectOptions(selSrc, selTgt);
        pvOptions.show();

        // The fix runs after the container's pending work, by which time the library's view has
        // been added as its first child.
        pickerContainer.post(new Runnable() {
            @Override public void run() {
                fixPickerLayout();
            }
        });

        btnDone.setOnClickListener(v -> onDoneClick(v));

        // Lays the content out behind the status and navigation bars and asks for dark icons on
        // both bars.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
    }


    /* ========== 布局修正 ========== */
    private void fixPickerLayout() {
        // The library's root view is expected as the container's first child; if it is absent,
        // nothing is changed.
        View root = pickerContainer.getChildAt(0);
        if (root == null) return;

        root.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // The library's own confirm and cancel buttons are hidden and disabled, which leaves Done
        // as the way out.
        View bSubmit = findAny(root, "btnSubmit");
        View bCancel = findAny(root, "btnCancel");
        if (bSubmit != null) {
            bSubmit.setVisibility(View.GONE);
            bSubmit.setEnabled(false);
        }
        if (bCancel != null) {
            bCancel.setVisibility(View.GONE);
            bCancel.setEnabled(false);
        }

        View topBar = findAny(root, "optionspicker_topbar");
        if (topBar != null) topBar.setBackgroundColor(Color.WHITE);

        // Each candidate id name is tried in order, and the first one that resolves to an existing
        // view is used.
        View wheels = findAny(root, "optionspicker", "timepicker");
        View outmost = findAny(root, "optionspicker_outmost",
                "optionspicker_outmost_container", "outmost");
        // Only when both views are found does the outer area consume clicks, so they do not pass
        // through to the views beneath.
        if (outmost != null && wheels != null) {
            outmost.setClickable(true);
            outmost.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // 内部消费点击，避免穿透
                }
            });
            outmost.setOnTouchListener(new android.view.View.OnTouchListener() {
                @Override
                public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                    // Returns true, consuming the touch, only for an ACTION_DOWN above or below
                    // the wheels; other touches go on to normal handling.
                    return isOutsideTouch(wheels, v, event);
                }
            });
        }
    }
    /**
     * Looks up an id by name in three steps: the library's generated R.id field by reflection,
     * then getIdentifier in the app package, then in the library package. Any failure is
     * swallowed, and 0 means not found.
     */
    private int resolveId(View root, String name) {
        try {
            java.lang.reflect.Field f = com.bigkoo.pickerview.R.id.class.getField(name);
            Object val = f.get(null);
            return ((Integer) val).intValue();
        } catch (Throwable ignored) {}

        try {
            // getIdentifier returns 0 for an unknown name, which moves the lookup on to the
            // library package.
            int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
            if (id != 0) return id;

            return root.getResources().getIdentifier(name, "id", "com.bigkoo.pickerview");
        } catch (Throwable ignored) {}
        return 0;
    }
    private View findAny(View parent, String... names) {
        for (String n : names) {
            int id = resolveId(parent, n);
            if (id != 0) {
                View v = parent.findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Compares the touch y, which is measured within the outer view, with the wheels' top and
     * bottom, which are measured within the wheels' parent.
     */
    private static boolean isOutsideTouch(View wheels, View outmost, MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) return false;
        float y = ev.getY();
        return (y < wheels.getTop() || y > wheels.getBottom());
    }

    /**
     * Restores the button's normal label after the warning.
     */
    private void setDoneText() {
        btnDone.setText("完成");
    }

    /**
     * Static forwarder that calls the private label reset on the given activity.
     */
    public static void setDoneText(LanguagePickerActivity activity) {
        activity.setDoneText();
    }

    public static void runPickerLayoutFix(LanguagePickerActivity activity) {
        activity.fixPickerLayout();
    }

    // 内部消费点击，避免穿透
    public static void consumeClick(View v) {
    }

    /* ========== 数据 ========== */
    private ArrayList<LangItem> toLangItems(List<String> codes) {
        // A null list yields an empty list; otherwise there is one item per code, in the same
        // order.
        ArrayList<LangItem> out = new ArrayList<>();
        if (codes == null) return out;
        for (String c : codes) {
            out.add(makeItem(c));
        }
        return out;
    }

    private LangItem makeItem(String code) {
        // The display name for each code comes from PZInfoUtils for this context.
        String name = PZInfoUtils.getInstance().getTxLanguageName(this, code);
        return new LangItem(code, name);
    }
    private int findIndexByCode(List<LangItem> list, String code) {
        // A null list and a code that is not found both give 0, which selects the first entry.
        if (list == null) return 0;
        for (int i = 0; i < list.size(); i++) {
            if (code.equals(list.get(i).code)) return i;
        }
        return 0;
    }

    /* 事件 */
    /**
     * 双语联动
     */
    private void onOptionsChanged(int op1, int op2, int op3, View v) {
        // op1 and op2 are the source and target positions; op3 is ignored because only two wheels
        // exist.
        selSrc = op1;
        selTgt = op2;
    }
    /**
     * 点击事件
     */
    private void onDoneClick(View v) {

        // Makes the picker report its current wheel positions through onOptionsChanged, so selSrc
        // and selTgt are up to date before they are read.
        pvOptions.returnData();

        String src = srcItems.get(selSrc).code;
        String tgt = tgtItems.get(selTgt).code;

        // 源与目标语言相同，不允许完成并提示
        if (src != null && src.equals(tgt)) {
            // The warning replaces the label for 1200 ms before setDoneText restores it; nothing
            // is saved and the screen stays open.
            btnDone.setText("请先选择不同语言");
            btnDone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setDoneText();
                }
            }, 1200);
            return;
        }

        // The choices are stored under the same keys that onCreate reads, so the next opening
        // starts from them.
        PZInfoUtils.getInstance().saveInfo(Constants.super_left_Language, src);
        PZInfoUtils.getInstance().saveInfo(Constants.super_right_Language, tgt);

        Intent data = new Intent();
        data.putExtra(RESULT_SOURCE, src);
        data.putExtra(RESULT_TARGET, tgt);
        // Only the two code strings go back to the caller, under RESULT_SOURCE and RESULT_TARGET.
        setResult(RESULT_OK, data);
        finish();
    }
}
