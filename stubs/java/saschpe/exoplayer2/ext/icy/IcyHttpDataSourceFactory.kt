/*
 * Stand-in for exoplayer2-ext-icy, which no package registry serves. Its data sources hand the HTTP
 * work to ExoPlayer's DefaultHttpDataSource with the user agent given. Left out: the ICY metadata
 * of the stream is neither asked for nor parsed, so the metadata listener is kept but never called,
 * and the OkHttp client is not used.
 */
package saschpe.exoplayer2.ext.icy

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import okhttp3.OkHttpClient

class IcyHttpDataSourceFactory private constructor(
    private val userAgent: String?,
    val icyMetadataChangeListener: IcyMetadataChangeListener?
) : DataSource.Factory {

    override fun createDataSource(): DataSource {
        val factory = DefaultHttpDataSource.Factory()
        userAgent?.let { factory.setUserAgent(it) }
        return factory.createDataSource()
    }

    fun interface IcyMetadataChangeListener {
        fun onIcyMetadataChanged()
    }

    class Builder(private val client: OkHttpClient) {
        private var userAgent: String? = null
        private var listener: IcyMetadataChangeListener? = null

        fun setUserAgent(userAgent: String): Builder = apply { this.userAgent = userAgent }

        fun setIcyMetadataChangeListener(listener: IcyMetadataChangeListener): Builder =
            apply { this.listener = listener }

        fun build(): IcyHttpDataSourceFactory = IcyHttpDataSourceFactory(userAgent, listener)
    }
}
