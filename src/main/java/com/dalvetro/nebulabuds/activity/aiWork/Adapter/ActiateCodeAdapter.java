/*
 * Shows a list of strings in a RecyclerView, one string per row, each written into the codetv text
 * view of an inflated item_activate_code layout. Binding and the item count both read the list
 * passed to the constructor, so the rows follow that list.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.util.List;

public class ActiateCodeAdapter extends RecyclerView.Adapter<ActiateCodeAdapter.InnerViewHolder> {
    private Context context;
    private List<String> NameList;


    @NonNull
    @Override
    public ActiateCodeAdapter.InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activate_code, parent, false);
        return new ActiateCodeAdapter.InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActiateCodeAdapter.InnerViewHolder holder, int position) {
        // 获取当前位置的单词
        String word = NameList.get(position);
        // 将单词绑定到ViewHolder的TextView上
        InnerViewHolder.getCodeTv(holder).setText(word);

    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView codeTv;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            codeTv = itemView.findViewById(R.id.codetv);
        }

        /**
         * Static accessor that onBindViewHolder uses to reach the holder's private text view.
         */
        public static TextView getCodeTv(InnerViewHolder holder) {
            return holder.codeTv;
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list reach
     * the rows once the adapter is notified; the list must not be null, since getItemCount calls
     * size on it.
     */
    public ActiateCodeAdapter(Context context, List<String> list) {
        this.context = context;

        this.NameList = list;
    }

    @Override
    public int getItemCount() {
        return NameList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String name);
    }

    private ActiateCodeAdapter.OnItemClickListener onItemClickListener;

    /**
     * Replaces any listener set before.
     */
    public void setOnItemClickListener(ActiateCodeAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
