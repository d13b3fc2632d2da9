/*
 * Models what the bubbles display as a sealed hierarchy keyed by a string, so code can branch over
 * all three kinds. Message and Ongoing keep their constructor data fixed and expose a few mutable
 * display fields through setters. A shown item can thus change its text, visibility, bitmap, state
 * or progress without being rebuilt.
 */
package model

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews

/**
 * Items shown by the overlay bubbles: messages, ongoing (calls, media, progress) and the instant
 * item a system event puts on the small bubble.
 */
sealed class BubbleItem {
    /**
     * The item's identity. Message and Ongoing take it from the constructor; Instant derives it
     * from its type.
     */
    abstract val key: String

    class Message(
        override val key: String,
        val originTitle: String,
        val originText: String,
        val drawable: Drawable?,
        val contentIntent: PendingIntent?,
        val actions: List<Pair<Notification.Action, String>>,
        val ongoing: Boolean,
        val category: String?,
        val groupKey: String?,
        val remoteViews: RemoteViews?,
        val picture: Bitmap?,
        val postTime: Long,
        val packageName: String,
    ) : BubbleItem() {
        /**
         * Starts as originText. setText changes only what text returns, so originText keeps the
         * text as first posted.
         */
        private var currentText = originText
        private var visible = false
        private var active = false
        val title: String get() = originTitle
        val text: String get() = currentText
        /**
         * Ongoing messages are never clearable; all other messages are.
         */
        val isClearable: Boolean get() = !ongoing
        val isVisible: Boolean get() = visible
        val isActive: Boolean get() = active
        fun key(): String = key
        fun setText(value: String) { currentText = value }
        fun setVisible(value: Boolean) { visible = value }
        fun setActive(value: Boolean) { active = value }
    }

    class Ongoing(
        override val key: String,
        iconBitmap: Bitmap?,
        state: Int = -1,
        val color: Int = 0,
        val contentIntent: PendingIntent?,
        val remoteViews: RemoteViews?,
        val category: String?,
        val groupKey: String? = null,
        val packageName: String,
    ) : BubbleItem() {
        /**
         * State defaults to -1 and progress always starts at 0; only the setters change them
         * later.
         */
        private var currentBitmap = iconBitmap
        private var currentState = state
        private var currentProgress = 0
        val bitmap: Bitmap? get() = currentBitmap
        val state: Int get() = currentState
        val progress: Int get() = currentProgress
        fun setBitmap(value: Bitmap?) { currentBitmap = value }
        fun setState(value: Int) { currentState = value }
        fun setProgress(value: Int) { currentProgress = value }
    }

    /** A system event (battery, headset, Wi-Fi...) shown for a moment on the small bubble. */
    class Instant(val type: String, val message: String, val value: Int) : BubbleItem() {
        /**
         * Two Instant items with equal type also have equal keys.
         */
        override val key: String get() = type
    }
}
