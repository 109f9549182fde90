/*
 * Checks the off-host NFC payment service as the package manager sees it. The test resolves the
 * OffHostApduService interface within the app's package, expects PaymentServiceSMX guarded by the
 * NFC bind permission, walks the service's metadata XML to collect every aid-filter name, and
 * finally creates the service under Robolectric and binds it.
 */
package com.meizu.mznfcpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.nfc.cardemulation.OffHostApduService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/**
 * The off-host payment service is found by the NFC stack, guarded by its permission, names the
 * payment AID (PPSE) that is routed to the secure element, and binds.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentServiceSMXTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void paymentAidIsRoutedToTheSecureElementService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(OffHostApduService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        // GET_META_DATA is requested so the service's metadata can be loaded below; exactly one
        // service must answer.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(PaymentServiceSMX.class.getName(), found.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_NFC_SERVICE", found.get(0).serviceInfo.permission);

        List<String> aids = new ArrayList<>();
        try (XmlResourceParser xml = found.get(0).serviceInfo.loadXmlMetaData(app.getPackageManager(),
                OffHostApduService.SERVICE_META_DATA)) {
            // Walks every parse event until END_DOCUMENT, keeping only aid-filter start tags.
            for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
                if (e == XmlPullParser.START_TAG && "aid-filter".equals(xml.getName())) {
                    // the AID names a string resource, as the NFC stack resolves it
                    aids.add(app.getString(xml.getAttributeResourceValue(
                            "http://schemas.android.com/apk/res/android", "name", 0)));
                }
            }
        }
        // Exactly this one AID and no other.
        assertEquals(List.of("325041592E5359532E4444463031"), aids);
        // onBind must return a binder for the same intent.
        assertNotNull(Robolectric.buildService(PaymentServiceSMX.class, intent).create().get().onBind(intent));
    }
}
