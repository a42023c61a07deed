/*
 * Shows one support ticket, with its category, status and date, the message thread and a reply
 * bar, plus a menu action that closes the ticket after confirmation. onCreate checks the ticket id
 * from the intent, binds the views, and sets up a message list that fills from the bottom. It then
 * calls loadTicketDetail, which hides the content behind a loading view and enqueues the detail
 * request with a TicketCallback. The close action reads the ticket field to skip tickets already
 * marked closed.
 */
package com.shop.pelmetix.activities;

import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.LayoutRes;
import app.res.MenuRes;
import app.res.StringResources;

import app.listeners.CancellableCallActivity;
import app.listeners.BackPressCallback;
import app.listeners.TicketDetailClickListener;
import app.listeners.TicketCallback;
import app.listeners.CancelServiceListener;

import app.adapter.OrderTicketAdapter;

import app.api.ApiClient;
import app.api.ApiService;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.pelmetix.models.Ticket;
import com.shop.pelmetix.utils.SessionManager;
import com.shop.pelmetix.utils.GeneralUtils;

import g.b_2;

import java.util.ArrayList;

/**
 * Fields are public and each listener is constructed with this activity, so those listeners can
 * reach the ticket, views and API service directly.
 */
public class TicketDetailActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int NO_ID = 0;


    /**
     * Taken from ApiClient in onCreate and used for the ticket detail request.
     */
    public ApiService repository;
    public int ticketId;
    /**
     * Null until the detail has loaded; the close action treats null as not yet closed.
     */
    public Ticket ticket;
    public OrderTicketAdapter messagesAdapter;

    public Toolbar toolbar;
    public LinearLayout infoLayout, loadingLayout, replyBar;
    public TextView categoryText, statusText, dateText;
    public RecyclerView messagesList;
    public EditText replyInput;
    public View sendButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_ticket_detail);

        SessionManager.getInstance(this);
        repository = ApiClient.getApiService();

        // 0 means the intent had no usable id; the activity finishes before any view is looked up,
        // so nothing else in onCreate runs.
        ticketId = getIntent().getIntExtra("ticket_id", 0);
        if (ticketId == 0) {
            Toast.makeText(this, "تیکت نامعتبر", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        toolbar = findViewById(ViewIds.toolbar);
        infoLayout = findViewById(ViewIds.layoutTicketInfo);
        categoryText = findViewById(ViewIds.tvCategory);
        statusText = findViewById(ViewIds.tvStatus);
        dateText = findViewById(ViewIds.tvDate);
        messagesList = findViewById(ViewIds.rvMessages);
        loadingLayout = findViewById(ViewIds.layoutLoading);
        replyBar = findViewById(ViewIds.layoutReplyBar);
        replyInput = findViewById(ViewIds.etReply);
        sendButton = findViewById(ViewIds.btnSend);

        y(toolbar);
        if (x() != null) {
            x().q(true);
            x().v("جزئیات تیکت");
        }
        toolbar.setNavigationOnClickListener(new TicketDetailClickListener(this, 1));
        n().a(this, new BackPressCallback(this, 29));

        OrderTicketAdapter adapter = new OrderTicketAdapter();
        // items is set to an empty list before the adapter is attached to the RecyclerView.
        adapter.items = new ArrayList<>();
        messagesAdapter = adapter;
        // A vertical list with stackFromEnd, so rows fill from the bottom and the last item is in
        // view.
        LinearLayoutManager llm = new LinearLayoutManager(this, 1, false);
        llm.setStackFromEnd(true);
        messagesList.setLayoutManager(llm);
        messagesList.setAdapter(messagesAdapter);

        sendButton.setOnClickListener(new TicketDetailClickListener(this, 0));

        loadTicketDetail();
    }

    /**
     * Loads the ticket details.
     */
    public final void loadTicketDetail() {
        // No network: error toast, return
        if (!GeneralUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        // The list, reply bar and info block are hidden while loading; when offline they keep
        // whatever state they had.
        loadingLayout.setVisibility(View.VISIBLE);
        messagesList.setVisibility(View.GONE);
        replyBar.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);

        // The request carries the "detail" argument and this ticket's id, and its result goes to a
        // TicketCallback bound to this activity.
        enqueueCall(repository.getTicketDetail("detail", ticketId),
                new TicketCallback(this, 0));
    }

    // Menu: close ticket

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.menu_notifications, menu);
        // Reuse the "mark all read" item as "close ticket".
        MenuItem item = menu.findItem(ViewIds.action_mark_all_read);
        if (item != null) {
            item.setTitle("بستن تیکت");
            item.setIcon(DrawableRes.ic_close);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Checks run in order: an already closed ticket only gets a toast, then no network only
        // gets a toast, and only after that the dialog appears; a ticket not yet loaded passes the
        // first check. Every branch returns true.
        if (item.getItemId() == ViewIds.action_mark_all_read) {
            // A closed ticket is only reported to the user
            Ticket current = ticket;
            if (current != null && "closed".equals(current.getStatus())) {
                Toast.makeText(this, "تیکت قبلاً بسته شده است", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (!GeneralUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
                return true;
            }
            // Confirmation dialog before closing
            G2.e builder = new G2.e(this);
            b_2 params = (b_2) builder.r;
            params.d = "بستن تیکت";
            params.f = "آیا مطمئن هستید که می\u200cخواهید این تیکت را ببندید؟";
            // The positive button gets a CancelServiceListener bound to this activity; the
            // negative button has no listener.
            builder.j("بله", new CancelServiceListener(this, 9));
            builder.h("انصراف", null);
            builder.l();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
