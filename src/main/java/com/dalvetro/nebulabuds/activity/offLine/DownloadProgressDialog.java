/*
 * A plain dialog that shows download progress with a bar, a percent label and a status line, all
 * set up in the constructor. Callers push changes through updateProgress and setStatus; the dialog
 * cannot be cancelled, so it stays up until code dismisses it.
 */
package com.dalvetro.nebulabuds.activity.offLine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvetro.nebulabuds.R;

public class DownloadProgressDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView tvPercent;
    private final TextView tvStatus;

    public DownloadProgressDialog(@NonNull Context context) {
        super(context);
        // The title feature must be removed before setContentView, otherwise requestWindowFeature
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_progress, null);
        setContentView(view);

        // 设置透明背景
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        progressBar = view.findViewById(R.id.progressBar);
        tvPercent = view.findViewById(R.id.tvPercent);
        tvStatus = view.findViewById(R.id.tvStatus);

        // 不可取消
        setCancelable(false);
    }

    /**
     * The value is not checked: 45 sets the bar to 45 and shows "45%"; the bar clamps values to
     * its own range, but the label prints any number as given.
     */
    public void updateProgress(int percent) {
        progressBar.setProgress(percent);
        tvPercent.setText(percent + "%");
    }

    public void setStatus(String status) {
        tvStatus.setText(status);
    }
}
