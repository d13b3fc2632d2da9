/*
 * Shows a list of items in a RecyclerView through view bindings, and diffs each submitted list
 * with the given callbacks. getItemViewType picks an inflater index, onCreateViewHolder inflates
 * that binding into a BindingHolder, and onBindViewHolder passes the binding, item and position to
 * bind.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are view bindings: row i uses bindingInflaters[viewType], with the view type
 * from itemViewType (0 unless given), and bind fills the row.
 */
open class ExceptionAdapter<T : Any>(
    private val bindingInflaters: List<(LayoutInflater, ViewGroup?, Boolean) -> ViewBinding>,
    areItemsTheSame: (T, T) -> Boolean,
    areContentsTheSame: (T, T) -> Boolean = areItemsTheSame,
    private val bind: (ViewBinding, T, Int) -> Unit,
    private val itemViewType: (T, Int) -> Int = { _, _ -> 0 }
) : ListAdapter<T, ExceptionAdapter.BindingHolder>(
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = areItemsTheSame(oldItem, newItem)
        // With the default, an item judged the same is also judged unchanged, so a change in
        // content alone never rebinds its row.
        override fun areContentsTheSame(oldItem: T, newItem: T) = areContentsTheSame(oldItem, newItem)
    }
) {
    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int) = itemViewType(getItem(position), position)

    // viewType indexes bindingInflaters, and a type outside its range throws
    // IndexOutOfBoundsException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingHolder(bindingInflaters[viewType](LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) =
        bind(holder.binding, getItem(position), position)
}
