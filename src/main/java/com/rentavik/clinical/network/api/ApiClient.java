/*
 * Runs API calls: enqueue starts a fresh thread that runs execute, then posts the RequestResult to
 * the main looper so the callback may touch views. execute turns any IOException into an
 * unsuccessful result carrying the exception's message, so callers learn of failures only through
 * the callback.
 */
package com.rentavik.clinical.network.api;

import android.os.Handler;
import android.os.Looper;

import com.rentavik.clinical.callback.ResultCallback;
import com.rentavik.clinical.model.RequestResult;
import com.rentavik.clinical.network.api.request.ApiRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

/**
 * Makes each HTTP call on a thread of its own and hands its result to the callback on the main
 * thread. A 2xx answer is successful.
 */
public final class ApiClient {

    private final String baseUrl;
    /**
     * Bound to the main looper whatever thread builds the client.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void enqueue(ApiRequest request, ResultCallback<RequestResult> callback) {
        // One new thread per call, with no pool or limit, so calls may finish in any order.
        new Thread(() -> {
            RequestResult result = execute(request);
            mainHandler.post(() -> callback.onResult(result));
        }).start();
    }

    private RequestResult execute(ApiRequest request) {
        try {
            // The path is appended as is, with no separator added, so the base address must end
            // with one for a path like users/u1/rounds to resolve.
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + request.path).openConnection();
            if (request.body != null) {
                // Enabling output makes HttpURLConnection send a POST; a request without a body
                // stays a GET.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above carry their text on the error stream instead.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String answer = reader.lines().collect(Collectors.joining("\n"));
                // Only 2xx counts as success: 204 / 100 is 2 and succeeds, 304 / 100 is 3 and does
                // not; lines are joined with \n, so an empty answer gives an empty string.
                return new RequestResult(code / 100 == 2, answer, answer);
            }
        } catch (IOException e) {
            return new RequestResult(false, e.getMessage(), null);
        }
    }
}
