/*
 * Builds the avatar picker component. Markup attributes set the initial selection and a navigation
 * target. Binding fills the picker with 21 avatar names, restores its scroll position when the
 * same page is shown again, and exposes scroll and selection to the page as value suppliers keyed
 * by the component id. Picking any avatar then navigates to the configured target.
 */
package app.portal.builder;

import app.graphics.PageBuilder;
import com.fenbeza.portal.view.AvatarPicker;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarPickerBuilder extends ComponentView {
    public final String[] avatarNames;
    public String changeListener;
    public int selectedIndex;

    public AvatarPickerBuilder(ViewMaker viewMaker, ContainerViewBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, R.layout.portal_avatar_picker);
        Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
        Intrinsics.checkNotNullParameter(parentViewBuilder, "parentViewBuilder");
        // Names run player_avatar_0 through player_avatar_20; the index of a name is its position
        // in the array.
        String[] playerAvatarNames = new String[21];
        for (int i = 0; i < 21; i++) {
            playerAvatarNames[i] = "player_avatar_" + i;
        }
        this.avatarNames = playerAvatarNames;
        registerAttribute("value", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Non-numeric text throws NumberFormatException; the number is stored without
                // range checking, e.g. "3" selects player_avatar_3.
                AvatarPickerBuilder.this.selectedIndex = Integer.parseInt(it);
                return Unit.INSTANCE;
            }
        });
        registerAttribute("onValueChanged", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Kept as the navigation target for selections; while it is null, binding installs
                // no listener.
                AvatarPickerBuilder.this.changeListener = it;
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onBind() {
        final AvatarPicker avatarPicker = (AvatarPicker) requireView();
        avatarPicker.setItems(this.avatarNames);
        avatarPicker.setSelectedIndex(this.selectedIndex);
        final PageBuilder pageBuilder = this.viewMaker.page;
        String valueId = getId();
        // Without an id, nothing is restored or saved.
        if (valueId != null) {
            // Same page as before: restore the saved scroll position.
            if (Intrinsics.areEqual(pageBuilder.getPath(), pageBuilder.getOldPagePath())) {
                // For id "avatar" the key is "avatar@avatar_picker_save_scroll"; a missing saved
                // value leaves the scroll unchanged.
                String scrollStatePath = valueId + "@avatar_picker_save_scroll";
                String scrollString = pageBuilder.getValue(scrollStatePath);
                if (scrollString != null) {
                    avatarPicker.setScroll(Integer.parseInt(scrollString));
                }
            }
            // Each supplier reads the picker when it is called, not when it is installed.
            pageBuilder.setValueSupplier(valueId + "@avatar_picker_save_scroll", new Function0<String>() {
                @Override
                public String invoke() {
                    return String.valueOf(avatarPicker.getScroll());
                }
            });
            // The selection is stored under the bare id, so the page reads the picker's value
            // under that id.
            pageBuilder.setValueSupplier(valueId, new Function0<String>() {
                @Override
                public String invoke() {
                    return String.valueOf(avatarPicker.getSelected());
                }
            });
        }
        final String changeListener = this.changeListener;
        if (changeListener != null) {
            avatarPicker.listener = new AvatarPicker.SelectionListener() {
                @Override
                public void onSelected(int index) {
                    // The chosen index is not passed on; every selection navigates to the same
                    // target.
                    pageBuilder.navigate(changeListener);
                }
            };
        }
    }
}
