/*
 * Forwards settings changes to the running DIService instance, if there is one. update suspends
 * until the service's event handler has run on the main thread. refresh only launches a config
 * reload in the activity's lifecycle scope, so the reload is cancelled if the activity is
 * destroyed first.
 */
package ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mobile.oneui.presentation.worker.service.DIService
import com.mobile.oneui.presentation.worker.service.handleGlobalEvent
import com.mobile.oneui.presentation.worker.service.reloadConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.SettingsUpdate
import settings.SettingsUpdater

/** Hands settings changes to the running bubble service; nothing happens while it is not running. */
class SettingsUpdaterImpl(private val activity: FragmentActivity) : SettingsUpdater {

    override suspend fun update(params: SettingsUpdate) {
        withContext(Dispatchers.Main) {
            // A null instance means no service is running, and the change is dropped.
            DIService.getInstance()?.handleGlobalEvent(params)
        }
    }

    override fun refresh() {
        // The instance is read once. Without a running service, nothing is launched.
        val service = DIService.getInstance() ?: return
        activity.lifecycleScope.launch { service.reloadConfig() }
    }
}
