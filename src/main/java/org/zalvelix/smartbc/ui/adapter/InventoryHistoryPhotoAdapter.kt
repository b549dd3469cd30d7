/*
 * Supplies the cells of a PhotoGridLayout for one history entry. createView inflates a cell with
 * spacing padding, and bind loads the photo from its URL and marks it as deleted or added. Tapping
 * a photo opens a viewer over the whole list, starting at that photo. The list starts empty and is
 * swapped by setData without notifying anyone, so the caller has to set the adapter on the grid
 * again afterwards.
 */
package org.zalvelix.smartbc.ui.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import org.zalvelix.common.model.PhotoCompact
import org.zalvelix.smartbc.ui.activity.PhotoViewerActivity
import org.zalvelix.smartbc.util.image.ImageLoader

import ru.sbcs.prodom.R

class InventoryHistoryPhotoAdapter(context: Context, private val imageLoader: ImageLoader) : PhotoGridAdapter {

    /**
     * The spacing is applied as right and bottom padding on each cell, which creates gaps between
     * cells.
     */
    private val gridSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.photo_grid_spacing)
    private val deletedForegroundColor = ContextCompat.getColor(context, R.color.inventory_history_photo_deleted_foreground)
    private var photos: List<PhotoCompact> = ArrayList()

    override fun bind(view: View, position: Int) {
        val photo = photos[position]
        val imageView = view.findViewById<ImageView>(R.id.photo_image_view)
        val statusView = view.findViewById<ImageView>(R.id.photo_status_view)

        // Both branches below set the status icon and the colour filter, so a cell that is bound
        // again never keeps the other state's icon or tint.
        imageLoader.display(photo.url, imageView)
        // status 12 marks a deleted photo
        if(photo.status == 12) {
            statusView.setImageResource(R.drawable.ic_deleted_fill)
            imageView.setColorFilter(deletedForegroundColor)
        }
        else {
            statusView.setImageResource(R.drawable.ic_added_fill)
            imageView.colorFilter = null
        }

        // The listener passes the full current list plus the tapped photo, so the viewer can page
        // through all the photos of this entry.
        imageView.setOnClickListener { PhotoViewerActivity.launch(view.context, photos, photos[position]) }
    }

    override fun getItemCount(): Int = photos.size

    override fun createView(inflater: LayoutInflater): View {
        // Inflating with a null parent means the root's layout params from XML are not applied;
        // the grid is left to size the cell.
        return inflater.inflate(R.layout.inventory_history_item_photo, null).apply {
            setPadding(0, 0, gridSpacing, gridSpacing)
        }
    }
    
    fun setData(data: List<PhotoCompact>) {
        photos = data
    }
}
