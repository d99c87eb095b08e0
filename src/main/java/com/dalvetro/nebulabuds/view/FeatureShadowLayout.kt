/*
 * Paints a rounded card behind this ConstraintLayout's children, with a drop shadow and two
 * pill-shaped glows in the strip left free below it. Each dispatchDraw recomputes the three
 * rectangles from the current size, then paints shadow, glows and card, and only then lets the
 * children draw. The four colors are read by every draw pass, and setCardStyle replaces them and
 * requests a redraw. Sizes are dp values converted to pixels once, at construction.
 */
package com.dalvetro.nebulabuds.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils

class FeatureShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val cardRect = RectF()
    private val glowRect = RectF()
    private val innerGlowRect = RectF()

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var startColor = Color.parseColor("#F2F8FF")
    private var endColor = Color.parseColor("#E7F0FF")
    private var strokeColor = Color.WHITE
    private var shadowColor = Color.parseColor("#78AFFF")

    private val cornerRadius = getDp(22f)
    private val strokeWidth = getDp(1f)
    private val shadowInset = getDp(2f)
    private val bottomShadowSpace = getDp(24f)
    private val shadowBlur = getDp(18f)
    private val shadowOffsetY = getDp(6f)

    init {
        setWillNotDraw(false)
        // A software layer makes sure the setShadowLayer and BlurMaskFilter effects used below are
        // rendered, since hardware acceleration does not draw them on every API level.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Paints three layers over the glow strip: a wide pill with a soft shadow, a narrower pill
     * with a tighter shadow, and the narrower pill again with a blur. Fill alphas of 4, 6 and 12
     * out of 255 leave mostly the shadow and blur visible. The paint is reused between frames, so
     * leftover shader and mask state is cleared first.
     */
    private fun drawBottomGlow(canvas: Canvas) {
        glowPaint.shader = null
        glowPaint.maskFilter = null
        glowPaint.color = ColorUtils.setAlphaComponent(shadowColor, 4)
        glowPaint.setShadowLayer(
            getDp(18f),
            0f,
            getDp(6f),
            ColorUtils.setAlphaComponent(shadowColor, 54),
        )
        canvas.drawRoundRect(
            glowRect,
            glowRect.height() / 2f,
            glowRect.height() / 2f,
            glowPaint,
        )

        glowPaint.color = ColorUtils.setAlphaComponent(shadowColor, 6)
        glowPaint.setShadowLayer(
            getDp(10f),
            0f,
            getDp(3f),
            ColorUtils.setAlphaComponent(shadowColor, 68),
        )
        canvas.drawRoundRect(
            innerGlowRect,
            innerGlowRect.height() / 2f,
            innerGlowRect.height() / 2f,
            glowPaint,
        )

        // The last pass swaps the shadow for a blur, and the mask is reset afterwards so the next
        // frame starts from a plain paint.
        glowPaint.clearShadowLayer()
        glowPaint.maskFilter = BlurMaskFilter(getDp(4f), BlurMaskFilter.Blur.NORMAL)
        glowPaint.color = ColorUtils.setAlphaComponent(shadowColor, 12)
        canvas.drawRoundRect(
            innerGlowRect,
            innerGlowRect.height() / 2f,
            innerGlowRect.height() / 2f,
            glowPaint,
        )
        glowPaint.maskFilter = null
    }

    private fun drawCard(canvas: Canvas) {
        // A new gradient runs diagonally from the card's top-left to its bottom-right corner, so
        // it follows the current rect and colors on every draw.
        fillPaint.shader = LinearGradient(
            cardRect.left,
            cardRect.top,
            cardRect.right,
            cardRect.bottom,
            startColor,
            endColor,
            Shader.TileMode.CLAMP,
        )
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, fillPaint)

        strokePaint.shader = null
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = ColorUtils.setAlphaComponent(strokeColor, 240)
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, strokePaint)
    }

    private fun drawCardShadow(canvas: Canvas) {
        val shadowLayerColor = ColorUtils.setAlphaComponent(shadowColor, 42)
        shadowPaint.shader = null
        // With a nearly transparent fill, mostly the shadow shows, shifted down by shadowOffsetY;
        // drawCard later paints over the rect itself.
        shadowPaint.color = ColorUtils.setAlphaComponent(shadowColor, 6)
        shadowPaint.setShadowLayer(shadowBlur, 0f, shadowOffsetY, shadowLayerColor)
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, shadowPaint)
    }

    private fun getDp(value: Float): Float {
        return value * resources.displayMetrics.density
    }

    private fun updateRects() {
        val inset = shadowInset
        // At density 2 with a 400 by 300 view, the insets are 4 px and the bottom keeps 48 px
        // free, giving a card from 4,4 to 396,252.
        cardRect.set(
            inset,
            inset,
            width - inset,
            height - bottomShadowSpace,
        )

        // At that size the glow is 296 px wide, centered from 52 to 348, and sits 10 px below the
        // card, from 262 to 270.
        val glowWidth = width * 0.74f
        val glowHeight = getDp(4f)
        val glowLeft = (width - glowWidth) / 2f
        val glowTop = cardRect.bottom + getDp(5f)
        glowRect.set(
            glowLeft,
            glowTop,
            glowLeft + glowWidth,
            glowTop + glowHeight,
        )

        // The inner glow is 62% of the outer width, about 183.5 px and centered, and runs from 258
        // to 264, so it starts above the outer glow and overlaps its top.
        val innerGlowWidth = glowWidth * 0.62f
        val innerGlowHeight = getDp(3f)
        val innerGlowLeft = (width - innerGlowWidth) / 2f
        val innerGlowTop = cardRect.bottom + getDp(3f)
        innerGlowRect.set(
            innerGlowLeft,
            innerGlowTop,
            innerGlowLeft + innerGlowWidth,
            innerGlowTop + innerGlowHeight,
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        updateRects()
        // The order sets the stacking: shadow and glows first, the card fill over them, and the
        // child views last so they stay on top.
        drawCardShadow(canvas)
        drawBottomGlow(canvas)
        drawCard(canvas)
        super.dispatchDraw(canvas)
    }

    fun setCardStyle(
        startColor: Int,
        endColor: Int,
        strokeColor: Int,
        shadowColor: Int,
    ) {
        this.startColor = startColor
        this.endColor = endColor
        this.strokeColor = strokeColor
        this.shadowColor = shadowColor
        invalidate()
    }
}
