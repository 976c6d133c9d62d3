package app.core2;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that owns a graph of services: the application builds one for each ActivityHost it
 * sees created and shuts it down when the activity is destroyed.
 */
public abstract class ActivityHost extends AppCompatActivity {
    public ActivityHost() {
    }

    public ActivityHost(int contentLayoutId) {
        super(contentLayoutId);
    }
}
