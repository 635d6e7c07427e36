/*
 * Application class whose Hilt-generated base builds the app's singleton component.
 */
package com.vallelio.compressorfilmax

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class CompressorApplication : Hilt_CompressorApplication()
