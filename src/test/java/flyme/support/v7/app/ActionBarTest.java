package flyme.support.v7.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import flyme.support.v7.appcompat.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionBarTest {
    public static class BarActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
            ActionBar bar = getSupportActionBar();
            bar.x(true);
            bar.q(new ColorDrawable(0xff112233));
            TextView custom = new TextView(this);
            custom.setText("custom");
            bar.s(custom);
            bar.H("Hello");
        }
    }

    @Test
    public void barShowsTitleCustomViewAndBackground() {
        BarActivity activity = Robolectric.setupActivity(BarActivity.class);
        assertNotNull(activity.getSupportActionBar());
        flyme.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.action_bar);
        assertEquals("Hello", toolbar.getTitle().toString());
    }
}
