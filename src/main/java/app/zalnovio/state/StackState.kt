/*
 * Holds an immutable count of same-coloured checkers on one point, and increment and decrement
 * return new instances.
 */
package app.zalnovio.state

/** A basic wrapper class to track the state of the stack. */
class StackState(@JvmField val type: Color2, @JvmField val count: Int) {
  init {
    require(count >= 0)
  }

  fun isEmpty() = count == 0

  fun decrement(): StackState {
    require(count > 0)
    return StackState(type, count - 1)
  }

  fun increment(): StackState {
    // Needs at least one checker, so an empty stack cannot grow this way. The cap of 15 before
    // adding allows at most 16.
    require(count in 1..15)
    return StackState(type, count + 1)
  }

  override fun equals(other: Any?) = when {
    this === other -> true
    javaClass != other?.javaClass -> false
    count != (other as StackState).count -> false
    // Empty stacks are equal whatever their colour, and hashCode returns 0 for them to match.
    !(count == 0 || type == other.type) -> false
    else -> true
  }

  override fun hashCode() = if (count == 0) 0 else type.hashCode() * 31 + count

  /**
   * Prints the count in hex plus a colour letter, so 12 white prints as "cw".
   */
  override fun toString() =
      if (count == 0) ""
      else "${count.toString(16)}${if (type == Color2.WHITE) "w" else "b"}"
}
