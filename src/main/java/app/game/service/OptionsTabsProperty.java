/*
 * A reflective property reference named optionsTabs whose getter returns the entries list of a
 * MenuListResponse. Any other receiver type throws ClassCastException.
 */
package app.game.service;

import app.net.packet.MenuListResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

public final class OptionsTabsProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new OptionsTabsProperty();

    public OptionsTabsProperty() {
        super(MenuListResponse.class, "optionsTabs", "getOptionsTabs()Ljava/util/List;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((MenuListResponse) receiver).entries;
    }
}
