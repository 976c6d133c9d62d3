/*
 * A button builder that inflates the flat button layout and always reports itself as bold, since
 * its only constructor sets flat to true.
 */
package app.portal.builder;

import com.gardeza.zalnovio.net.R;

public final class FlatButtonBuilder extends ButtonBuilder {
    public final boolean flat;

    public FlatButtonBuilder(ViewMaker viewMaker, ContainerViewBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, R.layout.portal_flat_button);
        this.flat = (true);
    }

    @Override
    public boolean isBold() {
        return flat;
    }
}
