/*
 * Shows chat messages as bubbles, choosing a left or right row layout for each message from its
 * sender id. The messages live in a list owned by the adapter, created empty in the constructor.
 * addNewSentence places a message by index, and updateCurrentSentence adds or rewrites entries as
 * a running sentence index moves on. Each change is followed by an insert or change notification,
 * so the RecyclerView redraws only the affected row.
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
import com.dalvetro.nebulabuds.activity.Fragment.AiFragment.Bean.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class TimeChatAdapter extends RecyclerView.Adapter<TimeChatAdapter.ViewHolder> {
    private Context context;

    /**
     * Last sentence index seen by updateCurrentSentence, starting at 0: a call with a different
     * index starts a new message, and a call with the same index edits an existing one.
     */
    int simultaneousI = 0;//翻译时多少句话


    private List<ChatMessage> chatMessages;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // getItemViewType returns type 0 for any sender other than "1111".
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_chat_left_to, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_chat_right, parent, false);

        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatMessage chatMessage = chatMessages.get(position);
        holder.tv_msg.setText(chatMessage.getContent());


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_msg;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_msg = itemView.findViewById(R.id.tv_msg);

        }
    }

    public TimeChatAdapter(Context context) {
        this.context = context;


        chatMessages = new ArrayList<>();
    }

    /**
     * Example with three messages: i = 1 replaces the second message, while i = 3 or i = -1
     * appends a fourth at index 3.
     */
    public void addNewSentence( ChatMessage translate, int i) {

        if (i < 0 || i >= chatMessages.size()) {
            // 索引无效时追加到末尾
            chatMessages.add(translate);
            notifyItemInserted(chatMessages.size() - 1); // 插入新句子到列表末尾
        } else {
            chatMessages.set(i, translate); // 更新指定索引的句子
            notifyItemChanged(i); // 如果只更新单个项，可以使用这个来通知更改
        }
    }

    @Override
    public int getItemCount() {
        return chatMessages.size();
    }

    @Override
    public int getItemViewType(int position) {

        String fromid = chatMessages.get(position).getFromid();
        // Null, empty and "0" sender ids, and any id other than "1111", map to type 0 (left
        // layout); only "1111" maps to type 1.
        if (null != fromid && !fromid.isEmpty() && !fromid.equals("0")) {

            if (fromid.equals("1111")) {
                return 1;
            } else {
                return 0;

            }
        } else {
            return 0;

        }

    }

    public void updateCurrentSentence(String currentSentence, int i, String fromId) {
        if (!chatMessages.isEmpty()) {


            // Example from an empty list: (a, 0) appends at index 0; (b, 0) matches simultaneousI
            // and rewrites index 0; (c, 1) appends at index 1 and sets simultaneousI to 1.
            if (simultaneousI != i) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setContent(currentSentence);
                chatMessage.setFromid(fromId);
                chatMessages.add(chatMessage);
                simultaneousI = i;
                notifyItemInserted(chatMessages.size() - 1);
            } else {
                // i is used as a list index here, so it must be below chatMessages.size() or get
                // throws IndexOutOfBoundsException; the change is reported for the last row.
                ChatMessage chatMessage = chatMessages.get(i);
                chatMessage.setContent(currentSentence);
                notifyItemChanged(chatMessages.size() - 1); // 通知最后一项已更改
            }
        } else {
            // The first message is added without updating simultaneousI.
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setFromid(fromId);

            chatMessage.setContent(currentSentence);
            chatMessages.add(chatMessage);
            notifyItemInserted(chatMessages.size() - 1); // 通知最后一项已插入
        }
    }
}
