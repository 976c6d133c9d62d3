/*
 * Describes one view dimension: a dp value, a percentage of the parent, or the sentinels -2 and
 * -1, each with a layout weight. parse turns strings such as "*", "wrap", "3*", "12", "50%" and
 * "wrap+2*" into instances, and toPixels resolves them against a parent size. equals and hashCode
 * compare all three fields, so parsed values match the shared constants.
 */
package app.portal.builder

import app.graphics.dpToPxInt

class ViewSize(@JvmField val percent: Boolean = false, @JvmField val value: Int = 0, @JvmField val weight: Int = 0) {

    companion object {
        @JvmField val AUTO = ViewSize()
        /**
         * -2 and -1 equal Android's WRAP_CONTENT and MATCH_PARENT, and toPixels passes them
         * through unchanged.
         */
        @JvmField val WRAP = ViewSize(false, -2, 0)
        @JvmField val FILL = ViewSize(false, 0, 1)
        val PARENT_SIZE = ViewSize(false, -1, 0)

        fun parse(sizeString: String): ViewSize {
            val s = sizeString.trim { it <= ' ' }

            if (s == "*")
                return FILL

            if (s == "wrap")
                return WRAP

            if (!s.contains('+')) {
                if (s.endsWith("*"))
                    // For example, "3*" gives value 0 with weight 3.
                    return ViewSize(false, 0, s.substring(0, s.length - 1).toInt())

                val sizeInfo = parseValueAndUnit(s)
                // For example, "50%" gives percent 50, and "12" gives 12 dp.
                return ViewSize(sizeInfo[0] != 0, sizeInfo[1], 0)
            }

            // "size+weight*" form, either part may come first
            val strings = s.split("\\+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // Exactly two non-empty parts are required, so "a+b+c" and "10+" fail here.
            require(strings.size == 2)

            strings[0] = strings[0].trim { it <= ' ' }
            strings[1] = strings[1].trim { it <= ' ' }

            // Moving "wrap" to the first slot lets "2*+wrap" be read like "wrap+2*".
            if (strings[1] == "wrap") {
                val t = strings[0]
                strings[0] = strings[1]
                strings[1] = t
            }

            val value: Int
            val percent: Boolean

            if (strings[0] == "wrap") {
                value = -2
                percent = false
            }
            else {
                val sizeInfo = parseValueAndUnit(strings[0])
                value = sizeInfo[1]
                percent = sizeInfo[0] != 0
            }

            // The weight part must end with '*'. A bare '*' means weight 1, so "40%+*" gives
            // percent 40 with weight 1.
            if (strings[1][strings[1].length - 1] != '*')
                throw IllegalArgumentException(sizeString)

            strings[1] = strings[1].substring(0, strings[1].length - 1)
            var weight = 1

            if (strings[1].isNotEmpty()) {
                weight = strings[1].toInt()
            }

            return ViewSize(percent, value, weight)
        }

        fun fixed(size: Int) = ViewSize(false, size, 0)

        fun parseValueAndUnit(sizeString: String): IntArray {
            var s = sizeString
            try {
                val percent = s[s.length - 1] == '%'

                if (percent)
                    s = s.substring(0, s.length - 1)

                val value = s.toInt()
                // Returns [percentFlag, value], so "25%" gives [1, 25]; non-numeric text is
                // rethrown as IllegalArgumentException.
                return intArrayOf(if (percent) 1 else 0, value)
            }
            catch (e: NumberFormatException) {
                throw IllegalArgumentException(s, e)
            }
        }
    }

    fun toPixels(parentSize: Int): Int {
        return if (percent)
            // Integer division truncates, so 33% of 200 gives 66.
            parentSize * value / 100
        else {
            // Sentinels are returned as-is; every other value is treated as dp and converted to
            // pixels.
            if (value == -1 || value == -2)
                value
            else
                value.dpToPxInt()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other == null || javaClass != other.javaClass)
            return false

        other as ViewSize
        if (percent != other.percent) return false
        if (value != other.value) return false
        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (percent) 1 else 0
        result = 31 * result + value
        result = 31 * result + weight
        return result
    }

    override fun toString(): String = super.toString()

}
