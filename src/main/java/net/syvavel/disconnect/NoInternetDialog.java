/*
 * Shows the NO_INTERNET state screen from a given layout. It reaches its settings and retry
 * buttons by id through ViewProperty delegates and gives each one a NoInternetClickListener. The
 * static propertyDelegates array supplies the KProperty that each delegate's getValue needs.
 */
package net.syvavel.disconnect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.os.Bundle;
import android.view.View;

import app.net.dialog.ConnectionStateFragment.SessionEvent;
import app.net.dialog.NetworkDialogFragment;
import app.screen.BaseScreenFragment;

/**
 * Состояние NO_INTERNET. Показываем диалоговое окно.
 */
public final class NoInternetDialog extends NetworkDialogFragment {
    public final BaseScreenFragment.ViewProperty settingsButton;
    public final BaseScreenFragment.ViewProperty retryButton;

    public NoInternetDialog(int resId, int sbId, int rbId) {
        super(SessionEvent.NO_INTERNET, resId);

        settingsButton = new BaseScreenFragment.ViewProperty<>(sbId);
        retryButton = new BaseScreenFragment.ViewProperty<>(rbId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        settingsButton.getValue(this, propertyDelegates[0]).setOnClickListener(new NoInternetClickListener(0, this));
        retryButton.getValue(this, propertyDelegates[1]).setOnClickListener(new NoInternetClickListener(1, this));
    }

    /**
     * Shared across instances and filled once in the static block; onViewCreated and
     * NoInternetClickListener rely on the order of its entries.
     */
    public static final KProperty[] propertyDelegates;

    static {
        KProperty[] props = new KProperty[2];
        // Each reference names the property and its getter signature returning View, and is passed
        // through Reflection.property1 before it is stored in the array.
        PropertyReference1Impl ref = new PropertyReference1Impl(NoInternetDialog.class, "settingsButton", "getSettingsButton()Landroid/view/View;", 0);
        Reflection.property1(ref);
        props[0] = ref;
        PropertyReference1Impl ref2 = new PropertyReference1Impl(NoInternetDialog.class, "retryButton", "getRetryButton()Landroid/view/View;", 0);
        Reflection.property1(ref2);
        props[1] = ref2;
        propertyDelegates = props;
    }
}
