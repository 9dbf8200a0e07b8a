/*
 * Shows each Category as a row with its name and turns a tap into navigation to the category
 * destination. Each click listener captures the category bound at that moment. The listener
 * converts the id to Int and passes it in a Bundle under Constants.CATEGORY, which the destination
 * reads to choose what to display.
 */
package org.elnetec.android.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import org.elnetec.android.R
import org.elnetec.android.databinding.CategoriesListViewItemBinding
import org.elnetec.android.models.elnetec.Category
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.Constants

class CategoriesListAdapter(private val list: List<Category>) :
    RecyclerView.Adapter<CategoriesListAdapter.MyViewHolder>() {
    inner class MyViewHolder(var binding: CategoriesListViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val appHelper = AppHelper.getInstance(binding.root.context.applicationContext)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = CategoriesListViewItemBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val binding = holder.binding
        val category = list[position]
        binding.categoryTitle.text = category.name


        // The listener is replaced on every bind, so a recycled row always navigates to the
        // category it currently shows.
        binding.categoryView.setOnClickListener { view ->
            val intValue = category.id?.toInt()
            // Categories without an id are not navigable
            if (intValue != null) {
                val bundle = Bundle()
                bundle.putInt(Constants.CATEGORY, intValue)
                // The NavController is looked up from the clicked view's hierarchy, so the view
                // must sit inside a navigation host.
                Navigation.findNavController(view).navigate(R.id.nav_category, bundle)
            }
        }
    }
}
