/*
 * Checks that system broadcasts (power, Bluetooth connection, headset plug, Wi-Fi state, airplane
 * mode) put a title, a value and a progress on the small bubble, and that the service and
 * per-feature settings gate them. start writes the settings into the preference store before the
 * service is created, so the service's config load reads them. send then broadcasts and idles the
 * main looper by two seconds of virtual time, so delayed tasks run before the returned binding is
 * read. An empty title is the sign that no item reached the bubble.
 */
package com.mobile.oneui.presentation.worker.service

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Looper
import app.provider.PreferenceStoreModule
import app.ui.binding.BubbleSmallBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import repository.AppRepository
import testutil.ServiceCleanup
import testutil.startBubbleService
import testutil.waitUntil
import java.time.Duration

/** System broadcasts put an instant item (text and value) on the small bubble. */
@RunWith(RobolectricTestRunner::class)
class SystemEventsTest {
    @get:Rule val services = ServiceCleanup()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var bubble: DIService

    /** Stores the settings, then starts the service as the system does and waits for its bubble. */
    private fun start(serviceOn: Boolean = true, eventsOn: Boolean = true, bluetoothOn: Boolean = true) {
        // The settings go through an AppRepository over the store the module provides and must be
        // written before startBubbleService, since the wait below relies on the config load
        // reading them.
        val settings = AppRepository(PreferenceStoreModule.providePreferenceStore(app))
        runBlocking {
            settings.serviceEnabled.set(serviceOn)
            settings.systemEventsEnabled.set(eventsOn)
            settings.showBluetoothBattery.set(bluetoothOn)
        }
        // Called twice in one test, it replaces bubble with a new service; ServiceCleanup clears
        // the static instance only after the test.
        bubble = startBubbleService()
        // With the service on, the config load ends by showing the bubble.
        waitUntil { bubble.getSmallBinding() != null && (!serviceOn || bubble.isSmallBubbleAdded()) }
    }

    /** Sends [intent] as the system does and lets the tasks' waits (1 s, 0.5 s) pass. */
    private fun send(intent: Intent): BubbleSmallBinding {
        app.sendBroadcast(intent)
        // Two seconds of virtual time cover both delays (1 s plus 0.5 s) with margin, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return bubble.getSmallBinding()!!
    }

    /**
     * The text must show both as the title and the charge name, and the value both as text and as
     * the progress; Wi-Fi passes the WifiManager state constant itself as the value.
     */
    private fun assertShows(binding: BubbleSmallBinding, text: String, value: Int) {
        assertEquals(text, binding.title.text.toString())
        assertEquals(text, binding.chargeName.text.toString())
        assertEquals(value.toString(), binding.chargingValue.text.toString())
        assertEquals(value, binding.progressBar.progress)
    }

    /**
     * Every device shares one fixed address; the shadow only sets the name, which may be null or
     * empty, and the battery level the service reads.
     */
    private fun device(name: String?, level: Int): BluetoothDevice =
        ShadowBluetoothDevice.newInstance("00:11:22:33:44:55").also {
            shadowOf(it).setName(name)
            shadowOf(it).setBatteryLevel(level)
        }

    private fun aclConnected(device: BluetoothDevice) =
        Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)

    @Test
    fun powerConnectedShowsTheBatteryLevelCharging() {
        start()
        // The level comes from BatteryManager's capacity property, not from the broadcast, so it
        // is set on the shadow first; 64 there must show as 64.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 64)
        assertShows(send(Intent(Intent.ACTION_POWER_CONNECTED)), "charging", 64)
        // The instant item is shown once, then cleared.
        assertNull(bubble.getActiveItem())
    }

    @Test
    fun bluetoothDeviceShowsItsNameAndBatteryAndUnknownAfterTheRetry() {
        // Granted before start, since without BLUETOOTH_CONNECT nothing is shown, as the last test
        // checks.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        start()
        assertShows(send(aclConnected(device("Buds", 80))), "Buds", 80)
        // No level at first: the retry 500 ms later posts what it reads; no name reads as unknown.
        assertShows(send(aclConnected(device("", 0))), "Unknown", 0)
    }

    @Test
    fun headsetPlugSkipsTheStickyDeliveryThenShowsPluggedAndUnplugged() {
        // Sent sticky before the service starts, so its receiver gets it on registration; the
        // empty title after idling shows that delivery is skipped.
        app.sendStickyBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
        start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("", bubble.getSmallBinding()!!.title.text.toString())
        assertShows(send(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1)), "Headset plugged", 1)
        assertShows(send(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0)), "Headset unplugged", 0)
    }

    @Test
    fun wifiStateShowsConnectedOrDisconnected() {
        start()
        val enabled = Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED)
        assertShows(send(enabled), "Wi-Fi connected", WifiManager.WIFI_STATE_ENABLED)
        val disabled = Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED)
        assertShows(send(disabled), "Wi-Fi disconnected", WifiManager.WIFI_STATE_DISABLED)
    }

    @Test
    fun airplaneModeShowsOnAndOff() {
        start()
        // The boolean state extra shows as value 1 for true and 0 for false.
        assertShows(send(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true)), "Airplane mode on", 1)
        assertShows(send(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", false)), "Airplane mode off", 0)
    }

    @Test
    fun eventsShowNothingWhileTheServiceOrTheSystemEventsSettingIsOff() {
        // The first start has the service off, the second only the system events setting off.
        start(serviceOn = false)
        assertEquals("", send(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true)).title.text.toString())
        start(eventsOn = false)
        assertEquals("", send(Intent(Intent.ACTION_POWER_CONNECTED)).title.text.toString())
        assertNull(bubble.getActiveItem())
    }

    @Test
    fun bluetoothShowsNothingWithoutItsSettingOrPermission() {
        // First the setting is on but BLUETOOTH_CONNECT is not granted; then the permission is
        // granted but the setting is off; neither shows anything.
        start(bluetoothOn = true)
        assertEquals("", send(aclConnected(device("Buds", 80))).title.text.toString())
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        start(bluetoothOn = false)
        assertEquals("", send(aclConnected(device("Buds", 80))).title.text.toString())
    }
}
