/*
 * A click listener that ignores which view was clicked and always asks its PageBuilder to navigate
 * with the key fixed at construction.
 */
package app.portal.builder;

import android.view.View;

import app.graphics.PageBuilder;

public final class ClickForwarder implements View.OnClickListener {
    public final PageBuilder owner;
    public final String key;

    public ClickForwarder(PageBuilder owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        owner.navigate(key);
    }
}
