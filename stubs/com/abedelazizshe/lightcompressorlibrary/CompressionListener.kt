// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary): the real library drives the
// device's hardware video encoder, which is not here.
package com.abedelazizshe.lightcompressorlibrary

interface CompressionListener {
    fun onStart()
    fun onSuccess()
    fun onFailure(failureMessage: String)
    fun onProgress(percent: Float)
    fun onCancelled()
}
