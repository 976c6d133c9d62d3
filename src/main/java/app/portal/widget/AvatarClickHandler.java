/*
 * Handles a tap on one avatar toggle in the picker's row by comparing the tapped child's position
 * with the current selection's. While the underline is animating it only fixes the checked state.
 * Otherwise it unchecks the old selection and, for a different avatar, records the new index and
 * starts the underline toward it; the adapter forwards the finished index to the listener.
 */
package app.portal.widget;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.fenbeza.portal.view.AvatarPicker;

public final class AvatarClickHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function1<View, Unit> {
    private final Object receiver;

    public AvatarClickHandler(AvatarPicker avatarPicker) {
        super(1); this.receiver = avatarPicker;
    }

    @Override
    public Unit invoke(View view) {
        AvatarPicker avatarPicker = (AvatarPicker) this.receiver;
        LinearLayout avatars = avatarPicker.avatars;
        int selectedIndex = avatars.indexOfChild(avatarPicker.selectedAvatar);
        int clickedIndex = avatarPicker.avatars.indexOfChild(view);
        if (avatarPicker.underline.animating) {
            // while the underline moves, only the current selection stays checked
            ((AvatarToggle) view).setChecked(selectedIndex == clickedIndex);
        } else {
            avatarPicker.selectedAvatar.setChecked(false);
            // Tapping the avatar that is already selected takes the else branch, which checks it
            // again, so it stays selected with no animation and no callback.
            if (selectedIndex != clickedIndex) {
                avatarPicker.selectedIndex = clickedIndex;
                AvatarPicker.SelectionListener listener = avatarPicker.listener;
                avatarPicker.animateTo(clickedIndex, new SelectCallbackAdapter(listener));
            } else {
                ((AvatarToggle) view).setChecked(true);
            }
        }
        return Unit.INSTANCE;
    }
}
