/*
 * Shows ChatMessage content as plain text rows in a RecyclerView, using a left layout when fromid
 * equals "1000" and a right layout otherwise. The adapter keeps the caller's list itself, so
 * addMessage appends to that same list and then refreshes every row.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AiFragment.Bean;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.util.List;

public class ChatAdapter2 extends RecyclerView.Adapter<ChatAdapter2.ViewHolder>{
    private List<ChatMessage> messages;
    private Context context;
    public ChatAdapter2(Context context, List<ChatMessage> messages){
        this.context = context;
        this.messages = messages;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_msg;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_msg = itemView.findViewById(R.id.tv_msg);
        }
    }
    @NonNull
    @Override
    public ChatAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType 0 comes from getItemViewType for fromid "1000"; every other value maps to the
        // right-hand layout.
        if (viewType == 0){
            view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_chat_left_to, parent, false);
        }else{
            view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_chat_right, parent, false);
        }
        return new ChatAdapter2.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ChatAdapter2.ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        // Content is set as-is, with no newline unescaping and no Markdown rendering.
        holder.tv_msg.setText(message.getContent());
    }
    public void addMessage(ChatMessage message) {
        messages.add(message);
        // Rebinds all rows rather than only the new one, so each append redraws the whole list.
        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        return messages.size();
    }
    @Override
    public int getItemViewType(int position) {
        // fromid must be non-null; calling equals on a null value throws.
        if(messages.get(position).getFromid().equals("1000")){
            return 0;
        }else{
            return 1;
        }
    }
}
