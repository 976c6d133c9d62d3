/*
 * Writable state: setState posts from any thread, keeping only the last pending value, while
 * setValue updates synchronously on the main thread.
 */
package app.session2;

public final class MutableConnectionState extends ConnectionStateLiveData {
   public MutableConnectionState() {
      super(null);
   }

   public void setState(Session.ConnectionState value) {
      postValue(value);
   }

   @Override
   public void setValue(Session.ConnectionState value) {
      super.setValue(value);
   }
}
