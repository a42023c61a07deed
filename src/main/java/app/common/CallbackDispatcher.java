/*
 * Routes callbacks from many unrelated interfaces to a single target object, and the int kind
 * picks which target type and action apply whenever one method serves several screens or jobs.
 * Each instance fixes its target and kind at construction, and every method casts the target to
 * the type it expects, so a target and kind that do not match throw ClassCastException at call
 * time. Methods c, execute, i and onResult switch on kind, and their default branches take every
 * unlisted value. The other methods ignore kind. execute with kind 6 builds a nested dispatcher of
 * kind 9, whose apply method then handles the cursor rows that query returns.
 */
package app.common;

import C1.c_2;
import C1.d_2;
import C1.e;
import C1.n_2;

import E0.j_2;

import I3.J_2;
import I3.L;

import J1.k_2;

import K1.g_2;
import K1.i;

import app.res.StringResources;
import app.res.ColorRes;
import app.res.DrawableRes;

import app.adapter.CategorySelectionListener;

import app.api.ProgressListener;

import app.cart2.CategoryPickerDialog;

import Y1.A_2;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.q_2;
import com.google.android.gms.internal.measurement.M1_2;
import com.shop.pelmetix.activities.AgentAssignedListingsActivity;
import com.shop.pelmetix.activities.AgentBankCardsActivity;
import com.shop.pelmetix.activities.AgentOwnListingsActivity;
import com.shop.pelmetix.activities.AgentWalletTransactionsActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionDetailActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionsActivity;
import com.shop.pelmetix.activities.MapPickerActivity;
import com.shop.pelmetix.activities.MyRealEstateListingsActivity;
import com.shop.pelmetix.activities.MyServiceRequestsActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorListingsActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorsActivity;
import com.shop.pelmetix.activities.ReturnsActivity;
import com.shop.pelmetix.activities.SearchActivity;
import com.shop.pelmetix.activities.StoreDetailActivity;
import com.shop.pelmetix.activities.TechnicalServicesActivity;
import com.shop.pelmetix.activities.TicketListActivity;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.models.SpecialistCategory;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.ResultCallback;

import d0.Q_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import n.W0_2;

import y2.o_2;

public final class CallbackDispatcher
    implements
        y2.a_2,
        y2.c_2,
        L1.b_2,
        g_2,
        j_2,
        ProgressListener,
        d.b_2,
        Q_2,
        ResultCallback,
        CategorySelectionListener {

  /**
   * Shared by every method. Its runtime type must match the cast in whichever method is invoked,
   * or that call throws ClassCastException.
   */
  public final Object target;
  /**
   * Selects a branch only in the switching methods. Values handled explicitly are 2 and 3 in i, 5
   * to 7 in execute, 10 to 23 in c and 25 in onResult. Any other value falls into that method's
   * default branch.
   */
  public final int kind;

  /**
   * Neither argument is checked, so a mismatch only shows up when a callback fires.
   */
  public CallbackDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Forwards the percentage unchanged, so any range rules belong to the target listener.
   */
  @Override
  public void onProgress(int percent) {
    ProgressListener listener = (ProgressListener) target;
    // A null target makes this dispatcher a silent no-op listener instead of failing.
    if (listener != null) {
      listener.onProgress(percent);
    }
  }

  /**
   * Reads every remaining cursor row, expecting an int count in column 0 and a string in column 1,
   * and reports each pair to store.k with reason MESSAGE_TOO_OLD. It matches the per-transport
   * COUNT query in execute kind 6. Rows (3, "a") and (1, "b") give two calls, with counts 3 and 1.
   * It always returns null.
   */
  @Override
  public Object apply(Object arg) {
    Cursor cursor = (Cursor) arg;
    i store = (i) target;
    while (cursor.moveToNext()) {
      int droppedEventsWithExpiredTtlCount = cursor.getInt(0);
      String logSource = cursor.getString(1);
      store.k(droppedEventsWithExpiredTtlCount, G1.c_2.MESSAGE_TOO_OLD, logSource);
    }
    return null;
  }

  /**
   * obj must be a non-null Boolean, because the if unboxes it.
   */
  @Override
  public void b(Object obj) {
    Boolean granted = (Boolean) obj;
    MapPickerActivity activity = (MapPickerActivity) target;
    if (granted) {
      activity.enableMyLocationOverlay();
      // The overlay is enabled before the provider check, so it is on even when the dialog is
      // shown instead of a location request.
      if (activity.isLocationProviderEnabled()) {
        activity.requestCurrentLocation();
      } else {
        activity.showGpsDisabledDialog();
      }
    } else {
      Toast.makeText(
              activity, StringResources.map_picker_permission_denied, Toast.LENGTH_LONG)
          .show();
    }
  }

  /**
   * Refresh callback, with kind choosing which screen reloads. Paged screens reset their page to 1
   * and hasMore to true before loading, so the reload starts from the first page and paging may
   * continue.
   */
  @Override
  public void c() {
    Object obj = target;
    switch (kind) {
      case 10:
        ((AgentAssignedListingsActivity) obj).loadListings();
        break;
      case 11:
        ((AgentBankCardsActivity) obj).loadCards();
        break;
      case 12:
        ((AgentOwnListingsActivity) obj).loadListings();
        break;
      case 13:
        AgentWalletTransactionsActivity activity = (AgentWalletTransactionsActivity) obj;
        // Kind 13 passes true to loadTransactions, while kinds 17, 20 and 23 pass false to their
        // loaders.
        activity.page = 1;
        activity.hasMore = true;
        activity.loadTransactions(true);
        break;
      case 16:
        ((InsuranceSubmissionDetailActivity) obj).loadDetail();
        break;
      case 17:
        InsuranceSubmissionsActivity activity2 = (InsuranceSubmissionsActivity) obj;
        activity2.page = 1;
        activity2.hasMore = true;
        activity2.loadSubmissions(false);
        break;
      case 19:
        ((MyRealEstateListingsActivity) obj).refresh();
        break;
      case 20:
        MyServiceRequestsActivity activity3 = (MyServiceRequestsActivity) obj;
        activity3.currentPage = 1;
        activity3.hasMore = true;
        activity3.loadRequests(false);
        break;
      case 21:
        ((RealEstateAdvisorListingsActivity) obj).loadListings(true);
        break;
      case 22:
        ((RealEstateAdvisorsActivity) obj).loadAdvisors(true);
        break;
      case 23:
        ReturnsActivity activity4 = (ReturnsActivity) obj;
        activity4.page = 1;
        activity4.hasMore = true;
        activity4.loadReturns(false);
        break;
      // Every kind not listed, including 14, 15, 18 and 24, is treated as a TicketListActivity.
      default:
        TicketListActivity activity5 = (TicketListActivity) obj;
        activity5.currentPage = 1;
        activity5.hasMorePages = true;
        activity5.loadTickets(false);
        break;
    }
  }

  /**
   * Turns a finished task into a registration string. Cancellation is checked first. An
   * IOException stored in the task is rethrown as is, any other stored exception is wrapped in
   * y2.g_2, and only then is the result read.
   */
  @Override
  public Object d(o_2 task) throws IOException {
    Object result;
    // State and result are read together under task.a, so they cannot change between the checks
    // and the read.
    synchronized (task.a) {
      A_2.i("Task is not yet complete", task.c);
      if (task.d) {
        throw new CancellationException("Task is already canceled.");
      }
      if (IOException.class.isInstance(task.f)) {
        throw IOException.class.cast(task.f);
      }
      Exception exception = task.f;
      if (exception != null) {
        throw new y2.g_2(exception);
      }
      result = task.e;
    }
    // The bundle is read in order: registration_id, then unregistered, then error. For example,
    // {unregistered:"x"} returns "x", {error:"RST"} throws INSTANCE_ID_RESET, and {error:"E"}
    // throws IOException("E").
    Bundle bundle = (Bundle) result;
    if (bundle == null) {
      throw new IOException("SERVICE_NOT_AVAILABLE");
    } else {
      String string = bundle.getString("registration_id");
      if (string == null) {
        string = bundle.getString("unregistered");
        if (string == null) {
          String string2 = bundle.getString("error");
          if ("RST".equals(string2)) {
            throw new IOException("INSTANCE_ID_RESET");
          } else if (string2 != null) {
            throw new IOException(string2);
          } else {
            // A bundle with none of the three keys is logged with a stack trace, then reported the
            // same way as a null bundle.
            Log.w(
                "FirebaseMessaging",
                "Unexpected response: " + bundle,
                new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
          }
        }
      }
      return string;
    }
  }

  /**
   * Hands the chosen category straight to the activity's request form.
   */
  @Override
  public void onCategorySelected(SpecialistCategory category) {
    ((TechnicalServicesActivity) target).openRequestForm(category);
  }

  /**
   * Runs one storage job chosen by kind. Each database branch marks its transaction successful
   * just before returning, and endTransaction in finally commits only when it was marked, so any
   * exception rolls back that branch's changes.
   */
  @Override
  public Object execute() {
    Object source = target;
    switch (kind) {
      case 5:
        {
          i storage = (i) ((K1.c_2) source);
          // The builder starts with an empty list and an empty string rather than nulls. It is
          // passed with the shared map to the row handler for the dropped-event query.
          W0.g_2 builder = new W0.g_2();
          builder.p = null;
          builder.q = new ArrayList();
          builder.r = null;
          builder.s = "";
          HashMap map = new HashMap();
          SQLiteDatabase sqLiteDatabase = storage.a();
          sqLiteDatabase.beginTransaction();
          try {
            G1.a_2 lastLogEventDroppedPerLogSource =
                (G1.a_2)
                    i.D(
                        sqLiteDatabase.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]),
                        new I1.b_2(
                            storage, map, builder, 4));
            sqLiteDatabase.setTransactionSuccessful();
            return lastLogEventDroppedPerLogSource;
          } finally {
            sqLiteDatabase.endTransaction();
          }
        }
      case 6:
        {
          i destination = (i) ((K1.d_2) source);
          // The cutoff is q.f() minus s.d_3. If q.f() gives 10000 and s.d_3 is 3000, the cutoff is
          // 7000. An event at 6999 is counted and deleted, and one at 7000 is kept, because both
          // statements use a strict less-than.
          long currentTimeMillis =
              destination.q.f() - destination.s.d_3;
          SQLiteDatabase sqLiteDatabase = destination.a();
          sqLiteDatabase.beginTransaction();
          try {
            // Counting runs before the delete in the same transaction, so the per-transport counts
            // passed to the kind 9 apply method describe exactly the rows the delete removes.
            i.D(
                sqLiteDatabase.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                    new String[] {String.valueOf(currentTimeMillis)}),
                new CallbackDispatcher(destination, 9));
            int deleteExpiredEvents =
                sqLiteDatabase.delete(
                    "events",
                    "timestamp_ms < ?",
                    new String[] {String.valueOf(currentTimeMillis)});
            sqLiteDatabase.setTransactionSuccessful();
            // The deleted row count is returned boxed as the job result.
            return deleteExpiredEvents;
          } finally {
            sqLiteDatabase.endTransaction();
          }
        }
      case 7:
        {
          i storage = (i) ((J1.j_2) source).i;
          SQLiteDatabase sqLiteDatabase = storage.a();
          sqLiteDatabase.beginTransaction();
          try {
            // Clearing the dropped-event table and stamping last_metrics_upload_ms with q.f()
            // happen in one transaction, so either both apply or neither does.
            sqLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
            sqLiteDatabase
                .compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms="
                        + storage.q.f())
                .execute();
            sqLiteDatabase.setTransactionSuccessful();
            return null;
          } finally {
            sqLiteDatabase.endTransaction();
          }
        }
      // Every kind other than 5, 6 and 7 is treated as this job. It passes each event returned by
      // b.e to uploader.c.a with the fixed arguments 1 and false, and returns null.
      default:
        k_2 uploader = (k_2) source;
        for (D1.j_2 persistedEvent :
            (Iterable<D1.j_2>) ((i) uploader.b).e(new C3.g_2(9))) {
          uploader.c.a(persistedEvent, 1, false);
        }
        return null;
    }
  }

  /**
   * Restores search filters from saved state, with defaults of 0 for both prices, -1 for the
   * category, 0 for the rating and false for in-stock. The string argument is ignored.
   */
  @Override
  public void f(Bundle savedInstanceState, String unused) {
    SearchActivity activity = (SearchActivity) target;
    activity.minPrice = savedInstanceState.getLong("min_price", 0L);
    activity.maxPrice = savedInstanceState.getLong("max_price", 0L);
    activity.categoryId = savedInstanceState.getInt("category_id", -1);
    String string = savedInstanceState.getString("sort");
    // A missing or empty sort key keeps the activity's current sortOrder instead of clearing it.
    if (string != null && !string.isEmpty()) {
      activity.sortOrder = string;
    }
    activity.minRating = savedInstanceState.getFloat("min_rating", 0f);
    activity.inStockOnly = savedInstanceState.getBoolean("in_stock", false);
    activity.updateFilterBadge();
    // The search reruns only for a non-empty query, so currentQuery must be non-null here. The
    // badge is updated first, so it reflects the restored filters even when no search runs.
    if (!activity.currentQuery.isEmpty()) {
      activity.search(activity.currentQuery, true);
    }
  }

  /**
   * Sends one gzip-compressed JSON POST and condenses the outcome into a d_2 of status code,
   * optional redirect URL and a long taken from the parsed body. Connecting takes up to 30
   * seconds, and the read timeout comes from backend.g.
   */
  public d_2 sendTransportRequest(Object obj) throws IOException {
    c_2 httpRequest = (c_2) obj;
    e backend = (e) target;
    URL url = httpRequest.a;
    if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
      String.format("Making request to: %s", url);
    }
    HttpURLConnection httpURLConnection =
        (HttpURLConnection) httpRequest.a.openConnection();
    httpURLConnection.setConnectTimeout(30000);
    httpURLConnection.setReadTimeout(backend.g);
    httpURLConnection.setDoOutput(true);
    // Redirects are not followed automatically. A 301, 302 or 307 instead comes back with the
    // Location URL, for the caller to decide.
    httpURLConnection.setInstanceFollowRedirects(false);
    httpURLConnection.setRequestMethod("POST");
    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
    httpURLConnection.setRequestProperty("Content-Type", "application/json");
    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
    String str = httpRequest.c;
    // The API key header is added only when the request carries one.
    if (str != null) {
      httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
    }
    try {
      OutputStream outputStream = httpURLConnection.getOutputStream();
      try {
        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
        try {
          // The body streams from the encoder through a BufferedWriter and OutputStreamWriter into
          // the gzip stream and then into the connection. The flush pushes buffered characters
          // into the gzip stream before it is closed.
          W0_2 encoder =
              backend.a;
          C1.i requestBody = httpRequest.b;
          BufferedWriter bufferedWriter =
              new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
          w3.d_2 encoderConfig = (w3.d_2) encoder.q;
          w3.e encoderContext = new w3.e(
              bufferedWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
          encoderContext.f(requestBody);
          encoderContext.h();
          encoderContext.b.flush();
        } catch (Throwable cause) {
          try {
            gZIPOutputStream.close();
          } catch (Throwable th) {
            cause.addSuppressed(th);
          }
          throw cause;
        }
        gZIPOutputStream.close();
      } catch (Throwable th) {
        if (outputStream != null) {
          try {
            outputStream.close();
          } catch (Throwable th2) {
            th.addSuppressed(th2);
          }
        }
        throw th;
      }
      if (outputStream != null) {
        outputStream.close();
      }
    } catch (ConnectException | UnknownHostException exception) {
      M1_2.e(
          "CctTransportBackend",
          "Couldn't open connection, returning with 500",
          exception);
      return new d_2(500, null, 0L);
    } catch (u3.b_2 | IOException exception) {
      M1_2.e(
          "CctTransportBackend",
          "Couldn't encode request, returning with 400",
          exception);
      return new d_2(400, null, 0L);
    }
    // Failures from here on, while reading the status or body, propagate to the caller as
    // IOException.
    int responseCode = httpURLConnection.getResponseCode();
    Integer num = responseCode;
    if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
      String.format("Status Code: %d", num);
    }
    M1_2.c(
        "CctTransportBackend",
        "Content-Type: %s",
        httpURLConnection.getHeaderField("Content-Type"));
    M1_2.c(
        "CctTransportBackend",
        "Content-Encoding: %s",
        httpURLConnection.getHeaderField("Content-Encoding"));
    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
      // Any non-redirect status other than 200 is returned without reading the body.
      if (responseCode != 200) {
        return new d_2(responseCode, null, 0L);
      }
      InputStream inputStream = httpURLConnection.getInputStream();
      d_2 response;
      try {
        InputStream gZIPInputStream = inputStream;
        // The body is decompressed only when the response declares gzip encoding, and is otherwise
        // parsed as plain text.
        if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
          gZIPInputStream = new GZIPInputStream(inputStream);
        }
        try {
          n_2 logResponse =
              n_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream)));
          // Only field a of the parsed response is kept, as the third value of the result.
          response =
              new d_2(responseCode, null, logResponse.a);
        } catch (Throwable th3) {
          if (gZIPInputStream != null) {
            try {
              gZIPInputStream.close();
            } catch (Throwable th4) {
              th3.addSuppressed(th4);
            }
          }
          throw th3;
        }
        if (gZIPInputStream != null) {
          gZIPInputStream.close();
        }
      } catch (Throwable th5) {
        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (Throwable th6) {
            th5.addSuppressed(th6);
          }
        }
        throw th5;
      }
      if (inputStream != null) {
        inputStream.close();
      }
      return response;
    }
    String headerField = httpURLConnection.getHeaderField("Location");
    return new d_2(responseCode, new URL(headerField), 0L);
  }

  /**
   * Completion hook whose action depends on kind. The task argument is not read.
   */
  @Override
  public void i(o_2 task) {
    switch (kind) {
      case 2:
        J_2.b((Intent) target);
        break;
      case 3:
        ((L) target).b.d(null);
        break;
      default:
        ((ScheduledFuture) target).cancel(false);
        break;
    }
  }

  /**
   * Kind 25 fills the store detail screen, and every other kind feeds the category picker. A
   * result counts as success only when isSuccess is true and data is non-null.
   */
  @Override
  public void onResult(com.shop.pelmetix.utils.OperationResult operationResult) {
    Object obj = target;
    switch (kind) {
      case 25:
        StoreDetailActivity activity = (StoreDetailActivity) obj;
        // Results that arrive after the activity is finishing or destroyed are dropped, so no
        // views of a dead screen are touched.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
          activity.setLoading(false);
          if (operationResult.isSuccess()
              && operationResult.data != null) {
            Store store = (Store) operationResult.data;
            activity.store = store;
            if (activity.x() != null) {
              activity.x().v(store.getName());
            }
            activity.storeNameView.setText(store.getName());
            activity.verifiedBadgeView.setVisibility(store.isVerified() ? View.VISIBLE : View.GONE);
            if (store.isOpen()) {
              activity.openStatusView.setText(StringResources.store_open_now);
              activity.openStatusView.setBackground(
                  activity.getDrawable(DrawableRes.bg_badge_open));
            } else {
              activity.openStatusView.setText(StringResources.store_closed_now);
              activity.openStatusView.setBackground(
                  activity.getDrawable(DrawableRes.bg_badge_discount));
            }
            activity.openStatusView.setVisibility(View.VISIBLE);
            String coverUrl = store.getCoverImage();
            // With a cover URL, Glide loads it with a light placeholder color. Without one, the
            // layout is hidden, or if there is no layout the image is cleared and tinted instead.
            if (!TextUtils.isEmpty(coverUrl)) {
              View view2 = activity.coverLayout;
              if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
              }
              ((q_2)
                      ((q_2)
                              com.bumptech.glide.c_2.b(activity)
                                  .c(activity)
                                  .u(coverUrl)
                              .c())
                          .t(ColorRes.primary_light)).O(activity.coverImage);
            } else {
              View view3 = activity.coverLayout;
              if (view3 != null) {
                view3.setVisibility(View.GONE);
              } else {
                activity.coverImage.setImageResource(0);
                activity.coverImage.setBackgroundColor(
                    activity.getColor(ColorRes.primary_light));
              }
            }
            boolean noCover = TextUtils.isEmpty(coverUrl);
            View view4 = activity.logoCard;
            if (view4 != null) {
              ViewGroup.LayoutParams layoutParams = view4.getLayoutParams();
              if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams2 =
                    (LinearLayout.LayoutParams) layoutParams;
                // The logo card sits 12dp below the header without a cover, and 20dp up over the
                // cover when there is one. At density 2.0 that is 24px or -40px after rounding.
                layoutParams2.topMargin =
                    Math.round(
                        (noCover
                                ? 12.0f
                                : -20.0f)
                            * activity.getResources().getDisplayMetrics().density);
                activity.logoCard.setLayoutParams(layoutParams2);
              }
            }
            String logoUrl = store.getLogo();
            if (!TextUtils.isEmpty(logoUrl)) {
              ((q_2)
                      ((q_2)
                              com.bumptech.glide.c_2.b(activity)
                                  .c(activity)
                                  .u(logoUrl)
                              .e())
                          .t(DrawableRes.bg_avatar_circle)).O(activity.logoImage);
            }
            TextView textView = activity.ratingView;
            Object[] objArr = new Object[1];
            // The rating is formatted to one decimal before its digits are converted, so 3.87
            // becomes "3.9".
            float snapshot = store.getRating();
            objArr[0] = snapshot;
            textView.setText(
                FormatUtils.toPersianDigits(String.format("%.1f", objArr)));
            TextView textView2 = activity.ratingCountView;
            textView2.setText(FormatUtils.formatNumber(store.getRatingCount()));
            TextView textView3 = activity.productCountView;
            textView3.setText(FormatUtils.formatNumber(store.getProductCount()));
            TextView textView4 = activity.deliveryFeeView;
            int f = store.getDeliveryFee();
            // A fee of exactly 0 shows a fixed literal instead of a formatted price.
            textView4.setText(
                f == 0
                    ? "\u0631\u0627\u06cc\u06af\u0627\u0646"
                    : FormatUtils.formatPrice(f));
            activity.statsLayout.setVisibility(View.VISIBLE);
            String str = store.getOpenTime();
            String str2 = store.getCloseTime();
            // Both times must be non-empty. Otherwise the closed-now text is shown in place of
            // hours.
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
              TextView textView5 = activity.workingHoursView;
              StringBuilder sb = new StringBuilder();
              // Keep only the text before the second colon
              if (str == null) {
                str = "";
              } else {
                int firstColon = str.indexOf(':');
                if (firstColon >= 0) {
                  int secondColon = str.indexOf(':', firstColon + 1);
                  if (secondColon > 0) {
                    str = str.substring(0, secondColon);
                  }
                }
              }
              sb.append(FormatUtils.toPersianDigits(str));
              sb.append(" ");
              sb.append(
                  activity.getString(StringResources.store_working_hours_separator));
              sb.append(" ");
              if (str2 == null) {
                str2 = "";
              } else {
                int firstColon = str2.indexOf(':');
                if (firstColon >= 0) {
                  int secondColon = str2.indexOf(':', firstColon + 1);
                  if (secondColon > 0) {
                    str2 = str2.substring(0, secondColon);
                  }
                }
              }
              sb.append(FormatUtils.toPersianDigits(str2));
              textView5.setText(sb.toString());
            } else {
              activity.workingHoursView.setText(StringResources.store_closed_now);
            }
            activity.managerNameView.setText(store.getName());
            String snapshot2 = store.getPhone();
            // Without a phone number, the row is dimmed and made unclickable. The else branch
            // restores full state, which matters when the same views are filled again.
            if (TextUtils.isEmpty(snapshot2)) {
              activity.phoneView.setText(StringResources.store_no_phone);
              activity.phoneRow.setEnabled(false);
              activity.phoneRow.setClickable(false);
              activity.phoneRow.setAlpha(0.5f);
            } else {
              activity.phoneView.setText(FormatUtils.toPersianDigits(snapshot2));
              activity.phoneRow.setEnabled(true);
              activity.phoneRow.setClickable(true);
              activity.phoneRow.setAlpha(1.0f);
            }
            // Address parts are joined with a separator, and the province is skipped when it
            // equals the city. Address "A", city "X", province "X" and neighborhood "N" give A,
            // the separator, X, then the dash and N. The dash is appended even when nothing
            // precedes it.
            StringBuilder sb2 = new StringBuilder();
            if (!TextUtils.isEmpty(store.getAddress())) {
              sb2.append(store.getAddress());
            }
            String str3 = store.getCity();
            String str4 = store.getProvince();
            if (!TextUtils.isEmpty(str3)) {
              if (sb2.length() > 0) {
                sb2.append("\u060c ");
              }
              sb2.append(str3);
            }
            if (!TextUtils.isEmpty(str4)
                && !str4.equals(str3)) {
              if (sb2.length() > 0) {
                sb2.append("\u060c ");
              }
              sb2.append(str4);
            }
            if (!TextUtils.isEmpty(store.getNeighborhoodName())) {
              sb2.append(" \u2014 ");
              sb2.append(store.getNeighborhoodName());
            }
            if (sb2.length() == 0) {
              activity.addressView.setText(StringResources.store_no_address);
            } else {
              activity.addressView.setText(sb2.toString());
            }
            // The map button is disabled only when both coordinates are exactly 0.0, so a point on
            // just one zero axis stays enabled.
            if (store.getLatitude() == 0.0d
                && store.getLongitude() == 0.0d) {
              activity.showOnMapButton.setEnabled(false);
              activity.showOnMapButton.setAlpha(0.5f);
            } else {
              activity.showOnMapButton.setEnabled(true);
              activity.showOnMapButton.setAlpha(1.0f);
            }
            String str5 = store.getDescription();
            if (TextUtils.isEmpty(str5)) {
              activity.descriptionView.setText(StringResources.store_no_description);
            } else {
              activity.descriptionView.setText(str5);
            }
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.scrollContent.setVisibility(View.VISIBLE);
            activity.actionsLayout.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.GONE);
          } else {
            // The server message is preferred, and the generic load error is used only when it is
            // null or empty.
            String snapshot3 = operationResult.message;
            if (TextUtils.isEmpty(snapshot3)) {
              snapshot3 = activity.getString(StringResources.store_load_error);
            }
            activity.setLoading(false);
            activity.contentLayout.setVisibility(View.GONE);
            activity.actionsLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorText.setText(snapshot3);
          }
        }
        break;
      default:
        CategoryPickerDialog pickerDialog = (CategoryPickerDialog) obj;
        // Work continues only when pickerDialog.D() returns true. Otherwise the result is ignored.
        if (pickerDialog.D()) {
          if (operationResult.isSuccess()
              && operationResult.data != null) {
            // The list is cleared first, so a repeated result replaces the categories instead of
            // appending duplicates.
            pickerDialog.categories.clear();
            List<AdCategory> list = (List) operationResult.data;
            ArrayList arrayList = new ArrayList();
            // Flattens one level. Each top-level category is followed by fresh copies of its
            // direct children, with parentId set to that parent's id. [A{B,C}, D] becomes A, B',
            // C', D. The copies do not carry children, so deeper levels are dropped.
            for (AdCategory category : list) {
              arrayList.add(category);
              if (category.getChildren() != null) {
                for (AdCategory category2 : (List<AdCategory>) category.getChildren()) {
                  AdCategory category3 = new AdCategory();
                  category3.setId(category2.getId());
                  category3.setName(category2.getName());
                  category3.setParentId(category.getId());
                  category3.setIcon(category2.getIcon());
                  category3.setSlug(category2.getSlug());
                  arrayList.add(category3);
                }
              }
            }
            pickerDialog.categories.addAll(arrayList);
            // The adapter receives a new list, so later changes to categories do not alter the
            // list passed to it.
            pickerDialog.adapter.n(
                new ArrayList(pickerDialog.categories));
            pickerDialog.updateEmptyState(pickerDialog.categories.isEmpty());
          } else {
            Toast.makeText(
                    pickerDialog.Z(),
                    pickerDialog.z(
                        StringResources.ads_categories_load_failed),
                    Toast.LENGTH_SHORT)
                .show();
            // On failure, the existing categories are left untouched, but the empty state is shown
            // anyway.
            pickerDialog.updateEmptyState(true);
          }
        }
        break;
    }
  }

}
