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

    // Names the phone's two network entries, sends the message, returns the posted form.
    private String send(String message, String... names) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (int type = 0; type < 2; type++) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            shadowOf(context.getSystemService(ConnectivityManager.class)).setNetworkInfo(type, info);
        }
        try (MockWebServer server = new MockWebServer()) {
            ServiceHelperException.BASE_URL = server.url("/").toString();
            new SendErrException(context, message).send();
            return server.takeRequest(9, TimeUnit.SECONDS).getBody().readUtf8();
        }
    }

    @Test
    public void sendsTheReport() throws Exception {
        assertEquals("androidVersion=&sdkVersion=35&phoneModel=robolectric&internetType=wifi&appVersion=2.1.36"
                + "&appVersionCode=82&message=x%20%26%20y%3A%20z%21",
                send("x & y: z!", "WIFI", "MOBILE"));
    }

    @Test
    public void internetTypeIsTheFirstWifiOrMobileEntry() throws Exception {
        assertEquals("mobile", send("", "mobile", "WIFI").split("[=&]")[7]);
        assertEquals("wifi", send("", "ETHERNET", "wifi").split("[=&]")[7]);
        assertEquals("null", send("", "ETHERNET", "BLUETOOTH").split("[=&]")[7]);
    }
}
