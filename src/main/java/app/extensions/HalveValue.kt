package app.extensions

/** The function forms the Obreza tooltip calls (IntScaleKt holds the extension forms). */
fun doubleValue(value: Int) = value.doubleValue()

fun halveValue(value: Int) = value.halveValue()
