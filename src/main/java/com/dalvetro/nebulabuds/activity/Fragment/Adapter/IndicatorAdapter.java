/*
 * Shows a row of page-indicator dots, one per Boolean in indicators. Each bind picks the active
 * drawable for true and the inactive one for false, and the item count follows the list size.
 * Changing which dot looks active therefore means changing the list and notifying the adapter.
 */
package com.dalvetro.nebulabuds.activity.Fragment.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.util.List;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder> {
    /**
     * Held by reference, so edits made to the list elsewhere show only after a notify call.
     */
    private List<Boolean> indicators;
    private Context context;

    public IndicatorAdapter(Context context, List<Boolean> indicators) {
        this.context = context;
        this.indicators = indicators;
    }

    @NonNull
    @Override
    public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.indicator_item, parent, false);
        return new IndicatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
        // Reads the flag at bind time, so a changed value shows once that position is rebound.
        holder.imageView.setImageResource(indicators.get(position) ? R.drawable.indicator_active : R.drawable.indicator_inactive);
    }

    @Override
    public int getItemCount() {
        return indicators.size();
    }

    public static class IndicatorViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public IndicatorViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.indicatorImageView);
        }
    }
}
