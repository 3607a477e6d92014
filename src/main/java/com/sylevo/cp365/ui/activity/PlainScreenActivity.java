/*
 * Base for screens that show only a title and their intent extras. A subclass passes its title
 * resource to the constructor, and onCreate renders the text that describe builds.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylevo.cp365.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The plain screen of an activity that the app only starts: its title and, one per line, the
 * extras it was handed. A Bundle extra is listed key by key; a bean extra is shown as JSON.
 */
public abstract class PlainScreenActivity extends BaseActivity {
    /**
     * Set once by the subclass constructor and read only in onCreate.
     */
    private final int titleRes;

    protected PlainScreenActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        setTitle(titleRes);
        TextView extrasView = (TextView) findViewById(R.id.tv_plain_extras);
        extrasView.setText(describe(getIntent().getExtras(), ""));
    }

    /**
     * Returns "" for null extras. Keys come out sorted, each written as indent, key, ": " and the
     * value, one per line. A nested Bundle puts its own lines under its key, four spaces deeper.
     * Example: {tab=2, b={x=1}} gives "b: \n    x: 1\ntab: 2\n".
     */
    static String describe(Bundle extras, String indent) {
        StringBuilder text = new StringBuilder();
        if (extras == null) {
            return "";
        }
        List<String> keys = new ArrayList<String>(extras.keySet());
        Collections.sort(keys);
        for (String key : keys) {
            Object value = extras.get(key);
            text.append(indent).append(key).append(": ");
            if (value instanceof Bundle) {
                text.append('\n').append(describe((Bundle) value, indent + "    "));
            } else if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
                text.append(value).append('\n');
            } else {
                // Any other value, such as a bean or an array, is written as Gson's JSON for it.
                text.append(new Gson().toJson(value)).append('\n');
            }
        }
        return text.toString();
    }
}
