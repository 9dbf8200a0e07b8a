/*
 * Shows the posts of one category in a vertical list and puts the category name in the activity
 * toolbar. onCreateView gets a CategoryViewModel, inflates the binding and sets up the list. It
 * then observes postList and categoryName, reads the category id from the arguments and asks the
 * view model to load it, so the observers handle the results. onResume redraws any list that is
 * already shown.
 */
package org.elnetec.android.ui.fragments.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import org.elnetec.android.R
import org.elnetec.android.adapters.CategoryAdapter
import org.elnetec.android.databinding.FragmentCategoryBinding
import org.elnetec.android.utils.Constants

class CategoryFragment : Fragment() {

    private var _binding: FragmentCategoryBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: CategoryViewModel

    private var categoriesAdapter: CategoryAdapter? = null

    private var categoryId = 0;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewModel = ViewModelProvider(this).get(CategoryViewModel::class.java)

        _binding = FragmentCategoryBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.apply {
            categoryRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                itemAnimator = DefaultItemAnimator()
            }
        }

        val controller = findNavController()

        // A non-empty list replaces the adapter with a new CategoryAdapter that gets the nav
        // controller for item navigation. An empty list only makes the empty image and explanation
        // visible.
        viewModel.postList.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.categoryRecyclerView.removeAllViews()
                categoriesAdapter = CategoryAdapter(it, controller)
                binding.categoryRecyclerView.adapter = categoriesAdapter
            } else {
                binding.apply {
                    categoryEmptyImage.visibility = View.VISIBLE
                    categoryEmptyExplanation.visibility = View.VISIBLE
                }
            }
        }

        viewModel.categoryName.observe(viewLifecycleOwner){
            // Looks up R.id.toolbar in the hosting activity, so that activity must have a Toolbar
            // with this id.
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = it
        }

        val args = arguments
        // Missing arguments or a missing CATEGORY key both give category 0.
        categoryId = args?.getInt(Constants.CATEGORY) ?: 0
        // Called after both observers are registered, so the fragment receives the results through
        // them.
        viewModel.getWithCategoryPosts(categoryId)
        return root
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the existing adapter, if any, when the fragment comes back to the foreground,
        // so the rows are redrawn.
        categoriesAdapter?.notifyDataSetChanged()
        binding.categoryRecyclerView.apply {
            invalidate()
        }
    }
}
