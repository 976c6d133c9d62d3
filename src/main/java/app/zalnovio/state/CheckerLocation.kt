/*
 * An immutable checker position tagged with its colour, whose status is derived from the point.
 * Points 0 and 25 are the off-board ends and mean opposite things for white and black. The
 * companion reuses four shared instances for those ends and creates new objects for other points.
 * Because equals compares fields, shared and new instances compare alike.
 */
package app.zalnovio.state

class CheckerLocation private constructor(@JvmField val white: Boolean, @JvmField val point: Int) {
  @JvmField val status = when {
    // For example, white at 0 is DONE and at 25 is KICKED. Black at 25 is DONE and at 0 is KICKED.
    point == 0 && white || point == 25 && !white -> CheckerStatus.DONE
    point == 25 && white || point == 0 && !white -> CheckerStatus.KICKED
    else -> CheckerStatus.IN_GAME
  }

  override fun equals(other: Any?) = when {
    this === other -> true
    javaClass != other?.javaClass -> false
    white != (other as CheckerLocation).white -> false
    point != other.point -> false
    status != other.status -> false
    else -> true
  }

  /**
   * Black adds 100, so white 5 hashes to 5 and black 5 to 105. Status follows from colour and
   * point, so it is left out.
   */
  override fun hashCode() = point + if (white) 0 else 100

  override fun toString(): String {
    return super.toString()
  }

  enum class CheckerStatus {
    KICKED,
    IN_GAME,
    DONE
  }

  companion object LocationFactory {
    @JvmField val factory: LocationFactory = this
    private val playerBar = CheckerLocation(true, 25)
    private val opponentHome = CheckerLocation(false, 0)
    private val playerHome = CheckerLocation(true, 0)
    private val opponentBar = CheckerLocation(false, 25)

    /**
     * playerLocation and doneLocation give the DONE spot for each colour (white 0, black 25).
     * homeLocation gives the KICKED spot.
     */
    fun playerLocation(player: Boolean) = if (player) playerHome else opponentBar
    fun homeLocation(player: Boolean) = if (player) playerBar else opponentHome
    fun doneLocation(player: Boolean) = playerLocation(player)
    fun create(point: Int, player: Boolean) = locationAt(point, player)
    fun locationAt(point: Int, player: Boolean) = when (point) {
      25 -> if (player) playerBar else opponentBar
      0 -> if (player) playerHome else opponentHome
      else -> CheckerLocation(player, point)
    }
  }

}
