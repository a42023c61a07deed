/*
 * Stands in for the app's server (see StandInServer): account, addresses, notifications,
 * catalog, cart, orders, payments, wallet, returns, coupons, referrals, tickets and the small
 * calls the app makes at start. Answers are computed from the tables; nothing is canned.
 */
package server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StandInServer.Req;
import static server.StandInServer.Row;
import static server.StandInServer.eq;
import static server.StandInServer.fail;
import static server.StandInServer.num;
import static server.StandInServer.paged;
import static server.StandInServer.pagination;
import static server.StandInServer.reply;
import static server.StandInServer.row;
import static server.StandInServer.slice;
import static server.StandInServer.sorted;

final class ShopRoutes {

    static final String[] ADDRESS_FIELDS = {"label", "recipient_name", "phone", "province", "city", "district",
            "address", "postal_code", "latitude", "longitude", "neighborhood_id"};
    static final List<String> CLOSED_ORDER = List.of("delivered", "cancelled", "returned");

    final StandInServer s;

    ShopRoutes(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        new ShopRoutes(s).routes();
    }

    void routes() {
        // Account
        s.on("POST", "send_otp.php", this::sendOtp);
        s.on("POST", "verify_otp.php", this::verifyOtp);
        s.on("POST", "check_user.php", this::checkUser);
        s.on("POST", "register_guest_device.php", this::registerGuestDevice);
        s.on("POST", "update_profile.php", this::updateProfile);
        s.on("POST", "logout.php", r -> {
            s.t("sessions").removeIf(x -> r.token != null && r.token.equals(x.s("token")));
            return reply(null, "از حساب کاربری خارج شدید");
        });
        s.on("POST", "register_fcm_token.php", r -> {
            Row device = device(r.need("device_id", "شناسه دستگاه لازم است"));
            device.put("fcm_token", r.s("fcm_token"));
            if (r.user != null) device.put("owner_user_id", r.user.get("id"));
            return null;
        });
        s.on("POST", "upload_avatar.php", r -> {
            Row u = r.user();
            if (r.files.isEmpty()) throw fail(422, "تصویری ارسال نشد", "VALIDATION_ERROR");
            String url = s.keep(r, r.files.get(0), "avatar");
            u.put("avatar", url);
            return reply(row("image_url", url), "تصویر پروفایل به‌روز شد");
        });
        // Addresses
        s.on("GET", "get_addresses.php", r -> addresses(r.user()));
        s.on("POST", "add_address.php", this::addAddress);
        s.on("POST", "update_address.php", this::updateAddress);
        s.on("POST", "delete_address.php", this::deleteAddress);
        // Notifications
        s.on("GET", "get_notifications.php", this::notifications);
        s.on("POST", "mark_notification_read.php", this::markRead);
        // Catalog
        s.on("GET", "get_home_data.php", this::homeData);
        s.on("GET", "get_categories.php", r -> categories("categories", r.io("parent_id")));
        s.on("GET", "get_store.php", r -> row("store", storeView(s.need("stores", r.io("store_id"), "فروشگاه یافت نشد"), r.user)));
        s.on("GET", "get_store_home.php", this::storeHome);
        s.on("GET", "search.php", this::search);
        s.on("GET", "get_cities.php", r -> cities());
        s.on("POST", "detect_neighborhood.php", this::detectNeighborhood);
        s.on("GET", "get_neighborhoods.php", r -> row("neighborhoods", neighborhoods(r.i("city_id", 0), r.b("user_only"))));
        s.on("GET", "get_products.php", r -> paged(products(r), r.i("page", 1), r.i("per_page", 20)));
        s.on("GET", "get_stores.php", r -> paged(stores(r), r.i("page", 1), r.i("per_page", 20)));
        s.on("GET", "get_product.php", this::product);
        s.on("GET", "get_product_reviews.php", r -> reviews("product_id", r.i("product_id", 0), r));
        s.on("GET", "get_store_reviews.php", r -> reviews("store_id", r.i("store_id", 0), r));
        s.on("POST", "add_product_review.php", r -> addReview(r, "product_id"));
        s.on("POST", "add_store_review.php", r -> addReview(r, "store_id"));
        s.on("POST", "toggle_favorite.php", r -> toggle(r, "favorites", "product_id", "products"));
        s.on("POST", "toggle_favorite_store.php", r -> toggle(r, "favorite_stores", "store_id", "stores"));
        s.on("GET", "get_favorite_stores.php", r -> {
            Row u = r.user();
            List<Row> out = new ArrayList<>();
            for (Row f : s.by("favorite_stores", "user_id", u.get("id"))) {
                Row store = s.byId("stores", f.get("store_id"));
                if (store != null) out.add(storeView(store, u));
            }
            return out;
        });
        // Cart
        s.on("GET", "get_carts.php", r -> carts(r.user()));
        s.on("POST", "add_to_cart.php", this::addToCart);
        s.on("POST", "update_cart_item.php", this::updateCartItem);
        s.on("POST", "remove_from_cart.php", this::removeFromCart);
        s.on("POST", "cancel_order_and_restore_cart.php", this::cancelAndRestore);
        // Orders and payment
        s.on("POST", "create_order.php", this::createOrder);
        s.on("POST", "create_order_group.php", this::createOrderGroup);
        s.on("GET", "get_order.php", r -> orderView(ownOrder(r.user(), r.i("order_id", 0))));
        s.on("GET", "get_orders.php", this::orders);
        s.on("POST", "cancel_order.php", this::cancelOrder);
        s.on("POST", "convert_to_cod.php", this::convertToCod);
        s.on("GET", "check_cod_eligibility.php", r -> codEligibility(r.user()));
        s.on("POST", "confirm_delivery.php", this::confirmDelivery);
        s.on("POST", "payment_request.php", this::paymentRequest);
        s.on("POST", "payment_cancel.php", this::paymentCancel);
        s.on("GET", "payment_status.php", r -> paymentView(ownPayment(r.user(), r.i("payment_id", 0))));
        s.on("POST", "wallet_topup_request.php", this::walletTopup);
        s.on("GET", "get_user_wallet.php", r -> wallet(r.user()));
        s.on("GET", "get_user_wallet_transactions.php", this::walletTransactions);
        // Returns
        s.on("POST", "request_return.php", this::requestReturn);
        s.on("GET", "get_returns.php", this::returns);
        s.on("GET", "get_return.php", r -> returnView(ownReturn(r.user(), r.i("return_id", 0))));
        s.on("POST", "cancel_return.php", this::cancelReturn);
        // Coupons, referrals, offers
        s.on("POST", "validate_coupon.php", this::validateCoupon);
        s.on("GET", "get_user_coupons.php", r -> userCoupons(r.user()));
        s.on("POST", "check_referral_code.php", this::checkReferralCode);
        s.on("GET", "get_referral_status.php", r -> referralStatus(r.user()));
        s.on("POST", "claim_referral_coupon.php", this::claimReferralCoupon);
        s.on("GET", "get_special_offer.php", r -> specialOffer(r.user()));
        // Tickets
        s.on("GET", "tickets.php", this::tickets);
        s.on("POST", "tickets.php", this::tickets);
        // Start-up calls
        s.on("POST", "heartbeat.php", this::heartbeat);
        s.on("GET", "check_update.php", this::checkUpdate);
        s.on("POST", "log_activity.php", r -> {
            Row a = s.insert("activity_log", r.body.pick("action_type", "entity_type", "entity_id", "device_id", "metadata"));
            if (r.user != null) a.put("user_id", r.user.get("id"));
            return row("logged", true, "id", a.get("id"));
        });
    }

    // ── Account ───────────────────────────────────────────────────────────────

    static String normalizePhone(String raw) {
        if (raw == null) return null;
        StringBuilder sb = new StringBuilder();
        for (char c : raw.toCharArray()) {
            if (c >= '۰' && c <= '۹') sb.append((char) ('0' + c - '۰'));
            else if (c >= '٠' && c <= '٩') sb.append((char) ('0' + c - '٠'));
            else if (Character.isDigit(c)) sb.append(c);
        }
        String d = sb.toString();
        if (d.startsWith("0098")) d = "0" + d.substring(4);
        else if (d.startsWith("98") && d.length() == 12) d = "0" + d.substring(2);
        else if (d.startsWith("9") && d.length() == 10) d = "0" + d;
        return d;
    }

    Object sendOtp(Req r) {
        String phone = normalizePhone(r.need("phone", "شماره موبایل را وارد کنید"));
        if (!phone.matches("09\\d{9}")) throw fail(422, "شماره موبایل معتبر نیست", "INVALID_PHONE");
        long now = System.currentTimeMillis() / 1000;
        Row old = s.first("otps", o -> eq(o.get("phone"), phone));
        if (old != null && now < old.l("resend_at")) {
            throw fail(429, "برای ارسال دوباره کد " + (old.l("resend_at") - now) + " ثانیه صبر کنید", "OTP_COOLDOWN");
        }
        s.t("otps").removeIf(o -> eq(o.get("phone"), phone));
        int expires = s.settings.i("otp_expires_in");
        int resend = s.settings.i("otp_resend_in");
        s.insert("otps", row("phone", phone, "code", s.digits(s.settings.i("otp_length")),
                "expires_at", now + expires, "resend_at", now + resend, "attempts", 0,
                "referral_code", r.s("referral_code")));
        if (s.smsOut != null) s.smsOut.println("SMS to " + phone + ": code " + s.codeFor(phone));
        return reply(row("phone", phone, "expires_in", expires, "can_resend_in", resend), "کد تأیید ارسال شد");
    }

    Object verifyOtp(Req r) {
        String phone = normalizePhone(r.need("phone", "شماره موبایل را وارد کنید"));
        String code = StandInServer.str(r.need("code", "کد تأیید را وارد کنید"));
        Row otp = s.first("otps", o -> eq(o.get("phone"), phone));
        long now = System.currentTimeMillis() / 1000;
        if (otp == null || now > otp.l("expires_at")) {
            throw fail(400, "کد تأیید منقضی شده است؛ دوباره درخواست دهید", "OTP_EXPIRED");
        }
        if (!otp.s("code").equals(normalizePhone(code))) {
            otp.put("attempts", otp.l("attempts") + 1);
            if (otp.l("attempts") >= 5) s.t("otps").remove(otp);
            throw fail(400, "کد تأیید اشتباه است", "INVALID_OTP");
        }
        s.t("otps").remove(otp);
        Row user = s.first("users", u -> eq(u.get("phone"), phone));
        boolean isNew = user == null;
        if (isNew) {
            user = s.insert("users", row("phone", phone, "name", "", "family", "", "national_code", null,
                    "avatar", "", "points", 0, "is_blocked", false));
            user.put("referral_code", "P" + user.l("id") + s.digits(3));
        }
        if (user.b("is_blocked")) throw fail(403, "حساب کاربری شما مسدود شده است", "USER_BLOCKED");
        String deviceId = r.s("device_id");
        boolean canUse = canUseReferral(user, deviceId);
        String refCode = r.s("referral_code") != null ? r.s("referral_code") : otp.s("referral_code");
        boolean processed = false;
        String refMessage = null;
        if (refCode != null) {
            Row referrer = s.first("users", u -> refCode.equalsIgnoreCase(u.s("referral_code")));
            if (!canUse) {
                refMessage = "کد معرف فقط برای کاربران جدید ثبت می‌شود";
            } else if (referrer == null || eq(referrer.get("id"), user.get("id"))) {
                refMessage = "کد معرف معتبر نیست";
            } else {
                int points = s.settings.i("referral_points");
                s.insert("referrals", row("referrer_id", referrer.get("id"), "referred_id", user.get("id"),
                        "device_id", deviceId, "points_awarded", points));
                referrer.put("points", referrer.l("points") + points);
                notify(referrer.get("id"), "referral", "دعوت موفق", "یکی از دوستانتان با کد شما عضو شد", null);
                processed = true;
                canUse = false;
                refMessage = "کد معرف با موفقیت ثبت شد";
            }
        }
        if (deviceId != null) {
            Row device = device(deviceId);
            if (device.get("owner_user_id") == null) device.put("owner_user_id", user.get("id"));
        }
        String token = s.hex(32);
        s.insert("sessions", row("token", token, "user_id", user.get("id"), "device_id", deviceId));
        return reply(row("token", token, "user", userView(user), "is_new_user", isNew,
                "referral_processed", processed, "can_use_referral", canUse,
                "referral_message", refMessage, "unread_messages", unread(user)), "ورود با موفقیت انجام شد");
    }

    Object checkUser(Req r) {
        String phone = normalizePhone(r.s("phone"));
        Row user = r.user != null ? r.user : (phone == null ? null : s.first("users", u -> eq(u.get("phone"), phone)));
        Row out = row("user_exists", user != null, "is_logged_in", r.user != null,
                "is_blocked", user != null && user.b("is_blocked"),
                "block_reason", user == null ? null : user.s("block_reason"),
                "unread_messages", r.user == null ? 0 : unread(r.user),
                "can_use_referral", canUseReferral(user, r.s("device_id")));
        if (r.user != null) out.put("user", userView(r.user));
        return out;
    }

    Object registerGuestDevice(Req r) {
        String id = r.need("device_id", "شناسه دستگاه لازم است");
        boolean seen = s.first("devices", d -> id.equals(d.s("device_id"))) != null;
        Row device = device(id);
        for (String k : new String[] {"device_model", "device_brand", "android_version", "app_version"}) {
            if (r.has(k)) device.put(k, r.s(k));
        }
        if (r.user != null && device.get("owner_user_id") == null) device.put("owner_user_id", r.user.get("id"));
        Object owner = device.get("owner_user_id");
        return row("device_already_seen", seen, "owner_user_id", owner,
                "registration_type", owner == null ? "guest" : "user",
                "can_use_referral", owner == null,
                "has_claimed_referral", s.first("referrals", x -> id.equals(x.s("device_id"))) != null);
    }

    Row device(String id) {
        Row d = s.first("devices", x -> id.equals(x.s("device_id")));
        return d != null ? d : s.insert("devices", row("device_id", id));
    }

    /** Only a user who was never referred and has no orders yet, on a device no one else owns. */
    boolean canUseReferral(Row user, String deviceId) {
        if (deviceId != null) {
            Row d = s.first("devices", x -> deviceId.equals(x.s("device_id")));
            if (d != null && d.get("owner_user_id") != null && (user == null || !eq(d.get("owner_user_id"), user.get("id")))) {
                return false;
            }
        }
        if (user == null) return true;
        return s.by("referrals", "referred_id", user.get("id")).isEmpty() && s.by("orders", "user_id", user.get("id")).isEmpty();
    }

    Row userView(Row u) {
        Row v = u.pick("id", "phone", "name", "family", "national_code", "avatar", "referral_code", "points",
                "is_blocked", "block_reason", "created_at");
        // The user's latest application is their agent state, as ServiceRoutes.agentOf reads it.
        List<Row> agents = s.by("real_estate_agents", "user_id", u.get("id"));
        v.put("is_approved_agent", !agents.isEmpty() && "approved".equals(agents.get(agents.size() - 1).s("status")));
        return v;
    }

    static boolean validNationalCode(String code) {
        if (code == null || !code.matches("\\d{10}") || code.chars().distinct().count() == 1) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (code.charAt(i) - '0') * (10 - i);
        int rem = sum % 11;
        int check = code.charAt(9) - '0';
        return rem < 2 ? check == rem : check == 11 - rem;
    }

    Object updateProfile(Req r) {
        Row u = r.user();
        if (r.has("national_code")) {
            String code = normalizePhone(r.s("national_code"));
            if (!validNationalCode(code)) throw fail(422, "کد ملی معتبر نیست", "INVALID_NATIONAL_CODE");
            Row other = s.first("users", x -> code.equals(x.s("national_code")) && !eq(x.get("id"), u.get("id")));
            if (other != null) throw fail(409, "این کد ملی برای حساب دیگری ثبت شده است", "NATIONAL_CODE_TAKEN");
            u.put("national_code", code);
        }
        for (String k : new String[] {"name", "family", "avatar"}) if (r.v(k) != null) u.put(k, r.s(k) == null ? "" : r.s(k).trim());
        u.put("updated_at", s.now());
        return reply(userView(u), "پروفایل به‌روز شد");
    }

    // ── Addresses ─────────────────────────────────────────────────────────────

    List<Row> addresses(Row u) {
        return sorted(s.by("addresses", "user_id", u.get("id")),
                Comparator.comparing((Row a) -> !a.b("is_default")).thenComparing(a -> a.l("id")));
    }

    Object addAddress(Req r) {
        Row u = r.user();
        String text = r.need("address", "نشانی را وارد کنید");
        Row a = row("user_id", u.get("id"));
        for (String k : ADDRESS_FIELDS) a.put(k, r.v(k));
        a.put("address", text);
        if (a.get("neighborhood_id") == null) a.put("neighborhood_id", nearestNeighborhood(a));
        boolean first = s.by("addresses", "user_id", u.get("id")).isEmpty();
        s.insert("addresses", a);
        setDefault(u, a, first || r.b("is_default"));
        return reply(a, "نشانی ذخیره شد");
    }

    Object updateAddress(Req r) {
        Row u = r.user();
        Row a = ownAddress(u, r.i("address_id", 0));
        for (String k : ADDRESS_FIELDS) if (r.body.containsKey(k)) a.put(k, r.v(k));
        a.put("updated_at", s.now());
        if (r.has("is_default")) setDefault(u, a, r.b("is_default"));
        return reply(a, "نشانی به‌روز شد");
    }

    Object deleteAddress(Req r) {
        Row u = r.user();
        Row a = ownAddress(u, r.i("address_id", 0));
        s.t("addresses").remove(a);
        List<Row> rest = addresses(u);
        if (a.b("is_default") && !rest.isEmpty()) rest.get(0).put("is_default", true);
        return reply(null, "نشانی حذف شد");
    }

    void setDefault(Row u, Row a, boolean makeDefault) {
        if (makeDefault) for (Row x : s.by("addresses", "user_id", u.get("id"))) x.put("is_default", false);
        a.put("is_default", makeDefault);
    }

    Row ownAddress(Row u, int id) {
        Row a = s.byId("addresses", id);
        if (a == null || !eq(a.get("user_id"), u.get("id"))) throw fail(404, "نشانی یافت نشد", "NOT_FOUND");
        return a;
    }

    // ── Notifications ─────────────────────────────────────────────────────────

    Row notify(Object userId, String type, String title, String body, Row data) {
        return s.insert("notifications", row("user_id", userId, "type", type, "title", title, "body", body,
                "icon_url", null, "is_read", false, "status", "sent", "data", data));
    }

    int unread(Row u) {
        return s.where("notifications", n -> eq(n.get("user_id"), u.get("id")) && !n.b("is_read")).size()
                + s.where("ticket_messages", m -> eq(m.get("_to_user"), u.get("id")) && !m.b("_read")).size();
    }

    Object notifications(Req r) {
        Row u = r.user();
        int page = r.i("page", 1);
        List<Row> all = sorted(s.by("notifications", "user_id", u.get("id")), Comparator.comparing((Row n) -> -n.l("id")));
        return row("items", slice(all, page, 20), "unread_count", unread(u), "pagination", pagination(page, 20, all.size()));
    }

    Object markRead(Req r) {
        Row u = r.user();
        if (r.b("mark_all")) {
            for (Row n : s.by("notifications", "user_id", u.get("id"))) n.put("is_read", true);
        } else {
            Row n = s.byId("notifications", r.i("notification_id", 0));
            if (n == null || !eq(n.get("user_id"), u.get("id"))) throw fail(404, "اعلان یافت نشد", "NOT_FOUND");
            n.put("is_read", true);
        }
        return row("unread_count", unread(u));
    }

    // ── Places ────────────────────────────────────────────────────────────────

    Row cities() {
        List<Row> provinces = new ArrayList<>();
        for (Row p : s.t("provinces")) provinces.add(p.pick("id", "name"));
        List<Row> cities = new ArrayList<>();
        for (Row c : s.t("cities")) cities.add(cityView(c));
        return row("provinces", provinces, "cities", cities);
    }

    Row cityView(Row c) {
        Row v = c.pick("id", "name", "province_id", "latitude", "longitude", "slug");
        Row p = s.byId("provinces", c.get("province_id"));
        v.put("province", p == null ? null : p.s("name"));
        return v;
    }

    Row neighborhoodView(Row n) {
        Row v = n.pick("id", "name", "slug", "city_id", "latitude", "longitude", "is_active");
        Row c = s.byId("cities", n.get("city_id"));
        v.put("city_name", c == null ? null : c.s("name"));
        v.put("store_count", storesServing(n).size());
        return v;
    }

    List<Row> neighborhoods(int cityId, boolean activeOnly) {
        List<Row> out = new ArrayList<>();
        for (Row n : s.by("neighborhoods", "city_id", cityId)) {
            if (!activeOnly || n.b("is_active")) out.add(neighborhoodView(n));
        }
        return out;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The id of the neighbourhood nearest an address's point, 30 km at most; null without one. */
    Object nearestNeighborhood(Row a) {
        if (a.get("latitude") == null || a.get("longitude") == null) return null;
        Row best = null;
        double bestKm = 30;
        for (Row n : s.t("neighborhoods")) {
            double km = distanceKm(a.d("latitude"), a.d("longitude"), n.d("latitude"), n.d("longitude"));
            if (km <= bestKm) {
                best = n;
                bestKm = km;
            }
        }
        return best == null ? null : best.get("id");
    }

    Object detectNeighborhood(Req r) {
        double lat = r.d("latitude") == null ? 0 : r.d("latitude");
        double lng = r.d("longitude") == null ? 0 : r.d("longitude");
        int cityId = r.i("city_id", 0);
        Row best = null;
        double bestKm = Double.MAX_VALUE;
        for (Row n : s.t("neighborhoods")) {
            if (cityId > 0 && !eq(n.get("city_id"), cityId)) continue;
            double km = distanceKm(lat, lng, n.d("latitude"), n.d("longitude"));
            if (km < bestKm) {
                bestKm = km;
                best = n;
            }
        }
        if (best == null || bestKm > 30) throw fail(404, "محله‌ای نزدیک این نقطه یافت نشد", "NOT_FOUND");
        Row city = s.byId("cities", best.get("city_id"));
        return reply(row("neighborhood", best.pick("id", "name", "slug"), "city", city.pick("id", "name", "slug"),
                "distance_km", Math.round(bestKm * 100) / 100.0), "محله شما: " + best.s("name"));
    }

    // ── Catalog ───────────────────────────────────────────────────────────────

    /** Active stores that deliver to this neighbourhood (their own, listed, or city-wide). */
    List<Row> storesServing(Row n) {
        return s.where("stores", st -> st.b("is_active") && (eq(st.get("neighborhood_id"), n.get("id"))
                || listHas(st.get("service_neighborhood_ids"), n.get("id"))
                || (st.b("is_citywide") && eq(st.get("city_id"), n.get("city_id")))));
    }

    static boolean listHas(Object list, Object value) {
        if (!(list instanceof List)) return false;
        for (Object o : (List<?>) list) if (eq(o, value)) return true;
        return false;
    }

    Row storeView(Row st, Row user) {
        Row v = st.copy();
        v.remove("service_neighborhood_ids");
        v.remove("commission_rate");
        Row cat = s.byId("categories", st.get("category_id"));
        v.put("category_name", cat == null ? null : cat.s("name"));
        Row n = s.byId("neighborhoods", st.get("neighborhood_id"));
        v.put("neighborhood_name", n == null ? null : n.s("name"));
        Row city = s.byId("cities", st.get("city_id"));
        v.put("city", city == null ? null : city.s("name"));
        Row prov = city == null ? null : s.byId("provinces", city.get("province_id"));
        v.put("province", prov == null ? null : prov.s("name"));
        List<Row> areas = new ArrayList<>();
        if (st.get("service_neighborhood_ids") instanceof List) {
            for (Object id : (List<?>) st.get("service_neighborhood_ids")) {
                Row area = s.byId("neighborhoods", id);
                if (area != null) areas.add(area.pick("id", "name"));
            }
        }
        v.put("service_areas", areas);
        List<Row> reviews = s.where("reviews", x -> eq(x.get("store_id"), st.get("id")) && x.get("product_id") == null);
        v.put("rating", average(reviews));
        v.put("rating_count", reviews.size());
        v.put("product_count", s.where("products", p -> eq(p.get("store_id"), st.get("id")) && p.b("is_active")).size());
        v.put("is_favorite", user != null && s.first("favorite_stores",
                f -> eq(f.get("user_id"), user.get("id")) && eq(f.get("store_id"), st.get("id"))) != null);
        return v;
    }

    static double average(List<Row> reviews) {
        if (reviews.isEmpty()) return 0;
        double sum = 0;
        for (Row x : reviews) sum += x.d("rating");
        return Math.round(sum / reviews.size() * 10) / 10.0;
    }

    /** The price a buyer pays for one unit, before any government price. */
    static long unitPrice(Row product, Row variant) {
        if (variant != null) {
            return variant.get("discounted_price") != null ? variant.l("discounted_price") : variant.l("price");
        }
        long price = product.l("price");
        return product.l("discount_percent") > 0 ? price * (100 - product.l("discount_percent")) / 100 : price;
    }

    Row productView(Row p, Row user) {
        Row v = p.copy();
        Row st = s.byId("stores", p.get("store_id"));
        v.put("store_name", st == null ? null : st.s("name"));
        v.put("store_logo", st == null ? null : st.s("logo"));
        v.put("store_rating", st == null ? 0 : average(s.where("reviews",
                x -> eq(x.get("store_id"), st.get("id")) && x.get("product_id") == null)));
        Row cat = s.byId("categories", p.get("category_id"));
        v.put("category_name", cat == null ? null : cat.s("name"));
        v.put("discounted_price", p.l("discount_percent") > 0 ? unitPrice(p, null) : null);
        List<Row> attributes = new ArrayList<>();
        for (Row a : s.by("attributes", "product_id", p.get("id"))) {
            Row av = a.copy();
            av.remove("product_id");
            attributes.add(av);
        }
        List<Row> variants = new ArrayList<>();
        long stock = 0;
        for (Row x : s.by("variants", "product_id", p.get("id"))) {
            variants.add(variantView(x));
            if (x.b("is_active")) stock += x.l("stock");
        }
        v.put("has_variants", !variants.isEmpty());
        if (!variants.isEmpty()) v.put("stock", stock);
        v.put("attributes", attributes);
        v.put("variants", variants);
        v.put("is_favorite", user != null && s.first("favorites",
                f -> eq(f.get("user_id"), user.get("id")) && eq(f.get("product_id"), p.get("id"))) != null);
        return v;
    }

    Row variantView(Row x) {
        Row v = x.pick("id", "sku", "price", "discounted_price", "stock", "image", "is_active", "government_price", "display_order");
        v.put("values", variantValues(x));
        return v;
    }

    List<Row> variantValues(Row variant) {
        List<Row> values = new ArrayList<>();
        if (!(variant.get("value_ids") instanceof List)) return values;
        for (Object valueId : (List<?>) variant.get("value_ids")) {
            for (Row a : s.by("attributes", "product_id", variant.get("product_id"))) {
                for (Object o : (List<?>) a.get("values")) {
                    Map<?, ?> val = (Map<?, ?>) o;
                    if (eq(val.get("id"), valueId)) {
                        values.add(row("attribute_id", a.get("id"), "attribute_name", a.get("name"),
                                "value_id", val.get("id"), "value", val.get("value")));
                    }
                }
            }
        }
        return values;
    }

    static String variantName(List<Row> values) {
        List<String> names = new ArrayList<>();
        for (Row v : values) names.add(v.s("value"));
        return String.join(" / ", names);
    }

    List<Row> productViews(List<Row> products, Row user) {
        List<Row> out = new ArrayList<>();
        for (Row p : products) out.add(productView(p, user));
        return out;
    }

    /** Filters and sorts products by the query the app sends (get_products, search). */
    List<Row> products(Req r) {
        String q = r.s("search") != null ? r.s("search") : r.s("q");
        List<Row> list = s.where("products", p -> p.b("is_active")
                && (!r.has("store_id") || eq(p.get("store_id"), r.v("store_id")))
                && (!r.has("category_id") || eq(p.get("category_id"), r.v("category_id"))
                        || eq(parentOf("categories", p.get("category_id")), r.v("category_id")))
                && (!r.has("store_category_id") || eq(p.get("store_category_id"), r.v("store_category_id"))
                        || eq(parentOf("store_categories", p.get("store_category_id")), r.v("store_category_id")))
                && (!r.has("min_price") || unitPrice(p, null) >= r.l("min_price"))
                && (!r.has("max_price") || unitPrice(p, null) <= r.l("max_price"))
                && (!r.has("is_government") || p.b("is_government") == r.b("is_government"))
                && (!r.has("neighborhood_id") || servesNeighborhood(p.get("store_id"), r.v("neighborhood_id")))
                && (q == null || contains(p.s("name"), q) || contains(p.s("description"), q)));
        String sort = r.s("sort") == null ? "" : r.s("sort");
        Comparator<Row> c;
        switch (sort) {
            case "cheapest": case "price_asc": c = Comparator.comparing(p -> unitPrice(p, null)); break;
            case "expensive": case "price_desc": c = Comparator.comparing((Row p) -> -unitPrice(p, null)); break;
            case "popular": case "best_selling": c = Comparator.comparing((Row p) -> -p.l("sales_count")); break;
            case "most_viewed": c = Comparator.comparing((Row p) -> -p.l("views_count")); break;
            case "discount": c = Comparator.comparing((Row p) -> -p.l("discount_percent")); break;
            case "newest": c = Comparator.comparing((Row p) -> p.s("created_at")).reversed(); break;
            default: c = Comparator.comparing((Row p) -> p.l("sort_order")).thenComparing(p -> p.l("id"));
        }
        return productViews(sorted(list, c), r.user);
    }

    Object parentOf(String table, Object id) {
        Row x = s.byId(table, id);
        return x == null ? null : x.get("parent_id");
    }

    boolean servesNeighborhood(Object storeId, Object neighborhoodId) {
        Row n = s.byId("neighborhoods", neighborhoodId);
        if (n == null) return false;
        for (Row st : storesServing(n)) if (eq(st.get("id"), storeId)) return true;
        return false;
    }

    static boolean contains(String text, String q) {
        return text != null && text.toLowerCase().contains(q.trim().toLowerCase());
    }

    List<Row> stores(Req r) {
        String q = r.s("search") != null ? r.s("search") : r.s("q");
        Row n = r.has("neighborhood_id") ? s.byId("neighborhoods", r.v("neighborhood_id")) : null;
        List<Row> base = n != null ? storesServing(n) : s.where("stores", st -> st.b("is_active"));
        List<Row> out = new ArrayList<>();
        for (Row st : base) {
            if (r.has("category_id") && !eq(st.get("category_id"), r.v("category_id"))
                    && !eq(parentOf("categories", st.get("category_id")), r.v("category_id"))) continue;
            if (r.has("city_id") && !eq(st.get("city_id"), r.v("city_id"))) continue;
            if (q != null && !contains(st.s("name"), q) && !contains(st.s("description"), q)) continue;
            Row v = storeView(st, r.user);
            if (r.has("min_rating") && v.d("rating") < r.d("min_rating")) continue;
            out.add(v);
        }
        String sort = r.s("sort") == null ? "" : r.s("sort");
        if (sort.equals("rating")) out.sort(Comparator.comparing((Row v) -> -v.d("rating")));
        else out.sort(Comparator.comparing((Row v) -> !v.b("is_featured")).thenComparing(v -> v.l("id")));
        return out;
    }

    /** A category table as a tree under the given parent (null: the top level). */
    List<Row> categories(String table, Object parentId) {
        List<Row> out = new ArrayList<>();
        for (Row c : sorted(s.t(table), Comparator.comparing((Row x) -> x.l("sort_order")))) {
            if (!eq(c.get("parent_id"), parentId)) continue;
            Row v = c.copy();
            v.put("children", categories(table, c.get("id")));
            out.add(v);
        }
        return out;
    }

    Object homeData(Req r) {
        Row n = r.has("neighborhood_id") ? s.byId("neighborhoods", r.v("neighborhood_id")) : null;
        List<Row> stores = n != null ? storesServing(n) : s.where("stores", st -> st.b("is_active"));
        Set<String> storeIds = new LinkedHashSet<>();
        for (Row st : stores) storeIds.add(st.s("id"));
        List<Row> products = s.where("products", p -> p.b("is_active") && storeIds.contains(p.s("store_id")));
        List<Row> storeViews = new ArrayList<>();
        for (Row st : sorted(stores, Comparator.comparing((Row x) -> !x.b("is_featured")))) storeViews.add(storeView(st, r.user));
        List<Row> banners = sorted(s.where("banners", b -> b.get("store_id") == null), Comparator.comparing((Row b) -> b.l("sort_order")));
        Row city = n == null ? null : s.byId("cities", n.get("city_id"));
        boolean limited = n != null && stores.isEmpty();
        return row("banners", banners, "categories", categories("categories", null),
                "newest_products", productViews(slice(sorted(products, Comparator.comparing((Row p) -> p.s("created_at")).reversed()), 1, 10), r.user),
                "popular_products", productViews(slice(sorted(products, Comparator.comparing((Row p) -> -p.l("sales_count"))), 1, 10), r.user),
                "government_products", productViews(s.where("products", p -> p.b("is_active") && p.b("is_government") && storeIds.contains(p.s("store_id"))), r.user),
                "featured_stores", storeViews,
                "neighborhoods", city == null ? new ArrayList<>() : neighborhoods(city.i("id"), true),
                "city_limit", row("enabled", limited, "message", limited ? "در محله " + n.s("name") + " هنوز فروشگاهی فعال نیست" : null));
    }

    Object storeHome(Req r) {
        Row st = s.need("stores", r.io("store_id"), "فروشگاه یافت نشد");
        List<Row> products = s.where("products", p -> p.b("is_active") && eq(p.get("store_id"), st.get("id")));
        List<Row> cats = new ArrayList<>();
        for (Row c : categories("store_categories", null)) {
            if (!eq(c.get("store_id"), st.get("id"))) continue;
            c.put("product_count", s.by("products", "store_category_id", c.get("id")).size());
            cats.add(c);
        }
        return row("store", storeView(st, r.user),
                "banners", s.by("banners", "store_id", st.get("id")),
                "categories", cats,
                "newest", productViews(slice(sorted(products, Comparator.comparing((Row p) -> p.s("created_at")).reversed()), 1, 10), r.user),
                "most_viewed", productViews(slice(sorted(products, Comparator.comparing((Row p) -> -p.l("views_count"))), 1, 10), r.user),
                "best_sellers", productViews(slice(sorted(products, Comparator.comparing((Row p) -> -p.l("sales_count"))), 1, 10), r.user),
                "amazing_discounts", productViews(sorted(s.where("products", p -> p.b("is_active") && eq(p.get("store_id"), st.get("id"))
                        && p.l("discount_percent") > 0), Comparator.comparing((Row p) -> -p.l("discount_percent"))), r.user));
    }

    Object search(Req r) {
        String q = r.need("q", "عبارت جستجو را وارد کنید").trim();
        String type = r.s("type") == null ? "all" : r.s("type");
        int page = r.i("page", 1);
        int per = r.i("per_page", 20);
        Object who = r.user != null ? r.user.get("id") : r.token;
        s.t("searches").removeIf(x -> eq(x.get("who"), who) && q.equals(x.s("q")));
        s.insert("searches", row("who", who, "q", q));
        List<String> recent = new ArrayList<>();
        for (Row x : sorted(s.by("searches", "who", who), Comparator.comparing((Row x) -> -x.l("id")))) {
            if (recent.size() < 10) recent.add(x.s("q"));
        }
        List<Row> products = type.startsWith("store") ? new ArrayList<>() : products(r);
        List<Row> stores = type.startsWith("product") ? new ArrayList<>() : stores(r);
        return row("products", paged(products, page, per), "stores", paged(stores, page, per), "recent_suggestions", recent);
    }

    Object product(Req r) {
        Row p = s.need("products", r.io("product_id"), "محصول یافت نشد");
        p.put("views_count", p.l("views_count") + 1);
        Row st = s.byId("stores", p.get("store_id"));
        Row sv = storeView(st, r.user);
        Row store = sv.pick("id", "name", "logo", "rating", "rating_count", "delivery_fee", "delivery_time_min",
                "delivery_time_max", "city", "is_open", "is_verified", "slug");
        List<Row> images = new ArrayList<>();
        if (p.get("image") != null && !p.s("image").isEmpty()) images.add(row("id", 0, "image_url", p.s("image"), "sort_order", 0));
        if (p.get("images") instanceof List) {
            int i = 1;
            for (Object url : (List<?>) p.get("images")) images.add(row("id", i, "image_url", url, "sort_order", i++));
        }
        List<Row> reviews = approvedReviews("product_id", p.get("id"));
        return row("product", productView(p, r.user), "store", store, "images", images,
                "reviews", slice(reviews, 1, 5),
                "review_stats", row("total_reviews", reviews.size(), "average_rating", average(reviews)));
    }

    List<Row> approvedReviews(String column, Object id) {
        List<Row> list = s.where("reviews", x -> eq(x.get(column), id) && x.b("is_approved")
                && (column.equals("product_id") || x.get("product_id") == null));
        return sorted(list, Comparator.comparing((Row x) -> -x.l("id")));
    }

    Object reviews(String column, int id, Req r) {
        List<Row> list = approvedReviews(column, id);
        String sort = r.s("sort") == null ? "newest" : r.s("sort");
        if (sort.equals("highest") || sort.equals("rating_desc")) list.sort(Comparator.comparing((Row x) -> -x.l("rating")));
        if (sort.equals("lowest") || sort.equals("rating_asc")) list.sort(Comparator.comparing((Row x) -> x.l("rating")));
        int[] distribution = new int[5];
        for (Row x : list) distribution[Math.max(1, Math.min(5, x.i("rating"))) - 1]++;
        int page = r.i("page", 1);
        return row("items", slice(list, page, 10), "pagination", pagination(page, 10, list.size()),
                "stats", row("average_rating", average(list), "total_reviews", list.size(), "rating_distribution", distribution));
    }

    Object addReview(Req r, String column) {
        Row u = r.user();
        int rating = r.i("rating", 0);
        if (rating < 1 || rating > 5) throw fail(422, "امتیاز باید بین ۱ تا ۵ باشد", "VALIDATION_ERROR");
        Object storeId;
        Object productId = null;
        if (column.equals("product_id")) {
            Row p = s.need("products", r.io("product_id"), "محصول یافت نشد");
            productId = p.get("id");
            storeId = p.get("store_id");
        } else {
            storeId = s.need("stores", r.io("store_id"), "فروشگاه یافت نشد").get("id");
        }
        Object pid = productId;
        if (s.first("reviews", x -> eq(x.get("user_id"), u.get("id")) && eq(x.get("store_id"), storeId) && eq(x.get("product_id"), pid)) != null) {
            throw fail(409, "شما قبلاً نظر خود را ثبت کرده‌اید", "ALREADY_REVIEWED");
        }
        String name = (u.s("name") + " " + u.s("family")).trim();
        Row review = s.insert("reviews", row("order_id", r.io("order_id"), "product_id", productId, "store_id", storeId,
                "user_id", u.get("id"), "rating", rating, "title", r.s("title"), "body", r.s("comment"),
                "user_name", name.isEmpty() ? "کاربر" : name, "is_approved", true));
        return reply(review, "نظر شما ثبت شد");
    }

    Object toggle(Req r, String table, String column, String target) {
        Row u = r.user();
        Row item = s.need(target, r.io(column), "یافت نشد");
        Row f = s.first(table, x -> eq(x.get("user_id"), u.get("id")) && eq(x.get(column), item.get("id")));
        if (f != null) s.t(table).remove(f);
        else s.insert(table, row("user_id", u.get("id"), column, item.get("id")));
        return reply(row("is_favorite", f == null, column, item.get("id")), f == null ? "به علاقه‌مندی‌ها افزوده شد" : "از علاقه‌مندی‌ها حذف شد");
    }

    // ── Cart ──────────────────────────────────────────────────────────────────

    /** Government quota: the seed's allowance plus one per claimed referral milestone, less what was bought. */
    Row quota(Row u) {
        int total = s.settings.i("government_quota") + s.where("coupons", c -> eq(c.get("user_id"), u.get("id")) && "referral".equals(c.s("source"))).size();
        int used = 0;
        for (Row o : s.by("orders", "user_id", u.get("id"))) {
            if ("cancelled".equals(o.s("status"))) continue;
            for (Row i : s.by("order_items", "order_id", o.get("id"))) if (i.b("government_applied")) used += i.i("quantity");
        }
        return row("total", total, "used", used, "available", Math.max(0, total - used), "verified", validNationalCode(u.s("national_code")));
    }

    Row cartView(Row cart, Row u) {
        Row st = s.byId("stores", cart.get("store_id"));
        Row q = quota(u);
        long left = q.l("available");
        List<Row> items = new ArrayList<>();
        long subtotal = 0;
        int count = 0;
        int special = 0;
        long savings = 0;
        for (Row ci : s.by("cart_items", "cart_id", cart.get("id"))) {
            Row p = s.byId("products", ci.get("product_id"));
            Row variant = s.byId("variants", ci.get("variant_id"));
            boolean gov = p.b("is_government") && p.get("government_price") != null;
            boolean applied = gov && q.b("verified") && left >= ci.l("quantity");
            if (applied) left -= ci.l("quantity");
            long price = applied ? p.l("government_price") : unitPrice(p, variant);
            if (gov) special++;
            if (applied) savings += (unitPrice(p, variant) - price) * ci.l("quantity");
            List<Row> values = variant == null ? new ArrayList<>() : variantValues(variant);
            items.add(row("id", ci.get("id"), "cart_id", cart.get("id"), "product_id", p.get("id"),
                    "product_name", p.s("name"), "product_image", p.s("image"), "product_unit", p.s("unit"),
                    "quantity", ci.l("quantity"), "price_at_add", price, "total_price", price * ci.l("quantity"),
                    "stock", variant != null ? variant.l("stock") : p.l("stock"), "max_per_order", p.get("max_per_order"),
                    "is_government", p.b("is_government"), "government_price", p.get("government_price"),
                    "government_applied", applied, "variant_id", ci.get("variant_id"),
                    "variant_name", variant == null ? null : variantName(values), "variant_sku", variant == null ? null : variant.s("sku")));
            subtotal += price * ci.l("quantity");
            count += ci.i("quantity");
        }
        long fee = st.l("delivery_fee");
        return row("id", cart.get("id"), "user_id", u.get("id"), "store_id", st.get("id"), "store_name", st.s("name"),
                "store_logo", st.s("logo"), "items", items, "item_count", count, "subtotal", subtotal,
                "delivery_fee", fee, "store_delivery_fee", fee, "total", subtotal + fee,
                "min_order", st.l("min_order"),
                "special_offer", row("available", special > 0 && q.l("available") > 0, "has_special_items", special > 0,
                        "special_items_count", special, "quota_available", q.l("available"), "savings", savings, "verified", q.b("verified")));
    }

    List<Row> carts(Row u) {
        List<Row> out = new ArrayList<>();
        for (Row c : s.by("carts", "user_id", u.get("id"))) {
            if (!s.by("cart_items", "cart_id", c.get("id")).isEmpty()) out.add(cartView(c, u));
        }
        return out;
    }

    int cartCount(Row u) {
        int n = 0;
        for (Row c : s.by("carts", "user_id", u.get("id"))) for (Row i : s.by("cart_items", "cart_id", c.get("id"))) n += i.i("quantity");
        return n;
    }

    Row ownCart(Row u, Object id) {
        Row c = s.byId("carts", id);
        if (c == null || !eq(c.get("user_id"), u.get("id"))) throw fail(404, "سبد خرید یافت نشد", "NOT_FOUND");
        return c;
    }

    Row ownCartItem(Row u, int id) {
        Row ci = s.byId("cart_items", id);
        if (ci == null) throw fail(404, "کالا در سبد خرید یافت نشد", "NOT_FOUND");
        ownCart(u, ci.get("cart_id"));
        return ci;
    }

    /** Checks the quantity against stock and the per-order limit. */
    void checkQuantity(Row p, Row variant, long quantity) {
        long stock = variant != null ? variant.l("stock") : p.l("stock");
        if (quantity > stock) throw fail(409, "موجودی کافی نیست (موجودی: " + stock + ")", "OUT_OF_STOCK");
        if (p.get("max_per_order") != null && p.l("max_per_order") > 0 && quantity > p.l("max_per_order")) {
            throw fail(409, "حداکثر " + p.l("max_per_order") + " عدد در هر سفارش", "MAX_PER_ORDER");
        }
    }

    /** Puts a product into the user's cart of its store; returns the cart item. */
    Row putInCart(Row u, Row p, Row variant, long quantity) {
        Row cart = s.first("carts", c -> eq(c.get("user_id"), u.get("id")) && eq(c.get("store_id"), p.get("store_id")));
        if (cart == null) cart = s.insert("carts", row("user_id", u.get("id"), "store_id", p.get("store_id")));
        Object cartId = cart.get("id");
        Object variantId = variant == null ? null : variant.get("id");
        Row ci = s.first("cart_items", x -> eq(x.get("cart_id"), cartId) && eq(x.get("product_id"), p.get("id")) && eq(x.get("variant_id"), variantId));
        long total = quantity + (ci == null ? 0 : ci.l("quantity"));
        checkQuantity(p, variant, total);
        if (ci == null) ci = s.insert("cart_items", row("cart_id", cartId, "product_id", p.get("id"), "variant_id", variantId, "quantity", total));
        else ci.put("quantity", total);
        return ci;
    }

    Object addToCart(Req r) {
        Row u = r.user();
        Row p = s.need("products", r.io("product_id"), "محصول یافت نشد");
        if (!p.b("is_active")) throw fail(409, "این محصول فعلاً فروخته نمی‌شود", "PRODUCT_INACTIVE");
        Row store = s.byId("stores", p.get("store_id"));
        if (!store.b("is_open")) throw fail(409, "فروشگاه در حال حاضر بسته است", "STORE_CLOSED");
        Row variant = null;
        boolean hasVariants = !s.by("variants", "product_id", p.get("id")).isEmpty();
        if (hasVariants) {
            variant = s.byId("variants", r.io("variant_id"));
            if (variant == null || !eq(variant.get("product_id"), p.get("id")) || !variant.b("is_active")) {
                throw fail(422, "لطفاً یکی از گونه‌های محصول را انتخاب کنید", "VARIANT_REQUIRED");
            }
        }
        long quantity = Math.max(1, r.l("quantity", 1));
        Row ci = putInCart(u, p, variant, quantity);
        Row cart = cartView(s.byId("carts", ci.get("cart_id")), u);
        List<Row> items = new ArrayList<>();
        for (Object o : (List<?>) cart.get("items")) {
            Row i = (Row) o;
            Row ip = s.byId("products", i.get("product_id"));
            Row iv = s.byId("variants", i.get("variant_id"));
            Long discounted = iv != null ? (iv.get("discounted_price") == null ? null : iv.l("discounted_price"))
                    : (ip.l("discount_percent") > 0 ? unitPrice(ip, null) : null);
            items.add(row("cart_item_id", i.get("id"), "product_id", i.get("product_id"), "product_name", i.get("product_name"),
                    "product_image", i.get("product_image"), "variant_id", i.get("variant_id"), "variant_name", i.get("variant_name"),
                    "variant_sku", i.get("variant_sku"), "price", iv != null ? iv.l("price") : ip.l("price"),
                    "discounted_price", discounted, "current_price", i.get("price_at_add"), "quantity", i.get("quantity"),
                    "unit", i.get("product_unit"), "total", i.get("total_price")));
        }
        return reply(row("cart_id", cart.get("id"), "items_count", cart.get("item_count"), "subtotal", cart.get("subtotal"),
                "delivery_fee", cart.get("delivery_fee"), "total", cart.get("total"),
                "store", row("store_id", store.get("id"), "name", store.s("name"), "slug", store.s("slug"), "logo", store.s("logo"),
                        "is_open", store.b("is_open"), "min_order", store.l("min_order"), "delivery_fee", store.l("delivery_fee")),
                "items", items, "cart_count", cartCount(u)), "به سبد خرید افزوده شد");
    }

    Object updateCartItem(Req r) {
        Row u = r.user();
        Row ci = ownCartItem(u, r.i("cart_item_id", 0));
        Row cart = s.byId("carts", ci.get("cart_id"));
        long quantity = r.l("quantity", 1);
        if (quantity <= 0) {
            s.t("cart_items").remove(ci);
        } else {
            checkQuantity(s.byId("products", ci.get("product_id")), s.byId("variants", ci.get("variant_id")), quantity);
            ci.put("quantity", quantity);
        }
        return reply(cartView(cart, u), "سبد خرید به‌روز شد");
    }

    Object removeFromCart(Req r) {
        Row u = r.user();
        Row ci = ownCartItem(u, r.i("cart_item_id", 0));
        s.t("cart_items").remove(ci);
        return reply(row("cart_id", ci.get("cart_id"), "cart_count", cartCount(u)), "از سبد خرید حذف شد");
    }

    // ── Coupons ───────────────────────────────────────────────────────────────

    /** The discount a coupon gives on this amount, or a failure saying why it doesn't apply. */
    long couponDiscount(Row u, Row coupon, long amount, Object storeId) {
        if (coupon == null || !coupon.b("is_public") && !eq(coupon.get("user_id"), u.get("id"))) {
            throw fail(422, "کد تخفیف نامعتبر است", "INVALID_COUPON");
        }
        if (coupon.s("expires_at") != null && coupon.s("expires_at").compareTo(s.now()) < 0) throw fail(422, "کد تخفیف منقضی شده است", "COUPON_EXPIRED");
        if (coupon.get("redeemed_at") != null) throw fail(422, "این کد تخفیف قبلاً استفاده شده است", "COUPON_USED");
        if (coupon.l("usage_limit") > 0 && coupon.l("used_count") >= coupon.l("usage_limit")) throw fail(422, "ظرفیت این کد تخفیف تمام شده است", "COUPON_LIMIT");
        if (s.first("coupon_uses", x -> eq(x.get("coupon_id"), coupon.get("id")) && eq(x.get("user_id"), u.get("id"))) != null) {
            throw fail(422, "شما قبلاً از این کد تخفیف استفاده کرده‌اید", "COUPON_USED");
        }
        if (coupon.get("store_id") != null && !eq(coupon.get("store_id"), storeId)) throw fail(422, "این کد تخفیف برای این فروشگاه نیست", "COUPON_STORE");
        if (amount < coupon.l("min_order_amount")) throw fail(422, "حداقل مبلغ سفارش برای این کد " + coupon.l("min_order_amount") + " تومان است", "COUPON_MIN_ORDER");
        long discount = "percent".equals(coupon.s("type")) ? (long) (amount * coupon.d("value") / 100) : coupon.l("value");
        if (coupon.l("max_discount_amount") > 0) discount = Math.min(discount, coupon.l("max_discount_amount"));
        return Math.min(discount, amount);
    }

    Row coupon(String code) {
        return code == null ? null : s.first("coupons", c -> code.trim().equalsIgnoreCase(c.s("code")));
    }

    Object validateCoupon(Req r) {
        Row u = r.user();
        String code = r.need("code", "کد تخفیف را وارد کنید");
        long amount = r.l("order_amount", 0);
        Row c = coupon(code);
        try {
            long discount = couponDiscount(u, c, amount, r.v("store_id"));
            return row("valid", true, "coupon_code", c.s("code"), "description", c.s("description"), "discount_type", c.s("type"),
                    "discount_value", c.d("value"), "discount_amount", discount, "new_total", amount - discount,
                    "min_order_amount", c.l("min_order_amount"));
        } catch (StandInServer.Fail f) {
            return reply(row("valid", false, "coupon_code", code, "error", f.getMessage(), "message", f.getMessage(),
                    "discount_amount", 0, "new_total", amount), f.getMessage());
        }
    }

    Object userCoupons(Row u) {
        List<Row> mine = s.where("coupons", c -> eq(c.get("user_id"), u.get("id")));
        int referral = (int) mine.stream().filter(c -> "referral".equals(c.s("source"))).count();
        int pub = s.where("coupons", c -> c.b("is_public") && (c.s("expires_at") == null || c.s("expires_at").compareTo(s.now()) > 0)).size();
        int redeemed = s.by("coupon_uses", "user_id", u.get("id")).size();
        return row("count", mine.size() + pub, "my_coupons_count", mine.size() - referral, "referral_coupons_count", referral,
                "public_coupons_count", pub, "redeemed_count", redeemed);
    }

    // ── Orders ────────────────────────────────────────────────────────────────

    Row ownOrder(Row u, int id) {
        Row o = s.byId("orders", id);
        if (o == null || !eq(o.get("user_id"), u.get("id"))) throw fail(404, "سفارش یافت نشد", "NOT_FOUND");
        return o;
    }

    static String statusDisplay(String status) {
        switch (status == null ? "" : status) {
            case "pending": return "در انتظار تأیید";
            case "confirmed": return "تأیید شد";
            case "preparing": return "در حال آماده‌سازی";
            case "ready_to_ship": return "آماده ارسال";
            case "shipping": return "در حال ارسال";
            case "picked_up": return "تحویل پیک شد";
            case "delivered": return "تحویل شد";
            case "returned": return "مرجوع شد";
            case "cancelled": return "لغو شد";
            case "approved": return "تأیید شده";
            case "rejected": return "رد شده";
            case "received": return "دریافت شد";
            case "refunded": return "بازپرداخت شد";
            default: return status;
        }
    }

    Row orderView(Row o) {
        Row v = o.copy();
        v.put("status_display", statusDisplay(o.s("status")));
        Row st = s.byId("stores", o.get("store_id"));
        v.put("store_name", st.s("name"));
        v.put("store_logo", st.s("logo"));
        v.put("store", row("store_id", st.get("id"), "name", st.s("name"), "logo", st.s("logo"), "address", st.s("address"),
                "phone", st.s("phone"), "slug", st.s("slug")));
        List<Row> items = s.by("order_items", "order_id", o.get("id"));
        v.put("items", items);
        v.put("first_item_image", items.isEmpty() ? null : items.get(0).s("product_image"));
        v.put("has_delivery_code", o.get("delivery_code") != null);
        v.put("status_history", sorted(s.by("order_status_history", "order_id", o.get("id")), Comparator.comparing((Row h) -> h.l("id"))));
        return v;
    }

    void changeOrderStatus(Row o, String status, String by, String note) {
        if (status.equals(o.s("status"))) return;
        o.put("status", status);
        o.put("updated_at", s.now());
        if (List.of("confirmed", "shipping", "delivered", "cancelled").contains(status)) {
            o.put(status.equals("shipping") ? "shipped_at" : status + "_at", s.now());
        }
        s.insert("order_status_history", row("order_id", o.get("id"), "status", status, "status_display", statusDisplay(status),
                "note", note, "changed_by", by.equals("user") ? o.get("user_id") : null));
        notify(o.get("user_id"), "order_status", "سفارش " + o.s("invoice_number"), "وضعیت سفارش: " + statusDisplay(status),
                row("order_id", o.get("id"), "status", status));
        if (status.equals("delivered")) {
            for (Row i : s.by("order_items", "order_id", o.get("id"))) {
                Row p = s.byId("products", i.get("product_id"));
                if (p != null) p.put("sales_count", p.l("sales_count") + i.l("quantity"));
            }
        }
    }

    static void changeOrderStatus(StandInServer s, Row o, String status, String by, String note) {
        new ShopRoutes(s).changeOrderStatus(o, status, by, note);
    }

    /** Turns one cart into an order; the payment method decides the payment status. */
    Row placeOrder(Row u, Row cart, Row address, Req r, Object groupId, String couponCode, long diamonds) {
        Row view = cartView(cart, u);
        List<?> items = (List<?>) view.get("items");
        if (items.isEmpty()) throw fail(409, "سبد خرید خالی است", "CART_EMPTY");
        Row st = s.byId("stores", cart.get("store_id"));
        long subtotal = view.l("subtotal");
        if (subtotal < st.l("min_order")) throw fail(409, "حداقل مبلغ سفارش از " + st.s("name") + " " + st.l("min_order") + " تومان است", "MIN_ORDER");
        for (Object o : items) {
            Row i = (Row) o;
            checkQuantity(s.byId("products", i.get("product_id")), s.byId("variants", i.get("variant_id")), i.l("quantity"));
        }
        long fee = view.l("delivery_fee");
        if (r.b("is_express")) fee += fee / 2;
        Row coupon = coupon(couponCode);
        long discount = couponCode == null ? 0 : couponDiscount(u, coupon, subtotal, st.get("id"));
        long diamondValue = s.settings.l("diamond_value");
        long usable = Math.min(Math.min(diamonds, u.l("points")), diamondValue <= 0 ? 0 : (subtotal + fee - discount) / diamondValue);
        long total = subtotal + fee - discount - usable * diamondValue;
        String method = r.s("payment_method") == null ? "online" : r.s("payment_method");
        Row o = s.insert("orders", row("order_group_id", groupId, "user_id", u.get("id"), "store_id", st.get("id"),
                "subtotal", subtotal, "delivery_fee", fee, "discount_amount", discount, "coupon_code", coupon == null ? null : coupon.s("code"),
                "diamonds_used", usable, "diamonds_value", usable * diamondValue, "total", total,
                "status", "pending", "payment_method", method, "payment_status", method.equals("cod") ? "cod" : "pending",
                "delivery_code", s.digits(4),
                "address", address.pick("id", "recipient_name", "phone", "address", "province", "city", "district", "postal_code",
                        "latitude", "longitude", "label", "is_default").with("address_id", address.get("id")),
                "address_text", address.s("address"), "address_recipient", address.s("recipient_name"), "address_phone", address.s("phone"),
                "note", r.s("note"), "delivery_date", r.s("delivery_date"), "delivery_time_slot", r.s("delivery_time_slot"),
                "is_express", r.b("is_express"), "commission_rate", st.d("commission_rate")));
        o.put("invoice_number", "INV-" + (100000 + o.l("id")));
        for (Object x : items) {
            Row i = (Row) x;
            s.insert("order_items", row("order_id", o.get("id"), "product_id", i.get("product_id"), "variant_id", i.get("variant_id"),
                    "product_name", i.get("product_name"), "name", i.get("product_name"), "product_image", i.get("product_image"),
                    "image_url", i.get("product_image"), "variant_name", i.get("variant_name"), "quantity", i.get("quantity"),
                    "price", i.get("price_at_add"), "total_price", i.get("total_price"), "government_applied", i.get("government_applied")));
            Row variant = s.byId("variants", i.get("variant_id"));
            Row stockRow = variant != null ? variant : s.byId("products", i.get("product_id"));
            stockRow.put("stock", stockRow.l("stock") - i.l("quantity"));
        }
        if (coupon != null) {
            coupon.put("used_count", coupon.l("used_count") + 1);
            if (eq(coupon.get("user_id"), u.get("id"))) coupon.put("redeemed_at", s.now());
            s.insert("coupon_uses", row("coupon_id", coupon.get("id"), "user_id", u.get("id"), "order_id", o.get("id")));
        }
        u.put("points", u.l("points") - usable);
        s.insert("order_status_history", row("order_id", o.get("id"), "status", "pending", "status_display", statusDisplay("pending"),
                "note", "سفارش ثبت شد", "changed_by", u.get("id")));
        s.t("cart_items").removeIf(ci -> eq(ci.get("cart_id"), cart.get("id")));
        s.t("carts").remove(cart);
        notify(u.get("id"), "order", "سفارش ثبت شد", "سفارش " + o.s("invoice_number") + " ثبت شد", row("order_id", o.get("id")));
        return o;
    }

    /** Pays orders from the wallet at once; fails before anything is placed when the balance is short. */
    void payFromWallet(Row u, List<Row> orders) {
        long total = 0;
        for (Row o : orders) total += o.l("total");
        long balance = balance(u);
        if (balance < total) throw fail(409, "موجودی کیف پول کافی نیست (" + balance + " تومان)", "INSUFFICIENT_BALANCE");
        for (Row o : orders) {
            walletTx(u, "debit", o.l("total"), "پرداخت سفارش " + o.s("invoice_number"), "order", o.get("id"));
            o.put("payment_status", "paid");
            o.put("paid_at", s.now());
        }
    }

    Object createOrder(Req r) {
        Row u = r.user();
        Row cart = ownCart(u, r.io("cart_id"));
        Row address = ownAddress(u, r.i("address_id", 0));
        checkMethod(u, r.s("payment_method"), 1);
        Row o = placeOrder(u, cart, address, r, null, r.s("coupon_code"), r.l("diamonds", r.l("use_diamonds", 0)));
        if ("wallet".equals(o.s("payment_method"))) payFromWallet(u, List.of(o));
        return reply(orderView(o), "سفارش ثبت شد");
    }

    /** Refuses cash on delivery past the allowance and a wallet short of the sum, before orders exist. */
    void checkMethod(Row u, String method, int orders) {
        if ("cod".equals(method)) {
            Row e = codEligibility(u);
            if (!e.b("eligible") || e.l("cod_remaining") < orders) throw fail(409, e.s("message"), "COD_NOT_ALLOWED");
        }
    }

    Object createOrderGroup(Req r) {
        Row u = r.user();
        List<Object> cartIds = r.list("cart_ids");
        if (cartIds.isEmpty()) throw fail(422, "سبدی انتخاب نشده است", "VALIDATION_ERROR");
        Row address = ownAddress(u, r.i("address_id", 0));
        List<Row> carts = new ArrayList<>();
        for (Object id : cartIds) carts.add(ownCart(u, id));
        checkMethod(u, r.s("payment_method"), carts.size());
        long total = 0;
        for (Row c : carts) total += cartView(c, u).l("total");
        if ("wallet".equals(r.s("payment_method")) && balance(u) < total) {
            throw fail(409, "موجودی کیف پول کافی نیست (" + balance(u) + " تومان)", "INSUFFICIENT_BALANCE");
        }
        Row group = s.insert("order_groups", row("user_id", u.get("id"), "payment_method", r.s("payment_method")));
        group.put("group_number", "GRP-" + (100000 + group.l("id")));
        String couponCode = r.s("coupon_code");
        long diamonds = r.l("use_diamonds", 0);
        List<Row> orders = new ArrayList<>();
        for (Row c : carts) {
            Row coupon = coupon(couponCode);
            boolean couponHere = coupon != null && (coupon.get("store_id") == null ? orders.isEmpty() : eq(coupon.get("store_id"), c.get("store_id")));
            Row o = placeOrder(u, c, address, r, group.get("id"), couponHere ? couponCode : null, diamonds);
            diamonds -= o.l("diamonds_used");
            orders.add(o);
        }
        if ("wallet".equals(r.s("payment_method"))) payFromWallet(u, orders);
        return reply(groupView(group), "سفارش‌ها ثبت شد");
    }

    Row groupView(Row group) {
        List<Row> orders = new ArrayList<>();
        long total = 0;
        long commission = 0;
        for (Row o : s.by("orders", "order_group_id", group.get("id"))) {
            orders.add(orderView(o));
            total += o.l("total");
            commission += Math.round(o.l("subtotal") * o.d("commission_rate") / 100);
        }
        return row("group_id", group.get("id"), "group_number", group.s("group_number"), "orders", orders, "total", total,
                "payment_status", orders.isEmpty() ? null : orders.get(0).get("payment_status"), "commission_amount", commission);
    }

    Object orders(Req r) {
        Row u = r.user();
        String status = r.s("status");
        List<Row> list = new ArrayList<>();
        for (Row o : sorted(s.by("orders", "user_id", u.get("id")), Comparator.comparing((Row o) -> -o.l("id")))) {
            boolean keep = status == null || status.equals("all")
                    || (status.equals("active") ? !CLOSED_ORDER.contains(o.s("status")) : status.equals(o.s("status")));
            if (keep) list.add(orderView(o));
        }
        return paged(list, r.i("page", 1), r.i("per_page", 20));
    }

    /** Cancels an order still awaiting the store; what was paid goes back to the wallet. */
    void cancel(Row u, Row o, String reason, String by) {
        if (!List.of("pending", "confirmed").contains(o.s("status"))) throw fail(409, "این سفارش دیگر قابل لغو نیست", "CANNOT_CANCEL");
        changeOrderStatus(o, "cancelled", by, reason);
        o.put("cancel_reason", reason);
        o.put("cancelled_by", by);
        if ("paid".equals(o.s("payment_status"))) {
            walletTx(u, "credit", o.l("total"), "بازگشت وجه سفارش " + o.s("invoice_number"), "order", o.get("id"));
            o.put("payment_status", "refunded");
        } else {
            o.put("payment_status", "cancelled");
        }
        u.put("points", u.l("points") + o.l("diamonds_used"));
        for (Row i : s.by("order_items", "order_id", o.get("id"))) {
            Row variant = s.byId("variants", i.get("variant_id"));
            Row stockRow = variant != null ? variant : s.byId("products", i.get("product_id"));
            if (stockRow != null) stockRow.put("stock", stockRow.l("stock") + i.l("quantity"));
        }
        for (Row p : s.t("payments")) {
            if ("initiated".equals(p.s("status")) && listHas(p.get("order_ids"), o.get("id"))) p.put("status", "cancelled");
        }
    }

    Object cancelOrder(Req r) {
        Row u = r.user();
        Row o = ownOrder(u, r.i("order_id", 0));
        cancel(u, o, r.s("reason"), "user");
        return reply(orderView(o), "سفارش لغو شد");
    }

    /** Orders named by order_group_id or order_id, the caller's own. */
    List<Row> namedOrders(Row u, Req r) {
        if (r.has("order_group_id")) {
            List<Row> list = s.where("orders", o -> eq(o.get("order_group_id"), r.v("order_group_id")) && eq(o.get("user_id"), u.get("id")));
            if (list.isEmpty()) throw fail(404, "سفارش یافت نشد", "NOT_FOUND");
            return list;
        }
        return List.of(ownOrder(u, r.i("order_id", 0)));
    }

    Object cancelAndRestore(Req r) {
        Row u = r.user();
        List<Row> orders = namedOrders(u, r);
        List<Row> cancelled = new ArrayList<>();
        int restored = 0;
        for (Row o : orders) {
            if ("paid".equals(o.s("payment_status"))) throw fail(409, "سفارش پرداخت‌شده را نمی‌توان به سبد برگرداند", "ALREADY_PAID");
            cancel(u, o, "بازگشت به سبد خرید", "user");
            cancelled.add(row("order_id", o.get("id"), "invoice_number", o.s("invoice_number")));
            for (Row i : s.by("order_items", "order_id", o.get("id"))) {
                Row p = s.byId("products", i.get("product_id"));
                if (p == null || !p.b("is_active")) continue;
                try {
                    putInCart(u, p, s.byId("variants", i.get("variant_id")), i.l("quantity"));
                    restored++;
                } catch (StandInServer.Fail f) {
                    // Items out of stock by now stay out of the cart.
                }
            }
        }
        return reply(row("order_group_id", orders.get(0).get("order_group_id"), "cancelled_orders", cancelled,
                "restored_items", restored, "cart_count", cartCount(u)), "سفارش لغو و کالاها به سبد خرید برگشت");
    }

    Row codEligibility(Row u) {
        int allowance = s.settings.i("cod_allowance");
        int open = s.where("orders", o -> eq(o.get("user_id"), u.get("id")) && "cod".equals(o.s("payment_status"))
                && !CLOSED_ORDER.contains(o.s("status"))).size();
        int remaining = Math.max(0, allowance - open);
        boolean eligible = remaining > 0 && !u.b("is_blocked");
        String reason = eligible ? null : "limit_reached";
        return row("eligible", eligible, "cod_allowance", allowance, "cod_orders_count", open, "cod_remaining", remaining,
                "reason", reason, "message", eligible ? "پرداخت در محل فعال است"
                        : "سقف " + allowance + " سفارش باز با پرداخت در محل پر شده است");
    }

    Object convertToCod(Req r) {
        Row u = r.user();
        List<Row> orders = namedOrders(u, r);
        Row e = codEligibility(u);
        if (e.l("cod_remaining") < orders.size()) throw fail(409, e.s("message"), "COD_NOT_ALLOWED");
        List<Row> briefs = new ArrayList<>();
        for (Row o : orders) {
            if (!List.of("pending", "failed").contains(o.s("payment_status"))) throw fail(409, "این سفارش در انتظار پرداخت نیست", "NOT_PENDING");
            o.put("payment_status", "cod");
            o.put("payment_method", "cod");
            briefs.add(row("order_id", o.get("id"), "invoice_number", o.s("invoice_number")));
        }
        for (Row p : s.t("payments")) {
            if ("initiated".equals(p.s("status")) && listHas(p.get("order_ids"), orders.get(0).get("id"))) p.put("status", "cancelled");
        }
        return reply(row("order_group_id", orders.get(0).get("order_group_id"), "payment_status", "cod", "orders", briefs),
                "پرداخت به پرداخت در محل تغییر کرد");
    }

    Object confirmDelivery(Req r) {
        Row u = r.user();
        Row o = ownOrder(u, r.i("order_id", 0));
        if (!eq(o.get("delivery_code"), r.s("delivery_code"))) throw fail(422, "کد تحویل اشتباه است", "INVALID_DELIVERY_CODE");
        if (CLOSED_ORDER.contains(o.s("status"))) throw fail(409, "این سفارش بسته شده است", "ORDER_CLOSED");
        changeOrderStatus(o, "delivered", "user", "تحویل با کد تأیید شد");
        if ("cod".equals(o.s("payment_status"))) o.put("payment_status", "paid");
        return reply(orderView(o), "تحویل سفارش ثبت شد");
    }

    // ── Payments (the gateway answers unpaid until a test says otherwise) ─────

    Row ownPayment(Row u, int id) {
        Row p = s.byId("payments", id);
        if (p == null || !eq(p.get("user_id"), u.get("id"))) throw fail(404, "پرداخت یافت نشد", "NOT_FOUND");
        return p;
    }

    Row newPayment(Req r, Row u, long amount, String purpose, String description, List<Object> orderIds, Object groupId, Object refId) {
        if (amount <= 0) throw fail(422, "مبلغ پرداخت معتبر نیست", "INVALID_AMOUNT");
        Row p = s.insert("payments", row("user_id", u.get("id"), "status", "initiated", "amount_toman", amount, "amount_rial", amount * 10,
                "gateway", "stand-in", "track_id", s.hex(8), "purpose", purpose, "description", description,
                "order_ids", orderIds, "order_group_id", groupId, "reference_id", refId, "mobile", r.s("mobile")));
        p.put("payment_url", "http://" + r.host + StandInServer.PREFIX + "gateway.php?track_id=" + p.s("track_id"));
        return p;
    }

    Row paymentRequestView(Row p) {
        List<Row> briefs = new ArrayList<>();
        if (p.get("order_ids") instanceof List) {
            for (Object id : (List<?>) p.get("order_ids")) {
                Row o = s.byId("orders", id);
                briefs.add(row("order_id", o.get("id"), "invoice_number", o.s("invoice_number"), "total", o.l("total")));
            }
        }
        return row("payment_id", p.get("id"), "track_id", p.s("track_id"), "payment_url", p.s("payment_url"),
                "amount_toman", p.l("amount_toman"), "orders", briefs, "order_group_id", p.get("order_group_id"));
    }

    Object paymentRequest(Req r) {
        Row u = r.user();
        List<Row> orders = namedOrders(u, r);
        long amount = 0;
        List<Object> ids = new ArrayList<>();
        for (Row o : orders) {
            if ("cancelled".equals(o.s("status"))) throw fail(409, "سفارش لغو شده است", "ORDER_CANCELLED");
            if ("paid".equals(o.s("payment_status"))) throw fail(409, "این سفارش قبلاً پرداخت شده است", "ALREADY_PAID");
            amount += o.l("total");
            ids.add(o.get("id"));
        }
        for (Row old : s.t("payments")) {
            if ("initiated".equals(old.s("status")) && listHas(old.get("order_ids"), ids.get(0))) old.put("status", "cancelled");
        }
        Row p = newPayment(r, u, amount, "order", "پرداخت سفارش", ids, orders.get(0).get("order_group_id"), null);
        return reply(paymentRequestView(p), "به درگاه پرداخت منتقل می‌شوید");
    }

    Object walletTopup(Req r) {
        Row u = r.user();
        long amount = r.l("amount_toman", 0);
        if (amount < 10000) throw fail(422, "حداقل مبلغ شارژ ۱۰٬۰۰۰ تومان است", "INVALID_AMOUNT");
        Row p = newPayment(r, u, amount, "wallet_topup", "شارژ کیف پول", new ArrayList<>(), null, null);
        return reply(paymentRequestView(p), "به درگاه پرداخت منتقل می‌شوید");
    }

    Object paymentCancel(Req r) {
        Row u = r.user();
        Row p = ownPayment(u, r.i("payment_id", 0));
        String previous = p.s("status");
        if (!"initiated".equals(previous)) throw fail(409, "این پرداخت دیگر قابل لغو نیست", "CANNOT_CANCEL");
        p.put("status", "cancelled");
        p.put("failed_at", s.now());
        p.put("cancel_reason", r.s("reason"));
        return reply(row("payment_id", p.get("id"), "status", "cancelled", "previous_status", previous), "پرداخت لغو شد");
    }

    Row paymentView(Row p) {
        List<Row> orders = new ArrayList<>();
        if (p.get("order_ids") instanceof List) {
            for (Object id : (List<?>) p.get("order_ids")) {
                Row o = s.byId("orders", id);
                orders.add(row("order_id", o.get("id"), "invoice_number", o.s("invoice_number"), "amount", o.l("total"),
                        "status", o.s("payment_status"), "order_status", o.s("status")));
            }
        }
        Row v = p.pick("status", "amount_toman", "amount_rial", "gateway", "track_id", "gateway_ref_id", "purpose", "description",
                "order_group_id", "created_at", "redirected_at", "verified_at", "failed_at");
        v.put("payment_id", p.get("id"));
        v.put("orders", orders);
        return v;
    }

    /** What happens when the gateway reports back. */
    void settle(Row p, boolean paid) {
        if (!"initiated".equals(p.s("status"))) throw fail(409, "این پرداخت قبلاً نهایی شده است", "ALREADY_SETTLED");
        Row u = s.byId("users", p.get("user_id"));
        if (!paid) {
            p.put("status", "failed");
            p.put("failed_at", s.now());
            for (Object id : (List<?>) p.get("order_ids")) s.byId("orders", id).put("payment_status", "failed");
            return;
        }
        p.put("status", "paid");
        p.put("verified_at", s.now());
        p.put("gateway_ref_id", s.digits(10));
        switch (p.s("purpose")) {
            case "wallet_topup":
                walletTx(u, "credit", p.l("amount_toman"), "شارژ کیف پول", "payment", p.get("id"));
                break;
            case "insurance":
                ServiceRoutes.insurancePaid(s, p);
                break;
            case "commission":
                break;
            default:
                for (Object id : (List<?>) p.get("order_ids")) {
                    Row o = s.byId("orders", id);
                    o.put("payment_status", "paid");
                    o.put("paid_at", s.now());
                    if ("pending".equals(o.s("status"))) changeOrderStatus(o, "confirmed", "system", "پرداخت تأیید شد");
                }
        }
        notify(u.get("id"), "payment", "پرداخت موفق", p.l("amount_toman") + " تومان پرداخت شد", row("payment_id", p.get("id")));
    }

    static void settlePayment(StandInServer s, Row payment, boolean paid) {
        new ShopRoutes(s).settle(payment, paid);
    }

    // ── Wallet ────────────────────────────────────────────────────────────────

    /** A transaction's amount is unsigned; its type, credit or debit, gives the direction. */
    static long signed(String type, long amount) {
        return "debit".equals(type) ? -amount : amount;
    }

    long balance(Row u) {
        long b = 0;
        for (Row t : s.by("wallet_transactions", "user_id", u.get("id"))) b += signed(t.s("type"), t.l("amount"));
        return b;
    }

    Row walletTx(Row u, String type, long amount, String note, String refType, Object refId) {
        long after = balance(u) + signed(type, amount);
        if (after < 0) throw fail(409, "موجودی کیف پول کافی نیست", "INSUFFICIENT_BALANCE");
        return s.insert("wallet_transactions", row("user_id", u.get("id"), "type", type, "amount", amount, "balance_after", after,
                "note", note, "reference_type", refType, "reference_id", refId));
    }

    Object wallet(Row u) {
        long earned = 0;
        long spent = 0;
        String updated = null;
        for (Row t : s.by("wallet_transactions", "user_id", u.get("id"))) {
            if ("debit".equals(t.s("type"))) spent += t.l("amount");
            else earned += t.l("amount");
            updated = t.s("created_at");
        }
        return row("user_id", u.get("id"), "balance", balance(u), "total_earned", earned, "total_spent", spent,
                "currency", s.settings.s("currency"), "updated_at", updated);
    }

    Object walletTransactions(Req r) {
        Row u = r.user();
        int page = r.i("page", 1);
        int limit = r.i("limit", 20);
        List<Row> all = sorted(s.by("wallet_transactions", "user_id", u.get("id")), Comparator.comparing((Row t) -> -t.l("id")));
        Row p = pagination(page, limit, all.size());
        return row("transactions", slice(all, page, limit), "total", all.size(), "page", page, "total_pages", p.get("total_pages"));
    }

    // ── Returns ───────────────────────────────────────────────────────────────

    Row ownReturn(Row u, int id) {
        Row x = s.byId("returns", id);
        if (x == null || !eq(x.get("user_id"), u.get("id"))) throw fail(404, "درخواست مرجوعی یافت نشد", "NOT_FOUND");
        return x;
    }

    Row returnView(Row x) {
        Row v = x.copy();
        v.put("status_display", statusDisplay(x.s("status")));
        return v;
    }

    Object requestReturn(Req r) {
        Row u = r.user();
        Row o = ownOrder(u, r.i("order_id", 0));
        if (!"delivered".equals(o.s("status"))) throw fail(409, "فقط سفارش تحویل‌شده را می‌توان مرجوع کرد", "NOT_DELIVERED");
        if (o.s("delivered_at") != null && LocalDateTime.parse(o.s("delivered_at"), StandInServer.TIME)
                .plusDays(s.settings.l("return_days")).isBefore(LocalDateTime.now())) {
            throw fail(409, "مهلت مرجوع کردن این سفارش گذشته است", "RETURN_EXPIRED");
        }
        if (s.first("returns", x -> eq(x.get("order_id"), o.get("id")) && !List.of("cancelled", "rejected").contains(x.s("status"))) != null) {
            throw fail(409, "برای این سفارش درخواست مرجوعی باز دارید", "RETURN_EXISTS");
        }
        String reason = r.need("reason", "دلیل مرجوعی را انتخاب کنید");
        List<Object> ids = r.list("item_ids");
        List<Row> items = new ArrayList<>();
        long refund = 0;
        for (Row i : s.by("order_items", "order_id", o.get("id"))) {
            if (!ids.isEmpty() && !listHas(ids, i.get("id"))) continue;
            items.add(row("order_item_id", i.get("id"), "product_name", i.s("product_name"), "product_image", i.s("product_image"),
                    "quantity", i.l("quantity"), "refund_amount", i.l("total_price")));
            refund += i.l("total_price");
        }
        if (items.isEmpty()) throw fail(422, "کالایی برای مرجوعی انتخاب نشده است", "VALIDATION_ERROR");
        long requested = r.has("requested_refund_amount") ? Math.min(refund, r.l("requested_refund_amount")) : refund;
        Row x = s.insert("returns", row("user_id", u.get("id"), "order_id", o.get("id"), "order_number", o.s("invoice_number"),
                "store_name", s.byId("stores", o.get("store_id")).s("name"), "status", "pending", "reason", reason,
                "reason_detail", r.s("reason_detail"), "requested_refund_amount", requested, "requested_at", s.now(), "items", items));
        x.put("return_number", "RET-" + (100000 + x.l("id")));
        return reply(returnView(x), "درخواست مرجوعی ثبت شد");
    }

    Object returns(Req r) {
        Row u = r.user();
        int page = r.i("page", 1);
        List<Row> list = new ArrayList<>();
        for (Row x : sorted(s.by("returns", "user_id", u.get("id")), Comparator.comparing((Row x) -> -x.l("id")))) {
            if (r.s("status") == null || r.s("status").equals("all") || r.s("status").equals(x.s("status"))) list.add(returnView(x));
        }
        return row("items", slice(list, page, 20), "pagination", pagination(page, 20, list.size()));
    }

    Object cancelReturn(Req r) {
        Row u = r.user();
        Row x = ownReturn(u, r.i("return_id", 0));
        if (!"pending".equals(x.s("status"))) throw fail(409, "این درخواست دیگر قابل لغو نیست", "CANNOT_CANCEL");
        x.put("status", "cancelled");
        x.put("cancelled_at", s.now());
        x.put("cancel_reason", r.s("reason"));
        return reply(returnView(x), "درخواست مرجوعی لغو شد");
    }

    // ── Referrals and the government offer ───────────────────────────────────

    Object checkReferralCode(Req r) {
        String code = r.s("referral_code");
        Row referrer = code == null ? null : s.first("users", u -> code.trim().equalsIgnoreCase(u.s("referral_code")));
        boolean self = referrer != null && r.user != null && eq(referrer.get("id"), r.user.get("id"));
        boolean valid = referrer != null && !self;
        String name = valid ? (referrer.s("name") + " " + referrer.s("family")).trim() : null;
        return row("valid", valid, "referrer_name", name,
                "message", valid ? "کد معرف معتبر است" : self ? "نمی‌توانید کد خودتان را وارد کنید" : "کد معرف معتبر نیست");
    }

    static String mask(String s) {
        if (s == null || s.length() < 4) return s;
        return s.substring(0, 2) + "*".repeat(s.length() - 4) + s.substring(s.length() - 2);
    }

    Object referralStatus(Row u) {
        List<Row> referrals = s.by("referrals", "referrer_id", u.get("id"));
        List<Row> granted = s.where("coupons", c -> eq(c.get("user_id"), u.get("id")) && "referral".equals(c.s("source")));
        int milestone = s.settings.i("referral_milestone");
        int claimable = referrals.size() / milestone - granted.size();
        Row q = quota(u);
        List<Row> recent = new ArrayList<>();
        for (Row x : sorted(referrals, Comparator.comparing((Row x) -> -x.l("id")))) {
            Row who = s.byId("users", x.get("referred_id"));
            recent.add(row("referred_name", (who.s("name") + " " + who.s("family")).trim(), "referred_at", x.s("created_at"),
                    "points_awarded", x.l("points_awarded")));
        }
        List<Row> coupons = new ArrayList<>();
        for (Row c : granted) {
            boolean used = c.get("redeemed_at") != null;
            boolean expired = c.s("expires_at").compareTo(s.now()) < 0;
            coupons.add(row("id", c.get("id"), "code", c.s("code"), "source_referral_count", c.l("source_referral_count"),
                    "granted_at", c.s("created_at"), "expires_at", c.s("expires_at"), "used_count", used ? 1 : 0,
                    "redeemed_at", c.s("redeemed_at"), "is_active", !used && !expired,
                    "status_label", used ? "استفاده‌شده" : expired ? "منقضی‌شده" : "آماده استفاده"));
        }
        return row("referral_count", referrals.size(), "granted_coupons_count", granted.size(),
                "quota_used", q.l("used"), "quota_total", q.l("total"), "quota_available", q.l("available"),
                "national_code_verified", q.b("verified"), "national_code_masked", mask(u.s("national_code")),
                "recent_referrals", recent, "granted_coupons", coupons,
                "next_milestone", (granted.size() + Math.max(0, claimable) + 1) * milestone,
                "progress_filled", referrals.size() % milestone, "progress_needed", milestone,
                "coupons_available_to_claim", Math.max(0, claimable));
    }

    Object claimReferralCoupon(Req r) {
        Row u = r.user();
        int count = s.by("referrals", "referrer_id", u.get("id")).size();
        int milestone = s.settings.i("referral_milestone");
        int granted = s.where("coupons", c -> eq(c.get("user_id"), u.get("id")) && "referral".equals(c.s("source"))).size();
        if (count / milestone <= granted) {
            int needed = (granted + 1) * milestone - count;
            throw fail(409, "برای کوپن بعدی " + needed + " دعوت دیگر لازم است", "NOT_ENOUGH_REFERRALS");
        }
        Row c = s.insert("coupons", row("code", "REF" + u.l("id") + s.digits(4), "description", "کوپن دعوت دوستان",
                "type", "percent", "value", s.settings.l("referral_coupon_percent"), "max_discount_amount", 0, "min_order_amount", 0,
                "usage_limit", 1, "used_count", 0, "expires_at", s.later(s.settings.l("referral_coupon_days")), "store_id", null,
                "is_public", false, "user_id", u.get("id"), "source", "referral", "source_referral_count", (granted + 1) * milestone));
        int next = (granted + 2) * milestone;
        return reply(row("coupon_id", c.get("id"), "code", c.s("code"), "referral_count", count, "granted_coupons", granted + 1,
                "next_milestone", next, "needed", Math.max(0, next - count), "needed_to_next", Math.max(0, next - count),
                "expires_at", c.s("expires_at")), "کوپن دعوت دریافت شد");
    }

    Object specialOffer(Row u) {
        Row q = quota(u);
        List<Row> referrals = s.by("referrals", "referrer_id", u.get("id"));
        List<Row> people = new ArrayList<>();
        int earned = 0;
        for (Row x : referrals) {
            Row who = s.byId("users", x.get("referred_id"));
            people.add(row("name", (who.s("name") + " " + who.s("family")).trim(), "phone_masked", mask(who.s("phone")),
                    "joined_at", x.s("created_at"), "points_awarded", x.l("points_awarded")));
            earned += x.i("points_awarded");
        }
        List<Row> history = new ArrayList<>();
        for (Row o : s.by("orders", "user_id", u.get("id"))) {
            List<String> names = new ArrayList<>();
            long savings = 0;
            for (Row i : s.by("order_items", "order_id", o.get("id"))) {
                if (!i.b("government_applied")) continue;
                names.add(i.s("product_name"));
                Row p = s.byId("products", i.get("product_id"));
                savings += (unitPrice(p, null) - i.l("price")) * i.l("quantity");
            }
            if (!names.isEmpty()) {
                history.add(row("invoice_number", o.s("invoice_number"), "order_group_id", o.get("order_group_id"), "order_id", o.get("id"),
                        "items", String.join("، ", names), "savings", savings, "created_at", o.s("created_at")));
            }
        }
        List<Row> products = new ArrayList<>();
        for (Row p : s.where("products", p -> p.b("is_active") && p.b("is_government"))) {
            products.add(row("product_id", p.get("id"), "store_id", p.get("store_id"), "store_name", s.byId("stores", p.get("store_id")).s("name"),
                    "name", p.s("name"), "image", p.s("image"), "price", unitPrice(p, null), "government_price", p.l("government_price")));
        }
        int milestone = s.settings.i("referral_milestone");
        int bonus = s.where("coupons", c -> eq(c.get("user_id"), u.get("id")) && "referral".equals(c.s("source"))).size();
        return row("special_blocked", u.b("is_blocked"), "government_verified", q.b("verified"),
                "national_code_masked", mask(u.s("national_code")), "points", u.l("points"), "referral_code", u.s("referral_code"),
                "referral_count", referrals.size(), "referral_points_earned", earned,
                "progress_filled", referrals.size() % milestone, "progress_needed", milestone,
                "bonus_quota", bonus, "admin_extra_quota", 0, "quota_total", q.l("total"), "quota_used", q.l("used"),
                "quota_available", q.l("available"), "referrals", people, "purchase_history", history, "government_products", products);
    }

    // ── Tickets ───────────────────────────────────────────────────────────────

    Row ownTicket(Row u, int id) {
        Row t = s.byId("tickets", id);
        if (t == null || !eq(t.get("user_id"), u.get("id"))) throw fail(404, "تیکت یافت نشد", "NOT_FOUND");
        return t;
    }

    Object tickets(Req r) {
        Row u = r.user();
        String action = r.s("action") == null ? (r.method.equals("GET") ? "list" : "create") : r.s("action");
        switch (action) {
            case "list": {
                int page = r.i("page", 1);
                List<Row> list = new ArrayList<>();
                for (Row t : sorted(s.by("tickets", "user_id", u.get("id")), Comparator.comparing((Row t) -> t.s("updated_at")).reversed())) {
                    if (r.s("status") == null || r.s("status").equals("all") || r.s("status").equals(t.s("status"))) list.add(t);
                }
                Row p = pagination(page, 20, list.size());
                return row("tickets", slice(list, page, 20), "total", list.size(), "page", page, "total_pages", p.get("total_pages"));
            }
            case "detail":
            case "get": {
                Row t = ownTicket(u, r.i("ticket_id", 0));
                List<Row> messages = s.by("ticket_messages", "ticket_id", t.get("id"));
                for (Row m : messages) m.put("_read", true);
                return row("ticket", t, "messages", messages);
            }
            case "create": {
                String subject = r.need("subject", "موضوع تیکت را وارد کنید");
                String message = r.need("message", "متن پیام را وارد کنید");
                if (r.has("store_id")) s.need("stores", r.io("store_id"), "فروشگاه یافت نشد");
                Row t = s.insert("tickets", row("user_id", u.get("id"), "store_id", r.io("store_id"), "subject", subject,
                        "category", r.s("category") == null ? "other" : r.s("category"), "status", "open", "priority", "normal",
                        "last_message", message));
                t.put("updated_at", t.s("created_at"));
                s.insert("ticket_messages", row("ticket_id", t.get("id"), "sender_type", "user", "user_id", u.get("id"), "message", message));
                return reply(row("ticket_id", t.get("id")), "تیکت ثبت شد");
            }
            case "reply": {
                Row t = ownTicket(u, r.i("ticket_id", 0));
                if ("closed".equals(t.s("status"))) throw fail(409, "این تیکت بسته شده است", "TICKET_CLOSED");
                String message = r.need("message", "متن پیام را وارد کنید");
                Row m = s.insert("ticket_messages", row("ticket_id", t.get("id"), "sender_type", "user", "user_id", u.get("id"), "message", message));
                t.put("status", "open");
                t.put("last_message", message);
                t.put("updated_at", m.s("created_at"));
                return reply(m, "پاسخ شما ثبت شد");
            }
            case "close": {
                Row t = ownTicket(u, r.i("ticket_id", 0));
                t.put("status", "closed");
                t.put("updated_at", s.now());
                return reply(t, "تیکت بسته شد");
            }
            default:
                throw fail(400, "عملیات نامعتبر: " + action, "INVALID_ACTION");
        }
    }

    /** What support does: answers a ticket (readable by tests and the app's next fetch). */
    static void answerTicket(StandInServer s, int ticketId, String message) {
        Row t = s.need("tickets", ticketId, "تیکت یافت نشد");
        Row m = s.insert("ticket_messages", row("ticket_id", t.get("id"), "sender_type", "admin", "admin_id", 1, "message", message,
                "_to_user", t.get("user_id")));
        t.put("status", "answered");
        t.put("last_message", message);
        t.put("updated_at", m.s("created_at"));
    }

    // ── Start-up ──────────────────────────────────────────────────────────────

    Object heartbeat(Req r) {
        String deviceId = r.s("device_id");
        if (deviceId != null) {
            Row d = device(deviceId);
            d.put("last_seen_at", s.now());
            if (r.has("app_version")) d.put("app_version", r.s("app_version"));
        }
        return row("unread_messages", r.user == null ? 0 : unread(r.user), "server_time", s.now());
    }

    Object checkUpdate(Req r) {
        Row latest = (Row) s.settings.get("latest_version");
        int current = r.i("version_code", 0);
        boolean available = current < latest.i("version_code");
        return row("update_available", available, "is_mandatory", current < latest.i("min_version_code"),
                "latest_version", latest.pick("version_code", "version_name", "changelog", "download_urls"));
    }

    static long sum(List<Row> rows, String key) {
        long t = 0;
        for (Row x : rows) t += num(x.get(key));
        return t;
    }
}
