/*
 * Runs as a WorkManager job that posts the stored device id to the server's heartbeat endpoint
 * with a blocking call, adding the installed version name when it can be read. A logged-out
 * session or a missing device id ends the run as success, so those runs are never retried. A
 * missing API service, a failed response other than 401, or any thrown exception asks WorkManager
 * to retry, while a 401 ends as success.
 */
package com.shop.pelmetix.services;

import app.api.AdApi2;
import app.api.ApiClient;

import androidx.work.ListenableWorker.Result;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.HeartbeatResponse;
import com.shop.pelmetix.utils.SessionManager;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Background worker that sends a heartbeat request with the device id and
 * app version to the server while the user is logged in.
 */
public class HeartbeatWorker extends Worker {

    private static final String TAG = "HeartbeatWorker";

    public HeartbeatWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result doWork() {
        Context context = getApplicationContext();
        SessionManager session = SessionManager.getInstance(context);

        if (!session.isLoggedIn()) {
            return Result.success(); // Nothing to do
        }

        String deviceId = session.getDeviceId();
        // An empty id is treated the same as null, and nothing is sent in either case.
        if (deviceId == null || deviceId.isEmpty()) {
            Log.w(TAG, "No device ID, skipping heartbeat");
            return Result.success();
        }

        try {
            AdApi2 api = ApiClient.getApiService();
            if (api == null) {
                Log.w(TAG, "ApiService not available");
                return Result.retry();
            }

            HashMap<String, String> body = new HashMap<>();
            body.put("device_id", deviceId);
            try {
                // String.valueOf turns a null versionName into the text "null" instead of failing.
                // A lookup exception only drops app_version from the body and does not stop the
                // heartbeat.
                String versionName = String.valueOf(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName);
                body.put("app_version", versionName);
            } catch (Exception ignored) { }

            // execute() blocks the thread, which is allowed here because Worker.doWork runs off
            // the main thread.
            Response<ApiResponse<HeartbeatResponse>> response = api.sendHeartbeat(body).execute();

            // Success needs a 2xx status, a parsed body and the body's own success flag. An HTTP
            // 200 whose body reports failure falls to the else branch and is retried.
            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                return Result.success();
            } else {
                Log.w(TAG, "Heartbeat failed: " + response.code());
                if (response.code() == 401) {
                    return Result.success(); // Don't retry for auth issues
                }
                return Result.retry();
            }

        } catch (Exception e) {
            Log.e(TAG, "Heartbeat error", e);
            // Network errors and exceptions from the lookups before the call all end up here and
            // are retried.
            return Result.retry();
        }
    }
}
