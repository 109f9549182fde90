/*
 * Base screen for the details of one trade. onCreate sets the shared layout and asks the subclass
 * to load its data through initData; bindViews then hands each view to a subclass hook that fills
 * it. The refund and support lines are built as clickable text: the refund link opens a
 * confirmation dialog that calls requestRefund, and a retry button calls retryTopup when the
 * subclass allows it. The dialog field holds the one dialog currently shown, and a delete item
 * appears in the options menu only when canCancel is true.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.mznfcpay.zxinglib.view.BarCodePresentView;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.mzpay.log.MPLog;

import flyme.support.v7.app.AlertDialog;

public abstract class BaseTradeDetailActivity extends TmpBaseActivity
        implements View.OnClickListener{
    public Dialog dialog;


    public abstract boolean canRefund();

    public abstract String getServiceNumber();

    /**
     * The default null means no tip, which bindViews treats like an empty tip by hiding the refund
     * line.
     */
    public CharSequence getRefundTip() {
        return null;
    }

    /**
     * Returns whether deletion happened; the default false keeps the screen open and shows no
     * toast.
     */
    public boolean deleteTrade() {
        return false;
    }

    /**
     * Returning false makes onCreate log a warning and finish before any view is bound.
     */
    public abstract boolean initData();

    public boolean canCancel() {
        return false;
    }

    /**
     * Called only after initData succeeds, by way of initView.
     */
    public void bindViews() {
        showTradeAddress((TextView) findViewById(R.id.tv_trade_detail_address));
        showTradeInfo((TextView) findViewById(R.id.tv_trade_detail_amount));
        showStatusText((TextView) findViewById(R.id.tv_trade_detail_status));
        showRefundAlert((TextView) findViewById(R.id.tv_trade_detail_status_desc));

        // card type
        TextView card_type_text = (TextView) findViewById(R.id.tv_trade_detail_card_type_value);
        // update cardName
        card_type_text.setText(getCardName());

        showTradeId((TextView) findViewById(R.id.tv_trade_detail_order_number));
        showTradeDate((TextView) findViewById(R.id.tv_trade_detail_time));
        initBarcodeView(findViewById(R.id.refund_order_layout), (BarCodePresentView) findViewById(R.id.refund_order_bar), (TextView) findViewById(R.id.refund_order_num));
        setInvoiceCode(findViewById(R.id.invoice_code_layout));
        initExtraViews(findViewById(R.id.layout_discount), (TextView) findViewById(R.id.tv_origin_amount), (TextView) findViewById(R.id.tv_discount));
        initBarcodeExtras(findViewById(R.id.layout_promotion), (TextView) findViewById(R.id.tv_promotion));

        // The support text is contact_cs whenever a refund link or refund tip is shown, and
        // contact_cs_sub only when the refund line is hidden.
        String cfTip;
        TextView refund_status_text = (TextView) findViewById(R.id.tv_refund);
        // A refundable trade always gets the clickable refund link, and getRefundTip is not
        // consulted.
        if (canRefund()) {
            refund_status_text.setVisibility(View.VISIBLE);
            linkRefund(refund_status_text,
                    getString(R.string.recahrege_failed_refund),
                    getString(R.string.request_refund));
            cfTip = getString(R.string.contact_cs);
        } else {
            CharSequence tip = getRefundTip();
            if (!TextUtils.isEmpty(tip)) {
                refund_status_text.setVisibility(View.VISIBLE);
                refund_status_text.setText(tip);
                cfTip = getString(R.string.contact_cs);
            } else {
                refund_status_text.setVisibility(View.GONE);
                cfTip = getString(R.string.contact_cs_sub);
            }
        }
        // An empty service number makes the support line INVISIBLE, so it keeps its space in the
        // layout.
        linkPhone((TextView) findViewById(R.id.tv_contact_cs), cfTip,getServiceNumber());
        if (isTopupAllowed()) {
            // 重试按钮
            findViewById(R.id.bottom_button_root_layout).setVisibility(View.VISIBLE);
            Button retryButton = (Button) findViewById(R.id.main_button);
            retryButton.setText(R.string.retry);
            retryButton.setOnClickListener(this);
        } else {
            findViewById(R.id.bottom_button_root_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry button registers this listener in bindViews, and only when topup is
        // allowed.
        if (v.getId() == R.id.main_button) {
            retryTopup();
        }
    }

    /**
     * Makes serviceNumber the clickable part of the text in the theme blue; tapping it opens the
     * dialer, filled with the number from getServiceNumber, rather than placing the call.
     */
    public final void linkPhone(TextView view, String text, final String serviceNumber) {
        if (TextUtils.isEmpty(serviceNumber)) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        AppUtils.setClickableText(view, text, serviceNumber, getResources().getColor(R.color.mz_theme_color_blue), new AppUtils.ClickableSpanWithOutUnderline() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getServiceNumber()));
                    BaseTradeDetailActivity.this.startActivity(dialIntent);
                }
            }
        });
    }

    /**
     * Builds clickable text from statusText and refundHint through AppUtils; tapping the span
     * opens the refund confirmation dialog.
     */
    public final void linkRefund(TextView view, String statusText, String refundHint) {
        AppUtils.setClickableText(view, statusText, refundHint, getResources().getColor(R.color.mz_theme_color_blue), new AppUtils.ClickableSpanWithOutUnderline() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    BaseTradeDetailActivity.openRefundDialog(BaseTradeDetailActivity.this);
                }
            }
        });
    }


    /**
     * Subclasses can override this to add their own setup around bindViews.
     */
    public void initView() {
        bindViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before bindViews, which looks up every view by id within it.
        setContentView(R.layout.activity_trade_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!initData()) {
            MPLog.logWarnTagged("TradeDetailActivity","Can not init params.");
            finish();
        } else {
            initView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu item id 1 is matched in onOptionsItemSelected, where it runs deleteTrade.
        if (canCancel()) {
            MenuItem menuItem = menu.add(Menu.NONE, 1, Menu.NONE, "删除");
            menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back, and every item is reported as handled, including unknown
        // ids.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == 1) {
            // A false result from deleteTrade leaves the screen open and shows nothing.
            if (deleteTrade()) {
                Toast.makeText(this, "已删除", Toast.LENGTH_LONG).show();
                finish();
            }
        }
        return true;
    }

    public final void showRefundDialog() {
        // Dismissing any earlier dialog first keeps at most one refund dialog referenced and on
        // screen.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogUtils.dialogTheme);
        builder.setMessage(R.string.refund_alert);
        builder.setPositiveButton(R.string.request_refund, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestRefund();
            }
        });
        // A null listener makes Cancel simply dismiss the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        dialog = builder.show();
    }

    /**
     * Static entry point used by the clickable refund span.
     */
    public static void openRefundDialog(BaseTradeDetailActivity activity) {
        activity.showRefundDialog();
    }

    public abstract String getCardName();

    /**
     * True shows the bottom retry button, which is wired to retryTopup.
     */
    public abstract boolean isTopupAllowed();

    public abstract void requestRefund();

    public abstract void retryTopup();

    public abstract void initBarcodeView(View wrapper, BarCodePresentView qrCodeIV, TextView orderNumberTV);

    public abstract void initExtraViews(View discountLayout, TextView originAmountTV, TextView discountTV);

    /**
     * The default leaves the invoice code layout as the layout file defines it.
     */
    public void setInvoiceCode(View ll) {

    }

    public abstract void initBarcodeExtras(View promotionLayout, TextView promotionTV);

    public abstract void showTradeDate(TextView textView);

    public abstract void showRefundAlert(TextView textView);

    public abstract void showStatusText(TextView textView);

    public abstract void showTradeId(TextView textView);

    public abstract void showTradeAddress(TextView textView);

    public abstract void showTradeInfo(TextView textView);
}
