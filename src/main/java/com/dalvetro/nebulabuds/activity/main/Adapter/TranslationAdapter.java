/*
 * Binds translation rounds to a RecyclerView, one row per round id, each showing the original text
 * above the translation. upsertItem finds a row by a linear scan over round ids. It then either
 * edits that row in place or appends a new one, and notifies only the position it touched.
 */
package com.dalvetro.nebulabuds.activity.main.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.util.List;

/**
 * 同传列表: one row per round (item_translation), recognized text above its translation. The
 * adapter works on the caller's list instance.
 */
public class TranslationAdapter extends RecyclerView.Adapter<TranslationAdapter.ViewHolder> {
    /**
     * The adapter keeps no copy of this list, so changes made outside upsertItem need the caller
     * to send its own notify call.
     */
    private final List<TranslationItem> items;

    public TranslationAdapter(List<TranslationItem> items) {
        this.items = items;
    }

    /**
     * Passes a null original, so an existing row keeps its recognized text. A new row starts with
     * none.
     */
    public void upsertItem(String roundId, String translatedText) {
        upsertItem(roundId, translatedText, null);
    }

    /**
     * Updates the row of this round, or appends one. A null text leaves that side as it was.
     */
    public void upsertItem(String roundId, String translatedText, String originalText) {
        // The first match wins. A null roundId never matches, so each update with a null id
        // appends a fresh row.
        for (int i = 0; i < items.size(); i++) {
            TranslationItem item = items.get(i);
            if (item.getRoundId() != null && item.getRoundId().equals(roundId)) {
                if (translatedText != null) item.setTranslatedText(translatedText);
                if (originalText != null) item.setOriginalText(originalText);
                notifyItemChanged(i);
                return;
            }
        }
        // A side that was passed as null stays null and is bound as an empty string.
        items.add(new TranslationItem(roundId, originalText, translatedText));
        notifyItemInserted(items.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_translation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TranslationItem item = items.get(position);
        holder.tvOriginal.setText(item.getOriginalText() == null ? "" : item.getOriginalText());
        holder.tvTranslated.setText(item.getTranslatedText() == null ? "" : item.getTranslatedText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two TextViews once per row view, so binding a row does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvOriginal;
        final TextView tvTranslated;

        ViewHolder(View itemView) {
            super(itemView);
            tvOriginal = itemView.findViewById(R.id.tv_original);
            tvTranslated = itemView.findViewById(R.id.tv_translated);
        }
    }
}
