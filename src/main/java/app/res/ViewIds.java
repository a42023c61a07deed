/*
 * Maps 1083 view names to int identifiers, held as public static fields of an abstract class whose
 * members are all static, so callers read them as ViewIds.name without an instance. There are no
 * methods and no logic between fields; the class's static initializer assigns each value in
 * declaration order the first time any field is read. Fields are listed in case-sensitive
 * character-code order of their names, and the values rise with that order from 2131296318 to
 * 2131297883, in consecutive runs broken by unused gaps. None of the fields is final, so every
 * read fetches the value held at run time rather than a constant copied into the reading class.
 */
package app.res;

/**
 * شناسه‌های منابع View.
 */
public abstract class ViewIds {
    /**
     * Smallest value in the class. The last field holds 2131297883, a span of 1565, so the range
     * has 1566 possible values: 1083 are used and 483 fall in gaps. Because this field is not
     * final it is not a constant expression. Writing case ViewIds.action_filter: in a switch, or
     * using it as an annotation element value, will not compile, so comparisons against these ids
     * have to be written as equality checks or if chains.
     */
    public static int action_filter = 2131296318;
    /**
     * Skips one value after action_filter: no field here holds 2131296319. Neighbouring names are
     * therefore not guaranteed to have neighbouring values, so an id has to be read from its own
     * field and cannot be derived by adding one to the field before it.
     */
    public static int action_mark_all_read = 2131296320;
    /**
     * The values 2131296321 through 2131296325, between action_mark_all_read and this field,
     * belong to no field here. Any reverse lookup from a number to a name must handle numbers that
     * match nothing.
     */
    public static int action_refresh_detail = 2131296326;
    public static int action_store_info = 2131296327;
    /**
     * The six names starting with actv take the consecutive values 2131296331 to 2131296336 in
     * list order, so actvProvince − actvCategory = 5. The two underscore names just above sort
     * ahead of them because 'i' in action comes before 'v' in actv.
     */
    public static int actvCategory = 2131296331;
    public static int actvCity = 2131296332;
    public static int actvDiscount = 2131296333;
    public static int actvParentCategory = 2131296334;
    public static int actvPreviousCompany = 2131296335;
    public static int actvProvince = 2131296336;
    /**
     * Follows actvProvince (2131296336) after twelve unused values, 2131296337 to 2131296348. It
     * still keeps the order, because after the shared 'a' the 'p' of app sorts after the 'c' of
     * actv.
     */
    public static int appBarLayout = 2131296349;
    public static int bannerContainer = 2131296359;
    /**
     * bottomNavigation (2131296368) precedes bottomOverlay (2131296369) because upper-case 'N'
     * sorts before 'O'. The first differing character decides position, not the length of the
     * name.
     */
    public static int bottomNavigation = 2131296368;
    public static int bottomOverlay = 2131296369;
    /**
     * The 146 names starting with btn form one unbroken run from 2131296374 to 2131296519 (519 −
     * 374 + 1 = 146). Within the run a field's value equals btnAction plus its zero-based place in
     * the list, but this holds only while nothing in between is added, removed or reassigned.
     * Because each field is public and static, it has one shared value per class loader, and an
     * assignment anywhere changes what every reader sees.
     */
    public static int btnAction = 2131296374;
    public static int btnAdBookmark = 2131296375;
    public static int btnAddAddress = 2131296376;
    public static int btnAddImage = 2131296377;
    public static int btnAddNew = 2131296378;
    public static int btnAddToCart = 2131296379;
    public static int btnAgentAssignedListings = 2131296380;
    public static int btnAgentOwnListings = 2131296381;
    public static int btnAgentPostListing = 2131296382;
    public static int btnAgentRequestMore = 2131296383;
    public static int btnAllCities = 2131296384;
    public static int btnAllNeighborhoods = 2131296385;
    /**
     * btnAmount1 to btnAmount6 are six adjacent values, 2131296386 to 2131296391, so btnAmountN =
     * 2131296385 + N for N from 1 to 6. For example, btnAmount4 is 2131296386 + 3 = 2131296389. An
     * offset past 6 is not out of range but lands on another field: btnAmount6 + 1 is already
     * btnApply.
     */
    public static int btnAmount1 = 2131296386;
    public static int btnAmount2 = 2131296387;
    public static int btnAmount3 = 2131296388;
    public static int btnAmount4 = 2131296389;
    public static int btnAmount5 = 2131296390;
    public static int btnAmount6 = 2131296391;
    public static int btnApply = 2131296392;
    public static int btnApplyAgent = 2131296393;
    public static int btnApplyCoupon = 2131296394;
    /**
     * Near-identical names are separate fields with separate values: btnBackHome is 2131296395
     * while btnBackToHome is 2131296397. Every field is a plain int, so choosing the wrong one, or
     * passing any unrelated int where an id is expected, still compiles and silently refers to
     * something else.
     */
    public static int btnBackHome = 2131296395;
    public static int btnBackToCart = 2131296396;
    public static int btnBackToHome = 2131296397;
    public static int btnBackToPhone = 2131296398;
    public static int btnBankCards = 2131296399;
    public static int btnBazaar = 2131296400;
    public static int btnBookmark = 2131296401;
    public static int btnBrowseAds = 2131296402;
    public static int btnCall = 2131296403;
    public static int btnCallSpecialist = 2131296404;
    /**
     * btnCancel sits ahead of btnCancelDialog and the other btnCancel names because a name that is
     * a prefix of another sorts first. The five btnCancel names therefore occupy 2131296405 to
     * 2131296409 in that order.
     */
    public static int btnCancel = 2131296405;
    public static int btnCancelDialog = 2131296406;
    public static int btnCancelOrder = 2131296407;
    public static int btnCancelPayment = 2131296408;
    public static int btnCancelRequest = 2131296409;
    public static int btnCar = 2131296410;
    public static int btnChat = 2131296411;
    public static int btnCheckAgain = 2131296412;
    public static int btnCheckAgainFailure = 2131296413;
    /**
     * btnCheckReferral (2131296414) comes before btnCheckout (2131296415) because upper-case 'R'
     * (82) sorts before lower-case 'o' (111). In this list upper-case letters sort ahead of
     * lower-case ones rather than being ordered alphabetically without regard to case.
     */
    public static int btnCheckReferral = 2131296414;
    public static int btnCheckout = 2131296415;
    public static int btnCityFilter = 2131296416;
    public static int btnClaimGovCoupon = 2131296417;
    public static int btnClear = 2131296418;
    public static int btnCommissionLog = 2131296419;
    public static int btnConfirm = 2131296420;
    public static int btnConfirmDelivery = 2131296421;
    public static int btnContact = 2131296422;
    public static int btnCopyCode = 2131296423;
    public static int btnCustomAmount = 2131296424;
    public static int btnDecrease = 2131296425;
    public static int btnDelete = 2131296426;
    public static int btnDetectLocation = 2131296427;
    public static int btnDirect = 2131296428;
    public static int btnEdit = 2131296429;
    public static int btnEditProfile = 2131296430;
    public static int btnErrorRetry = 2131296431;
    public static int btnFilter = 2131296432;
    public static int btnGoCommission = 2131296433;
    public static int btnGovAdd = 2131296434;
    public static int btnIdCardClear = 2131296435;
    public static int btnIdCardImage = 2131296436;
    public static int btnIncrease = 2131296437;
    public static int btnInquiry = 2131296438;
    public static int btnInquiryDiscount = 2131296439;
    public static int btnLicenseClear = 2131296440;
    public static int btnLicenseImage = 2131296441;
    public static int btnLoadMoreReviews = 2131296442;
    public static int btnLoadMoreStoreReviews = 2131296443;
    public static int btnLogin = 2131296444;
    public static int btnLogout = 2131296445;
    /**
     * The three btnMandatory names sit together at 2131296446 to 2131296448, apart from btnBazaar
     * (2131296400), btnDirect (2131296428) and btnMyket (2131296458), because position follows the
     * full name. There is no fixed offset between a plain name and its Mandatory counterpart; the
     * gaps here are 46, 19 and −10.
     */
    public static int btnMandatoryBazaar = 2131296446;
    public static int btnMandatoryDirect = 2131296447;
    public static int btnMandatoryMyket = 2131296448;
    public static int btnManualBrand = 2131296449;
    public static int btnManualModel = 2131296450;
    public static int btnMinus = 2131296451;
    public static int btnMotorcycle = 2131296452;
    public static int btnMyAds = 2131296453;
    public static int btnMyLocation = 2131296454;
    public static int btnMyRequests = 2131296455;
    public static int btnMySubmissions = 2131296456;
    public static int btnMyVehicles = 2131296457;
    /**
     * Placed after btnMyVehicles (2131296457) because upper-case 'V' (86) sorts before lower-case
     * 'k' (107), even though 'k' comes earlier in the alphabet.
     */
    public static int btnMyket = 2131296458;
    public static int btnNewRequest = 2131296459;
    public static int btnNext = 2131296460;
    public static int btnNote = 2131296461;
    public static int btnOpenWallet = 2131296462;
    public static int btnPay = 2131296463;
    public static int btnPayAtDoor = 2131296464;
    public static int btnPayNow = 2131296465;
    public static int btnPickLocation = 2131296466;
    public static int btnPlaceOrder = 2131296467;
    public static int btnPlus = 2131296468;
    public static int btnPostAd = 2131296469;
    public static int btnPostNew = 2131296470;
    public static int btnPostNewListing = 2131296471;
    public static int btnPostOwnListing = 2131296472;
    public static int btnPrev = 2131296473;
    public static int btnQuickPhotoStart = 2131296474;
    public static int btnRate = 2131296475;
    public static int btnReApply = 2131296476;
    public static int btnRemove = 2131296477;
    public static int btnRemoveCoupon = 2131296478;
    public static int btnRename = 2131296479;
    public static int btnReport = 2131296480;
    public static int btnRepost = 2131296481;
    public static int btnRequestMore = 2131296482;
    public static int btnRequestReturn = 2131296483;
    public static int btnResend = 2131296484;
    /**
     * The four btnRetry names run 2131296485 to 2131296488 directly after btnResend, and btnRetry
     * comes first as the prefix of the other three. Each is a distinct id, so a handler keyed on
     * btnRetry does not match btnRetryNetwork or btnRetryPay.
     */
    public static int btnRetry = 2131296485;
    public static int btnRetryCategories = 2131296486;
    public static int btnRetryNetwork = 2131296487;
    public static int btnRetryPay = 2131296488;
    public static int btnSave = 2131296489;
    public static int btnSavedAds = 2131296490;
    public static int btnSelect = 2131296491;
    public static int btnSelectLocation = 2131296492;
    public static int btnSend = 2131296493;
    public static int btnSendOtp = 2131296494;
    public static int btnShare = 2131296495;
    public static int btnShareCode = 2131296496;
    public static int btnShowOnMap = 2131296497;
    public static int btnSkip = 2131296498;
    public static int btnSort = 2131296499;
    public static int btnSpecialAction = 2131296500;
    public static int btnStartShopping = 2131296501;
    public static int btnStoreHome = 2131296502;
    public static int btnSubmit = 2131296503;
    public static int btnSuggestNew = 2131296504;
    public static int btnTransactions = 2131296505;
    public static int btnUnknownViewOrder = 2131296506;
    public static int btnUploadPhotos = 2131296507;
    public static int btnVerify = 2131296508;
    public static int btnVerifyNc = 2131296509;
    public static int btnViewAll = 2131296510;
    public static int btnViewAssigned = 2131296511;
    public static int btnViewMyListings = 2131296512;
    public static int btnViewOrder = 2131296513;
    public static int btnViewOwnListings = 2131296514;
    public static int btnViewProducts = 2131296515;
    public static int btnViewTerms = 2131296516;
    public static int btnWithdraw = 2131296517;
    public static int btnWriteReview = 2131296518;
    /**
     * Last value of the btn run. The nine values 2131296520 to 2131296528 are unused before card.
     */
    public static int btnWriteStoreReview = 2131296519;
    /**
     * card and the 38 names that extend it use 2131296529 to 2131296567 without a break (567 − 529
     * + 1 = 39). card comes first because it is a prefix of every other name in this run.
     */
    public static int card = 2131296529;
    public static int cardAdminNote = 2131296530;
    public static int cardAdvisorBanner = 2131296531;
    public static int cardAgent = 2131296532;
    public static int cardAgentActions = 2131296533;
    public static int cardAgentStats = 2131296534;
    public static int cardAgentStatus = 2131296535;
    public static int cardBackCard = 2131296536;
    public static int cardCategory = 2131296537;
    public static int cardContact = 2131296538;
    public static int cardDescription = 2131296539;
    public static int cardExisting = 2131296540;
    public static int cardFrontCard = 2131296541;
    public static int cardHeader = 2131296542;
    public static int cardIdentity = 2131296543;
    public static int cardLastRequest = 2131296544;
    public static int cardLogo = 2131296545;
    public static int cardManager = 2131296546;
    public static int cardMessage = 2131296547;
    public static int cardNationalId = 2131296548;
    public static int cardNotAgent = 2131296549;
    public static int cardPending = 2131296550;
    public static int cardPendingCommission = 2131296551;
    public static int cardPhotoPending = 2131296552;
    public static int cardPreviousPolicy = 2131296553;
    public static int cardPrice = 2131296554;
    public static int cardQuickPhotoBanner = 2131296555;
    public static int cardRating = 2131296556;
    public static int cardRejected = 2131296557;
    public static int cardSellerNote = 2131296558;
    public static int cardSpecialist = 2131296559;
    public static int cardStatus = 2131296560;
    public static int cardStoreInfo = 2131296561;
    public static int cardStoreReviews = 2131296562;
    public static int cardTimeline = 2131296563;
    public static int cardVehicleInfo = 2131296564;
    public static int cardWallet = 2131296565;
    public static int cardWalletBalance = 2131296566;
    public static int cardWorkingHours = 2131296567;
    /**
     * Sorts after every card name because 't' follows 'd', which leaves 2131296568 unused between
     * cardWorkingHours and this field.
     */
    public static int cartContent = 2131296569;
    /**
     * The eight cb names take 2131296570 to 2131296577 immediately after cartContent, since 'b'
     * follows 'a' in the second character.
     */
    public static int cbBalcony = 2131296570;
    public static int cbElevator = 2131296571;
    public static int cbNegotiable = 2131296572;
    public static int cbParking = 2131296573;
    public static int cbSameAsOwner = 2131296574;
    public static int cbSelected = 2131296575;
    public static int cbStorage = 2131296576;
    public static int cbTerms = 2131296577;
    /**
     * The 31 chip names run from 2131296588 to 2131296618 without gaps (618 − 588 + 1 = 31). The
     * ten values between cbTerms and chipAll are unused.
     */
    public static int chipAll = 2131296588;
    public static int chipApartment = 2131296589;
    public static int chipCommercial = 2131296590;
    /**
     * The ten chipGroup names occupy 2131296591 to 2131296600, between chipCommercial and
     * chipHome. Upper-case 'G' places them after 'C' and before 'H', so they interleave with the
     * other chip names instead of forming a block of their own.
     */
    public static int chipGroupCategories = 2131296591;
    public static int chipGroupFilter = 2131296592;
    public static int chipGroupLabel = 2131296593;
    public static int chipGroupPreferredTime = 2131296594;
    public static int chipGroupProperty = 2131296595;
    public static int chipGroupRating = 2131296596;
    public static int chipGroupRecent = 2131296597;
    public static int chipGroupSubcategories = 2131296598;
    public static int chipGroupTransaction = 2131296599;
    public static int chipGroupUrgency = 2131296600;
    public static int chipHome = 2131296601;
    public static int chipHouse = 2131296602;
    public static int chipJointVenture = 2131296603;
    public static int chipLand = 2131296604;
    public static int chipOffice = 2131296605;
    public static int chipOther = 2131296606;
    public static int chipPaid = 2131296607;
    public static int chipPending = 2131296608;
    public static int chipPopularServices = 2131296609;
    /**
     * chipRating45 (2131296612) directly follows chipRating4 (2131296611) because a shorter prefix
     * sorts first. The digits in these names play no part in the values, so chipRating45 is not
     * chipRating4 plus any amount tied to 45.
     */
    public static int chipRating3 = 2131296610;
    public static int chipRating4 = 2131296611;
    public static int chipRating45 = 2131296612;
    public static int chipRent = 2131296613;
    public static int chipSale = 2131296614;
    public static int chipShop = 2131296615;
    public static int chipShortStay = 2131296616;
    public static int chipVilla = 2131296617;
    public static int chipWork = 2131296618;
    /**
     * Follows chipWork (2131296618) after eight unused values, 2131296619 to 2131296626.
     */
    public static int collapsingToolbar = 2131296627;
    public static int containerPlateView = 2131296632;
    /**
     * The twelve cv names take the consecutive values 2131296647 to 2131296658. The fourteen
     * values after containerPlateView (2131296632) are unused.
     */
    public static int cvCoupon = 2131296647;
    public static int cvCouponStatus = 2131296648;
    public static int cvDeliverySchedule = 2131296649;
    public static int cvDescription = 2131296650;
    public static int cvDiamondPayment = 2131296651;
    public static int cvGovCoupons = 2131296652;
    public static int cvPaymentMethod = 2131296653;
    public static int cvPurchaseHistory = 2131296654;
    public static int cvReviews = 2131296655;
    public static int cvSpecialOffer = 2131296656;
    public static int cvSpecialProducts = 2131296657;
    public static int cvSpecs = 2131296658;
    /**
     * divider1 to divider3 are adjacent, so dividerN = 2131296680 + N for N from 1 to 3. For
     * example, divider2 is 2131296682. The 22 values after cvSpecs are unused.
     */
    public static int divider1 = 2131296681;
    public static int divider2 = 2131296682;
    public static int divider3 = 2131296683;
    /**
     * dotIndicator (2131296684) is followed by eighteen unused values before emptyState at
     * 2131296703.
     */
    public static int dotIndicator = 2131296684;
    public static int emptyState = 2131296703;
    /**
     * The 70 et names run from 2131296710 to 2131296779 without a break (779 − 710 + 1 = 70).
     * Since none is a constant variable, javac does not copy these values into the classes that
     * read them, so a changed value here reaches readers without recompiling them.
     */
    public static int etAddress = 2131296710;
    public static int etAgencyName = 2131296711;
    public static int etAmount = 2131296712;
    public static int etArea = 2131296713;
    public static int etBankAccount = 2131296714;
    public static int etBedrooms = 2131296715;
    public static int etBirthDate = 2131296716;
    public static int etBodilyClaims = 2131296717;
    public static int etBudget = 2131296718;
    public static int etCategoryName = 2131296719;
    public static int etCity = 2131296720;
    /**
     * etCode1 to etCode4 hold 2131296721 to 2131296724, so etCodeN = 2131296720 + N. For example,
     * etCode3 is 2131296723. etComment follows at 2131296725 because 'd' sorts before 'm'.
     */
    public static int etCode1 = 2131296721;
    public static int etCode2 = 2131296722;
    public static int etCode3 = 2131296723;
    public static int etCode4 = 2131296724;
    public static int etComment = 2131296725;
    public static int etCouponCode = 2131296726;
    public static int etDescription = 2131296727;
    public static int etDistrict = 2131296728;
    public static int etDriverClaims = 2131296729;
    public static int etEmail = 2131296730;
    public static int etExperienceYears = 2131296731;
    public static int etFamily = 2131296732;
    public static int etFinancialClaims = 2131296733;
    public static int etFirstName = 2131296734;
    public static int etFloor = 2131296735;
    public static int etFullName = 2131296736;
    public static int etLastName = 2131296737;
    public static int etLicense = 2131296738;
    public static int etLocation = 2131296739;
    public static int etMaxPrice = 2131296740;
    public static int etMessage = 2131296741;
    public static int etMinPrice = 2131296742;
    public static int etMobile = 2131296743;
    public static int etName = 2131296744;
    public static int etNationalCode = 2131296745;
    public static int etNationalId = 2131296746;
    public static int etNeighborhood = 2131296747;
    public static int etNote = 2131296748;
    /**
     * etOtp1 to etOtp6 hold 2131296749 to 2131296754, so etOtpN = 2131296748 + N. The run is
     * flanked by etNote (2131296748) and etPhone (2131296755), so an offset outside 1 to 6 lands
     * on one of those fields.
     */
    public static int etOtp1 = 2131296749;
    public static int etOtp2 = 2131296750;
    public static int etOtp3 = 2131296751;
    public static int etOtp4 = 2131296752;
    public static int etOtp5 = 2131296753;
    public static int etOtp6 = 2131296754;
    public static int etPhone = 2131296755;
    public static int etPostalCode = 2131296756;
    public static int etPreferredDate = 2131296757;
    public static int etPreviousExpiry = 2131296758;
    public static int etPreviousPolicyNumber = 2131296759;
    public static int etPrice = 2131296760;
    public static int etProvince = 2131296761;
    public static int etReason = 2131296762;
    public static int etReasonDetail = 2131296763;
    public static int etRecipient = 2131296764;
    public static int etRecipientName = 2131296765;
    public static int etReferral = 2131296766;
    public static int etReply = 2131296767;
    public static int etSearch = 2131296768;
    public static int etSearchCategory = 2131296769;
    public static int etSearchCity = 2131296770;
    public static int etSearchNeighborhood = 2131296771;
    public static int etSheba = 2131296772;
    public static int etStoreName = 2131296773;
    public static int etStorePhone = 2131296774;
    public static int etSubject = 2131296775;
    public static int etTitle = 2131296776;
    public static int etTopupAmount = 2131296777;
    public static int etTotalFloors = 2131296778;
    public static int etYearBuilt = 2131296779;
    /**
     * The five fab names hold 2131296783 to 2131296787. The values 2131296780 to 2131296782 are
     * unused after etYearBuilt.
     */
    public static int fabAddAddress = 2131296783;
    public static int fabAddCard = 2131296784;
    public static int fabCart = 2131296785;
    public static int fabCreateTicket = 2131296786;
    public static int fabPost = 2131296787;
    /**
     * Stands alone at 2131296802. The fourteen values after fabPost are unused, and twelve more
     * are unused before guidelineGifPosition at 2131296815.
     */
    public static int fragmentContainer = 2131296802;
    public static int guidelineGifPosition = 2131296815;
    /**
     * The five header names take 2131296817 to 2131296821. The value 2131296816 is unused between
     * guidelineGifPosition and this run.
     */
    public static int headerAmazingDiscounts = 2131296817;
    public static int headerBestSellers = 2131296818;
    public static int headerCategories = 2131296819;
    public static int headerMostViewed = 2131296820;
    public static int headerNewest = 2131296821;
    /**
     * The 21 img names run from 2131296842 to 2131296862. The nine values 2131296863 to 2131296871
     * are then unused before the iv run.
     */
    public static int imgAvatar = 2131296842;
    public static int imgCamera = 2131296843;
    public static int imgCategoryChevron = 2131296844;
    public static int imgCategoryIcon = 2131296845;
    public static int imgCouponIcon = 2131296846;
    public static int imgCover = 2131296847;
    public static int imgFavorite = 2131296848;
    public static int imgGovProduct = 2131296849;
    public static int imgGroupChevron = 2131296850;
    public static int imgIdCardPreview = 2131296851;
    public static int imgLabelIcon = 2131296852;
    public static int imgLicensePreview = 2131296853;
    public static int imgListing = 2131296854;
    public static int imgLogo = 2131296855;
    public static int imgProduct = 2131296856;
    public static int imgSectionIcon = 2131296857;
    public static int imgServiceChevron = 2131296858;
    public static int imgShare = 2131296859;
    public static int imgSpecialOfferIcon = 2131296860;
    public static int imgSpecialProduct = 2131296861;
    public static int imgStoreLogo = 2131296862;
    /**
     * The 35 iv names span 2131296872 to 2131296906 (906 − 872 + 1 = 35). They follow every img
     * name because 'v' sorts after 'm', so the two families never interleave.
     */
    public static int ivAdImage = 2131296872;
    public static int ivAdNoImage = 2131296873;
    public static int ivAdPageImage = 2131296874;
    public static int ivAdPageNoImage = 2131296875;
    public static int ivArrow = 2131296876;
    public static int ivAvatar = 2131296877;
    public static int ivCategoryIcon = 2131296878;
    public static int ivCheck = 2131296879;
    public static int ivClear = 2131296880;
    public static int ivCompanyLogo = 2131296881;
    public static int ivCopyInvoice = 2131296882;
    public static int ivEditHistory = 2131296883;
    public static int ivEditOwner = 2131296884;
    public static int ivEditPolicyholder = 2131296885;
    public static int ivEditVehicle = 2131296886;
    public static int ivFavorite = 2131296887;
    public static int ivIcon = 2131296888;
    public static int ivIllustration = 2131296889;
    public static int ivLogo = 2131296890;
    public static int ivMenuIcon = 2131296891;
    public static int ivNotifIcon = 2131296892;
    public static int ivNotifications = 2131296893;
    public static int ivPhoto = 2131296894;
    public static int ivPickerEdit = 2131296895;
    public static int ivPickerImage = 2131296896;
    public static int ivPickerRemove = 2131296897;
    public static int ivProductImage = 2131296898;
    public static int ivRatingStars = 2131296899;
    public static int ivRemove = 2131296900;
    public static int ivSelected = 2131296901;
    public static int ivSliderImage = 2131296902;
    public static int ivStoreIconFallback = 2131296903;
    public static int ivStoreLogo = 2131296904;
    public static int ivTypeIcon = 2131296905;
    public static int ivUpdateIcon = 2131296906;
    /**
     * The 78 layout names occupy 2131296911 to 2131296988 without gaps. Reading any one of them
     * triggers initialization of ViewIds, because a static field that is not a constant variable
     * counts as a use of the class.
     */
    public static int layoutActions = 2131296911;
    public static int layoutAddressList = 2131296912;
    public static int layoutAddressSelector = 2131296913;
    public static int layoutAgentLoading = 2131296914;
    public static int layoutAgentPanel = 2131296915;
    public static int layoutAmazingDiscounts = 2131296916;
    public static int layoutAvatar = 2131296917;
    public static int layoutAvatarPlaceholder = 2131296918;
    public static int layoutBanner = 2131296919;
    public static int layoutBestSellers = 2131296920;
    public static int layoutBottomAction = 2131296921;
    public static int layoutBottomBar = 2131296922;
    public static int layoutBrowse = 2131296923;
    public static int layoutCategories = 2131296924;
    public static int layoutChecking = 2131296925;
    public static int layoutClaimCounts = 2131296926;
    public static int layoutClaims = 2131296927;
    public static int layoutConnectionError = 2131296928;
    public static int layoutContent = 2131296929;
    public static int layoutCouponApplied = 2131296930;
    public static int layoutCover = 2131296931;
    public static int layoutDeliveryCode = 2131296932;
    public static int layoutDiamondInfo = 2131296933;
    public static int layoutDots = 2131296934;
    public static int layoutEmpty = 2131296935;
    public static int layoutError = 2131296936;
    public static int layoutFailure = 2131296937;
    public static int layoutGroupHint = 2131296938;
    public static int layoutIdCardPreview = 2131296939;
    public static int layoutInfo = 2131296940;
    public static int layoutItems = 2131296941;
    public static int layoutLicensePreview = 2131296942;
    public static int layoutLoading = 2131296943;
    public static int layoutLocationProgress = 2131296944;
    public static int layoutLoginRequired = 2131296945;
    public static int layoutMostViewed = 2131296946;
    public static int layoutMyListings = 2131296947;
    public static int layoutMyListingsEmpty = 2131296948;
    public static int layoutMyListingsLoading = 2131296949;
    public static int layoutNationalIdError = 2131296950;
    public static int layoutNewest = 2131296951;
    public static int layoutNoNetwork = 2131296952;
    public static int layoutNotAgent = 2131296953;
    public static int layoutNotLoggedIn = 2131296954;
    public static int layoutNote = 2131296955;
    public static int layoutNotifications = 2131296956;
    public static int layoutOwner = 2131296957;
    public static int layoutPlateError = 2131296958;
    public static int layoutPreviousInsurance = 2131296959;
    /**
     * layoutQuickAmountsRow1 and layoutQuickAmountsRow2 are adjacent, 2131296960 and 2131296961.
     * Row2 is Row1 plus one only because no other name sorts between them.
     */
    public static int layoutQuickAmountsRow1 = 2131296960;
    public static int layoutQuickAmountsRow2 = 2131296961;
    public static int layoutQuotesInfo = 2131296962;
    public static int layoutQuotesSection = 2131296963;
    public static int layoutRecent = 2131296964;
    public static int layoutReplyBar = 2131296965;
    public static int layoutRequesting = 2131296966;
    public static int layoutRetrying = 2131296967;
    public static int layoutReviews = 2131296968;
    public static int layoutRoot = 2131296969;
    public static int layoutSaving = 2131296970;
    public static int layoutStars = 2131296971;
    public static int layoutStats = 2131296972;
    public static int layoutStatusBanner = 2131296973;
    public static int layoutStepDots = 2131296974;
    public static int layoutStoreInfo = 2131296975;
    public static int layoutSubmit = 2131296976;
    public static int layoutSuccess = 2131296977;
    public static int layoutSummary = 2131296978;
    public static int layoutTerms = 2131296979;
    public static int layoutTicketInfo = 2131296980;
    public static int layoutTimeline = 2131296981;
    public static int layoutTopSpecialists = 2131296982;
    public static int layoutTopupLoading = 2131296983;
    public static int layoutUnknown = 2131296984;
    public static int layoutUploadProgress = 2131296985;
    public static int layoutWarning = 2131296986;
    /**
     * layoutYear (2131296987) precedes layoutYesFields (2131296988) because 'a' sorts before 's'
     * after the shared "Ye".
     */
    public static int layoutYear = 2131296987;
    public static int layoutYesFields = 2131296988;
    /**
     * The nine values 2131296989 to 2131296997 are unused after layoutYesFields.
     */
    public static int lineConnector = 2131296998;
    /**
     * The eighteen ll names hold 2131297002 to 2131297019 consecutively, after three unused values
     * following lineConnector.
     */
    public static int llAmountRow = 2131297002;
    public static int llApprovedAmount = 2131297003;
    public static int llAttributes = 2131297004;
    public static int llBottomActions = 2131297005;
    public static int llBottomBar = 2131297006;
    public static int llCodeInputs = 2131297007;
    public static int llDiscount = 2131297008;
    public static int llEmptyState = 2131297009;
    public static int llExpressDelivery = 2131297010;
    public static int llFavoriteSection = 2131297011;
    public static int llFeaturedSection = 2131297012;
    public static int llGovernmentSection = 2131297013;
    public static int llQuantityControls = 2131297014;
    /**
     * llRefundRefId (2131297015) comes before llRefundedAt (2131297016) because upper-case 'R'
     * (82) sorts before lower-case 'e' (101).
     */
    public static int llRefundRefId = 2131297015;
    public static int llRefundedAt = 2131297016;
    public static int llSliderDots = 2131297017;
    public static int llStars = 2131297018;
    public static int llTrackingCode = 2131297019;
    /**
     * Follows llTrackingCode directly at 2131297020 because "ll" sorts before "lo".
     */
    public static int locationProgressBar = 2131297020;
    /**
     * The values 2131297021 and 2131297022 are unused before this field. mapFragmentContainer and
     * mapView are adjacent because 'F' sorts before 'V'.
     */
    public static int mapFragmentContainer = 2131297023;
    public static int mapView = 2131297024;
    /**
     * The fourteen menu names hold 2131297050 to 2131297063. The 25 values after mapView are
     * unused.
     */
    public static int menuAbout = 2131297050;
    public static int menuAddresses = 2131297051;
    public static int menuAgentPanel = 2131297052;
    public static int menuApplySeller = 2131297053;
    public static int menuApplySpecialist = 2131297054;
    public static int menuCheckUpdate = 2131297055;
    public static int menuInvite = 2131297056;
    public static int menuMyRealEstate = 2131297057;
    public static int menuNotifications = 2131297058;
    public static int menuOrders = 2131297059;
    public static int menuRealEstate = 2131297060;
    public static int menuReturns = 2131297061;
    public static int menuSupport = 2131297062;
    public static int menuTheme = 2131297063;
    /**
     * The five nav_ names take 2131297100 to 2131297104. The 36 values from 2131297064 to
     * 2131297099 after menuTheme are unused, one of the widest gaps in the class. Underscore names
     * sort by character code like any other, so nav_ads lands after menuTheme because 'n' follows
     * 'm'.
     */
    public static int nav_ads = 2131297100;
    public static int nav_cart = 2131297101;
    public static int nav_home = 2131297102;
    public static int nav_orders = 2131297103;
    public static int nav_profile = 2131297104;
    /**
     * nestedScroll (2131297112) precedes nestedScrollView (2131297113) because it is a prefix of
     * the longer name.
     */
    public static int nestedScroll = 2131297112;
    public static int nestedScrollView = 2131297113;
    /**
     * npQuota and npYear hold 2131297125 and 2131297126. The eleven values after nestedScrollView
     * are unused.
     */
    public static int npQuota = 2131297125;
    public static int npYear = 2131297126;
    /**
     * The nine option names hold 2131297144 to 2131297152. The three otp names continue at
     * 2131297153 with no gap, because 'p' sorts before 't' in the second character.
     */
    public static int optionAbout = 2131297144;
    public static int optionAdvisors = 2131297145;
    public static int optionClearRecent = 2131297146;
    public static int optionMyListings = 2131297147;
    public static int optionRecentViews = 2131297148;
    public static int optionRequestAgent = 2131297149;
    public static int optionSettings = 2131297150;
    public static int optionShare = 2131297151;
    public static int optionSort = 2131297152;
    public static int otpContainer = 2131297153;
    public static int otpProgressBar = 2131297154;
    public static int otpStepView = 2131297155;
    /**
     * Stands alone at 2131297168. The twelve values after otpStepView are unused.
     */
    public static int pbContact = 2131297168;
    public static int phoneProgressBar = 2131297171;
    public static int phoneStepView = 2131297172;
    public static int photoProgressBar = 2131297173;
    /**
     * The ten progress names take 2131297179 to 2131297188. progressBar (2131297180) sits just
     * ahead of the names it prefixes, such as progressBarAddress at 2131297181.
     */
    public static int progressAvatar = 2131297179;
    public static int progressBar = 2131297180;
    public static int progressBarAddress = 2131297181;
    public static int progressBarCoupon = 2131297182;
    public static int progressBarOrder = 2131297183;
    public static int progressDetect = 2131297184;
    public static int progressLoadMore = 2131297185;
    public static int progressReviews = 2131297186;
    public static int progressStoreReviews = 2131297187;
    public static int progressSubmit = 2131297188;
    /**
     * Distinct from llQuantityControls (2131297014): the two names differ only in their leading
     * letters, but they are separate fields 177 values apart.
     */
    public static int quantityControls = 2131297191;
    /**
     * The five radio names take 2131297193 to 2131297197. radioGroupAddresses comes first because
     * 'G' sorts before 'H', 'L', 'O' and 'W'.
     */
    public static int radioGroupAddresses = 2131297193;
    public static int radioHome = 2131297194;
    public static int radioLabel = 2131297195;
    public static int radioOther = 2131297196;
    public static int radioWork = 2131297197;
    /**
     * The 38 rb names run from 2131297199 to 2131297236 without gaps (236 − 199 + 1 = 38).
     */
    public static int rbAfterNoon = 2131297199;
    public static int rbBeforeNoon = 2131297200;
    public static int rbBestselling = 2131297201;
    /**
     * rbBodily0 to rbBodily3 are adjacent, so rbBodilyN = 2131297202 + N for N from 0 to 3. The
     * suffix starts at zero, so rbBodily0 is itself the base, and rbBodily3 is 2131297205.
     */
    public static int rbBodily0 = 2131297202;
    public static int rbBodily1 = 2131297203;
    public static int rbBodily2 = 2131297204;
    public static int rbBodily3 = 2131297205;
    public static int rbCheapest = 2131297206;
    public static int rbClaimsNo = 2131297207;
    public static int rbClaimsYes = 2131297208;
    public static int rbDiscount = 2131297209;
    /**
     * rbDriver0 to rbDriver3 hold 2131297210 to 2131297213. Four unrelated names sit between them
     * and rbBodily3, so rbDriverN − rbBodilyN is 8 for each N, not 4.
     */
    public static int rbDriver0 = 2131297210;
    public static int rbDriver1 = 2131297211;
    public static int rbDriver2 = 2131297212;
    public static int rbDriver3 = 2131297213;
    public static int rbDuplicate = 2131297214;
    public static int rbExpensive = 2131297215;
    /**
     * rbFinancial0 to rbFinancial3 hold 2131297216 to 2131297219, so rbFinancialN − rbDriverN is 6
     * for each N. For example, rbFinancial2 = 2131297212 + 6 = 2131297218.
     */
    public static int rbFinancial0 = 2131297216;
    public static int rbFinancial1 = 2131297217;
    public static int rbFinancial2 = 2131297218;
    public static int rbFinancial3 = 2131297219;
    public static int rbFraud = 2131297220;
    public static int rbInappropriatePhoto = 2131297221;
    public static int rbIrrelevantPhoto = 2131297222;
    public static int rbNewest = 2131297223;
    /**
     * rbNo (2131297224) and rbYes (2131297236) are 12 apart, whereas the paired rbClaimsNo and
     * rbClaimsYes, and rbPlateNo and rbPlateYes, are adjacent. A yes id cannot be found by adding
     * a fixed amount to its no id.
     */
    public static int rbNo = 2131297224;
    public static int rbOther = 2131297225;
    public static int rbPayCod = 2131297226;
    public static int rbPayOnline = 2131297227;
    public static int rbPayWallet = 2131297228;
    public static int rbPlateNo = 2131297229;
    public static int rbPlateYes = 2131297230;
    public static int rbPopular = 2131297231;
    public static int rbProhibitedItem = 2131297232;
    public static int rbRating = 2131297233;
    public static int rbSpam = 2131297234;
    public static int rbWrongCategory = 2131297235;
    public static int rbYes = 2131297236;
    /**
     * Precedes re_nav_agent (2131297238) because upper-case 'B' (66) sorts before '_' (95).
     */
    public static int reBottomNav = 2131297237;
    public static int re_nav_agent = 2131297238;
    public static int re_nav_browse = 2131297239;
    public static int re_nav_more = 2131297240;
    public static int re_nav_my_listings = 2131297241;
    public static int re_nav_post_listing = 2131297242;
    public static int re_nav_saved = 2131297243;
    /**
     * Follows re_nav_saved (2131297243) because '_' (95) sorts before 'c' (99). That leaves
     * 2131297244 unused, and the nine recycler names take 2131297245 to 2131297253.
     */
    public static int recyclerAddresses = 2131297245;
    public static int recyclerCartItems = 2131297246;
    public static int recyclerGovCoupons = 2131297247;
    public static int recyclerItems = 2131297248;
    public static int recyclerProducts = 2131297249;
    public static int recyclerPurchaseHistory = 2131297250;
    public static int recyclerReferrals = 2131297251;
    public static int recyclerSpecialProducts = 2131297252;
    public static int recyclerView = 2131297253;
    public static int referralSection = 2131297254;
    /**
     * The ten rg names hold 2131297259 to 2131297268. The four values after referralSection
     * (2131297254) are unused.
     */
    public static int rgBodilyClaims = 2131297259;
    public static int rgDeliveryTime = 2131297260;
    public static int rgDriverClaims = 2131297261;
    public static int rgFinancialClaims = 2131297262;
    public static int rgHadClaims = 2131297263;
    public static int rgHasPrevious = 2131297264;
    public static int rgPaymentMethod = 2131297265;
    public static int rgPlateChanged = 2131297266;
    public static int rgReasons = 2131297267;
    public static int rgSort = 2131297268;
    /**
     * The seven row names take 2131297275 to 2131297281, followed by one unused value before the
     * rv run.
     */
    public static int rowAddress = 2131297275;
    public static int rowCancelReason = 2131297276;
    public static int rowCity = 2131297277;
    public static int rowDescription = 2131297278;
    public static int rowPhone = 2131297279;
    public static int rowPreferredDate = 2131297280;
    public static int rowSpecialistPhone = 2131297281;
    /**
     * The 41 rv names run from 2131297283 to 2131297323. rvAdImages comes before rvAddresses
     * because upper-case 'I' sorts before lower-case 'd'.
     */
    public static int rvAdImages = 2131297283;
    public static int rvAddresses = 2131297284;
    public static int rvAds = 2131297285;
    public static int rvAdvisors = 2131297286;
    public static int rvAmazingDiscounts = 2131297287;
    public static int rvBankCards = 2131297288;
    public static int rvBestSellers = 2131297289;
    public static int rvCartProducts = 2131297290;
    public static int rvCartStores = 2131297291;
    public static int rvCategories = 2131297292;
    public static int rvCities = 2131297293;
    public static int rvCommissionLog = 2131297294;
    public static int rvFavoriteStores = 2131297295;
    public static int rvFeaturedStores = 2131297296;
    public static int rvGovernmentProducts = 2131297297;
    public static int rvGroups = 2131297298;
    public static int rvImages = 2131297299;
    public static int rvListings = 2131297300;
    public static int rvMessages = 2131297301;
    public static int rvMostViewed = 2131297302;
    public static int rvMyListings = 2131297303;
    public static int rvNeighborhoods = 2131297304;
    public static int rvNewest = 2131297305;
    public static int rvNotifications = 2131297306;
    public static int rvOrders = 2131297307;
    public static int rvQuotes = 2131297308;
    public static int rvRecent = 2131297309;
    public static int rvRecentTransactions = 2131297310;
    public static int rvRequests = 2131297311;
    public static int rvResults = 2131297312;
    public static int rvReturns = 2131297313;
    public static int rvReviews = 2131297314;
    public static int rvSkeleton = 2131297315;
    public static int rvSpecs = 2131297316;
    public static int rvStoreReviews = 2131297317;
    public static int rvStores = 2131297318;
    public static int rvSubmissions = 2131297319;
    public static int rvTickets = 2131297320;
    public static int rvTopSpecialists = 2131297321;
    public static int rvTransactions = 2131297322;
    public static int rvVehicles = 2131297323;
    /**
     * The values 2131297332 and 2131297333 are unused between scrollContent and
     * scrollSubcategories, even though no other name sorts between them.
     */
    public static int scrollContent = 2131297331;
    public static int scrollSubcategories = 2131297334;
    public static int scrollView = 2131297335;
    /**
     * Each slot family is three adjacent values: slotBgN = 2131297359 + N, slotCheckN = slotBgN +
     * 3 and slotNumN = slotBgN + 6. For example, slotNum2 = 2131297361 + 6 = 2131297367.
     */
    public static int slotBg1 = 2131297360;
    public static int slotBg2 = 2131297361;
    public static int slotBg3 = 2131297362;
    public static int slotCheck1 = 2131297363;
    public static int slotCheck2 = 2131297364;
    public static int slotCheck3 = 2131297365;
    public static int slotNum1 = 2131297366;
    public static int slotNum2 = 2131297367;
    public static int slotNum3 = 2131297368;
    /**
     * spCategory and spReason (2131297375 and 2131297376) sort ahead of the spinner names because
     * 'C' and 'R' come before 'i'. Two unused values separate them from spinnerCategory at
     * 2131297379.
     */
    public static int spCategory = 2131297375;
    public static int spReason = 2131297376;
    public static int spinnerCategory = 2131297379;
    public static int spinnerDeedType = 2131297380;
    public static int spinnerDeliveryDate = 2131297381;
    /**
     * star1 to star5 hold 2131297393 to 2131297397, so starN = 2131297392 + N. For example, star4
     * is 2131297396. No field uses 2131297398.
     */
    public static int star1 = 2131297393;
    public static int star2 = 2131297394;
    public static int star3 = 2131297395;
    public static int star4 = 2131297396;
    public static int star5 = 2131297397;
    /**
     * swipeRefresh through tabLayout form one unbroken run from 2131297412 to 2131297419. swipe
     * sorts before switch because 'p' comes before 't'.
     */
    public static int swipeRefresh = 2131297412;
    public static int swipeRefreshLayout = 2131297413;
    public static int swipeRefreshMyListings = 2131297414;
    public static int switchDefault = 2131297415;
    public static int switchDiamonds = 2131297416;
    public static int switchExpressDelivery = 2131297417;
    public static int switchInStock = 2131297418;
    public static int tabLayout = 2131297419;
    /**
     * 2131297420 is unused before this field, and the 34 values from 2131297422 to 2131297455 are
     * unused after it.
     */
    public static int tabStatus = 2131297421;
    /**
     * The 30 til names occupy 2131297456 to 2131297485 without gaps (485 − 456 + 1 = 30).
     */
    public static int tilAddress = 2131297456;
    public static int tilBirthDate = 2131297457;
    public static int tilBodilyClaims = 2131297458;
    public static int tilCity = 2131297459;
    public static int tilDescription = 2131297460;
    public static int tilDiscount = 2131297461;
    public static int tilDistrict = 2131297462;
    public static int tilDriverClaims = 2131297463;
    public static int tilEmail = 2131297464;
    public static int tilFamily = 2131297465;
    public static int tilFinancialClaims = 2131297466;
    public static int tilFirstName = 2131297467;
    public static int tilLastName = 2131297468;
    public static int tilMaxPrice = 2131297469;
    public static int tilMinPrice = 2131297470;
    public static int tilMobile = 2131297471;
    public static int tilName = 2131297472;
    public static int tilNationalCode = 2131297473;
    public static int tilNationalId = 2131297474;
    public static int tilPhone = 2131297475;
    public static int tilPostalCode = 2131297476;
    public static int tilPreviousCompany = 2131297477;
    public static int tilPreviousExpiry = 2131297478;
    public static int tilPreviousPolicyNumber = 2131297479;
    public static int tilProvince = 2131297480;
    public static int tilRecipient = 2131297481;
    public static int tilRecipientName = 2131297482;
    public static int tilReferral = 2131297483;
    public static int tilSearch = 2131297484;
    public static int tilTitle = 2131297485;
    /**
     * togglePlateType and toolbar are adjacent (2131297491 and 2131297492) because 'g' sorts
     * before 'o'. The five values after tilTitle are unused.
     */
    public static int togglePlateType = 2131297491;
    public static int toolbar = 2131297492;
    /**
     * The 348 tv names form the longest run, 2131297508 to 2131297855 (855 − 508 + 1 = 348). The
     * fifteen values after toolbar are unused.
     */
    public static int tvAdCategoryBadge = 2131297508;
    public static int tvAdImageCount = 2131297509;
    public static int tvAdImageCountText = 2131297510;
    public static int tvAdLocation = 2131297511;
    public static int tvAdPrice = 2131297512;
    public static int tvAdRejectionReason = 2131297513;
    public static int tvAdStatusBadge = 2131297514;
    public static int tvAdTime = 2131297515;
    /**
     * Precedes tvAddress (2131297517) because upper-case 'T' sorts before lower-case 'd', so the
     * tvAd names and the tvAddress names interleave.
     */
    public static int tvAdTitle = 2131297516;
    public static int tvAddress = 2131297517;
    public static int tvAddressPhone = 2131297518;
    public static int tvAddressRecipient = 2131297519;
    public static int tvAddressText = 2131297520;
    public static int tvAdminNote = 2131297521;
    public static int tvAge = 2131297522;
    public static int tvAgency = 2131297523;
    public static int tvAgencyInfo = 2131297524;
    public static int tvAgencyName = 2131297525;
    public static int tvAgencyStatus = 2131297526;
    public static int tvAgentAdminNote = 2131297527;
    public static int tvAgentName = 2131297528;
    public static int tvAgentPhone = 2131297529;
    public static int tvAgentStatusDetail = 2131297530;
    public static int tvAgentStatusTitle = 2131297531;
    public static int tvAmount = 2131297532;
    public static int tvAmountHint = 2131297533;
    public static int tvAppTitle = 2131297534;
    public static int tvApplicationStatus = 2131297535;
    public static int tvApprovedAmount = 2131297536;
    public static int tvArea = 2131297537;
    public static int tvAvailableCount = 2131297538;
    public static int tvAvatar = 2131297539;
    public static int tvAvatarInitial = 2131297540;
    public static int tvAvatarPlaceholder = 2131297541;
    public static int tvAvgRating = 2131297542;
    public static int tvBadgeComingSoon = 2131297543;
    public static int tvBalance = 2131297544;
    public static int tvBalanceAfter = 2131297545;
    public static int tvBalanceUnit = 2131297546;
    public static int tvBankName = 2131297547;
    public static int tvBannerCity = 2131297548;
    public static int tvBannerName = 2131297549;
    public static int tvBannerPhone = 2131297550;
    public static int tvBasePremium = 2131297551;
    public static int tvBody = 2131297552;
    public static int tvBottomPrice = 2131297553;
    public static int tvBottomTotal = 2131297554;
    public static int tvBrandName = 2131297555;
    public static int tvCancelReason = 2131297556;
    public static int tvCartBadge = 2131297557;
    public static int tvCategory = 2131297558;
    public static int tvCategoryBadge = 2131297559;
    public static int tvCategoryDesc = 2131297560;
    public static int tvCategoryIcon = 2131297561;
    public static int tvCategoryName = 2131297562;
    public static int tvCategoryTitle = 2131297563;
    public static int tvChangelog = 2131297564;
    public static int tvCheapestPrice = 2131297565;
    public static int tvCheckHint = 2131297566;
    public static int tvCity = 2131297567;
    public static int tvCityName = 2131297568;
    public static int tvClearRecent = 2131297569;
    public static int tvClearRecentValue = 2131297570;
    public static int tvCodDesc = 2131297571;
    public static int tvCommissionAmount = 2131297572;
    public static int tvCompanyName = 2131297573;
    public static int tvCompleted = 2131297574;
    public static int tvConnectionErrorMessage = 2131297575;
    public static int tvCount = 2131297576;
    public static int tvCouponCodeApplied = 2131297577;
    public static int tvCouponCount = 2131297578;
    public static int tvCouponDesc = 2131297579;
    public static int tvCouponDescription = 2131297580;
    public static int tvCouponDiscount = 2131297581;
    public static int tvCouponError = 2131297582;
    public static int tvCouponStatusChip = 2131297583;
    public static int tvCreatedAt = 2131297584;
    public static int tvDate = 2131297585;
    public static int tvDefaultBadge = 2131297586;
    public static int tvDeliveryCode = 2131297587;
    public static int tvDeliveryFee = 2131297588;
    public static int tvDesc = 2131297589;
    public static int tvDescription = 2131297590;
    public static int tvDetails = 2131297591;
    public static int tvDiamondCount = 2131297592;
    public static int tvDiamondValue = 2131297593;
    public static int tvDiamondsUsed = 2131297594;
    public static int tvDiamondsValue = 2131297595;
    public static int tvDiscount = 2131297596;
    public static int tvDiscountAmount = 2131297597;
    public static int tvDiscountBadge = 2131297598;
    public static int tvDistrict = 2131297599;
    public static int tvDropdownItemName = 2131297600;
    public static int tvDueDate = 2131297601;
    public static int tvEmpty = 2131297602;
    public static int tvEmptyDesc = 2131297603;
    public static int tvEmptyRecent = 2131297604;
    public static int tvEmptySubtitle = 2131297605;
    public static int tvEmptyText = 2131297606;
    public static int tvEmptyTitle = 2131297607;
    public static int tvError = 2131297608;
    public static int tvErrorMessage = 2131297609;
    public static int tvExistingNote = 2131297610;
    public static int tvExistingSpecialist = 2131297611;
    public static int tvExistingStatus = 2131297612;
    public static int tvExistingStore = 2131297613;
    public static int tvExperience = 2131297614;
    public static int tvExpressFee = 2131297615;
    public static int tvFailureMsg = 2131297616;
    public static int tvFeatured = 2131297617;
    public static int tvFilterBadge = 2131297618;
    public static int tvFinalPremium = 2131297619;
    public static int tvFinalPrice = 2131297620;
    public static int tvGovBadge = 2131297621;
    public static int tvGovCouponCode = 2131297622;
    public static int tvGovCouponDesc = 2131297623;
    public static int tvGovCouponExpiresAt = 2131297624;
    public static int tvGovCouponSourceCount = 2131297625;
    public static int tvGovCouponStatus = 2131297626;
    public static int tvGovCouponsAvailableCount = 2131297627;
    public static int tvGovCouponsEmpty = 2131297628;
    public static int tvGovCouponsGrantedCount = 2131297629;
    public static int tvGovNextMilestone = 2131297630;
    public static int tvGovOldPrice = 2131297631;
    public static int tvGovPrice = 2131297632;
    public static int tvGovProductName = 2131297633;
    public static int tvGovStoreName = 2131297634;
    /**
     * Follows tvGovStoreName (2131297634) because upper-case 'S' (83) sorts before lower-case 'e'
     * (101). The longer tvGovernment name therefore lands after every tvGov name that continues
     * with a capital.
     */
    public static int tvGovernmentPrice = 2131297635;
    public static int tvGrantedCount = 2131297636;
    public static int tvGroupCount = 2131297637;
    public static int tvGroupHint = 2131297638;
    public static int tvGroupIcon = 2131297639;
    public static int tvGroupName = 2131297640;
    public static int tvHeroIcon = 2131297641;
    public static int tvHint = 2131297642;
    public static int tvHistory = 2131297643;
    public static int tvHistoryDate = 2131297644;
    public static int tvHistoryInvoice = 2131297645;
    public static int tvHistoryItems = 2131297646;
    public static int tvHistorySavings = 2131297647;
    public static int tvIdCardStatus = 2131297648;
    public static int tvImageCounter = 2131297649;
    public static int tvImagesHint = 2131297650;
    public static int tvInfoAddress = 2131297651;
    public static int tvInfoCategory = 2131297652;
    public static int tvInfoCity = 2131297653;
    public static int tvInfoCreatedAt = 2131297654;
    public static int tvInfoDescription = 2131297655;
    public static int tvInfoPhone = 2131297656;
    public static int tvInfoPreferredDate = 2131297657;
    public static int tvInfoTitle = 2131297658;
    public static int tvInitial = 2131297659;
    public static int tvInvitedCount = 2131297660;
    public static int tvInvoiceNumber = 2131297661;
    public static int tvLabel = 2131297662;
    public static int tvLastMessage = 2131297663;
    public static int tvLastRequest = 2131297664;
    public static int tvLatLng = 2131297665;
    public static int tvLicense = 2131297666;
    public static int tvLicenseStatus = 2131297667;
    public static int tvListingCount = 2131297668;
    public static int tvListingTitle = 2131297669;
    public static int tvLoadingMessage = 2131297670;
    public static int tvLoadingText = 2131297671;
    public static int tvLocation = 2131297672;
    public static int tvManagerName = 2131297673;
    public static int tvMandatoryChangelog = 2131297674;
    public static int tvMandatoryVersion = 2131297675;
    public static int tvMasked = 2131297676;
    public static int tvMaxOrder = 2131297677;
    public static int tvMenuLabel = 2131297678;
    public static int tvMessage = 2131297679;
    public static int tvMeta = 2131297680;
    public static int tvMobile = 2131297681;
    public static int tvName = 2131297682;
    public static int tvNationalIdError = 2131297683;
    public static int tvNeighborhood = 2131297684;
    public static int tvNeighborhoodInfo = 2131297685;
    public static int tvNeighborhoodName = 2131297686;
    public static int tvNewVersion = 2131297687;
    public static int tvNextMilestone = 2131297688;
    public static int tvNickname = 2131297689;
    public static int tvNoDiscount = 2131297690;
    public static int tvNoItems = 2131297691;
    public static int tvNoReviews = 2131297692;
    public static int tvNoStoreReviews = 2131297693;
    public static int tvNote = 2131297694;
    public static int tvNotifBadge = 2131297695;
    public static int tvNotifBody = 2131297696;
    public static int tvNotifTime = 2131297697;
    public static int tvNotifTitle = 2131297698;
    public static int tvOpenStatus = 2131297699;
    public static int tvOptionalTag = 2131297700;
    public static int tvOrderCount = 2131297701;
    public static int tvOrderDate = 2131297702;
    public static int tvOrderNumber = 2131297703;
    public static int tvOrderReference = 2131297704;
    public static int tvOriginalPrice = 2131297705;
    public static int tvOtpError = 2131297706;
    public static int tvOwner = 2131297707;
    public static int tvOwnerNationalId = 2131297708;
    public static int tvPaymentBadge = 2131297709;
    public static int tvPendingBalance = 2131297710;
    public static int tvPendingCommissionBadge = 2131297711;
    public static int tvPendingCount = 2131297712;
    public static int tvPendingTotal = 2131297713;
    public static int tvPhone = 2131297714;
    public static int tvPhoneCounter = 2131297715;
    public static int tvPhoneDisplay = 2131297716;
    public static int tvPhoneError = 2131297717;
    public static int tvPhotoPercent = 2131297718;
    public static int tvPhotosCount = 2131297719;
    public static int tvPlate = 2131297720;
    public static int tvPlateError = 2131297721;
    public static int tvPlateTypeBadge = 2131297722;
    public static int tvPointsCount = 2131297723;
    public static int tvPolicyholder = 2131297724;
    public static int tvPreviousInsurance = 2131297725;
    public static int tvPrice = 2131297726;
    public static int tvPriceExpired = 2131297727;
    public static int tvProductCount = 2131297728;
    public static int tvProductName = 2131297729;
    public static int tvProductPrice = 2131297730;
    public static int tvProgressText = 2131297731;
    public static int tvProgressTotal = 2131297732;
    public static int tvPropertyType = 2131297733;
    public static int tvProvinceName = 2131297734;
    public static int tvPurchaseHistoryEmpty = 2131297735;
    public static int tvQuantity = 2131297736;
    public static int tvQuotesCount = 2131297737;
    public static int tvRating = 2131297738;
    public static int tvRatingCount = 2131297739;
    public static int tvRatingPrompt = 2131297740;
    public static int tvRatingValue = 2131297741;
    public static int tvReason = 2131297742;
    public static int tvReasonDetail = 2131297743;
    public static int tvRecipient = 2131297744;
    public static int tvRecommendedBadge = 2131297745;
    public static int tvReferralAvatar = 2131297746;
    public static int tvReferralBadge = 2131297747;
    public static int tvReferralCheckResult = 2131297748;
    public static int tvReferralCode = 2131297749;
    public static int tvReferralCount = 2131297750;
    public static int tvReferralDate = 2131297751;
    public static int tvReferralName = 2131297752;
    public static int tvReferralPhone = 2131297753;
    public static int tvReferralPoints = 2131297754;
    public static int tvReferralsEmpty = 2131297755;
    public static int tvRefundAmount = 2131297756;
    public static int tvRefundRefId = 2131297757;
    public static int tvRefundedAt = 2131297758;
    public static int tvRequestId = 2131297759;
    public static int tvRequestedAmount = 2131297760;
    public static int tvRequestedAt = 2131297761;
    public static int tvRetrying = 2131297762;
    public static int tvReturnNumber = 2131297763;
    public static int tvReviewCount = 2131297764;
    public static int tvSectionTitle = 2131297765;
    public static int tvSeeAll = 2131297766;
    public static int tvSeeAllReviews = 2131297767;
    public static int tvSelectedAddress = 2131297768;
    public static int tvSelectedLocation = 2131297769;
    public static int tvSellerName = 2131297770;
    public static int tvSellerNote = 2131297771;
    public static int tvSender = 2131297772;
    public static int tvServiceDesc = 2131297773;
    public static int tvServiceIcon = 2131297774;
    public static int tvServiceName = 2131297775;
    public static int tvShaba = 2131297776;
    public static int tvSliderSubtitle = 2131297777;
    public static int tvSliderTitle = 2131297778;
    public static int tvSortValue = 2131297779;
    public static int tvSpecialDesc = 2131297780;
    public static int tvSpecialProductName = 2131297781;
    public static int tvSpecialProductOldPrice = 2131297782;
    public static int tvSpecialProductPrice = 2131297783;
    public static int tvSpecialProductStore = 2131297784;
    public static int tvSpecialProductsCount = 2131297785;
    public static int tvSpecialProductsEmpty = 2131297786;
    public static int tvSpecialSavings = 2131297787;
    /**
     * tvSpecialist (2131297789) follows tvSpecialStatusChip (2131297788) because 'S' sorts before
     * 'i'. Every tvSpecial name with a capital after "Special" comes first.
     */
    public static int tvSpecialStatusChip = 2131297788;
    public static int tvSpecialist = 2131297789;
    public static int tvSpecialistMeta = 2131297790;
    public static int tvSpecialistName = 2131297791;
    public static int tvSpecialistPhone = 2131297792;
    public static int tvSpecialty = 2131297793;
    public static int tvSpecs = 2131297794;
    public static int tvSpecsUnit = 2131297795;
    public static int tvSpinnerItemName = 2131297796;
    public static int tvStatAssigned = 2131297797;
    public static int tvStatOwn = 2131297798;
    public static int tvStatOwnListings = 2131297799;
    public static int tvStatQuota = 2131297800;
    public static int tvStatus = 2131297801;
    public static int tvStatusBadge = 2131297802;
    public static int tvStatusBanner = 2131297803;
    public static int tvStatusLabel = 2131297804;
    public static int tvStatusTime = 2131297805;
    public static int tvStepLabel = 2131297806;
    public static int tvStoreCategory = 2131297807;
    public static int tvStoreCount = 2131297808;
    public static int tvStoreName = 2131297809;
    public static int tvStoreProfile = 2131297810;
    public static int tvStoreRating = 2131297811;
    public static int tvStoreReviewAvg = 2131297812;
    public static int tvStoreReviewCount = 2131297813;
    public static int tvStoreScopeBanner = 2131297814;
    public static int tvStoreTotal = 2131297815;
    public static int tvSubject = 2131297816;
    public static int tvSubtotal = 2131297817;
    public static int tvSuccessRef = 2131297818;
    public static int tvSuccessTitle = 2131297819;
    public static int tvSummary = 2131297820;
    public static int tvTax = 2131297821;
    public static int tvTermsError = 2131297822;
    public static int tvTermsLabel = 2131297823;
    public static int tvTime = 2131297824;
    public static int tvTimer = 2131297825;
    /**
     * Reading this field through the name of a subclass of ViewIds still reads the same single
     * static field. Static fields are inherited by name only and are not copied per class.
     */
    public static int tvTitle = 2131297826;
    public static int tvTopupAmountPreview = 2131297827;
    public static int tvTotal = 2131297828;
    public static int tvTotalEarned = 2131297829;
    public static int tvTotalPrice = 2131297830;
    public static int tvTotalSpent = 2131297831;
    public static int tvTrackingCode = 2131297832;
    public static int tvTransactionType = 2131297833;
    public static int tvTypeBadge = 2131297834;
    public static int tvUnit = 2131297835;
    public static int tvUnreadDot = 2131297836;
    public static int tvUserName = 2131297837;
    public static int tvUserPhone = 2131297838;
    public static int tvVariantName = 2131297839;
    public static int tvVariantSku = 2131297840;
    public static int tvVariantStatus = 2131297841;
    public static int tvVariantStock = 2131297842;
    public static int tvVehicle = 2131297843;
    public static int tvVerified = 2131297844;
    public static int tvVerifiedBadge = 2131297845;
    public static int tvVersion = 2131297846;
    public static int tvViewListings = 2131297847;
    public static int tvViews = 2131297848;
    public static int tvViewsBottom = 2131297849;
    public static int tvWalletBalance = 2131297850;
    public static int tvWalletHint = 2131297851;
    public static int tvWalletPending = 2131297852;
    public static int tvWeight = 2131297853;
    public static int tvWorkingHours = 2131297854;
    /**
     * Last value of the tv run. The eight values 2131297856 to 2131297863 are unused before
     * variantSelector.
     */
    public static int tvYear = 2131297855;
    public static int variantSelector = 2131297864;
    /**
     * The values 2131297865 and 2131297866 are unused after variantSelector. The three viewPager
     * names that follow are adjacent, at 2131297868 to 2131297870.
     */
    public static int viewGradient = 2131297867;
    public static int viewPager = 2131297868;
    public static int viewPagerBanner = 2131297869;
    public static int viewPagerImages = 2131297870;
    /**
     * The ten values after viewPagerImages are unused. The vp names sort after all the view names
     * because 'i' comes before 'p', and they take 2131297881 to 2131297883.
     */
    public static int vpBanner = 2131297881;
    public static int vpImages = 2131297882;
    /**
     * Largest value in the class, leaving 2147483647 − 2131297883 = 16185764 of headroom below
     * Integer.MAX_VALUE. Adding two ids overflows int: action_filter + vpSlider = 4262594201,
     * which wraps to −32373095. Arithmetic combining ids needs long.
     */
    public static int vpSlider = 2131297883;
}
