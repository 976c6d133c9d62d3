/*
 * Supported UI languages, each pairing a numeric code with a locale tag; the companion object has
 * no members.
 */
package app.settings.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Language {
  EN(1, "en"),
  RU(2, "ru"),
  PL(3, "pl");

  public static final LanguageCompanion Companion = new LanguageCompanion((DefaultConstructorMarker)null);
  public final String locale;
  public final int code;

  Language(int code, String locale) {
    this.code = code;
    this.locale = locale;
  }

  public static final class LanguageCompanion {
    public LanguageCompanion(DefaultConstructorMarker marker) {}
  }
}
