/*
 * Turns the raw bodies of Retrofit calls into OperationResult values for a wrapped ResultCallback,
 * and also filters store-detail results down to the store. Retrofit drives onResponse or
 * onFailure, and mode, fixed at construction, picks the branch. Each branch first checks whether
 * the call was canceled, then reads and closes the body and parses it with org.json or Gson.
 * onResult is a separate path: it receives another operation's result and rewraps it for the same
 * callback. The two final fields are the only state.
 */
package com.shop.pelmetix.repository;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.shop.pelmetix.models.DetectNeighborhoodResponse;
import com.shop.pelmetix.models.StoreDetailData;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback whose parsing depends on {@code mode}: 0 reads a neighborhood
 * list, 1 reads provinces and cities, any other value reads a neighborhood detection
 * response. As a result callback it unwraps the data of store details.
 */
public final class ApiResponseCallback implements Callback, ResultCallback {
    /**
     * Chosen by the caller to match the endpoint, because the response branch must fit the JSON
     * shape that call returns; onResult ignores it.
     */
    public final int mode;
    /**
     * Receives every result this object produces; it is called without a null check, so it must be
     * set.
     */
    public final ResultCallback callback;

    public ApiResponseCallback(int mode, ResultCallback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable e) {
        // All three branches behave the same way: a canceled call reports nothing, so a caller
        // that cancels gets no result at all; otherwise the throwable becomes a readable error
        // message.
        switch (mode) {
            case 0:
                if (!call.isCanceled()) {
                    OperationResult result = OperationResult.error(GeneralUtils.getErrorMessage(e));
                    callback.onResult(result);
                }
                return;
            case 1:
                if (!call.isCanceled()) {
                    OperationResult result = OperationResult.error(GeneralUtils.getErrorMessage(e));
                    callback.onResult(result);
                }
                return;
            default:
                if (!call.isCanceled()) {
                    OperationResult result = OperationResult.error(GeneralUtils.getErrorMessage(e));
                    callback.onResult(result);
                }
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 0: {
                if (!call.isCanceled()) {
                    try {
                        // The body is cast to ResponseBody, so the Retrofit call must be declared
                        // to return the raw body, not a converted model.
                        ResponseBody body = (ResponseBody) response.body();
                        if (body == null) {
                            callback.onResult(OperationResult.error("\u067e\u0627\u0633\u062e \u062e\u0627\u0644\u06cc \u0627\u0632 \u0633\u0631\u0648\u0631"));
                        } else {
                            // string() consumes the stream once and closing afterwards frees the
                            // connection; any read failure lands in the catch below as a fixed
                            // list error.
                            String json = body.string();
                            body.close();
                            JSONObject root = new JSONObject(json);
                            // A missing or non-boolean success flag counts as false; the server's
                            // message is used when present, else a fixed error text.
                            if (!root.optBoolean("success", false)) {
                                callback.onResult(OperationResult.error(root.optString("message",
                                        "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631")));
                            } else {
                                JSONObject data = root.optJSONObject("data");
                                // Two layouts are accepted: the list under data.neighborhoods, or
                                // directly under root.neighborhoods. For example
                                // {"success":true,"neighborhoods":[...]} has no data object, so
                                // the else branch reads the array's text through optString. If
                                // neither exists, or data.neighborhoods is not an array, "[]"
                                // yields an empty list.
                                String neighborhoodsJson = "[]";
                                if (data != null && data.has("neighborhoods")) {
                                    JSONArray array = data.optJSONArray("neighborhoods");
                                    if (array != null) {
                                        neighborhoodsJson = array.toString();
                                    }
                                } else {
                                    neighborhoodsJson = root.optString("neighborhoods", "[]");
                                }
                                // Gson maps the JSON text to a list of Neighborhood through the
                                // token; malformed items throw and are caught below.
                                callback.onResult(OperationResult.success(
                                        (List) new Gson().fromJson(neighborhoodsJson, new NeighborhoodListToken().getType())));
                            }
                        }
                    } catch (Exception e) {
                        callback.onResult(OperationResult.error("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0644\u06cc\u0633\u062a \u0645\u062d\u0644\u0647\u200c\u0647\u0627"));
                    }
                }
                return;
            }
            case 1: {
                if (!call.isCanceled()) {
                    try {
                        ResponseBody body = (ResponseBody) response.body();
                        if (body == null) {
                            callback.onResult(OperationResult.error("\u067e\u0627\u0633\u062e \u062e\u0627\u0644\u06cc \u0627\u0632 \u0633\u0631\u0648\u0631"));
                        } else {
                            String json = body.string();
                            body.close();
                            JSONObject root = new JSONObject(json);
                            if (!root.optBoolean("success", false)) {
                                callback.onResult(OperationResult.error(root.optString("message",
                                        "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631")));
                            } else {
                                JSONObject data = root.optJSONObject("data");
                                // Unlike mode 0, a missing data object is an error here rather
                                // than an empty result.
                                if (data == null) {
                                    callback.onResult(OperationResult.error("\u0633\u0627\u062e\u062a\u0627\u0631 \u067e\u0627\u0633\u062e \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"));
                                } else {
                                    // Provinces come either as objects with a name or as plain strings
                                    JSONArray provinceArray = data.optJSONArray("provinces");
                                    ArrayList provinces = new ArrayList<>();
                                    if (provinceArray != null) {
                                        for (int index = 0; index < provinceArray.length(); index++) {
                                            // optJSONObject yields null for a non-object element,
                                            // which sends it to the string branch. Blank or
                                            // missing names are dropped, so ["A", {"name":"B"},
                                            // {"id":3}, ""] gives [A, B].
                                            JSONObject province = provinceArray.optJSONObject(index);
                                            if (province != null) {
                                                String name = province.optString("name", null);
                                                if (name != null && !name.isEmpty()) {
                                                    provinces.add(name);
                                                }
                                            } else {
                                                String name = provinceArray.optString(index, null);
                                                if (name != null && !name.isEmpty()) {
                                                    provinces.add(name);
                                                }
                                            }
                                        }
                                    }
                                    JSONArray cityArray = data.optJSONArray("cities");
                                    // Absent cities become "[]", so the pair always holds a list;
                                    // the null check after parsing keeps that true should Gson
                                    // return null.
                                    String citiesJson = cityArray != null ? cityArray.toString() : "[]";
                                    List parsedCities = (List) new Gson().fromJson(citiesJson, new CityInfoListToken().getType());
                                    List cities = parsedCities == null ? new ArrayList<>() : parsedCities;
                                    // Provinces and cities are delivered together in one success
                                    // result.
                                    callback.onResult(OperationResult.success(new ProvinceCityPair(provinces, cities)));
                                }
                            }
                        }
                    } catch (Exception e) {
                        callback.onResult(OperationResult.error("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0644\u06cc\u0633\u062a \u0634\u0647\u0631\u0647\u0627"));
                    }
                }
                return;
            }
            default: {
                if (!call.isCanceled()) {
                    try {
                        ResponseBody body = (ResponseBody) response.body();
                        if (body == null) {
                            callback.onResult(OperationResult.error("\u067e\u0627\u0633\u062e \u062e\u0627\u0644\u06cc \u0627\u0632 \u0633\u0631\u0648\u0631"));
                        } else {
                            String json = body.string();
                            body.close();
                            // Here Gson maps the whole body instead of org.json. Gson returns null
                            // for an empty body, which gives the generic server error, while a
                            // parsed but unsuccessful response gives a different fixed message.
                            DetectNeighborhoodResponse detected = new Gson()
                                    .fromJson(json, DetectNeighborhoodResponse.class);
                            if (detected != null && detected.isSuccess()) {
                                callback.onResult(OperationResult.success(detected));
                            } else {
                                callback.onResult(OperationResult.error(detected != null
                                        ? "\u0645\u062d\u0644\u0647\u200c\u0627\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"
                                        : "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631"));
                            }
                        }
                    } catch (Exception e) {
                        callback.onResult(OperationResult.error("\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u0645\u062d\u0644\u0647"));
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResult(OperationResult result) {
        // Expects the result of a store-detail request: non-null success data must be a
        // StoreDetailData, or the cast throws.
        boolean success = result.isSuccess();
        if (success) {
            Object data = result.data;
            if (data != null) {
                StoreDetailData detail = (StoreDetailData) data;
                // Only a present store is passed on, as the success value itself rather than the
                // wrapper.
                if (detail.getStore() != null) {
                    callback.onResult(OperationResult.success(detail.getStore()));
                    return;
                }
            }
        }
        // Reached for a success with no data or no store, which becomes a fixed error, and for
        // failures, whose message and detail are copied into a new error result.
        if (result.isSuccess()) {
            callback.onResult(OperationResult.error("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0641\u0631\u0648\u0634\u06af\u0627\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0634\u062f"));
        } else {
            callback.onResult(OperationResult.errorWithDetail(result.message, result.detail));
        }
    }
}
