package com.esprit.espritapp.presentation.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import com.esprit.espritapp.R
import util.DimensionUtils

/**
 * A [View] implementation representing a single value tachometer.
 *
 * The tachometer is a half-circle view which fills with colour as a value increases towards its
 * maximum. The start and end points of the scale are always the left and right of the view
 * respectively.
 *
 * When the value reaches its maximum, the tachometer shows an icon instead of the progress value.
 */
class Tachometer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    // Paints for background, progress and text
    private lateinit var arcBackgroundPaint: Paint
    private lateinit var arcProgressPaint: Paint
    private lateinit var progressTextPaint: Paint
    private lateinit var titlePaint: Paint
    private lateinit var scalePaint: Paint

    // Properties of rect used for arcs
    private lateinit var arcRect: RectF
    private val strokeWidth = DimensionUtils.dpToPx(8f, context)

    // Filter applying anti-aliasing and bitmap filtering when drawing
    private var drawFilter: PaintFlagsDrawFilter? = null

    // Progress, maximum and minimum data
    private var progress = 0f
    private var minValue = 0f
    private var maxValue = 180f
    private var midValue = -1f

    // Icon shown when the maximum is reached
    private var icon: Drawable? = g.a_2.b(context, R.drawable.ic_up)
    private val iconWidth = DimensionUtils.dpToPx(42f, context)
    private val iconHeight = DimensionUtils.dpToPx(45f, context)

    // Degrees corresponding to one unit of value
    private var degreesPerUnit = 180f / maxValue

    // Measured width and height
    private var measuredWidth = 0
    private var measuredHeight = 0

    // Colour attributes for the elements in the view - Defaults to light gray, gray and green
    private var titleColor = Color.LTGRAY
    private var scaleColor = Color.LTGRAY

    // Sets colour of the background arc of the ellipse
    @ColorInt
    private var arcBackgroundColor = Color.GRAY

    // Sets colour of the progress arc of the ellipse
    @ColorInt
    private var progressColor = Color.GREEN

    // Top title and bottom subtitle
    private var title: String? = null
    private var subtitle: String? = null

    // The midpoint of the view rect
    private var centerX = 0f
    private var centerY = 0f

    // Animation for changes to the value
    private val animator = ValueAnimator.ofFloat(minValue, maxValue)
    private var currentArcSweep = 0f
    private var displayedValue = 0f
    private var toNextLevelValue = 180f
    private var isAtMax = false

    companion object {
        private fun updateFromAnimator(tachometer: Tachometer, animation: ValueAnimator) {
            // Each frame copies the animated sweep into currentArcSweep; a non-Float value falls
            // back to 0.
            tachometer.currentArcSweep = animation.animatedValue as? Float ?: 0f
            // The text shows toNextLevelValue, not the animated sweep, so it does not count up
            // with the arc.
            tachometer.displayedValue = tachometer.toNextLevelValue
            tachometer.invalidate()
        }
    }

    init {
        // Initialise animation
        animator.duration = 1000
        animator.setTarget(currentArcSweep)
        animator.addUpdateListener { updateFromAnimator(this, it) }

        // Read attributes and initialise paints
        applyAttributes(context, attrs)
        // Must follow applyAttributes, because the paints copy the colours read from the
        // attributes.
        initPaints()
    }

    /**
     * Draws both the background and progress arcs to the canvas
     */
    private fun drawArcs(canvas: Canvas) {
        // Angles run clockwise from 3 o'clock, so starting at 180° and sweeping 180° traces the
        // upper half from left to right. The progress arc shares that start, so its sweep is the
        // filled share.
        canvas.drawArc(arcRect, 180f, 180f, false, arcBackgroundPaint)
        canvas.drawArc(arcRect, 180f, currentArcSweep, false, arcProgressPaint)
    }

    /**
     * Draws the scale labels to the canvas. It is assumed that the minimum value will always
     * be to the left of the view, and that the maximum value will always be to the right of
     * the view.
     *
     * When a mid-value is set, its label is displayed at the top centre of the view.
     */
    private fun drawScaleLabels(canvas: Canvas) {
        val left = arcRect.left
        val right = arcRect.right
        // Half of the rect bottom, near the circle's horizontal diameter where the arc ends;
        // labels sit one text size plus 1.5 strokes below it.
        val bottom = arcRect.bottom / 2
        val minText = String.format("%.0f", minValue)
        canvas.drawText(minText, left, bottom + getPaintTextSize(scalePaint)
                + strokeWidth * 1.5f, scalePaint)
        val maxText = String.format("%.0f", maxValue)
        canvas.drawText(maxText, right, bottom + getPaintTextSize(scalePaint)
                + strokeWidth * 1.5f, scalePaint)

        // Draw the midway value at the top
        val mv = midValue

        // A value of -1 marks no mid value, so a mid value of exactly -1 is never drawn.
        if (mv != -1f) {
            val moTxt = String.format("%.0f", mv)
            canvas.drawText(moTxt, centerX, arcRect.top + getPaintTextSize(scalePaint)
                    + strokeWidth * 1.5f, scalePaint)
        }
    }

    /**
     * Sets and draws the subtitle
     */
    private fun drawSubtitle(canvas: Canvas) {
        subtitle?.let {
            canvas.drawText(it, centerX, centerY + 2 * titlePaint.textSize, titlePaint)
        }
    }

    /**
     * Draws the icon to show that the max value has been reached
     */
    private fun drawIcon(canvas: Canvas) {
        icon?.let {
            // The icon's bottom edge sits one stroke width above centerY, centred horizontally on
            // centerX.
            val iconTop = (centerY - strokeWidth).toInt()
            val halfIconWidth = (iconWidth / 2).toInt()
            val left = centerX.toInt() - halfIconWidth
            val top = iconTop - iconHeight.toInt()
            val right = centerX.toInt() + halfIconWidth
            val bottom = iconTop

            it.setBounds(left, top, right, bottom)
            it.draw(canvas)
        }
    }

    /**
     * Show the progress text and title
     */
    private fun drawProgressText(canvas: Canvas) {
        // Draw the top title above the progress
        val t = title
        t?.let {
            // Places the title baseline above the progress text by the progress text size plus the
            // title's own size.
            val titleOffset = centerY - getPaintTextSize(progressTextPaint) - titlePaint.textSize
            canvas.drawText(t, centerX, titleOffset, titlePaint)
        }

        // Draw the progress value
        val text = String.format("%.0f", displayedValue)
        canvas.drawText(text, centerX, centerY, progressTextPaint)
    }

    /**
     * Creates the paint to use for drawing the arc
     */
    private fun createArcPaint(paintColor: Int): Paint =
            Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
                strokeWidth = this@Tachometer.strokeWidth
                color = paintColor
            }

    /**
     * Creates the paint to use for drawing the text
     */
    private fun createTextPaint(textSize: Float, textColor: Int, font: Typeface = Typeface.DEFAULT)
            : Paint = Paint().apply {
        setTextSizeSp(this, textSize)
        color = textColor
        textAlign = Paint.Align.CENTER
        typeface = font
    }

    /**
     * Returns the text size of the [paint]
     */
    private fun getPaintTextSize(paint: Paint): Float = paint.textSize

    /**
     * Reads all attributes and applies them
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs ?: return

        context.obtainStyledAttributes(attrs, R.styleable.Tachometer).apply {
            arcBackgroundColor = getColor(R.styleable.Tachometer_arcBackgroundColor, Color.GRAY)
            titleColor = getColor(R.styleable.Tachometer_titleColor, Color.LTGRAY)
            scaleColor = getColor(R.styleable.Tachometer_scaleColor, Color.LTGRAY)
            title = getString(R.styleable.Tachometer_title)
            recycle()
        }

        // Set defaults
        setMaxValue(maxValue)
        setProgressValue(minValue)
    }

    /**
     * Creates the paint instances used for drawing the arcs and texts
     */
    private fun initPaints() {
        // Arc paints
        arcBackgroundPaint = createArcPaint(arcBackgroundColor)
        arcProgressPaint = createArcPaint(progressColor)

        // Text paints
        progressTextPaint = createTextPaint(24f, Color.BLACK, Typeface.DEFAULT_BOLD)
        scalePaint = createTextPaint(12f, scaleColor, Typeface.DEFAULT_BOLD)
        titlePaint = createTextPaint(12f, titleColor)

        // Clears no flags and adds anti-aliasing and bitmap filtering to every draw made on the
        // canvas in onDraw.
        drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    }

    /**
     * Sets the full extent of the rect to use for the arc
     *
     * @param width The current width of the view
     */
    private fun initArcRect(width: Int) {
        // With width 400 px and a 20 px stroke this gives left 100, right 300, top 10, bottom 210,
        // a 200 px square, so the arc is a true half circle; centerX is 200 and centerY 105.
        val halfWidth = width / 2
        arcRect = RectF().apply {
            top = 0f + strokeWidth / 2
            left = width.toFloat() / 4
            right = width.toFloat() * 3 / 4
            bottom = halfWidth + strokeWidth / 2
        }
        centerX = width.toFloat() / 2
        centerY = arcRect.bottom / 2
    }

    /**
     * Animates the progress value change
     *
     * @param from The start value for the animation
     * @param to The end value for the animation
     */
    private fun animateProgress(from: Float, to: Float) {
        // Equal endpoints start no animation, so no update callback runs for this change.
        if (from == to)
            return
        // A running animation is paused and rewound before new values are set, so start() plays
        // the new range from its beginning.
        if (animator.isRunning) {
            animator.pause()
            animator.setCurrentPlayTime(0)
        }
        animator.setFloatValues(from, to)
        animator.start()
    }

    /**
     * Sets the text size for the [Paint]
     */
    private fun setTextSizeSp(paint: Paint, value: Float) {
        // Sizes are given in sp, so they follow both the display density and the user's font
        // scale.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().displayMetrics)
        paint.textSize = size
    }

    /**
     * Draws the components of the Tachometer into the canvas
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawFilter = drawFilter
        drawArcs(canvas)
        // At the maximum the icon replaces the title and progress text; the subtitle and scale
        // labels are drawn in both cases.
        if (isAtMax) drawIcon(canvas) else drawProgressText(canvas)
        drawSubtitle(canvas)
        drawScaleLabels(canvas)
    }

    /**
     * Sets the behaviour of the measurement
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec size is used whatever its mode, so the view takes all the width offered.
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        measuredWidth = widthSize
        // Height is always 40% of the width and ignores heightMeasureSpec: a width of 400 gives
        // 160.
        measuredHeight = (widthSize * 0.4f).toInt()
        initArcRect(measuredWidth)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Set the maximum value
     */
    fun setMaxValue(value: Float) {
        maxValue = value
        // Spreads 180 degrees across the range from 0: a value of 180 gives 1° per unit, 90 gives
        // 2°. A value of 0 makes this infinite under float division.
        degreesPerUnit = 180f / value
    }

    /**
     * Set the middle value
     */
    fun setMidValue(value: Float) {
        midValue = value
    }

    /**
     * Set the progress color
     */
    fun setProgressColor(@ColorInt progressColor: Int) {
        this.progressColor = progressColor
        // The colour takes effect the next time the view is drawn; no redraw is requested here.
        arcProgressPaint.color = this.progressColor
    }

    /**
     * Set the progress to a specific value.
     *
     * Values larger than the maximum will set the view to maximum.
     * Negative values are forced to zero
     */
    fun setProgressValue(progressValue: Float) {
        // Values at or above maxValue switch to the icon, except 0, so a maxValue of 0 with
        // progress 0 still shows text. With maxValue 180, 200 is clamped to 180 and -5 to 0.
        isAtMax = progressValue >= maxValue && progressValue != 0f
        progress = when {
            isAtMax -> maxValue
            progressValue < 0f -> 0f
            else -> progressValue
        }
        // The text is taken from toNextLevelValue, so a later setToNextLevelValue shows only after
        // the next animation frame or progress change.
        displayedValue = toNextLevelValue
        // Starts from the sweep currently drawn, so a change during an animation continues from
        // the visible arc. Progress 90 with maxValue 180 targets a 90° sweep.
        animateProgress(currentArcSweep, progress * degreesPerUnit)
        invalidate()
    }

    /**
     * Application-set subtitle text
     */
    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    /**
     * Application-set title text
     */
    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Sets the value displayed as the progress text
     */
    fun setToNextLevelValue(value: Float) {
        toNextLevelValue = value
    }
}
