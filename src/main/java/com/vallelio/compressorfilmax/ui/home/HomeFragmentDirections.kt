/*
 * Builds NavDirections for the three actions leaving home. Each action carries no arguments, and
 * the private constructor leaves the companion functions as the only entry point.
 */
package com.vallelio.compressorfilmax.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vallelio.compressorfilmax.R

class HomeFragmentDirections private constructor() {

    companion object {

        fun actionHomePicker(): NavDirections = ActionOnlyNavDirections(R.id.actionHomePicker)

        fun actionHomeHistory(): NavDirections = ActionOnlyNavDirections(R.id.actionHomeHistory)

        fun actionHomeConfiguration(): NavDirections = ActionOnlyNavDirections(R.id.actionHomeConfiguration)

    }
}
