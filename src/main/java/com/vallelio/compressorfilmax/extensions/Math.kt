/*
 * Rounds a Float half up to two decimals through its decimal string, so 1.005f gives 1.01.
 */
package com.vallelio.compressorfilmax.extensions

import java.math.BigDecimal

fun Float.roundWith2Decimals(): Any = BigDecimal(this.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
