package app.api;

/** All Retrofit endpoint groups combined into one service interface. */
public interface ApiService extends UserApi, AdApi, CartApi, CatalogApi, InsuranceApi, AdApi2, OrderApi, RealEstateApi, ProductReviewApi, SellerApi, ReferralApi, TicketApi, ServiceRequestApi {
}
