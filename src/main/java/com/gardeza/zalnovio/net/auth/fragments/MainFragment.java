package com.gardeza.zalnovio.net.auth.fragments;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import app.auth.flow.AuthMainFragment;
import auth.banner.AuthBannerScreen;

import com.gardeza.zalnovio.net.R;

import x.m.b.q;

public final class MainFragment extends AuthMainFragment {
    @Override
    public void x0(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.x0(view, bundle);
        q fragmentManager = A();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        // The banner goes into the child fragment manager. A new AuthBannerScreen is placed each
        // time the view is created.
        x.m.b.a transaction = new x.m.b.a(fragmentManager);
        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
        transaction.g(R.id.auth_banner_root, new AuthBannerScreen(), (String) null);
        transaction.j();
    }
}
