/*
 * Pairs a tab's caption with the page view shown for it. The view is assigned after construction.
 */
package app.portal.builder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TabItem {

   public View view;

   public final TabCaption header;

   /**
    * Throws an uninitialized-property exception if view has not been assigned yet.
    */
   public final View getView() {
      View view = this.view;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      return view;
   }

   public TabItem(TabCaption caption) {
      this.header = caption;
   }
}
