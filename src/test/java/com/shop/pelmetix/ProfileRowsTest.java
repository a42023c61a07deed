/*
 * Drives four profile-row features end to end under Robolectric. Each test logs in, opens
 * MainActivity on its profile tab through profileTab, and builds the next screen from the intent
 * that the row's click produced. It then checks both the views and the rows in the test server's
 * tables (server.rows). The static helpers below read that server state (unread notifications, a
 * device row, referral coupons), find posted notifications through the shadowed
 * NotificationManager, and run a scheduled WorkManager worker directly. Most server effects come
 * from asynchronous calls, so each step waits for its condition before asserting.
 */
package com.shop.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import app.api.ApiClient;
import app.api.ApiService;
import app.res.ViewIds;

import com.google.firebase.messaging.RemoteMessage;
import com.shop.pelmetix.activities.ApplySellerActivity;
import com.shop.pelmetix.activities.CreateTicketActivity;
import com.shop.pelmetix.activities.GovernmentCouponsActivity;
import com.shop.pelmetix.activities.InvitationActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.NotificationsActivity;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.activities.TicketDetailActivity;
import com.shop.pelmetix.activities.TicketListActivity;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.services.PelmetixFirebaseMessagingService;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 15 to 18, each opened from its row on MainActivity's profile tab: notifications (list,
 * mark all read, a push message, the order-status poll and the heartbeat), support tickets
 * (create from an empty list, read support's answer, reply, close), invitations with the
 * government coupons (progress, claiming once friends have joined, the coupons screen), and the
 * seller application with its Zanjan neighbourhood.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRowsTest extends AppTestBase {

    @Test
    public void notificationsPushPollingAndHeartbeat() throws Exception {
        logIn();
        // The order's id is reused by every later step: for the status changes, the push message's
        // order_id, and the tap intent's extra.
        Order order = OrdersTest.placeOrder(1, 2);
        // Confirming the order on the server gives the second of the two notifications the list is
        // expected to show.
        server.setStatus("orders", order.getId(), "confirmed");

        // The list, from the profile row: the order's two notifications, new ones marked; opening
        // the list marks them read on the server.
        MainActivity main = profileTab();
        // Building the activity from the intent that starts returned for the row means the test
        // opens exactly what the row's click asked for.
        NotificationsActivity list = Robolectric.buildActivity(NotificationsActivity.class,
                starts(main, main.findViewById(ViewIds.menuNotifications))).setup().get();
        // The list loads asynchronously, so the first text is awaited; once it shows, the second
        // can be asserted without waiting.
        await(() -> texts(list.notificationsRecycler).contains("سفارش ثبت شد"));
        assertTrue(texts(list.notificationsRecycler).contains("وضعیت سفارش: تأیید"));
        // shown counts only bound children, so any unread dot passes rather than an exact count.
        assertTrue(shown(list.notificationsRecycler, ViewIds.tvUnreadDot) > 0);
        // Opening the list marks items read through an asynchronous call, so the server count is
        // awaited, not asserted.
        await(() -> unread() == 0);

        // One more arrives while the list is open; mark all read, from the toolbar menu, reaches it.
        server.setStatus("orders", order.getId(), "preparing");
        // Exactly one unread: the preparing notification, since everything earlier was marked read
        // when the list opened.
        assertEquals(1, unread());
        // clickMenuItem dispatches the toolbar item as if it were tapped.
        shadowOf(list).clickMenuItem(ViewIds.action_mark_all_read);
        await(() -> unread() == 0);

        // A push message as Firebase hands it in: posted, and a tap opens the order.
        PelmetixFirebaseMessagingService fcm = Robolectric.buildService(PelmetixFirebaseMessagingService.class).get();
        // onMessageReceived is called directly on a service built by Robolectric, with a data-only
        // message.
        fcm.onMessageReceived(new RemoteMessage.Builder("pelmetix@fcm.googleapis.com")
                .addData("title", "سفارش شما ارسال شد").addData("body", "پیک در راه است")
                .addData("type", "order_status").addData("order_id", String.valueOf(order.getId())).build());
        // posted matches by title prefix and throws AssertionError if nothing with that title was
        // posted.
        Notification push = posted("سفارش شما ارسال شد");
        // getSavedIntent recovers the Intent wrapped in the PendingIntent, so the tap target is
        // checked without sending it.
        Intent tap = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), tap.getComponent().getClassName());
        // order_id went in as a string in the message data but is read back as an int extra, so
        // the service converts it.
        assertEquals(order.getId(), tap.getIntExtra("order_id", 0));
        // A new token goes to the server for this device.
        String deviceId = SessionManager.getInstance(main).getDeviceId();
        // The token is sent to the server asynchronously; device returns an empty map until the
        // row exists, so the awaited get yields null meanwhile instead of throwing.
        fcm.onNewToken("token-after-refresh");
        await(() -> "token-after-refresh".equals(device(deviceId).get("fcm_token")));

        // The workers the app scheduled: the poll notes the status, then tells of its change.
        assertEquals(ListenableWorker.Result.success(), runScheduled("pelmetix_order_status_polling"));
        server.setStatus("orders", order.getId(), "shipping");
        assertEquals(ListenableWorker.Result.success(), runScheduled("pelmetix_order_status_polling"));
        assertTrue(text(posted("سفارش #")).contains("در حال ارسال"));
        // The heartbeat's effect is asserted without waiting, since runScheduled returns only
        // after doWork has finished.
        assertEquals(ListenableWorker.Result.success(), runScheduled("pelmetix_heartbeat"));
        assertNotNull(device(deviceId).get("last_seen_at"));
    }

    @Test
    public void ticketCreatedReadRepliedAndClosed() throws Exception {
        logIn();
        MainActivity main = profileTab();
        TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class,
                starts(main, main.findViewById(ViewIds.menuSupport))).setup().get();
        // A freshly logged-in user has no tickets, so the empty layout is the expected first
        // state.
        await(() -> list.layoutEmpty.isShown());

        // A new ticket from the empty list; the list shows it once the new screen reports back.
        Intent toCreate = starts(list, list.createTicketButton);
        CreateTicketActivity create = Robolectric.buildActivity(CreateTicketActivity.class, toCreate).setup().get();
        // Spinner position 1 is the entry the server stores as "complaint".
        create.categorySpinner.setSelection(1);
        create.subjectInput.setText("تأخیر در ارسال");
        create.messageInput.setText("سفارش من هنوز نرسیده است");
        create.submitButton.performClick();
        // Submitting finishes the screen only after the server call, so isFinishing is awaited
        // before reading the result code.
        await(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The list started empty, so the first tickets row is the one just created.
        Map<String, Object> ticket = server.rows("tickets").get(0);
        assertEquals("complaint", ticket.get("category"));
        // Robolectric does not route the child's result back by itself; receiveResult delivers
        // RESULT_OK to the list, after which the new subject must appear.
        shadowOf(list).receiveResult(toCreate, Activity.RESULT_OK, null);
        await(() -> texts(list.ticketsRecycler).contains("تأخیر در ارسال"));
        assertTrue(!list.layoutLoading.isShown() && !list.layoutEmpty.isShown());

        // Support answers; the ticket's row opens it with both messages.
        server.answerTicket(((Number) ticket.get("id")).intValue(), "سفارش شما امروز می‌رسد");
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class,
                starts(list, list.ticketsRecycler.getChildAt(0))).setup().get();
        await(() -> texts(detail.messagesList).contains("سفارش شما امروز می‌رسد"));
        assertTrue(texts(detail.messagesList).contains("سفارش من هنوز نرسیده است"));
        // After support answers, the status text shows the answered label.
        assertEquals("پاسخ‌داده‌شده", detail.statusText.getText().toString());

        // A reply, then closing from the menu.
        detail.replyInput.setText("ممنون از پیگیری");
        detail.sendButton.performClick();
        await(() -> texts(detail.messagesList).contains("ممنون از پیگیری"));
        // Three messages: the original, support's answer and this reply.
        assertEquals(3, server.rows("ticket_messages").size());
        // Closing is reached through ViewIds.action_mark_all_read on this screen; it raises a
        // confirmation dialog whose positive button performs the close.
        shadowOf(detail).clickMenuItem(ViewIds.action_mark_all_read);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "بسته‌شده".equals(detail.statusText.getText().toString()));
        assertEquals("closed", server.rows("tickets").get(0).get("status"));
        // Once the ticket is closed, the reply bar is hidden.
        assertTrue(!detail.replyBar.isShown());
    }

    @Test
    public void invitationProgressAndGovernmentCoupons() throws Exception {
        logIn();
        MainActivity main = profileTab();
        // The controller is kept so pause().resume() can make the screen reload after friends
        // join.
        ActivityController<InvitationActivity> controller = Robolectric.buildActivity(InvitationActivity.class,
                starts(main, main.findViewById(ViewIds.menuInvite))).setup();
        InvitationActivity invite = controller.get();
        // Content and the available count load asynchronously, so both are awaited before the
        // count is compared with its formatted zero.
        await(() -> invite.contentView.isShown() && invite.govAvailableCountText.length() > 0);
        String code = invite.referralCodeText.getText().toString();
        assertEquals(FormatUtils.formatDigits("0"), invite.govAvailableCountText.getText().toString());
        // With nothing available, there is no claim button.
        assertTrue(!invite.claimGovCouponButton.isShown());

        // Two friends join with the code: one invite is still missing.
        friendsJoin(code, "09130000001", "09130000002");
        // The screen reloads its data on resume; without this cycle the progress would not reflect
        // the new joins.
        controller.pause().resume();
        // Two joins leave one more needed, so a coupon takes three invites; the text starts with
        // the formatted remaining count.
        await(() -> invite.progressText.getText().toString().startsWith(FormatUtils.formatNumber(1) + " دعوت دیگر"));

        // The third makes a coupon claimable here.
        friendsJoin(code, "09130000003");
        controller.pause().resume();
        await(() -> invite.claimGovCouponButton.isShown());
        invite.claimGovCouponButton.performClick();
        // referralCoupons keeps only coupons whose source is referral, so exactly one means this
        // claim went through.
        await(() -> referralCoupons().size() == 1);
        String claimed = (String) referralCoupons().get(0).get("code");
        // String.valueOf keeps the check from throwing while no toast has appeared yet.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(claimed));

        // The section leads on to the coupons screen, which claims the next one.
        friendsJoin(code, "09130000004", "09130000005", "09130000006");
        GovernmentCouponsActivity coupons = Robolectric.buildActivity(GovernmentCouponsActivity.class,
                starts(invite, invite.findViewById(ViewIds.cvGovCoupons))).setup().get();
        // The screen lists the coupon claimed earlier and shows the claim button for the next one.
        await(() -> coupons.claimButton.isShown() && texts(coupons.couponsRecycler).contains(claimed));
        assertEquals(FormatUtils.formatDigits("6"), coupons.referralCountText.getText().toString());
        coupons.claimButton.performClick();
        // Six referrals give two coupons, and both are now granted, so the button hides and the
        // second coupon's code is listed.
        await(() -> referralCoupons().size() == 2 && !coupons.claimButton.isShown()
                && texts(coupons.couponsRecycler).contains((String) referralCoupons().get(1).get("code")));
        assertEquals(FormatUtils.formatDigits("2"), coupons.grantedCountText.getText().toString());
    }

    @Test
    public void sellerApplicationWithZanjanNeighbourhood() throws Exception {
        logIn();
        MainActivity main = profileTab();
        ApplySellerActivity apply = Robolectric.buildActivity(ApplySellerActivity.class,
                starts(main, main.findViewById(ViewIds.menuApplySeller))).setup().get();
        // The city field comes pre-filled before any input.
        assertEquals("زنجان", apply.cityInput.getText().toString());

        // The neighbourhood picker lists Zanjan's neighbourhoods; one is chosen.
        apply.neighborhoodInput.performClick();
        // The picker fills asynchronously, so one known entry is awaited before the others are
        // checked.
        await(() -> texts(neighbourhoods()).contains("کوی فرهنگ"));
        assertTrue(texts(neighbourhoods()).contains("اعتمادیه") && texts(neighbourhoods()).contains("سبزه‌میدان"));
        pick("کوی فرهنگ");
        assertEquals("کوی فرهنگ", apply.neighborhoodInput.getText().toString());

        apply.storeNameInput.setText("لوازم خانگی فرهنگ");
        apply.storePhoneInput.setText("09121112233");
        apply.addressInput.setText("خیابان فرهنگ، پلاک ۵");
        apply.nationalIdInput.setText("0012345679");
        apply.submitButton.performClick();
        // The screen finishes only after submission reaches the server, so the row is read after
        // this wait.
        await(apply::isFinishing);
        // The first seller_applications row is the one just sent.
        Map<String, Object> application = server.rows("seller_applications").get(0);
        assertEquals("لوازم خانگی فرهنگ", application.get("store_name"));
        assertEquals("کوی فرهنگ", application.get("neighborhood_name"));
        assertEquals("زنجان", application.get("city"));
        assertEquals("0012345679", application.get("national_id"));
    }

    /** MainActivity with its profile tab open. */
    static MainActivity profileTab() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so clicks work at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_profile).performClick();
        // The support row may not be inflated until the tab's view exists, hence the null check
        // before isShown.
        await(() -> main.findViewById(ViewIds.menuSupport) != null && main.findViewById(ViewIds.menuSupport).isShown());
        return main;
    }

    /** How many rows of the list show the view with this id. */
    static int shown(RecyclerView list, int id) {
        // Only attached children are visited, so rows outside the laid-out range are not counted.
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // findViewById returns null for a row that lacks the id; such rows are skipped.
            if (view != null && view.isShown()) count++;
        }
        return count;
    }

    /** The posted notification whose title starts so. */
    static Notification posted(String title) {
        // Robolectric's NotificationManager shadow records everything the app posted, whatever
        // component posted it.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing title into "null", so startsWith never throws on it.
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).startsWith(title)) return n;
        }
        throw new AssertionError("no notification " + title);
    }

    /** The user's notifications the server holds unread. */
    static long unread() {
        // The user's id is found by PHONE; findFirst().get() throws NoSuchElementException if no
        // such user exists.
        int me = ((Number) server.rows("users").stream().filter(u -> PHONE.equals(u.get("phone"))).findFirst().get().get("id")).intValue();
        // Only a value of exactly Boolean.TRUE counts as read, so a null or missing is_read counts
        // as unread.
        return server.rows("notifications").stream()
                .filter(n -> ((Number) n.get("user_id")).intValue() == me && !Boolean.TRUE.equals(n.get("is_read"))).count();
    }

    static String text(Notification n) {
        // A notification without body text yields "null", not an exception.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    static Map<String, Object> device(String deviceId) {
        for (Map<String, Object> row : server.rows("devices")) {
            if (deviceId.equals(row.get("device_id"))) return row;
        }
        // An empty map, not null, so callers waiting for the row can call get safely.
        return new HashMap<>();
    }

    /** Runs once on a worker thread, as WorkManager would, the worker of the work the app scheduled. */
    static ListenableWorker.Result runScheduled(String uniqueName) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        // The first WorkInfo under the unique name is taken; index 0 throws if the app never
        // scheduled that work.
        UUID id = workManager.getWorkInfosForUniqueWork(uniqueName).get().get(0).getId();
        // supplyAsync runs the worker on the common pool, off the main thread; get() blocks and
        // rethrows failures wrapped in ExecutionException.
        return CompletableFuture.supplyAsync(() -> {
            // The worker's class is read from the stored WorkSpec, so whatever class the app
            // enqueued is the one that runs.
            String worker = workManager.getWorkDatabase().workSpecDao().getWorkSpec(id.toString()).workerClassName;
            // Parameters give the stored id, empty input data, no tags and a first attempt with
            // generation zero.
            WorkerParameters parameters = new WorkerParameters(id, Data.EMPTY, List.of(), new WorkerParameters.RuntimeExtras(),
                    0, 0, workManager.getConfiguration().getExecutor(), workManager.getWorkTaskExecutor(),
                    workManager.getConfiguration().getWorkerFactory(), null, null);
            // The configured factory is tried first and falls back to reflection; the cast
            // requires a plain Worker so doWork can be called synchronously.
            return ((Worker) workManager.getConfiguration().getWorkerFactory()
                    .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), worker, parameters)).doWork();
        }).get();
    }

    /** Friends sign up on their own phones with the user's referral code. */
    static void friendsJoin(String code, String... phones) throws Exception {
        ApiService api = ApiClient.getApiService();
        for (String phone : phones) {
            // One map serves both calls: sendOtp gets only the phone, and verifyOtp then receives
            // the code and referral code as well.
            Map<String, String> body = new HashMap<>();
            body.put("phone", phone);
            data(api.sendOtp(body));
            // codeFor returns the code the server issued for this phone, so it must follow
            // sendOtp.
            body.put("code", server.codeFor(phone));
            body.put("referral_code", code);
            data(api.verifyOtp(body));
        }
    }

    static List<Map<String, Object>> referralCoupons() {
        // toList returns an unmodifiable list.
        return server.rows("coupons").stream().filter(c -> "referral".equals(c.get("source"))).toList();
    }
}
