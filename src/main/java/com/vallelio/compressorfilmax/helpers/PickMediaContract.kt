package com.vallelio.compressorfilmax.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

// Opens the system picker for the given MIME type ("image/*", "video/*"); gives the chosen Uri, or null.
class PickMediaContract : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_PICK).setType(input)

    /**
     * Cancelling, any other result code, or an OK result without data all give null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
