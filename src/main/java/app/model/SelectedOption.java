/*
 * Immutable choice of an option, naming the option by id and the chosen entry by index; the index
 * is not range-checked here.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class SelectedOption {
    @NotNull public final String optionId;
    public final int index;

    public SelectedOption(@NotNull String optionId, int index) {
        this.optionId = optionId;
        this.index = index;
    }

    @Override public String toString() {
        return super.toString();
    }
}
