/*
 * Stores one colour's move as a path of (point, flag) pairs, and its endpoints map to
 * CheckerLocation through locationAt. undo builds the inverse by reversing the path and may be
 * called only on a MOVE.
 */
package app.zalnovio.state

class Move(@JvmField val type: MoveType, @JvmField val white: Boolean, @JvmField val path: Array<Pair<Int, Boolean>>) {

  fun firstLocation() = CheckerLocation.locationAt(path.first().first, white)
  fun lastLocation() = CheckerLocation.locationAt(path.last().first, white)
  fun undo(): Move {
    check(this.type == MoveType.MOVE)
    return Move(
        MoveType.UNDO,
        white,
        path.reversedArray()
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Move

    if (type != other.type) return false
    if (white != other.white) return false
    if (!path.contentEquals(other.path)) return false

    return true
  }

  override fun hashCode(): Int {
    // white is left out of the hash, so moves that differ only in colour collide but still compare
    // unequal.
    var result = type.hashCode()
    result = 31 * result + path.contentHashCode()
    return result
  }

  override fun toString(): String {
    return super.toString()
  }

  enum class MoveType {
    MOVE,
    UNDO,
  }
}
