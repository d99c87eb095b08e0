/*
 * Animates five evenly spaced, round-ended bars whose heights follow a sine wave, each bar a fifth
 * of a cycle behind the one before it. A repeating 800 ms animator writes a value from 0 to 1 into
 * animatedValue and invalidates, and onDraw turns that value into heights. The animator runs while
 * the view is attached and visible.
 */
package com.dalvetro.nebulabuds.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.sin

/**
 * 跳动的柱子动画 View
 */
class JumpingBarsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val barColor = Color.parseColor("#FF6600") // 桔黃色

    private val barCount = 5 // 柱子数量

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = barColor
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }

    private var animatedValue = 0f
    private var animator: ValueAnimator? = null

    private fun startAnimation() {
        animator?.let {
            // Both the attach and the visibility callbacks can call this, so the guard keeps a
            // second animator from starting.
            if (it.isRunning) return
        }

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                this@JumpingBarsView.animatedValue = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun stopAnimation() {
        animator?.cancel()
        // Clearing it means the next start builds a fresh animator.
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        if (viewWidth <= 0 || viewHeight <= 0) return

        // 柱子宽度与间距相等
        val barWidth = viewWidth / (barCount + (barCount - 1) * 1f)
        // Five bars and four equal gaps make nine units, so a 90 px wide view gives 10 px bars
        // with left edges at 0, 20, 40, 60 and 80, the last ending at 90.
        val barSpacing = barWidth * 1f
        val centerY = viewHeight / 2f
        val maxHeight = viewHeight * 0.9f
        val minHeight = viewHeight * 0.2f

        // Multiplying the phase by 6.28318 makes one animator cycle one full sine period.
        for (i in 0 until barCount) {
            // 动画相位偏移，产生波浪效果
            val phase = animatedValue + (i * 0.2f)

            // 使用正弦函数计算高度
            val sinValue = sin((phase * 6.28318f).toDouble())

            // 将正弦值 (-1~1) 映射到最小与最大高度之间，取一半
            val halfHeight = ((maxHeight - minHeight) * ((sinValue + 1) / 2.0) + minHeight).toFloat() / 2f

            val left = i * (barWidth + barSpacing)
            val right = left + barWidth
            // For a 100 px tall view, heights range from 20 to 90 px. A sine of 1 gives a
            // halfHeight of 45 and a bar from 5 to 95, and a sine of -1 gives a halfHeight of 10.
            val top = centerY - halfHeight
            val bottom = centerY + halfHeight

            // 绘制圆角矩形
            canvas.drawRoundRect(
                left,
                top,
                right,
                bottom,
                barWidth / 2,
                barWidth / 2,
                paint
            )
        }
    }

    /**
     * This also fires when an ancestor's visibility changes, and visibility then describes
     * changedView, which need not be this view.
     */
    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }
}
