package com.vallelio.compressorfilmax.ui.configuration

val qualitiesEn = mutableListOf(
    "Best",
    "Very High",
    "High",
    "Low",
    "Very Low"
)
val qualitiesFa = mutableListOf(
    "\u0639\u0627\u0644\u06cc",
    "\u062e\u06cc\u0644\u06cc \u062e\u0648\u0628",
    "\u062e\u0648\u0628",
    "\u06a9\u0645",
    "\u062e\u06cc\u0644\u06cc \u06a9\u0645"
)
