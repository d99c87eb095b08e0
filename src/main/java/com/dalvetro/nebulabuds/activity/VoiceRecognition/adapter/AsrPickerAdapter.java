/*
 * Shows a list of string options as a single-choice radio list in a RecyclerView, with one row per
 * option inflated from item_asr_picker_option. The adapter keeps the checked index itself. A row
 * click moves that index, asks RecyclerView to redraw only the old and new rows, and then reports
 * the clicked index to the optional listener.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.util.List;

/**
 * 自定义单选列表
 */
public class AsrPickerAdapter extends RecyclerView.Adapter<AsrPickerAdapter.ViewHolder> {

    private final List<String> options;
    /**
     * Index of the checked option; a value outside the list, such as -1, leaves every radio button
     * unchecked.
     */
    private int checkedPosition;
    private final OnItemSelectedListener listener;

    public AsrPickerAdapter(List<String> options, int initCheckedPosition, OnItemSelectedListener listener) {
        this.options = options;
        this.checkedPosition = initCheckedPosition;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asr_picker_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.labelView.setText(options.get(position));
        holder.radioButton.setChecked(position == checkedPosition);
        // The whole row, not just the radio button, is the click target, and the handler uses the
        // position captured at bind time.
        holder.itemView.setOnClickListener(v -> onOptionClick(position, v));
    }

    private void onOptionClick(int position, View v) {
        // 点击之后更新选中item的UI.
        if (position == checkedPosition) {
            if (listener != null) {
                listener.onSelected(position);
            }
            return;
        }
        int previous = checkedPosition;
        checkedPosition = position;
        // The previous index may be negative when nothing was checked yet, so only a valid
        // previous row is redrawn.
        if (previous >= 0) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(checkedPosition);

        // 回调当前选中item的位置.
        if (listener != null) {
            listener.onSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null option list is shown as an empty list.
        if (options == null) {
            return 0;
        }
        return options.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RadioButton radioButton;
        private final TextView labelView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.rbPicker);
            labelView = itemView.findViewById(R.id.tvPickerLabel);
        }
    }

    public interface OnItemSelectedListener {
        void onSelected(int position);
    }
}
