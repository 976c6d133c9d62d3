/*
 * Adapts PageBuilder.navigate to a one-argument Kotlin function, so code expecting a
 * Function1<String, Unit> can trigger page navigation by passing the target string.
 */
package app.portal.builder;

import app.graphics.PageBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageNavigator implements Function1<String, Unit> {
    public final PageBuilder page;

    public PageNavigator(PageBuilder pageBuilder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageBuilder, "page");
        this.page = pageBuilder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(String str) {
        String str2 = str;
        // A null target throws before navigate is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "p1");
        this.page.navigate(str2);
        return Unit.INSTANCE;
    }
}
