/*
 * Supplies a fresh empty callback list to a getOrPut call and raises the shared BooleanRef when it
 * does. The caller can then tell a newly created list from one that already existed.
 */
package app.game.service;

import kotlin.jvm.internal.Ref.BooleanRef;

import game.session.Match;

import java.util.ArrayList;

public final class CallbackListFactory extends kotlin.jvm.internal.Lambda<ArrayList<kotlin.jvm.functions.Function1<? super Match, ? extends kotlin.Unit>>> implements kotlin.jvm.functions.Function0<ArrayList<kotlin.jvm.functions.Function1<? super Match, ? extends kotlin.Unit>>> {
    /**
     * Shared with the caller, which creates it false for each call. Only this factory sets it to
     * true.
     */
    public final BooleanRef handled;

    // Marks that the list was newly created for this play id
    @Override
    public ArrayList<kotlin.jvm.functions.Function1<? super Match, ? extends kotlin.Unit>> invoke() {
        handled.element = true;
        return new ArrayList<>();
    }

    public CallbackListFactory(BooleanRef handled) {
        super(0);
        this.handled = handled;
    }
}
