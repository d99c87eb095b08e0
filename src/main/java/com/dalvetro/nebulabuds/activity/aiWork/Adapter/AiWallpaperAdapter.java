/*
 * A RecyclerView adapter that inflates the item_ai_chat row layout and sizes itself from imgList,
 * a list created empty in its field declaration. Its holder looks up a name text view and a
 * background layout, and bind writes a string into the name view; onBindViewHolder leaves each
 * holder as inflated. A listener with the same word, code and voice-name callback as the language
 * adapter can be set.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.util.ArrayList;

public class AiWallpaperAdapter extends RecyclerView.Adapter<AiWallpaperAdapter.InnerViewHolder> {
    private ArrayList<String> imgList = new ArrayList<>();

    private Context context;

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_chat, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {

    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private RelativeLayout tv_name_bg;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_name_bg = itemView.findViewById(R.id.tv_name_bg);
        }

        public void bind(String word, Context context) {
            tv_name.setText(word);
        }
    }

    /**
     * Only the context is stored; the name argument is not kept.
     */
    public AiWallpaperAdapter(Context context, String name) {
        this.context = context;


    }

    @Override
    public int getItemCount() {
        // Item count follows imgList, which is empty when the adapter is built.
        return imgList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String word, String code, String voiceName);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


}
