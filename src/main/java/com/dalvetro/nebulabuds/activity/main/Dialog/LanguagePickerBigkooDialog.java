/*
 * Dialog fragment that embeds a two-wheel Bigkoo options picker for choosing a source and a target
 * language from label lists. newInstance puts the lists and the starting indexes in the arguments
 * Bundle; onViewCreated reads them back, builds the picker inside pickerContainer and keeps selSrc
 * and selTgt in step with the wheels. The done button goes through handleDoneClick, which refuses
 * equal labels and otherwise reports the choice to the listener and dismisses. After the picker is
 * shown, runnables posted on the container reshape its view: it is stretched to fill the
 * container, the built-in cancel and submit buttons are hidden and the top bar is turned white.
 * The listener lives only in a field, not in the Bundle, so a fragment the system recreates has
 * none until setOnPickListener is called again.
 */
package com.dalvetro.nebulabuds.activity.main.Dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.dalvetro.nebulabuds.R;

import java.util.ArrayList;

public class LanguagePickerBigkooDialog extends DialogFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads them;
     * both sides must use these same constants.
     */
    private static final String ARG_SRC = "arg_src";
    private static final String ARG_TGT = "arg_tgt";
    private static final String ARG_SRC_IDX = "arg_src_idx";
    private static final String ARG_TGT_IDX = "arg_tgt_idx";

    /**
     * Called only from handleDoneClick, and only when the two labels differ. It receives the
     * labels together with their indexes in the lists.
     */
    public interface OnPickListener {
        void onPicked(String source, String target, int sourceIndex, int targetIndex);
    }

    private ArrayList<String> srcList;
    private ArrayList<String> tgtList;
    /**
     * These start at the indexes from the arguments and are then updated by the wheel change
     * listener. handleDoneClick reads them at click time.
     */
    private int selSrc, selTgt;
    private OnPickListener onPickListener;

    /**
     * Built in onViewCreated. Its view is attached as the first child of pickerContainer, which is
     * what the posted runnables look up.
     */
    private OptionsPickerView<String> pvOptions;
    private ImageView superIv;

    /**
     * Labels are compared by text, not by index, so equal text at different positions counts as
     * the same language. Example: src "English" at index 0 and tgt "English" at index 3 put a
     * warning on the button, schedule its reset and return without dismissing. An index outside
     * either list throws IndexOutOfBoundsException.
     */
    public static void handleDoneClick(LanguagePickerBigkooDialog dialog, TextView doneView, View view) {
        String src = dialog.srcList.get(dialog.selSrc);
        String tgt = dialog.tgtList.get(dialog.selTgt);
        if (src.equals(tgt)) {
            doneView.setText("请先选择不同语言");
            // Kind 1 calls setDoneText, which restores the button label 1200 ms later.
            doneView.postDelayed(new DialogViewRunnable(doneView, 1), 1200);
            return;
        }
        if (dialog.onPickListener != null) {
            dialog.onPickListener.onPicked(src, tgt, dialog.selSrc, dialog.selTgt);
        }
        // The dialog is dismissed even when no listener was set.
        dialog.dismiss();
    }

    /**
     * The indexes are stored without being checked against the list sizes; a bad index first fails
     * when the picker or handleDoneClick uses it.
     */
    public static LanguagePickerBigkooDialog newInstance(ArrayList<String> srcLabels,
                                                         ArrayList<String> tgtLabels,
                                                         int selSrc, int selTgt) {
        Bundle b = new Bundle();
        b.putStringArrayList(ARG_SRC, srcLabels);
        b.putStringArrayList(ARG_TGT, tgtLabels);
        b.putInt(ARG_SRC_IDX, selSrc);
        b.putInt(ARG_TGT_IDX, selTgt);
        LanguagePickerBigkooDialog f = new LanguagePickerBigkooDialog();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_language_picker_bigkoo, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null && d.getWindow() != null) {
            Window w = d.getWindow();
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            w.setGravity(Gravity.CENTER);
        }
        // 统一禁掉外部点击/返回取消
        setCancelable(false);
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must not be null, which newInstance guarantees; an instance made any
        // other way throws NullPointerException here. If the index keys are missing, the indexes
        // default to 0.
        srcList = getArguments().getStringArrayList(ARG_SRC);
        tgtList = getArguments().getStringArrayList(ARG_TGT);
        selSrc = getArguments().getInt(ARG_SRC_IDX, 0);
        selTgt = getArguments().getInt(ARG_TGT_IDX, 0);

        final FrameLayout container = view.findViewById(R.id.pickerContainer);
        superIv = view.findViewById(R.id.superIv);

        // Glide plays the animated GIF from the app's assets in superIv, center-cropped, and ties
        // the load to that view.
        Glide.with(superIv).asGif()
                .load(Uri.parse("file:///android_asset/supertranslate_anim.gif"))
                .centerCrop()
                .into(superIv);

        // 完成按钮
        final TextView btnDone = view.findViewById(R.id.btnDone);

        // 滚轮变化回调
        OptionsPickerBuilder builder = new OptionsPickerBuilder(requireContext(), null)
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                    // options1 is the source wheel and option2 the target wheel. There is no third
                    // wheel, because setNPicker gets null for it.
                    selSrc = options1;
                    selTgt = option2;
                })
                .setDecorView(container) // 内嵌到容器
                // 视觉与交互
                .setBgColor(Color.WHITE)
                .setTitleText("")
                .setSubmitText("")
                .setCancelText("")
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.5f)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.parseColor("#000000"))
                .setOutSideCancelable(false)
                .setTextColorCenter(Color.parseColor("#000000"))
                .setTextColorOut(Color.parseColor("#99000000"));

        // 先 build → 再 setPicker → 再 setSelectOptions → 再 show
        pvOptions = builder.build();
        // setNPicker builds unlinked wheels, so any source can be paired with any target; the
        // order build, setNPicker, setSelectOptions, show is required.
        pvOptions.setNPicker(srcList, tgtList, null);
        pvOptions.setSelectOptions(selSrc, selTgt);
        // show() adds the picker's view into container, which was set as the decor view above, so
        // container.getChildAt(0) is that view afterwards.
        pvOptions.show();
        // 插入内容后，隐藏内置按钮并把顶部栏背景置白
        container.post(new Runnable() {
            // Posted so that it runs after the picker's view is attached. If the container has no
            // child yet, it returns without changing anything.
            @Override public void run() {
                View inner = container.getChildAt(0);
                if (inner == null) return;

                inner.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

                // 隐藏可能出现的取消/完成按钮
                int idCancel = getId(inner, "btnCancel");
                int idSubmit = getId(inner, "btnSubmit");
                // An id of 0 means the name could not be resolved, so the lookup is skipped and
                // the view is treated as absent.
                View ivCancel = idCancel != 0 ? inner.findViewById(idCancel) : null;
                View ivSubmit = idSubmit != 0 ? inner.findViewById(idSubmit) : null;
                if (ivCancel != null) { ivCancel.setVisibility(View.GONE); ivCancel.setEnabled(false); }
                if (ivSubmit != null) { ivSubmit.setVisibility(View.GONE); ivSubmit.setEnabled(false); }

                // 只把顶部栏的背景置白
                int idTop = getId(inner, "optionspicker_topbar");
                View top = idTop != 0 ? inner.findViewById(idTop) : null;
                if (top != null) top.setBackgroundColor(Color.WHITE);

                inner.requestLayout();
            }

            // 先从 PickerView 的 R.id 反射取，失败再按名称查资源 id
            private int getId(View inner, String name) {
                try {
                    // The constant is read by reflection from the picker library's R.id class. If
                    // that throws for any reason, the name is looked up as a resource in the app
                    // package and then in the library package; the result is 0 when none matches
                    // or a lookup throws.
                    return (int) com.bigkoo.pickerview.R.id.class.getField(name).get(null);
                } catch (Throwable ignore) {
                    try {
                        int id = inner.getResources().getIdentifier(name, "id", inner.getContext().getPackageName());
                        if (id != 0) return id;
                        return inner.getResources().getIdentifier(name, "id", "com.bigkoo.pickerview");
                    } catch (Throwable e) {
                        return 0;
                    }
                }
            }
        });

        // 再设置一遍数据与选中项并显示
        pvOptions.setNPicker(srcList, tgtList, null);
        // The data and selection are set and shown a second time. selSrc and selTgt still hold the
        // argument values unless a wheel callback has fired in between.
        pvOptions.setSelectOptions(selSrc, selTgt);
        pvOptions.show();

        // 隐藏内置按钮并吞掉外层点击，防止误关
        container.post(new PickerLayoutAdjuster(this, container));

        // The lambda hands the dialog and the button to the static handler, which reads the
        // current selection when clicked.
        btnDone.setOnClickListener(v -> handleDoneClick(this, btnDone, v));

        // The Bundle index and list values are already applied at this point; this cancelable flag
        // and the window size below last only until onStart replaces them.
        setCancelable(true);
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // A transparent window background lets only the layout's own background show, while
            // FLAG_DIM_BEHIND with dimAmount 0.5 darkens the screen behind by half.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setOnPickListener(OnPickListener l) {
        this.onPickListener = l;
    }

    /**
     * Converts dp to pixels with the current display density and truncates toward zero. Example:
     * 16 at density 2.0 gives 32, and 15 at density 1.5 gives 22. requireContext throws if the
     * fragment is not attached.
     */
    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, requireContext().getResources().getDisplayMetrics());
    }

    private void postFillChild(FrameLayout container) {
        // Kind 0 runs fillFirstChild on a later pass of the main loop, after the picker view
        // exists.
        container.post(new DialogViewRunnable(container, 0));
    }

    /**
     * Replaces the first child's layout params with MATCH_PARENT in both directions and requests a
     * new layout. An empty container is left as it is.
     */
    public static void fillFirstChild(FrameLayout container) {
        View inner = container.getChildAt(0);
        if (inner != null) {
            inner.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            inner.requestLayout();
        }
    }

    public static void setDoneText(TextView tv) {
        // Restores the button label after the warning from handleDoneClick.
        tv.setText("完成");
    }

}
