/*
 * Function that takes a two-int callback and calls it with the provider's keyboard height and the
 * fixed offset given at construction. The height is read on every call, so repeated calls see
 * keyboard changes while the offset stays the same.
 */
package app.auth.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fenbeza.coreapp.auth.views.KeyboardHeightProvider;

public final class KeyboardInsetsUpdater extends Lambda<Unit> implements Function1<Function2<? super Integer, ? super Integer, ? extends Unit>, Unit> {
    public final int offset;
    public final KeyboardHeightProvider provider;

    public KeyboardInsetsUpdater(KeyboardHeightProvider provider, int offset) {
        super(1);
        this.provider = provider;
        this.offset = offset;
    }

    @Override
    public Unit invoke(Function2<? super Integer, ? super Integer, ? extends Unit> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // The receiver gets keyboard height first and offset second.
        $receiver.invoke(Integer.valueOf(this.provider.keyboardHeight), Integer.valueOf(this.offset));
        return Unit.INSTANCE;
    }
}
