/*
 * Reports an error message to a remote service, along with device and app details: Android
 * release, SDK level, phone model, network type, and the app's version name and code from
 * BuildConfig. send() enqueues the request asynchronously and returns at once. Both the success
 * and failure callbacks are empty, so the caller never learns whether the report arrived.
 */
package com.project.xenotictracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.project.xenotictracker.webservice.IRestServiceException;
import com.project.xenotictracker.webservice.ServiceHelperException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendErrException {

    private Context context;
    private String message;

    public SendErrException(Context context, String message) {

        this.context = context;
        this.message = message;
    }

    public void send() {

        try {

            // A new service proxy is created on every send. Any exception while creating it or
            // enqueuing is caught below and only printed, so send() never throws.
            IRestServiceException apiService = ServiceHelperException.getClient().create(IRestServiceException.class);

            // The arguments are passed by position, so their order must match sendException's
            // parameters; the version name comes before the version code.
            apiService.sendException(
                    getAndroidVersion(),
                    getSdkVersion(),
                    getPhoneModel(),
                    getInternetType(context),
                    getAppVersion(),
                    getAppVersionCode(),
                    message).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

    private String getAndroidVersion() {

        return Build.VERSION.RELEASE;
    }

    private String getSdkVersion() {

        return String.valueOf(Build.VERSION.SDK_INT);
    }

    private String getPhoneModel() {

        return Build.MODEL;
    }

    private String getInternetType(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns on the first connected Wi-Fi or mobile entry in the list; other entries are
        // skipped.
        for (NetworkInfo netInfo : cm.getAllNetworkInfo()) {

            if (netInfo.isConnected() && netInfo.getTypeName().equalsIgnoreCase("WIFI")) {

                return "wifi";

            } else if (netInfo.isConnected() && netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {

                return "mobile";
            }
        }

        // The literal string "null" is sent, not a null reference, when no Wi-Fi or mobile network
        // is connected or the list is empty.
        return "null";
    }

    private String getAppVersionCode() {

        // The int is sent as text, e.g. 82 becomes "82".
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    private String getAppVersion() {

        return BuildConfig.VERSION_NAME;
    }
}
