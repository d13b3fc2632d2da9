/*
 * Shows the notifications for a chosen time interval grouped by app, with a count and a share bar
 * for each app. setupViews requests the list for the current intervalType, and observeData
 * collects the view model's notifications flow, counts entries per key into appItems, sorts them
 * and refreshes NotificationAppAdapter, which reads totalCount and intervalType back from the
 * fragment. The spinner, the delete button and row taps all use intervalType, so whatever the
 * spinner last set is what gets reloaded, deleted or opened in detail.
 */
package com.mobile.oneui.presentation.feature.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.mobile.android.ios.dynamic.island.R
import app.ui.binding.ListNotificationBinding
import com.mobile.oneui.presentation.OneUIViewModel
import dialog.ConfirmDialog
import kotlinx.coroutines.flow.collectLatest
import model.NotificationAppItem
import usecase.UseCase
import util.formatTime
import util.getAppName
import extensions.getAppIcon

class ListNotificationFragment :
    BaseListNotificationFragment<ListNotificationBinding>(ListNotificationBinding::inflate) {

    /**
     * Holds the spinner position as given, and that same number is passed to callGetNotifications,
     * deleteNotifications and the detail bundle.
     */
    var intervalType = UseCase.INTERVAL_TODAY
    /**
     * Number of notifications in the latest emission; the adapter divides each app's count by it
     * to fill the progress bar.
     */
    var totalCount = 0L
    private lateinit var detailsAdapter: NotificationAppAdapter
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private val appItems = ArrayList<NotificationAppItem>()
    val notificationViewModel: ListNotificationViewModel by viewModels()
    private val sharedViewModel: OneUIViewModel by activityViewModels()

    private fun setupIntervalSpinner() {
        // The spinner reports its initial selection once; that call must not reload the data.
        var isInitialSelection = true
        val adapter = ArrayAdapter.createFromResource(
            context!!, R.array.listDate, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = adapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (!isInitialSelection) {
                    intervalType = position
                    // Reloads for the new position; the result arrives through the flow collected
                    // in observeData.
                    notificationViewModel.callGetNotifications(position)
                }
                isInitialSelection = false
            }
            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        binding.deleteButton.setOnClickListener {
            ConfirmDialog.newInstance(
                getString(R.string.delete_notification),
                getString(R.string.delete_notification_confrim),
                getString(R.string.ok),
                getString(R.string.cancel)
            ) { confirm ->
                if (confirm) {
                    notificationViewModel.deleteNotifications(intervalType)
                    requireActivity().onBackPressed()
                }
            }.show(childFragmentManager, getString(R.string.delete_notification))
        }
    }

    override fun setupViews() {
        super.setupViews()
        setupToolbar(binding.appBarCollapse.toolbar)
        setupIntervalSpinner()
        // The first load uses the default interval, since the spinner's initial callback is
        // ignored.
        notificationViewModel.callGetNotifications(intervalType)
        detailsAdapter = NotificationAppAdapter(this, appItems)
        binding.recyclerView.adapter = detailsAdapter
    }

    override fun observeData() {
        launchInScope {
            // Each emission rebuilds the grouping from scratch, and totalCount is reset first so
            // counts do not carry over between intervals.
            notificationViewModel.notifications.collectLatest { notifications ->
                totalCount = 0L
                // Grouped by notification.key. A repeat key replaces its entry with count plus one
                // and that notification's time and packageName. Keys A, B, A give A with a count
                // of 2, B with a count of 1, and a totalCount of 3.
                val appCountMap = HashMap<String, NotificationAppItem>()
                for (notification in notifications) {
                    val appName = requireContext().getAppName(notification.key)
                    if (appCountMap.containsKey(notification.key)) {
                        val item = appCountMap[notification.key]!!
                        appCountMap[notification.key] = NotificationAppItem(
                            notification.key, appName, notification.time, item.count + 1, notification.packageName, ""
                        )
                    } else {
                        appCountMap[notification.key] = NotificationAppItem(
                            notification.key, appName, notification.time, 1, notification.packageName, ""
                        )
                    }
                    totalCount++
                }
                appItems.clear()
                appItems.addAll(appCountMap.values)
                // Picks the singular string only for exactly one notification. The number shown is
                // the full list size, which equals totalCount.
                binding.totalNotifications.text =
                    if (notifications.size == 1) "${notifications.size} ${getString(R.string.notification)}"
                    else "${notifications.size} ${getString(R.string.notifications)}"
                // HashMap values have no set order, so sorting after the copy puts the most
                // frequent apps first.
                appItems.sortByDescending { it.count }
                detailsAdapter.notifyDataSetChanged()
                // Swaps the loading view for the list once the first emission has been applied.
                binding.loadingView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    companion object

    class NotificationAppAdapter(
        private val fragment: ListNotificationFragment,
        private val appItems: ArrayList<NotificationAppItem>
    ) : RecyclerView.Adapter<NotificationAppAdapter.AppViewHolder>() {

        override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
            val item = appItems[position]
            holder.appNameView.text = item.label
            holder.appUsageView.text = formatTime(fragment.requireContext(), item.time)
            holder.appTimeView.text = item.count.toString()
            // An empty list leaves totalCount at zero, and this check keeps the division below
            // from running.
            if (fragment.totalCount > 0) {
                // Whole-number percentage of all notifications. A count of 2 out of 3 gives 200 /
                // 3 = 66, since Long division truncates.
                holder.progressBarView.progress = ((item.count * 100) / fragment.totalCount).toInt()
            } else {
                holder.progressBarView.progress = 0
            }
            holder.appImageView.setImageDrawable(fragment.requireContext().getAppIcon(item.packageName))
            // Set again on every bind so the listener captures the item now at this position, not
            // one from a recycled row.
            holder.itemView.setOnClickListener { onItemClick(item, this, it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_notification_app, parent, false)
            return AppViewHolder(view)
        }

        override fun getItemCount(): Int = appItems.size

        inner class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val appNameView: TextView = view.findViewById(R.id.appName)
            val appUsageView: TextView = view.findViewById(R.id.appUsage)
            val appTimeView: TextView = view.findViewById(R.id.appTime)
            val appImageView: ImageView = view.findViewById(R.id.appImage)
            val progressBarView: ProgressBar = view.findViewById(R.id.progressBar)
        }

        private fun onItemClick(appItem: NotificationAppItem, adapter: NotificationAppAdapter, view: View) {
            val bundle = Bundle().apply {
                putString("DETAIL_PK_NAME", appItem.packageName)
                // The interval is read when the row is tapped, so the detail screen uses the
                // spinner's current choice.
                putInt("DETAIL_INTERVAL_TYPE", adapter.fragment.intervalType)
            }
            adapter.fragment.navigate(R.id.listDetailNotificationFragment, bundle)
        }
    }
}
