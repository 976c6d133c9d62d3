package app.model;

import org.jetbrains.annotations.NotNull;

public enum Currency {
    PLAY_MONEY,
    REAL_MONEY;

    /**
     * Only real money gets a dollar sign; play money shows no symbol.
     */
    @NotNull public final String currencySymbol() { return isPlayMoney() ? "" : "$"; }
    public final boolean isPlayMoney() { return this == PLAY_MONEY; }
    /** As currencySymbol. */
    @NotNull public final String symbol() { return currencySymbol(); }
    /** As currencySymbol. */
    @NotNull public final String getSymbol() { return currencySymbol(); }
    /** As currencySymbol: the symbol written before an amount. */
    @NotNull public final String prefix() { return currencySymbol(); }
}
