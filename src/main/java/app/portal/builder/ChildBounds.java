package app.portal.builder;

/**
 * Requested size, padding and margin for a child view.
 */
public final class ChildBounds {

   public ViewSize width;

   public ViewSize height;

   public BoxSpacing padding;

   public BoxSpacing margin;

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

   public ChildBounds(ViewSize width, ViewSize height) {
      this(width, height, null, null, 12);
   }

   public ChildBounds() {
      this(null, null, null, null, 15);
   }

   // Bits of mask select the defaults: 1 width, 2 height, 4 padding, 8 margin
   public ChildBounds(ViewSize width, ViewSize height, BoxSpacing paddingRect, BoxSpacing marginRect, int mask) {
      if ((mask & 1) != 0) {
         width = ViewSize.WRAP;
      }

      if ((mask & 2) != 0) {
         height = ViewSize.WRAP;
      }

      // A set mask bit gives ZERO padding or margin, otherwise the given one is kept. For
      // example, mask 3 makes both sizes WRAP.
      BoxSpacing margin = marginRect;
      BoxSpacing padding;
      if ((mask & 4) != 0) {
         padding = BoxSpacing.ZERO;
      } else {
         padding = paddingRect;
      }

      if ((mask & 8) != 0) {
         margin = BoxSpacing.ZERO;
      }

      this.width = width;
      this.height = height;
      this.padding = padding;
      this.margin = margin;
   }
}
