package com.gardeza.zalnovio.net.main.lobby.views;

import a0.r.c.j;
import a0.r.c.r_2;
import a0.r.c.w_2;
import a0.r.c.x_2;
import a0.v.h;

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
     * Index order must match the static block: 0 is username, 1 is money, 2 is status. The getters
     * read these slots.
     */
    public static final h[] delegatedProperties;
    public final a0.s.a moneyBinding = ViewExtensionsKt.bindView(this, R.id.userinfo_money);
    public final a0.s.a statusBinding = ViewExtensionsKt.bindView(this, R.id.userinfo_status);
    public final a0.s.a usernameBinding = ViewExtensionsKt.bindView(this, R.id.userinfo_name);

    public UserInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        j.e(context, "context");
        j.e(attributeSet, "attrs");
        LayoutInflater inflater = LayoutInflater.from(context);
        j.d(inflater, "LayoutInflater.from(this)");
        // Children are attached to this view, and the bound views come from this layout.
        inflater.inflate(R.layout.user_info_content, this, true);
    }

    private final TextView getMoney() {
        return (TextView) this.moneyBinding.a(this, delegatedProperties[1]);
    }

    private final CasualUserStatusView getStatus() {
        return (CasualUserStatusView) this.statusBinding.a(this, delegatedProperties[2]);
    }

    private final TextView getUsername() {
        return (TextView) this.usernameBinding.a(this, delegatedProperties[0]);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        TextView username = getUsername();
        Context context = getContext();
        j.d(context, "context");
        // The name is read from the profile once, at inflate. setMetadata does not change it.
        username.setText(ViewExtensionsKt.getNetServiceLocator(context).getProfile().name);
        getUsername().setAllCaps(true);
    }

    public final void setMetadata(PlayerProfile playerProfile) {
        j.e(playerProfile, "data");
        TextView money = getMoney();
        long amount = playerProfile.experience;
        // Large amounts are shown in millions
        if (amount >= 100000000000L) {
            long scaled = amount / 1000000;
            long hundred = 100;
            money.setText(ViewExtensionsKt.formatWithCommas(String.valueOf((scaled - scaled % hundred) / hundred)) + "M");
        } else {
            money.setText(ViewExtensionsKt.formatWithCommas(String.valueOf(amount / ((long) 100))));
        }
        // The rank must be in 0 to 99 or setLevel throws.
        getStatus().setLevel(playerProfile.rank);
    }

    static {
        h[] properties = new h[3];
        r_2 usernameProperty = new r_2(UserInfoView.class, "username", "getUsername()Landroid/widget/TextView;", 0);
        x_2 factory = w_2.a;
        factory.getClass();
        properties[0] = usernameProperty;
        r_2 moneyProperty = new r_2(UserInfoView.class, "money", "getMoney()Landroid/widget/TextView;", 0);
        factory.getClass();
        properties[1] = moneyProperty;
        r_2 statusProperty = new r_2(UserInfoView.class, "status",
                "getStatus()Lcom/gardeza/zalnovio/net/main/lobby/views/CasualUserStatusView;", 0);
        factory.getClass();
        properties[2] = statusProperty;
        delegatedProperties = properties;
    }
}
