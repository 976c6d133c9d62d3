/*
 * Auth banner screen that hands AuthBannerFragment its resources: a small-logo layout, a big-logo
 * layout, three logo view ids and one further banner layout.
 */
package auth.banner;

import app.auth.flow.AuthBannerFragment;

import com.gardeza.zalnovio.net.R;

public final class AuthBannerScreen extends AuthBannerFragment {
    public AuthBannerScreen() {
        super(
                R.layout.banner_small_logo,
                R.layout.banner_big_logo,
                new int[]{R.id.auth_logo_image, R.id.auth_logo_text, R.id.auth_logo_text2},
                R.layout.auth_banner_pm_1
        );
    }
}
