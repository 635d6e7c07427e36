/*
 * Supplies the DiffUtil callback that Hilt injects for comparing Media lists. Two items count as
 * the same entry when their path values are equal.
 */
package com.vallelio.compressorfilmax.di

import androidx.recyclerview.widget.DiffUtil
import com.vallelio.compressorfilmax.simple.Media
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object MediaPickerModule {
    @Provides
    fun provideDiffUtil(): DiffUtil.ItemCallback<Media> = object : DiffUtil.ItemCallback<Media>() {
        override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean {
            return oldItem.path == newItem.path
        }

        // This always returns true, so an item whose path matches is never reported as changed,
        // and its row is not rebound.
        override fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean = true
    }
}
