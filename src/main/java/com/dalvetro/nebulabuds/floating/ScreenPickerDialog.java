package com.dalvetro.nebulabuds.floating;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalvetro.nebulabuds.R;

/**
 * 画面选择对话框：可选 手机端 / 耳机端 两个按钮。
 */
public class ScreenPickerDialog extends DialogFragment {

    public interface OnPickListener {
        void onPickPhone();
        void onPickHeadset();
        /** 对话框关闭时回调 */
        default void onDismissed() {}
    }

    /**
     * Held only in this field, not in saved state, so it is null after the fragment is recreated
     * until set again. Every call checks for null.
     */
    private OnPickListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_screen_picker, container, false);
        // The choice is reported before dismissing. dismissAllowingStateLoss avoids throwing if
        // state was already saved.
        root.findViewById(R.id.optionPhone).setOnClickListener(v -> {
            if (listener != null) listener.onPickPhone();
            dismissAllowingStateLoss();
        });
        root.findViewById(R.id.optionHeadset).setOnClickListener(v -> {
            if (listener != null) listener.onPickHeadset();
            dismissAllowingStateLoss();
        });
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onDismissed();
    }

    @Override
    public void onStart() {
        // Window size and background are set after super.onStart(), once the dialog and its window
        // exist.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // 宽度铺满，高度自适应
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(android.view.Gravity.CENTER);
            // 透明背景，由布局 background 绘制
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.Nebula_CenterDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public ScreenPickerDialog setOnPickListener(OnPickListener l) {
        this.listener = l;
        return this;
    }

    /** FragmentManager 已保存状态时不再显示，避免 show 抛异常 */
    public void showSafely(@NonNull FragmentManager fm, @NonNull String tag) {
        if (fm.isStateSaved()) return;
        show(fm, tag);
    }
}
