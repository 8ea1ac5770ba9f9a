package london.secondscreen.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen opened for one thing: it shows the intent's "title" extra as its title and the extra
 * that names what it was opened for.
 */
public abstract class DetailActivity extends AppCompatActivity {
    private final String mExtra;

    protected DetailActivity(String extra) {
        mExtra = extra;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }
        TextView text = new TextView(this);
        text.setText(String.valueOf(getIntent().getExtras().get(mExtra)));
        setContentView(text);
    }
}
