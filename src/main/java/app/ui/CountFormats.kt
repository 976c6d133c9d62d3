package app.ui

// Kotlin forms of CountFormatter.formatDecimal.
fun formatDecimal(value: Long): String = CountFormatter.formatDecimal(value)

@JvmName("formatDecimalOf")
fun Long.formatDecimal(): String = CountFormatter.formatDecimal(this)
