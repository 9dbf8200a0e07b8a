/*
 * Shows the current radio song in a card: it inflates its own layout, fills in title, author and
 * artwork from a Song, and opens the radio screen when the gradient overlay is tapped.
 */
package org.elnetec.android.ui.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.navigation.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import org.elnetec.android.R
import org.elnetec.android.models.radio.Song

class RadioNowPlaying : CardView {
    private lateinit var view: View
    private lateinit var title: TextView
    private lateinit var subTitle: TextView
    private lateinit var radioImage: ImageView
    private lateinit var gradientView: View

    constructor(context: Context) : super(context)
    /**
     * Views are inflated and bound only in this constructor, the one used for XML inflation, and
     * setData and onDestroy read the fields set here.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        view = inflate(context, R.layout.card_radio_now_playing, this)
        title = view.findViewById(R.id.radioCurrentTitle)
        subTitle = view.findViewById(R.id.radioCurrentSubtitle)
        radioImage = view.findViewById(R.id.radio_image)
        gradientView = view.findViewById(R.id.gradientView)
        gradientView.setOnClickListener {
            findNavController().navigate(R.id.nav_radio)
        }
    }

    /**
     * A null song makes Glide load a null model and sets both texts to null, which a TextView
     * shows as empty.
     */
    fun setData(song: Song?){
        Glide.with(this).load(song?.imageMediumUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(radioImage)
        title.text = song?.title
        subTitle.text = song?.author
    }
    fun onDestroy() {
        gradientView.setOnClickListener(null)
    }
}
