/*
 * Update screen that draws under a transparent status bar, reads the UpdateInfo that
 * Launcher.startUpdate put in the u.i extra, and takes over the back button. For a mandatory
 * update, back closes the activity, and from API 16 the rest of its task affinity too. Otherwise
 * it first relaunches the app or opens the auth screen, depending on the stored login source, and
 * then closes the same way.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;

import app.core2.AuthSession;
import app.net.auth.UpdateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

abstract public class BaseUpdateActivity extends androidx.appcompat.app.AppCompatActivity {

	public BaseUpdateActivity() {
		// The layout goes to the AppCompatActivity constructor, so super.onCreate sets the content
		// view.
		super(com.gardeza.zalnovio.net.R.layout.activity_update);
	}

	/**
	 * Null until onCreate fills it; the back handler throws an uninitialized-property exception if
	 * it is still null.
	 */
	public UpdateInfo updateInformation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Draw the content behind a transparent status bar
		Intrinsics.checkNotNullParameter(this, "activity");
		// The window flags are set before super.onCreate, so they are in place before the content
		// view is set.
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= 16) {
			Window window = getWindow();
			View decorView = window.getDecorView();
			Intrinsics.checkNotNullExpressionValue(decorView, "decorView");
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			// API 21 and up draw their own status bar background in transparent color 0; API 19
			// and 20 use the translucent status flag.
			if (sdk >= 21) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(0);
			} else if (sdk >= 19) {
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		}
		super.onCreate(savedInstanceState);

		Bundle bundleExtra = getIntent().getBundleExtra("u.i");
		// The activity must be started with the u.i extra; without it checkNotNull throws and the
		// screen fails to open.
		Intrinsics.checkNotNull(bundleExtra);
		this.updateInformation = UpdateInfo.companion.fromBundle(bundleExtra);

		OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
		Intrinsics.checkNotNullExpressionValue(dispatcher, "onBackPressedDispatcher");
		final class BackPressedHandler extends Lambda<Unit> implements Function1<OnBackPressedCallback, Unit> {
			@Override
			final public Unit invoke(OnBackPressedCallback callback) {
				Intrinsics.checkNotNullParameter(callback, "$receiver");
				BaseUpdateActivity activity = BaseUpdateActivity.this;
				int sdkInt = Build.VERSION.SDK_INT;
				UpdateInfo info = activity.updateInformation;
				if (info == null) {
					Intrinsics.throwUninitializedPropertyAccessException("updateInformation");
					throw null;
				}
				if (info.mandatory)
					if (sdkInt >= 16)
						activity.finishAffinity();
					else
						activity.finish();
				else
				{
					{
						Intrinsics.checkNotNullParameter(activity, "context");
						Intrinsics.checkNotNullParameter(activity, "context");
						SharedPreferences prefs = activity.getSharedPreferences("settings_guest", Context.MODE_PRIVATE);
						Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026TH, Context.MODE_PRIVATE)");
						// Same settings_guest file that BaseApplication.onCreate uses; a missing
						// key reads as 0.
						int stored = prefs.getInt("k.cr_t", 0);
						AuthSession.LoginSource[] sources = AuthSession.LoginSource.sources;
						// A negative or too-large index falls back to NONE; otherwise the stored
						// number picks sources[stored].
						AuthSession.LoginSource lastSource = stored < 0 || sources.length <= stored
								? AuthSession.LoginSource.NONE
								: sources[stored];
						// A known login source relaunches the app; NONE opens the auth screen with
						// skipUpdate true and showLogin false.
						if (lastSource != AuthSession.LoginSource.NONE)
						{
							// Mask 12 empties login and password, so the app restarts with skipU
							// true and no credentials.
							BaseApplication.Launcher.launchWithDefaults$default(BaseApplication.launcher, activity, true, null, null, 12);
						}
						else
							BaseApplication.launcher.startAuthActivity(activity, true, false);
					}

					// finishAffinity needs API 16; older versions finish only this activity.
					if (sdkInt >= 16)
						activity.finishAffinity();
					else
						activity.finish();
				}
				return Unit.INSTANCE;
			}

			BackPressedHandler() {
				super(1);
			}
		}
		// Tied to this activity's lifecycle and enabled from the start, so it replaces the default
		// back behavior and is removed when the activity is destroyed.
		OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, new BackPressedHandler());
	}
}
