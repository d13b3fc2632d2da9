/*
 * Inflates a view binding in onCreate and makes its root the activity's content view. Reading
 * binding before that throws.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/** Activity whose content view is the given view binding. */
abstract class BaseViewBindingActivity<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> ViewBinding
) : AppCompatActivity() {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding used before onCreate")

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingInflater(layoutInflater) as VB
        // This runs after super.onCreate, so a subclass can read binding once its own call to
        // super.onCreate returns.
        setContentView(binding.root)
    }
}
