/*
 * Recycler adapter that shows BannerAction rows with a title and thumbnail and reports taps
 * through onItemClickListener. On each bind, the thumbnail is loaded through ImageLoader with
 * BannersBitmapTransformation. That transformation scales the bitmap to twice the banner
 * dimensions, rounds its corners and adds a shadow with BlurUtils. If any step throws, it returns
 * the bitmap unchanged. All transformation instances compare equal and write the same cache key,
 * so Glide treats them as one transformation when caching.
 */
package org.zalvelix.smartbc.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

import org.zalvelix.common.interfaces.CallbackHandler
import org.zalvelix.common.model.BannerAction
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.util.BlurUtils
import org.zalvelix.smartbc.util.image.ImageLoader

import ru.sbcs.prodom.R

class BannerActionAdapter(val imageLoader: ImageLoader)
    : AbstractAdapter<BannerAction>() {

    /**
     * When this is null, taps do nothing. The in-projection allows a handler typed for a supertype
     * of BannerAction.
     */
    var onItemClickListener : CallbackHandler<in BannerAction>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rowView = inflater.inflate(R.layout.row_banner_action, parent, false)
        return BannerViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only BannerViewHolder, whatever the
        // viewType.
        val row = holder as BannerViewHolder
        row.bindContent(list[position], position)
    }

    inner class BannerViewHolder(itemView: View): ViewHolder(itemView) {

        private val imageView = itemView.findViewById<ImageView>(org.zalvelix.smartbc.R.id.imageView)
        private val nameView = itemView.findViewById<TextView>(org.zalvelix.smartbc.R.id.name)

        fun bindContent(banner: BannerAction, position: Int) {
            // The listener is replaced on every bind, so a recycled row reports the banner it now
            // shows, not an earlier one.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onItemClickListener?.callback(banner)
                }
            })
            nameView.text = banner.title
            imageLoader.loadBitmap(itemView.context, banner.thumbnail, imageView, BannersBitmapTransformation(itemView.context), 0)
        }
    }

    inner class BannersBitmapTransformation(private val context: Context): BitmapTransformation() {

        // Identifier used for equality and the disk cache key
        private val ID = "org.zalvelix.smartbc.ui.adapter.BannerActionAdapter.BannersBitmapTransformation"
        /**
         * The byte form of ID is computed once per instance and fed to the disk cache digest.
         */
        private val ID_BYTES = ID.toByteArray(BitmapTransformation.CHARSET)

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            return try {
                // The target size is twice the banner dimension, truncated to whole pixels before
                // doubling. For example, a 150.7px banner width gives 300px.
                val resizedWidth = context.resources.getDimension(R.dimen.prodom_actions_banner_width).toInt().times(2)
                val resizedHeight = context.resources.getDimension(R.dimen.prodom_actions_banner_height).toInt().times(2)
                // Scales to this fixed size without filtering, whatever outWidth and outHeight
                // request.
                val resizedBitmap = Bitmap.createScaledBitmap(toTransform, resizedWidth, resizedHeight, false)
                val roundedFactory = RoundedBitmapDrawableFactory.create(context.resources, resizedBitmap)
                // The corner radius is doubled to match the doubled bitmap size.
                roundedFactory.cornerRadius = context.resources.getDimension(R.dimen.action_banner_elevation).times(2)
                // The rounded drawable is drawn into a bitmap before the shadow is added.
                BlurUtils.addShadowToBitmap(BlurUtils.createDrawableBitmap(roundedFactory), context, 1.12f, 3)
            } catch (throwable: Exception) {
                // Any Exception falls back to the input bitmap, so the image still appears, just
                // without rounding or shadow.
                Log.ec("Exception while creation banner shadows", throwable)
                toTransform
            }
        }

        /**
         * Every instance returns the same hash, consistent with equals and the single cache key.
         */
        override fun hashCode(): Int {
            return ID.hashCode()
        }

        /**
         * Equality depends only on type, not on the context field.
         */
        override fun equals(obj: Any?): Boolean {
            return obj is BannersBitmapTransformation
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest?.update(ID_BYTES)
        }
    }
}
