/*
 * Shows one app's notifications for a chosen interval as a list, newest first. setupView builds
 * the toolbar, divider and adapter, then asks the view model to load after a 300 ms delay.
 * onDataObserve collects each list the view model emits and keeps only items for the requested
 * package. It rebuilds appItems in place and refreshes the adapter, then swaps the loading view
 * for the list. The collector uses detailsAdapter, which is assigned only in setupView, so an
 * emission must not reach it before setupView has run.
 */
package com.mobile.oneui.presentation.feature.notification

import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.mobile.android.ios.dynamic.island.R
import app.ui.binding.ListDetailNotificationBinding
import model.AppItem
import util.formatTime
import extensions.getAppIcon
import util.getAppName
import usecase.UseCase

class ListDetailNotificationFragment :
    ListDetailNotificationHiltFragment<ListDetailNotificationBinding>(ListDetailNotificationBinding::inflate) {

    companion object

    private lateinit var detailsAdapter: DetailsAdapter
    /**
     * This list object is shared with DetailsAdapter, so it is cleared and refilled in place
     * rather than replaced, and the adapter sees each change.
     */
    private val appItems = ArrayList<AppItem>()

    val viewModel: ListDetailNotificationViewModel by viewModels()

    /**
     * Falls back to INTERVAL_TODAY when the fragment has no arguments.
     */
    val detailIntervalType: Int
        get() = arguments?.getInt("DETAIL_INTERVAL_TYPE") ?: UseCase.INTERVAL_TODAY

    /**
     * Falls back to an empty string, which the filter in onDataObserve matches only against items
     * whose package name is also empty.
     */
    private val detailPackageName: String
        get() = arguments?.getString("DETAIL_PK_NAME") ?: ""

    override fun onDataObserve() {
        launchInLifecycle {
            viewModel.notificationsFlow.collect {
                // Each emission replaces the whole list. Without this clear, a second load would
                // append duplicates of the first.
                appItems.clear()
                it.forEach { notificationItem ->
                    if (notificationItem.packageName == detailPackageName) {
                        // The app name is looked up through requireContext() once per matching
                        // item while the list is being built, not at bind time.
                        appItems.add(
                            AppItem(
                                notificationItem.packageName,
                                requireContext().getAppName(notificationItem.packageName),
                                notificationItem.time,
                                1,
                                notificationItem.title,
                                notificationItem.content
                            )
                        )
                    }
                }
                // Newest first
                appItems.sortWith { a: AppItem, b: AppItem -> b.time.compareTo(a.time) }
                // A full refresh is used because the list's contents may have changed at any
                // position.
                detailsAdapter.notifyDataSetChanged()
                binding.loadingView.isVisible = false
                binding.recyclerView.isVisible = true
            }
        }
    }

    override fun setupView() {
        super.setupView()
        val toolbar: MaterialToolbar = binding.appBarCollapse.toolbar
        setupToolbar(toolbar)

        Log.d("HPV", "detal $detailIntervalType $detailPackageName")

        // The load is posted to the current thread's Looper and runs 300 ms later. Its result is
        // not returned but arrives through notificationsFlow to the collector in onDataObserve.
        Handler().postDelayed({
            viewModel.callGetNotifications(detailIntervalType, detailPackageName)
        }, 300)

        val dividerItemDecor =
            DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL)

        dividerItemDecor.setDrawable(
            resources.getDrawable(
                R.drawable.details_item_divider,
                null
            )
        )

        binding.recyclerView.addItemDecoration(dividerItemDecor)
        binding.recyclerView.setItemAnimator(DefaultItemAnimator())
        // The adapter gets the same appItems reference that onDataObserve mutates, so the two must
        // stay one object.
        detailsAdapter = DetailsAdapter(this, appItems)
        binding.recyclerView.setAdapter(detailsAdapter)
    }

    class DetailsAdapter(
        private val fragment: ListDetailNotificationFragment,
        private val appItems: ArrayList<AppItem>
    ) :
        RecyclerView.Adapter<DetailsAdapter.ViewHolder>() {

        /**
         * Empty fields fall back to placeholders. For example, an item with an empty title and
         * content "Hi" shows the app name as its title and "Hi" as its content. If the content is
         * empty, the no_content string is shown instead.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val appItem = appItems[position]
            holder.title.text = if (appItem.title.isEmpty()) appItem.appName else appItem.title
            holder.content.text =
                if (appItem.content.isEmpty()) {
                    fragment.context!!.getString(R.string.no_content)
                } else appItem.content
            holder.appTime.text =
                formatTime(fragment.requireContext(), appItem.time)
            holder.appImage.setImageDrawable(fragment.requireContext().getAppIcon(appItem.packageName))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_detail_notification_app, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return appItems.size
        }

        /**
         * Looks up the row's four views once when the row is inflated, so each rebind only sets
         * their values.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var title: TextView = view.findViewById(R.id.title)
                private set
            var content: TextView = view.findViewById(R.id.content)
                private set
            var appTime: TextView = view.findViewById(R.id.appTime)
                private set
            var appImage: ImageView = view.findViewById(R.id.appImage)
                private set
        }
    }
}
