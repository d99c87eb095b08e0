/*
 * Shows a list of Assistants in a RecyclerView, one row each with a Glide-loaded picture, the name
 * and the opening line, and reports taps to one optional listener. The adapter keeps the list
 * reference it is given, so the caller must notify it after changing that list.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter.Bean.Assistants;
import com.dalvetro.nebulabuds.tool.PZFastClickTool;

import java.util.List;

/**
 * The assistants of one category: picture, name and opening line. A tap hands the assistant to
 * the listener, which opens its chat.
 */
public class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.ViewHolder> {
    private final List<Assistants> assistants;
    private final Context context;

    public interface OnItemClickListener {
        void onItemClick(int position, Assistants assistants);
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    public InnerAdapter(List<Assistants> assistants, Context context) {
        this.assistants = assistants;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Assistants assistant = assistants.get(position);
        holder.name.setText(assistant.getName());
        holder.tip.setText(assistant.getTip());
        // A null or empty address starts no Glide request.
        if (assistant.getImage() != null && !assistant.getImage().isEmpty()) {
            Glide.with(context).load(assistant.getImage()).into(holder.icon);
        }
        holder.itemView.setOnClickListener(v -> {
            // PZFastClickTool drops taps that come within 500 ms of the last accepted one, before
            // the listener runs.
            if (PZFastClickTool.isFastClick(500)) return;
            if (onItemClickListener != null) {
                // The position is read at tap time, so it follows moves made since binding, while
                // the assistant passed on is the one captured when the row was bound.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), assistant);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assistants.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView tip;

        /**
         * Looks up the three views once per holder, so binding only has to set their content.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            tip = itemView.findViewById(R.id.tv_tip);
        }
    }
}
