/*
 * Stands in for the app's server (see StandInServer): classified ads, real estate with agents
 * and advisors, car insurance, technical services, and the seller and specialist applications.
 * Answers are computed from the tables; nothing is canned.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StandInServer.Part;
import static server.StandInServer.Req;
import static server.StandInServer.Row;
import static server.StandInServer.eq;
import static server.StandInServer.fail;
import static server.StandInServer.pagination;
import static server.StandInServer.reply;
import static server.StandInServer.row;
import static server.StandInServer.slice;
import static server.StandInServer.sorted;

/**
 * Serves the app's classified-ad, real-estate, car-insurance, technical-service and
 * seller/specialist application endpoints from the StandInServer's in-memory tables. Each handler
 * reads a Req, changes or queries rows through s, and returns a Row, a List or a reply(data,
 * message). Errors leave a handler by throwing fail(status, message, code). statusChanged and
 * insurancePaid are static so the server can call them from outside a request: they carry out what
 * follows a back-office status change or a completed payment.
 */
final class ServiceRoutes {

    /**
     * The only keys saveAd copies from the request into an ad row. Keys such as seller_id, status,
     * views and report_count are not listed, so the app cannot set them; saveAd sets them itself.
     */
    static final String[] AD_FIELDS = {"title", "description", "price", "category_id", "city", "is_negotiable",
            "location_text", "latitude", "longitude", "neighborhood_id"};
    /**
     * The only keys postListing copies into a new listing. user_id, agent_id, listing_source,
     * status and commission_split are absent, so postListing sets those itself.
     */
    static final String[] LISTING_FIELDS = {"title", "property_type", "transaction_type", "price", "is_negotiable", "area_m2",
            "bedrooms", "bathrooms", "floor_number", "total_floors", "year_built", "deed_type", "has_deed", "parking_spaces",
            "has_elevator", "has_storage", "has_balcony", "province", "city", "city_id", "neighborhood", "neighborhood_id",
            "address", "latitude", "longitude", "description", "contact_phone"};
    /**
     * copyFields stores keys in this list through r.l, so they land as numbers. Keys that are in
     * neither this list nor BOOL_FIELDS are stored as r.v returns them.
     */
    static final String[] INT_FIELDS = {"price", "category_id", "neighborhood_id", "area_m2", "bedrooms", "bathrooms",
            "floor_number", "total_floors", "year_built", "parking_spaces", "city_id", "experience_years",
            "specialty_category_id", "requested_quota"};
    /**
     * copyFields stores these through r.b. submitInsurance merges the three insurance flags in its
     * own loop, because it fills its row directly and does not use copyFields.
     */
    static final String[] BOOL_FIELDS = {"is_negotiable", "has_deed", "has_elevator", "has_storage", "has_balcony",
            "plate_changed", "had_claims", "has_previous_insurance"};
    /**
     * Statuses that count a listing as active: in postListing's quota check and in agentProfile's
     * active counts. Listings with any other status, such as rejected, sold or rented, free a
     * slot.
     */
    static final List<String> LIVE_LISTING = List.of("pending", "approved");

    /**
     * The shared server whose tables, settings and clock (now, later) every handler here reads and
     * changes.
     */
    final StandInServer s;
    /**
     * Used for category trees (categories, parentOf) and for creating payments (newPayment,
     * paymentRequestView). It is built once per ServiceRoutes and shares the same server.
     */
    final ShopRoutes shop;

    ServiceRoutes(StandInServer s) {
        this.s = s;
        this.shop = new ShopRoutes(s);
    }

    /**
     * Entry point: builds an instance bound to the server and binds all its handlers.
     */
    static void register(StandInServer s) {
        new ServiceRoutes(s).routes();
    }

    /**
     * Each s.on binds a method and path to a handler that takes a Req and returns the response
     * body. Handlers that call r.user() work from a signed-in caller. Handlers that read the
     * r.user field check it for null themselves, so they also serve anonymous callers.
     */
    void routes() {
        // Classified ads
        s.on("GET", "get_ads.php", this::ads);
        // A missing ad_id is read as 0. visibleAd decides whether the ad can be shown; the r.user
        // field may be null here, which makes is_owner and is_saved false.
        s.on("GET", "get_ad.php", r -> adView(visibleAd(r, r.i("ad_id", 0)), r.user));
        s.on("POST", "post_ad.php", r -> saveAd(r, null));
        // ownAd checks ownership before saveAd runs. Passing the existing row makes saveAd update
        // that row in place instead of inserting a new one.
        s.on("POST", "edit_ad.php", r -> saveAd(r, ownAd(r.user(), r.i("ad_id", 0))));
        s.on("POST", "repost_ad.php", this::repostAd);
        s.on("POST", "delete_ad.php", r -> {
            // ownAd throws 404 for an ad that is missing or belongs to someone else, so this
            // remove only ever takes the caller's own row.
            s.t("ads").remove(ownAd(r.user(), r.i("ad_id", 0)));
            return reply(null, "آگهی حذف شد");
        });
        s.on("POST", "increment_ad_view.php", r -> {
            Row ad = visibleAd(r, r.i("ad_id", 0));
            // A view counts for anonymous callers and for signed-in users other than the seller;
            // the seller's own views are not counted. The answer is the bare count, not a reply.
            if (r.user == null || !eq(ad.get("seller_id"), r.user.get("id"))) ad.put("views", ad.l("views") + 1);
            return row("views", ad.l("views"));
        });
        s.on("POST", "toggle_save_ad.php", this::toggleSaveAd);
        s.on("GET", "get_saved_ads.php", r -> {
            Row u = r.user();
            List<Row> out = new ArrayList<>();
            // Only ads whose status is approved are listed. Expiry is not checked here, unlike
            // live(), so a saved approved ad still shows after its expires_at. Saved rows whose ad
            // was deleted are skipped.
            for (Row x : s.by("saved_ads", "user_id", u.get("id"))) {
                Row ad = s.byId("ads", x.get("ad_id"));
                if (ad != null && "approved".equals(ad.s("status"))) out.add(adView(ad, u));
            }
            return out;
        });
        s.on("GET", "get_my_ads.php", r -> {
            Row u = r.user();
            List<Row> out = new ArrayList<>();
            // All of the caller's ads, whatever their status, newest first by descending id.
            for (Row ad : sorted(s.by("ads", "seller_id", u.get("id")), Comparator.comparing((Row a) -> -a.l("id")))) out.add(adView(ad, u));
            return out;
        });
        s.on("POST", "report_ad.php", this::reportAd);
        s.on("GET", "get_ad_categories.php", r -> shop.categories("ad_categories", null));
        s.on("POST", "submit_ad_category.php", r -> {
            Row u = r.user();
            String name = r.need("name", "نام دسته را وارد کنید");
            // parent_id is optional. When it is sent, the parent category must exist or s.need
            // throws with the given message.
            if (r.has("parent_id")) s.need("ad_categories", r.io("parent_id"), "دسته والد یافت نشد");
            // Only a pending suggestion is stored here. It becomes a category only through
            // whatever reviews ad_category_requests.
            Row x = s.insert("ad_category_requests", row("user_id", u.get("id"), "name", name, "parent_id", r.io("parent_id"),
                    "note", r.s("note"), "status", "pending"));
            return reply(row("id", x.get("id"), "status", "pending"), "پیشنهاد دسته ثبت شد");
        });
        s.on("GET", "get_seller_contact.php", r -> {
            r.user();
            // visibleAd lets the seller read their own pending or expired ad. Everyone else gets
            // the seller's contact only for a live ad.
            Row ad = visibleAd(r, r.i("ad_id", 0));
            Row seller = s.byId("users", ad.get("seller_id"));
            return row("seller_name", fullName(seller), "phone", seller.s("phone"));
        });
        // Real estate
        s.on("GET", "get_real_estate_listings.php", this::listings);
        s.on("GET", "get_real_estate_listing.php", this::listing);
        s.on("GET", "get_saved_real_estate.php", r -> {
            // Unlike saved ads, saved listings are returned whatever their status. Only rows whose
            // listing no longer exists are skipped. The result is paged by listPage.
            Row u = r.user();
            List<Row> out = new ArrayList<>();
            for (Row x : s.by("saved_listings", "user_id", u.get("id"))) {
                Row l = s.byId("real_estate_listings", x.get("listing_id"));
                if (l != null) out.add(listingView(l, u));
            }
            return listPage(out, r);
        });
        s.on("POST", "save_real_estate.php", r -> saveListing(r, true));
        s.on("POST", "unsave_real_estate.php", r -> saveListing(r, false));
        // The id is passed as r.v returns it, so isSaved's eq decides whether it matches a stored
        // listing_id.
        s.on("GET", "is_real_estate_saved.php", r -> isSaved(r.user(), r.v("id")));
        s.on("POST", "post_real_estate_listing.php", r -> postListing(r, false));
        s.on("POST", "agent_post_listing.php", r -> postListing(r, true));
        s.on("GET", "get_my_real_estate_listings.php", r -> {
            Row u = r.user();
            // The caller's own listings, newest first. Listings posted through the agent path are
            // excluded, so an agent sees those only in agent_get_own_listings.
            return listPage(views(sorted(s.where("real_estate_listings", l -> eq(l.get("user_id"), u.get("id"))
                    && !"agent".equals(l.s("listing_source"))), Comparator.comparing((Row l) -> -l.l("id"))), u), r);
        });
        s.on("POST", "delete_real_estate_listing.php", r -> {
            Row u = r.user();
            // The id may come as ad_id or listing_id, and ad_id wins. For example, a body with
            // only listing_id=7 gives r.i("ad_id", 7), which is 7.
            Row l = s.byId("real_estate_listings", r.i("ad_id", r.i("listing_id", 0)));
            // Someone else's listing answers 404 like a missing one, so a caller cannot tell the
            // two apart.
            if (l == null || !eq(l.get("user_id"), u.get("id"))) throw fail(404, "آگهی یافت نشد", "NOT_FOUND");
            s.t("real_estate_listings").remove(l);
            return reply(null, "آگهی حذف شد");
        });
        s.on("POST", "request_more_listings.php", this::requestMoreListings);
        s.on("POST", "log_real_estate_contact.php", r -> {
            // Anonymous contacts are logged with a null user_id. The count in the answer includes
            // the row just inserted.
            Row l = s.need("real_estate_listings", r.io("listing_id"), "آگهی یافت نشد");
            Row x = s.insert("listing_contacts", row("listing_id", l.get("id"), "contact_type", r.s("contact_type"),
                    "user_id", r.user == null ? null : r.user.get("id")));
            return row("id", x.get("id"), "contacts", s.by("listing_contacts", "listing_id", l.get("id")).size());
        });
        s.on("GET", "get_real_estate_agents.php", this::agents);
        s.on("POST", "apply_real_estate_agent.php", this::applyAgent);
        s.on("GET", "get_real_estate_agent_profile.php", this::agentProfile);
        s.on("GET", "get_agent_terms.php", r -> {
            // agent is null for anonymous callers and for users who never applied. has_accepted
            // compares the agent's stored version with the current setting, so changing
            // agent_terms_version turns every earlier acceptance false.
            Row agent = r.user == null ? null : agentOf(r.user);
            String current = s.settings.s("agent_terms_version");
            return row("is_agent", agent != null && "approved".equals(agent.s("status")), "current_terms_version", current,
                    "has_accepted", agent != null && current.equals(agent.s("terms_version")),
                    "accepted_version", agent == null ? null : agent.s("terms_version"),
                    "terms_text", s.settings.s("agent_terms_text"), "terms_version", current);
        });
        s.on("POST", "accept_agent_terms.php", r -> {
            // approved=false lets a pending applicant accept terms too. The version sent must
            // equal the current setting exactly, otherwise the answer is 409 TERMS_OUTDATED.
            Row agent = needAgent(r.user(), false);
            if (!s.settings.s("agent_terms_version").equals(r.s("terms_version"))) throw fail(409, "نسخه قوانین به‌روز نیست", "TERMS_OUTDATED");
            agent.put("terms_version", r.s("terms_version"));
            agent.put("terms_accepted_at", s.now());
            return reply(true, "قوانین پذیرفته شد");
        });
        // Wallet, listings, commissions and bank cards all go through needAgent(..., true), so
        // only an approved agent reaches them.
        s.on("GET", "agent_get_wallet.php", r -> agentWallet(needAgent(r.user(), true)));
        s.on("GET", "agent_get_assigned_listings.php", r -> {
            Row agent = needAgent(r.user(), true);
            // Assigned listings are owner listings given to this agent, by postListing or by a
            // listing's agent_id. Own listings (next route) are those the agent posted, with
            // listing_source "agent".
            return listPage(views(s.where("real_estate_listings", l -> eq(l.get("agent_id"), agent.get("id"))
                    && !"agent".equals(l.s("listing_source"))), r.user), r);
        });
        s.on("GET", "agent_get_own_listings.php", r -> {
            Row agent = needAgent(r.user(), true);
            return listPage(views(s.where("real_estate_listings", l -> eq(l.get("agent_id"), agent.get("id"))
                    && "agent".equals(l.s("listing_source"))), r.user), r);
        });
        s.on("GET", "agent_get_wallet_transactions.php", r -> {
            Row agent = needAgent(r.user(), true);
            // This route pages by page and limit and returns total flat. The commission log below
            // uses per_page and a pagination block instead.
            int page = r.i("page", 1);
            int limit = r.i("limit", 20);
            List<Row> all = sorted(s.by("agent_wallet_transactions", "agent_id", agent.get("id")), Comparator.comparing((Row t) -> -t.l("id")));
            return row("items", slice(all, page, limit), "total", all.size(), "page", page, "limit", limit);
        });
        s.on("GET", "agent_get_commission_log.php", r -> {
            Row agent = needAgent(r.user(), true);
            int page = r.i("page", 1);
            int per = r.i("per_page", 20);
            // The status filter is optional. When it is sent, only commissions whose status equals
            // it are returned, newest first.
            List<Row> all = sorted(s.where("agent_commissions", c -> eq(c.get("agent_id"), agent.get("id"))
                    && (r.s("status") == null || r.s("status").equals(c.s("status")))), Comparator.comparing((Row c) -> -c.l("id")));
            return row("items", slice(all, page, per), "pagination", pagination(page, per, all.size()));
        });
        s.on("POST", "agent_pay_commission.php", this::payCommission);
        s.on("GET", "agent_get_bank_cards.php", r -> bankCards(needAgent(r.user(), true)));
        s.on("POST", "agent_add_bank_card.php", this::addBankCard);
        s.on("POST", "agent_delete_bank_card.php", this::deleteBankCard);
        s.on("GET", "get_real_estate_note.php", r -> {
            // When the caller has no note on the listing, both fields come back null instead of a
            // 404.
            Row n = note(r.user(), r.v("listing_id"));
            return n == null ? row("note_text", null, "updated_at", null) : n.pick("note_text", "updated_at");
        });
        s.on("POST", "save_real_estate_note.php", r -> {
            Row u = r.user();
            Row l = s.need("real_estate_listings", r.io("listing_id"), "آگهی یافت نشد");
            Row n = note(u, l.get("id"));
            // The first save creates the caller's note row, and later saves update it, so each
            // user keeps at most one note per listing. A null note_text is stored as an empty
            // string, which keeps the row.
            if (n == null) n = s.insert("listing_notes", row("user_id", u.get("id"), "listing_id", l.get("id")));
            n.put("note_text", r.s("note_text") == null ? "" : r.s("note_text"));
            n.put("updated_at", s.now());
            return reply(n.pick("note_text", "updated_at"), "یادداشت ذخیره شد");
        });
        s.on("POST", "delete_real_estate_note.php", r -> {
            Row n = note(r.user(), r.v("listing_id"));
            // The data is whether a note existed. The message is the same either way.
            if (n != null) s.t("listing_notes").remove(n);
            return reply(n != null, "یادداشت حذف شد");
        });
        // Insurance
        s.on("GET", "insurance/get_types.php", r -> {
            List<Row> types = new ArrayList<>();
            for (Row t : s.t("insurance_types")) types.add(t.pick("id", "name", "icon"));
            // Usages come from settings rather than a table.
            return row("types", types, "usages", s.settings.get("insurance_usages"));
        });
        s.on("GET", "insurance/get_companies.php", r -> {
            List<Row> out = new ArrayList<>();
            for (Row c : s.t("insurance_companies")) out.add(c.pick("id", "name", "logo_url"));
            return out;
        });
        s.on("GET", "insurance/get_brands.php", r -> {
            List<Row> out = new ArrayList<>();
            // Brands are filtered by the type query parameter when it is sent. Copies are returned
            // so the caller's view cannot change the stored rows.
            for (Row b : s.t("insurance_brands")) if (r.s("type") == null || eq(b.get("type"), r.s("type"))) out.add(b.copy());
            return out;
        });
        // Models for brand_id; a missing brand_id reads as 0.
        s.on("GET", "insurance/get_models.php", r -> s.by("insurance_models", "brand_id", r.i("brand_id", 0)));
        s.on("GET", "insurance/get_vehicles.php", r -> s.by("vehicles", "user_id", r.user().get("id")));
        s.on("POST", "insurance/save_vehicle.php", this::saveVehicle);
        s.on("POST", "insurance/delete_vehicle.php", r -> {
            s.t("vehicles").remove(ownVehicle(r.user(), r.i("id", 0)));
            return reply(null, "خودرو حذف شد");
        });
        s.on("POST", "insurance/save_draft.php", this::saveDraft);
        // Both submit kinds share submitInsurance. The type only changes which photo or field is
        // required.
        s.on("POST", "insurance/submit_manual.php", r -> submitInsurance(r, "manual"));
        s.on("POST", "insurance/submit_quick.php", r -> submitInsurance(r, "quick"));
        s.on("GET", "insurance/get_submissions.php", r -> {
            Row u = r.user();
            List<Row> out = new ArrayList<>();
            // The caller's submissions, newest first, each with its quotes. The page is cut by
            // slice with no pagination block.
            for (Row x : sorted(s.by("insurance_submissions", "user_id", u.get("id")), Comparator.comparing((Row x) -> -x.l("id")))) {
                out.add(submissionView(x));
            }
            return slice(out, r.i("page", 1), r.i("per_page", 20));
        });
        s.on("GET", "insurance/get_submission.php", r -> submissionView(ownSubmission(r.user(), r.l("id", 0))));
        s.on("POST", "insurance/accept_quote.php", this::acceptQuote);
        // Technical services
        s.on("GET", "get_specialist_categories.php", r -> {
            List<Row> out = new ArrayList<>();
            // Categories of every level come back in one flat list sorted by sort_order. Each
            // gains has_children and children_count, counted from rows whose parent_id is its id.
            for (Row c : sorted(s.t("specialist_categories"), Comparator.comparing((Row c) -> c.l("sort_order")))) {
                int children = s.by("specialist_categories", "parent_id", c.get("id")).size();
                out.add(c.copy().with("has_children", children > 0).with("children_count", children));
            }
            return row("categories", out);
        });
        s.on("GET", "get_specialists.php", this::specialists);
        s.on("POST", "create_service_request.php", this::createServiceRequest);
        s.on("GET", "get_my_service_requests.php", this::myServiceRequests);
        s.on("GET", "get_service_request.php", r -> requestDetail(ownRequest(r.user(), r.l("request_id", 0))));
        s.on("POST", "cancel_service_request.php", this::cancelServiceRequest);
        s.on("POST", "rate_service_request.php", this::rateServiceRequest);
        // Applications
        s.on("GET", "get_seller_application.php", r -> row("application", latest("seller_applications", r.user())));
        s.on("POST", "apply_seller.php", this::applySeller);
        s.on("GET", "get_specialist_application.php", r -> {
            Row u = r.user();
            Row app = latest("specialist_applications", u);
            return row("application", app, "current_terms_version", s.settings.s("specialist_terms_version"),
                    "is_specialist", s.first("specialists", x -> eq(x.get("user_id"), u.get("id")) && x.get("application_id") != null) != null);
        });
        s.on("POST", "apply_specialist.php", this::applySpecialist);
    }

    // ── Shared ────────────────────────────────────────────────────────────────

    static String fullName(Row u) {
        // Missing parts become empty strings and the result is trimmed, so name "Ali" with a null
        // family gives "Ali" without a trailing space. When both parts are missing, a fixed
        // default display name is returned.
        String name = ((u.s("name") == null ? "" : u.s("name")) + " " + (u.s("family") == null ? "" : u.s("family"))).trim();
        return name.isEmpty() ? "کاربر" : name;
    }

    /** Copies the named fields the app sent, as numbers or flags where the model says so. */
    static void copyFields(Req r, Row target, String... fields) {
        // Keys sent in neither the body nor the query are skipped, so an edit leaves the fields it
        // did not send unchanged. A key that is sent with an empty value is still copied, after
        // conversion. INT_FIELDS is checked before BOOL_FIELDS, then latitude and longitude are
        // read through r.d.
        for (String k : fields) {
            if (!r.body.containsKey(k) && !r.query.containsKey(k)) continue;
            Object v = r.v(k);
            // The arrays are wrapped with List.of on each key to test membership.
            if (List.of(INT_FIELDS).contains(k)) v = r.l(k);
            else if (List.of(BOOL_FIELDS).contains(k)) v = r.b(k);
            else if (k.equals("latitude") || k.equals("longitude")) v = r.d(k);
            target.put(k, v);
        }
    }

    /** Files sent under this name, empty ones (a photo left out) skipped. */
    List<String> files(Req r, String prefix, String purpose) {
        // Parts match by name prefix, so "images[0]" and "images[1]" both match "images". Parts
        // with no bytes are dropped. s.keep stores each file under the given purpose and returns
        // the URL kept here. The order follows r.files.
        List<String> urls = new ArrayList<>();
        for (Part p : r.files) {
            if (p.name != null && p.name.startsWith(prefix) && p.data.length > 0) urls.add(s.keep(r, p, purpose));
        }
        return urls;
    }

    Row latest(String table, Row u) {
        // The latest row is the last one s.by returns for the user, whatever its status. With no
        // rows the answer is null, which callers treat as "never applied".
        List<Row> mine = s.by(table, "user_id", u.get("id"));
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    static Row images(List<?> urls, int i) {
        // The id is the 1-based position that saveAd matches against keep_image_ids; sort_order is
        // 0-based. For example, i=0 gives id 1 and sort_order 0.
        return row("id", i + 1, "image_path", urls.get(i), "image_url", urls.get(i), "sort_order", i);
    }

    // ── Ads ───────────────────────────────────────────────────────────────────

    Row adView(Row ad, Row user) {
        // Works on a copy, so the added display fields never reach the stored ad. Stored images
        // are a list of URLs, expanded here into rows.
        Row v = ad.copy();
        Row seller = s.byId("users", ad.get("seller_id"));
        v.put("seller_name", seller == null ? null : fullName(seller));
        Row cat = s.byId("ad_categories", ad.get("category_id"));
        v.put("category_name", cat == null ? null : cat.s("name"));
        List<?> urls = ad.get("images") instanceof List ? (List<?>) ad.get("images") : new ArrayList<>();
        List<Row> imgs = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) imgs.add(images(urls, i));
        v.put("images", imgs);
        // image_url and image_path both carry the first URL, or null when there are no images.
        v.put("image_url", urls.isEmpty() ? null : urls.get(0));
        v.put("image_path", urls.isEmpty() ? null : urls.get(0));
        v.put("is_owner", user != null && eq(ad.get("seller_id"), user.get("id")));
        // is_saved scans saved_ads for a row with this user and this ad; an anonymous caller gets
        // false.
        v.put("is_saved", user != null && s.first("saved_ads", x -> eq(x.get("user_id"), user.get("id")) && eq(x.get("ad_id"), ad.get("id"))) != null);
        return v;
    }

    boolean live(Row ad) {
        // Live means approved and either without expiry or expiring after now. expires_at is
        // compared to s.now() as a string, so it relies on s.now() and s.later() sharing one
        // sortable format.
        return "approved".equals(ad.s("status")) && (ad.s("expires_at") == null || ad.s("expires_at").compareTo(s.now()) > 0);
    }

    Row visibleAd(Req r, int id) {
        Row ad = s.byId("ads", id);
        // && binds tighter than ||. The ad is refused when it is missing, or when it is not live
        // and the caller is not its seller. So an anonymous caller sees only live ads, and a
        // seller also sees their own pending ones.
        if (ad == null || !live(ad) && (r.user == null || !eq(ad.get("seller_id"), r.user.get("id")))) {
            throw fail(404, "آگهی یافت نشد", "NOT_FOUND");
        }
        return ad;
    }

    Row ownAd(Row u, int id) {
        Row ad = s.byId("ads", id);
        // Someone else's ad answers 404 like a missing one.
        if (ad == null || !eq(ad.get("seller_id"), u.get("id"))) throw fail(404, "آگهی یافت نشد", "NOT_FOUND");
        return ad;
    }

    Object ads(Req r) {
        String q = r.s("search");
        // Only live ads are considered. A category filter matches the ad's own category or its
        // direct parent, one level only. Price bounds are inclusive. search matches the title or
        // the description through ShopRoutes.contains.
        List<Row> list = s.where("ads", ad -> live(ad)
                && (!r.has("category_id") || eq(ad.get("category_id"), r.v("category_id")) || eq(shop.parentOf("ad_categories", ad.get("category_id")), r.v("category_id")))
                && (!r.has("city") || eq(ad.get("city"), r.s("city")))
                && (!r.has("min_price") || ad.l("price") >= r.l("min_price"))
                && (!r.has("max_price") || ad.l("price") <= r.l("max_price"))
                && (q == null || ShopRoutes.contains(ad.s("title"), q) || ShopRoutes.contains(ad.s("description"), q)));
        // With no sort, or an unknown one, newest first by created_at, with higher ids first when
        // created_at ties.
        String sort = r.s("sort") == null ? "newest" : r.s("sort");
        Comparator<Row> c;
        switch (sort) {
            case "cheapest": case "price_asc": c = Comparator.comparing(a -> a.l("price")); break;
            case "expensive": case "price_desc": c = Comparator.comparing((Row a) -> -a.l("price")); break;
            case "most_viewed": case "popular": c = Comparator.comparing((Row a) -> -a.l("views")); break;
            default: c = Comparator.comparing((Row a) -> a.s("created_at")).reversed().thenComparing(a -> -a.l("id"));
        }
        List<Row> views = new ArrayList<>();
        // Views are built for every match before slicing, so the pagination total counts every
        // match, not just the page.
        for (Row ad : sorted(list, c)) views.add(adView(ad, r.user));
        int page = r.i("page", 1);
        int per = r.i("per_page", 20);
        return row("items", slice(views, page, per), "pagination", pagination(page, per, views.size()));
    }

    Object saveAd(Req r, Row ad) {
        Row u = r.user();
        boolean creating = ad == null;
        if (creating) {
            // A title is required only when creating; an edit that leaves it out keeps the old
            // title.
            r.need("title", "عنوان آگهی را وارد کنید");
            ad = row("seller_id", u.get("id"), "views", 0, "report_count", 0, "images", new ArrayList<>());
        }
        copyFields(r, ad, AD_FIELDS);
        // The category check runs after copying, so an edit without category_id passes on the
        // stored category. A new ad must name an existing category or the answer is 422.
        Row cat = s.byId("ad_categories", ad.get("category_id"));
        if (cat == null) throw fail(422, "دسته‌بندی آگهی را انتخاب کنید", "VALIDATION_ERROR");
        // An edit keeps only the old images whose ids (as adView numbers them) came in keep_image_ids[...].
        List<String> keep = new ArrayList<>();
        // Body keys like keep_image_ids[0] carry the 1-based ids adView gave. For example, old
        // images [a, b, c] with keep_image_ids[0]=2 keep only b, and the new uploads are appended
        // after it. On create the old list is empty, so only uploads remain.
        r.body.forEach((k, v) -> { if (k.startsWith("keep_image_ids[")) keep.add(StandInServer.str(v)); });
        List<?> old = (List<?>) ad.get("images");
        List<Object> imgs = new ArrayList<>();
        for (int i = 0; i < old.size(); i++) if (keep.contains(String.valueOf(i + 1))) imgs.add(old.get(i));
        imgs.addAll(files(r, "images", "ad"));
        ad.put("images", imgs);
        // Every save, create or edit, sends the ad back to pending review and restarts its expiry
        // at now plus the ad_days setting.
        ad.put("status", "pending");
        ad.put("updated_at", s.now());
        ad.put("expires_at", s.later(s.settings.l("ad_days")));
        // Only a new ad is inserted. An edit has already changed the stored row in place.
        if (creating) s.insert("ads", ad);
        return reply(row("id", ad.get("id"), "status", ad.s("status")), creating ? "آگهی ثبت شد و پس از بررسی منتشر می‌شود" : "آگهی ویرایش شد و دوباره بررسی می‌شود");
    }

    Object repostAd(Req r) {
        Row ad = ownAd(r.user(), r.i("ad_id", 0));
        // A pending ad cannot be reposted (409 AD_PENDING). A rejected ad goes back to pending.
        // Any other status, such as approved or expired, becomes approved at once.
        if ("pending".equals(ad.s("status"))) throw fail(409, "آگهی در انتظار بررسی است", "AD_PENDING");
        ad.put("status", "rejected".equals(ad.s("status")) ? "pending" : "approved");
        // Resetting created_at moves the ad to the top of the default newest sort, and the expiry
        // restarts from now.
        ad.put("created_at", s.now());
        ad.put("expires_at", s.later(s.settings.l("ad_days")));
        return reply(row("id", ad.get("id"), "status", ad.s("status")), "آگهی دوباره منتشر شد");
    }

    Object toggleSaveAd(Req r) {
        Row u = r.user();
        Row ad = visibleAd(r, r.i("ad_id", 0));
        // At most one saved row per user and ad is kept by this toggle. If one exists it is
        // removed, otherwise one is inserted.
        Row x = s.first("saved_ads", y -> eq(y.get("user_id"), u.get("id")) && eq(y.get("ad_id"), ad.get("id")));
        if (x != null) s.t("saved_ads").remove(x);
        else s.insert("saved_ads", row("user_id", u.get("id"), "ad_id", ad.get("id")));
        // x == null means the ad was not saved before, so is_saved reports the new state.
        return reply(row("is_saved", x == null), x == null ? "آگهی ذخیره شد" : "آگهی از ذخیره‌ها حذف شد");
    }

    Object reportAd(Req r) {
        Row u = r.user();
        Row ad = visibleAd(r, r.i("ad_id", 0));
        // Each user may report an ad once; a second report answers 409 before reason is even
        // checked.
        if (s.first("ad_reports", x -> eq(x.get("user_id"), u.get("id")) && eq(x.get("ad_id"), ad.get("id"))) != null) {
            throw fail(409, "شما قبلاً این آگهی را گزارش کرده‌اید", "ALREADY_REPORTED");
        }
        s.insert("ad_reports", row("user_id", u.get("id"), "ad_id", ad.get("id"), "reason", r.need("reason", "دلیل گزارش را انتخاب کنید"),
                "description", r.s("description")));
        // The counter rises once per accepted report.
        ad.put("report_count", ad.l("report_count") + 1);
        return reply(null, "گزارش شما ثبت شد");
    }

    // ── Real estate ───────────────────────────────────────────────────────────

    Row agentOf(Row u) {
        // The user's last agent row, whatever its status. applyAgent adds a new row only when the
        // old one is neither pending nor approved, so this is the current application.
        List<Row> mine = s.by("real_estate_agents", "user_id", u.get("id"));
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    Row needAgent(Row u, boolean approved) {
        Row agent = agentOf(u);
        // && binds tighter than ||. It fails when there is no agent row, or when approval is
        // required and the status is not approved.
        if (agent == null || approved && !"approved".equals(agent.s("status"))) throw fail(403, "شما مشاور املاک تأییدشده نیستید", "NOT_AGENT");
        return agent;
    }

    Row note(Row u, Object listingId) {
        // The first note row for this user and listing. save_real_estate_note keeps it to one.
        return s.first("listing_notes", n -> eq(n.get("user_id"), u.get("id")) && eq(n.get("listing_id"), listingId));
    }

    boolean isSaved(Row u, Object listingId) {
        return s.first("saved_listings", x -> eq(x.get("user_id"), u.get("id")) && eq(x.get("listing_id"), listingId)) != null;
    }

    /**
     * Works on a copy. It adds the first image, the owner's full name, the assigned agency's name
     * and phone, and, for a signed-in caller, is_owner, is_saved and their own note.
     */
    Row listingView(Row l, Row user) {
        Row v = l.copy();
        List<?> imgs = l.get("images") instanceof List ? (List<?>) l.get("images") : new ArrayList<>();
        v.put("image_path", imgs.isEmpty() ? null : imgs.get(0));
        Row owner = s.byId("users", l.get("user_id"));
        v.put("owner_name", owner == null ? null : fullName(owner));
        Row agent = s.byId("real_estate_agents", l.get("agent_id"));
        v.put("agency_name", agent == null ? null : agent.s("agency_name"));
        v.put("agency_phone", agent == null ? null : agent.s("agency_phone"));
        v.put("is_owner", user != null && eq(l.get("user_id"), user.get("id")));
        v.put("is_saved", user != null && isSaved(user, l.get("id")));
        Row n = user == null ? null : note(user, l.get("id"));
        v.put("my_note", n == null ? null : n.s("note_text"));
        return v;
    }

    List<Row> views(List<Row> listings, Row user) {
        List<Row> out = new ArrayList<>();
        for (Row l : listings) out.add(listingView(l, user));
        return out;
    }

    /** RealEstateListResponse: the page under "items" and "listings", and its paging block. */
    static Row listPage(List<Row> all, Req r) {
        // The same page goes under both items and listings, so a client reading either key gets
        // it. pagination describes the whole list.
        int page = r.i("page", 1);
        int per = r.i("per_page", 20);
        List<Row> items = slice(all, page, per);
        return row("items", items, "listings", items, "pagination", pagination(page, per, all.size()));
    }

    Object listings(Req r) {
        String q = r.s("search");
        // Only approved listings are considered. min_area, max_area and price bounds are
        // inclusive, and bedrooms is a minimum, so bedrooms=2 also returns 3-bedroom listings.
        // neighborhood_id and agent_id are compared as sent.
        List<Row> list = s.where("real_estate_listings", l -> "approved".equals(l.s("status"))
                && (!r.has("property_type") || eq(l.get("property_type"), r.s("property_type")))
                && (!r.has("transaction_type") || eq(l.get("transaction_type"), r.s("transaction_type")))
                && (!r.has("city") || eq(l.get("city"), r.s("city")))
                && (!r.has("neighborhood_id") || eq(l.get("neighborhood_id"), r.v("neighborhood_id")))
                && (!r.has("agent_id") || eq(l.get("agent_id"), r.v("agent_id")))
                && (!r.has("min_price") || l.l("price") >= r.l("min_price"))
                && (!r.has("max_price") || l.l("price") <= r.l("max_price"))
                && (!r.has("min_area") || l.l("area_m2") >= r.l("min_area"))
                && (!r.has("max_area") || l.l("area_m2") <= r.l("max_area"))
                && (!r.has("bedrooms") || l.l("bedrooms") >= r.l("bedrooms"))
                && (q == null || ShopRoutes.contains(l.s("title"), q) || ShopRoutes.contains(l.s("description"), q)));
        // Unknown sorts fall to newest first by created_at, then by descending id.
        String sort = r.s("sort") == null ? "newest" : r.s("sort");
        Comparator<Row> c;
        switch (sort) {
            case "cheapest": case "price_asc": c = Comparator.comparing(l -> l.l("price")); break;
            case "expensive": case "price_desc": c = Comparator.comparing((Row l) -> -l.l("price")); break;
            default: c = Comparator.comparing((Row l) -> l.s("created_at")).reversed().thenComparing(l -> -l.l("id"));
        }
        return listPage(views(sorted(list, c), r.user), r);
    }

    Object listing(Req r) {
        Row l = s.need("real_estate_listings", r.io("id"), "آگهی یافت نشد");
        // The owner, and the agent whose id the listing carries, count as "mine". They can read a
        // listing that is not approved, and their reads are not counted as views.
        boolean mine = r.user != null && (eq(l.get("user_id"), r.user.get("id"))
                || agentOf(r.user) != null && eq(l.get("agent_id"), agentOf(r.user).get("id")));
        // Others get 404 for a listing that is not approved, the same as for a missing one.
        if (!"approved".equals(l.s("status")) && !mine) throw fail(404, "آگهی یافت نشد", "NOT_FOUND");
        if (!mine) l.put("views", l.l("views") + 1);
        return listingView(l, r.user);
    }

    Object saveListing(Req r, boolean save) {
        Row u = r.user();
        Row l = s.need("real_estate_listings", r.io("listing_id"), "آگهی یافت نشد");
        boolean was = isSaved(u, l.get("id"));
        // Saving twice adds no duplicate. Unsaving removes every matching row and succeeds even if
        // none existed. The data is the state that was asked for, not what changed.
        if (save && !was) s.insert("saved_listings", row("user_id", u.get("id"), "listing_id", l.get("id")));
        if (!save) s.t("saved_listings").removeIf(x -> eq(x.get("user_id"), u.get("id")) && eq(x.get("listing_id"), l.get("id")));
        return reply(save, save ? "آگهی ذخیره شد" : "آگهی از ذخیره‌ها حذف شد");
    }

    /** Owners get the free quota plus approved extra requests; agents their agency's maximum. */
    int quota(Row u, Row agent) {
        // An agent's quota is the max_active_listings stored on their row, which applyAgent sets
        // from settings. An owner gets the free_listings setting plus every approved extra
        // request. For example, free 2 plus approved requests of 3 and 5 gives 10.
        if (agent != null) return agent.i("max_active_listings");
        int extra = 0;
        for (Row x : s.by("listing_requests", "user_id", u.get("id"))) if ("approved".equals(x.s("status"))) extra += x.i("requested_quota");
        return s.settings.i("free_listings") + extra;
    }

    Object postListing(Req r, boolean asAgent) {
        Row u = r.user();
        Row agent = asAgent ? needAgent(u, true) : null;
        // Agents must be approved and must have accepted the current terms version before they can
        // post.
        if (asAgent && !s.settings.s("agent_terms_version").equals(agent.s("terms_version"))) {
            throw fail(409, "ابتدا قوانین مشاوران را بپذیرید", "TERMS_NOT_ACCEPTED");
        }
        // Active listings are counted in the same scope as the post. For an agent, it is listings
        // they posted as agent. For an owner, it is their non-agent listings. Pending ones count
        // too.
        int live = s.where("real_estate_listings", l -> LIVE_LISTING.contains(l.s("status")) && (asAgent
                ? eq(l.get("agent_id"), agent.get("id")) && "agent".equals(l.s("listing_source"))
                : eq(l.get("user_id"), u.get("id")) && !"agent".equals(l.s("listing_source")))).size();
        // At or above quota is refused. For example, a quota of 2 with 2 pending or approved
        // listings answers 409 LISTING_QUOTA.
        if (live >= quota(u, agent)) throw fail(409, "سقف آگهی‌های فعال شما پر شده است", "LISTING_QUOTA");
        // Required fields are checked after the quota, so a full quota answers 409 even when
        // fields are missing.
        r.need("title", "عنوان آگهی را وارد کنید");
        r.need("property_type", "نوع ملک را انتخاب کنید");
        r.need("transaction_type", "نوع معامله را انتخاب کنید");
        // user_id is the poster even on the agent path. listing_source is what later separates own
        // listings from assigned ones.
        Row l = row("user_id", u.get("id"), "listing_source", asAgent ? "agent" : "owner", "status", "pending", "views", 0);
        copyFields(r, l, LISTING_FIELDS);
        // The picked city's id decides the stored city and its province.
        Row city = s.byId("cities", l.get("city_id"));
        // A known city_id overrides the city and province names sent and fills them from the seed
        // tables. The city's province row is expected to exist.
        if (city != null) {
            l.put("city", city.s("name"));
            l.put("province", s.byId("provinces", city.get("province_id")).s("name"));
        }
        l.put("images", files(r, "images", "real_estate"));
        // Without a contact phone, the poster's own phone is used.
        if (l.get("contact_phone") == null) l.put("contact_phone", u.s("phone"));
        if (asAgent) {
            l.put("agent_id", agent.get("id"));
            // commission_split is the percentage of the commission that statusChanged later
            // records as owed by the agent when the listing is sold or rented.
            l.put("commission_split", s.settings.l("agent_own_split"));
        } else {
            // An owner's listing goes to an approved agent of its neighbourhood, or of its city.
            Row assigned = s.first("real_estate_agents", a -> "approved".equals(a.s("status")) && a.get("neighborhood_id") != null
                    && eq(a.get("neighborhood_id"), l.get("neighborhood_id")));
            if (assigned == null) assigned = s.first("real_estate_agents", a -> "approved".equals(a.s("status")) && eq(a.get("city"), l.get("city")));
            if (assigned != null) {
                l.put("agent_id", assigned.get("id"));
                l.put("assigned_at", s.now());
                l.put("commission_split", s.settings.l("agent_assigned_split"));
            }
        }
        s.insert("real_estate_listings", l);
        return reply(row("id", l.get("id"), "status", "pending"), "آگهی ثبت شد و پس از بررسی منتشر می‌شود");
    }

    Object requestMoreListings(Req r) {
        Row u = r.user();
        int wanted = r.i("requested_quota", 0);
        // A missing or non-positive count answers 422.
        if (wanted <= 0) throw fail(422, "تعداد درخواستی را وارد کنید", "VALIDATION_ERROR");
        // Only one request may wait for review at a time.
        if (s.first("listing_requests", x -> eq(x.get("user_id"), u.get("id")) && "pending".equals(x.s("status"))) != null) {
            throw fail(409, "درخواست قبلی شما در حال بررسی است", "REQUEST_PENDING");
        }
        // current_quota records the quota at the time of asking. Approval adds requested_quota
        // through quota().
        Row x = s.insert("listing_requests", row("user_id", u.get("id"), "requested_quota", wanted, "current_quota", quota(u, agentOf(u)),
                "reason", r.s("reason"), "status", "pending"));
        return reply(row("id", x.get("id"), "status", "pending"), "درخواست افزایش سقف ثبت شد");
    }

    Row advisorView(Row a) {
        // Only public fields are picked, so national_id, images and terms stay out. listing_count
        // counts only approved listings carrying this agent's id.
        Row v = a.pick("id", "user_id", "agency_name", "agency_phone", "license_number", "province", "city", "address", "status",
                "created_at", "approved_at");
        v.put("latitude", a.s("latitude"));
        v.put("longitude", a.s("longitude"));
        v.put("listing_count", s.where("real_estate_listings", l -> eq(l.get("agent_id"), a.get("id")) && "approved".equals(l.s("status"))).size());
        return v;
    }

    Object agents(Req r) {
        List<Row> list = new ArrayList<>();
        for (Row a : s.t("real_estate_agents")) {
            // Only approved agents are listed, narrowed by neighborhood_id and city when those are
            // sent.
            if (!"approved".equals(a.s("status"))) continue;
            if (r.has("neighborhood_id") && !eq(a.get("neighborhood_id"), r.v("neighborhood_id"))) continue;
            if (r.has("city") && !eq(a.get("city"), r.s("city"))) continue;
            list.add(advisorView(a));
        }
        int page = r.i("page", 1);
        int per = r.i("per_page", 20);
        Row out = row("items", slice(list, page, per), "pagination", pagination(page, per, list.size()));
        // With agent_id, the named agent's view is added beside the page. It must exist or s.need
        // throws, but unlike the list it is not filtered by status.
        if (r.has("agent_id")) out.put("agent", advisorView(s.need("real_estate_agents", r.io("agent_id"), "مشاور یافت نشد")));
        return out;
    }

    Object applyAgent(Req r) {
        Row u = r.user();
        Row old = agentOf(u);
        // A new application is allowed only when there is none, or the latest is neither pending
        // nor approved, for example rejected.
        if (old != null && List.of("pending", "approved").contains(old.s("status"))) throw fail(409, "درخواست شما قبلاً ثبت شده است", "ALREADY_APPLIED");
        r.need("agency_name", "نام آژانس را وارد کنید");
        // The national id must pass ShopRoutes.validNationalCode before anything is stored.
        if (!ShopRoutes.validNationalCode(r.s("national_id"))) throw fail(422, "کد ملی معتبر نیست", "INVALID_NATIONAL_CODE");
        Row a = row("user_id", u.get("id"), "status", "pending", "max_active_listings", s.settings.l("agent_max_listings"));
        copyFields(r, a, "national_id", "agency_name", "agency_phone", "license_number", "address", "province", "city",
                "neighborhood_id", "latitude", "longitude", "terms_version");
        // When a terms version is sent with the application, its acceptance time is stamped.
        if (a.get("terms_version") != null) a.put("terms_accepted_at", s.now());
        // Only the first non-empty file of each kind is kept; a kind with no file stores null.
        List<String> license = files(r, "license_image", "agent");
        List<String> idCard = files(r, "id_card_image", "agent");
        a.put("license_image", license.isEmpty() ? null : license.get(0));
        a.put("id_card_image", idCard.isEmpty() ? null : idCard.get(0));
        s.insert("real_estate_agents", a);
        return reply(row("id", a.get("id"), "status", "pending"), "درخواست شما ثبت شد");
    }

    Object agentProfile(Req r) {
        Row u = r.user();
        Row agent = agentOf(u);
        Row view = null;
        // view stays null for a user who never applied. Otherwise it is a copy of their agent row
        // with terms acceptance and counts of active own and assigned listings.
        if (agent != null) {
            view = agent.copy();
            view.put("terms_accepted", s.settings.s("agent_terms_version").equals(agent.s("terms_version")));
            view.put("active_own_listings", s.where("real_estate_listings", l -> eq(l.get("agent_id"), agent.get("id"))
                    && "agent".equals(l.s("listing_source")) && LIVE_LISTING.contains(l.s("status"))).size());
            view.put("active_assigned_listings", s.where("real_estate_listings", l -> eq(l.get("agent_id"), agent.get("id"))
                    && !"agent".equals(l.s("listing_source")) && LIVE_LISTING.contains(l.s("status"))).size());
        }
        // is_agent: the user has applied; the app shows the application's status from "agent".
        return row("is_agent", agent != null, "agent", view,
                "current_terms_version", s.settings.s("agent_terms_version"), "last_listing_request", latest("listing_requests", u));
    }

    long agentBalance(Row agent) {
        long b = 0;
        // Each transaction's amount is added with the sign ShopRoutes.signed gives for its type.
        // The balance is recomputed from the whole ledger every time rather than stored.
        for (Row t : s.by("agent_wallet_transactions", "agent_id", agent.get("id"))) b += ShopRoutes.signed(t.s("type"), t.l("amount"));
        return b;
    }

    Object agentWallet(Row agent) {
        long earned = 0;
        long spent = 0;
        for (Row t : s.by("agent_wallet_transactions", "agent_id", agent.get("id"))) {
            // Debits add to spent, and every other type adds to earned.
            if ("debit".equals(t.s("type"))) spent += t.l("amount");
            else earned += t.l("amount");
        }
        List<Row> pending = s.where("agent_commissions", c -> eq(c.get("agent_id"), agent.get("id")) && "pending".equals(c.s("status")));
        // pending_balance is always 0. The pending commission fields count and total this agent's
        // unpaid commissions.
        return row("balance", agentBalance(agent), "pending_balance", 0, "total_earned", earned, "total_spent", spent,
                "pending_commission_count", pending.size(), "pending_commission_total", ShopRoutes.sum(pending, "commission_amount"));
    }

    Object payCommission(Req r) {
        Row agent = needAgent(r.user(), true);
        Row c = s.byId("agent_commissions", r.i("commission_log_id", 0));
        // Commissions of other agents answer 404 like missing ones.
        if (c == null || !eq(c.get("agent_id"), agent.get("id"))) throw fail(404, "کمیسیون یافت نشد", "NOT_FOUND");
        if (!"pending".equals(c.s("status"))) throw fail(409, "این کمیسیون قبلاً پرداخت شده است", "ALREADY_PAID");
        long amount = c.l("commission_amount");
        long balance = agentBalance(agent);
        // The wallet must cover the whole amount. For example, a balance of 500000 and a
        // commission of 200000 leave 300000, and a commission of 600000 answers 409.
        if (balance < amount) throw fail(409, "موجودی کیف پول کافی نیست", "INSUFFICIENT_BALANCE");
        // The debit is written before the commission is marked paid. balance_after and the
        // idempotency_key are tied to this commission's id.
        Row t = s.insert("agent_wallet_transactions", row("agent_id", agent.get("id"), "type", "debit", "amount", amount,
                "balance_after", balance - amount, "note", "پرداخت کمیسیون " + c.s("listing_title"), "reference_type", "commission",
                "reference_id", c.get("id"), "idempotency_key", "commission-" + c.l("id")));
        c.put("status", "paid");
        c.put("paid_at", s.now());
        // The payment reference is "TX" followed by the new transaction's id.
        c.put("payment_ref", "TX" + t.l("id"));
        return reply(row("commission_id", c.get("id"), "txn_id", t.get("id"), "amount_paid", amount, "new_balance", balance - amount),
                "کمیسیون پرداخت شد");
    }

    Object bankCards(Row agent) {
        List<Row> cards = s.by("agent_bank_cards", "agent_id", agent.get("id"));
        // The default is the first of the agent's cards flagged is_default, or null when none is
        // flagged.
        Row def = s.first("agent_bank_cards", c -> eq(c.get("agent_id"), agent.get("id")) && c.b("is_default"));
        return row("default_card_id", def == null ? null : def.get("id"), "cards", cards);
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            // Digits are walked from the right. Those at odd positions (second, fourth, ...) are
            // doubled, and 9 is taken off a doubled value above 9. For example, "79927398713" sums
            // to 70, so it passes. Callers must pass digits only; addBankCard checks the 16-digit
            // shape first, and || skips luhn when that check fails.
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    Object addBankCard(Req r) {
        Row agent = needAgent(r.user(), true);
        // The card number is first run through ShopRoutes.normalizePhone, then must be exactly 16
        // digits and pass luhn.
        String card = ShopRoutes.normalizePhone(r.need("card_number", "شماره کارت را وارد کنید"));
        if (!card.matches("\\d{16}") || !luhn(card)) throw fail(422, "شماره کارت معتبر نیست", "INVALID_CARD");
        // Spaces are removed and letters uppercased. The IR prefix is optional on input but always
        // present in what is stored.
        String shaba = r.s("shaba_number") == null ? null : r.s("shaba_number").replace(" ", "").toUpperCase();
        if (shaba != null && !shaba.matches("(IR)?\\d{24}")) throw fail(422, "شماره شبا معتبر نیست", "INVALID_SHABA");
        // The same number cannot be added twice by one agent; the full number is kept under
        // _number.
        if (s.first("agent_bank_cards", c -> eq(c.get("agent_id"), agent.get("id")) && card.equals(c.s("_number"))) != null) {
            throw fail(409, "این کارت قبلاً ثبت شده است", "CARD_EXISTS");
        }
        // The bank is the first row whose prefix starts the card number, or a fixed unknown label.
        Row bank = s.first("banks", b -> card.startsWith(b.s("prefix")));
        boolean first = s.by("agent_bank_cards", "agent_id", agent.get("id")).isEmpty();
        // An agent's first card becomes the default. The mask keeps six leading and four trailing
        // digits, so 6037991234567890 becomes "6037-99**-****-7890".
        Row c = s.insert("agent_bank_cards", row("agent_id", agent.get("id"), "_number", card, "bank_name", bank == null ? "نامشخص" : bank.s("name"),
                "last_four", card.substring(12), "masked", card.substring(0, 4) + "-" + card.substring(4, 6) + "**-****-" + card.substring(12),
                "shaba_number", shaba == null ? null : (shaba.startsWith("IR") ? shaba : "IR" + shaba), "is_default", first));
        return reply(c, "کارت ثبت شد");
    }

    Object deleteBankCard(Req r) {
        Row agent = needAgent(r.user(), true);
        Row c = s.byId("agent_bank_cards", r.i("card_id", 0));
        if (c == null || !eq(c.get("agent_id"), agent.get("id"))) throw fail(404, "کارت یافت نشد", "NOT_FOUND");
        s.t("agent_bank_cards").remove(c);
        Object newDefault = null;
        List<Row> rest = s.by("agent_bank_cards", "agent_id", agent.get("id"));
        // Removing the default card passes the default to the first remaining card. Removing any
        // other card leaves the default as it was.
        if (c.b("is_default") && !rest.isEmpty()) {
            rest.get(0).put("is_default", true);
            newDefault = rest.get(0).get("id");
        }
        return reply(row("deleted_card_id", c.get("id"), "new_default_id", newDefault), "کارت حذف شد");
    }

    // ── Insurance ─────────────────────────────────────────────────────────────

    Row ownVehicle(Row u, int id) {
        Row v = s.byId("vehicles", id);
        // Vehicles of other users answer 404 like missing ones.
        if (v == null || !eq(v.get("user_id"), u.get("id"))) throw fail(404, "خودرو یافت نشد", "NOT_FOUND");
        return v;
    }

    static String plate(Row v) {
        // Without a first part there is no plate and the result is null. That null is what makes
        // keepVehicle skip a submission.
        if (v.get("plate_part1") == null) return null;
        return v.s("plate_part1") + " " + v.s("plate_letter") + " " + v.s("plate_part2") + " - ایران " + v.s("plate_city_code");
    }

    Object saveVehicle(Req r) {
        Row u = r.user();
        // With an id, the caller's own vehicle is edited. Without one, a new row is started.
        Row v = r.has("id") ? ownVehicle(u, r.i("id", 0)) : row("user_id", u.get("id"));
        copyFields(r, v, "nickname", "plate_type", "plate_class", "plate_part1", "plate_letter", "plate_part2", "plate_city_code",
                "owner_national_id", "owner_birth_date", "vehicle_type", "vehicle_usage", "brand_id", "brand_name", "model_id",
                "model_name", "manufacture_year");
        // The plate is checked after copying, so an edit may send only some parts. The stored
        // result needs two digits, three digits and a two-digit city code, for example 12, 345 and
        // 67.
        if (v.get("plate_part1") == null || !v.s("plate_part1").matches("\\d{2}") || v.get("plate_part2") == null
                || !v.s("plate_part2").matches("\\d{3}") || v.get("plate_city_code") == null || !v.s("plate_city_code").matches("\\d{2}")) {
            throw fail(422, "پلاک کامل نیست", "INVALID_PLATE");
        }
        nameBrandModel(v);
        v.put("plate_full", plate(v));
        v.put("updated_at", s.now());
        // Only a new vehicle is inserted; an edit has already changed the stored row.
        if (v.get("id") == null) s.insert("vehicles", v);
        return reply(v, "خودرو ذخیره شد");
    }

    /** Fills brand and model names from the seed when only their ids came. */
    void nameBrandModel(Row v) {
        // Names the app sent win. Ids only fill a name that is still missing.
        Row brand = s.byId("insurance_brands", v.get("brand_id"));
        if (brand != null && v.get("brand_name") == null) v.put("brand_name", brand.s("name"));
        Row model = s.byId("insurance_models", v.get("model_id"));
        if (model != null && v.get("model_name") == null) v.put("model_name", model.s("name"));
    }

    /** The premium a company asks: its base, times the vehicle type, plus claims, less the no-claim discount, plus tax. */
    Row premium(Row company, Row draft) {
        // Worked example, with factor 1.2 and a tax setting of 10: a base of 1000000 becomes
        // 1200000. Two claims add 10% each in integer steps, giving 1440000. A no_claim_discount
        // of 30 takes off 432000. Tax is 100800, so the final premium is 1108800. The discount is
        // capped at 70 percent, and an unknown vehicle type uses a factor of 1.
        Row type = s.byId("insurance_types", draft.get("vehicle_type"));
        double factor = type == null ? 1 : type.d("factor");
        long base = Math.round(company.l("base_premium") * factor);
        int claims = draft.i("financial_claims") + draft.i("bodily_claims") + draft.i("driver_claims");
        base += base * claims / 10;
        long discount = base * Math.min(70, draft.i("no_claim_discount")) / 100;
        long tax = (base - discount) * s.settings.l("insurance_tax_percent") / 100;
        return row("base_premium", base, "discount_amount", discount, "tax_amount", tax, "final_premium", base - discount + tax);
    }

    Object saveDraft(Req r) {
        Row u = r.user();
        Row draft;
        // With quote_id, the caller's own draft is continued, and others' drafts answer 404.
        // Without one, a new draft is inserted first so its id can be returned.
        if (r.has("quote_id")) {
            draft = s.byId("insurance_drafts", r.v("quote_id"));
            if (draft == null || !eq(draft.get("user_id"), u.get("id"))) throw fail(404, "پیش‌نویس یافت نشد", "NOT_FOUND");
        } else {
            draft = s.insert("insurance_drafts", row("user_id", u.get("id"), "status", "draft"));
        }
        // Every body key except quote_id and underscore-prefixed keys is stored as sent, with no
        // number or flag conversion.
        for (String k : r.body.keySet()) if (!k.equals("quote_id") && !k.startsWith("_")) draft.put(k, r.body.get(k));
        nameBrandModel(draft);
        draft.put("updated_at", s.now());
        // Once a vehicle type is known and companies exist, the cheapest company's breakdown is
        // merged into the draft and priced for one s.later(1) period.
        if (draft.get("vehicle_type") != null && !s.t("insurance_companies").isEmpty()) {
            Row cheapest = null;
            for (Row c : s.t("insurance_companies")) {
                Row p = premium(c, draft);
                if (cheapest == null || p.l("final_premium") < cheapest.l("final_premium")) cheapest = p;
            }
            // putAll writes the breakdown keys (base_premium, discount_amount, tax_amount,
            // final_premium) over any earlier pricing.
            draft.putAll(cheapest);
            draft.put("price_calculated_at", s.now());
            draft.put("price_expires_at", s.later(1));
        }
        // current_step echoes the draft's step key, which only the app sends.
        return reply(row("quote_id", draft.get("id"), "current_step", draft.get("step"), "status", draft.s("status")), "پیش‌نویس ذخیره شد");
    }

    Row ownSubmission(Row u, long id) {
        Row x = s.byId("insurance_submissions", id);
        if (x == null || !eq(x.get("user_id"), u.get("id"))) throw fail(404, "درخواست بیمه یافت نشد", "NOT_FOUND");
        return x;
    }

    Object submitInsurance(Req r, String type) {
        Row u = r.user();
        // Submissions start as quoted, because quotes for every company are made below.
        Row x = row("user_id", u.get("id"), "submission_type", type, "status", "quoted");
        if (r.has("quote_id")) {
            Row draft = s.byId("insurance_drafts", r.v("quote_id"));
            // A draft of another user is ignored silently rather than refused. Draft fields come
            // first, and the request body overrides them.
            if (draft != null && eq(draft.get("user_id"), u.get("id"))) {
                for (String k : draft.keySet()) if (!List.of("id", "user_id", "status", "created_at").contains(k)) x.put(k, draft.get(k));
                // The draft is marked submitted so it is not reused as open.
                draft.put("status", "submitted");
            }
        }
        for (String k : r.body.keySet()) if (!k.equals("quote_id") && !k.startsWith("_")) x.put(k, r.body.get(k));
        // A flag is true if the request says so, or if the merged value, for example one taken
        // from the draft, is truthy.
        for (String k : new String[] {"plate_changed", "had_claims", "has_previous_insurance"}) if (x.containsKey(k)) x.put(k, r.b(k) || StandInServer.truthy(x.get(k)));
        // Claim counts and the discount become numbers, which premium() reads.
        for (String k : new String[] {"financial_claims", "bodily_claims", "driver_claims", "no_claim_discount"}) if (x.containsKey(k)) x.put(k, x.l(k));
        boolean photos = false;
        for (Part p : r.files) {
            if (p.data.length == 0 || p.name == null) continue;
            // Each non-empty file is stored under its part name plus "_path", so front_card
            // becomes front_card_path, which the quick check reads.
            x.put(p.name + "_path", s.keep(r, p, "insurance"));
            photos = true;
        }
        // Quick submissions need the front card photo and default the vehicle type to car. Manual
        // submissions must name the type.
        if (type.equals("quick") && x.get("front_card_path") == null) throw fail(422, "تصویر روی کارت خودرو لازم است", "PHOTO_REQUIRED");
        if (type.equals("manual") && x.get("vehicle_type") == null) throw fail(422, "نوع خودرو را انتخاب کنید", "VALIDATION_ERROR");
        if (type.equals("quick") && x.get("vehicle_type") == null) x.put("vehicle_type", "car");
        x.put("photos_uploaded", photos);
        x.put("has_previous_policy", x.get("previous_policy_path") != null);
        nameBrandModel(x);
        x.put("plate_full", plate(x));
        // The submission is inserted before the quotes, which need its id.
        s.insert("insurance_submissions", x);
        keepVehicle(x);
        long best = Long.MAX_VALUE;
        List<Row> quotes = new ArrayList<>();
        for (Row c : s.t("insurance_companies")) {
            Row p = premium(c, x);
            quotes.add(s.insert("insurance_quotes", row("submission_id", x.get("id"), "company_id", c.get("id"), "company_name", c.s("name"),
                    "company_logo_url", c.s("logo_url"), "price_toman", p.l("final_premium"), "description",
                    "حق بیمه پایه " + p.l("base_premium") + " تومان، تخفیف " + p.l("discount_amount") + " تومان", "is_recommended", false)));
            best = Math.min(best, p.l("final_premium"));
        }
        // Every quote equal to the lowest price is recommended, so ties all get the flag.
        for (Row q : quotes) q.put("is_recommended", q.l("price_toman") == best);
        return reply(submissionView(x), "درخواست بیمه ثبت شد");
    }

    /** A submission with a plate keeps its vehicle among the user's vehicles: the row with that plate is updated, or one is added. */
    void keepVehicle(Row x) {
        if (x.get("plate_full") == null) return;
        Row v = null;
        // When several of the user's vehicles carry the same plate, the last one matched is
        // updated.
        for (Row o : s.by("vehicles", "user_id", x.get("user_id"))) if (eq(o.get("plate_full"), x.get("plate_full"))) v = o;
        if (v == null) v = row("user_id", x.get("user_id"));
        for (String k : new String[] {"plate_type", "plate_class", "plate_part1", "plate_letter", "plate_part2", "plate_city_code", "plate_full",
                "owner_national_id", "owner_birth_date", "vehicle_type", "vehicle_usage", "brand_id", "brand_name", "model_id", "model_name",
                "manufacture_year"}) {
            // Only non-null submission fields overwrite the vehicle's, so a sparse submission
            // keeps older details.
            if (x.get(k) != null) v.put(k, x.get(k));
        }
        v.put("updated_at", s.now());
        if (v.get("id") == null) s.insert("vehicles", v);
    }

    Row submissionView(Row x) {
        Row v = x.copy();
        // The submission's id is renamed submission_id, and its quotes are attached.
        v.remove("id");
        v.put("submission_id", x.get("id"));
        v.put("quotes", s.by("insurance_quotes", "submission_id", x.get("id")));
        return v;
    }

    Object acceptQuote(Req r) {
        Row u = r.user();
        // A missing quote_id reads as 0. ownSubmission then ties the quote to the caller, so
        // quotes of others answer 404.
        Row q = s.need("insurance_quotes", r.l("quote_id", 0), "پیشنهاد قیمت یافت نشد");
        Row x = ownSubmission(u, q.l("submission_id"));
        // Both quoted and processing are accepted, so a caller can accept another quote before
        // paying. Completed submissions answer 409.
        if (!"quoted".equals(x.s("status")) && !"processing".equals(x.s("status"))) throw fail(409, "این درخواست دیگر قابل پرداخت نیست", "NOT_PAYABLE");
        x.put("status", "processing");
        x.put("accepted_quote_id", q.get("id"));
        // The payment carries the quote's price, the type "insurance" and the submission id as its
        // reference. insurancePaid later reads that reference.
        Row p = shop.newPayment(r, u, q.l("price_toman"), "insurance", "بیمه‌نامه " + q.s("company_name"), new ArrayList<>(), null, x.get("id"));
        return reply(shop.paymentRequestView(p), "به درگاه پرداخت منتقل می‌شوید");
    }

    static void insurancePaid(StandInServer s, Row payment) {
        // Completes the submission named by the payment's reference_id. A missing submission is
        // skipped without error.
        Row x = s.byId("insurance_submissions", payment.get("reference_id"));
        if (x != null) {
            x.put("status", "completed");
            x.put("updated_at", s.now());
        }
    }

    // ── Technical services ────────────────────────────────────────────────────

    Row specialistView(Row x) {
        // Only public fields are picked, so phone, user_id and application_id stay out. Category
        // name, icon and slug are added.
        Row v = x.pick("id", "full_name", "specialty", "experience_years", "city", "rating_avg", "rating_count", "completed_requests",
                "category_id", "avatar_url", "approved_at", "created_at");
        Row c = s.byId("specialist_categories", x.get("category_id"));
        v.put("category_name", c == null ? null : c.s("name"));
        v.put("category_icon", c == null ? null : c.s("icon"));
        v.put("category_slug", c == null ? null : c.s("slug"));
        return v;
    }

    Object specialists(Req r) {
        List<Row> list = new ArrayList<>();
        for (Row x : s.t("specialists")) {
            // A category filter matches the specialist's own category or its direct parent.
            if (r.has("category_id") && !eq(x.get("category_id"), r.v("category_id"))
                    && !eq(shop.parentOf("specialist_categories", x.get("category_id")), r.v("category_id"))) continue;
            if (r.has("city") && !eq(x.get("city"), r.s("city"))) continue;
            list.add(specialistView(x));
        }
        String sort = r.s("sort") == null ? "rating" : r.s("sort");
        // Specialists are sorted by experience_years when asked, otherwise by rating, highest
        // first.
        if (sort.equals("experience")) list.sort(Comparator.comparing((Row x) -> -x.l("experience_years")));
        else list.sort(Comparator.comparing((Row x) -> -x.d("rating_avg")));
        int limit = r.i("limit", 20);
        int offset = r.i("offset", 0);
        // Paging is by offset and limit and clamped to the list. With 5 results, offset 4 and
        // limit 20 give subList(4, 5), and offset 10 gives an empty page. The sublist is copied
        // because subList is a view of list.
        List<Row> page = list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + limit));
        return row("specialists", new ArrayList<>(page), "total", list.size(), "limit", limit, "offset", offset);
    }

    Row ownRequest(Row u, long id) {
        Row x = s.byId("service_requests", id);
        // Requests of other users answer 404 like missing ones.
        if (x == null || !eq(x.get("user_id"), u.get("id"))) throw fail(404, "درخواست یافت نشد", "NOT_FOUND");
        return x;
    }

    void requestStatus(Row x, String status) {
        x.put("status", status);
        x.put("updated_at", s.now());
        // The time is stamped under the status's own field: in_progress uses started_at, and
        // others use status plus "_at", such as cancelled_at or open_at.
        String stamp = status.equals("in_progress") ? "started_at" : status + "_at";
        x.put(stamp, s.now());
        // Each change also adds a timeline event, which requestDetail lists in stored order.
        s.insert("service_request_events", row("request_id", x.get("id"), "status", event(status), "at", s.now()));
    }

    /** The timeline's name for a request's new status: "created" for open, "started" for in progress, else the status. */
    static String event(String status) {
        // For example, open gives "created", in_progress gives "started" and cancelled stays
        // "cancelled".
        return status.equals("open") ? "created" : status.equals("in_progress") ? "started" : status;
    }

    Object createServiceRequest(Req r) {
        Row u = r.user();
        // The category must exist and a description is required before anything is stored.
        Row c = s.need("specialist_categories", r.io("category_id"), "دسته خدمات یافت نشد");
        r.need("description", "شرح درخواست را وارد کنید");
        Row x = row("user_id", u.get("id"));
        copyFields(r, x, "category_id", "title", "description", "address", "city", "contact_phone", "preferred_date", "preferred_time",
                "urgency", "budget_estimate", "latitude", "longitude", "neighborhood_id", "photos");
        // A request without a title takes its category's name, and one without a phone takes the
        // caller's.
        if (x.get("title") == null) x.put("title", c.s("name"));
        if (x.get("contact_phone") == null) x.put("contact_phone", u.s("phone"));
        // Inserted before requestStatus, because the opening event needs the request's id.
        s.insert("service_requests", x);
        requestStatus(x, "open");
        return reply(row("request_id", x.get("id"), "category", c.s("name"), "status", "open"), "درخواست شما ثبت شد");
    }

    Row requestSummary(Row x) {
        // A copy with the category name and icon and the assigned specialist's name, or null when
        // none is assigned.
        Row v = x.copy();
        Row c = s.byId("specialist_categories", x.get("category_id"));
        v.put("category_name", c == null ? null : c.s("name"));
        v.put("category_icon", c == null ? null : c.s("icon"));
        Row sp = s.byId("specialists", x.get("specialist_id"));
        v.put("specialist_name", sp == null ? null : sp.s("full_name"));
        return v;
    }

    static String bucket(String status) {
        // Any status other than the four named falls into cancelled.
        switch (status) {
            case "open": return "open";
            case "accepted": case "in_progress": return "active";
            case "completed": return "completed";
            default: return "cancelled";
        }
    }

    Object myServiceRequests(Req r) {
        Row u = r.user();
        Row counts = row("open", 0, "active", 0, "completed", 0, "cancelled", 0);
        List<Row> list = new ArrayList<>();
        // The counts cover all of the user's requests whatever the filter, so the app's tabs show
        // totals while only the chosen tab is listed.
        for (Row x : sorted(s.by("service_requests", "user_id", u.get("id")), Comparator.comparing((Row x) -> -x.l("id")))) {
            String b = bucket(x.s("status"));
            counts.put(b, counts.l(b) + 1);
            String want = r.s("status");
            // The filter matches an exact status or a bucket. For example, status=active lists
            // both accepted and in_progress requests, and "all" or no status lists everything.
            if (want == null || want.equals("all") || want.equals(x.s("status")) || want.equals(b)) list.add(requestSummary(x));
        }
        int page = r.i("page", 1);
        int per = r.i("per_page", 20);
        return row("items", slice(list, page, per), "pagination", pagination(page, per, list.size()), "counts", counts);
    }

    Row requestDetail(Row x) {
        Row v = requestSummary(x);
        List<Row> timeline = new ArrayList<>();
        for (Row e : s.by("service_request_events", "request_id", x.get("id"))) timeline.add(e.pick("status", "at"));
        v.put("timeline", timeline);
        // Only open or accepted requests can be cancelled, and only completed, unrated requests
        // can be rated; these mirror the checks in the cancel and rate handlers.
        v.put("can_cancel", List.of("open", "accepted").contains(x.s("status")));
        v.put("can_rate", "completed".equals(x.s("status")) && x.get("customer_rating") == null);
        Row sp = s.byId("specialists", x.get("specialist_id"));
        // The specialist's phone is shown only here in the detail view, never in the list.
        v.put("specialist", sp == null ? null : row("name", sp.s("full_name"), "phone", sp.s("phone"), "city", sp.s("city"),
                "experience_years", sp.get("experience_years")));
        return v;
    }

    Object cancelServiceRequest(Req r) {
        Row u = r.user();
        Row x = ownRequest(u, r.l("request_id", 0));
        // Requests already in progress, completed or cancelled answer 409 CANNOT_CANCEL.
        if (!List.of("open", "accepted").contains(x.s("status"))) throw fail(409, "این درخواست دیگر قابل لغو نیست", "CANNOT_CANCEL");
        // requestStatus records the event and cancelled_at before the reason is stored.
        requestStatus(x, "cancelled");
        x.put("cancel_reason", r.s("reason"));
        x.put("cancelled_by", "customer");
        return reply(row("request_id", x.get("id"), "status", "cancelled", "rating", null), "درخواست لغو شد");
    }

    Object rateServiceRequest(Req r) {
        Row u = r.user();
        Row x = ownRequest(u, r.l("request_id", 0));
        int rating = r.i("rating", 0);
        // Ratings outside 1 to 5, including a missing rating read as 0, answer 422.
        if (rating < 1 || rating > 5) throw fail(422, "امتیاز باید بین ۱ تا ۵ باشد", "VALIDATION_ERROR");
        // Each completed request can be rated once.
        if (!"completed".equals(x.s("status")) || x.get("customer_rating") != null) throw fail(409, "این درخواست قابل امتیازدهی نیست", "CANNOT_RATE");
        x.put("customer_rating", rating);
        Row sp = s.byId("specialists", x.get("specialist_id"));
        if (sp != null) {
            // The running average is rebuilt from the old average times the count. For example, an
            // average of 4.0 over 2 ratings plus a 5 gives 13/3, which rounds to one decimal as
            // 4.3.
            double total = sp.d("rating_avg") * sp.l("rating_count") + rating;
            sp.put("rating_count", sp.l("rating_count") + 1);
            sp.put("rating_avg", Math.round(total / sp.l("rating_count") * 10) / 10.0);
        }
        return reply(row("request_id", x.get("id"), "status", x.s("status"), "rating", rating), "امتیاز شما ثبت شد");
    }

    // ── Applications ──────────────────────────────────────────────────────────

    Object applySeller(Req r) {
        Row u = r.user();
        Row old = latest("seller_applications", u);
        // As with agents, a new application is allowed only when the latest is neither pending nor
        // approved.
        if (old != null && List.of("pending", "approved").contains(old.s("status"))) throw fail(409, "درخواست شما قبلاً ثبت شده است", "ALREADY_APPLIED");
        r.need("store_name", "نام فروشگاه را وارد کنید");
        if (!ShopRoutes.validNationalCode(r.s("national_id"))) throw fail(422, "کد ملی معتبر نیست", "INVALID_NATIONAL_CODE");
        Row a = row("user_id", u.get("id"), "status", "pending", "submitted_at", s.now());
        copyFields(r, a, "store_name", "store_phone", "store_description", "postal_code", "address", "city", "province",
                "neighborhood_id", "national_id", "sheba", "bank_account", "category_id");
        // The neighborhood's name is copied at application time, or null for an unknown id.
        Row n = s.byId("neighborhoods", a.get("neighborhood_id"));
        a.put("neighborhood_name", n == null ? null : n.s("name"));
        List<String> license = files(r, "business_license_image", "seller");
        List<String> idCard = files(r, "id_card_image", "seller");
        a.put("business_license_image_url", license.isEmpty() ? null : license.get(0));
        a.put("id_card_image_url", idCard.isEmpty() ? null : idCard.get(0));
        s.insert("seller_applications", a);
        return reply(row("id", a.get("id"), "status", "pending"), "درخواست فروشندگی ثبت شد");
    }

    Object applySpecialist(Req r) {
        Row u = r.user();
        Row old = latest("specialist_applications", u);
        if (old != null && List.of("pending", "approved").contains(old.s("status"))) throw fail(409, "درخواست شما قبلاً ثبت شده است", "ALREADY_APPLIED");
        r.need("full_name", "نام و نام خانوادگی را وارد کنید");
        // The specialty must be an existing category. Its name is kept as category_name, which
        // statusChanged uses for the new specialist's specialty.
        Row c = s.need("specialist_categories", r.io("specialty_category_id"), "تخصص را انتخاب کنید");
        if (!ShopRoutes.validNationalCode(r.s("national_id"))) throw fail(422, "کد ملی معتبر نیست", "INVALID_NATIONAL_CODE");
        Row a = row("user_id", u.get("id"), "status", "pending", "submitted_at", s.now(), "category_name", c.s("name"));
        copyFields(r, a, "full_name", "phone", "national_id", "specialty_category_id", "description", "experience_years", "address",
                "city", "province", "neighborhood_id", "terms_version");
        Row n = s.byId("neighborhoods", a.get("neighborhood_id"));
        a.put("neighborhood_name", n == null ? null : n.s("name"));
        List<String> license = files(r, "license_image", "specialist");
        List<String> idCard = files(r, "id_card_image", "specialist");
        a.put("license_image_url", license.isEmpty() ? null : license.get(0));
        a.put("id_card_image_url", idCard.isEmpty() ? null : idCard.get(0));
        s.insert("specialist_applications", a);
        return reply(row("id", a.get("id"), "status", "pending"), "درخواست متخصص ثبت شد");
    }

    /** What follows a back-office status change: applications become stores, specialists and agents; sales owe commission. */
    static void statusChanged(StandInServer s, String table, Row x) {
        // Called with the row already holding its new status, for the table it belongs to.
        String status = x.s("status");
        switch (table) {
            case "seller_applications":
                x.put("reviewed_at", s.now());
                // created_store_id makes the store be created once, however often the application
                // is approved again. The store starts closed, coming soon, unverified and at a 5.0
                // commission rate, with a slug built from the application id.
                if ("approved".equals(status) && x.get("created_store_id") == null) {
                    Row st = s.insert("stores", row("name", x.s("store_name"), "slug", "store-" + x.l("id"), "logo", "", "cover_image", "",
                            "description", x.s("store_description"), "category_id", x.get("category_id"), "neighborhood_id", x.get("neighborhood_id"),
                            "service_neighborhood_ids", new ArrayList<>(), "is_citywide", false, "is_coming_soon", true,
                            "address", x.s("address"), "phone", x.s("store_phone"), "min_order", 0, "delivery_fee", 0, "owner_id", x.get("user_id"),
                            "is_open", false, "is_active", true, "is_verified", false, "is_featured", false, "commission_rate", 5.0));
                    Row n = s.byId("neighborhoods", x.get("neighborhood_id"));
                    // The store's city is taken from the application's neighborhood, or null when
                    // that is unknown.
                    st.put("city_id", n == null ? null : n.get("city_id"));
                    x.put("created_store_id", st.get("id"));
                }
                break;
            case "specialist_applications":
                // One specialist per application: a later approval finds the existing specialist
                // and adds none.
                if ("approved".equals(status) && s.first("specialists", sp -> eq(sp.get("application_id"), x.get("id"))) == null) {
                    s.insert("specialists", row("application_id", x.get("id"), "user_id", x.get("user_id"), "full_name", x.s("full_name"),
                            "phone", x.s("phone"), "specialty", x.s("category_name"), "experience_years", x.get("experience_years"),
                            "city", x.s("city"), "rating_avg", 0.0, "rating_count", 0, "completed_requests", 0,
                            "category_id", x.get("specialty_category_id"), "avatar_url", "", "approved_at", s.now()));
                }
                break;
            case "real_estate_agents":
                if ("approved".equals(status)) x.put("approved_at", s.now());
                break;
            case "listing_requests":
                x.put("reviewed_at", s.now());
                break;
            case "ads":
            case "real_estate_listings":
                if ("approved".equals(status)) x.put("approved_at", s.now());
                // A commission is recorded once per listing that has an agent, on the first sold
                // or rented change. Any existing commission for the listing stops repeats.
                if (List.of("sold", "rented").contains(status) && x.get("agent_id") != null
                        && s.first("agent_commissions", c -> eq(c.get("listing_id"), x.get("id"))) == null) {
                    // The commission is 1% of a sale or 25% of a rent; the split is the app's share of it, owed to
                    // the platform and payable from the agent's wallet, and the rest is credited to that wallet.
                    long commission = x.l("price") * ("sold".equals(status) ? 1 : 25) / 100;
                    long owed = commission * x.l("commission_split") / 100;
                    // The balance is summed here as agentBalance does, because this method is
                    // static and has no instance.
                    long balance = 0;
                    for (Row t : s.by("agent_wallet_transactions", "agent_id", x.get("agent_id"))) balance += ShopRoutes.signed(t.s("type"), t.l("amount"));
                    s.insert("agent_wallet_transactions", row("agent_id", x.get("agent_id"), "type", "credit", "amount", commission - owed,
                            "balance_after", balance + commission - owed, "note", "سهم کمیسیون " + x.s("title"), "reference_type", "listing",
                            "reference_id", x.get("id"), "idempotency_key", "listing-" + x.l("id")));
                    s.insert("agent_commissions", row("agent_id", x.get("agent_id"), "listing_id", x.get("id"), "listing_title", x.s("title"),
                            "listing_price", x.l("price"), "commission_amount", owed, "commission_split", x.l("commission_split"),
                            "status", "pending", "due_date", s.later(30)));
                }
                break;
            case "service_requests":
                // Every service request change adds a timeline event, whatever the new status.
                s.insert("service_request_events", row("request_id", x.get("id"), "status", event(status), "at", s.now()));
                if ("accepted".equals(status) && x.get("specialist_id") == null) {
                    // An accepted request without a specialist gets the first specialist in its
                    // category. If there is none, it stays unassigned.
                    Row sp = s.first("specialists", y -> eq(y.get("category_id"), x.get("category_id")));
                    if (sp != null) x.put("specialist_id", sp.get("id"));
                }
                if ("completed".equals(status)) {
                    Row sp = s.byId("specialists", x.get("specialist_id"));
                    // Completion adds one to the assigned specialist's completed_requests.
                    if (sp != null) sp.put("completed_requests", sp.l("completed_requests") + 1);
                }
                break;
            // Other tables need nothing beyond their new status.
            default:
        }
    }
}
