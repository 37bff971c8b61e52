/*
 * Shows the users' cards as the launcher. show is shared with UserRoundsActivity: it makes a
 * RecyclerView the whole content, fetches the path through the application's ApiClient, and on
 * success parses the body with Gson into the given type and hands it to the callback.
 */
package com.rentavik.clinical.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rentavik.clinical.DailyRoundApplication;
import com.rentavik.clinical.adapter.RoundsAdapter;
import com.rentavik.clinical.callback.ResultCallback;
import com.rentavik.clinical.model.user.RoundsCard;
import com.rentavik.clinical.network.api.request.ApiRequest;

/**
 * The launcher: lists the users' cards.
 */
public final class RoundsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoundsAdapter adapter = new RoundsAdapter(this);
        // RoundsCard[].class matches setItems, so the parsed array goes straight to the adapter.
        show(this, adapter, "users", RoundsCard[].class, adapter::setItems);
    }

    /**
     * Lists the adapter's rows in the activity and hands the adapter what the API answers at the
     * path; a failed fetch is toasted.
     */
    static <T> void show(Activity activity, RecyclerView.Adapter<?> adapter, String path, Class<T> type,
                         ResultCallback<T> onItems) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // As the only content view, the list is the first child of android.R.id.content.
        activity.setContentView(list);
        // ApiClient runs this callback on the main thread, so the adapter and the toast are used
        // from the UI thread.
        DailyRoundApplication.getInstance().getApiClient().enqueue(new ApiRequest(path), result -> {
            if (result.isSuccessful()) {
                onItems.onResult(new Gson().fromJson(result.body, type));
            } else {
                // The message is the server's answer text for a non-2xx code, or the exception's
                // message, such as Connection refused.
                Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
