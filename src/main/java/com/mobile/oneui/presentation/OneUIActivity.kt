/*
 * Installs the navigation host for nav_graph as the window's content and as the primary navigation
 * fragment.
 */
package com.mobile.oneui.presentation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.mobile.android.ios.dynamic.island.R

/**
 * The launcher activity: hosts the navigation graph (start destination: the dashboard).
 */
class OneUIActivity : OneUIHiltActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // host, so adding one here would stack a second host.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
