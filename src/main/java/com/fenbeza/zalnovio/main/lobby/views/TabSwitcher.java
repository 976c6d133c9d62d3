/*
 * Builds a clickable tab control: a row of tinted icons with a sliding underline, followed by a
 * text switcher. The constructor reads the label and an icon array from XML attributes, inflates
 * one icon per drawable, and makes a click on the whole view toggle the selection. setSelected
 * dims the old icon, highlights the new one, snaps or animates the underline to the position from
 * computeTranslationX, tells the text switcher which way the selection moved, and then notifies
 * onSelectedIndexChanged. Sizes and colors sit in static fields filled once by the first instance,
 * so every later instance shares them.
 */
package com.fenbeza.zalnovio.main.lobby.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenbeza.views.FlexboxLayoutCompat;
import com.gardeza.zalnovio.net.R;

import app.anim.AnimatedProperty;
import app.anim.config.AnimConfig;
import app.anim.config.ContextUtilsKt;
import app.graphics.ViewExtensionsKt;
import app.locator.ResourceIds;

public final class TabSwitcher
  extends FlexboxLayoutCompat
{
  /**
   * These static sizes and colors come from the first instance's resources; the initialized flag
   * keeps later instances from reading them again.
   */
  public static int underlineLength;
  public static boolean initialized;
  public static int iconSize;
  public static int iconMargin;
  public static int inactiveColor;
  public static int activeColor;
  public static final Companion Companion = new Companion(null);
  public Function1<? super Integer, Unit> onSelectedIndexChanged;
  public ValueAnimator animator;
  /**
   * -1 means nothing is selected yet; setSelected checks it to place the underline without
   * animation and to skip the direction change.
   */
  public int selectedIndex = -1;
  public CharSequence text;
  public final View underline;
  public final ViewGroup iconsContainer;
  public final CustomTextSwitcher textSwitcher;
  
  public TabSwitcher(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    String initialText = "";
    text = "";
    setClipChildren(false);
    setClipToPadding(false);
    if (!initialized)
    {
      Resources resources = context.getResources();
      ContextUtilsKt.dimensionResources(resources);
      iconSize = resources.getDimensionPixelSize(R.dimen.lobby_tab_switcher_icon_size);
      resources = context.getResources();
      ContextUtilsKt.dimensionResources(resources);
      iconMargin = resources.getDimensionPixelSize(R.dimen.lobby_tab_switcher_icon_margin);
      resources = context.getResources();
      ContextUtilsKt.dimensionResources(resources);
      resources.getDimensionPixelSize(R.dimen.lobby_tab_switcher_underline_width);
      resources = context.getResources();
      ContextUtilsKt.dimensionResources(resources);
      underlineLength = resources.getDimensionPixelSize(R.dimen.lobby_tab_switcher_underline_length);
      // As an ARGB color int, -1 is opaque white.
      inactiveColor = -1;
      ContextUtilsKt.colorContext(context);
      activeColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent);
      initialized = true;
    }
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TabSwitcher);
    // attribute 1 is the label text, attribute 0 the array of icon drawables
    String label = attributes.getString(1);
    if (label != null) {
      initialText = label;
    }
    // The icons attribute has to reference an array resource whose entries are drawable ids; all
    // of them are resolved below before the array is recycled.
    int icons = attributes.getResourceId(0, 0);
    attributes.recycle();
    TypedArray typedArray = context.getResources().obtainTypedArray(icons);
    int length = typedArray.length();
    Drawable[] drawables = new Drawable[length];
    int i = 0;
    while (i < length)
    {
      ContextUtilsKt.drawableContext(context);
      drawables[i] = ViewExtensionsKt.getDrawable(context, typedArray.getResourceId(i, 0));
      i++;
    }
    typedArray.recycle();
    View iconsView = ViewExtensionsKt.inflateChild(this, R.layout.lobby_tab_switcher_icons);
    View foundView = iconsView.findViewById(R.id.switcher_underline);
    underline = foundView;
    foundView = iconsView.findViewById(R.id.switcher_icons_container);
    iconsContainer = ((ViewGroup)foundView);
    i = 0;
    // Icons are added in array order, so a child's index in iconsContainer equals its array index,
    // which setSelected and computeTranslationX depend on.
    while (i < length)
    {
      ImageView icon = (ImageView)ViewExtensionsKt.inflateChild(iconsContainer, R.layout.lobby_switcher_icon);
      icon.setImageDrawable(drawables[i]);
      tintIcon(icon, inactiveColor);
      icon.setAlpha(0.4F);
      iconsContainer.addView(icon);
      i++;
    }
    textSwitcher = (CustomTextSwitcher)ViewExtensionsKt.inflateChild(this, R.layout.lobby_switcher_text);
    // The alignment value passed depends only on whether the flex direction equals 1.
    textSwitcher.setTextAlign(getFlexDirection() == 1 ? 5 : 3);
    textSwitcher.setText(initialText);
    addView(iconsView);
    addView(textSwitcher);
    // A click anywhere on the switcher toggles the selection between index 0 and index 1.
    setOnClickListener(new TabSwitcher$Click(new SelectNext(this)));
  }
  
  // Offset that centers the underline below the icon at the given index.
  public final float computeTranslationX(int index)
  {
    // Each icon takes its size plus a margin on both sides. With iconSize 24, iconMargin 8 and
    // underlineLength 16, the slot is 40, the centering offset is (40 - 16) / 2 = 12, and index 1
    // gives 12 + 40 = 52.
    int slot = iconMargin * 2 + iconSize;
    return (slot - underlineLength) / 2.0F + index * slot;
  }
  
  public final void setSelected(int index)
  {
    // While selectedIndex is -1, getChildAt returns null, so there is no previous icon to dim.
    View previous = iconsContainer.getChildAt(selectedIndex);
    if (previous != null)
    {
      tintIcon(previous, inactiveColor);
      previous.setAlpha(0.4F);
    }
    View current = iconsContainer.getChildAt(index);
    tintIcon(current, activeColor);
    current.setAlpha(1.0F);
    int previousIndex = selectedIndex;
    if (previousIndex == -1)
    {
      underline.setTranslationX(computeTranslationX(index));
    }
    else
    {
      // Cancelling first keeps two animators from driving translationX at once. Because the range
      // starts from the current translation, a retarget that arrives mid-slide continues from
      // where the underline is.
      ValueAnimator runningAnimator = animator;
      if (runningAnimator != null) {
        runningAnimator.cancel();
      }
      float from = underline.getTranslationX();
      float to = computeTranslationX(index);
      View target = underline;
      AnimatedProperty property = AnimatedProperty.TRANSLATION_X;
      AnimConfig config = new AnimConfig();
      config.setRange(kotlin.ranges.RangesKt.rangeTo(from, to));
      config.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
      animator = config.animate(target, property);
    }
    if (previousIndex != -1) {
      // The flag is true when the selection moves to a lower index.
      textSwitcher.setFeatureDirection(index < previousIndex);
    }
    selectedIndex = index;
    // The listener runs after selectedIndex is updated, and it runs even when the same index is
    // chosen again.
    Function1<? super Integer, Unit> listener = onSelectedIndexChanged;
    if (listener != null) {
      listener.invoke(Integer.valueOf(index));
    }
  }
  
  public final void tintIcon(View view, int color)
  {
    ((ImageView)view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
  }
  
  public final Function1<Integer, Unit> getOnSelectedIndexChanged()
  {
    return (Function1<Integer, Unit>)onSelectedIndexChanged;
  }
  
  public final int getSelectedIndex()
  {
    return selectedIndex;
  }
  
  public final CharSequence getText()
  {
    return text;
  }
  
  public final void setOnSelectedIndexChanged(Function1<? super Integer, Unit> listener)
  {
    onSelectedIndexChanged = listener;
  }
  
  public final void setText(CharSequence value)
  {
    text = value;
    textSwitcher.setText(value);
  }
  
  // Click action: toggles the selection between the two tabs.
  private static final class SelectNext
    implements Function0<Unit>
  {
    private final TabSwitcher switcher;
    
    SelectNext(TabSwitcher switcher)
    {
      this.switcher = switcher;
    }
    
    public Unit invoke()
    {
      // The toggle maps 0 to 1 and 1 to 0.
      switcher.setSelected(1 - switcher.selectedIndex);
      return Unit.INSTANCE;
    }
  }
  
  public static final class Companion
  {
    public Companion(DefaultConstructorMarker marker) {}
  }
}
