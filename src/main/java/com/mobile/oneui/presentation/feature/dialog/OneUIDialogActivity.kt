package com.mobile.oneui.presentation.feature.dialog

import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import com.mobile.android.ios.dynamic.island.R
import app.ui.binding.CleanNowActivityBinding
import com.mobile.oneui.presentation.feature.notification.BlockNotificationDialog

class OneUIDialogActivity : OneUIDialogHiltActivity<CleanNowActivityBinding>(CleanNowActivityBinding::inflate){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing package extra becomes an empty name, so the dialog never receives null.
        val pkName = intent.getStringExtra("BLOCK_PK_NAME") ?: ""
        val dialog =BlockNotificationDialog(pkName) { value ->
            if (value) {
                // Opens the block-notification screen of the nav graph through a pending deep link
                val deepLinkIntent = NavDeepLinkBuilder(applicationContext)
                    .setGraph(com.mobile.android.ios.dynamic.island.R.navigation.nav_graph)
                    .setDestination(R.id.blockNotificationFragment)
                    .setArguments(Bundle())
                    .createPendingIntent()

                deepLinkIntent.send()
            }

            // Runs for either answer, so this host activity closes and its task leaves recents
            // once the dialog reports a choice.
            finishAndRemoveTask()
        }
        // A dialog restored after a rotation has lost its callback, so the new one replaces it.
        supportFragmentManager.findFragmentByTag("Ask")?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        // This activity only hosts the dialog.
        dialog.show(supportFragmentManager, "Ask")
    }
}
