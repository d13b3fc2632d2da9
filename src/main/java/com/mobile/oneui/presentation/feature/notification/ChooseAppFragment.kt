/*
 * A screen that binds ChooseAppViewModel.apps to a RecyclerView. setupViews attaches the lazily
 * built adapter, and onDataObserve feeds each emitted list into it. A row tap calls
 * viewModel.toggle; the repository change comes back through apps and redraws that row's checkbox.
 */
package com.mobile.oneui.presentation.feature.notification

import adapter.ExceptionAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.binding.ChooseAppFragmentBinding
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.databinding.RowChooseAppBinding
import extensions.getAppIcon
import kotlinx.coroutines.flow.collectLatest
import settings.SettingsUpdater

/** Lists the launchable apps; a tap adds the app to the blocked list or removes it. */
class ChooseAppFragment : ChooseAppHiltFragment<ChooseAppFragmentBinding>(ChooseAppFragmentBinding::inflate) {

    /**
     * lateinit, so reading it before injection assigns it throws.
     */
    lateinit var settingsUpdater: SettingsUpdater

    private val viewModel: ChooseAppViewModel by viewModels()

    private val adapter by lazy {
        // Rows keep their identity by packageName and compare by data-class equality, so a change
        // to blocked alone rebinds the same row.
        ExceptionAdapter<ChooseAppViewModel.AppEntry>(
            bindingInflaters = listOf(RowChooseAppBinding::inflate),
            areItemsTheSame = { old, new -> old.packageName == new.packageName },
            areContentsTheSame = { old, new -> old == new },
            bind = { viewBinding, entry, _ ->
                val row = viewBinding as RowChooseAppBinding
                row.name.text = entry.label
                row.icon.setImageDrawable(requireContext().getAppIcon(entry.packageName))
                row.checkBox.isChecked = entry.blocked
                row.root.setOnClickListener { viewModel.toggle(entry) }
            }
        )
    }

    override fun setupViews() {
        binding.appBarCollapse.toolbar.title = getString(R.string.choose_app)
        setupToolbar(binding.appBarCollapse.toolbar)
        // The lazy adapter is first created here, once the view exists, because its bind lambda
        // calls requireContext.
        binding.rvChooseApps.adapter = adapter
    }

    override fun onDataObserve() {
        collectInFragment {
            // collectLatest cancels an unfinished block when a newer list arrives. The loading
            // view is hidden after the first list, even an empty one.
            viewModel.apps.collectLatest {
                adapter.submitList(it)
                binding.loadingView.isVisible = false
            }
        }
    }
}
