/*
 * An overlay message panel that shows BubbleItem.Message rows in a RecyclerView. It routes
 * gestures from BubbleGestures to a MessageActionListener or a BubbleTouchListener. setItems
 * stores the caller's list, and refresh copies it into items, clamps curPos and redraws; the
 * adapter reads only items. onInterceptTouchEvent sees touches first, so a row keeps a plain tap
 * while the panel takes drags, swipes and long presses. curPos is the index used by open, clear
 * and show-all.
 */
package com.mobile.oneui.presentation.feature.overlay

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bubble.BubbleExpandPresenter
import com.mobile.android.ios.dynamic.island.R
import databinding.BubbleItemBinding
import listener.BubbleTouchListener
import listener.MessageActionListener
import model.BubbleItem

/**
 * The message panel: lists the queued messages. A row tap opens the message; on the panel (over the
 * rows too) a swipe clears the current message, a long touch shows all; a tap beside the rows
 * collapses, a double tap collapses and clears all; a touch outside dismisses. The panel can be
 * dragged onto the trash.
 */
class BubbleExpandMsg @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BubbleExpandPresenter {

    /**
     * The overlay window's params. BubbleGestures reads them on each touch to move the window and
     * to report its position on drop.
     */
    private var viewParams: WindowManager.LayoutParams? = null
    /**
     * Receives dismiss and the position where a drag ends. Taps go to actionListener instead.
     */
    private var touchListener: BubbleTouchListener? = null
    private var actionListener: MessageActionListener? = null
    /**
     * Kept so that refresh can take a new copy after the caller changes this list.
     */
    private var source: List<BubbleItem.Message> = emptyList()
    /** The rows: a copy of the service's list taken on the main thread, as its IO work changes that list. */
    private var items: List<BubbleItem.Message> = emptyList()
    private val adapter = MsgAdapter()
    /**
     * The selected message. Row taps set it, and refresh resets it to 0 when it falls out of
     * range, for example 3 after the list shrinks to 2 items.
     */
    var curPos: Int = 0
    /** Package of the message under the panel, read by the trash when the panel is dropped. */
    val currentPackage: String?
        get() = items.getOrNull(curPos)?.packageName ?: items.firstOrNull()?.packageName

    /**
     * canMove is always true, so any move past touch slop drags the panel. A drop hands the raw
     * finger point to BubbleTrash.
     */
    private val gestures = BubbleGestures(this, { viewParams }, { true }).apply {
        onDrop = { x, y -> BubbleTrash.dropAt(x, y) }
        listener = object : BubbleTouchListener {
            override fun onDismiss() { touchListener?.onDismiss() }
            // A single tap collapses with the clear flag false; a double tap passes true.
            override fun onClick() { actionListener?.onCollapse(false) }
            override fun onDoubleTap() { actionListener?.onCollapse(true) }
            override fun onTouchUp(x: Int, y: Int) { touchListener?.onTouchUp(x, y) }
            // Both swipe directions clear the same message, the one at curPos.
            override fun onSwipeRight() { actionListener?.onClear(curPos) }
            override fun onSwipeLeft() { actionListener?.onClear(curPos) }
            // Show-all starts from the selected message's index.
            override fun onLongTouch() { actionListener?.onShowAll(curPos) }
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

    fun getViewParams(): WindowManager.LayoutParams? = viewParams

    fun setViewParams(params: WindowManager.LayoutParams) {
        viewParams = params
    }

    fun setListener(listener: BubbleTouchListener) {
        touchListener = listener
    }

    fun setMessageActionListener(listener: MessageActionListener) {
        actionListener = listener
    }

    fun isDragging(): Boolean = gestures.dragging

    fun setItems(list: List<BubbleItem.Message>) {
        source = list
        refresh()
    }

    fun refresh() {
        items = source.toList()
        // With an empty list there are no indices, so curPos becomes 0 and currentPackage is null.
        if (curPos !in items.indices) curPos = 0
        // A full redraw, because the rows are replaced as a whole with no diffing.
        adapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(curPos)
    }

    /** After a clear: the list is the live one, so only the rows are taken again. */
    fun refreshMessages() = refresh()

    /**
     * The index is stored before onOpen, so later clears and show-all act on the opened message.
     */
    override fun onItemClick(position: Int) {
        curPos = position
        actionListener?.onOpen(position)
    }

    /**
     * Once gestures.intercept returns true, the row loses the rest of the touch and the events
     * come to onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = gestures.intercept(event)

    // A down reaches this only when no row took it, after onInterceptTouchEvent fed it already.
    override fun onTouchEvent(event: MotionEvent): Boolean =
        event.actionMasked == MotionEvent.ACTION_DOWN || gestures.onTouch(event)

    private inner class MsgAdapter : RecyclerView.Adapter<MsgAdapter.Holder>() {
        inner class Holder(val binding: BubbleItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(BubbleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val b = holder.binding
            b.icon.setImageDrawable(item.drawable)
            b.title.text = item.title
            b.content.text = item.text
            // postTime is in milliseconds; only the time of day is shown, in the device's locale
            // format.
            b.time.text = DateUtils.formatDateTime(context, item.postTime, DateUtils.FORMAT_SHOW_TIME)
            // One listener serves both the row and its content label, and it gets the bind-time
            // position. notifyDataSetChanged in refresh rebinds rows, so that position is renewed.
            val click = BubbleExpandClickListener(this@BubbleExpandMsg, this@BubbleExpandMsg, position, b, b.content)
            b.root.setOnClickListener(click)
            b.content.setOnClickListener(click)
        }
    }

    object BubbleExpandMsgClickHandler {
        /** A tap on the label shows its whole text; a tap elsewhere on the row opens the message. */
        @JvmStatic
        fun handle(
            presenter: BubbleExpandPresenter,
            message: BubbleExpandMsg,
            position: Int,
            item: BubbleItemBinding,
            label: AppCompatTextView,
            view: View
        ) {
            // curPos is set even when the tap only expands the label.
            message.curPos = position
            // The first tap on a clamped label expands it. Once maxLines is Int.MAX_VALUE, a later
            // tap on the label opens the message like a tap elsewhere on the row.
            if (view === label && label.maxLines != Int.MAX_VALUE) {
                label.maxLines = Int.MAX_VALUE
            } else {
                presenter.onItemClick(position)
            }
        }
    }
}
