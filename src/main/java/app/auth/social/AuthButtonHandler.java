/*
 * Contract for a social sign-in provider: it adds its button to a layout, takes activity results
 * and stops loading.
 */
package app.auth.social;

import android.content.Intent;
import android.view.ViewGroup;

import app.ui.Refreshable;

public interface AuthButtonHandler extends Refreshable {

    void addButton(ViewGroup viewGroup);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void stopLoading();

    @Override
    void refresh();
}
