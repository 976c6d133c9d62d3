package com.gardeza.zalnovio.net.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.BaseUpdateActivity;

import com.gardeza.zalnovio.net.R;

/**
 * The update screen, started by the action app.action.ACTION_UPDATE: the update's text, and a button that opens its URL.
 */
public final class UpdateActivity extends BaseUpdateActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.update_text)).setText(updateInformation.description);
        findViewById(R.id.update_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInformation.updateUrl)));
            }
        });
    }
}
