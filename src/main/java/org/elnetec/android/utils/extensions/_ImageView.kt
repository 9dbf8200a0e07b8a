/*
 * Loads an image through Glide as a center-cropped bitmap and shows it as a circular drawable. A
 * positive border size first routes the bitmap through createBitmapWithBorder, which masks it to a
 * circle on a canvas enlarged by twice the border and strokes the border color on that circle.
 */
package org.elnetec.android.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget

fun <T> ImageView.loadCircularImage(url: T, borderSize: Float = 0f, borderColor: Int = Color.WHITE) {
    Glide.with(context)
        .asBitmap()
        .load(url)
        .apply(RequestOptions.centerCropTransform())
        .into(object : BitmapImageViewTarget(this) {
            // A null resource clears the image, because the run block is skipped.
            override fun setResource(resource: Bitmap?) {
                this@loadCircularImage.setImageDrawable(resource?.run {
                    RoundedBitmapDrawableFactory.create(
                        this@loadCircularImage.resources,
                        if (borderSize > 0) {
                            createBitmapWithBorder(borderSize, borderColor)
                        } else {
                            this
                        }
                    ).apply { isCircular = true }
                })
            }
        })
}

// Draws the bitmap clipped to a circle on an enlarged canvas and strokes a border around it.
fun Bitmap.createBitmapWithBorder(borderSize: Float, borderColor: Int = Color.WHITE): Bitmap {
    // Example: a 100x80 bitmap with borderSize 4 gives a 108x88 canvas, radius 40 and centre (54,
    // 44); any fraction of twice borderSize is dropped from the canvas size.
    val borderOffset = (borderSize * 2).toInt()
    val halfWidth = width / 2
    val halfHeight = height / 2
    val radius = Math.min(halfWidth, halfHeight).toFloat()
    val bitmapWithBorder = Bitmap.createBitmap(width + borderOffset, height + borderOffset, Bitmap.Config.ARGB_8888)
    val centerX = halfWidth + borderSize
    val centerY = halfHeight + borderSize

    Paint().apply {
        val canvas = Canvas(bitmapWithBorder)
        canvas.drawARGB(0, 0, 0, 0)

        isAntiAlias = true
        style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, radius, this)

        // SRC_IN keeps bitmap pixels only where the circle was filled, which is why the canvas is
        // cleared to transparent first.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(this@createBitmapWithBorder, borderSize, borderSize, this)

        // Without the transfer mode the stroke paints over the image, straddling the radius with
        // half its width inside the picture.
        xfermode = null
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = borderSize
        canvas.drawCircle(centerX, centerY, radius, this)
    }

    return bitmapWithBorder
}
