/*
 * Other classes reach the shared client through getInstance().getApiClient(); both the instance
 * and the client are set in onCreate, so reading them before it runs gives null.
 */
package com.rentavik.clinical;

import android.app.Application;

import com.rentavik.clinical.network.api.ApiClient;
import com.rentavik.radiology.R;

/**
 * Created first; holds the one API client, pointed at the base address of the api_base_url setting.
 */
public final class DailyRoundApplication extends Application {

    private static DailyRoundApplication instance;

    private ApiClient apiClient;

    public static DailyRoundApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The base address is read once, here, and the client appends every request path to it.
        apiClient = new ApiClient(getString(R.string.api_base_url));
    }

    public ApiClient getApiClient() {
        return apiClient;
    }
}
