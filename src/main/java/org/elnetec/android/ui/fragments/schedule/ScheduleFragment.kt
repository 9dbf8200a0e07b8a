/*
 * Lists the jingle schedule: one row per block event, loaded through ScheduleViewModel. The view
 * model is asked for the schedule only after the observer is attached. When a list arrives, the
 * observer sets a new ScheduleAdapter, shows the list and separator, and hides the progress bar.
 * The binding is released in onDestroyView.
 */
package org.elnetec.android.ui.fragments.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import org.elnetec.android.adapters.ScheduleAdapter
import org.elnetec.android.databinding.FragmentScheduleBinding

class ScheduleFragment : Fragment() {

    private var _binding: FragmentScheduleBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var viewModel: ScheduleViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment, so it is recreated along with the fragment.
        viewModel = ViewModelProvider(this).get(ScheduleViewModel::class.java)
        _binding = FragmentScheduleBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val scheduleRecyclerView = binding.scheduleRecyclerView
        scheduleRecyclerView.layoutManager = LinearLayoutManager(root.context)
        scheduleRecyclerView.itemAnimator = DefaultItemAnimator()

        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed and binding
        // would no longer be valid.
        viewModel.blockEventList.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            binding.scheduleRecyclerView.invalidate()
            binding.scheduleRecyclerView.adapter = ScheduleAdapter(it)
            binding.scheduleRecyclerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.separatorLine.visibility = View.VISIBLE
        })

        // Each onCreateView starts a new request, so returning to the view reloads the schedule.
        viewModel.getJingleSchedule()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
