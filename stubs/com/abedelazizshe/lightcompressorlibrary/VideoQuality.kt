// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary): the real library drives the
// device's hardware video encoder, which is not here.
package com.abedelazizshe.lightcompressorlibrary

enum class VideoQuality { VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW }
