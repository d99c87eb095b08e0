/*
 * Shows a centered XPopup dialog with a status line and two buttons, and reports the choice
 * through OnAiWallPopupClickListener. The status text is set from the constructor's schedule code
 * when the popup is created. It can be replaced later through setScheduls, which maps the codes
 * "st" and "ex" to string resources and shows any other string as is.
 */
package com.dalvetro.nebulabuds.activity.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.dalvetro.nebulabuds.R

class AiWallPaperPopup(
    context: Context,
    private val schedule: String,
    private val onAiWallPopupClick: OnAiWallPopupClickListener
) :
    CenterPopupView(context) {
    /**
     * Stays null until onCreate binds it, so setScheduls calls made before creation change
     * nothing.
     */
    private var TvScheduls: TextView? = null
    override fun getImplLayoutId(): Int {
        return R.layout.ai_wallpaper_popup
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getPopupAnimator(): PopupAnimator {
        val popupAnimator = super.getPopupAnimator()
        return popupAnimator
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        TvScheduls = findViewById(R.id.schedulsTv)
        // Only "st" is mapped here; any other schedule code leaves the layout's default text.
        if (schedule == "st") {
            TvScheduls?.text = context.getString(R.string.aiWall_text1)
        }
        // Each button notifies the listener first and then closes the popup.
        findViewById<TextView>(R.id.TvUpdateWellpapeClear).setOnClickListener {
            onAiWallPopupClick.onFailAiWallPopupClick()
            dismiss()
        }
        findViewById<TextView>(R.id.TvUpdateWellpapeOk).setOnClickListener {
            onAiWallPopupClick.onAiWallPopupClick()
            dismiss()
        }
    }

    fun setScheduls(msg: String) {
        if (msg == "st") {
            TvScheduls?.text = context.getString(R.string.aiWall_text1)
        } else if (msg == "ex") {
            TvScheduls?.text = context.getString(R.string.aiWall_text2)
        } else {
            TvScheduls?.text = msg
        }
    }

    interface OnAiWallPopupClickListener {
        fun onAiWallPopupClick()
        fun onFailAiWallPopupClick()
    }
}
