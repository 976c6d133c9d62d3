/*
 * Service lifecycle: dependency keys, initialization with those services, then complete.
 */
package app.core2;

import android.content.Context;
import java.util.List;

public interface Service {
    void complete();

    void initialize(Context context, List<? extends Service> services);

    String[] getServiceKeys();
}
