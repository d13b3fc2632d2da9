/*
 * Kotlin object that the Java provider classes reach through DataModule.INSTANCE. Each
 * provideCoroutineScope call makes a fresh scope with its own SupervisorJob, so two calls never
 * share cancellation.
 */
package app.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object DataModule {
    /** The IO dispatcher every view model and repository runs its work on. */
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** Application-wide scope; a failing child does not cancel the others. */
    fun provideCoroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)
}
