/*
 * Groups one settings section's options in a SortedList kept in descending order. Each insertion
 * binds the new options, and every list event calls onDataChanged. Iteration and getVisibleOption
 * go through VisibleOptionIterator, so hidden options are skipped. Options are bound only if
 * context is set before they are inserted.
 */
package app.settings.options;

import android.content.Context;

import androidx.recyclerview.widget.SortedList;

import kotlin.sequences.SequencesKt;
import app.core2.ServicesKt;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class OptionCategory implements Iterable<Option> {
  public final String categoryId;
  public final String categoryName;
  public final int sortOrder;
  public final SortedList.Callback<Option> callback;
  public final SortedList<Option> options;
  /**
   * Master option ids collected from the visibility rules of bound options; duplicates collapse
   * and insertion order is kept.
   */
  public final Set<String> boundIds;
  /**
   * While this is null, bindOption does nothing, so options inserted before it is set are never
   * given a saver.
   */
  public Context context;
  /**
   * Invoked after every insert, remove, move or change that the SortedList reports; it may be
   * null.
   */
  public Function0<Unit> onDataChanged;

  public final boolean containsOption(String optionId) {
    // Compares ids with null-safe equality and returns on the first hit.
    Sequence sequence = SequencesKt.asSequence(ServicesKt.iteratorOf(this.options));
    for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
      Option option = (Option)iterator.next();
      if (Intrinsics.areEqual((Object)option.id, (Object)optionId)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Walks the visible options one by one. For example, with A, B (hidden) and C, index 1 returns
   * C. A negative or too-large index throws IndexOutOfBoundsException.
   */
  public final Option getVisibleOption(int index) {
    Sequence sequence = SequencesKt.asSequence(new VisibleOptionIterator(this));
    if (index < 0) {
      throw new IndexOutOfBoundsException("Sequence doesn't contain element at index " + index + ".");
    }

    int position = 0;
    for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
      Object element = iterator.next();
      int nextPosition = position + 1;
      if (index == position) {
        return (Option)element;
      }
      position = nextPosition;
    }

    throw new IndexOutOfBoundsException("Sequence doesn't contain element at index " + index + ".");
  }

  // An option with a visibility rule is shown only while its master option holds one of the listed values
  public final boolean isVisible(Option option) {
    Option.VisibilityRule visibility = option.visibility;
    boolean visible;
    if (visibility != null) {
      String masterOptionId = visibility.masterOptionId;
      // The master is looked up by id among this category's own options, and the lookup is
      // repeated on every call.
      int masterValue = ((Option)ServicesKt.firstMatching(this.options, new OptionIdMatcher(masterOptionId))).value;
      visible = ArraysKt.contains(visibility.masterOptionValues, masterValue);
    } else {
      visible = true;
    }

    return visible;
  }

  @Override
  public String toString() {
    return super.toString();
  }

  /**
   * Returns the category itself, so iterating the result yields only visible options.
   */
  public Iterable<Option> getOptions() {
    return this;
  }

  @Override
  public Iterator<Option> iterator() {
    return (Iterator<Option>)(new VisibleOptionIterator(this));
  }

  /**
   * Called for each inserted option. setOnChanged throws if the unbound option already has a
   * listener, so inserting the same option a second time fails here.
   */
  public final void bindOption(Option option) {
    Context context = this.context;
    if (context != null) {
      Option.VisibilityRule visibility = option.visibility;
      if (visibility != null) {
         String masterOptionId = visibility.masterOptionId;
         if (masterOptionId != null) {
            this.boundIds.add(masterOptionId);
         }
      }

      if (!option.bound) {
         option.setOnChanged(new OptionSaver(context));
      }

    }
  }

  public OptionCategory(String categoryId, String categoryName, int sortOrder, List<? extends Option> baseOptions) {
    super();
    this.categoryId = categoryId;
    this.categoryName = categoryName;
    this.sortOrder = sortOrder;
    // Routes SortedList events: an insert first binds the new range, and then every event notifies
    // onDataChanged.
    this.callback = new SortedList.Callback<Option>() {
      @Override
      public void onRemoved(int position, int count) {
        Function0<Unit> listener = OptionCategory.this.onDataChanged;
        if (listener != null) {
           listener.invoke();
        }

      }

      @Override
      public void onInserted(int position, int count) {
        // Binds the positions from position up to end - 1; for example, position 2 with count 3
        // binds 2, 3 and 4.
        int end = position + count;

        for (int index = position; index < end; ++index) {
          Option option = OptionCategory.this.options.get(index);
          OptionCategory.this.bindOption(option);
        }

        Function0<Unit> listener = OptionCategory.this.onDataChanged;
        if (listener != null) {
           listener.invoke();
        }

      }

      @Override
      public void onMoved(int fromPosition, int toPosition) {
        Function0<Unit> listener = OptionCategory.this.onDataChanged;
        if (listener != null) {
           listener.invoke();
        }

      }

      @Override
      public int compare(Option o1, Option o2) {
        // A higher order comes first, and equal orders compare as equal.
        return o2.order - o1.order;
      }

      @Override
      public boolean areContentsTheSame(Option oldItem, Option newItem) {
        // Option does not override equals, so this comparison is effectively by identity, the same
        // as areItemsTheSame.
        return Intrinsics.areEqual((Object)oldItem, (Object)newItem);
      }

      @Override
      public boolean areItemsTheSame(Option item1, Option item2) {
        return item1 == item2;
      }

      @Override
      public void onChanged(int position, int count) {
        Function0<Unit> listener = OptionCategory.this.onDataChanged;
        if (listener != null) {
           listener.invoke();
        }

      }
    };
    this.options = new SortedList<>(Option.class, this.callback);
    this.boundIds = new LinkedHashSet<>();
    // context is still null at this point, so these base options go through bindOption without
    // getting a saver or recording their masters.
    this.options.addAll((Collection<Option>)baseOptions);
  }
}
