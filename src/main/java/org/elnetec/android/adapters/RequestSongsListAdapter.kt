/*
 * Lists songs that can be requested, each row showing title, author, an m:ss duration and a cover.
 * Rows with a cover get a click listener that reads the Song kept in the card's tag, asks for
 * confirmation in a dialog and, on confirm, calls requestSong. requestSong sends a
 * SongRequestModel through RadioRepository, and its callback either shows a success dialog and
 * logs an analytics event or shows the failure dialog. Rows whose image URL contains "nocover.png"
 * get no listener, so those songs can't be requested.
 */
package org.elnetec.android.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.TimeUnit
import org.elnetec.android.R
import org.elnetec.android.databinding.RequestSongListItemBinding
import org.elnetec.android.models.radio.Song
import org.elnetec.android.models.radio.SongRequestModel
import org.elnetec.android.models.radio.SongRequestResponse
import org.elnetec.android.repos.callbacks.radio.SongRequestCallback
import org.elnetec.android.repos.repositories.RadioRepository
import org.elnetec.android.utils.Constants
import retrofit2.Call

class RequestSongsListAdapter(var list: List<Song>?) :
        RecyclerView.Adapter<RequestSongsListAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: RequestSongListItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding =
                RequestSongListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list?.get(position)
        // Without a length, the duration text is cleared on this bind.
        val currentSongDuration = item?.length
        if (currentSongDuration != null) {
            // Example: 185,000 ms gives 3 whole minutes and 185 − 180 = 5 leftover seconds, which
            // become "05", so the duration string is built from "3" and "05".
            val currentSongDurationInMinutes =
                    TimeUnit.MILLISECONDS.toMinutes(currentSongDuration)
            var currentSongDurationInSeconds =
                    TimeUnit.MILLISECONDS.toSeconds(currentSongDuration) -
                            60 * currentSongDurationInMinutes
            var secondsText = currentSongDurationInSeconds.toString()
            // Only the seconds are padded to two digits; the minutes stay unpadded.
            secondsText = if (currentSongDurationInSeconds < 10) "0$secondsText" else secondsText
            holder.binding.durationTime.text =
                    holder.itemView.resources.getString(
                            R.string.duration,
                            currentSongDurationInMinutes.toString(),
                            secondsText
                    )
        } else {
            holder.binding.durationTime.text = ""
        }
        holder.binding.radioItemName.text = item?.title
        holder.binding.radioItemSubtitle.text = item?.author
        // The tag holds the song bound now, so the listener reads the current item from the
        // clicked view; it is set on every bind so a recycled card points at its new song.
        holder.binding.cardItem.tag = item

        val url = item?.tagImage ?: ""
        if (!url.contains("nocover.png", true)) {
            Glide.with(holder.itemView).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.binding.radioItemImage)

            // The listener is replaced on each bind, so a recycled card never keeps a click
            // handler for its old song.
            holder.binding.cardItem.setOnClickListener {
                val tagItem = it.tag as Song
                // Read as milliseconds, 900000 becomes "15" in the message; requestSong sends the
                // same timeout.
                val songRequestIntervalInMinutes = TimeUnit.MILLISECONDS.toMinutes(
                        Constants.SONG_REQUEST_TIMEOUT.toLong()
                ).toString()
                val textPlainMessage =
                    it.context.resources.getString(
                            R.string.song_request_description,
                            tagItem.author,
                            tagItem.title,
                            songRequestIntervalInMinutes
                    )
                // The string resource can hold markup, which is parsed here before it goes into
                // the dialog.
                val message = Html.fromHtml(textPlainMessage)

                AlertDialog.Builder(it.context).setTitle(R.string.menu_request_song)
                        .setMessage(message)
                        .setPositiveButton(R.string.request) { _, _ ->
                            requestSong(it.context, tagItem)
                        }
                        .setNegativeButton(R.string.dismiss) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
            }
        } else {
            // Resource id 0 clears the drawable left from a previously bound song, and the
            // click listener it left is dropped.
            holder.binding.radioItemImage.setImageResource(0)
            holder.binding.cardItem.setOnClickListener(null)
        }
    }

    /**
     * Used for a blocked-IP response and also for any failed call, so both show the same message.
     */
    private fun showIpBlockedRequestDialog(context: Context) {
        AlertDialog.Builder(context).setTitle(R.string.failure)
                .setMessage(R.string.request_failed)
                .setNegativeButton(
                        R.string.dismiss
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }.show()
    }

    /**
     * Records the title as the item name and the author as the item variant under the
     * select_content event.
     */
    private fun logEvent(context: Context, tagItem: Song) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, tagItem.title)
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, tagItem.author)

        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    private fun showSuccessfulRequestDialog(context: Context) {
        AlertDialog.Builder(context).setTitle(R.string.successful)
                .setMessage(R.string.request_successful)
                .setNegativeButton(
                        R.string.dismiss
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }.show()
    }

    private fun requestSong(context: Context, tagItem: Song) {
        // The server address and id come from string resources, not from the song.
        val url = context.resources.getString(R.string.fastcast_base_url)
        val serverId = context.resources.getString(R.string.server_id)
        // Both timeouts are the interval shown in the request dialog text.
        val songRequestModel = SongRequestModel(
                serverId,
                "",
                "",
                tagItem.id,
                Constants.SONG_REQUEST_TIMEOUT,
                Constants.SONG_REQUEST_TIMEOUT
        )

        RadioRepository.requestSong(
                url,
                songRequestModel,
                object : SongRequestCallback {
                    override fun onSuccessfulResponse(response: SongRequestResponse?) {
                        // A null response or an unset flag counts as not blocked, which leads to
                        // the success dialog.
                        val ipBlocked = response?.ipBlocked ?: false
                        if (!ipBlocked) {
                            showSuccessfulRequestDialog(context)
                            // The analytics event is logged only for an accepted request.
                            logEvent(context, tagItem)
                        } else {
                            showIpBlockedRequestDialog(context)
                        }
                    }

                    // Any call failure shows the same dialog as a blocked IP.
                    override fun onFailureResponse(call: Call<SongRequestResponse>, throwable: Throwable) {
                        showIpBlockedRequestDialog(context)
                    }
                }
        )
    }
}
