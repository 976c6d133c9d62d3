/*
 * Holds four edge spacing values parsed from comma-separated text such as "8" or "10%,4". Each
 * edge is either a dp amount or a percentage marked by a flag bit. parse and parseValue build the
 * instance, and resolve later turns the stored values into pixels for a given parent size.
 */
package app.portal.builder

import android.graphics.Rect
import app.graphics.dpToPxInt

class BoxSpacing(left: Int, top: Int, right: Int, bottom: Int) {
	private val rect = Rect(left, top, right, bottom)

	fun resolve(parentW: Int, parentH: Int): Rect {
		val copy = Rect(rect)
		// Horizontal edges take percentages of parentW and vertical edges take percentages of
		// parentH. For example, a stored "50%" with parentW 400 gives a left of 200 px, while a
		// plain 8 goes through dpToPxInt.
		copy.left = if (isPercent(copy.left)) resolvePercent(copy.left, parentW) else copy.left.dpToPxInt()
		copy.right = if (isPercent(copy.right)) resolvePercent(copy.right, parentW) else copy.right.dpToPxInt()
		copy.top = if (isPercent(copy.top)) resolvePercent(copy.top, parentH) else copy.top.dpToPxInt()
		copy.bottom = if (isPercent(copy.bottom)) resolvePercent(copy.bottom, parentH) else copy.bottom.dpToPxInt()
		return copy
	}

	/**
	 * Sums the raw stored values, so a percent edge counts as positive because of its flag bit.
	 */
	fun isEmpty() = rect.left + rect.top + rect.right + rect.bottom <= 0

	override fun toString(): String = super.toString()

	companion object {
		@JvmField val ZERO = BoxSpacing(0, 0, 0, 0)

		fun resolvePercent(value: Int, parentSize: Int): Int {
			if (!isPercent(value)) return value
			// Clears the flag before scaling, and integer division truncates, so 33% of 10 yields
			// 330 / 100 = 3.
			return (value and 0x100000.inv()) * parentSize / 100
		}

		fun parse(rectValue: String): BoxSpacing {
			// Trailing empty pieces are dropped, so "4,8," yields two edges, and each piece loses
			// leading and trailing spaces and control characters.
			val edges = rectValue.split(",").dropLastWhile(String::isEmpty).map { edge -> edge.trim { it <= ' ' } }

			// One value sets all edges, two set left/right and then top/bottom, and four go in
			// left, top, right, bottom order. Any other count throws.
			if (edges.size == 1) {
				val v = parseValue(edges[0])
				return BoxSpacing(v, v, v, v)

			} else if (edges.size == 2) {
				val x = parseValue(edges[0])
				val y = parseValue(edges[1])
				return BoxSpacing(x, y, x, y)

			} else if (edges.size == 4) {
				return BoxSpacing(parseValue(edges[0]), parseValue(edges[1]), parseValue(edges[2]), parseValue(edges[3]))
			} else throw IllegalArgumentException(rectValue)
		}

		fun parseValue(str: String): Int {
			// An empty string throws here, and a non-integer amount throws in toInt below.
			val isPercent = str[str.length - 1] == '%'

			val edgeWithoutUnit = if (isPercent) {
				str.substring(0, str.length - 1)
			} else {
				str
			}

			val amount = edgeWithoutUnit.toInt()
			// Percent values are marked with the 0x100000 flag bit
			val computedAmount = if (isPercent) {
				amount or 0x100000
			} else {
				amount
			}

			return computedAmount
		}

		fun isPercent(value: Int) = value and 0x100000 > 0
	}
}
