/*
 * Joins a one-shot scan of launcher apps with the live exceptions list to form AppEntry rows.
 * toggle writes to the repository on the IO dispatcher, and the change returns to apps through
 * combine.
 */
package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import android.content.Intent
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import base.BaseViewModel
import data.ExceptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import util.getAppName

/** The installed launchable apps, each marked when its package is in the exceptions table (blocked). */
class ChooseAppViewModel(
    private val io: CoroutineDispatcher,
    private val exceptionRepository: ExceptionRepository,
    private val context: Context,
    private val dataStore: DataStore<Preferences>
) : BaseViewModel(io) {

    data class AppEntry(val packageName: String, val label: String, val blocked: Boolean)

    /**
     * The scan runs once per collection, so an app installed later appears only when a new
     * collection starts.
     */
    private val installedApps: Flow<List<Pair<String, String>>> = flow {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        /**
         * Apps with several launcher activities collapse into one entry, and this app's own
         * package is dropped. Names sort case-insensitively, so "alpha" comes before "Beta".
         */
        val apps = context.packageManager.queryIntentActivities(launcher, 0)
            .map { it.activityInfo.packageName }
            .distinct()
            .filter { it != context.packageName }
            .map { it to context.getAppName(it) }
            .sortedBy { it.second.lowercase() }
        emit(apps)
    }.flowOn(io)

    /**
     * combine emits only after both flows have emitted, then again on every exceptions change.
     */
    val apps: Flow<List<AppEntry>> =
        combine(installedApps, exceptionRepository.observeExceptions()) { installed, blocked ->
            val blockedNames = blocked.map { it.packageName }.toSet()
            // The set keeps each membership check cheap. A blocked package that is not installed
            // never appears.
            installed.map { (pkg, label) -> AppEntry(pkg, label, pkg in blockedNames) }
        }

    /** Blocks an unblocked app, unblocks a blocked one. */
    fun toggle(entry: AppEntry) {
        // The decision uses the entry's blocked value from its last bind, so two quick taps on the
        // same stale row both add or both remove.
        launchOnIo {
            if (entry.blocked) exceptionRepository.remove(entry.packageName)
            else exceptionRepository.add(entry.packageName)
        }
    }
}
