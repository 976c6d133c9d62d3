/*
 * Parses a tabs tag and its nested tab tags. Top-level attributes set the bar position, tab width
 * and colors, which start from theme defaults. Each tab tag gives one attribute, text or icon, and
 * that adds one TabItem. onSelect("tab") sets inTab, onChange records attributes, onClose resets
 * the attribute count, and onOpen either ends the nested tab or, at the outer level, passes this
 * handler to onTabsParsed.
 */
package app.portal.builder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TabsHandler implements ViewMaker.Handler {
   public ViewSize tabWidth;
   public int bgColor;
   public int fgActive;
   public int fgInactive;
   /**
    * 48 and 80 match Android's Gravity.TOP and Gravity.BOTTOM. The default is 80.
    */
   public int position;
   // Set while the attributes of a nested "tab" tag are parsed
   public boolean inTab;
   /**
    * Counts tab attributes since the last onClose. Once it is 1, any further attribute throws
    * before it is even looked at.
    */
   public int attrCount;
   public final ArrayList<TabItem> tabs;
   public final Function1<TabsHandler, Unit> onTabsParsed;

   @Override
   public void onOpen() {
      // A nested tab finishing only clears the flag; otherwise the whole tabs tag is done and the
      // callback fires.
      if (this.inTab) {
         this.inTab = false;
      } else {
         this.onTabsParsed.invoke(this);
      }
   }

   @Override
   public void onSelect(String tagName) {
      if (Intrinsics.areEqual(tagName, "tab")) {
         this.inTab = true;
      } else {
         throw new IllegalArgumentException(tagName.toString());
      }
   }

   @Override
   public void onClose() {
      // Resetting here lets the next tab tag take its own single attribute.
      this.attrCount = 0;
   }

   @Override
   public void onChange(String attribute, String value) {
      // The check runs before inTab is tested, so a second text or icon on the same tab throws,
      // for example text then icon.
      if (this.attrCount > 0) {
         throw new IllegalArgumentException("only one attr allowed: text or icon");
      } else {
         if (!this.inTab) {
            if (Intrinsics.areEqual(attribute, "position")) {
               // The hash switch is only a shortcut; equals confirms each case, and any value
               // other than "top" or "bottom" falls through to the exception.
               switch (value.hashCode()) {
               case 115029:
                  if (value.equals("top")) {
                     this.position = 48;
                     return;
                  }
                  break;
               case -1383228885:
                  if (value.equals("bottom")) {
                     this.position = 80;
                     return;
                  }
                  break;
               }

               throw new IllegalArgumentException(value);
            }

            if (Intrinsics.areEqual(attribute, "tabWidth")) {
               this.tabWidth = ViewSize.Companion.parse(value);
               return;
            }

            if (Intrinsics.areEqual(attribute, "bgColor")) {
               this.bgColor = Colors.INSTANCE.parseColor(value);
               return;
            }

            if (Intrinsics.areEqual(attribute, "fgColorActive")) {
               this.fgActive = Colors.INSTANCE.parseColor(value);
               return;
            }

            if (!Intrinsics.areEqual(attribute, "fgColorInactive")) {
               String message = "not supported attr: " + attribute;
               throw new IllegalArgumentException(message);
            }

            this.fgInactive = Colors.INSTANCE.parseColor(value);
            return;
         }

         ArrayList<TabItem> tabs;
         // Each text or icon adds a new TabItem, so tabs keep their document order.
         if (Intrinsics.areEqual(attribute, "text")) {
            tabs = this.tabs;
            TabCaption textCaption = new TabCaption(value, null);
            tabs.add(new TabItem(textCaption));
            ++this.attrCount;
            return;
         }

         // Any tab attribute other than text or icon is rejected.
         if (!Intrinsics.areEqual(attribute, "icon")) {
            throw new IllegalArgumentException(attribute);
         }

         tabs = this.tabs;
         TabCaption iconCaption = new TabCaption(null, value);
         tabs.add(new TabItem(iconCaption));
         ++this.attrCount;
      }
   }

   @SuppressWarnings("unchecked")
   public TabsHandler(Function1<? super TabsHandler, Unit> onTabsParsed) {
      this.onTabsParsed = (Function1<TabsHandler, Unit>) onTabsParsed;
      Colors colors = Colors.INSTANCE;
      this.bgColor = colors.parseColor("colSecBG");
      this.fgActive = colors.parseColor("colPrimText");
      this.fgInactive = colors.parseColor("colPrimText");
      // The bar sits at the bottom and tabs wrap their content unless the tag says otherwise.
      this.position = 80;
      this.tabWidth = ViewSize.WRAP;
      this.tabs = new ArrayList<>();
   }
}
