/*
 * A vertical list of sidebar items that can route high indices to its last child. When a
 * boundaryView is set, its index is recomputed on every child add or remove, and getVisibleChild
 * sends any index at or past it to the last child. SidebarView children start deselected when they
 * are added.
 */
package com.fenbeza.zalnovio.main.sidebar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public final class ItemsContainer
  extends LinearLayout
{
  public View boundaryView;
  public int boundaryIndex;
  
  public ItemsContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // MAX_VALUE means no boundary, so every index maps straight to its own child.
    boundaryIndex = Integer.MAX_VALUE;
    setOrientation(1);
  }
  
  // Indices at or past the boundary view resolve to the last child.
  public final View getVisibleChild(int index)
  {
    View child;
    if (index >= boundaryIndex)
    {
      // With five children and the boundary at index 3, both index 3 and index 4 return the child
      // at index 4.
      child = getChildAt(getChildCount() - 1);
    }
    else
    {
      child = getChildAt(index);
    }
    return child;
  }
  
  public final int getSize()
  {
    // This counts every child except one; an empty container gives -1.
    return getChildCount() - 1;
  }
  
  public void onViewAdded(View child)
  {
    super.onViewAdded(child);
    if ((child instanceof SidebarView)) {
      ((SidebarView)child).setSelected(false);
    }
    // Setting boundaryView alone does not update boundaryIndex; the index is refreshed only on the
    // next add or remove.
    View boundary = boundaryView;
    if (boundary != null) {
      boundaryIndex = indexOfChild(boundary);
    }
  }
  
  public void onViewRemoved(View child)
  {
    super.onViewRemoved(child);
    View boundary = boundaryView;
    if (boundary != null) {
      boundaryIndex = indexOfChild(boundary);
    }
  }
}
