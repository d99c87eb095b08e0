/*
 * Builds a language picker dialog listing three languages; a language is marked ready when its
 * model folder under the app's files/models directory holds a .ready file. A row tap goes from
 * CountryAdapter through CountryPickerCallback to notifySelected, which hands the choice to the
 * optional listener and closes the dialog. When the dialog is shown, its window is widened to 88%
 * of the screen width, and after layout its content height is capped at 70% of the screen height.
 */
package com.dalvetro.nebulabuds.activity.offLine;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CountryPickerDialog extends DialogFragment {
    public interface OnCountrySelected { void onSelected(CountryOption option); }
    /**
     * Public and nullable, so callers assign it after newInstance; with no listener set, a
     * selection only dismisses the dialog.
     */
    @Nullable public OnCountrySelected listener;

    public void notifySelected(CountryOption option) {
        if (listener != null) listener.onSelected(option);
        // dismissAllowingStateLoss does not throw when the selection arrives after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    public static CountryPickerDialog newInstance() { return new CountryPickerDialog(); }

    @NonNull @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        final View root = inflater.inflate(R.layout.dialog_country_picker, null, false);

        RecyclerView rv = root.findViewById(R.id.rv);
        // The row-click path never reads this kind value; it only casts this dialog as the target.
        CountryAdapter adapter = new CountryAdapter(new CountryPickerCallback(this, 2));
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));

        // 准备数据
        File modelsDir = new File(requireContext().getFilesDir(), "models");
        // If the directory is missing and mkdirs fails, each readiness check below comes out
        // false, because no model folder can be a directory.
        if (!modelsDir.exists()) modelsDir.mkdirs();

        List<CountryOption> list = new ArrayList<>();
        // Every option starts out not ready, and the loop below sets isFolder only when its model
        // is found.
        list.add(new CountryOption(getString(R.string.language_Chinese), "中文", "zh-CN", "sherpa-onnx-streaming-zipformer-zh-14M-2023-02-23", false));
        list.add(new CountryOption(getString(R.string.language_English), "English","en-US", "sherpa-onnx-streaming-zipformer-en-20M-2023-02-17", false));
        list.add(new CountryOption(getString(R.string.language_Korean), "한국어", "ko-KR", "sherpa-onnx-streaming-zipformer-korean-2024-06-16", false));

        // 检查模型文件夹和 .ready 标记是否存在，设置 isFolder 标记
        for (CountryOption item : list) {
            File folderFile = new File(modelsDir, item.folder);
            File readyFile = new File(folderFile, ".ready");


            // Both checks must pass, so a model folder without the .ready file still shows as not
            // ready.
            if (folderFile.isDirectory() && readyFile.exists()) {
                item.isFolder = true;
                folderFile.getAbsolutePath();
            }
        }

        // 提交列表
        adapter.submitList(list);

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(root)
                .create();

        dialog.setOnShowListener(dialogInterface -> {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics dm = root.getResources().getDisplayMetrics();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // Example: on a screen 1080 pixels wide the dialog becomes (int)(1080 * 0.88) =
                // 950 pixels wide.
                lp.width = (int) (dm.widthPixels * 0.88f); // 88% 宽
                dialog.getWindow().setAttributes(lp);
            }
            // Posting defers the height check until root has been laid out and reports a real
            // height.
            root.post(() -> adjustSheetHeight(root));
        });
        return dialog;
    }

    // 高度超过屏幕 70% 时限制为 70%
    public static void adjustSheetHeight(View root) {
        // Example: on a display 2400 pixels tall the cap is 1680, so a root measured at 1900 is
        // set to 1680 and a root at 1500 keeps its height. The root must already have layout
        // params, or lp is null.
        final int maxHeight = (int) (root.getResources().getDisplayMetrics().heightPixels * 0.7f);
        if (root.getHeight() > maxHeight) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            lp.height = maxHeight;
            root.requestLayout();
        }
    }
}
