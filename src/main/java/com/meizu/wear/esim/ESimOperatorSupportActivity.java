/*
 * Fetches from the server the operators that sell watch eSIMs and builds the list by hand, one
 * TextView per operator followed by one per kind it offers. onCreate sets up the layout and action
 * bar and then sends the request. showSupport receives the answer through an observer bound to
 * this activity, and addRow appends each row to listLayout.
 */
package com.meizu.wear.esim;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meizu.wear.base.BaseActivity;
import com.meizu.wear.common.retrofit.ApiResponse;
import com.meizu.wear.common.retrofit.RetrofitFactory;
import com.meizu.wear.esim.json.ESimSupportJson;
import com.meizu.wear.esim.utils.ESimUtils;

import timber.log.Timber;

/**
 * The operators that sell watch eSIMs, with the kinds and areas each supports, as the server's
 * esimAreaSupport answer lists them.
 */
public class ESimOperatorSupportActivity extends BaseActivity {

    public LinearLayout listLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esim_operator_support);
        // Has to be set before the request goes out, because showSupport writes every row into it.
        listLayout = findViewById(R.id.esim_operator_support_list_ll);
        ESimUtils.setupActionBar(getSupportActionBar());
        String operCode = "";
        // The same timestamp is passed to the request and to the signature, so both carry one
        // value.
        long timestamp = System.currentTimeMillis();
        RetrofitFactory.getInstance().create("https://cloud.example/", ESimApiService.class)
                .getPostSupportData(operCode, timestamp, ESimUtils.buildOperCodeSign(operCode, timestamp))
                .observe(this, this::showSupport);
    }

    public final void showSupport(ApiResponse<ESimSupportJson> response) {
        Timber.i("code = %d, errorMessage: %s", response.code, response.errorMessage);
        // A null body or a null operator list leaves the screen as it is. Otherwise rows are
        // appended in the order the server lists the operators.
        if (response.body == null || response.body.getOperators() == null) {
            return;
        }
        for (ESimSupportJson.SupportBean operator : response.body.getOperators()) {
            // Operator names are 18 sp and their kinds 14 sp. An operator whose type list is null
            // still gets its name row.
            addRow(operator.getOperatorName(), 18);
            if (operator.getTypes() != null) {
                for (ESimSupportJson.TypeBean type : operator.getTypes()) {
                    // Each kind shows as "name: area", so a kind "eSIM" with area "Beijing" reads
                    // "eSIM: Beijing".
                    addRow(type.getName() + ": " + type.getArea(), 14);
                }
            }
        }
    }

    /**
     * The one-argument setTextSize takes scaled pixels, while the padding of 12 is in raw pixels.
     */
    private void addRow(String text, int sizeSp) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(sizeSp);
        row.setPadding(0, 12, 0, 12);
        listLayout.addView(row);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The action bar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
