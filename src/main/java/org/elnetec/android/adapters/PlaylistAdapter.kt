/*
 * Lists song titles and reports taps by position through PlaylistClickCallback, leaving the caller
 * to look the item up in its own list. Because the adapter only ever reads list, the caller's list
 * and this adapter's list must keep the same order.
 */
package org.elnetec.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.elnetec.android.databinding.SongListItemBinding
import org.elnetec.android.models.elnetec.Song
import org.elnetec.android.ui.activities.audioplayer.PlaylistClickCallback

class PlaylistAdapter(
    private val list: List<Song>,
    private val callback: PlaylistClickCallback
) :
    RecyclerView.Adapter<PlaylistAdapter.MyViewHolder>() {
    inner class MyViewHolder(var binding: SongListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = SongListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val binding = holder.binding
        val song = list[position]
        binding.songName.text = song.title
        // The position is captured at bind time, so if items move without a rebind, the callback
        // can receive a stale index.
        binding.songView.setOnClickListener { view -> callback.onClick(position) }
    }
}
