/*
 * Binds the display settings screen to DisplayViewModel in both directions. onDataObserve starts
 * one collector per setting, so the switch, labels and three seek bars always show the stored
 * values. onUserAction wires the rows, dialogs, step buttons and one shared range listener. Each
 * size change from a button or a drag ends in updateSeekbar. It writes the view-model field first,
 * then sends a SettingsUpdateParams that sets only that one field, and the collectors then redraw
 * the matching seek bar and label.
 */
package com.mobile.oneui.presentation.feature.display

import android.annotation.SuppressLint
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.presentation.OneUIViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DisplaySettingsBinding
import dialog.GroupRadioDialog
import dialog.ShapeColorDialog
import kotlinx.coroutines.flow.collectLatest
import model.ToggleState
import model.SettingsUpdate
import settings.SettingsUpdater
import kotlin.math.roundToInt

@AndroidEntryPoint
class DisplayFragment : DisplayHiltFragment<DisplaySettingsBinding>(DisplaySettingsBinding::inflate) {

    /**
     * Scoped to this fragment, so the collectors and the click handlers below read and write the
     * same instance.
     */
    val displayViewModel: DisplayViewModel by viewModels()
    private val oneUIViewModel: OneUIViewModel by activityViewModels()

    /**
     * Set by DisplayFragmentFieldInjector. It must be assigned before any toggle, step button or
     * drag reaches settingsUpdater.update, or the access throws.
     */
    lateinit var settingsUpdater: SettingsUpdater

    @SuppressLint("SetTextI18n")
    override fun onDataObserve() {
        super.onDataObserve()
        collectInFragment {
            displayViewModel.showOnScreenOn.flow.collectLatest {
                // True shows "on" and false shows "off", the same order the lock-screen dialog
                // uses, where index 0 means on.
                binding.showWhenLockValue.text = getString(if (it) R.string.on else R.string.off)
            }
        }
        collectInFragment {
            // Indexes 0 to 5 map to named colours, and any other value, including 6 or a negative
            // number, shows cyan. This order must match the list built in the shape colour dialog,
            // where cyan is index 6.
            displayViewModel.colorIndex.flow.collectLatest {
                binding.shapeColorValue.text = getString(
                    when (it) {
                        0 -> R.string.black
                        1 -> R.string.gray
                        2 -> R.string.red
                        3 -> R.string.green
                        4 -> R.string.blue
                        5 -> R.string.yellow
                        else -> R.string.cyan
                    }
                )
            }
        }
        collectInFragment {
            displayViewModel.allowMovement.flow.collectLatest {
                binding.allowSwitch.isChecked = it
            }
        }
        collectInFragment {
            displayViewModel.keepOnScreen.flow.collectLatest {
                binding.alwaysShowValue.text = getString(
                    if (it) R.string.always_show else R.string.show_when_having_notification
                )
            }
        }
        collectInFragment {
            displayViewModel.bubbleWidth.flow.collectLatest {
                // The range listener ignores changes where isFromUser is false, so this
                // programmatic update is not written back as a new setting.
                binding.widthSeekbar.setProgress(it.toFloat())
                binding.widthValue.text = "$it"
            }
        }
        collectInFragment {
            displayViewModel.bubbleHeight.flow.collectLatest {
                binding.heightSeekbar.setProgress(it.toFloat())
                binding.heightValue.text = "$it"
            }
        }
        collectInFragment {
            displayViewModel.cornerRadius.flow.collectLatest {
                binding.roundSeekbar.setProgress(it.toFloat())
                binding.roundValue.text = "$it"
            }
        }
    }

    override fun onInitToolbar() {
        super.onInitToolbar()
        val toolbar = binding.appBarCollapse.toolbar
        setupToolbar(toolbar)
    }

    @SuppressLint("SetTextI18n")
    override fun onUserAction() {
        super.onUserAction()
        // One pair of bounds serves the width, height and corner-radius step buttons. With a
        // stored width equal to maxSize, widthIncrease does nothing, and one below maxSize steps
        // up to maxSize. Drags are not checked against these bounds here.
        val minSize = resources.getInteger(R.integer.bubble_size_min)
        val maxSize = resources.getInteger(R.integer.bubble_size_max)

        binding.allowMovementLayout.setOnClickListener {
            runSuspend {
                displayViewModel.allowMovement.apply {
                    // The new state is flipped from the stored value rather than the checkbox. The
                    // checkbox follows through the collector on allowMovement.
                    val status = !get()
                    set(status)
                    // The update sets only allowMovement, so the other settings are left out of
                    // this request.
                    settingsUpdater.update(SettingsUpdate.SettingsUpdateParams(allowMovement = status))
                }
            }
        }

        binding.displayModeLayout.setOnClickListener {
            // Selected index 0 means always show and 1 means show with a notification. The picked
            // index goes to DisplayModeListener inside a ToggleState with an empty label, so only
            // the index matters.
            launchDelayed {
                GroupRadioDialog.create(
                    getString(R.string.display_mode),
                    listOf(
                        getString(R.string.always_show),
                        getString(R.string.show_when_having_notification)
                    ).mapIndexed { index: Int, s: String -> ToggleState(s, index) }.toMutableList(),
                    selected = if (displayViewModel.keepOnScreen.get()) 0 else 1,
                    { index: Int -> DisplayModeListener(this@DisplayFragment)(ToggleState("", index)) }
                ).show(parentFragmentManager, "GroupRadioDialog")
            }
        }

        binding.showWhenLockLayout.setOnClickListener {
            // Unlike the display-mode dialog, this callback runs ShowWhenLockedAction inside
            // runSuspend.
            launchDelayed {
                GroupRadioDialog.create(
                    getString(R.string.show_when_lock),
                    listOf(
                        getString(R.string.on),
                        getString(R.string.off)
                    ).mapIndexed { index: Int, s: String -> ToggleState(s, index) }.toMutableList(),
                    selected = if (displayViewModel.showOnScreenOn.get()) 0 else 1,
                    { index: Int -> runSuspend { ShowWhenLockedAction(fragment = this@DisplayFragment, state = ToggleState("", index))() } }
                ).show(parentFragmentManager, "GroupRadioDialog")
            }
        }

        binding.shapeColorLayout.setOnClickListener {
            // The seven labels are indexed 0 to 6, and the chosen index goes to
            // ColorChoiceLauncher. The show tag is the same string the radio dialogs use.
            launchDelayed {
                ShapeColorDialog.create(
                    getString(R.string.shape_color),
                    listOf(
                        getString(R.string.black),
                        getString(R.string.gray),
                        getString(R.string.red),
                        getString(R.string.green),
                        getString(R.string.blue),
                        getString(R.string.yellow),
                        getString(R.string.cyan),
                    ).mapIndexed { index: Int, s: String -> ToggleState(s, index) }.toMutableList(),
                    displayViewModel.colorIndex.get(),
                    { index: Int -> ColorChoiceLauncher(this@DisplayFragment)(ToggleState("", index)) }
                ).show(parentFragmentManager, "GroupRadioDialog")
            }
        }

        // Step buttons read the stored value, not the seek bar, and use strict comparisons. At
        // minSize a decrease is a no-op, and at minSize + 1 it steps down to minSize.
        binding.widthDecrease.setOnClickListener {
            runSuspend {
                val progress = displayViewModel.bubbleWidth.get()
                if (progress > minSize) updateSeekbar(R.id.widthSeekbar, progress - 1)
            }
        }
        binding.widthIncrease.setOnClickListener {
            runSuspend {
                val progress = displayViewModel.bubbleWidth.get()
                if (progress < maxSize) updateSeekbar(R.id.widthSeekbar, progress + 1)
            }
        }

        binding.heightIncrease.setOnClickListener {
            runSuspend {
                val progress = displayViewModel.bubbleHeight.get()
                if (progress < maxSize) updateSeekbar(R.id.heightSeekbar, progress + 1)
            }
        }
        binding.heightDecrease.setOnClickListener {
            runSuspend {
                val progress = displayViewModel.bubbleHeight.get()
                if (progress > minSize) updateSeekbar(R.id.heightSeekbar, progress - 1)
            }
        }

        binding.roundIncrease.setOnClickListener {
            runSuspend {
                val progress = displayViewModel.cornerRadius.get()
                if (progress < maxSize) updateSeekbar(R.id.roundSeekbar, progress + 1)
            }
        }
        binding.roundDecrease.setOnClickListener {
            runSuspend { val progress = displayViewModel.cornerRadius.get()
                if (progress > minSize) updateSeekbar(R.id.roundSeekbar, progress - 1)
            }
        }

        binding.widthSeekbar.apply {
            // All three seek bars share one listener, and updateSeekbar tells them apart by view
            // id.
            setOnRangeChangedListener(rangeListener)
        }
        binding.heightSeekbar.apply {
            setOnRangeChangedListener(rangeListener)
        }
        binding.roundSeekbar.apply {
            setOnRangeChangedListener(rangeListener)
        }
    }

    /**
     * The listener is a property initializer, so it is built with the fragment and is non-null by
     * the time onUserAction passes it to the seek bars.
     */
    private val rangeListener = object : OnRangeChangedListener {
        override fun onRangeChanged(
            view: RangeSeekBar?,
            leftValue: Float,
            rightValue: Float,
            isFromUser: Boolean
        ) {
            if (isFromUser && view != null) {
                // Only the left thumb is used. roundToInt rounds ties up, so a drag to 42.5 stores
                // 43 and a drag to 42.4 stores 42.
                val progress = leftValue.roundToInt()
                // progress is computed before the coroutine starts, so the value sent is the one
                // at this callback, even if a later drag overtakes it.
                runSuspend { updateSeekbar(view.id, progress) }
            }
        }

        // Nothing is written at touch start or end; each value change is already persisted in
        // onRangeChanged.
        override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        }

        override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        }

    }

    /**
     * An id that is none of the three seek bars falls through and changes nothing. The view-model
     * field is set before settingsUpdater.update, so if update throws, the screen still shows the
     * new value.
     */
    private suspend fun updateSeekbar(seekbarID: Int, progress: Int) {
        when (seekbarID) {
            R.id.widthSeekbar -> {
                displayViewModel.bubbleWidth.set(progress)
                settingsUpdater.update(
                    SettingsUpdate.SettingsUpdateParams(
                        bubbleWidth = progress,
                    )
                )
            }
            R.id.heightSeekbar -> {
                displayViewModel.bubbleHeight.set(progress)
                settingsUpdater.update(
                    SettingsUpdate.SettingsUpdateParams(
                        bubbleHeight = progress,
                    )
                )
            }
            R.id.roundSeekbar -> {
                displayViewModel.cornerRadius.set(progress)
                settingsUpdater.update(
                    SettingsUpdate.SettingsUpdateParams(
                        cornerRadius = progress,
                    )
                )
            }
        }
    }

    /**
     * Gives code outside this class the same id dispatch and set-then-update order as the private
     * updateSeekbar.
     */
    suspend fun updateRange(seekbarID: Int, progress: Int) = updateSeekbar(seekbarID, progress)

    companion object
}
