/*
 * Supplies a Volley RequestQueue through Hilt. Because of @Singleton, every injection point in the
 * app shares one queue.
 */
package com.vallelio.compressorfilmax.di

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object VolleyModule {

    @Singleton
    @Provides
    fun provideRequestQueue(@ApplicationContext context: Context): RequestQueue {
        return Volley.newRequestQueue(context)
    }

}
