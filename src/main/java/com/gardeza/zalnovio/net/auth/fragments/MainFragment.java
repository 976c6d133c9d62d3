/*
 * After the base auth view is built, places a fresh AuthBannerScreen into the banner container
 * through the child fragment manager.
 */
package com.gardeza.zalnovio.net.auth.fragments;

import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import app.auth.flow.AuthMainFragment;
import auth.banner.AuthBannerScreen;

import com.gardeza.zalnovio.net.R;

import androidx.fragment.app.FragmentManager;

public final class MainFragment extends AuthMainFragment {
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The child manager ties the banner's lifecycle to this fragment rather than to the
        // activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
        // replace removes any fragment already in the container, so a recreated view gets one
        // banner, not a second one stacked on top. commit runs asynchronously.
        transaction.replace(R.id.auth_banner_root, new AuthBannerScreen(), (String) null);
        transaction.commit();
    }
}
