package app.core2

/**
 * Characters and conversions for the 8-character device id.
 */
object DeviceId {
    @JvmField
    val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".toCharArray()

    /** The id made from the digits of an IMEI, or null when it has none. */
    @JvmStatic
    fun fromImei(imei: String): String? {
        var value = imei.filter { it.isDigit() }.toLongOrNull() ?: return null
        val chars = CharArray(8)
        for (i in 0..7) {
            chars[i] = alphabet[(value % alphabet.size).toInt()]
            value /= alphabet.size
        }
        return String(chars)
    }

    /** The value of a hex digit; other characters count as 0. */
    @JvmStatic
    fun hexValue(c: Char): Int = Character.digit(c, 16).coerceAtLeast(0)
}
