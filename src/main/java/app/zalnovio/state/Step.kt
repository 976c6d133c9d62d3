/*
 * Joins two same-coloured locations on different points, and the init checks throw
 * IllegalArgumentException otherwise.
 */
package app.zalnovio.state

/** A step refers to one step of one checker. */
class Step(@JvmField val from: CheckerLocation, @JvmField val to: CheckerLocation) {
  init {
    require(from.white == to.white)
    require(from.point != to.point)
  }

  /**
   * True only when the destination is homeLocation for its colour, which is point 25 for white and
   * 0 for black.
   */
  fun reachesHome() = to == CheckerLocation.homeLocation(to.white)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Step
    if (from != other.from) return false
    if (to != other.to) return false

    return true
  }

  override fun hashCode() = from.hashCode() * 31 + to.hashCode()
  override fun toString(): String {
    return super.toString()
  }
}
