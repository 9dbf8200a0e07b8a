/*
 * Shows the posts of one category in a vertical list. The category id is read from the fragment
 * arguments, and the view model is then asked to load that category's posts. Each list it
 * publishes through postList replaces the RecyclerView's adapter with a new CategoriesAdapter. On
 * resume the current adapter is told to rebind all rows, so per-row state such as the now-playing
 * marker is drawn again.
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
import org.elnetec.android.adapters.CategoriesAdapter
import org.elnetec.android.databinding.FragmentCategoriesTabBinding
import org.elnetec.android.utils.Constants

class CategoriesTabFragment : Fragment() {

    private var _binding: FragmentCategoriesTabBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: CategoriesTabViewModel

    private var categoryId: Int = 0
    private var categoriesAdapter: CategoriesAdapter? = null

    /**
     * Builds a separate fragment whose arguments carry the position and category id that
     * onCreateView reads back.
     */
    fun newInstance(position: Int, typeId: Int): CategoriesTabFragment {
        val categoriesFragment = CategoriesTabFragment()
        val args = Bundle()
        args.putInt(Constants.POSITION, position)
        args.putInt(Constants.CATEGORY_ID, typeId)
        categoriesFragment.arguments = args
        return categoriesFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(CategoriesTabViewModel::class.java)
        _binding = FragmentCategoriesTabBinding.inflate(inflater, container, false)
        val root: View = binding.root

        if (arguments != null) {
            val position = requireArguments().getInt(Constants.POSITION, 0)
            // Without arguments, or without this key, categoryId stays 0 and that is the id that
            // gets loaded.
            categoryId = requireArguments().getInt(Constants.CATEGORY_ID, 0)
        }

        binding.categoriesRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
        }

        // The observer is tied to the view lifecycle, so updates stop reaching the binding once
        // the view is destroyed.
        viewModel.postList.observe(
            viewLifecycleOwner, {
                binding.categoriesRecyclerView.removeAllViews()
                categoriesAdapter = CategoriesAdapter(it)
                binding.categoriesRecyclerView.adapter = categoriesAdapter
            }
        )

        viewModel.getWithCategoryPosts(categoryId)

        return root
    }

    override fun onResume() {
        super.onResume()
        categoriesAdapter?.notifyDataSetChanged()
        binding.categoriesRecyclerView.invalidate()
    }
}
