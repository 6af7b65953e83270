/*
 * Draws a scroll bar for a RecyclerView as a single handle view moving along a colored track.
 * setRecyclerView attaches the listener and shows the bar only when the items are wider than the
 * screen. When the track is draggable, each touch on the handle becomes a fraction of the track's
 * free length, which both places the handle and scrolls the list to the matching item.
 * manuallyChangingPosition marks an active drag so shouldUpdateHandlePosition can hold back
 * scroll-driven updates. Scroll start and end are passed on to an optional ViewBehavior.
 */
package com.selravik.kompis.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.selravik.kompis.filter.adapter.FilterChipsAdapter
import com.peldavex.store.R

class FilterScrollBarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

  private val handle: View
  private var recyclerView: RecyclerView? = null
  private var scrollBarOrientation = 0
  private var isTrackDraggable = false
  private var manuallyChangingPosition = false
  private var maxVisibility = 0

  private var handleBehavior: ViewBehavior? = null
  private val scrollListener = RecyclerViewScrollListener(this)

  init {
    // Clears any inflated children so the handle added below is the only child.
    removeAllViews()
    handle = View(context)
    clipChildren = false

    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecommendationScrollBarView)
    try {
      val trackDimensionValue = if (isVertical) {
        resources.getDimension(com.selravik.vision.R.dimen.size_4dp)
      } else {
        resources.getDimension(com.selravik.vision.R.dimen.size_52dp)
      }
      val handleDimensionValue = if (isVertical) {
        resources.getDimension(com.selravik.vision.R.dimen.size_52dp)
      } else {
        resources.getDimension(com.selravik.vision.R.dimen.size_4dp)
      }

      // The styled attributes at indices 2 and 1 override the defaults, which swap by orientation,
      // so the handle is long along the bar and thin across it.
      val trackDimension = typedArray.getDimension(2, trackDimensionValue).toInt()
      val handleDimension = typedArray.getDimension(1, handleDimensionValue).toInt()
      isTrackDraggable = typedArray.getBoolean(4, false)

      // A supplied drawable is wrapped with zero insets; without one, the handle falls back to
      // black and the track to light gray.
      handle.background =
        typedArray.getDrawable(0)?.let { InsetDrawable(it, 0, 0, 0, 0) } ?: ColorDrawable(Color.BLACK)
      background =
        typedArray.getDrawable(3)?.let { InsetDrawable(it, 0, 0, 0, 0) } ?: ColorDrawable(Color.LTGRAY)

      maxVisibility = visibility
      // Width is trackDimension and height is handleDimension, so with the horizontal defaults the
      // handle is 52dp wide and 4dp tall.
      handle.layoutParams = ViewGroup.LayoutParams(trackDimension, handleDimension)
      addView(handle)
    } finally {
      typedArray.recycle()
    }

  }

  fun setRecyclerView(adapter: FilterChipsAdapter, recyclerView: RecyclerView, itemWidth: Float) {
    this.recyclerView = recyclerView
    this.recyclerView?.addOnScrollListener(scrollListener)

    // The item width is compared with the screen width in dp, so 10 items of 40 give 400 > 360 on
    // a 360dp screen and the bar is shown. Calling super skips the overridden setVisibility.
    if (!isRecyclerViewScrollable(adapter.itemCount, itemWidth)) {
      super.setVisibility(GONE)
    } else {
      super.setVisibility(VISIBLE)
    }
  }

  override fun setOrientation(orientation: Int) {
    scrollBarOrientation = orientation
    // The bar's direction is stored separately and the layout direction is flipped, so a
    // horizontal bar stacks its child vertically.
    super.setOrientation(if (orientation == HORIZONTAL) VERTICAL else HORIZONTAL)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    if (isTrackDraggable) {
      initHandleMovement()
    }
  }

  private fun initHandleMovement() {
    // Ancestors are told not to intercept, so a drag on the handle is not taken over by a parent
    // scroll.
    handle.setOnTouchListener { _, event ->
      requestDisallowInterceptTouchEvent(true)
      if ((event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)) {
        manuallyChangingPosition = true
        getRelativeTouchPosition(event).let {
          setScrollBarPosition(it)
          setRecyclerViewPosition(it)
        }
      } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
        manuallyChangingPosition = false
      } else {
        // Any other action is reported as unhandled.
        return@setOnTouchListener false
      }
      return@setOnTouchListener true
    }
  }

  /**
   * getLocationInWindow writes the parent's window position into the array. The distance from it
   * is divided by the free travel, so a 300px bar with a 52px handle maps a 124px offset to 0.5.
   * Values outside 0 to 1 are clamped later.
   */
  private fun getRelativeTouchPosition(event: MotionEvent): Float {
    return if (isVertical) {
      (event.rawY - getViewRawY(handle)) / (height - handle.height)
    } else {
      (event.rawX - getViewRawX(handle)) / (width - handle.width)
    }
  }

  private fun setRecyclerViewPosition(relativePos: Float) {
    if (recyclerView == null) return
    val itemCount = recyclerView!!.adapter!!.itemCount.toFloat()
    // With 10 items, 0.55 gives 5.5, which becomes position 5. A value of 1.2 gives 12, which is
    // clamped to 9.
    val position = getValueInRange(0f, itemCount - 1, relativePos * itemCount).toInt()
    recyclerView!!.scrollToPosition(position)
  }

  /**
   * The handle is clamped to the free track, so 0.5 on a 248px free length puts it at 124.
   */
  fun setScrollBarPosition(relativePos: Float) {
    if (isVertical) {
      handle.y = getValueInRange(
        0f,
        (height - handle.height).toFloat(), relativePos * (height - handle.height).toFloat()
      )
    } else {
      handle.x = getValueInRange(
        0f,
        (width - handle.width).toFloat(), relativePos * (width - handle.width).toFloat()
      )
    }
  }

  fun shouldUpdateHandlePosition(): Boolean {
    // Returns false during a drag, so scroll updates do not fight the finger.
    return !manuallyChangingPosition && recyclerView?.childCount!! > 0
  }

  private fun isRecyclerViewScrollable(itemsCount: Int, itemsWidth: Float): Boolean {
    val displayMetrics = context.resources.displayMetrics
    return (itemsCount * itemsWidth > displayMetrics.widthPixels / displayMetrics.density)
  }

  private fun getViewRawY(v: View): Float {
    val offset = intArrayOf(0, v.y.toInt())
    (v.parent as View).getLocationInWindow(offset)
    return offset[1].toFloat()
  }

  private fun getViewRawX(v: View): Float {
    val offset = intArrayOf(v.x.toInt(), 0)
    (v.parent as View).getLocationInWindow(offset)
    return offset[0].toFloat()
  }

  private fun getValueInRange(min: Float, max: Float, value: Float): Float {
    // Returns value clamped between min and max.
    return min.coerceAtLeast(value).coerceAtMost(max)
  }

  fun onScrollStarted() {
    // Does nothing when no ViewBehavior is set.
    handleBehavior?.onScrollStarted()
  }

  fun onScrollFinished() {
    handleBehavior?.onScrollFinished()
  }

  val isVertical: Boolean
    get() = scrollBarOrientation == VERTICAL


  interface ViewBehavior {
    fun onScrollFinished()
    fun onScrollStarted()
  }

  // Only records the requested visibility; the actual visibility is driven by setRecyclerView.
  override fun setVisibility(visibility: Int) {
    maxVisibility = visibility
  }

}
