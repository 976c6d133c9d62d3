/*
 * An immutable pair of a numeric id and a URL string; EMPTY is a shared instance with id -1, and
 * NONE is a null reference.
 */
package app.settings.options;

public final class Portal {
  public static final Portal NONE = null;
  public static final Portal EMPTY = new Portal(-1L, "");
  public final long id;
  public final String portalUrl;

  @Override
  public String toString() {
    return super.toString();
  }

  public Portal(long id, String portalUrl) {
    super();
    this.id = id;
    this.portalUrl = portalUrl;
  }
}
