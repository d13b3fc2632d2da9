/*
 * Feeds StatusBarNotifications straight into a DINotificationService and checks where they land:
 * DIService's message and ongoing lists and the notifications table, read through UseCase for
 * today. The bubble service is started and its binding awaited before the listener is built. post
 * waits for a passing item to show up in a list, while settle waits for the listener's coroutines
 * to end, for posts that are expected to be dropped. Table rows arrive separately from the lists,
 * so row counts are always awaited.
 */
package com.mobile.oneui.presentation.worker.service

import android.app.Notification
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Process
import android.service.notification.StatusBarNotification
import com.mobile.oneui.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import listener.MessageActionListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.ServiceCleanup
import testutil.startBubbleService
import testutil.waitUntil
import usecase.UseCase

/** Notifications posted to the listener reach DIService's lists and the notifications table. */
@RunWith(RobolectricTestRunner::class)
class DINotificationServiceTest {
    @get:Rule val services = ServiceCleanup()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var bubble: DIService
    private lateinit var listener: DINotificationService
    private lateinit var db: AppDatabase

    @Before
    fun start() {
        bubble = startBubbleService()
        waitUntil { bubble.getSmallBinding() != null }
        // The listener is only created, not bound; tests call its callbacks directly.
        listener = Robolectric.buildService(DINotificationService::class.java).create().get()
        // A database on the same application context, so it reads the rows the service writes; it
        // is closed after every test.
        db = AppDatabase.create(app)
    }

    @After
    fun close() = db.close()

    /**
     * The key derives from user, package, id and tag, so reposting the same package and id yields
     * the same key.
     */
    private fun sbn(pkg: String, id: Int, title: String, text: String, ongoing: Boolean = false, category: String? = null) =
        StatusBarNotification(
            pkg, pkg, id, null, 0, 0,
            Notification.Builder(app, "c").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).setOngoing(ongoing).setCategory(category).build(),
            Process.myUserHandle(), null, System.currentTimeMillis()
        )

    private fun post(n: StatusBarNotification) {
        listener.onNotificationPosted(n)
        // The lists change on the service's own thread: a read that meets a change just retries.
        waitUntil { runCatching { bubble.getMsgItems().firstOrNull()?.key == n.key || bubble.getOngoingItems().any { it.key == n.key } }.getOrDefault(false) }
    }

    /**
     * Rows stored within today's interval.
     */
    private fun stored() = runBlocking { UseCase(db.notificationDao()).getNotifications(UseCase.INTERVAL_TODAY) }

    /** Waits until the listener has handed on or dropped every post (what it handed on is queued before the next). */
    private fun settle() {
        // The scope is private, so it is read by reflection; a renamed field fails here with
        // NoSuchFieldException.
        val scope = DINotificationService::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(listener)
        waitUntil { (scope as CoroutineScope).coroutineContext[Job]!!.children.none() }
    }

    @Test
    fun postedNotificationsReachTheBubbleAndTheHistoryAndRemovalsRemove() {
        val msg = sbn("com.chat", 1, "Ann", "hi")
        val call = sbn("com.phone", 2, "Bob", "calling", ongoing = true, category = Notification.CATEGORY_CALL)
        val timer = sbn("com.clock", 3, "Timer", "1:00", ongoing = true)
        // Posted in this order, so the call goes first and the timer is the newer ongoing item.
        post(msg); post(call); post(timer)

        assertEquals("Ann", bubble.getMsgItems().single().title)
        assertEquals("hi", bubble.getMsgItems().single().text)
        // An active call stays first; the newer ongoing item goes behind it.
        assertEquals(listOf(call.key, timer.key), bubble.getOngoingItems().map { it.key })
        // An ongoing item is listed before its row is written.
        waitUntil { stored().size == 3 }
        // Sorted because row order is not what is checked.
        assertEquals(listOf("Ann", "Bob", "Timer"), stored().mapNotNull { it.title }.sorted())
        assertEquals("com.chat", stored().first { it.title == "Ann" }.pkName)

        // Removing the message and the call leaves only the timer.
        listener.onNotificationRemoved(msg)
        listener.onNotificationRemoved(call)
        waitUntil { bubble.getMsgItems().isEmpty() && bubble.getOngoingItems().map { it.key } == listOf(timer.key) }
    }

    @Test
    fun blockedFilteredAndDisabledPostsDoNotPass() {
        // Blocked package and stored overlay flag are set before the bubble service starts again,
        // so the new one reads them.
        runBlocking { listener.exceptionRepository.add("com.blocked"); listener.dataStoreManager.showOverlay.set(true) }
        // With the overlay setting stored on, nothing passes while the screen is on; the rest run with it off.
        bubble = startBubbleService()
        waitUntil { bubble.getSmallBinding() != null }
        listener.onNotificationPosted(sbn("com.overlay", 7, "Overlay", "x"))
        // The overlay post is handled and dropped before the screen goes off.
        settle()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        listener.onNotificationPosted(sbn("com.blocked", 1, "Blocked", "x"))
        // An unrecognised category is dropped.
        listener.onNotificationPosted(sbn("com.sys", 2, "Sys", "x", category = "sys"))
        // A messaging app's non-ongoing post without actions (a summary) is dropped.
        listener.onNotificationPosted(sbn("com.whatsapp", 3, "Summary", "x"))
        // Empty title and text are dropped.
        listener.onNotificationPosted(sbn("com.empty", 4, "", ""))
        settle()
        // With notifications disabled in the store, the post is dropped.
        runBlocking { listener.dataStoreManager.notificationsEnabled().set(false) }
        listener.onNotificationPosted(sbn("com.off", 5, "Off", "x"))
        settle()
        runBlocking { listener.dataStoreManager.notificationsEnabled().set(true) }
        // Only this post may reach both the list and the table, so any earlier one that had passed
        // would show below.
        post(sbn("com.ok", 6, "Ok", "x"))
        assertEquals(listOf("Ok"), bubble.getMsgItems().map { it.title })
        assertEquals(listOf("Ok"), stored().map { it.title })
    }

    @Test
    fun messagesAreCappedAtFiftyAndARepeatedKeyUpdatesItsItem() {
        // 51 posts with ids 0 to 50: the list keeps 50 and the oldest, id 0, is gone.
        val first = sbn("com.chat", 0, "m0", "t0", category = Notification.CATEGORY_MESSAGE)
        post(first)
        for (i in 1..50) post(sbn("com.chat", i, "m$i", "t$i", category = Notification.CATEGORY_MESSAGE))
        assertEquals(50, bubble.getMsgItems().size)
        assertTrue(bubble.getMsgItems().none { it.key == first.key })

        // Reposting id 50 reuses its key, so that item is updated in place: its text becomes the
        // old and new text joined by a newline. The table still gets a row per post, 51 + 1 = 52.
        listener.onNotificationPosted(sbn("com.chat", 50, "m50", "more", category = Notification.CATEGORY_MESSAGE))
        waitUntil { bubble.getMsgItems().first().text == "t50\nmore" }
        assertEquals(50, bubble.getMsgItems().size)
        assertEquals(52, stored().size)
    }

    @Test
    fun aTransportPostBecomesAMediaItemOfItsActiveSession() {
        val player = MediaSession(app, "player").controller
        shadowOf(player).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build())
        shadowOf(player).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build())
        // Registered with the MediaSessionManager shadow, so the listener can find an active
        // session for the post's package.
        shadowOf(bubble.getSystemService(MediaSessionManager::class.java)).addController(player)
        val media = sbn(player.packageName, 9, "Song", "Artist", category = Notification.CATEGORY_TRANSPORT)
        post(media)
        // The ongoing item takes its playing state from the session.
        assertEquals(PlaybackState.STATE_PLAYING, bubble.getOngoingItems().single().state)
        waitUntil { stored().mapNotNull { it.title } == listOf("Song") }
        listener.onNotificationRemoved(media)
        waitUntil { bubble.getOngoingItems().isEmpty() }
    }

    @Test
    fun clearingAMessageCancelsItOnTheSystemSide() {
        val msg = sbn("com.chat", 1, "Ann", "hi")
        // Put among the listener's active notifications, so the cancel can be seen in
        // activeNotifications.
        shadowOf(listener).addActiveNotification(msg)
        post(msg)
        val panel = bubble.getMsgBubble()!!
        // The panel's action listener is private and reached by reflection; onClear(0) clears the
        // first row.
        val actions = panel.javaClass.getDeclaredField("actionListener").apply { isAccessible = true }
        (actions.get(panel) as MessageActionListener).onClear(0)
        assertTrue(bubble.getMsgItems().isEmpty())
        // The clear empties the bubble's list and cancels the system notification too.
        assertTrue(listener.activeNotifications.isEmpty())
    }
}
