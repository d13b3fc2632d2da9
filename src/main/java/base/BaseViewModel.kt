/*
 * View model whose launch helpers all start coroutines in viewModelScope, so they are cancelled
 * when the view model is cleared.
 */
package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** View model with launch helpers on viewModelScope; io is the dispatcher for background work. */
open class BaseViewModel(private val io: CoroutineDispatcher = Dispatchers.IO) : ViewModel() {

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
    fun launchInScope(block: suspend CoroutineScope.() -> Unit) = launch(block)

    /**
     * Only this path switches to io. launch keeps viewModelScope's main dispatcher.
     */
    fun launchOnIo(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(io, block = block)
    fun runAsync(block: suspend CoroutineScope.() -> Unit) = launchOnIo(block)
}
