package flyme.support.v7.app;

import android.os.Bundle;

/** An activity shown as a lite popup: a panel rising from the bottom over the previous screen. */
public class LitePopupActivity extends AppCompatActivity {
    private LitePopup litePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLitePopup().apply();
    }

    public LitePopup getLitePopup() {
        if (litePopup == null) {
            litePopup = new LitePopup(this);
        }
        return litePopup;
    }
}
