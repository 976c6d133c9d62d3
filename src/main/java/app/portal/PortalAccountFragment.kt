package app.portal

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import app.core.toSource
import app.graphics.MarkupParser
import app.graphics.TypefaceProvider
import app.locator.getServiceLocator
import app.model.PlayerProfile
import app.portal.builder.Colors
import app.portal.ui.PortalService
import app.screen.BaseScreenFragment
import app.screen.BaseScreenFragment.ViewProperty
import com.fenbeza.coreservices.Broadcasts
import com.fenbeza.coreapp.views.AvatarView
import com.gardeza.zalnovio.net.R

abstract class PortalAccountFragment(@LayoutRes layoutId: Int) : BaseScreenFragment(layoutId) {
    private val nickname by view<TextView>(R.id.portal_nick)
    private val avatar by view<ImageView>(R.id.portal_player_avatar)
    lateinit var account: PortalService
    var cachedColor = -1

    private fun <T : View> view(@IdRes id: Int) = ViewProperty<T>(id)
    
    // Renders the view's text wrapped in the "cond" tag style
    fun TypefaceProvider.formatCond(view: TextView, color: Int) {
        view.text = MarkupParser.parse("[cond]${view.text}[/cond]", color, this) {}
    }

    open fun onMetadataUpdated(accountMetadata: PlayerProfile) {
        avatar.setImageResource(AvatarView.SCREEN_AVATARS[accountMetadata.avatarResId])
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        
        val locator = context.getServiceLocator()
        account = locator.getPortalService()
        locator.ensureStarted()
        
        (parentFragment as PortalFragment).getPortalSession()
        val broadcasts = context.getServiceLocator().getBroadcasts()
        broadcasts.register(this, "") {
           account.observeAccount(null)
        }
        broadcasts.register(this, "") {}
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ref = view.context.getServiceLocator()
        cachedColor = Colors.parseColorWithAlpha("colPrimText", 222);
        Colors.parseColorWithAlpha("colPrimText", 138);
        
        nickname.text = account.loggedUserName
        ref.getNetwork().toSource().formatCond(nickname, cachedColor)
        
        account.pmLevelState.observeNonNull(viewLifecycleOwner, ::onMetadataUpdated)
    }
}

/** The account data carries no avatar index, so the first screen avatar is shown. */
private val PlayerProfile.avatarResId: Int get() = 0

/** Creates the account service ("sl.aa") if it is not there yet. */
private fun app.flow.ServiceLocator.ensureStarted() = getPortalService()

/** The fonts, which the nickname is drawn in. */
private fun app.flow.ServiceLocator.getNetwork() = getDatabase()

private fun Broadcasts.register(owner: LifecycleOwner, action: String, callback: (Bundle) -> Unit) =
    subscribe(owner, action, callback)

