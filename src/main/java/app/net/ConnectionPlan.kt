/*
 * Holds an ordered list of host endpoints and builds it from downloaded text. parse has two modes.
 * The signed mode checks a DSA signature over the first line before reading "host:port" tokens.
 * The unsigned mode reads alternating host and port tokens with no check. Both return the shared
 * EMPTY plan when verification fails or nothing is parsed. Iteration visits every endpoint once,
 * starting at the index stored in offset and wrapping to the start, so callers can rotate which
 * endpoint comes first by setting offset before calling iterator().
 */
package app.net

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

class ConnectionPlan(val plans: List<HostEndpoint>) :Iterable<HostEndpoint> {

    /**
     * Read only when an iterator is created, so changing it does not affect a walk already in
     * progress; it takes no part in equals or hashCode.
     */
    var offset:Int=0

    override  fun iterator(): Iterator<HostEndpoint> {
        return  PlanIterator(this)
    }

    // Walks all endpoints once, starting at the plan's offset and wrapping around
    class PlanIterator(plan: ConnectionPlan) : Iterator<HostEndpoint> {
        val plan:ConnectionPlan
        var index: Int
        val startOffset: Int
        init {
            this.plan = plan
            this.index = 0
            // Copied once so the rotation of one walk stays fixed even if the plan's offset
            // changes mid-iteration.
            this.startOffset = plan.offset
        }

        override fun hasNext(): Boolean {
            // For an empty list this is false at once, so next never reaches the modulo by zero.
            return this.index<plan.plans.size
        }

        override fun next(): HostEndpoint {
            // Example: with three endpoints and offset 1 the indices visited are 1, 2, 0.
            val planItem=this.plan.plans.get((this.startOffset+this.index) % this.plan.plans.size)
            this.index++
            return planItem
        }
    }

    override fun toString(): String {
        return super.toString()
    }

    override fun equals(other: Any?): Boolean {
        return if(other is ConnectionPlan) {
            // Only the list contents count, so two plans with different offsets are equal and
            // share a hash code.
            this.plans.size == other.plans.size && this.plans == other.plans
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return this.plans.hashCode()
    }

    companion object {
        /**
         * Shared instance returned both for a failed signature check and for input that yields no
         * endpoints.
         */
        val EMPTY: ConnectionPlan
        init {
            EMPTY= ConnectionPlan(listOf())
        }

        fun parse(data: String, signed:Boolean): ConnectionPlan {
            val plans: MutableList<HostEndpoint> = ArrayList<HostEndpoint>()
            if(signed) {
                // First line: "host:port" entries, second line: hex-encoded DSA signature of the first line
                val split: Sequence<String> = Regex("\\r?\\n").splitToSequence(data)
                // Trailing empty lines, such as one left by a final newline, are dropped; index 0
                // is the signed text and index 1 its signature.
                val connectionPlan = split.toList().dropLastWhile { it.isEmpty() }
                val plan = connectionPlan[0]
                val signature = connectionPlan[1]
                val dsaPublicKey =
                    "MIIBtzCCASwGByqGSM44BAEwggEfAoGBAP1/U4EddRIpUt9KnC7s5Of2EbdSPO9EAMMeP4C2USZpRV1AIlH7WT2NWPq/xfW6MPbLm1Vs14E7gB00b/JmYLdrmVClpJ+f6AR7ECLCT7up1/63xhv4O1fnxqimFQ8E+4P208UewwI1VBNaFpEy9nXzrith1yrv8iIDGZ3RSAHHAhUAl2BQjxUjC8yykrmCouuEC/BYHPUCgYEA9+GghdabPd7LvKtcNrhXuXmUr7v6OuqC+VdMCz0HgmdRWVeOutRZT+ZxBxCBgLRJFnEj6EwoFhO3zwkyjMim4TwWeotUfI0o4KOuHiuzpnWRbqN/C/ohNWLx+2J6ASQ7zKTxvqhRkImog9/hWuWfBpKLZl6Ae1UlZAFMO/7PSSoDgYQAAoGAKJqO6TKlsIT86FXr9veq4CpGylhbLbe8RUSzYPZZTns2hqkY03DqAwd31lOEimQ8AXZ5LyhqkAEXCFNzadAaZvg4bjrf8uTzFwSE2s2jdoi9Fu2AMDULK5SV8IHP3ChqlTiKGxMfwL5ClfuB5GquR6RXeYOcJS6SjJJVqf4C2YI="
                val decodeBase64 = Base64
                    .decode(dsaPublicKey, 0)
                var valid = false
                try {
                    val publicKey = KeyFactory.getInstance("DSA")
                        .generatePublic(X509EncodedKeySpec(decodeBase64))
                    val dsa = Signature.getInstance("SHA1withDSA")
                    dsa.initVerify(publicKey)
                    // The signature covers the bytes of the first line exactly as received, before
                    // any whitespace splitting.
                    dsa.update(plan.toByteArray())
                    // Each pair of hex digits becomes one byte: "1f" gives (1 shl 4) + 15 = 31.
                    val sig = ByteArray(signature.length / 2)
                    var i=0;
                    while(i<signature.length) {
                        sig[i / 2] =
                            ((Character.digit(signature[i], 16) shl 4) + Character.digit(
                                signature[i + 1],
                                16
                            )).toByte()
                        i+=2
                    }
                    valid = dsa.verify(sig)
                } catch (e: Throwable) {
                    // Any exception from key creation, hex decoding or verification counts as an
                    // invalid signature.
                    valid = false
                }
                if (!valid) {
                    return EMPTY
                }
                // Entries are separated by runs of whitespace and each is split at its first
                // colon, so "h1:443 h2:80" yields (h1, 443) and (h2, 80).
                val tokens = Regex("\\s+").splitToSequence(plan)
                val parts =tokens.toList()
                val elements=parts.filter({!it.isEmpty()})
                elements.forEach{ s ->
                    val separator=s.indexOf(':')
                    val address=s.substring(0, separator)
                    val port=s.substring(separator + 1).toInt()
                    plans.add(HostEndpoint(address, port))
                }
            }
            else {
                // Unsigned plan: alternating host and port tokens, an incomplete trailing pair is ignored
                val tokens=Regex("[[:]+\\s+]").splitToSequence(data)
                val parts =tokens.toList()
                val elements=parts.dropLastWhile { it.isEmpty() }
                var i=0;
                while(i + 1<elements.size) {
                    plans.add(HostEndpoint(elements[i], elements[i + 1].toInt()))
                    i+=2
                }
            }
            // A verified or unsigned text with no entries also collapses to EMPTY rather than a
            // new empty plan.
            if(plans.isEmpty()) {
                return  EMPTY
            }
            return ConnectionPlan(plans)
        }
    }
}
