package app.query;

import java.util.concurrent.Callable;

// Never run: a QueryTask is completed through set() or cancel().
public final class ThrowingCallable<V> implements Callable<V> {
   public static final ThrowingCallable instance = new ThrowingCallable();

   @Override
   public final V call() {
      // If run() were ever called, the task would complete exceptionally with this exception.
      throw new IllegalStateException();
   }
}
