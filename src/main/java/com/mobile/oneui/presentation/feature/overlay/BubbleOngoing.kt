/*
 * An overlay panel that lists BubbleItem.Ongoing rows in a RecyclerView, with the same touch
 * routing as the message panel. onInterceptTouchEvent lets a row keep a plain tap while
 * BubbleGestures takes drags, swipes and long presses. setItems stores the caller's list, and
 * refresh copies it into items for the adapter. Taps, double taps and long presses on the panel go
 * to the BubbleTouchListener. Swipes and long presses on a row call OngoingActionListener.onRemove
 * with an item key.
 */
package com.mobile.oneui.presentation.feature.overlay

import android.content.Context
import android.media.session.PlaybackState
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.android.ios.dynamic.island.R
import databinding.BubbleItemBinding
import listener.BubbleTouchListener
import listener.OngoingActionListener
import model.BubbleItem
import util.getAppName

/**
 * The ongoing panel: lists the ongoing items. A row tap opens the item, a long press on a row
 * removes it; a swipe on the panel removes the first item; a touch outside dismisses. The panel
 * can be dragged onto the trash.
 */
class BubbleOngoing @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var params: WindowManager.LayoutParams? = null
    /**
     * The gesture lambda reads this on every touch, so params set after construction still take
     * effect.
     */
    val viewParams: WindowManager.LayoutParams? get() = params
    private var touchListener: BubbleTouchListener? = null
    private var actionListener: OngoingActionListener? = null
    /**
     * Kept so that refresh can copy the caller's list again after it changes.
     */
    private var source: List<BubbleItem.Ongoing> = emptyList()
    /** The rows: a copy of the service's list taken on the main thread, as its IO work changes that list. */
    private var items: List<BubbleItem.Ongoing> = emptyList()
    private val adapter = OngoingAdapter()
    /** Package of the first item, read by the trash when the panel is dropped. */
    val currentPackage: String?
        get() = items.firstOrNull()?.packageName

    /**
     * canMove is always true, so a move past slop drags the panel; the drop goes to BubbleTrash at
     * the raw finger point.
     */
    private val gestures = BubbleGestures(this, { viewParams }, { true }).apply {
        onDrop = { x, y -> BubbleTrash.dropAt(x, y) }
        listener = object : BubbleTouchListener {
            override fun onDismiss() { touchListener?.onDismiss() }
            override fun onClick() { touchListener?.onClick() }
            override fun onDoubleTap() { touchListener?.onDoubleTap() }
            override fun onTouchUp(x: Int, y: Int) { touchListener?.onTouchUp(x, y) }
            // Both swipe directions remove the first item, whichever row was under the finger.
            // With no items, onRemove is still called, with the key from orEmpty.
            override fun onSwipeRight() { actionListener?.onRemove(items.firstOrNull()?.key.orEmpty()) }
            override fun onSwipeLeft() { actionListener?.onRemove(items.firstOrNull()?.key.orEmpty()) }
            override fun onLongTouch() { touchListener?.onLongTouch() }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only a RecyclerView with id recyclerView is wired, and a layout manager set in XML is
        // kept.
        findViewById<RecyclerView>(R.id.recyclerView)?.let {
            if (it.layoutManager == null) it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    fun setViewParams(params: WindowManager.LayoutParams) {
        this.params = params
    }

    fun setListener(listener: BubbleTouchListener) {
        touchListener = listener
    }

    fun setOngoingActionListener(listener: OngoingActionListener) {
        actionListener = listener
    }

    fun isDragging(): Boolean = gestures.dragging

    fun setItems(list: List<BubbleItem.Ongoing>) {
        source = list
        refresh()
    }

    /**
     * There is no selected position here, so a copy and a full redraw are all that a change needs.
     */
    fun refresh() {
        items = source.toList()
        adapter.notifyDataSetChanged()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = gestures.intercept(event)

    // A down reaches this only when no row took it, after onInterceptTouchEvent fed it already.
    override fun onTouchEvent(event: MotionEvent): Boolean =
        event.actionMasked == MotionEvent.ACTION_DOWN || gestures.onTouch(event)

    private inner class OngoingAdapter : RecyclerView.Adapter<OngoingAdapter.Holder>() {
        inner class Holder(val binding: BubbleItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(BubbleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val b = holder.binding
            b.icon.setImageBitmap(item.bitmap)
            // The title is the app name looked up from the package, not a field of the item.
            b.title.text = context.getAppName(item.packageName)
            b.content.text = item.category.orEmpty()
            // The time column shows a play or pause symbol based on PlaybackState; any other state
            // leaves it blank.
            b.time.text = when (item.state) {
                PlaybackState.STATE_PLAYING -> "\u25B6"
                PlaybackState.STATE_PAUSED -> "\u23F8"
                else -> ""
            }
            // Sending a PendingIntent can throw, for example when it was cancelled; runCatching
            // drops that failure, and a null intent does nothing.
            b.root.setOnClickListener { runCatching { item.contentIntent?.send() } }
            // Returning true consumes the long click, so no row click follows it.
            b.root.setOnLongClickListener {
                actionListener?.onRemove(item.key)
                true
            }
        }
    }
}
