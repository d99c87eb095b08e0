/*
 * Renders a list of Prompt categories as tabs and keeps one selected index. The selected tab shows
 * its line and blue text, and every other tab shows grey text with the line hidden. A tap moves
 * the selection, refreshes the old and the new tab, and then reports the new position to an
 * optional listener.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter.Bean.Prompt;

import java.util.List;

/**
 * The horizontal category bar. The chosen category shows its blue line; a tap chooses it and
 * tells the listener its position, which the screens use as the index into the same list.
 */
public class OuterAdapter extends RecyclerView.Adapter<OuterAdapter.ViewHolder> {
    private final List<Prompt> prompts;
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    private int selected = 0;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public OuterAdapter(List<Prompt> prompts) {
        this.prompts = prompts;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_outer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTextView.setText(prompts.get(position).getClassName());
        boolean chosen = position == selected;
        // INVISIBLE rather than GONE keeps the line's space, so a tab's layout does not shift when
        // it is chosen.
        holder.blueLine.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        holder.nameTextView.setTextColor(chosen ? Color.parseColor("#4D7CFE") : Color.parseColor("#747F94"));
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            // A holder that is being removed or is not yet laid out reports NO_POSITION, and such
            // taps are ignored.
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selected;
            selected = clicked;
            // Both items are rebound so the old tab loses its highlight. Tapping tab 2 while tab 0
            // is selected rebinds 0 and then 2. Tapping the tab that is already chosen rebinds it
            // twice and still calls the listener.
            notifyItemChanged(previous);
            notifyItemChanged(clicked);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return prompts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTextView;
        final View blueLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            blueLine = itemView.findViewById(R.id.Link_blueLine);
        }
    }
}
