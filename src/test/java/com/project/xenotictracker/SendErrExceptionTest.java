/*
 * Robolectric tests that fake two network entries, run SendErrException against a local mock
 * server and check the form body it posts.
 */
package com.project.xenotictracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.project.xenotictracker.webservice.ServiceHelperException;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SendErrExceptionTest {

    // Names the two network entries, sends the message, returns the posted form.
    private String send(String message, boolean firstConnected, String... names) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (int type = 0; type < 2; type++) {
            // Type 0 is TYPE_MOBILE and 1 is TYPE_WIFI; only entry 0 can be disconnected, through
            // firstConnected.
            NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, type > 0 || firstConnected);
            // Overrides the reported type name, so the name is set independently of the type
            // number.
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            shadowOf(context.getSystemService(ConnectivityManager.class)).setNetworkInfo(type, info);
        }
        try (MockWebServer server = new MockWebServer()) {
            // Must be set before sending so the client is built against the mock server.
            ServiceHelperException.BASE_URL = server.url("/").toString();
            new SendErrException(context, message).send();
            // Waits up to nine seconds for the posted request and returns its form body.
            return server.takeRequest(9, TimeUnit.SECONDS).getBody().readUtf8();
        }
    }

    @Test
    public void sendsTheReport() throws Exception {
        // Device fields come from the Robolectric environment, and the message shows the form
        // escaping.
        assertEquals("androidVersion=15&sdkVersion=35&phoneModel=robolectric&internetType=wifi&appVersion=2.1.36"
                + "&appVersionCode=82&message=x%20%26%20y%3A%20z%21",
                send("x & y: z!", true, "WIFI", "MOBILE"));
    }

    @Test
    public void internetTypeIsTheFirstConnectedWifiOrMobileEntry() throws Exception {
        // Splitting on = and & makes index 7 the internetType value. The cases expect a
        // case-insensitive match reported in lower case, with the first connected entry winning.
        // They also expect the string "null" when neither entry is wifi or mobile.
        assertEquals("mobile", send("", true, "mobile", "WIFI").split("[=&]")[7]);
        assertEquals("wifi", send("", true, "ETHERNET", "wifi").split("[=&]")[7]);
        assertEquals("mobile", send("", false, "WIFI", "MOBILE").split("[=&]")[7]);
        assertEquals("null", send("", true, "ETHERNET", "BLUETOOTH").split("[=&]")[7]);
    }
}
