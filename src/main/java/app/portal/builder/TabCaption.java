package app.portal.builder;

/**
 * Tab label: TabsHandler sets exactly one of text or icon and leaves the other null.
 */
public final class TabCaption {

   public final String text;

   public final String icon;

   public TabCaption(String text, String icon) {
      this.text = text;
      this.icon = icon;
   }
}
