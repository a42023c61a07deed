/*
 * Shows the logged-in user's agent bank cards in a refreshable list, with a button to add a card.
 * onCreate finishes with a toast when there is no session, binds the views and wires the toolbar
 * and add button to AgentBankCardsClickListener with the numbers 0 and 1. Pull-to-refresh is wired
 * to CallbackDispatcher, and onCreate then calls loadCards. loadCards shows the loading view and
 * enqueues getAgentBankCards with an AgentBankCardsCallback that receives the response; finish
 * adds a slide-out transition.
 */
package com.shop.pelmetix.activities;


import app.common.CallbackDispatcher;

import app.res.LayoutRes;
import app.res.ViewIds;

import app.listeners.AgentBankCardsCallback;
import app.listeners.AgentBankCardsClickListener;
import app.listeners.CancellableCallActivity;

import app.adapter.MixedContentAdapter;


import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.shop.pelmetix.repository.BankCardRepository;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;
import app.api.ApiService;
import compat.CompatHelper;

public class AgentBankCardsActivity extends CancellableCallActivity {

    public MaterialToolbar toolbar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ExtendedFloatingActionButton addCardButton;
    public View loadingView;
    public View emptyView;

    public MixedContentAdapter cardsAdapter;
    public BankCardRepository cardRepository;

    public static final int ZERO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_agent_bank_cards);

        // The return after finish() keeps onCreate from binding views for an activity that is
        // already closing.
        if (!SessionManager.getInstance(getApplicationContext()).isLoggedIn()) {
            Toast.makeText(this,
                    "\u0628\u0631\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        cardRepository = BankCardRepository.getInstance(getApplicationContext());

        toolbar = findViewById(ViewIds.toolbar);
        recyclerView = findViewById(ViewIds.rvBankCards);
        refreshLayout = findViewById(ViewIds.swipeRefreshLayout);
        addCardButton = findViewById(ViewIds.fabAddCard);
        loadingView = findViewById(ViewIds.layoutLoading);
        emptyView = findViewById(ViewIds.layoutEmpty);

        toolbar.setNavigationOnClickListener(new AgentBankCardsClickListener(this, ZERO_VALUE));

        cardsAdapter = new MixedContentAdapter(this);
        CompatHelper.configureRecyclerView(recyclerView, 1);
        recyclerView.setAdapter(cardsAdapter);

        refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 11));

        addCardButton.setOnClickListener(new AgentBankCardsClickListener(this, 1));

        loadCards();
    }

    /**
     * Shows the loading view and hides the empty one before the request, and each call enqueues a
     * new request. Unlike the listings screen, there is no connectivity check before enqueuing.
     */
    public final void loadCards() {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        BaseRepository repository = cardRepository;
        AgentBankCardsCallback callback = new AgentBankCardsCallback(this, ZERO_VALUE);
        repository.enqueueCall(((ApiService) repository.api).getAgentBankCards(), callback);
    }

    @Override
    public final void finish() {
        // The slide-left override follows super.finish(), so it also applies when the login check
        // closes the screen.
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }

}
