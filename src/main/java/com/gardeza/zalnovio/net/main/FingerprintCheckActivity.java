/*
 * Shows the banner_big_logo layout; all other behaviour comes from LayoutActivity.
 */
package com.gardeza.zalnovio.net.main;

import client.core.app.LayoutActivity;

import com.gardeza.zalnovio.net.R;

public final class FingerprintCheckActivity extends LayoutActivity {
    public FingerprintCheckActivity() {
        super(R.layout.banner_big_logo);
    }
}
