/*
 * Shows the player's name, an amount and a status level. It inflates its content layout into
 * itself, and each child view is reached through a binding. The name comes from the portal service
 * when inflation finishes, while setMetadata fills in the amount and the level from a
 * PlayerProfile. Each getter reads its binding with a property reference from delegatedProperties,
 * so the array order (username, money, status) must match the index each getter passes.
 */
package com.gardeza.zalnovio.net.main.lobby.views;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.PlayerProfile;
import app.graphics.ViewExtensionsKt;

import com.gardeza.zalnovio.net.R;

public final class UserInfoView extends ConstraintLayout {
    /**
     * Property references for the three bindings, filled in by the static block: index 0 is
     * username, 1 is money and 2 is status.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Each binding is read only through its getter below, together with its matching property
     * reference.
     */
    public final ReadOnlyProperty moneyBinding = ViewExtensionsKt.bindView(this, R.id.userinfo_money);
    public final ReadOnlyProperty statusBinding = ViewExtensionsKt.bindView(this, R.id.userinfo_status);
    public final ReadOnlyProperty usernameBinding = ViewExtensionsKt.bindView(this, R.id.userinfo_name);

    public UserInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        LayoutInflater inflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflater, "LayoutInflater.from(this)");
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // bindings can find them by id.
        inflater.inflate(R.layout.user_info_content, this, true);
    }

    private final TextView getMoney() {
        return (TextView) this.moneyBinding.getValue(this, delegatedProperties[1]);
    }

    private final CasualUserStatusView getStatus() {
        return (CasualUserStatusView) this.statusBinding.getValue(this, delegatedProperties[2]);
    }

    private final TextView getUsername() {
        return (TextView) this.usernameBinding.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        TextView username = getUsername();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The name is read once, when inflation finishes. Later changes to loggedUserName are not
        // picked up by this view.
        username.setText(ViewExtensionsKt.getNetServiceLocator(context).getPortalService().loggedUserName);
        // All-caps is applied when the text is displayed; the text itself stays as given.
        getUsername().setAllCaps(true);
    }

    public final void setMetadata(PlayerProfile playerProfile) {
        Intrinsics.checkNotNullParameter(playerProfile, "data");
        TextView money = getMoney();
        // The amount shown is read from the profile's experience field.
        long amount = playerProfile.experience;
        // Large amounts are shown in millions
        if (amount >= 100000000000L) {
            // Example: 123,456,789,000 gives scaled 123,456, then (123,456 - 56)/100 = 1,234,
            // which is passed to formatWithCommas with an M suffix. In effect the amount is
            // divided by 10^8 and truncated.
            long scaled = amount / 1000000;
            long hundred = 100;
            money.setText(ViewExtensionsKt.formatWithCommas(String.valueOf((scaled - scaled % hundred) / hundred)) + "M");
        } else {
            // Example: 250,075 divided by 100 gives 2,500, passed to formatWithCommas.
            money.setText(ViewExtensionsKt.formatWithCommas(String.valueOf(amount / ((long) 100))));
        }
        // rank has to be within 0..99, or setLevel throws.
        getStatus().setLevel(playerProfile.rank);
    }

    static {
        // The order of this array fixes the indexes the getters use.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl usernameProperty = new PropertyReference1Impl(UserInfoView.class, "username", "getUsername()Landroid/widget/TextView;", 0);

        Reflection.property1(usernameProperty);
        properties[0] = usernameProperty;
        PropertyReference1Impl moneyProperty = new PropertyReference1Impl(UserInfoView.class, "money", "getMoney()Landroid/widget/TextView;", 0);
        Reflection.property1(moneyProperty);
        properties[1] = moneyProperty;
        PropertyReference1Impl statusProperty = new PropertyReference1Impl(UserInfoView.class, "status",
                "getStatus()Lcom/gardeza/zalnovio/net/main/lobby/views/CasualUserStatusView;", 0);
        Reflection.property1(statusProperty);
        properties[2] = statusProperty;
        delegatedProperties = properties;
    }
}
