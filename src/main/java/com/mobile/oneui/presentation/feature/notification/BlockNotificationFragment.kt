/*
 * Shows the apps in the exception list, lets the user remove each one, and checks the premium flag
 * before adding more. The add button reads the first premium value through the view model, then
 * either opens app selection directly or shows a dialog offering the donate screen or a trial. The
 * screen collects the view model's exceptions flow and shows either the list or a guide view,
 * depending on whether the list is empty.
 */
package com.mobile.oneui.presentation.feature.notification

import adapter.ExceptionAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.mobile.android.ios.dynamic.island.R
import com.mobile.common.databinding.RowExceptionBinding
import com.mobile.oneui.databinding.BlockNotificationFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import dialog.PremiumDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import model.ExceptionEntity
import settings.SettingsUpdater
import extensions.getAppIcon
import util.getAppName

@AndroidEntryPoint
class BlockNotificationFragment :
    BlockNotificationHiltFragment<BlockNotificationFragmentBinding>(BindingInflater) {

    val viewModel: BlockNotificationViewModel by viewModels()

    /**
     * Passed to the base class constructor to inflate this screen's binding, forwarding all three
     * arguments unchanged to the generated inflate method.
     */
    private object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> BlockNotificationFragmentBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): BlockNotificationFragmentBinding {
            return BlockNotificationFragmentBinding.inflate(inflater, container, attachToParent)
        }
    }

    @Inject
    lateinit var settingsUpdater: SettingsUpdater

    override fun onUserAction() {
        super.onUserAction()
        binding.addButton.setOnClickListener {
            // Only the first value emitted by premium is used: true opens chooseAppFragment at
            // once, and false shows the premium dialog first.
            viewModel.checkPremium(loadPremium = {
                viewModel.premium.first()
            }, ifPremium = { review ->
                if (review) {
                    navigate(R.id.chooseAppFragment)
                } else {
                    // Premium dialog: upgrading opens the donate screen, the trial goes on to app selection
                    PremiumDialog.create(
                        title = getString(R.string.premium),
                        message = getString(R.string.premium_ask),
                        positiveText = getString(R.string.upgrade),
                        negativeText = getString(R.string.trial)
                    ) { buyPremium ->
                        if (buyPremium) {
                            navigate(R.id.donateFragment)
                        } else {
                            navigate(R.id.chooseAppFragment)
                        }
                    }.show(childFragmentManager, "GroupRadioDialog")
                }
            }
            )
        }
    }

    override fun setupViews() {
        super.setupViews()
        setupToolbar(binding.appBarCollapse.toolbar)
        binding.recyclerView.adapter = adapter
    }

    override fun onDataObserve() {
        launchInLifecycle {
            // Each emission replaces the whole list, so zero entries hides the recycler and shows
            // only guideSelectApps, while one or more entries does the reverse.
            viewModel.exceptions.collect { items ->
                binding.recyclerView.isVisible = items.isNotEmpty()
                binding.guideSelectApps.isGone = items.isNotEmpty()
                adapter.submitList(items)
            }
        }
    }

    /**
     * Created the first time setupViews reads it. Each row looks up the app name and icon from the
     * entry's package name, and both diff callbacks use equals, so two entries match only when
     * they are equal.
     */
    private val adapter by lazy {
        ExceptionAdapter(
            bindingInflaters = listOf(RowExceptionBinding::inflate),
            bind = { viewBinding, exceptionItem: ExceptionEntity, _ ->
                val binding = viewBinding as RowExceptionBinding
                binding.name.text = requireContext().getAppName(exceptionItem.packageName)
                binding.icon.setImageDrawable(requireContext().getAppIcon(exceptionItem.packageName))
                binding.removeButton.setOnClickListener {
                    // This only asks the view model to delete the entry, and the visible list
                    // changes only when exceptions emits again.
                    viewModel.removeException(exceptionItem)
                }
            },
            areItemsTheSame = ExceptionEntity::equals,
            areContentsTheSame = ExceptionEntity::equals
        )
    }
}
