/*
 * Holds a flat table of named int values as public static fields of an abstract class, read by
 * name as DrawableRes.field with no instance and no methods. The values rise strictly in
 * declaration order from 2131165305 to 2131165550, so each is unique within the class, but the
 * step between neighbours is not always one. Because the fields are not final, they are not
 * compile-time constants: code that reads them sees whatever value is stored at run time, and they
 * cannot serve as switch case labels.
 */
package app.res;

/**
 * Declared abstract, so new DrawableRes() does not compile; every member is static, so no instance
 * is ever needed to read a value.
 */
public abstract class DrawableRes {
    /**
     * Each field is public and static but not final, so any code can assign a new value and every
     * later reader in the same class loader sees it. The initializers run when the class is first
     * initialised, so the numbers are in place before the first read of any field.
     */
    public static int bg_action_oval_amber = 2131165305;
    public static int bg_action_oval_blue = 2131165306;
    public static int bg_action_oval_green = 2131165307;
    public static int bg_action_oval_red = 2131165308;
    public static int bg_ad_thumbnail = 2131165309;
    public static int bg_add_cart_button = 2131165310;
    public static int bg_avatar_circle = 2131165311;
    public static int bg_avatar_placeholder = 2131165312;
    public static int bg_badge_coming_soon = 2131165313;
    public static int bg_badge_discount = 2131165314;
    public static int bg_badge_featured = 2131165315;
    public static int bg_badge_open = 2131165316;
    public static int bg_bottom_action_bar = 2131165317;
    public static int bg_bottom_sheet = 2131165318;
    public static int bg_bottom_sheet_handle = 2131165319;
    public static int bg_cart_badge = 2131165320;
    public static int bg_cart_controls = 2131165321;
    public static int bg_category_icon_circle = 2131165322;
    public static int bg_category_pill = 2131165323;
    public static int bg_changelog = 2131165324;
    public static int bg_coupon_status_chip = 2131165325;
    public static int bg_delivery_code = 2131165326;
    public static int bg_detail_content_card = 2131165327;
    public static int bg_dialog_pelmetix = 2131165328;
    public static int bg_dialog_update = 2131165329;
    public static int bg_diamond_card = 2131165330;
    public static int bg_dot_active = 2131165331;
    public static int bg_dot_inactive = 2131165332;
    public static int bg_edit_button = 2131165333;
    public static int bg_fab_cart = 2131165334;
    public static int bg_filter_badge = 2131165335;
    public static int bg_gallery_overlay_button = 2131165336;
    public static int bg_gov_add_button = 2131165337;
    public static int bg_gps_button = 2131165338;
    public static int bg_image_count_badge = 2131165339;
    public static int bg_insurance_card_normal = 2131165340;
    public static int bg_insurance_card_selected = 2131165341;
    public static int bg_insurance_category_icon_active = 2131165342;
    public static int bg_insurance_category_icon_active_green = 2131165343;
    public static int bg_insurance_category_icon_inactive = 2131165344;
    public static int bg_insurance_coming_soon_badge = 2131165345;
    public static int bg_insurance_input_error = 2131165346;
    public static int bg_insurance_input_normal = 2131165347;
    public static int bg_insurance_slider_banner = 2131165348;
    public static int bg_insurance_slider_dot_active = 2131165349;
    public static int bg_insurance_slider_dot_inactive = 2131165350;
    public static int bg_insurance_step_active = 2131165351;
    public static int bg_insurance_step_done = 2131165352;
    public static int bg_insurance_step_inactive = 2131165353;
    public static int bg_mandatory_update = 2131165354;
    public static int bg_menu_icon = 2131165355;
    public static int bg_neighborhood_spinner = 2131165356;
    public static int bg_notif_icon_default = 2131165357;
    public static int bg_notif_icon_order = 2131165358;
    public static int bg_notif_icon_payment = 2131165359;
    public static int bg_notif_icon_promo = 2131165360;
    public static int bg_notif_icon_system = 2131165361;
    public static int bg_notification_badge = 2131165362;
    public static int bg_otp_item = 2131165363;
    public static int bg_otp_item_selector = 2131165364;
    public static int bg_plate_box = 2131165365;
    public static int bg_price_tag = 2131165366;
    public static int bg_referral_badge = 2131165367;
    public static int bg_referral_slot = 2131165368;
    public static int bg_remove_button = 2131165369;
    public static int bg_retrying_pill = 2131165370;
    public static int bg_section_label = 2131165371;
    public static int bg_seller_card = 2131165372;
    public static int bg_service_icon = 2131165373;
    public static int bg_services_hero = 2131165374;
    public static int bg_skeleton_circle = 2131165375;
    public static int bg_slider_dot_active = 2131165376;
    public static int bg_slider_dot_inactive = 2131165377;
    public static int bg_slider_gradient = 2131165378;
    public static int bg_spinner_dropdown = 2131165379;
    public static int bg_spinner_outlined = 2131165380;
    public static int bg_stat_item = 2131165381;
    public static int bg_status_cancelled = 2131165382;
    public static int bg_status_confirmed = 2131165383;
    public static int bg_status_delivered = 2131165384;
    public static int bg_status_dot_cancelled = 2131165385;
    public static int bg_status_dot_completed = 2131165386;
    public static int bg_status_dot_current = 2131165387;
    public static int bg_status_dot_pending = 2131165388;
    public static int bg_status_pending = 2131165389;
    public static int bg_status_shipping = 2131165390;
    public static int bg_tab_layout = 2131165391;
    public static int bg_timeline_circle_active = 2131165392;
    public static int bg_timeline_circle_inactive = 2131165393;
    public static int bg_trust_badge_blue = 2131165394;
    public static int bg_trust_badge_green = 2131165395;
    public static int bg_trust_badge_orange = 2131165396;
    public static int bg_trust_badge_purple = 2131165397;
    /**
     * The value jumps from 2131165397 on the field above to 2131165437 here, a step of 40, so code
     * must read each field by name and never derive one value from a neighbour by adding an
     * offset.
     */
    public static int pelmetix_gig_mini = 2131165437;
    public static int pelmetix_logo = 2131165438;
    public static int ic_add = 2131165439;
    public static int ic_add_24 = 2131165440;
    public static int ic_add_white = 2131165441;
    public static int ic_ads = 2131165442;
    public static int ic_agent_24 = 2131165443;
    /**
     * Step of 2 from ic_agent_24 (2131165443 to 2131165445), so no field here holds 2131165444.
     */
    public static int ic_back_arrow = 2131165445;
    public static int ic_bell = 2131165446;
    public static int ic_bookmark_24 = 2131165447;
    public static int ic_bookmark_filled_24 = 2131165448;
    /**
     * Jump of 7 from ic_bookmark_filled_24 (2131165448) to 2131165455; the numbers between have no
     * field in this class.
     */
    public static int ic_camera = 2131165455;
    public static int ic_cart = 2131165456;
    public static int ic_categories = 2131165457;
    public static int ic_chat_24 = 2131165458;
    public static int ic_check_circle = 2131165459;
    /**
     * ic_clock and ic_close each sit two above the field before them (2131165459 to 2131165461,
     * then 2131165461 to 2131165463).
     */
    public static int ic_clock = 2131165461;
    public static int ic_close = 2131165463;
    public static int ic_copy = 2131165464;
    public static int ic_crop = 2131165465;
    public static int ic_delete = 2131165466;
    public static int ic_discount = 2131165467;
    public static int ic_done_all = 2131165468;
    public static int ic_dropdown_arrow = 2131165469;
    public static int ic_edit = 2131165470;
    public static int ic_error = 2131165471;
    public static int ic_error_outline = 2131165472;
    public static int ic_favorite = 2131165473;
    public static int ic_favorite_filled = 2131165474;
    public static int ic_filter = 2131165475;
    public static int ic_fire = 2131165476;
    public static int ic_gift = 2131165477;
    public static int ic_government = 2131165478;
    public static int ic_gps_detect = 2131165479;
    public static int ic_headphones = 2131165480;
    /**
     * Field order follows the values, not the names: ic_pelmetix_logo at 2131165481 sits between
     * ic_headphones and ic_home, and pelmetix_gig_mini and pelmetix_logo above sit between the bg_
     * and ic_ groups.
     */
    public static int ic_pelmetix_logo = 2131165481;
    public static int ic_home = 2131165482;
    public static int ic_home_add_48 = 2131165483;
    public static int ic_image_stack = 2131165484;
    public static int ic_info = 2131165485;
    public static int ic_insurance_accident = 2131165486;
    public static int ic_insurance_car = 2131165487;
    public static int ic_insurance_cargo = 2131165488;
    public static int ic_insurance_comprehensive = 2131165489;
    public static int ic_insurance_fire = 2131165490;
    public static int ic_insurance_health = 2131165491;
    public static int ic_insurance_liability = 2131165492;
    public static int ic_insurance_life = 2131165493;
    public static int ic_insurance_motorcycle = 2131165494;
    public static int ic_insurance_pickup = 2131165495;
    public static int ic_insurance_shield = 2131165496;
    public static int ic_insurance_travel = 2131165497;
    public static int ic_insurance_truck = 2131165498;
    /**
     * Step of 2 again: ic_insurance_truck is 2131165498 and this field is 2131165500.
     */
    public static int ic_launcher_background = 2131165500;
    public static int ic_launcher_foreground = 2131165501;
    public static int ic_list_24 = 2131165502;
    public static int ic_location = 2131165503;
    /**
     * Jump of 8 from ic_location (2131165503) to 2131165511, then ic_new_icon below jumps 5 from
     * ic_more_24 (2131165512 to 2131165517).
     */
    public static int ic_moon = 2131165511;
    public static int ic_more_24 = 2131165512;
    public static int ic_new_icon = 2131165517;
    public static int ic_orders = 2131165518;
    public static int ic_otp_verification = 2131165519;
    public static int ic_package = 2131165520;
    public static int ic_person_add_24 = 2131165521;
    public static int ic_phone = 2131165522;
    public static int ic_profile = 2131165523;
    public static int ic_radio_checked = 2131165524;
    public static int ic_real_estate_nav = 2131165525;
    public static int ic_recent_views_24 = 2131165526;
    public static int ic_refresh = 2131165527;
    public static int ic_refresh_24 = 2131165528;
    public static int ic_remove = 2131165529;
    public static int ic_report = 2131165530;
    public static int ic_repost = 2131165531;
    public static int ic_save = 2131165532;
    public static int ic_save_filled = 2131165533;
    public static int ic_search = 2131165534;
    public static int ic_search_24 = 2131165535;
    /**
     * Step of 2 from ic_search_24 (2131165535); from here to the end each value is exactly one
     * above the last.
     */
    public static int ic_settings_24 = 2131165537;
    public static int ic_share = 2131165538;
    public static int ic_shield = 2131165539;
    public static int ic_sort = 2131165540;
    public static int ic_splash_icon_transparent = 2131165541;
    public static int ic_star_filled = 2131165542;
    public static int ic_store_info = 2131165543;
    public static int ic_store_white = 2131165544;
    public static int ic_trending = 2131165545;
    public static int ic_truck = 2131165546;
    public static int ic_truck_fast = 2131165547;
    public static int ic_update_available = 2131165548;
    public static int ic_views = 2131165549;
    /**
     * Last and highest value in the class, 2131165550; a field added below needs a larger value to
     * keep the strictly rising order that every other field follows, and reusing a value here
     * would leave two names for one number.
     */
    public static int ic_wallet = 2131165550;
}
