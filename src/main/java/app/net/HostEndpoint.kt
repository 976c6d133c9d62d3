/*
 * Turns a host string and port into an InetSocketAddress and caches it once it holds a resolved
 * address. A host with any letter goes to the name-resolving constructor, and any other host must
 * be four dot-separated numbers. Equality and hashing use host and port only.
 */
package app.net

import java.net.InetAddress
import java.net.InetSocketAddress

class HostEndpoint(val host: String, val port: Int) {
	private var resolved: InetSocketAddress? = null

	fun resolve(): InetSocketAddress {
		resolved?.let { return it }
		val address = if (host.matches(hostnamePattern)) {
			InetSocketAddress(host, port)
		} else {
			val digits = host.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
			if (digits.size != 4)
				throw IllegalArgumentException(host)
			// The first dotted part ends up in the lowest byte of the packed value
			val ip = (((digits[3].toInt() shl 8) + digits[2].toInt() shl 8) + digits[1].toInt() shl 8) + digits[0].toInt()
			InetSocketAddress(InetAddress.getByAddress(
				byteArrayOf((ip and 0xff).toByte(), (ip shr 8 and 0xff).toByte(), (ip shr 16 and 0xff).toByte(), (ip shr 24 and 0xff).toByte())
			), port)
		}
		// An unresolved name is not cached, so the next call tries again.
		if (address.address?.hostAddress != null)
			resolved = address
		return address
	}

	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		return other is HostEndpoint && port == other.port && host == other.host
	}

	override fun hashCode(): Int {
		return host.hashCode() * 31 + port
	}

	companion object {
		val hostnamePattern = Regex(".*[a-zA-Z].*")
	}
}
