package app.ui

// Kotlin forms of CountFormatter.formatDecimal.
fun formatDecimal(value: Long): String = CountFormatter.formatDecimal(value)

@JvmName("formatDecimalOf")
fun Long.formatDecimal(): String = CountFormatter.formatDecimal(this)

// Kotlin form of CountFormatter.format.
fun Long.format(): String = CountFormatter.format(this)
