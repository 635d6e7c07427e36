// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary): the real library drives the
// device's hardware video encoder, which is not here.
// Accepted by VideoCompressor.start and not used by this stand-in.
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

data class Configuration(val quality: VideoQuality, val videoBitrate: Int?)
