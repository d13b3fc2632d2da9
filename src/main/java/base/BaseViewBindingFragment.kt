/*
 * Base for view-binding fragments. onCreateView inflates and stores the binding, and onViewCreated
 * runs three hook chains that subclasses fill in. It also provides toolbar back navigation,
 * Navigation component calls, and coroutine launches tied to a lifecycle. Every launch helper ends
 * in launchInFragment or launchOnState, which choose their lifecycle owner through scopeOwner at
 * the moment of the call.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fragment that inflates its view binding and calls the setup hooks in order: setup, listeners, observers.
 * Hook names that mean the same step chain to one another, so a subclass overrides whichever name it uses.
 */
abstract class BaseViewBindingFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : Fragment() {

    private var _binding: VB? = null

    /** Valid from onCreateView on; kept after onDestroyView so late callbacks do not crash. */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding used before onCreateView")

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = bindingInflater(inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindListeners()
        observeData()
    }

    // Setup step: setupViews -> setupView -> onSetupView -> onViewReady -> onInitToolbar.
    open fun setupViews() = setupView()
    open fun setupView() = onSetupView()
    open fun onSetupView() = onViewReady()
    open fun onViewReady() = onInitToolbar()
    open fun onInitToolbar() {}

    // Listener step.
    open fun bindListeners() = onUserAction()
    open fun onUserAction() {}

    // Observer step.
    open fun observeData() = onDataObserve()
    open fun onDataObserve() {}

    /**
     * DrawerArrowDrawable at progress 1 draws as a back arrow, and an icon already set is kept.
     * findNavController throws IllegalStateException if the fragment is not inside a navigation
     * host.
     */
    fun setupToolbar(toolbar: MaterialToolbar) {
        if (toolbar.navigationIcon == null) {
            toolbar.navigationIcon = DrawerArrowDrawable(toolbar.context).apply { progress = 1f }
        }
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    /**
     * args defaults to null, so navigate(id) and navigateTo(id) do the same thing.
     */
    fun navigate(@IdRes id: Int, args: Bundle? = null) = findNavController().navigate(id, args)
    fun navigateTo(@IdRes id: Int) = navigate(id)

    /** The view's lifecycle while a view exists, else the fragment's. */
    private val scopeOwner: LifecycleOwner
        get() = if (view != null) viewLifecycleOwner else this

    /**
     * The helpers below all forward here and share this owner choice. lifecycleScope uses the main
     * dispatcher, so their blocks start on the main thread.
     */
    fun launchInFragment(block: suspend CoroutineScope.() -> Unit): Job =
        scopeOwner.lifecycleScope.launch(block = block)

    fun launchLifecycle(block: suspend CoroutineScope.() -> Unit) = launchInFragment(block)
    fun launchInLifecycle(block: suspend CoroutineScope.() -> Unit) = launchInFragment(block)
    fun launchInScope(block: suspend CoroutineScope.() -> Unit) = launchInFragment(block)
    fun launchDelayed(block: suspend CoroutineScope.() -> Unit) = launchInFragment(block)
    fun collectInFragment(block: suspend CoroutineScope.() -> Unit) = launchInFragment(block)
    fun runSuspend(block: suspend CoroutineScope.() -> Unit) = launchInFragment(block)
    fun launch(action: suspend () -> Unit) = launchInFragment { action() }

    /** Runs the block each time the owner reaches the state, cancelling it when it drops below. */
    fun launchOnState(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job {
        // The owner is captured once, so launch and repeatOnLifecycle use the same lifecycle. For
        // example, with STARTED the block starts at onStart, is cancelled at onStop, and starts
        // afresh at the next onStart.
        val owner = scopeOwner
        return owner.lifecycleScope.launch { owner.repeatOnLifecycle(state, block) }
    }

    fun launchOnCreate(block: suspend CoroutineScope.() -> Unit) = launchOnState(Lifecycle.State.CREATED, block)
    fun launchOnStart(block: suspend CoroutineScope.() -> Unit) = launchOnState(Lifecycle.State.STARTED, block)
}
