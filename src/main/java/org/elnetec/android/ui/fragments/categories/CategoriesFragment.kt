/*
 * Shows a category's subcategories in a list behind a loading overlay. onCreate reads the category
 * id from the fragment arguments. onCreateView gets the view model, binds its progress value,
 * maximum and text to the overlay, registers the subcategory observer and then asks the view model
 * to load that category. When subcategories arrive, the list adapter is replaced and the overlay
 * is hidden. The binding exists only between onCreateView and onDestroyView.
 */
package org.elnetec.android.ui.fragments.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import org.elnetec.android.adapters.CategoriesListAdapter
import org.elnetec.android.databinding.FragmentCategoriesBinding

class CategoriesFragment() : Fragment() {

    companion object {
        const val CATEGORY_ID = "postId"

        const val POSITION = "position"
    }

    /**
     * Builds a fragment whose arguments hold the position and category id under the companion keys
     * that onCreate reads back.
     */
    fun newInstance(position: Int, postId: Int): CategoriesFragment {
        val frag = CategoriesFragment()
        val args = Bundle()
        args.putInt(POSITION, position)
        args.putInt(CATEGORY_ID, postId)
        frag.arguments = args
        return frag
    }

    private var _binding: FragmentCategoriesBinding? = null
    private lateinit var viewModel : CategoriesViewModel

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Stays 0 when there are no arguments or no id key, and that 0 is then passed to
     * getCategories.
     */
    private var categoryId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getInt(POSITION, 0)
            categoryId = it.getInt(CATEGORY_ID, 0)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(CategoriesViewModel::class.java)
        _binding = FragmentCategoriesBinding.inflate(inflater, container, false)
        val root = binding.root

        with(binding.categoriesListRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
        }
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never write to a released binding.
        viewModel.progressBar.observe(viewLifecycleOwner) {
            binding.overlayProgressBar.progress = it
        }
        viewModel.progressBarMax.observe(viewLifecycleOwner) {
            binding.overlayProgressBar.max = it
        }
        viewModel.progressBarText.observe(viewLifecycleOwner) {
            binding.progressText.text = it
        }
        viewModel.parentSubCategories.observe(viewLifecycleOwner) {
            binding.categoriesListRecyclerView.adapter = CategoriesListAdapter(it)
            binding.loadingOverlay.visibility = View.GONE
        }

        viewModel.getCategories(categoryId)

        // Swallow clicks so they don't reach the views under the loading overlay
        binding.loadingOverlay.setOnClickListener { }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared while the binding is still set, because binding throws once _binding is null.
        binding.loadingOverlay.setOnClickListener(null)
        _binding = null
    }
}
