/*
 * Drives the radio player screen: it shows artwork, title, subtitle, elapsed and total time and
 * play state from RadioViewModel's LiveData, and sends play, volume and navigation actions back.
 * Song updates also arrive as SongResponse events on the default EventBus. The fragment is
 * registered there only while its view exists, and it hands each event to the view model. On API
 * 33 and later, a play tap first makes sure the notification permission is granted, and only then
 * is it forwarded to the view model. Recent songs are refreshed each time the fragment resumes.
 */
package org.elnetec.android.ui.fragments.radio

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import org.elnetec.android.R
import org.elnetec.android.databinding.FragmentRadioBinding
import org.elnetec.android.models.radio.SongResponse
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.extensions.loadCircularImage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RadioFragment : Fragment() {

    private var _binding: FragmentRadioBinding? = null
    private lateinit var viewModel: RadioViewModel

    // This property is only valid between onCreateView and
    // onDestroyView.
    internal val binding get() = _binding!!
    private lateinit var navController: NavController

    // Starts playback once the notification permission has been granted.
    private val permReqCallback: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result ->
        if (result) {
            // Registering the launcher in a property initializer meets the rule that result
            // launchers exist before the fragment is created; a denial does nothing, so playback
            // and the icon stay as they were.
            viewModel.onPlayButtonClick()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Scoped to this fragment, so the same view model survives configuration changes while the
        // views are rebuilt.
        viewModel = ViewModelProvider(this).get(RadioViewModel::class.java)

        _binding = FragmentRadioBinding.inflate(inflater, container, false)
        val root: RelativeLayout = binding.root
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the two calls must stay balanced across view re-creation.
        EventBus.getDefault().register(this)
        navController = findNavController()

        binding.requestButton.setOnClickListener {
            navController.navigate(R.id.nav_request_song)
        }

        binding.historyButton.setOnClickListener {
            navController.navigate(R.id.nav_song_history)
        }

        // let runs even when getInstance returns null, so a missing helper yields null and the
        // button starts in the play state until the isPlaying observer below receives a value.
        AppHelper.getInstance(root.context)?.isPlaying().let {
            setPlayButton(
                it ?: false
            )
        }

        // The listener is attached before progress is set, so the assignment below calls
        // onProgressChanged with fromUser false and feeds the stored value back into setVolume,
        // whenever it differs from the bar's current position.
        binding.volumeControl.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewModel.setVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.volumeControl.progress = viewModel.getVolume()

        // Each new URL starts two loads: a cross-faded drawable for the gradient view's background
        // and the circular image through loadCircularImage.
        viewModel.currentImageUrl
            .observe(viewLifecycleOwner) { url->
                val factory =  DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                // The CustomTarget is not tied to a view, so Glide.with(this) is what cancels it
                // along with the fragment; the drawable is set as a background rather than an
                // image source.
                Glide.with(this).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC).into(object :

                    CustomTarget<Drawable>() {

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        binding.gradientView.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

                binding.circularImage.loadCircularImage(
                    url,
                    15f,
                    Color.WHITE
                )
            }

            viewModel.currentTitle.observe(viewLifecycleOwner) {
                    title ->
                binding.radioCurrentTitle.text = title
            }

            viewModel.currentSubTitle.observe(viewLifecycleOwner) {
                    subTitle ->
                binding.radioCurrentSubtitle.text = subTitle
            }

            // After the initial icon set above, this keeps the icon in step with the view model's
            // play state.
            viewModel.isPlaying.observe(viewLifecycleOwner) {
                    isPlaying ->
                setPlayButton(isPlaying)
            }

            viewModel.currentTime.observe(viewLifecycleOwner) {
                currentTime ->
                binding.currentTime.text = currentTime
            }

            viewModel.durationTime.observe(viewLifecycleOwner) {
                durationTime ->
                binding.durationTime.text = durationTime
            }

        // Play taps go through the permission check instead of straight to the view model.
        binding.radioControl.setOnClickListener {
            requestNotificationPermission()
        }

        return root
    }



    /**
     * Only swaps the icon; the play state itself lives in the view model.
     */
    private fun setPlayButton(playing: Boolean) {
        if (playing)
            binding.radioControl.setImageResource(R.drawable.ic_pause_white_24dp)
        else
            binding.radioControl.setImageResource(R.drawable.ic_play_arrow_white_24dp)
    }

    /**
     * EventBus's default mode calls this on the posting thread, and only while the fragment is
     * registered, which is between onCreateView and onDestroyView.
     */
    @Subscribe
    fun onEvent(response: SongResponse) {
        viewModel.updateList(response)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the request and history screens.
        viewModel.getRecentSongs()
    }

    override fun onDestroyView() {
        // Unregistered before the binding is cleared, so the next onCreateView can register again
        // without a duplicate; listeners are detached while the binding is still valid.
        EventBus.getDefault().unregister(this)
        binding.run {
            historyButton.setOnClickListener(null)
            volumeControl.setOnSeekBarChangeListener(null)
            radioControl.setOnClickListener(null)
            requestButton.setOnClickListener(null)
        }
        _binding = null
        super.onDestroyView()
    }

    private fun requestNotificationPermission() {

        // Request the permission while it is missing, otherwise start playback.
        if (isNotificationPermissionMissing()) {
            // On API 33 and later the result arrives in permReqCallback. Older levels have no
            // such permission to miss, so the legacy request below, whose code must match the
            // check in onRequestPermissionsResult, is not reached there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permReqCallback.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else {

                // Requesting the notification permission on API level 32 and lower.
                this.requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    8767
                )
            }
        }
        else
            viewModel.onPlayButtonClick()
    }

    // Below API 33 there is no such permission, so it is never missing there.
    private fun isNotificationPermissionMissing(): Boolean {
        // The SDK check comes first, so checkSelfPermission is never asked about a permission the
        // platform lacks; requireContext throws if the fragment is detached.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 8767 must match the code passed in requestNotificationPermission; results for other
        // codes are left to the superclass call above.
        if (requestCode == 8767) {
            // grantResults is empty when the request is interrupted, so the size check keeps the
            // index access from throwing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                viewModel.onPlayButtonClick()
            }
        }
    }
}
