package app.screen;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.SparseArray;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.game.sidebar2.HideViewAction;
import app.game.sidebar2.ReplaceViewAction;
import app.game.sidebar2.SidebarItemList;
import app.graphics.ViewExtensionsKt;
import app.main.sidebar.ShowPanelAction;
import app.main.sidebar.SidebarFragment;
import app.portal.ui.PortalSession;
import app.screen2.ScreenInfo;
import app.screen2.TabObserver;
import app.sidebar.bottombox.HideBottomBoxAction;
import app.sidebar.bottombox.ShowOnStartListener;

import com.fenbeza.zalnovio.main.sidebar.views.BottomBoxView;
import com.gardeza.zalnovio.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract base that keeps a sidebar's tab views in step with TabObserver events and tracks which
 * tab view is selected; every callback casts this to SidebarFragment, so a subclass that is not a
 * SidebarFragment gets a ClassCastException.
 */
public abstract class ScreenSwitcher
  extends BaseScreenFragment
  implements PortalSession.PortalSessionListener, TabObserver
{
  /**
   * The view currently marked selected; it stays null until the first onItemUpdated call.
   */
  public View selectedView;
  /**
   * A single listener slot that is shared by setOnScreenClick and observeScreen.
   */
  public Function1<? super ScreenInfo, Unit> screenListener;
  
  public ScreenSwitcher(int paramInt)
  {
    super(paramInt, false, 2);
  }
  
  public static final ScreenInfo getScreenInfo(View view)
  {
    return screen(view);
  }

  public Function1 getOnScreenClick()
  {
    return screenListener;
  }

  public void setOnScreenClick(Function1 listener)
  {
    screenListener = listener;
  }

  // Returns the ScreenInfo stored in the view's tag.
  public static final ScreenInfo screen(View view)
  {
    Intrinsics.checkNotNullParameter(view, "$this$screen");
    // The ScreenInfo lives under the sb_tag key, so a view created without that tag fails here
    // with the view's string as the message.
    Object tag = view.getTag(R.id.sb_tag);
    if (tag == null) {
      throw new IllegalStateException(String.valueOf(view));
    }
    return (ScreenInfo)tag;
  }
  
  @Override
  public void onItemAdded(int paramInt, @NotNull ScreenInfo newScreenInfo)
  {
    Intrinsics.checkNotNullParameter(newScreenInfo, "newScreenInfo");
    // The index must be positive, so 0 or below throws before any view is built.
    if (!(paramInt > 0)) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    }
    SidebarFragment sidebarFragment = (SidebarFragment)this;
    Intrinsics.checkNotNullParameter(newScreenInfo, "screenInfo");
    View view = sidebarFragment.createView2(sidebarFragment.getTabsContainer().itemsContainer, newScreenInfo);
    boolean bool;
    // Checked before replacement because afterwards the slot holds the new view, and the old one
    // could no longer be matched against selectedView.
    if (sidebarFragment.getTabsContainer().getViewAt(paramInt) == selectedView) {
      bool = true;
    } else {
      bool = false;
    }
    SidebarItemList itemList = sidebarFragment.getTabsContainer();
    Intrinsics.checkNotNullParameter(view, "newView");
    ViewExtensionsKt.withoutTransitions(itemList.itemsContainer, new ReplaceViewAction(view, paramInt));
    // If the replaced view was the selected one, re-running onItemUpdated moves the selection, and
    // any bottom panel, onto the new view.
    if (bool) {
      this.onItemUpdated(paramInt, newScreenInfo);
    }
  }
  
  @Override
  public void onItemFinished(int paramInt, @NotNull ScreenInfo screenInfo)
  {
    Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
    SidebarFragment sidebarFragment = (SidebarFragment)this;
    SidebarItemList itemList = sidebarFragment.getTabsContainer();
    Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
    View view = sidebarFragment.createView2(sidebarFragment.getTabsContainer().itemsContainer, screenInfo);
    Intrinsics.checkNotNullParameter(view, "view");
    // The container index is one below the event index; for example, event index 3 inserts at
    // child position 2.
    itemList.itemsContainer.addView(view, paramInt - 1);
  }
  
  @Override
  public void onItemMoved(int paramInt, @NotNull ScreenInfo screenInfo)
  {
    Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
    View view = ((SidebarFragment)this).getTabsContainer().getViewAt(paramInt);
    Intrinsics.checkNotNullParameter(view, "$this$screen");
    Object tag = view.getTag(R.id.sb_tag);
    // The view is shown only when its tag equals the event's ScreenInfo. A different tag throws
    // IllegalArgumentException carrying this object's toString, and a missing tag throws
    // IllegalStateException.
    if (tag != null)
    {
      if (Intrinsics.areEqual((ScreenInfo)tag, screenInfo))
      {
        view.setVisibility(View.VISIBLE);
        return;
      }
      tag = toString();
      throw new IllegalArgumentException(tag.toString());
    }
    throw new IllegalStateException(String.valueOf(view));
  }
  
  @Override
  public void onItemRemoved(int paramInt, @NotNull ScreenInfo screenInfo)
  {
    Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
    View view = ((SidebarFragment)this).getTabsContainer().getViewAt(paramInt);
    Intrinsics.checkNotNullParameter(view, "$this$screen");
    Object tag = view.getTag(R.id.sb_tag);
    if (tag != null)
    {
      if (Intrinsics.areEqual((ScreenInfo)tag, screenInfo))
      {
        // GONE hides the view but keeps it in the container, so the indexes of later views do not
        // shift.
        view.setVisibility(View.GONE);
        return;
      }
      Intrinsics.checkNotNullParameter(view, "$this$screen");
      tag = view.getTag(R.id.sb_tag);
      StringBuilder stringBuilder = new StringBuilder();
      if (tag != null)
      {
        // The mismatch message is the view's ScreenInfo and the event's ScreenInfo joined by a
        // space.
        tag = stringBuilder.append((ScreenInfo)tag).append(' ').append(screenInfo).toString();
        throw new IllegalArgumentException(tag.toString());
      }
      throw new IllegalStateException(String.valueOf(view));
    }
    throw new IllegalStateException(String.valueOf(view));
  }
  
  /**
   * Beyond the null check, selection events do nothing here; selection changes come through
   * onItemUpdated.
   */
  @Override
  public void onItemSelected(int paramInt, @NotNull ScreenInfo screenInfo, boolean paramBoolean)
  {
    Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
  }
  
  /**
   * Uses the same minus-one offset as onItemFinished, so event index 1 removes child 0.
   */
  @Override
  public void onItemStarted(int paramInt, @NotNull ScreenInfo screenInfo)
  {
    Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
    ((SidebarFragment)this).getTabsContainer().itemsContainer.removeViewAt(paramInt - 1);
  }
  
  @Override
  public void onItemUpdated(int index, @NotNull ScreenInfo screenInfo)
  {
 Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");

 // The old view is deselected first, so at most one view keeps the selected state.
 View previousView = this.selectedView;
 if (previousView != null) {
 previousView.setSelected(false);
 }

 SidebarFragment sidebarFragment = (SidebarFragment)this;
 View view = sidebarFragment.getTabsContainer().getViewAt(index);
 View oldView = this.selectedView;
 // On the first selection the view is only stored, and the bottom box is not touched.
 if (oldView == null) {
 this.selectedView = view;
 } else {
 Intrinsics.checkNotNull(oldView);
 this.selectedView = view;
 Intrinsics.checkNotNull(view);

 Intrinsics.checkNotNullParameter(oldView, "oldView");
 Intrinsics.checkNotNullParameter(view, "newView");

 Intrinsics.checkNotNullParameter(oldView, "$this$screen");
 Object tag = oldView.getTag(R.id.sb_tag);
 if (tag == null) {
 throw new IllegalStateException(String.valueOf(oldView));
 }
 ScreenInfo oldScreenInfo = (ScreenInfo)tag;

 Intrinsics.checkNotNullParameter(view, "$this$screen");
 tag = view.getTag(R.id.sb_tag);
 if (tag == null) {
 throw new IllegalStateException(String.valueOf(view));
 }

 int layoutId = sidebarFragment.layoutFor((ScreenInfo)tag);
 int oldLayoutId = sidebarFragment.layoutFor(oldScreenInfo);

 // A layout id of 0 means the screen has no bottom panel. If the new screen has one, it is shown;
 // if only the old screen had one, it is hidden; if neither has one, the box is left as is.
 if (layoutId != 0) {
 SidebarItemList itemList = sidebarFragment.getTabsContainer();
 ViewExtensionsKt.withoutTransitions(itemList.itemsContainer, new HideViewAction(itemList));

 BottomBoxView bottomBox = (BottomBoxView)sidebarFragment.bottomBoxDelegate.getValue(sidebarFragment, SidebarFragment.delegatedProperties[0]);
 Animator animator = bottomBox.animator;
 // Any running slide is cancelled before a new animator replaces the field, so two slides never
 // drive the box at once.
 if (animator != null) {
 animator.cancel();
 }

 // Inflated panels are cached in bottomBox.views, keyed by layout id, so revisiting a screen
 // reuses its panel instead of inflating it again.
 Object panel = bottomBox.views.get(layoutId);
 if (panel == null) {
 panel = ViewExtensionsKt.inflateChild(bottomBox, layoutId);
 ((SparseArray)bottomBox.views).put(layoutId, panel);
 }
 View panelView = (View)panel;

 // Alpha is set to 0 before the box is made visible, so it does not flash fully drawn before the
 // slide animator starts.
 bottomBox.setAlpha(0.0f);
 bottomBox.setVisibility(View.VISIBLE);
 if (bottomBox.getChildCount() != 0) {
 bottomBox.removeAllViews();
 }
 bottomBox.addView(panelView);

 ValueAnimator valueAnimator = bottomBox.createSlideAnimator(0.0f, null);
 valueAnimator.addListener(new ShowOnStartListener(bottomBox));
 valueAnimator.start();
 bottomBox.animator = valueAnimator;

 sidebarFragment.bottomView = panelView;
 } else {

 if (oldLayoutId != 0) {
 // Once the panel goes away, bottomView falls back to the last view of the tabs container.
 sidebarFragment.bottomView = sidebarFragment.getTabsContainer().lastView;

 BottomBoxView bottomBox = (BottomBoxView)sidebarFragment.bottomBoxDelegate.getValue(sidebarFragment, SidebarFragment.delegatedProperties[0]);
 ShowPanelAction showPanelAction = new ShowPanelAction(sidebarFragment);

 Animator animator = bottomBox.animator;
 if (animator != null) {
 animator.cancel();
 }

 // The box slides toward its own height. The HideBottomBoxAction wraps a ShowPanelAction, and the
 // new animator is stored so that a later switch can cancel it.
 ValueAnimator valueAnimator = bottomBox.createSlideAnimator((float)bottomBox.getHeight(),
 new HideBottomBoxAction(bottomBox, showPanelAction));
 bottomBox.animator = valueAnimator;
 valueAnimator.start();
 }

 }
 }

 view.setSelected(true);
		// The scroll runs at once only if the view has been laid out and has no layout pending;
		// otherwise a LayoutChangeListener is registered on the view instead.
		if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
			sidebarFragment.getTabsContainer().scrollToView(view);
		} else {
			view.addOnLayoutChangeListener(new LayoutChangeListener(this, view));
		}
	}

  @Override
  public void observeScreen(@NotNull Function1<? super ScreenInfo, Unit> listener)
  {
// Because this writes the same field as setOnScreenClick, whichever of the two is called last
// wins.
this.screenListener = listener;
  }
}
