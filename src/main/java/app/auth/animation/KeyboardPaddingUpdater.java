/*
 * Function that takes a two-int callback and calls it with the provider's keyboard height and its
 * bottom padding. Both values are read on every call, unlike KeyboardInsetsUpdater, whose second
 * value is fixed.
 */
package app.auth.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fenbeza.coreapp.auth.views.KeyboardHeightProvider;

public final class KeyboardPaddingUpdater extends Lambda<Unit> implements Function1<Function2<? super Integer, ? super Integer, ? extends Unit>, Unit> {

    public final KeyboardHeightProvider provider;

    public KeyboardPaddingUpdater(KeyboardHeightProvider provider) {
        super(1);
        this.provider = provider;
    }

    @Override
    public Unit invoke(Function2<? super Integer, ? super Integer, ? extends Unit> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // The receiver gets keyboard height first and bottom padding second.
        $receiver.invoke(Integer.valueOf(this.provider.keyboardHeight), Integer.valueOf(this.provider.getPaddingBottom()));
        return Unit.INSTANCE;
    }
}
