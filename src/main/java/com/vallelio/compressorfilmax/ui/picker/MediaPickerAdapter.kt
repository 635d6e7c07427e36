/*
 * Shows media thumbnails in a RecyclerView grid. ListAdapter diffs each submitted list using the
 * injected item callback, and each view holder loads its thumbnail with Glide. A click passes the
 * item and its thumbnail view to the onMediaClick callback that the host sets.
 */
package com.vallelio.compressorfilmax.ui.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelio.compressorfilmax.databinding.RecyclableThumbnailBinding
import com.vallelio.compressorfilmax.simple.Media
import javax.inject.Inject

class MediaPickerAdapter @Inject constructor(
  diffUtil: DiffUtil.ItemCallback<Media>
) : ListAdapter<Media, MediaPickerAdapter.MediaViewHolder>(diffUtil) {

  /**
   * This stays null until the host sets it, and clicks do nothing while it is null.
   */
  var onMediaClick: ((media: Media, ImageView) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = RecyclableThumbnailBinding.inflate(inflater, parent, false)
    return MediaViewHolder(binding)
  }

  override fun onBindViewHolder(viewHolder: MediaViewHolder, position: Int) {
    viewHolder.bindMedia(getItem(position))
  }

  override fun submitList(list: List<Media>?) { //We use a new list, so DiffUtil knows there is really a change.
    if (list != null) {
      val newList: MutableList<Media> = ArrayList() //Do not change the list causing inconsistency.
      newList.addAll(list)
      super.submitList(newList)
    }
  }

  inner class MediaViewHolder(
    private val binding: RecyclableThumbnailBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bindMedia(media: Media) {
      // Unique transition name for the shared element transition
      ViewCompat.setTransitionName(binding.mediaThumbnail, adapterPosition.toString())

      Glide.with(binding.root)
        .load(media.path)
        .into(binding.mediaThumbnail)

      // Media with a duration of zero or less get no visible play icon. INVISIBLE keeps the icon's
      // space, so the layout does not shift.
      binding.playIcon.visibility = if (media.videoDuration <= 0) View.INVISIBLE else View.VISIBLE

      binding.root.setOnClickListener {
        // The position is read at click time, not bind time, so a row that has moved reports its
        // current item. NO_POSITION means the holder is being removed or is not yet laid out.
        if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
        onMediaClick?.also {
          val item = getItem(adapterPosition)
          it.invoke(item, binding.mediaThumbnail)
        }
      }

    }

  }

}
