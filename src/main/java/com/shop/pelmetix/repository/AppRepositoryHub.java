/*
 * Gathers one shared instance of each feature repository behind a single lazily created hub, so
 * callers reach them all through getInstance. The constructor resolves each repository either
 * through its own getInstance or, for the agency, favorite and message repositories, by an inline
 * null check and create while holding that class's lock. fetchAll reads the current user id from
 * the database repository. It then hands that id and the callback to a DeferredWorkRunnable
 * executed on that repository's executor.
 */
package com.shop.pelmetix.repository;

import app.listeners.DeferredWorkRunnable;

import android.content.Context;

import com.shop.pelmetix.utils.ResultCallback;

public final class AppRepositoryHub extends BaseRepository {
    public static volatile AppRepositoryHub instance;

    public final UserRepository userRepository;
    public final SessionRepository sessionRepository;
    public final LocationRepository locationRepository;
    public final DatabaseRepository requestQueue;
    public final AgencyRepository agencyRepository;
    public final ListingRepository listingRepository;
    public final FavoriteRepository favoriteRepository;
    public final SearchRepository searchRepository;
    public final MessageRepository messageRepository;
    public final ConfigRepository configRepository;
    public final ProfileRepository profileRepository;

    /**
     * Synchronized on the class, so concurrent first calls build only one hub. Later calls return
     * the cached hub and ignore the context they pass.
     */
    public synchronized static AppRepositoryHub getInstance(final Context context) {
        if (instance == null) {
            // The application context is kept so the long-lived singleton does not hold on to a
            // shorter-lived context such as an activity.
            instance = new AppRepositoryHub(context.getApplicationContext());
        }
        return instance;
    }

    public AppRepositoryHub(final Context context) {
        super(context, 0);
        this.userRepository = UserRepository.getInstance(context);
        this.sessionRepository = SessionRepository.getInstance(context);
        this.locationRepository = LocationRepository.getInstance(context);
        this.requestQueue = DatabaseRepository.getInstance(context);
        final AgencyRepository agency;
        // AgencyRepository has no getInstance, so the same create-or-reuse step is done here under
        // its class lock. If another path has already filled AgencyRepository.instance, that
        // object is reused rather than replaced.
        synchronized (AgencyRepository.class) {
            if (AgencyRepository.instance == null) {
                AgencyRepository.instance = new AgencyRepository(context.getApplicationContext(), 0);
            }
            agency = AgencyRepository.instance;
        }
        this.agencyRepository = agency;
        this.listingRepository = ListingRepository.getInstance(context);
        final FavoriteRepository favorite;
        // Same locked create-or-reuse as for AgencyRepository, because FavoriteRepository also
        // lacks a getInstance.
        synchronized (FavoriteRepository.class) {
            if (FavoriteRepository.instance == null) {
                FavoriteRepository.instance = new FavoriteRepository(context.getApplicationContext(), 0);
            }
            favorite = FavoriteRepository.instance;
        }
        this.favoriteRepository = favorite;
        this.searchRepository = SearchRepository.getInstance(context);
        final MessageRepository message;
        // Same locked create-or-reuse for MessageRepository, whose instance field is shared with
        // any other code that fills it.
        synchronized (MessageRepository.class) {
            if (MessageRepository.instance == null) {
                MessageRepository.instance = new MessageRepository(context.getApplicationContext(), 0);
            }
            message = MessageRepository.instance;
        }
        this.messageRepository = message;
        this.configRepository = ConfigRepository.getInstance(context);
        this.profileRepository = ProfileRepository.getInstance(context);
    }

    /**
     * Returns at once. The user id is read on the calling thread, and the rest runs on
     * requestQueue's executor, which passes the callback along.
     */
    public final void fetchAll(final ResultCallback callback) {
        final DatabaseRepository queue = requestQueue;
        final int userId = queue.getCurrentUserId();
        final DeferredWorkRunnable work = new DeferredWorkRunnable(queue, userId, 4, callback);
        queue.executor.execute(work);
    }
}
