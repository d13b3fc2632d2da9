/*
 * Draws the small overlay bubble and turns its touches into listener calls. Touches go to a
 * BubbleGestures helper that reads the window params, the move switch and the listener from this
 * view on each use, so all three can be set after construction. update fills a BubbleSmallBinding
 * by picking one section by priority, then places the avatar and mini avatar beside it.
 */
package com.mobile.oneui.presentation.feature.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.ui.binding.BubbleSmallBinding
import listener.BubbleTouchListener
import model.BubbleItem

/** The small bubble: shows the newest item and turns touches into BubbleTouchListener calls. */
class BubbleSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var params: WindowManager.LayoutParams? = null
    val viewParams: WindowManager.LayoutParams? get() = params
    /** Shrinks the bubble a little while it is pressed. */
    var supportAnimationWhenTouch: Boolean = true
    /** Lets a drag move the bubble. */
    var supportMove: Boolean = false

    /**
     * The lambdas are read again on every use, so later setViewParams calls and supportMove
     * changes apply without rebuilding the helper.
     */
    private val gestures = BubbleGestures(this, { viewParams }, { supportMove })

    fun setViewParams(params: WindowManager.LayoutParams) {
        this.params = params
    }

    fun setListener(listener: BubbleTouchListener) {
        gestures.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (supportAnimationWhenTouch) {
            when (event.actionMasked) {
                // A press shrinks the bubble to 0.95 over 100 ms. Release and cancel both restore
                // 1.0, so an interrupted press never leaves it shrunk.
                MotionEvent.ACTION_DOWN -> animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
            }
        }
        // The animation consumes nothing. The return value comes only from BubbleGestures, which
        // decides whether the following touches of the gesture keep arriving.
        return gestures.onTouch(event)
    }

    /**
     * Puts the item to show into [binding]: the instant item when there is one, else the newest
     * message (or [newText] while a new message is announced), else the first ongoing item.
     */
    fun update(
        binding: BubbleSmallBinding,
        messages: List<BubbleItem.Message>,
        activeItem: BubbleItem.Instant?,
        drags: List<BubbleItem.Ongoing>,
        isFromNewOngoingOrSortingToActive: Boolean,
        newText: String,
        isBubbleOnLeft: Boolean
    ) {
        val message = messages.firstOrNull()
        val ongoing = drags.firstOrNull()
        // Hiding every section first stops a section shown by an earlier call from staying visible
        // beside the one picked now.
        binding.msgLayout.visibility = View.GONE
        binding.chargeLayout.visibility = View.GONE
        binding.headset.visibility = View.GONE
        binding.indicatorContainer.visibility = View.GONE
        when {
            activeItem != null -> {
                binding.chargeLayout.visibility = View.VISIBLE
                binding.chargeName.text = activeItem.message
                // One value drives both the bar and the label: 80 sets progress 80 and shows "80".
                binding.progressBar.progress = activeItem.value
                binding.chargingValue.text = activeItem.value.toString()
                binding.title.text = activeItem.message
                binding.text.text = ""
                binding.headset.visibility = if (activeItem.type == "HEADSET") View.VISIBLE else View.GONE
            }
            // The announce flag shows this section even with no message. Without the flag, a null
            // message falls through to the ongoing check.
            message != null || isFromNewOngoingOrSortingToActive -> {
                binding.msgLayout.visibility = View.VISIBLE
                binding.title.text = if (isFromNewOngoingOrSortingToActive) newText else message?.title.orEmpty()
                binding.text.text = if (isFromNewOngoingOrSortingToActive) "" else message?.text.orEmpty()
            }
            ongoing != null -> {
                binding.indicatorContainer.visibility = View.VISIBLE
                // title and text are shared by all sections, so every branch writes them, which
                // clears text left from an earlier item.
                binding.title.text = ""
                binding.text.text = ""
            }
            else -> {
                binding.title.text = ""
                binding.text.text = ""
            }
        }
        // The avatar shows the newest message's icon, the mini avatar the ongoing item beside it.
        if (message?.drawable != null) {
            // This runs outside the branch choice, so a message icon also shows while an instant
            // item fills the layout.
            binding.avatar.setImageDrawable(message.drawable)
            binding.avatarContainer.visibility = View.VISIBLE
        } else {
            binding.avatarContainer.visibility = View.GONE
        }
        // For example, an ongoing item with a bitmap but no message shows the indicator and no
        // mini avatar.
        val showMini = ongoing?.bitmap != null && message != null
        binding.miniAvatarContainer.visibility = if (showMini && !isBubbleOnLeft) View.VISIBLE else View.GONE
        binding.miniAvatarLeftContainer.visibility = if (showMini && isBubbleOnLeft) View.VISIBLE else View.GONE
        // Both views get the bitmap, so whichever side is visible holds it. When showMini is
        // false, the old images stay in place and are only hidden.
        if (showMini) {
            binding.miniAvatar.setImageBitmap(ongoing?.bitmap)
            binding.miniAvatarLeft.setImageBitmap(ongoing?.bitmap)
        }
    }
}
