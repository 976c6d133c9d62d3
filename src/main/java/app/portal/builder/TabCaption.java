/*
 * Holds a tab's caption. TabsHandler fills either the title or the icon and leaves the other null.
 */
package app.portal.builder;

public final class TabCaption {

   public final String title;

   public final String icon;

   public TabCaption(String text, String icon) {
      this.title = text;
      this.icon = icon;
   }
}
