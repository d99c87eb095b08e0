/*
 * Shows a list of EquipJoinBean items as feature cards in a RecyclerView, colours each card by the
 * item's id, and passes taps to a callback. onCreateViewHolder inflates item_feature and gives the
 * click lambda to the holder. onBindViewHolder reads the bean at the position, resolves its
 * palette, and fills the title, the icon and the card style. The adapter's list is shared state:
 * updateData replaces its contents in place, and each holder reads that same list back through
 * bindingAdapter when clicked.
 */
package com.dalvetro.nebulabuds.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.bean.EquipJoinBean
import com.dalvetro.nebulabuds.view.FeatureShadowLayout

/**
 * The list is kept by reference, so updateData changes the caller's list too.
 */
class EquJoinAdapter(
    private val equipJoinBeanList: MutableList<EquipJoinBean>,
    private val onItemClick: (EquipJoinBean) -> Unit
) : RecyclerView.Adapter<EquJoinAdapter.EquJoinViewHolde>() {

    init {
        // With stable ids, RecyclerView matches rows across notifyDataSetChanged by getItemId, so
        // each bean's id should identify a single item in the list.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = equipJoinBeanList.size

    /**
     * The Int id is widened to Long, so id 7 gives 7L. This is the same value that resolvePalette
     * branches on.
     */
    override fun getItemId(position: Int): Long = equipJoinBeanList[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EquJoinViewHolde {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // passed only so the layout params resolve.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feature, parent, false)
        return EquJoinViewHolde(view, onItemClick)
    }

    override fun onBindViewHolder(holder: EquJoinViewHolde, position: Int) {
        val bean = equipJoinBeanList[position]
        // Colours depend only on the id, not the position, so a card keeps its palette if the list
        // is reordered. For example, id 3 picks the fourth branch.
        val palette = resolvePalette(bean.id)
        holder.TvItemJoinTitle.text = bean.title
        holder.IvItemJoinIcon.setImageResource(bean.joinIcon)
        holder.IvItemJoinIcon.contentDescription = bean.title
        // Arguments go in the order fill start, fill end, stroke, glow. Any change to
        // setCardStyle's parameter order must be matched here.
        holder.FeatureCard.setCardStyle(
            palette.cardStartColor,
            palette.cardEndColor,
            palette.cardStrokeColor,
            palette.glowColor
        )
        // Clears any background the icon view has from the layout, so only the image resource
        // shows behind it.
        holder.IvItemJoinIcon.background = null
    }

    fun updateData(newItems: List<EquipJoinBean>) {
        // The same list instance is refilled rather than replaced, because holders look items up
        // in equipJoinBeanList when clicked. notifyDataSetChanged then rebinds every row.
        equipJoinBeanList.clear()
        equipJoinBeanList.addAll(newItems)
        notifyDataSetChanged()
    }

    class EquJoinViewHolde(
        view: View,
        private val onItemClick: (EquipJoinBean) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        val FeatureCard: FeatureShadowLayout = view.findViewById(R.id.FeatureCard)
        val TvItemJoinTitle: TextView = view.findViewById(R.id.TvItemJoinTitle)
        val IvItemJoinIcon: ImageView = view.findViewById(R.id.IvItemJoinIcon)

        private fun handleItemClick() {
            // bindingAdapterPosition is NO_POSITION while the holder has no valid bound item, for
            // example during a removal. The size check also drops a click whose index lies past
            // the end after updateData shrank the list.
            val position = bindingAdapterPosition
            // The bean is fetched through the adapter at click time rather than captured at bind,
            // so the callback gets whatever item now sits at this position. A holder no longer
            // bound to an EquJoinAdapter ignores the click.
            val safeAdapter = bindingAdapter as? EquJoinAdapter ?: return
            if (position != RecyclerView.NO_POSITION && position < safeAdapter.equipJoinBeanList.size) {
                onItemClick.invoke(safeAdapter.equipJoinBeanList[position])
            }
        }

        init {
            // The root and the card both get the same listener, so a tap that the card consumes
            // itself still reaches onItemClick.
            view.setOnClickListener { handleItemClick() }
            FeatureCard.setOnClickListener { handleItemClick() }
        }
    }

    /**
     * Holds six colours for one feature. Only the two fill colours, the stroke and the glow are
     * passed to setCardStyle.
     */
    data class FeaturePalette(
        val cardStartColor: Int,
        val cardEndColor: Int,
        val cardStrokeColor: Int,
        val iconStartColor: Int,
        val iconEndColor: Int,
        val glowColor: Int
    )

    // Picks the card colours by feature id; unknown ids get a neutral grey palette.
    private fun resolvePalette(id: Int): FeaturePalette {
        /**
         * Ids 0 through 11 each map to a fixed palette; any other value, such as 12 or -1, falls
         * to else. Every bind parses the strings again and builds a new FeaturePalette.
         */
        return when (id) {
            0 -> FeaturePalette(
                Color.parseColor("#F2F8FF"),
                Color.parseColor("#E7F0FF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#66A8FF"),
                Color.parseColor("#4288F5"),
                Color.parseColor("#78AFFF")
            )

            1 -> FeaturePalette(
                Color.parseColor("#FFF8F0"),
                Color.parseColor("#FFF0E3"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFA53A"),
                Color.parseColor("#FF7E1D"),
                Color.parseColor("#FFAE64")
            )

            2 -> FeaturePalette(
                Color.parseColor("#F7F3FF"),
                Color.parseColor("#EEE6FF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#9076FF"),
                Color.parseColor("#7961F2"),
                Color.parseColor("#9A80FF")
            )

            3 -> FeaturePalette(
                Color.parseColor("#EEFCFF"),
                Color.parseColor("#DFF7FA"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#29D1D8"),
                Color.parseColor("#17B7C9"),
                Color.parseColor("#59DAD1")
            )

            4 -> FeaturePalette(
                Color.parseColor("#FFF4F9"),
                Color.parseColor("#FFEAF3"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FF6DB0"),
                Color.parseColor("#FF498E"),
                Color.parseColor("#FF84B7")
            )

            5 -> FeaturePalette(
                Color.parseColor("#FFF6F1"),
                Color.parseColor("#FFEDE5"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FF885F"),
                Color.parseColor("#FF6A3D"),
                Color.parseColor("#FF9168")
            )

            6 -> FeaturePalette(
                Color.parseColor("#F3F9FF"),
                Color.parseColor("#E7F2FF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#6BBEFF"),
                Color.parseColor("#4B95FF"),
                Color.parseColor("#77C3FF")
            )

            7 -> FeaturePalette(
                Color.parseColor("#F5F3FF"),
                Color.parseColor("#ECE9FF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#8C80FF"),
                Color.parseColor("#6F67F2"),
                Color.parseColor("#9386FF")
            )

            8 -> FeaturePalette(
                Color.parseColor("#FFFBEF"),
                Color.parseColor("#FFF4E1"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFC038"),
                Color.parseColor("#F5A400"),
                Color.parseColor("#F6BB44")
            )

            9 -> FeaturePalette(
                Color.parseColor("#F3FCF7"),
                Color.parseColor("#E7F7EE"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#5DD08F"),
                Color.parseColor("#34B46B"),
                Color.parseColor("#63D595")
            )

            10 -> FeaturePalette(
                Color.parseColor("#EFFCFA"),
                Color.parseColor("#E0F5F1"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#43D0BE"),
                Color.parseColor("#1FB5A8"),
                Color.parseColor("#4BC6B8")
            )

            11 -> FeaturePalette(
                Color.parseColor("#FFFBEF"),
                Color.parseColor("#FFF4E0"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFBF4A"),
                Color.parseColor("#F0A52A"),
                Color.parseColor("#FFB53D")
            )

            else -> FeaturePalette(
                Color.parseColor("#F8F9FD"),
                Color.parseColor("#EDF1F7"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#A8B3D8"),
                Color.parseColor("#8D9AC6"),
                Color.parseColor("#A8B3D8")
            )
        }
    }
}
