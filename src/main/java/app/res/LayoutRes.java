/*
 * Holds named int values as public static, non-final fields of an abstract class, read by name as
 * LayoutRes.field without creating an instance. Values rise strictly in declaration order from
 * 2131492892 to 2131493150, so each is unique within the class, and this range does not overlap
 * those in DrawableRes, FontRes or MenuRes, so a value appears in only one of the four classes.
 * Fields are grouped by name prefix (activity_, bottom_sheet_, dialog_, fragment_, item_, then a
 * few others), and each group keeps the rising order. Being non-final, the fields are not
 * compile-time constants and cannot be switch case labels.
 */
package app.res;

/**
 * Abstract so it cannot be instantiated; with only static fields and no methods there is no
 * per-object state, and every reader shares the same stored values.
 */
public abstract class LayoutRes {
    /**
     * Public and not final, so any code may reassign it; a reassignment is seen by every later
     * reader, because the one static slot is shared across all uses in the same class loader.
     */
    public static int activity_ad_detail = 2131492892;
    public static int activity_address = 2131492893;
    public static int activity_agent_bank_cards = 2131492894;
    public static int activity_agent_commission_log = 2131492895;
    public static int activity_agent_panel = 2131492896;
    public static int activity_agent_wallet = 2131492897;
    public static int activity_agent_wallet_transactions = 2131492898;
    public static int activity_apply_agent = 2131492899;
    public static int activity_apply_seller = 2131492900;
    public static int activity_apply_specialist = 2131492901;
    public static int activity_checkout = 2131492902;
    public static int activity_create_ticket = 2131492903;
    public static int activity_edit_profile = 2131492904;
    public static int activity_government_coupons = 2131492905;
    public static int activity_insurance = 2131492906;
    /**
     * The activity_ fields are consecutive: activity_ad_detail is 2131492892 and each next field
     * is one higher, so activity_insurance_home here is 15 above it at 2131492907.
     */
    public static int activity_insurance_home = 2131492907;
    public static int activity_insurance_quick = 2131492908;
    public static int activity_insurance_submission_detail = 2131492909;
    public static int activity_insurance_submissions = 2131492910;
    public static int activity_invitation = 2131492911;
    public static int activity_login = 2131492912;
    public static int activity_main = 2131492913;
    public static int activity_mandatory_update = 2131492914;
    public static int activity_map_picker = 2131492915;
    public static int activity_my_ads = 2131492916;
    public static int activity_my_real_estate = 2131492917;
    public static int activity_my_service_requests = 2131492918;
    public static int activity_my_vehicles = 2131492919;
    public static int activity_notifications = 2131492920;
    public static int activity_order_detail = 2131492921;
    public static int activity_payment = 2131492922;
    public static int activity_payment_webview = 2131492923;
    public static int activity_post_ad = 2131492924;
    public static int activity_post_real_estate = 2131492925;
    public static int activity_product_detail = 2131492926;
    public static int activity_real_estate = 2131492927;
    public static int activity_real_estate_advisor_listings = 2131492928;
    public static int activity_real_estate_advisors = 2131492929;
    public static int activity_real_estate_detail = 2131492930;
    public static int activity_real_estate_recent_views = 2131492931;
    public static int activity_real_estate_settings = 2131492932;
    public static int activity_request_more_listings = 2131492933;
    public static int activity_request_return = 2131492934;
    public static int activity_return_detail = 2131492935;
    public static int activity_returns = 2131492936;
    public static int activity_saved_ads = 2131492937;
    public static int activity_search = 2131492938;
    public static int activity_service_request_detail = 2131492939;
    public static int activity_service_request_form = 2131492940;
    public static int activity_splash = 2131492941;
    public static int activity_store = 2131492942;
    public static int activity_store_detail = 2131492943;
    public static int activity_store_products = 2131492944;
    public static int activity_technical_services = 2131492945;
    public static int activity_ticket_detail = 2131492946;
    public static int activity_ticket_list = 2131492947;
    public static int activity_wallet = 2131492948;
    public static int activity_wallet_transactions = 2131492949;
    /**
     * First field after the activity_ group; the value skips from 2131492949 on
     * activity_wallet_transactions to 2131492951, a step of 2.
     */
    public static int bottom_sheet_address = 2131492951;
    public static int bottom_sheet_product_filter = 2131492952;
    public static int bottom_sheet_write_review = 2131492953;
    /**
     * Jump of 17 from bottom_sheet_write_review (2131492953) to 2131492970, so values cannot be
     * computed from neighbours by a fixed offset; read each by name.
     */
    public static int dialog_add_address = 2131492970;
    public static int dialog_address_picker = 2131492971;
    public static int dialog_category_picker = 2131492972;
    public static int dialog_city_picker = 2131492973;
    public static int dialog_delivery_code = 2131492974;
    public static int dialog_neighborhood_picker = 2131492975;
    public static int dialog_order_confirmation = 2131492976;
    public static int dialog_report_ad = 2131492977;
    public static int dialog_service_rating = 2131492978;
    public static int dialog_submit_category = 2131492979;
    public static int dialog_update = 2131492980;
    public static int dialog_wallet_topup_amount = 2131492981;
    /**
     * The fragment_ values continue straight on from the dialog_ group: dialog_wallet_topup_amount
     * is 2131492981 and this is 2131492982, with each next fragment_ field one higher up to
     * 2131493005.
     */
    public static int fragment_ads = 2131492982;
    public static int fragment_cart = 2131492983;
    public static int fragment_categories = 2131492984;
    public static int fragment_home = 2131492985;
    public static int fragment_insurance_brand = 2131492986;
    public static int fragment_insurance_history = 2131492987;
    public static int fragment_insurance_model = 2131492988;
    public static int fragment_insurance_plate = 2131492989;
    public static int fragment_insurance_policyholder = 2131492990;
    public static int fragment_insurance_review = 2131492991;
    public static int fragment_insurance_usage = 2131492992;
    public static int fragment_insurance_vehicle_type = 2131492993;
    public static int fragment_insurance_year = 2131492994;
    public static int fragment_order_list = 2131492995;
    public static int fragment_orders = 2131492996;
    public static int fragment_profile = 2131492997;
    public static int fragment_re_agent = 2131492998;
    public static int fragment_re_browse = 2131492999;
    public static int fragment_re_more = 2131493000;
    public static int fragment_re_my_listings = 2131493001;
    public static int fragment_re_saved = 2131493002;
    public static int fragment_real_estate = 2131493003;
    public static int fragment_real_estate_post_listing = 2131493004;
    public static int fragment_real_estate_request_agent = 2131493005;
    /**
     * Step of 3 from fragment_real_estate_request_agent (2131493005) to 2131493008; from here the
     * item_ fields run one apart up to item_user_wallet_transaction at 2131493077.
     */
    public static int item_ad = 2131493008;
    public static int item_ad_image_page = 2131493009;
    public static int item_address = 2131493010;
    public static int item_address_picker = 2131493011;
    public static int item_agent_bank_card = 2131493012;
    public static int item_agent_commission_log = 2131493013;
    public static int item_agent_wallet_transaction = 2131493014;
    public static int item_amazing_header = 2131493015;
    public static int item_amazing_product = 2131493016;
    public static int item_cart_checkout = 2131493017;
    public static int item_cart_product = 2131493018;
    public static int item_cart_store = 2131493019;
    public static int item_category = 2131493020;
    public static int item_category_large = 2131493021;
    public static int item_category_picker = 2131493022;
    public static int item_category_skeleton = 2131493023;
    public static int item_city_picker = 2131493024;
    public static int item_favorite_store = 2131493025;
    public static int item_gov_coupon = 2131493026;
    public static int item_government_product = 2131493027;
    public static int item_image_add_button = 2131493028;
    public static int item_image_picker = 2131493029;
    /**
     * Within item_ the values stay consecutive: item_insurance_brand is 2131493030 and
     * item_insurance_vehicle_type, eight fields on, is 2131493038.
     */
    public static int item_insurance_brand = 2131493030;
    public static int item_insurance_category = 2131493031;
    public static int item_insurance_model = 2131493032;
    public static int item_insurance_quick_photo = 2131493033;
    public static int item_insurance_quote = 2131493034;
    public static int item_insurance_slider = 2131493035;
    public static int item_insurance_submission = 2131493036;
    public static int item_insurance_usage = 2131493037;
    public static int item_insurance_vehicle_type = 2131493038;
    public static int item_neighborhood_picker = 2131493039;
    public static int item_notification = 2131493040;
    public static int item_order = 2131493041;
    public static int item_order_product = 2131493042;
    public static int item_order_returnable = 2131493043;
    public static int item_order_skeleton = 2131493044;
    public static int item_product = 2131493045;
    public static int item_product_horizontal = 2131493046;
    public static int item_product_skeleton = 2131493047;
    public static int item_profile_menu = 2131493048;
    public static int item_real_estate_advisor = 2131493049;
    public static int item_real_estate_listing = 2131493050;
    public static int item_referral_person = 2131493051;
    public static int item_return = 2131493052;
    public static int item_return_detail_item = 2131493053;
    public static int item_review = 2131493054;
    public static int item_search_product = 2131493055;
    public static int item_search_product_skeleton = 2131493056;
    public static int item_search_store = 2131493057;
    public static int item_see_all = 2131493058;
    public static int item_service_category_card = 2131493059;
    public static int item_service_category_group = 2131493060;
    public static int item_service_group_header = 2131493061;
    public static int item_service_request = 2131493062;
    public static int item_service_row = 2131493063;
    public static int item_slider = 2131493064;
    public static int item_special_history = 2131493065;
    public static int item_special_product = 2131493066;
    public static int item_spinner_neighborhood = 2131493067;
    public static int item_spinner_neighborhood_dropdown = 2131493068;
    public static int item_status_timeline = 2131493069;
    public static int item_store = 2131493070;
    public static int item_store_category = 2131493071;
    public static int item_store_skeleton = 2131493072;
    public static int item_ticket = 2131493073;
    public static int item_ticket_message = 2131493074;
    public static int item_top_specialist = 2131493075;
    public static int item_user_vehicle = 2131493076;
    public static int item_user_wallet_transaction = 2131493077;
    /**
     * Jump of 58 from item_user_wallet_transaction (2131493077) to 2131493135; no field in this
     * class uses the values between.
     */
    public static int section_header = 2131493135;
    /**
     * Step of 4 from section_header, then spinner_date_item follows one higher at 2131493140.
     */
    public static int spinner_date_dropdown_item = 2131493139;
    public static int spinner_date_item = 2131493140;
    /**
     * Highest value in the class, 2131493150, ten above spinner_date_item; any field added after
     * it needs a larger value to keep the strictly rising order, and reusing a value here would
     * leave two names for one number.
     */
    public static int view_variant_selector = 2131493150;
}
