/*
 * Shows a full-screen PopupWindow that either counts down three seconds or asks for confirmation,
 * then tells a CountdownListener to proceed. showPop shows either a language pair or a single
 * language, toggles a noise-reduction label from a stored setting, and uses isDeepseek to pick the
 * countdown or confirm layout. The class keeps the current window and timer so that dismiss can
 * cancel both. The listener must be set before the countdown ends or confirm is pressed, or
 * nothing is notified. Closing by overlay tap, cancel button or any other window dismissal only
 * runs dismiss and does not call the listener.
 */
package com.dalvetro.nebulabuds.activity.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import android.widget.TextView
import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils

class CountdownPopup {
    private var popupWindow: PopupWindow? = null
    private var countDownTimer: CountDownTimer? = null
    private var countdownListener: CountdownListener? = null

    interface CountdownListener {
        fun onCountdownFinished()
    }

    fun setCountdownListener(listener: CountdownListener) {
        countdownListener = listener
    }

    fun showPop(
        context: Context,
        left: String,
        right: String,
        center: String,
        isRight: Boolean,
        isDialogue: Boolean
    ) {
        // Delegates with isDeepseek false, which gives the timed countdown variant.
        showPop(context, left, right, center, isRight, isDialogue, false)
    }

    fun showPop(
        context: Context,
        left: String,
        right: String,
        center: String,
        isRight: Boolean,
        isDialogue: Boolean,
        isDeepseek: Boolean
    ) {
        // Closes any earlier popup and timer first, so each instance has at most one live window
        // and timer.
        dismiss()
        // context must be an Activity; any other context throws ClassCastException here.
        val activity = context as Activity
        val view = activity.window.decorView.rootView
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_countdown, null)
        // Passing true makes the window focusable, so it receives key input such as the back key.
        val popupWindow = PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.setOnDismissListener {
            // Reacts only while this window is still the current one, so a dismissed older window
            // cannot tear down the window or timer of a newer showPop call.
            if (this.popupWindow === popupWindow) {
                dismiss()
            }
        }
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)

        // dismiss closes the window through this field, so it must hold the window that was just
        // shown.
        this.popupWindow = popupWindow

        // 获取视图元素
        val countdownContainer: View = popupView.findViewById(R.id.countdownContainer)
        val confirmContainer: View = popupView.findViewById(R.id.confirmContainer)
        val tvCountdown: TextView = popupView.findViewById(R.id.tv_countdown)
        val tipTv: TextView = popupView.findViewById(R.id.tipTv)
        val leftTv: TextView = popupView.findViewById(R.id.leftTv)
        val rightTv: TextView = popupView.findViewById(R.id.rightTv)
        val centerTv: TextView = popupView.findViewById(R.id.centerTv)
        val confirmPrimaryLabel: TextView = popupView.findViewById(R.id.confirmPrimaryLabel)
        val confirmPrimaryValue: TextView = popupView.findViewById(R.id.confirmPrimaryValue)
        val confirmSecondaryGroup: View = popupView.findViewById(R.id.confirmSecondaryGroup)
        val confirmSecondaryLabel: TextView = popupView.findViewById(R.id.confirmSecondaryLabel)
        val confirmSecondaryValue: TextView = popupView.findViewById(R.id.confirmSecondaryValue)
        val denoiseTv: TextView = popupView.findViewById(R.id.denoiseTv)
        val actionLayout: View = popupView.findViewById(R.id.actionLayout)
        val cancelButton: View = popupView.findViewById(R.id.cancelButton)
        val confirmButton: View = popupView.findViewById(R.id.confirmButton)

        // 设置语言显示
        if (isRight) {
            leftTv.text = right
            rightTv.text = left
            centerTv.text = if (isDialogue) "<---" else "<--->"
            leftTv.visibility = View.VISIBLE
            rightTv.visibility = View.VISIBLE
            centerTv.visibility = View.VISIBLE
        } else {
            centerTv.text = center
            leftTv.visibility = View.GONE
            rightTv.visibility = View.GONE
            centerTv.visibility = View.VISIBLE
        }

        // 设置降噪显示
        val denoise = PZInfoUtils.getInstance().getInfo(Constants.User_ifDenoise, "0")
        denoiseTv.visibility = if (denoise == "1") View.VISIBLE else View.GONE

        // 点击遮罩关闭弹窗，点击内容区域不处理
        popupView.findViewById<View>(R.id.popupOverlay).setOnClickListener {
            dismiss()
        }
        popupView.findViewById<View>(R.id.popupContent).setOnClickListener {  }

        if (isDeepseek) {
            // 切换到确认界面
            countdownContainer.visibility = View.GONE
            confirmContainer.visibility = View.VISIBLE
            // 配置确认视图
            if (isRight) {
                // The confirm view pairs left with the countdown_my_language string and right with
                // countdown_other_language, without the swap used for the top labels.
                confirmPrimaryLabel.text = context.getString(R.string.countdown_my_language)
                confirmPrimaryValue.text = left
                confirmSecondaryLabel.text = context.getString(R.string.countdown_other_language)
                confirmSecondaryValue.text = right
                confirmSecondaryGroup.visibility = View.VISIBLE
            } else {
                confirmPrimaryLabel.text = context.getString(R.string.Current_language)
                confirmPrimaryValue.text = center
                confirmSecondaryGroup.visibility = View.GONE
            }
            actionLayout.visibility = View.VISIBLE
            cancelButton.setOnClickListener(View.OnClickListener { dismiss() })
            confirmButton.setOnClickListener(View.OnClickListener {
                // Closes first and notifies afterwards, so the listener runs with both references
                // already cleared.
                dismiss()
                if (countdownListener != null) {
                    countdownListener!!.onCountdownFinished()
                }
            })
        } else {
            countdownContainer.visibility = View.VISIBLE
            confirmContainer.visibility = View.GONE
            tvCountdown.visibility = View.VISIBLE
            tipTv.text = context.getString(R.string.Current_language_to)
            // secondsLeft starts at 3 and drops by one per tick, independent of
            // millisUntilFinished, so the first tick shows 3, then 2, then 1.
            countDownTimer = object : CountDownTimer(3000, 1000) {
                private var secondsLeft = 3
                override fun onTick(millisUntilFinished: Long) {
                    tvCountdown.text = secondsLeft.toString()
                    secondsLeft--
                }

                override fun onFinish() {
                    // dismiss clears countDownTimer before the listener runs, so a showPop called
                    // from the listener keeps its new timer.
                    dismiss()
                    if (countdownListener != null) {
                        countdownListener!!.onCountdownFinished()
                    }
                }
            }.start()
        }
    }

    /**
     * Cancels the timer before closing the window so onFinish cannot fire for a closed popup; both
     * fields are nulled, so repeated calls do nothing.
     */
    fun dismiss() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        if (popupWindow != null) {
            popupWindow!!.dismiss()
            popupWindow = null
        }
    }
}
