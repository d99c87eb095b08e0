/*
 * Feeds a RecyclerView with a fixed header row at adapter position 0, followed by one wallpaper
 * row per list entry, so a data index is always the adapter position minus one. Wallpaper rows
 * share one selectedPosition that decides which row gets the dark border. Tapping a row moves that
 * selection and reports the bean. Tapping its delete icon may remove a local file, reports the id,
 * then removes the entry and shifts the selection to match. Images load through Glide, either from
 * a content/file URI or from a remote base URL picked by a stored setting, while the header row
 * just forwards its clicks.
 */
package com.dalvetro.nebulabuds.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.android.library.YLCircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.bean.WallPaerBean
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils

import java.io.File
import java.security.MessageDigest

/**
 * The list passed in is the one this adapter removes entries from on delete, so a caller holding
 * the same list sees those removals.
 */
class RvWallPaerAdapter(
    private val listWallpear: MutableList<WallPaerBean> = mutableListOf(),
    private val context: Context,
    private val onRvWallPaerItemClickListener: OnWallPaerItemClickListener,
    private val onHeaderItemClickListener:OnHeaderItemClickListener,
    private val onHeaderDeleteItemClickListener:OnHeaderDeleteItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var TYPE_HEADER = 0 //头布局
    private val TYPE_ITEM = 1  //正常布局
    /**
     * Wallpaper rows start at adapter position 1, so -1 matches no bound row and every row shows
     * the light border.
     */
    private var selectedPosition = -1//第一次默认不选中

    override fun getItemCount(): Int {

        // One extra slot for the header, so an empty list still shows the header (count 1), and 3
        // wallpapers give 4.
        return listWallpear.size+1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {//第一个item应该加载Header
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RvWallViewHodel){
            // The border colour is chosen on every bind, so a recycled view never keeps the
            // previous row's selection colour.
            if (position == selectedPosition){
                holder.imageView.setBorderColor(Color.parseColor("#ff2d6be4"))//#ff2d6be4
            }else{
                holder.imageView.setBorderColor(Color.parseColor("#EBF0FE"))
            }
            holder.imageView.setBorderWidth(7f)
            holder.imageView.invalidate()
            holder.imageView.setOnClickListener {
                // The position is read at click time rather than captured at bind time, so a row
                // that shifted after a delete still maps to its current entry.
                val clickPosition = holder.bindingAdapterPosition
                if (clickPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val oldPosition = selectedPosition
                selectedPosition = clickPosition
                // Both rows are rebound so the old one reverts to the light border and the new one
                // gets the dark border.
                notifyItemChanged(oldPosition) // 更新旧选中项
                notifyItemChanged(selectedPosition) // 更新新选中项
                // The header offset is removed only for the list lookup, so a tap at adapter
                // position 3 passes listWallpear[2] but reports position 3.
                onRvWallPaerItemClickListener.onWallPaerItemClick(listWallpear[clickPosition - 1], clickPosition)
            }
            holder.iv_delete.setOnClickListener {
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // 注意：由于有Header，数据索引 = adapterPosition - 1
                val dataIndex = adapterPosition - 1
                // 1. 删除本地文件（如果可能）
                if (dataIndex in listWallpear.indices) {
                    val bean = listWallpear.getOrNull(dataIndex)
                    bean?.url?.let { url ->
                        if (url.startsWith("/")) { // 简单判断是否是本地路径
                            // Only urls that begin with "/" are treated as files here, and any
                            // exception from the delete is swallowed so the entry is still
                            // removed.
                            try {
                                val file = File(url)
                                file.delete()
                            } catch (e: Exception) {
                                // 可记录日志
                            }
                        }
                    }
                    val targetBean = listWallpear.getOrNull(dataIndex)
                    if (targetBean == null) return@setOnClickListener

                    // The listener gets the adapter position (header included) and the bean id
                    // before the entry leaves the list.
                    onHeaderDeleteItemClickListener.onHeaderItemClick(adapterPosition,targetBean.id)
                    // 2. 从数据源移除
                    val removedItem = listWallpear.removeAt(dataIndex)
                    // 3. 更新选中状态
                    if (selectedPosition == adapterPosition) {
                        // 被删除的是当前选中项，清除选中状态
                        selectedPosition = -1
                    } else if (selectedPosition > adapterPosition) {
                        // 选中项在删除项之后，需要前移
                        selectedPosition--
                    }
                    // 4. 通知适配器刷新
                    notifyItemRemoved(adapterPosition)
                    // 5. 刷新后续元素到当前位置
                    notifyItemRangeChanged(adapterPosition, itemCount - adapterPosition)
                }
            }
            // position-1 skips the header; position is never 0 here because position 0 always
            // binds a HeaderViewHolder.
            val url = listWallpear[position-1].url
            val name = listWallpear[position-1]?.url
            // An empty url skips loading entirely.
            if (url.length > 0){
                //如果是content开头的  则属于本地数据
                if (url.startsWith("content://") || url.startsWith("file://")){
                    val uri = Uri.parse(url)
                    Glide.with(holder.imageView)
                        .load(uri)
                        .centerCrop()
                        .into(holder.imageView)
                }else{

                    var base_url = "https://main.app-host.example/"
                    // The stored value under Constants.GDPRus defaults to "1" when unset, and "1"
                    // switches to the second host.
                    if (PZInfoUtils.getInstance().getInfo(Constants.GDPRus,"1") == "1") {
                        base_url = "https://fr.app-host.example/"
                    }
                    // The remote address is base_url + "wallpaper/" + url, so a url of "a.jpg"
                    // loads base_url followed by "wallpaper/a.jpg".
                    Glide.with(context).load(base_url+"wallpaper/"+listWallpear[position-1].url).into(holder.imageView)
                }
            }
        }else if(holder is HeaderViewHolder){
            // The click listener is set again on each bind of the header.
            val lly_add_wallpaper = holder.itemView.findViewById<LinearLayout>(R.id.LlyAddWallpaper)
            lly_add_wallpaper.setOnClickListener {
                onHeaderItemClickListener.onHeaderItemClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // getItemViewType gives TYPE_HEADER only for position 0, so exactly one header view is
        // created per bind of that slot.
        return if(viewType == TYPE_HEADER){
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_wallpaper_header, parent, false)
            HeaderViewHolder(inflate)
        }else{
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_wallpaper, parent, false)
            RvWallViewHodel(inflate)
        }


    }
    /**
     * A Glide transformation that clips an image to a rectangle with corners of the given radius,
     * measured in the source bitmap's pixels.
     */
    class CustomRoundedCornersTransformation(
        private val radius: Int
    ) : BitmapTransformation() {

        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
        ): Bitmap {
            // The output is a new bitmap the same size as the input. outWidth, outHeight and the
            // pool are not used, and the area outside the clip stays transparent.
            val bitmap = Bitmap.createBitmap(
                toTransform.width,
                toTransform.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            val paint = Paint().apply {
                isAntiAlias = true
                color = Color.BLACK
            }

            val rect = RectF(
                0f, 0f,
                toTransform.width.toFloat(),
                toTransform.height.toFloat()
            )

            val path = Path().apply {
                addRoundRect(
                    rect,
                    radius.toFloat(),
                    radius.toFloat(),
                    Path.Direction.CW
                )
            }
            // The clip has to be applied before drawing, or the whole square bitmap would be
            // copied.
            canvas.clipPath(path)
            canvas.drawBitmap(toTransform, 0f, 0f, paint)

            return bitmap
        }

        /**
         * The radius is part of the cache key, so images transformed with different radii are
         * cached separately.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(("rounded_corners" + radius).toByteArray())
        }

        /**
         * Two instances are equal when their radii match, which keeps equals and hashCode in line
         * with the disk cache key.
         */
        override fun equals(other: Any?): Boolean =
            other is CustomRoundedCornersTransformation && other.radius == radius

        override fun hashCode(): Int = "rounded_corners".hashCode() * 31 + radius
    }

    class HeaderViewHolder (itemView:View):RecyclerView.ViewHolder(itemView)
    class RvWallViewHodel (view: View) : RecyclerView.ViewHolder(view) {
        /**
         * YLCircleImageView supplies the setBorderColor and setBorderWidth calls used in binding.
         */
        val imageView = view.findViewById<YLCircleImageView>(R.id.img_name)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
    }

    interface OnWallPaerItemClickListener {
        fun onWallPaerItemClick(bean: WallPaerBean,position:Int)
    }
    interface OnHeaderItemClickListener {
        fun onHeaderItemClick()
    }
    interface OnHeaderDeleteItemClickListener {
        /**
         * position is an adapter position that includes the header offset; wallpaperId is the
         * removed bean's id.
         */
        fun onHeaderItemClick(position: Int,wallpaperId:Int)
    }
}
