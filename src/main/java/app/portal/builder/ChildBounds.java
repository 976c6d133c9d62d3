package app.portal.builder;

/**
 * Requested size, padding and margin for a child view.
 */
public final class ChildBounds {

   public ViewSize width;

   public ViewSize height;

   public BoxSpacing paddingRect;

   public BoxSpacing marginRect;

   public final void setHeight(ViewSize height) {
      this.height = height;
   }

   public final void setWidth(ViewSize width) {
      this.width = width;
   }

   @Override
   public String toString() {
      return super.toString();
   }

   // Bits of mask select the defaults: 1 width, 2 height, 4 padding, 8 margin
   public ChildBounds(ViewSize width, ViewSize height, BoxSpacing paddingRect, BoxSpacing marginRect, int mask) {
      if ((mask & 1) != 0) {
         width = ViewSize.WRAP;
      }

      if ((mask & 2) != 0) {
         height = ViewSize.WRAP;
      }

      // Padding and margin come only from the mask: a set bit gives ZERO, otherwise null. For
      // example, mask 3 makes both sizes WRAP.
      BoxSpacing margin = null;
      BoxSpacing padding;
      if ((mask & 4) != 0) {
         padding = BoxSpacing.ZERO;
      } else {
         padding = null;
      }

      if ((mask & 8) != 0) {
         margin = BoxSpacing.ZERO;
      }

      this.width = width;
      this.height = height;
      this.paddingRect = padding;
      this.marginRect = margin;
   }
}
