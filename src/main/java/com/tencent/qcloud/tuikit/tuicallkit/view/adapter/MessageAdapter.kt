/*
 * Shows chat messages in a RecyclerView, each row with the message text and its translation,
 * backed by the mutable list given to the constructor. Each item's senderType is also its view
 * type, which picks the row layout and whether a row is restyled. The add, clear and update
 * methods change that same list and then notify RecyclerView so that it rebinds the affected rows.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.R
import com.tencent.qcloud.tuikit.tuicallkit.data.MessageItem
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState

class MessageAdapter(private val messagelist: MutableList<MessageItem>) : RecyclerView.Adapter<MessageAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.word)
        val translate: TextView = itemView.findViewById(R.id.translate)
        val play: RelativeLayout = itemView.findViewById(R.id.play)
        val view_xina: View = itemView.findViewById(R.id.view_xina)
        val view_xina2: View = itemView.findViewById(R.id.view_xina2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is the item's senderType from getItemViewType; 0 inflates item_tuimessage, and
        // every other value inflates item_tuimessage_other.
        val view = if (viewType==0){LayoutInflater.from(parent.context).inflate(R.layout.item_tuimessage, parent, false)}else{
            LayoutInflater.from(parent.context).inflate(R.layout.item_tuimessage_other, parent, false)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = messagelist[position]
        holder.textView.text = item.message
        holder.translate.text = item.translateMessage

        // 设置文字颜色
        val senderType=item.senderType
        // Only senderType 1 rows are restyled. Because view types equal senderType, a type 1
        // holder is only reused for another type 1 row. The current media type is read at bind
        // time: video gives the layout_vo background with 10px padding, and anything else gives
        // dark text, the audio background and gray dividers.
        if (senderType==1){
            if (TUICallState.instance.mediaType.get()==TUICallDefine.MediaType.Video){
                holder.play.setBackgroundResource(R.drawable.layout_vo)
                holder.play.setPadding(10, 10, 10, 10)
            }else{
                holder.textView.setTextColor(Color.parseColor("#333333"))
                holder.play.setBackgroundResource(R.drawable.layout_audio_item)
                holder.view_xina.setBackgroundColor(Color.parseColor("#B3B3B3"))
                holder.view_xina2.setBackgroundColor(Color.parseColor("#B3B3B3"))
            }
        }
    }

    /**
     * 添加一条消息到列表中
     */
    fun addMessage(messageItem: MessageItem) {
        messagelist.add(messageItem)
        // The new item is appended, so its index is the new size minus one; for example, 3 items
        // become 4 and position 3 is inserted.
        val position = messagelist.size - 1
        notifyItemInserted(position)
    }

    /**
     * 添加多条消息到列表中
     */
    fun addMessages(newMessages: List<MessageItem>) {
        val startPosition = messagelist.size // 原始数据的数量，即新数据的起始位置
        messagelist.addAll(newMessages)  // 把新数据添加到数据源
        // With 5 existing items and 2 new ones, RecyclerView is told that 2 items were inserted
        // starting at index 5.
        notifyItemRangeInserted(startPosition, newMessages.size)  // 通知 RecyclerView 插入了新数据
    }

    /**
     * 清空消息列表
     */
    fun clearMessages() {
        messagelist.clear()
        // Every row was removed, so the whole data set is invalidated.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messagelist.size

    override fun getItemViewType(position: Int): Int {
        return messagelist[position].senderType
    }
    fun updateList(newList: List<MessageItem>) {
        messagelist.clear()
        // The contents are replaced in place, so the adapter keeps working on the list instance it
        // was constructed with.
        messagelist.addAll(newList)
        notifyDataSetChanged()
    }
}
