package com.vallelio.compressorfilmax.extensions

// Returns the receiver unchanged, so that a `when` can be used as an expression and must be exhaustive.
val <T> T.exhausting: T
    get() = this
