package client.core.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that shows just the layout it is given.
 */
public abstract class LayoutActivity extends AppCompatActivity {
    public LayoutActivity(int layoutId) {
        super(layoutId);
    }
}
