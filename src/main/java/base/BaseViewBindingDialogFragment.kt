/*
 * Inflates its view binding in onCreateView and returns the root as the dialog's content. Reading
 * binding before that throws.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** DialogFragment whose content is the given view binding. */
abstract class BaseViewBindingDialogFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : DialogFragment() {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding used before onCreateView")

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself. Attaching here as well would add the view twice.
        _binding = bindingInflater(inflater, container, false) as VB
        return binding.root
    }
}
