/*
 * Fetches location reference data synchronously. Each method executes a Retrofit call on the
 * calling thread, so callers must stay off the Android main thread. Each reads the whole body as a
 * string, checks the JSON envelope's success flag, and wraps the parsed payload or an error
 * message in an OperationResult. getProvincesAndCities returns a ProvinceCityPair built from the
 * data object's provinces and cities arrays. The two neighborhood methods differ only in their
 * second request argument and the Gson type token they use. IOExceptions map to
 * GeneralUtils.getErrorMessage, and any other exception maps to a fixed message.
 */
package com.shop.pelmetix.repository;

import app.api.ApiService;

import I4.V_2;

import android.content.Context;

import com.google.gson.Gson;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.OperationResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public final class LocationRepository extends BaseRepository {
    public static volatile LocationRepository instance;
    /**
     * One Gson instance is shared by every call. Gson is thread-safe, so concurrent fetches can
     * reuse it.
     */
    private static final Gson SHARED_GSON = new Gson();

    public synchronized static LocationRepository getInstance(final Context context) {
        if (instance == null) {
            instance = new LocationRepository(context.getApplicationContext(), 0);
        }
        return instance;
    }

    public LocationRepository(final Context context, final int mode) {
        super(context, mode);
    }

    public final OperationResult getProvincesAndCities() {
        try {
            final Response<V_2> response = ((ApiService) api).getCities().execute();
            if (response.isSuccessful() && response.body() != null) {
                final String responseStr = response.body().string();
                // The body is closed right after its text is taken, before any parsing that might
                // throw.
                response.body().close();

                final JSONObject root = new JSONObject(responseStr);
                // A missing success flag counts as false. The server's message is returned when
                // present, otherwise a fixed fallback.
                if (!root.optBoolean("success", false)) {
                    return OperationResult.error(root.optString("message", "خطای سرور"));
                }

                final JSONObject data = root.optJSONObject("data");
                // Without a data object the whole response is rejected, even if success is true.
                if (data == null) {
                    return OperationResult.error("ساختار پاسخ نامعتبر است");
                }

                // Provinces may come as objects with a "name" field or as plain strings
                final JSONArray provincesJsonArr = data.optJSONArray("provinces");
                final ArrayList<String> provinces = new ArrayList<>();
                // A missing provinces array yields an empty list rather than an error.
                if (provincesJsonArr != null) {
                    for (int i = 0; i < provincesJsonArr.length(); i++) {
                        // optJSONObject returns null for non-object entries, so an object is read
                        // through its "name" field and anything else as plain text. For example,
                        // [{"name":"A"}, "B", ""] yields [A, B], because empty names are dropped.
                        final JSONObject provObj = provincesJsonArr.optJSONObject(i);
                        if (provObj != null) {
                            final String name = provObj.optString("name", null);
                            if (name != null && !name.isEmpty()) {
                                provinces.add(name);
                            }
                        } else {
                            final String name = provincesJsonArr.optString(i, null);
                            if (name != null && !name.isEmpty()) {
                                provinces.add(name);
                            }
                        }
                    }
                }

                final JSONArray citiesJsonArr = data.optJSONArray("cities");
                // The cities array is re-serialized and parsed by Gson into typed entries. When
                // the array is absent, "[]" is parsed instead, giving an empty list.
                final String citiesArrString = citiesJsonArr != null ? citiesJsonArr.toString() : "[]";
                final List citiesList = SHARED_GSON.fromJson(citiesArrString, new CityInfoListTokenAlt().getType());

                // A null parse result is replaced with an empty list, so the pair never carries a
                // null cities list.
                return OperationResult.success(new ProvinceCityPair(
                    provinces, citiesList != null ? citiesList : new ArrayList<>()
                ));
            }
            // Reached when the status is not successful or the body is null.
            return OperationResult.error("خطا در دریافت لیست شهرها");
        } catch (final IOException e) {
            // IOException is caught first so network failures get their own message. JSON and Gson
            // errors fall through to the generic handler.
            return OperationResult.error(GeneralUtils.getErrorMessage(e));
        } catch (final Exception e) {
            return OperationResult.error("خطا در پردازش لیست شهرها");
        }
    }

    public final OperationResult fetchActiveNeighborhoods(final int cityId) {
        try {
            // The second argument 1 is the only request difference from fetchNeighborhoods, which
            // passes null.
            final Response<V_2> response = ((ApiService) api).getNeighborhoods(cityId, 1).execute();
            if (response.isSuccessful() && response.body() != null) {
                final String responseStr = response.body().string();
                response.body().close();

                final JSONObject root = new JSONObject(responseStr);
                if (!root.optBoolean("success", false)) {
                    return OperationResult.error(root.optString("message", "خطای سرور"));
                }

                final JSONObject data = root.optJSONObject("data");
                final String neighborhoodsArrString;
                // The array is looked up under data first and then at the top level. If neither
                // holds it, "[]" is parsed and an empty list results. For example,
                // {"success":true,"neighborhoods":[...]} is read from the root.
                if (data != null && data.has("neighborhoods")) {
                    final JSONArray arr = data.optJSONArray("neighborhoods");
                    neighborhoodsArrString = arr != null ? arr.toString() : "[]";
                } else {
                    neighborhoodsArrString = root.optString("neighborhoods", "[]");
                }
                return OperationResult.success(SHARED_GSON.fromJson(neighborhoodsArrString, new NeighborhoodListTokenAlt().getType()));
            }
            return OperationResult.error("خطا در دریافت لیست محله\u200cها");
        } catch (final IOException e) {
            return OperationResult.error(GeneralUtils.getErrorMessage(e));
        } catch (final Exception e) {
            return OperationResult.error("خطا در پردازش لیست محله\u200cها");
        }
    }

    public final OperationResult fetchNeighborhoods(final int cityId) {
        try {
            // Passes null as the second argument and parses with NeighborhoodListTokenBackup
            // instead of NeighborhoodListTokenAlt. Otherwise it mirrors fetchActiveNeighborhoods
            // step for step.
            final Response<V_2> response = ((ApiService) api).getNeighborhoods(cityId, null).execute();
            if (response.isSuccessful() && response.body() != null) {
                final String responseStr = response.body().string();
                response.body().close();

                final JSONObject root = new JSONObject(responseStr);
                if (!root.optBoolean("success", false)) {
                    return OperationResult.error(root.optString("message", "خطای سرور"));
                }

                final JSONObject data = root.optJSONObject("data");
                final String neighborhoodsArrString;
                if (data != null && data.has("neighborhoods")) {
                    final JSONArray arr = data.optJSONArray("neighborhoods");
                    neighborhoodsArrString = arr != null ? arr.toString() : "[]";
                } else {
                    neighborhoodsArrString = root.optString("neighborhoods", "[]");
                }
                return OperationResult.success(SHARED_GSON.fromJson(neighborhoodsArrString, new NeighborhoodListTokenBackup().getType()));
            }
            return OperationResult.error("خطا در دریافت لیست محله\u200cها");
        } catch (final IOException e) {
            return OperationResult.error(GeneralUtils.getErrorMessage(e));
        } catch (final Exception e) {
            return OperationResult.error("خطا در پردازش لیست محله\u200cها");
        }
    }
}
