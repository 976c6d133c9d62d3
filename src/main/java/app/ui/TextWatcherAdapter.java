/*
 * Adapts a single callback to Android's TextWatcher. Only afterTextChanged forwards, passing the
 * edited text as a String; the other two methods only check that their argument is not null.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Makes to implementation less verbose.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final Function1<String, Unit> onChanged;

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // A String is immutable, so later edits to the Editable do not change the value the
        // callback received.
        this.onChanged.invoke(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    public TextWatcherAdapter(Function1<? super String, Unit> onChanged) {
        super();
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        this.onChanged = (Function1<String, Unit>) onChanged;
    }
}
