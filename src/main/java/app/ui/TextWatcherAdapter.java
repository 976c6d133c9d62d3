package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import a0.m;
import a0.r.b.l;
import a0.r.c.j;

/**
 * Makes to implementation less verbose.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final l<String, m> onChanged;

    /**
     * Only this event reaches onChanged, which receives the whole edited text as a String. The
     * other two callbacks ignore their arguments.
     */
    @Override
    public void afterTextChanged(Editable s) {
        j.e(s, "s");
        this.onChanged.h(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        j.e(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        j.e(s, "s");
    }

    public TextWatcherAdapter(l<? super String, m> onChanged) {
        super();
        j.e(onChanged, "onChanged");
        this.onChanged = (l<String, m>) onChanged;
    }
}
