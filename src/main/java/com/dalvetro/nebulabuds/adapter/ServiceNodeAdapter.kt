/*
 * Lists service nodes by name and highlights at most one row: the row whose index equals
 * storedPosition. The highlight changes only through setSelectedCountryCode, which looks up a node
 * by code and rebinds every row. Row taps just report the node and its position to the callback
 * and do not move the highlight themselves.
 */
package com.dalvetro.nebulabuds.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.bean.ServiceNodeBean

class ServiceNodeAdapter(var servicenodelist: List<ServiceNodeBean> = mutableListOf(),
                         private val onServiceItemClick:(ServiceNodeBean, Int) -> Unit
) : RecyclerView.Adapter<ServiceNodeAdapter.ServiceNodeViewHodel>() {
    /**
     * This is public and read only at bind time, so changing it directly shows nothing until the
     * rows are rebound.
     */
    var storedPosition= -1 // 当前选中项的位置，-1 表示未选中
    override fun onBindViewHolder(holder: ServiceNodeViewHodel, position: Int) {
        holder.TvServiceNode.text = servicenodelist[position].NodeName
        // Both the background and the text colour are set in each branch, so a recycled view drops
        // the previous row's state.
        if (storedPosition == position){
            holder.TvServiceNode.setBackgroundResource(R.drawable.tv_service_node_select)
            holder.TvServiceNode.setTextColor(Color.parseColor("#FFFFFF"))
        }else{
            holder.TvServiceNode.setBackgroundResource(R.drawable.tv_service_node)
            holder.TvServiceNode.setTextColor(Color.parseColor("#333333"))
        }
        holder.TvServiceNode.setOnClickListener {
            // This reports the position captured when the row was bound.
            onServiceItemClick.invoke(servicenodelist[position],position)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceNodeViewHodel {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_service_node, parent, false)
        return  ServiceNodeViewHodel(inflate)
    }

    override fun getItemCount(): Int {
        return servicenodelist.size
    }
    fun setSelectedCountryCode(countryCode: String?) {
        // The NodeCode match ignores case, and the first match wins. A null code or no match gives
        // -1, which clears the highlight.
        val index = servicenodelist.indexOfFirst { it.NodeCode.equals(countryCode, ignoreCase = true) }
        storedPosition = index
        // Every row is rebound because the previously highlighted position is not kept, so its row
        // could not be refreshed on its own.
        notifyDataSetChanged()
    }
    class ServiceNodeViewHodel (view:View):RecyclerView.ViewHolder(view){
        val TvServiceNode = view.findViewById<TextView>(R.id.TvServiceNode)
    }
}
