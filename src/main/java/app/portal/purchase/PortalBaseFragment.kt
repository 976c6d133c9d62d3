/*
 * Base for portal account screens that shows the profile's experience value in short form and
 * opens the portal menu from the avatar. Each metadata update reformats the value and restyles it
 * through the database source. A tap disables the avatar until a "pmf.mh" broadcast enables it
 * again.
 */
package app.portal.purchase

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.services
import app.core.toSource
import app.graphics.padWithZeros
import app.model.PlayerProfile
import app.portal.PhonePortalSizer
import app.portal.PortalAccountFragment
import app.portal.PortalFragment
import app.portal.PortalMenuOpener
import app.ui.formatDecimal
import app.screen.BaseScreenFragment.ViewProperty
import com.gardeza.zalnovio.net.R

abstract class PortalBaseFragment(layoutId: Int) : PortalAccountFragment(layoutId) {

	private val moneyValue by ViewProperty<TextView>(R.id.portal_money_value)

	private val avatarContainer by ViewProperty<View>(R.id.portal_avatar_container)
	private val marker by ViewProperty<View>(R.id.portal_player_avatar_marker)
	/**
	 * Created in onAttach, so it exists before any avatar click.
	 */
	private lateinit var menuShower: PhonePortalSizer

	override fun onMetadataUpdated(accountMetadata: PlayerProfile) {
		super.onMetadataUpdated(accountMetadata)

		// Amount is in cents; large amounts are shortened to millions ("M") or thousands
		val money = accountMetadata.experience
		val t: String = when {
			// Example: 123_456_789 gives m = 123 and rem = 23, and it is above 123_000_000, so the
			// text is ">1,23M".
			money >= 100_000_000 -> {
				val m = money / 1_000_000L
				val rem = m % 100L
				"${if (money > m * 1_000_000L) ">" else ""}${((m - rem) / 100L)},${if (rem > 9) "$rem" else "0$rem"}M"
			}
			money >= 100_000 -> {
				// Example: 123_456 gives k = 1, h = 234 and d = 56, so ".56" is appended; from k =
				// 10 upward the last two digits are dropped.
				val k = money / 100_000L
				val rem = money - k * 100_000L
				val h = rem / 100L
				val d = rem - h * 100L
				if (d == 0L || k >= 10) {
					"$k,${padWithZeros(h)}"
				} else {
					"$k,${padWithZeros(h)}.${if (d > 9) "$d" else "0$d"}"
				}
			}
			else -> {
				formatDecimal(money)
			}
		}

		moneyValue.text = t
		val moneySource = moneyValue.context.services().getDatabase().toSource()
		moneySource.formatCond(moneyValue, cachedColor)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		menuShower = PhonePortalSizer(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		avatarContainer.setOnClickListener {
			// Stops repeated taps until the broadcast subscribed below enables the avatar again.
			avatarContainer.isEnabled = false
			val marker = marker
			val portalFragment = parentFragment as PortalFragment
			val session = portalFragment.portalSession

			val path = session.homePath
			// Only "home" and "pm/home" prefixes map to a menu page; any other path throws.
			val menuPath =
				if (path.startsWith("home")) "menu"
				else if (path.startsWith("pm/home")) "pm/menu"
				else throw IllegalStateException()
			session.loadPage(menuPath, menuShower.computeSize(), PortalMenuOpener(menuShower, marker))
		}
		view.context.services().getBroadcasts().subscribe(viewLifecycleOwner, "pmf.mh") { avatarContainer.isEnabled = true }
	}
}
