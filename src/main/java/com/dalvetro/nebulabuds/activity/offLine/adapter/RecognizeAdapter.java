/*
 * Keeps an in-memory list of recognition entries keyed by string id and shows each entry's
 * original text in a RecyclerView row. Callers move an entry through startRecognizing and then
 * finishRecognizing, and may call updateTranslation once the entry exists. Each call looks the
 * entry up by id and refreshes only that row, or appends a new row at the end. The list has no
 * locking, so all calls must come from the thread RecyclerView uses for notifications.
 */
package com.dalvetro.nebulabuds.activity.offLine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.util.ArrayList;
import java.util.List;

public class RecognizeAdapter extends RecyclerView.Adapter<RecognizeAdapter.VH> {

    /**
     * Rows keep insertion order. addItem does no id check, so only startRecognizing and
     * finishRecognizing avoid duplicate ids by looking for an existing entry first.
     */
    private final List<RecognizeItem> items = new ArrayList<>();


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recognize, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        RecognizeItem item = items.get(position);

        // Null text is mapped to an empty string before it reaches the TextView.
        holder.tvOriginal.setText(item.original == null ? "" : item.original);

    }

    //找到指定 id 的条目下标（倒序查找，优先匹配最新的临时条目）
    private int indexOfId(String id) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).id.equals(id)) return i;
        }
        return -1;
    }

    //新增一条条目
    public void addItem(RecognizeItem item) {
        items.add(item);
        // The new row's position is the size after the add minus one, e.g. adding to a list of 3
        // notifies position 3.
        notifyItemInserted(items.size() - 1);
    }

    //清空列表
    public void clearAll() {
        items.clear();
        // A full refresh is used because every position disappears at once.
        notifyDataSetChanged();
    }

    /**
     * 识别结束——将文本写入 original 字段
     * id         与 startRecognizing 时传入的 id 一致
     * finalText  识别到的文本
     * 若找不到对应 id，以该文本新建已结束识别的条目
     */
    public void finishRecognizing(String id, String finalText) {
        int index = indexOfId(id);
        if (index >= 0) {
            RecognizeItem item = items.get(index);
            item.original = finalText;
            item.isRecognizing = false;
            notifyItemChanged(index);
        } else {
            RecognizeItem item = new RecognizeItem(id, finalText);
            item.isRecognizing = false;
            addItem(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 识别开始——新增一条「临时条目」
     * id          唯一标识
     */
    public void startRecognizing(String id, String title) {
        // Reusing an existing row keeps its position and clears any earlier translation, so a
        // restarted id shows only the new title.
        int index = indexOfId(id);
        if (index >= 0) {
            // 已存在同 id 的条目，重置为识别中状态（防止重复添加）
            RecognizeItem item = items.get(index);
            item.original = title;
            item.isRecognizing = true;
            item.translation = null;
            notifyItemChanged(index);
        } else {
            // 全新条目，插入列表
            RecognizeItem item = new RecognizeItem(id, title);
            addItem(item);
        }
    }

    /**
     * 更新译文
     * id 与 startRecognizing / finishRecognizing 时传入的 id 一致。
     * translation 译文
     */
    public void updateTranslation(String id, String translation) {
        int index = indexOfId(id);
        if (index >= 0) {
            // Unknown ids are ignored, so a translation alone never creates a row.
            items.get(index).translation = translation;
            notifyItemChanged(index);
        }
    }

    //ViewHolder
    public static class VH extends RecyclerView.ViewHolder {
        TextView tvOriginal;

        public VH(@NonNull View v) {
            super(v);
            tvOriginal = v.findViewById(R.id.tv_original);
        }
    }

}
