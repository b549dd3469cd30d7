/*
 * Freehand drawing canvas in which each touch gesture becomes one stroke, kept both as a Path with
 * its own Paint and as a parcelable record of color and points. Touch events extend the last entry
 * of both lists, onDraw paints the paths in the order they were added, and undo drops the last
 * entry of each list. A saved history can be passed back through setDrawingHistory, which rebuilds
 * paths from the points, and viewToBitmap renders the view into a bitmap.
 */
package org.zalvelix.smartbc.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Pair
import android.view.MotionEvent
import android.view.View

class DrawingView : View {

    /**
     * Holds one entry per stroke, each with its own Paint, so later changes to paintColor or
     * paintWidth leave existing strokes as they are.
     */
    private val drawPaths = ArrayList<Pair<Path, Paint>>()
    /**
     * Touch handling and undo keep this list in step with drawPaths; it records color and points
     * but not width.
     */
    var drawHistory = ArrayList<DTODrawHistory>()
        private set
    var paintColor = Color.BLUE
    var paintWidth = 20F

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView() {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Builds a fresh Paint for each stroke; round joins and caps let a very short segment show as
     * a dot.
     */
    private fun getDrawPaint(color: Int = paintColor): Paint {
        val drawPaint = Paint()
        drawPaint.color = color
        drawPaint.isAntiAlias = true
        drawPaint.strokeWidth = paintWidth
        drawPaint.style = Paint.Style.STROKE
        drawPaint.strokeJoin = Paint.Join.ROUND
        drawPaint.strokeCap = Paint.Cap.ROUND
        return drawPaint
    }

    /**
     * Each list is trimmed separately and only when it is non-empty; a redraw is posted only when
     * a path was removed.
     */
    fun undoLastDrawing() {
        if (drawPaths.size > 0){
            drawPaths.removeAt(drawPaths.size-1)
            postInvalidate()
        }
        if (drawHistory.size > 0){
            drawHistory.removeAt(drawHistory.size-1)
        }
    }

    fun getDrawingPathsSize() = drawPaths.size

    /**
     * Uses the current size, so the view must already be laid out; createBitmap throws when width
     * or height is 0.
     */
    fun viewToBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        draw(c)
        return bitmap
    }

    override fun onDraw(canvas: Canvas?) {
        for (pair in drawPaths){
            canvas?.drawPath(pair.first, pair.second)
        }

        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            val pX = event.x
            val pY = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val drawPath = Path()
                    val drawPaint = getDrawPaint()
                    drawPath.moveTo(pX, pY)
                    drawPaths.add(Pair(drawPath, drawPaint))
                    val points = ArrayList<PointPair>()
                    points.add(PointPair(pX, pY))
                    drawHistory.add(DTODrawHistory(paintColor, points))
                }

                MotionEvent.ACTION_MOVE -> {
                    // These size checks cover a move or up that arrives with no stroke to extend,
                    // such as after undo emptied the lists.
                    if (drawPaths.size > 0)
                        drawPaths.last().first.lineTo(pX, pY)

                    if (drawHistory.size > 0){
                        drawHistory.last().points.add(PointPair(pX, pY))
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (drawPaths.size > 0)
                        // Ends one pixel off on each axis so that a tap with no movement still
                        // draws. For example, a down at (10, 10) followed by an up there gives a
                        // segment to (11, 11).
                        drawPaths.last().first.lineTo(pX + 1F, pY + 1F)

                    if (drawHistory.size > 0){
                        drawHistory.last().points.add(PointPair(pX + 1F, pY + 1F))
                    }
                }

                else -> return false
            }
        }
        // Other actions, such as cancel, return false above without a redraw. A null event still
        // reaches this point and returns true.
        postInvalidate()
        return true
    }

    fun setDrawingHistory(drawingHistory: ArrayList<DTODrawHistory>?){
        if (drawingHistory == null) return
        // The caller's list becomes drawHistory itself, so strokes drawn later are added to that
        // same list.
        drawHistory = drawingHistory

        // Rebuilt paths are appended to whatever drawPaths already holds. They use the current
        // paintWidth, because width is not recorded.
        for (dto in drawHistory){
            val drawPath = Path()
            val drawPaint = getDrawPaint(dto.color)
            // An entry with one point, such as a down with no move or up, stays in history but
            // gets no path. With three points, moveTo goes to p0, the loop draws to p1, and the
            // final lineTo reaches p2.
            if (dto.points.size > 1){
                drawPath.moveTo(dto.points[0].first, dto.points[0].second)
                drawPaths.add(Pair(drawPath, drawPaint))
                for (i in 1 until dto.points.size-1) {
                    drawPaths.last().first.lineTo(dto.points[i].first, dto.points[i].second)
                }
                drawPaths.last().first.lineTo(dto.points.last().first, dto.points.last().second)
            }
        }

        postInvalidate()
    }

    data class PointPair(val first: Float, val second: Float) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PointPair> = object : Parcelable.Creator<PointPair> {
                override fun createFromParcel(source: Parcel): PointPair = PointPair(source)
                override fun newArray(size: Int): Array<PointPair?> = arrayOfNulls(size)
            }
        }

        constructor(source: Parcel) : this(source.readFloat(), source.readFloat())

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeFloat(first)
            writeFloat(second)
        }
    }

    data class DTODrawHistory(val color: Int, val points: ArrayList<PointPair>) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DTODrawHistory> = object : Parcelable.Creator<DTODrawHistory> {
                override fun createFromParcel(source: Parcel): DTODrawHistory = DTODrawHistory(source)
                override fun newArray(size: Int): Array<DTODrawHistory?> = arrayOfNulls(size)
            }
        }

        /**
         * Reads the color and then the point list, in the same order writeToParcel writes them.
         */
        constructor(source: Parcel) : this(source.readInt(), source.createTypedArrayList(PointPair.CREATOR))

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(color)
            writeTypedList(points)
        }
    }
}
