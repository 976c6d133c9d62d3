/*
 * A setting entry: an id, a display name, an int value, an ordering weight and a layout to render
 * it with. setValue notifies at most one attached listener, and only when the value actually
 * changes. An optional VisibilityRule ties whether the entry is shown to another option's value.
 * Options compare so that a higher order sorts first.
 */
package app.settings.options;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class Option implements Comparable {

  public final int order;
  /**
   * When this is false, OptionCategory attaches an OptionSaver on insertion; when true, no
   * listener is attached there.
   */
  public final boolean bound;
  public final int layoutId;
  public int value;
  public final String id;
  public final String name;
  public String subtitle;
  public final Option.VisibilityRule visibility;
  public Function1<? super Option, Unit> onChanged;

  /**
   * A non-null listener is rejected while another is attached, and the exception message is the
   * current listener. Passing null always clears it, so to replace a listener, clear it first.
   */
  public final void setOnChanged(Function1<? super Option, Unit> value) {
    if (value != null) {
      // only one listener may be attached at a time
      if (this.onChanged != null) {
        String message = String.valueOf(this.onChanged);
        throw new IllegalArgumentException(message);
      }
    }

    this.onChanged = value;
  }

  /**
   * The listener fires only on a real change. For example, with the value at 1, setValue(1) does
   * nothing, while setValue(2) stores 2 and then invokes the listener with this option.
   */
  public final void setValue(int value) {
    if (this.value != value) {
      this.value = value;
      Function1<? super Option, Unit> onChanged = this.onChanged;
      if (onChanged != null) {
         onChanged.invoke(this);
      }

    }
  }

  @Override
  public int compareTo(Object other) {
    // Sorts by descending order. With this at 10 and other at 90 the result is 80, so the 90
    // option comes first, matching the category's SortedList comparator.
    return ((Option)other).order - this.order;
  }

  @Override
  public String toString() {
    return super.toString();
  }

  /**
   * Names the master option by id, and lists the master values under which the dependent option is
   * shown.
   */
  public static final class VisibilityRule {

    public final String masterOptionId;
    public final int[] masterOptionValues;

    @Override
    public String toString() {
      return super.toString();
    }

    public VisibilityRule(String masterOptionId, int[] masterOptionValues) {
      super();
      this.masterOptionId = masterOptionId;
      this.masterOptionValues = masterOptionValues;
    }
  }

  public Option(String id, String name, int order, int value, String subtitle, Option.VisibilityRule visibility, boolean bound, int layoutId) {
    super();
    this.id = id;
    this.name = name;
    this.order = order;
    this.value = value;
    this.subtitle = subtitle;
    this.visibility = visibility;
    this.bound = bound;
    this.layoutId = layoutId;
    this.subtitle = subtitle;
    this.value = value;
  }
}
