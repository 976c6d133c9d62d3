package com.gardeza.zalnovio.net.main;

import app.core.BaseUpdateActivity;

/**
 * The update screen, started by the action app.action.ACTION_UPDATE.
 */
public final class UpdateActivity extends BaseUpdateActivity {
}
