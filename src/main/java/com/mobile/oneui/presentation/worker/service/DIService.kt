/*
 * Runs an accessibility service (it overrides onAccessibilityEvent and onInterrupt and calls
 * performGlobalAction) that puts five bubble windows on screen as accessibility overlays: a small
 * pill, an expanded panel, a message list, an ongoing list and a trash target. onServiceConnected
 * creates a main-thread scope, registers the broadcast receiver and loads settings on IO. It then
 * builds every view on Main and collects bubbleEvents, which notifyBubbleAction routes to
 * updateOngoing or updateBubbleMsg. The message and ongoing lists, the visibility flags and
 * activeItem are shared with top-level helpers through the getters, setters and the companion
 * instance. Views and sizes come only from the last createView run, so changed settings take
 * effect after loadConfig runs again.
 */
package com.mobile.oneui.presentation.worker.service

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
import android.view.WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
import android.view.WindowManager.LayoutParams.WRAP_CONTENT
import android.view.accessibility.AccessibilityEvent
import androidx.navigation.NavDeepLinkBuilder
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.presentation.feature.dialog.OneUIDialogActivity
import com.mobile.oneui.presentation.feature.overlay.BubbleExpand
import com.mobile.oneui.presentation.feature.overlay.BubbleExpandMsg
import com.mobile.oneui.presentation.feature.overlay.BubbleOngoing
import com.mobile.oneui.presentation.feature.overlay.BubbleSmall
import com.mobile.oneui.presentation.feature.overlay.BubbleTrash
import databinding.BubbleExpandBinding
import databinding.BubbleExpandMsgBinding
import databinding.BubbleOngoingBinding
import app.ui.binding.BubbleSmallBinding
import app.ui.binding.BubbleTrashBinding
import repository.AppRepository
import event.bubbleEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import listener.BubbleTouchListener
import listener.MessageActionListener
import listener.OngoingActionListener
import logging.AppLog
import model.BubbleItem
import data.ExceptionRepository
import data.NotificationRepository
import theme.bubbleColors
import utils.isDeviceLocked
import utils.openMainApp
import utils.runSafely
import utils.screenSize
import utils.shouldShowOnScreenOff
import utils.showToast
import utils.statusBarHeight
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * The companion instance points at this object from onServiceConnected until the end of the
 * onDestroy coroutine; top-level helpers reach the service through it.
 */
class DIService : GeneratedService() {
    internal val logTag = "DIServiceTAG"
    /**
     * These lateinit repositories must be assigned before onServiceConnected launches loadConfig.
     * Otherwise the first read throws UninitializedPropertyAccessException inside that coroutine.
     */
    lateinit var exceptionRepository: ExceptionRepository
    lateinit var notificationRepository: NotificationRepository
    lateinit var dataStoreManager: AppRepository
    /**
     * Null until createView first runs; it is set there together with every view and binding field
     * below.
     */
    internal var windowManager: WindowManager? = null
    /**
     * The view and binding fields are replaced on each createView run, so a reference kept from an
     * earlier run points at views that are no longer used.
     */
    internal var smallBubble: BubbleSmall? = null
    private var trashBubble: BubbleTrash? = null
    internal var ongoingBubble: BubbleOngoing? = null
    private var msgBubble: BubbleExpandMsg? = null
    private var bubbleView: BubbleExpand? = null
    internal var smallBinding: BubbleSmallBinding? = null
    private var expandedBinding: BubbleExpandBinding? = null
    private var msgBinding: BubbleExpandMsgBinding? = null
    internal var ongoingBinding: BubbleOngoingBinding? = null
    internal var trashBinding: BubbleTrashBinding? = null
    /**
     * Created in onServiceConnected and cancelled at the end of onDestroy. Every launch here goes
     * through scope?, so before connection those launches are skipped silently.
     */
    var scope: CoroutineScope? = null
        private set
    /**
     * Created when the object is constructed and closed only at the end of the onDestroy
     * coroutine. It is exposed through getSingleThreadDispatcher for code that needs work run in
     * order on one thread.
     */
    private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * The settings flags below hold their default values until loadConfig overwrites them from
     * dataStoreManager on IO.
     */
    private var serviceEnabled: Boolean = false
    private var receiverRegistered = false
    /**
     * Starts true, so the first headset broadcast after registration runs no task. For this sticky
     * action, the system delivers that first broadcast at once with the current state. The
     * receiver clears the flag on every headset broadcast, so later plugs are handled.
     */
    private var ignoreHeadset = true
    internal var showOverlay = true
    private var screenOff = false
    private var showOnScreenOn = true
    private var systemEventsEnabled = false
    internal var showOnScreenOff = false
    private var keepOnScreen = true
    internal var showBluetoothBattery = true
    internal var autoClear = true
    /**
     * Updated only by onConfigurationChanged; it stays true until the first configuration change
     * arrives.
     */
    private var portrait = true

    /**
     * These three flags change only through their setters here. refreshBubbleUi shows the small
     * bubble only when all three are false.
     */
    private var smallExpanded = false
    private var expanded = false
    private var msgExpanded = false
    private var smallBubbleAdded = false
    /** Trash target attached. */
    internal var isTrashShown = false
    internal var powerConnected = false
    /** Allow movement: the small bubble can be dragged. */
    internal var allowMovement = false
    /** Next spin turns the small bubble away from 0 degrees. */
    internal var spinForward = true

    /**
     * These defaults are used only until loadConfig runs. From then on they hold pixels: the
     * stored dp value times the screen density.
     */
    internal var bubbleWidth = 96f
    internal var bubbleHeight = 32f
    internal var cornerRadius = 32f

    /**
     * Holds only the job from the latest runOnScope call, because each call overwrites it.
     * cancelScheduledUpdate can therefore cancel only that most recent one.
     */
    private var updateJob: Job? = null
    // Changed from the main thread, the notification thread and IO, so each change is atomic.
    internal val msgItems = CopyOnWriteArrayList<BubbleItem.Message>()
    internal val ongoingItems = CopyOnWriteArrayList<BubbleItem.Ongoing>()
    /**
     * While this is non-null, a tap on the small bubble does nothing. refreshBubbleUi sets it back
     * to null.
     */
    internal var activeItem: BubbleItem.Instant? = null
    /**
     * A pixel offset for the small bubble window. createSmallLayoutParams applies it only when it
     * is non-zero, and isBubbleOnLeft compares it against half the screen width.
     */
    internal var windowX = 0
    private var windowY = 0
    /**
     * Indexes bubbleColors(). The lazy drawables force any value outside 0..6 back to 0 when they
     * are first read.
     */
    internal var colorIndex = 0

    /**
     * Built once, on first read, which is in createView after loadConfig has set colorIndex and
     * cornerRadius. Later changes to colorIndex or cornerRadius do not reach this drawable on
     * their own. For example, a stored index of 9 is rewritten to 0 here before the color is
     * picked.
     */
    internal val rectDrawable: GradientDrawable by lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            if (colorIndex < 0 || colorIndex >= 7) colorIndex = 0
            setColor(bubbleColors()[colorIndex])
            setCornerRadius(this@DIService.cornerRadius)
        }
    }

    /**
     * The same instance is the background of both avatarContainer and miniAvatarLeftContainer, so
     * any change to it shows on both.
     */
    internal val ovalDrawable: GradientDrawable by lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            if (colorIndex < 0 || colorIndex >= 7) colorIndex = 0
            setColor(bubbleColors()[colorIndex])
            setCornerRadius(this@DIService.cornerRadius)
        }
    }

    /**
     * Reacts only to the actions listed in the when below. A null context, intent or action is
     * ignored.
     */
    internal val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            AppLog.log("onReceiveAction ${intent?.action}")
            if (context == null || intent == null || intent.action == null) return
            when (intent.action) {
                // Screen off always removes the message view and calls hideOngoing. The small
                // bubble is set to GONE only when it is attached and shouldShowOnScreenOff returns
                // false.
                Intent.ACTION_SCREEN_OFF -> {
                    screenOff = true
                    removeBubbleMsgView(this@DIService)
                    hideOngoing(this@DIService)
                    if (isSmallBubbleAdded() && !shouldShowOnScreenOff(this@DIService)) {
                        smallBinding?.root?.visibility = View.GONE
                    }
                }

                // Unlock shows the small bubble whenever the service is enabled and the bubble is
                // attached. Screen on below additionally requires showOnScreenOn.
                Intent.ACTION_USER_PRESENT -> {
                    screenOff = false
                    if (isServiceEnabled() && isSmallBubbleAdded()) {
                        smallBinding?.root?.visibility = View.VISIBLE
                    }
                }

                Intent.ACTION_SCREEN_ON -> {
                    screenOff = false
                    if (isServiceEnabled() && isShowOnScreenOn() && isSmallBubbleAdded()) {
                        smallBinding?.root?.visibility = View.VISIBLE
                    }
                }

                // The battery, Wi-Fi, airplane and headset tasks run only when both the service
                // and system events are enabled.
                Intent.ACTION_POWER_CONNECTED -> {
                    if (isServiceEnabled() && isSystemEventsEnabled()) {
                        scope?.launch { batteryLevelTask(context, this@DIService) }
                    }
                }

                // Bluetooth connection runs its task with no enabled or system-events check here;
                // it receives the raw intent.
                BluetoothDevice.ACTION_ACL_CONNECTED -> scope?.launch {
                    bluetoothStateTask(this@DIService, intent)
                }

                // The flag is cleared after the check. The first delivery is therefore skipped,
                // and every later one passes through to the checks.
                Intent.ACTION_HEADSET_PLUG -> {
                    if (isServiceEnabled() && isSystemEventsEnabled() && !isIgnoreHeadset()) scope?.launch {
                        headsetStateTask(intent, this@DIService)
                    }
                    ignoreHeadset = false
                }

                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    if (isServiceEnabled() && isSystemEventsEnabled()) scope?.launch {
                        wifiStateTask(intent, this@DIService)
                    }
                }

                Intent.ACTION_AIRPLANE_MODE_CHANGED -> if (isServiceEnabled() && isSystemEventsEnabled()) scope?.launch {
                    airplaneStateTask(intent, this@DIService)
                }
            }
        }
    }

    /**
     * These steps run in a fixed order. The instance is published first, then the scope is
     * created, because the receiver and the launches below depend on it. Config loading and event
     * collection both start at once, so an event can be handled before createView has finished.
     */
    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
        scope = CoroutineScope(Dispatchers.Main + Job())
        registerScreenReceiver()
        // Settings are read on IO. loadConfig itself switches to Main to build and show the views.
        scope?.launch(Dispatchers.IO) { loadConfig() }
        // notifyBubbleAction does not suspend. So each event is handled fully before collectLatest
        // takes the next one.
        scope?.launch { bubbleEvents().collectLatest { notifyBubbleAction(it) } }
    }

    /**
     * Each inflate in createView gets a fresh inflater cloned with Theme_App. Without it, the
     * layouts would inflate without that theme, because a service context has no activity theme.
     */
    private fun createInflater(): LayoutInflater {
        return (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).cloneInContext(ContextThemeWrapper(this, R.style.Theme_App))
    }

    /**
     * This must finish setting the size, position, color and movement fields before createView
     * runs, because the layout params and lazy drawables read them there. It ends by calling
     * updateSmallBubble only when the service is enabled.
     */
    private suspend fun loadConfig() {
        val manager = dataStoreManager
        serviceEnabled = manager.serviceEnabled.get()
        autoClear = manager.autoClear.get()
        systemEventsEnabled = manager.systemEventsEnabled.get()
        // For example, a stored width of 96 at density 2.75 gives 264 px. Height and corner radius
        // are scaled the same way.
        bubbleWidth = manager.bubbleWidth.get().toFloat() * resources.displayMetrics.density
        bubbleHeight = manager.bubbleHeight.get().toFloat() * resources.displayMetrics.density
        cornerRadius = manager.cornerRadius.get().toFloat() * resources.displayMetrics.density
        showOverlay = manager.showOverlay.get()
        showOnScreenOff = manager.showOnScreenOff.get()
        windowX = manager.bubbleX.get()
        windowY = manager.bubbleY.get()
        showOnScreenOn = manager.showOnScreenOn.get()
        showBluetoothBattery = manager.showBluetoothBattery.get()
        keepOnScreen = manager.keepOnScreen.get()
        allowMovement = manager.allowMovement.get()
        // The second assignment decides windowY. A stored 0 becomes space_4 minus the status bar
        // height, so it can be negative. Any other stored value is used as is.
        windowY = manager.bubbleY.get().let { if (it == 0) resources.getDimensionPixelSize(R.dimen.space_4) - statusBarHeight(this) else it }
        val storedColor = manager.colorIndex.get()
        colorIndex = storedColor
        // Views are inflated and attached on the main thread, so the work switches from IO here.
        withContext(Dispatchers.Main) { createView() }
        // Once the views exist, an enabled service shows the small bubble.
        withContext(Dispatchers.Main) { if (serviceEnabled) updateSmallBubble(this@DIService) }
    }

    /**
     * Registers one receiver for all listed actions. Setting receiverRegistered lets onDestroy
     * unregister it exactly once.
     */
    fun registerScreenReceiver() {
        val filter = IntentFilter(Intent.ACTION_SCREEN_OFF).apply {
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(Intent.ACTION_HEADSET_PLUG)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        }
        registerReceiver(screenReceiver, filter)
        receiverRegistered = true
    }

    /**
     * Clears everything, including the small bubble and both item lists. removeAllBubbles, by
     * contrast, keeps the lists and the small bubble and also calls hideTrash.
     */
    fun resetState() {
        hideSmallBubble(this)
        removeBubbleMsgView(this)
        removeBubbleView(this)
        hideOngoing(this)
        msgItems.clear()
        ongoingItems.clear()
    }

    /**
     * Detaches the expanded, message, ongoing and trash views but leaves the queued items and the
     * small bubble alone.
     */
    private fun removeAllBubbles() {
        hideOngoing(this)
        removeBubbleMsgView(this)
        removeBubbleView(this)
        hideTrash(this)
    }

    /**
     * Clears activeItem right after updateSmallBubble with ADD_INSTANT. The show/hide decision is
     * posted through runOnScope, so it runs on Main later and can be cancelled with
     * cancelScheduledUpdate.
     */
    private fun refreshBubbleUi() {
        updateSmallBubble(this, NotificationEventType.ADD_INSTANT)
        activeItem = null
        // The small bubble is shown only when no expanded state is set. If any of the three flags
        // is true, it is hidden instead.
        runOnScope {
            if (!isMsgExpanded() && !isExpanded() && !isSmallExpanded()) {
                showSmallBubble(this)
            } else {
                hideSmallBubble(this)
            }
        }
    }

    /**
     * Runs in order on IO. It records the package, drops that package's items from both lists,
     * resets the overlays on Main, then opens either the block screen or the dialog. For example,
     * blocking a package with 2 messages and 1 ongoing item removes all 3 before the small bubble
     * comes back.
     */
    private fun handleBlockApp(pkg: String) {
        scope?.launch(Dispatchers.IO) {
            exceptionRepository.add(pkg)
            ongoingItems.removeIf { it.packageName == pkg }
            msgItems.removeIf { it.packageName == pkg }
            withContext(Dispatchers.Main) {
                removeAllBubbles()
                showSmallBubble(this@DIService)
            }
            // When skipBlockDialog is true, the deep link to blockNotificationFragment opens with
            // empty arguments. Otherwise OneUIDialogActivity receives the package under
            // BLOCK_PK_NAME.
            if (dataStoreManager.skipBlockDialog.get()) {
                val intent = NavDeepLinkBuilder(applicationContext)
                    .setGraph(R.navigation.nav_graph)
                    .setDestination(R.id.blockNotificationFragment)
                    .setArguments(Bundle())
                    .createPendingIntent()
                runSafely { intent.send() }
            } else {
                // FLAG_ACTIVITY_NEW_TASK is required because this starts an activity from a
                // service context, not from an activity.
                startActivity(Intent(this@DIService, OneUIDialogActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("BLOCK_PK_NAME", pkg)
                })
            }
        }
    }

    /**
     * The expanded panel is removed at once, while locking waits 150 ms plus a yield on Main.
     * showSmallBubble runs after the lock request.
     */
    private fun onLockClick(ctx: DIService) {
        removeBubbleView(ctx)
        ctx.scope?.launch {
            delay(150L)
            yield()
            ctx.performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN)
            showSmallBubble(ctx)
        }
    }

    /**
     * Unlike lock and screenshot, this has no delay: the panel is removed, the app opened and the
     * small bubble shown in the same call.
     */
    private fun onAppClick(ctx: DIService) {
        removeBubbleView(ctx)
        openMainApp(ctx)
        showSmallBubble(ctx)
    }

    /**
     * The panel is removed at once. The screenshot is requested 250 ms later, and the small bubble
     * returns 300 ms after that, so about 550 ms pass before it is shown again.
     */
    private fun onScreenshotClick(ctx: DIService) {
        removeBubbleView(ctx)
        ctx.scope?.launch {
            delay(250L)
            yield()
            ctx.performGlobalAction(GLOBAL_ACTION_TAKE_SCREENSHOT)
            delay(300L)
            showSmallBubble(ctx)
        }
    }

    /**
     * Both avatar taps do the same thing: hide the small bubble and call showOngoing.
     */
    private fun onNotificationClick(ctx: DIService) {
        hideSmallBubble(ctx)
        showOngoing(ctx)
    }

    private fun onMiniAvatarClick(ctx: DIService) {
        hideSmallBubble(ctx)
        showOngoing(ctx)
    }

    /**
     * Builds all five bubble views with their listeners and layout params from the current fields.
     * Running it again replaces every view and binding field, so settings such as allowMovement or
     * sizes apply only after a rerun.
     */
    private fun createView() {
        // Views a reload running at the same time attached come off before new ones replace them.
        removeAllBubbles()
        hideSmallBubble(this)
        val windowManagerService = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager = windowManagerService
        val expandedBindingValue = BubbleExpandBinding.inflate(createInflater())
        // Of the expanded panel's touch callbacks, only dismiss acts. It swaps the panel back for
        // the small bubble.
        bubbleView = expandedBindingValue.root?.also { view ->
            view.setViewParams(createExpandLayoutParams())
            view.setListener(object : BubbleTouchListener {
                override fun onDismiss() {
                    removeBubbleView(this@DIService)
                    showSmallBubble(this@DIService)
                }
                override fun onClick() {}
                override fun onDoubleTap() {}
                override fun onTouchUp(x: Int, y: Int) {}
                override fun onSwipeRight() {}
                override fun onSwipeLeft() {}
                override fun onLongTouch() {}
            })
        }
        // Each button handler passes this service on; the handlers take it as ctx.
        expandedBindingValue.lockButton.setOnClickListener { onLockClick(this) }
        expandedBindingValue.appButton.setOnClickListener { onAppClick(this) }
        expandedBindingValue.screenshotButton.setOnClickListener { onScreenshotClick(this) }
        expandedBinding = expandedBindingValue
        val msgBindingValue = BubbleExpandMsgBinding.inflate(createInflater())
        msgBubble = msgBindingValue.root?.also { view ->
            view.setMessageActionListener(object : MessageActionListener {
                override fun onOpen(position: Int) {
                    // position indexes msgItems directly, so it must match the order the message
                    // view shows.
                    runSafely { msgItems[position].contentIntent?.send() }
                }

                // The notification is cancelled by the removed item's key. The empty check runs
                // outside runSafely, so it runs even if the removal in the block did not complete.
                // When one message remains and is cleared, the list becomes empty, the message
                // view is removed and the small bubble is shown.
                override fun onClear(position: Int) {
                    runSafely {
                        val item = msgItems.removeAt(position)
                        DINotificationService.getInstance()?.cancelNotification(item.key)
                    }
                    if (msgItems.isEmpty()) {
                        removeBubbleMsgView(this@DIService)
                        showSmallBubble(this@DIService)
                    } else {
                        msgBubble?.refreshMessages()
                    }
                }

                override fun onShowAll(position: Int) {
                    val intent = NavDeepLinkBuilder(this@DIService)
                        .setGraph(R.navigation.nav_graph)
                        .setDestination(R.id.unreadFragment)
                        .setArguments(Bundle())
                        .createPendingIntent()
                    runSafely { intent.send() }
                }

                // Both branches end with the small bubble shown, because clearMessages calls
                // showSmallBubble itself.
                override fun onCollapse(clearAll: Boolean) {
                    removeBubbleMsgView(this@DIService)
                    if (clearAll) {
                        clearMessages()
                    } else {
                        showSmallBubble(this@DIService)
                    }
                }
            })
            // The message view uses the same params builder as the ongoing view, so both are
            // placed and sized alike.
            view.setViewParams(createMsgLayoutParams())
            view.setListener(object : BubbleTouchListener {
                override fun onDismiss() {
                    removeBubbleMsgView(this@DIService)
                    showSmallBubble(this@DIService)
                }
                override fun onClick() {}
                override fun onDoubleTap() {}
                override fun onTouchUp(x: Int, y: Int) {}
                override fun onSwipeRight() {}
                override fun onSwipeLeft() {}
                override fun onLongTouch() {}
            })
        }
        msgBinding = msgBindingValue
        BubbleSmallBinding.inflate(createInflater()).let { binding ->
            smallBubble = binding.root
            binding.avatarContainer.background = ovalDrawable
            binding.miniAvatarLeftContainer.background = ovalDrawable
            binding.smallContainer.background = rectDrawable
            binding.avatarContainer.setOnClickListener { onNotificationClick(this) }
            binding.miniAvatarLeftContainer.setOnClickListener { onMiniAvatarClick(this) }
            // supportMove and supportAnimationWhenTouch are opposites taken from allowMovement
            // when the view is built. A movable bubble gets no touch animation, and a fixed one
            // does.
            smallBubble?.also { bubble ->
                bubble.setViewParams(createSmallLayoutParams())
                bubble.supportMove = allowMovement
                bubble.supportAnimationWhenTouch = !allowMovement
                bubble.setListener(object : BubbleTouchListener {
                    // A tap opens one view in priority order: messages first, then ongoing items,
                    // then the expanded panel. For example, with 0 messages and 2 ongoing items it
                    // calls showOngoing. Nothing opens while activeItem is set. On a locked device
                    // with queued messages, only a toast appears.
                    override fun onClick() {
                        val item = getActiveItem()
                        if (item != null) return
                        if (isDeviceLocked(this@DIService) && msgItems.isNotEmpty()) {
                            showToast(this@DIService, R.string.unlock_to_read_notifications)
                            return
                        }
                        hideSmallBubble(this@DIService)
                        if (msgItems.isNotEmpty()) {
                            addBubbleMsgView()
                            showLatestMsg(this@DIService)
                        } else if (ongoingItems.isNotEmpty()) {
                            showOngoing(this@DIService)
                        } else {
                            addBubbleView(this@DIService)
                        }
                    }
                    override fun onDismiss() {}
                    // Gesture handling is launched on IO. Those helpers therefore run off the main
                    // thread unless they switch back themselves.
                    override fun onDoubleTap() {
                        scope?.launch(Dispatchers.IO) { spinCheck(this@DIService) }
                    }
                    override fun onTouchUp(x: Int, y: Int) {
                        scope?.launch(Dispatchers.IO) { touchUpReposition(bubble, this@DIService) }
                    }
                    override fun onSwipeRight() {
                        scope?.launch(Dispatchers.IO) { swipeRightCheck(this@DIService) }
                    }
                    override fun onSwipeLeft() {
                        scope?.launch(Dispatchers.IO) { swipeLeftCheck(this@DIService) }
                    }
                    override fun onLongTouch() {
                        scope?.launch(Dispatchers.IO) { longTouchCheck(this@DIService) }
                    }
                })
            }
            smallBinding = binding
        }
        BubbleTrashBinding.inflate(createInflater()).let { binding ->
            binding.root
                .also { bubble ->
                    bubble.setViewParams(createTrashLayoutParams())
                    bubble.setListener(object : BubbleTouchListener {
                        // The package comes from whichever view is being dragged, with the ongoing
                        // view checked first. An empty package, meaning nothing was dragged or the
                        // view had no package, only resets the overlays instead of blocking.
                        override fun onClick() {
                            var pkg = ""
                            if (ongoingBubble?.isDragging() == true) {
                                pkg = ongoingBubble?.currentPackage.orEmpty()
                            } else if (msgBubble?.isDragging() == true) {
                                pkg = msgBubble?.currentPackage.orEmpty()
                            }
                            if (pkg.isNotEmpty()) {
                                handleBlockApp(pkg)
                            } else {
                                removeAllBubbles()
                                hideOngoing(this@DIService)
                                showSmallBubble(this@DIService)
                            }
                        }
                        override fun onDismiss() {}
                        override fun onDoubleTap() {}
                        override fun onTouchUp(x: Int, y: Int) {}
                        override fun onSwipeRight() {}
                        override fun onSwipeLeft() {}
                        override fun onLongTouch() {}
                    })
                    trashBubble = bubble
                }
            trashBinding = binding
        }
        BubbleOngoingBinding.inflate(createInflater()).let { binding ->
            ongoingBubble = binding.root
            binding.root?.also { bubble ->
                bubble.setViewParams(createMsgLayoutParams())
                bubble.setOngoingActionListener(object : OngoingActionListener {
                    // An empty key removes no item but still hides the ongoing view and shows the
                    // small bubble.
                    override fun onRemove(key: String) {
                        if (key.isNotEmpty()) {
                            ongoingItems.removeIf { it.key == key }
                        }
                        hideOngoing(this@DIService)
                        showSmallBubble(this@DIService)
                    }
                })
                bubble.setListener(object : BubbleTouchListener {
                    override fun onDismiss() {
                        hideOngoing(this@DIService)
                        showSmallBubble(this@DIService)
                    }
                    override fun onClick() {}
                    override fun onDoubleTap() {}
                    override fun onTouchUp(x: Int, y: Int) {}
                    override fun onSwipeRight() {}
                    override fun onSwipeLeft() {}
                    override fun onLongTouch() {}
                })
            }
            ongoingBinding = binding
        }
    }

    /**
     * Landscape always hides the small bubble. Portrait shows it again only when the service is
     * enabled.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        if (portrait) {
            if (serviceEnabled) showSmallBubble(this)
        } else {
            hideSmallBubble(this)
        }
    }

    /**
     * The trash window wraps its content and sits at the bottom centre. FLAG_NOT_FOCUSABLE keeps
     * it from taking key focus.
     */
    private fun createTrashLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(
        WRAP_CONTENT, WRAP_CONTENT, TYPE_ACCESSIBILITY_OVERLAY, FLAG_NOT_FOCUSABLE or FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }

    /**
     * With TOP and CENTER_HORIZONTAL gravity, x and y are offsets from the top centre. A windowX
     * of 0 leaves x at its default.
     */
    private fun createSmallLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(
        bubbleWidth.roundToInt(),
        bubbleHeight.roundToInt(),
        TYPE_ACCESSIBILITY_OVERLAY,
        FLAG_NOT_FOCUSABLE or FLAG_LAYOUT_NO_LIMITS,
        PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        if (windowX != 0) x = windowX
        y = windowY
    }

    /**
     * Width is the screen width minus space_24 on the two sides combined. This window omits
     * FLAG_NOT_FOCUSABLE, so it can take focus, and FLAG_WATCH_OUTSIDE_TOUCH lets it receive
     * ACTION_OUTSIDE for touches beyond it.
     */
    private fun createMsgLayoutParams(): WindowManager.LayoutParams  {
        return WindowManager.LayoutParams(
            screenSize(this).first - resources.getDimensionPixelSize(R.dimen.space_24), WRAP_CONTENT, TYPE_ACCESSIBILITY_OVERLAY,
            FLAG_WATCH_OUTSIDE_TOUCH or FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // y can be negative. For example, with space_8 at 22 px and a 63 px status bar, y is
            // -41, which FLAG_LAYOUT_NO_LIMITS lets reach into the status bar area.
            y = resources.getDimensionPixelSize(R.dimen.space_8) - statusBarHeight(this@DIService)
        }
    }

    /**
     * The expanded panel uses space_30 for its side margins and FLAG_LAYOUT_IN_SCREEN rather than
     * NO_LIMITS. It sets no y offset.
     */
    private fun createExpandLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(
        screenSize(this).first - resources.getDimensionPixelSize(R.dimen.space_30), WRAP_CONTENT, TYPE_ACCESSIBILITY_OVERLAY,
        FLAG_WATCH_OUTSIDE_TOUCH or FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    /**
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    /**
     * super.onDestroy returns before this coroutine runs. Cleanup therefore happens on Main
     * afterwards: overlays and lists are reset, the receiver is unregistered and serviceEnabled is
     * persisted as false.
     */
    override fun onDestroy() {
        scope?.launch {
            stopForeground(true)
            resetState()
            if (receiverRegistered) {
                unregisterReceiver(screenReceiver)
                receiverRegistered = false
            }
            dataStoreManager.serviceEnabled.set(false)
            delay(50L)
            // Cancelling the scope from inside its own coroutine does not stop the code that
            // follows, which has no suspension point. The dispatcher is still closed and the
            // instance cleared.
            scope?.cancel()
            singleThreadDispatcher.close()
            setInstance(null)
        }
        super.onDestroy()
    }

    // Business logic methods
    fun clearMessages() {
        // Only clearable messages are cancelled and removed; the rest stay queued. When
        // autoClear is off, nothing is cleared and the small bubble is just shown.
        if (autoClear) {
            // The keys are collected before removeIf runs, so the cancelled notifications match
            // exactly the items removed from msgItems.
            DINotificationService.getInstance()?.cancelNotifications(
                msgItems.filter { it.isClearable }.map { it.key }.toTypedArray()
            )
            msgItems.removeIf { it.isClearable }
        }
        showSmallBubble(this)
    }

    /**
     * Cancels only the job stored by the latest runOnScope call.
     */
    fun cancelScheduledUpdate() {
        updateJob?.cancel()
        updateJob = null
    }

    /**
     * Empties both lists without cancelling any notification, then shows the small bubble.
     */
    fun clearAll() {
        msgItems.clear()
        ongoingItems.clear()
        showSmallBubble(this)
    }

    // Getters and setters
    fun isServiceEnabled(): Boolean = serviceEnabled
    fun isReceiverRegistered(): Boolean = receiverRegistered
    fun isPortrait(): Boolean = portrait
    fun isScreenOff(): Boolean = screenOff
    fun isShowOverlay(): Boolean = showOverlay
    fun isExpanded(): Boolean = expanded
    fun isSmallExpanded(): Boolean = smallExpanded
    fun isMsgExpanded(): Boolean = msgExpanded
    fun isSmallBubbleAdded(): Boolean = smallBubbleAdded
    fun isSystemEventsEnabled(): Boolean = systemEventsEnabled
    fun isIgnoreHeadset(): Boolean = ignoreHeadset
    fun isShowOnScreenOn(): Boolean = showOnScreenOn
    fun isKeepOnScreen(): Boolean = keepOnScreen
    fun isShowBluetoothBattery(): Boolean = showBluetoothBattery
    /**
     * The bubble counts as left when windowX is below half the screen width minus (width + height
     * + space_8). For example, with a 1080 px screen, 264 + 88 + 22 gives 540 - 374 = 166, so
     * windowX 150 is left and 200 is not.
     */
    fun isBubbleOnLeft(): Boolean = windowX < screenSize(this).first / 2 - (bubbleWidth + bubbleHeight + resources.getDimensionPixelSize(R.dimen.space_8))
    /**
     * Idle means nothing is queued in either list and no instant item is active.
     */
    fun isIdle(): Boolean = msgItems.isEmpty() && ongoingItems.isEmpty() && activeItem == null
    fun isInstanceAlive(): Boolean = instance != null
    fun getMsgItems(): MutableList<BubbleItem.Message> = msgItems
    fun getOngoingItems(): MutableList<BubbleItem.Ongoing> = ongoingItems
    fun getActiveItem(): BubbleItem.Instant? = activeItem
    fun getWindowX(): Int = windowX
    fun getColorIndex(): Int = colorIndex
    fun getBubbleWidth(): Float = bubbleWidth
    fun getBubbleHeight(): Float = bubbleHeight
    fun getCornerRadius(): Float = cornerRadius
    /**
     * getActiveSessions with the DINotificationService component throws SecurityException unless
     * that listener is enabled for notification access.
     */
    fun getActiveMediaSessions(): List<MediaController> = (getSystemService(MEDIA_SESSION_SERVICE) as MediaSessionManager).getActiveSessions(ComponentName(this, DINotificationService::class.java))
    fun getLogTag(): String = logTag
    fun getSingleThreadDispatcher(): ExecutorCoroutineDispatcher = singleThreadDispatcher
    fun getScreenReceiver(): BroadcastReceiver = screenReceiver

    /**
     * These setters only store values. Views, layout params and drawables built earlier do not
     * change until code that reads the field runs again.
     */
    fun setActiveItem(item: BubbleItem.Instant?) {
        activeItem = item
    }
    /**
     * The lazy drawables have usually been built already, so a new index changes their color only
     * if they are recolored elsewhere.
     */
    fun setColorIndex(index: Int) {
        colorIndex = index
    }
    /**
     * windowX and windowY are read by createSmallLayoutParams, so a new position applies to the
     * small bubble on the next createView.
     */
    fun setWindowX(x: Int) {
        windowX = x
    }
    fun setWindowY(y: Int) {
        windowY = y
    }
    fun setServiceEnabled(bool: Boolean) {
        serviceEnabled = bool
    }
    fun setReceiverRegistered(bool: Boolean) {
        receiverRegistered = bool
    }
    fun setScreenOff(bool: Boolean) {
        screenOff = bool
    }
    fun setShowOverlay(bool: Boolean) {
        showOverlay = bool
    }
    fun setShowOnScreenOn(bool: Boolean) {
        showOnScreenOn = bool
    }
    fun setIgnoreHeadset(bool: Boolean) {
        ignoreHeadset = bool
    }
    fun setExpanded(bool: Boolean) {
        expanded = bool
    }
    fun setSmallExpanded(bool: Boolean) {
        smallExpanded = bool
    }
    fun setMsgExpanded(bool: Boolean) {
        msgExpanded = bool
    }
    fun setSmallBubbleAdded(bool: Boolean) {
        smallBubbleAdded = bool
    }
    fun setShowOnScreenOff(bool: Boolean) {
        showOnScreenOff = bool
    }
    fun setSystemEventsEnabled(bool: Boolean) {
        systemEventsEnabled = bool
    }
    fun setKeepOnScreen(boolean: Boolean) {
        keepOnScreen = boolean
    }
    fun setShowBluetoothBattery(boolean: Boolean) {
        showBluetoothBattery = boolean
    }
    fun setAutoClear(boolean: Boolean) {
        autoClear = boolean
    }
    /**
     * Sizes are expected in pixels, as loadConfig stores them, and apply to windows built
     * afterwards.
     */
    fun setBubbleWidth(float: Float) {
        bubbleWidth = float
    }
    fun setBubbleHeight(float: Float) {
        bubbleHeight = float
    }
    fun setCornerRadius(float: Float) {
        cornerRadius = float
    }
    fun getRectDrawable(): GradientDrawable = rectDrawable
    fun getOvalDrawable(): GradientDrawable = ovalDrawable
    fun getWindowManager(): WindowManager? = windowManager
    fun getSmallBubble(): BubbleSmall? = smallBubble
    fun getMsgBubble(): BubbleExpandMsg? = msgBubble
    fun getOngoingBubble(): BubbleOngoing? = ongoingBubble
    fun getSmallBinding(): BubbleSmallBinding? = smallBinding
    fun getExpandedBinding(): BubbleExpandBinding? = expandedBinding
    fun getMsgBinding(): BubbleExpandMsgBinding? = msgBinding
    fun getOngoingBinding(): BubbleOngoingBinding? = ongoingBinding
    fun getTrashBinding(): BubbleTrashBinding? = trashBinding

    /**
     * The action always runs on Main after one IO hop, never inline. If scope is null, nothing
     * runs and updateJob becomes null.
     */
    fun runOnScope(action: () -> Unit) {
        updateJob = scope?.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { action() }
        }
    }

    /**
     * Only ongoing and message events are handled; every other type, such as ADD_INSTANT, is
     * ignored here.
     */
    fun notifyBubbleAction(notifyAction: NotificationEventType) {
        AppLog.log("updateUIBubble  $notifyAction")
        when (notifyAction) {
            NotificationEventType.ADD_ONGOING, NotificationEventType.UPDATE_ONGOING, NotificationEventType.REMOVE_ONGOING -> updateOngoing(this, notifyAction)
            NotificationEventType.ADD_MSG, NotificationEventType.UPDATE_MSG, NotificationEventType.REMOVE_MSG -> updateBubbleMsg(this, notifyAction)
            else -> {}
        }
    }

    companion object {
        /**
         * A single static reference, set when the service connects and cleared by
         * setInstance(null) at the end of onDestroy.
         */
        private var instance: DIService? = null
        fun getInstance(): DIService? = instance
        fun setInstance(service: DIService?) { instance = service }

        /** The tasks' names for refreshBubbleUi, removeAllBubbles and the config reload. */
        fun refreshBubbleUiFor(service: DIService) = service.refreshBubbleUi()
        fun removeAllBubblesFor(service: DIService) = service.removeAllBubbles()
        /**
         * Reloads every setting and rebuilds all views through loadConfig, so it must be called
         * from a coroutine.
         */
        suspend fun rebuildOverlayViews(service: DIService) = service.loadConfig()
    }
}
