/*
 * Lists plain strings in item_activate_code rows and reports a tap on a row's text, by position,
 * to an optional listener. The list reference from the constructor is used as is. The listener
 * field is read when a click fires, so a listener set or replaced after binding still receives
 * clicks.
 */
package com.dalvetro.nebulabuds.activity.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.util.List;

public class HttpSelectAdapter extends RecyclerView.Adapter<HttpSelectAdapter.InnerViewHolder> {
    private Context context;
    /**
     * Must not be null: getItemCount calls size on it with no check.
     */
    private List<String> NameList;

    private OnItemClickListener onItemClickListener;


    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView codeTv;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            codeTv = itemView.findViewById(R.id.codetv);
        }
    }

    public HttpSelectAdapter(Context context, List<String> list) {
        this.context = context;
        this.NameList = list;
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activate_code, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        String serviceNodeBean = NameList.get(position);
        holder.codeTv.setText(serviceNodeBean);
        // The index reported is the position passed to this bind, and it points into NameList.
        holder.codeTv.setOnClickListener(v -> {
            if (onItemClickListener!=null){
                onItemClickListener.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return NameList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A callback that receives the index of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
