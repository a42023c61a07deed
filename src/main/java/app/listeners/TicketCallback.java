/*
 * Handles the two network calls of the ticket detail screen, one instance per call, with the mode
 * chosen at construction. In load mode, a reply fills the activity's ticket field, header views,
 * message adapter and reply bar. In close mode, success calls loadTicketDetail, so the screen is
 * rebuilt through the load path. Both modes stop early when the activity is finishing or
 * destroyed, because the call can return after the screen has gone.
 */
package app.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.adapter.OrderTicketAdapter;
import app.res.ColorRes;
import app.tasks.IndexedRunnable;

import com.shop.pelmetix.activities.TicketDetailActivity;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.TicketDetailResponse;
import com.shop.pelmetix.utils.JalaliDateUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TicketCallback implements Callback {
    // 0 = loading the ticket detail, anything else = closing the ticket
    public final int mode;
    public final TicketDetailActivity activity;

    public TicketCallback(TicketDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // Only the load path hides loadingLayout on failure. The close path just logs and shows
        // the same connection-error toast.
        switch (this.mode) {
            case 0:
                TicketDetailActivity ticketDetailActivity2 = this.activity;
                if (ticketDetailActivity2.isFinishing() || ticketDetailActivity2.isDestroyed()) {
                    return;
                }
                ticketDetailActivity2.loadingLayout.setVisibility(View.GONE);
                Log.e("TicketDetailActivity", "Error loading ticket detail", throwable);
                Toast.makeText(ticketDetailActivity2, "خطا در اتصال به سرور", Toast.LENGTH_SHORT).show();
                return;
            default:
                Activity activityArg = this.activity;
                if (activityArg.isFinishing() || activityArg.isDestroyed()) {
                    return;
                }
                Log.e("TicketDetailActivity", "Error closing ticket", throwable);
                Toast.makeText(activityArg, "خطا در اتصال به سرور", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        TicketDetailActivity ticketDetailActivity = this.activity;
        switch (this.mode) {
            case 0:
                // This check comes before any view is touched, because Retrofit can deliver the
                // callback after the user has left the screen.
                if (ticketDetailActivity.isFinishing() || ticketDetailActivity.isDestroyed()) {
                    return;
                }
                ticketDetailActivity.loadingLayout.setVisibility(View.GONE);
                // An HTTP error or a missing body gets a fixed error toast, without looking at any
                // server message.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(ticketDetailActivity, "خطا در بارگذاری تیکت", Toast.LENGTH_SHORT).show();
                    return;
                }
                ApiResponse apiResponse = (ApiResponse) response.body();
                // A well-formed ApiResponse with success false or no data shows the server's
                // message. If that message is null or empty, the same fixed text is shown instead.
                if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                    String message = apiResponse.getMessage();
                    Toast.makeText(ticketDetailActivity, message != null && !message.isEmpty() ? message : "خطا در بارگذاری تیکت", Toast.LENGTH_SHORT).show();
                    return;
                }
                TicketDetailResponse data = (TicketDetailResponse) apiResponse.getData();
                ticketDetailActivity.ticket = data.getTicket();
                List messageList = data.getMessages();
                // A null message list becomes an empty one, so neither the adapter nor the size
                // check below ever sees null.
                if (messageList == null) {
                    messageList = new ArrayList<>();
                }
                // With no ticket, the info header is left as it was, but the message list and the
                // reply bar are still updated.
                if (ticketDetailActivity.ticket != null) {
                    ticketDetailActivity.infoLayout.setVisibility(View.VISIBLE);
                    ticketDetailActivity.categoryText.setText(ticketDetailActivity.ticket.getCategoryLabel());
                    ticketDetailActivity.dateText.setText(JalaliDateUtils.toJalaliDateTimeString(ticketDetailActivity.ticket.getCreatedAt()));
                    String status = ticketDetailActivity.ticket.getStatus();
                    ticketDetailActivity.statusText.setText(ticketDetailActivity.ticket.getStatusLabel());
                    // Any status other than open, answered or closed keeps whatever text colour
                    // statusText already had.
                    if ("open".equals(status)) {
                        ticketDetailActivity.statusText.setTextColor(ticketDetailActivity.getColor(ColorRes.info));
                    } else if ("answered".equals(status)) {
                        ticketDetailActivity.statusText.setTextColor(ticketDetailActivity.getColor(ColorRes.success));
                    } else if ("closed".equals(status)) {
                        ticketDetailActivity.statusText.setTextColor(ticketDetailActivity.getColor(ColorRes.text_hint));
                    }
                    if (ticketDetailActivity.x() != null) {
                        ticketDetailActivity.x().v(ticketDetailActivity.ticket.getSubject());
                    }
                }
                final OrderTicketAdapter orderTicketAdapter = ticketDetailActivity.messagesAdapter;
                // The adapter's items are replaced wholesale, not merged, so a reload after
                // closing shows only the fresh list.
                orderTicketAdapter.items = messageList;
                orderTicketAdapter.d();
                ticketDetailActivity.messagesList.setVisibility(View.VISIBLE);
                // The reply bar is shown only when a ticket exists and reports that it is awaiting
                // a reply. A null ticket hides the bar.
                if (ticketDetailActivity.ticket == null || !ticketDetailActivity.ticket.isAwaitingReply()) {
                    ticketDetailActivity.replyBar.setVisibility(View.GONE);
                } else {
                    ticketDetailActivity.replyBar.setVisibility(View.VISIBLE);
                }
                if (messageList.isEmpty()) {
                    return;
                }
                // scroll to the last message once the list is laid out
                final int itemCount = messageList.size() - 1;
                ticketDetailActivity.messagesList.post(new IndexedRunnable(this, itemCount, 1));
                return;
            default:
                if (ticketDetailActivity.isFinishing() || ticketDetailActivity.isDestroyed()) {
                    return;
                }
                // Closing counts as done only when the HTTP call succeeded, the body exists and
                // its success flag is set. The detail is then reloaded, so the screen is refilled
                // from the server.
                if (response.isSuccessful() && response.body() != null && ((ApiResponse) response.body()).isSuccess()) {
                    Toast.makeText(ticketDetailActivity, "تیکت بسته شد", Toast.LENGTH_SHORT).show();
                    int i = TicketDetailActivity.NO_ID;
                    ticketDetailActivity.loadTicketDetail();
                    return;
                }
                // The server's message is used only when a body exists and carries non-empty text.
                // Otherwise a fixed close-error toast is shown.
                String string = response.body() != null ? ((ApiResponse) response.body()).getMessage() : null;
                Toast.makeText(ticketDetailActivity, string == null || string.isEmpty() ? "خطا در بستن تیکت" : string, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
