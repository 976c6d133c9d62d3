/*
 * A value pair of face and value, where face 0 counts as empty.
 */
package app.zalnovio.state

class Die(@JvmField val face: Int, @JvmField val value: Int = 0) {
  fun isZero() = face == 0
  fun isEmpty() = isZero()
  override fun equals(other: Any?) = when {
    this === other -> true
    javaClass != other?.javaClass -> false
    face != (other as Die).face -> false
    value != other.value -> false
    else -> true
  }

  /**
   * For example, face 3 and value 2 hash to 3*31+2 = 95.
   */
  override fun hashCode() = face * 31 + value

  override fun toString(): String {
    return super.toString()
  }
}
