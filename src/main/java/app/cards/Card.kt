/*
 * A card is identified only by its byte index, which drives equality and hashing; toString yields
 * a rank character plus, for indexes 0..51, a suit symbol.
 */
package app.cards

class Card(val index: Byte) {

    constructor(joker: Boolean) : this((if (joker) 53 else 54).toByte())
    constructor() : this(54.toByte())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Card

        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        return index * 31
    }

    override fun toString(): String {
        val index = index.toInt()
        return buildString {
            // Index 14 gives 14 % 13 = 1, so '3', and 14 / 13 = 1 picks suit row 1.
            append("23456789TJQKA"[index % 13])
            append(if (index !in 0..51) "" else CardSuits.suitSymbols[index / 13][1])
        }
    }
}
