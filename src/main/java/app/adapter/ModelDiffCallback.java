/*
 * Decides, for list diffing, whether two entries are the same entry and whether their displayed
 * data is unchanged, for the model type picked by an integer fixed at construction.
 * areItemsTheSame matches entries by identity, in most cases a numeric id. areContentsTheSame
 * checks the id again plus the fields that kind's list depends on, and returns false at the first
 * difference. Both methods switch on the same kind value, so a given kind must cast to the same
 * type in both switches, and callers must pass objects of that type. Null-safe string and object
 * equality comes from the small static helpers at the end or from helpers on other adapters.
 */
package app.adapter;

import android.text.TextUtils;

import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.models.AppBanner;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CartItem;
import com.shop.pelmetix.models.InsuranceQuickSubmission;
import com.shop.pelmetix.models.InsuranceQuote;
import com.shop.pelmetix.models.Neighborhood;
import com.shop.pelmetix.models.Notification;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.ProductReview;
import com.shop.pelmetix.models.RealEstateAdvisor;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.models.ReturnRequest;
import com.shop.pelmetix.models.ServiceRequestSummary;
import com.shop.pelmetix.models.SpecialistInfo;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.models.StoreCategory;
import com.shop.pelmetix.models.UserVehicle;


import java.util.List;
import java.util.Objects;
import app.diff.BackgroundExecutor;

/**
 * Shared item callback for the app's lists; {@code kind} selects the model type being compared.
 */
public final class ModelDiffCallback extends BackgroundExecutor {

    /**
     * Chooses the branch both comparison methods take. It is final, so an instance compares one
     * model kind for its whole life. Values 0 to 27 pick the numbered cases; any other value,
     * negative ones included, falls to the default branch, which casts to UserVehicle.
     */
    public final int kind;

    /**
     * Only stores kind and does no range check, so a value outside 0 to 27 quietly selects the
     * UserVehicle branch instead of failing here.
     */
    public ModelDiffCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Answers whether the two arguments represent the same entry. Both arguments are cast to the
     * type their kind names, so passing a different type throws ClassCastException.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            // Ads are identified by their numeric id alone, compared with == on the getter
            // results.
            case 0: {
                Ad a1 = (Ad) oldItem;
                Ad a2 = (Ad) newItem;
                return a1.getId() == a2.getId();
            }
            // The fallback branch runs when the ids differ or when the old id is 0. For example,
            // ids 5 and 5 return true at once. Ids 0 and 0, both on product 12 with null variants,
            // fall through and match on the product. Ids 5 and 9, both on product 12 with variant
            // 3, also count as the same entry, because product and variant decide whenever the ids
            // disagree.
            case 1: {
                CartItem m1 = (CartItem) oldItem;
                CartItem m2 = (CartItem) newItem;
                // Items without a server id (0) are matched by product and variant instead.
                if (m1.getId() != m2.getId() || m1.getId() == 0) {
                    // When neither side has a variant, product id equality alone decides.
                    if (m1.getVariantId() == null && m2.getVariantId() == null) {
                        return m1.getProductId() == m2.getProductId();
                    }
                    // A product mismatch rejects the pair before any variant comparison, so
                    // variants are compared only within the same product.
                    if (m1.getProductId() != m2.getProductId()) return false;
                    return CartAdapter.equalsNullSafe(m1.getVariantId(), m2.getVariantId());
                }
                return true;
            }
            // Carts are matched by id only. Their nested item lists matter only to the content
            // check below.
            case 2: {
                Cart m1 = (Cart) oldItem;
                Cart m2 = (Cart) newItem;
                return m1.getId() == m2.getId();
            }
            case 3: {
                AdCategory a1 = (AdCategory) oldItem;
                AdCategory a2 = (AdCategory) newItem;
                return a1.getId() == a2.getId();
            }
            // Same rules as case 1, except that variant ids are compared with Objects.equals,
            // which treats two nulls as equal and one null against a value as different.
            case 4: {
                CartItem m1 = (CartItem) oldItem;
                CartItem m2 = (CartItem) newItem;
                // Items without a server id (0) are matched by product and variant instead.
                if (m1.getId() != m2.getId() || m1.getId() == 0) {
                    if (m1.getVariantId() == null && m2.getVariantId() == null) {
                        return m1.getProductId() == m2.getProductId();
                    }
                    return m1.getProductId() == m2.getProductId() && java.util.Objects.equals(m1.getVariantId(), m2.getVariantId());
                }
                return true;
            }
            // A StringPair is the same entry only when both first and second are equal. Changing
            // either field therefore makes it a different entry, and the content check repeats
            // this exact test.
            case 5: {
                return ((StringPair) oldItem).second.equals(((StringPair) newItem).second) && ((StringPair) oldItem).first.equals(((StringPair) newItem).first);
            }
            // Cases 19, 25 and 26 also identify products by id. They differ from this case only in
            // which fields their content checks cover.
            case 6: {
                Product p1 = (Product) oldItem;
                Product p2 = (Product) newItem;
                return p1.getId() == p2.getId();
            }
            // Cases 8 and 20 use the same id rule for stores. Only their content checks differ.
            case 7: {
                Store s1 = (Store) oldItem;
                Store s2 = (Store) newItem;
                return s1.getId() == s2.getId();
            }
            case 8: {
                Store s1 = (Store) oldItem;
                Store s2 = (Store) newItem;
                return s1.getId() == s2.getId();
            }
            // The ids are boxed Longs. If either is null the pair never matches, not even two
            // quotes that both lack an id. Non-null ids are compared with equals because == on
            // Long objects compares references.
            case 9: {
                InsuranceQuote n1 = (InsuranceQuote) oldItem;
                InsuranceQuote n2 = (InsuranceQuote) newItem;
                Long a = n1.getId();
                Long b = n2.getId();
                if (a == null || b == null) return false;
                return a.equals(b);
            }
            // Same rule as case 9, applied to the submission id: a null on either side never
            // matches, and values are compared with equals.
            case 10: {
                InsuranceQuickSubmission n1 = (InsuranceQuickSubmission) oldItem;
                InsuranceQuickSubmission n2 = (InsuranceQuickSubmission) newItem;
                Long a = n1.getSubmissionId();
                Long b = n2.getSubmissionId();
                if (a == null || b == null) {
                    return false;
                }
                return a.equals(b);
            }
            case 11: {
                ServiceRequestSummary r1 = (ServiceRequestSummary) oldItem;
                ServiceRequestSummary r2 = (ServiceRequestSummary) newItem;
                return r1.getId() == r2.getId();
            }
            case 12: {
                Neighborhood n1 = (Neighborhood) oldItem;
                Neighborhood n2 = (Neighborhood) newItem;
                return n1.getId() == n2.getId();
            }
            case 13: {
                return ((Notification) oldItem).getId() == ((Notification) newItem).getId();
            }
            // A plain string is its own identity: equal text means the same entry, and the content
            // check repeats the same test.
            case 14: {
                return ((String) oldItem).equals((String) newItem);
            }
            case 15: {
                RealEstateAdvisor r1 = (RealEstateAdvisor) oldItem;
                RealEstateAdvisor r2 = (RealEstateAdvisor) newItem;
                return r1.getId() == r2.getId();
            }
            case 16: {
                RealEstateListing r1 = (RealEstateListing) oldItem;
                RealEstateListing r2 = (RealEstateListing) newItem;
                return r1.getId() == r2.getId();
            }
            case 17: {
                ReturnRequest r1 = (ReturnRequest) oldItem;
                ReturnRequest r2 = (ReturnRequest) newItem;
                return r1.getId() == r2.getId();
            }
            case 18: {
                ProductReview r1 = (ProductReview) oldItem;
                ProductReview r2 = (ProductReview) newItem;
                return r1.getId() == r2.getId();
            }
            case 19: {
                Product p1 = (Product) oldItem;
                Product p2 = (Product) newItem;
                return p1.getId() == p2.getId();
            }
            case 20: {
                Store s1 = (Store) oldItem;
                Store s2 = (Store) newItem;
                return s1.getId() == s2.getId();
            }
            // The ids must match first. If both categories are present, their ids decide.
            // Otherwise only the very same object matches. For example, two entries with id 3
            // whose categories both have id 8 match, but two separate objects with id 3 where one
            // category is null do not.
            case 21: {
                CategoryItem e1 = (CategoryItem) oldItem;
                CategoryItem e2 = (CategoryItem) newItem;
                if (e1.id != e2.id) return false;
                if (e1.category != null && e2.category != null) {
                    return e1.category.getId() == e2.category.getId();
                }
                return e1 == e2;
            }
            // The reference check runs first. After that, only two ProductItem wrappers can match,
            // by their product ids. Any other pair of distinct objects, such as a non-product row
            // against an equal-looking copy, counts as a different entry.
            case 22: {
                ListItem h1 = (ListItem) oldItem;
                ListItem h2 = (ListItem) newItem;
                if (h1 == h2) return true;
                if ((h1 instanceof ProductItem) && (h2 instanceof ProductItem)) {
                    return ((ProductItem) h1).product.getId() == ((ProductItem) h2).product.getId();
                }
                return false;
            }
            case 23: {
                AppBanner b1 = (AppBanner) oldItem;
                AppBanner b2 = (AppBanner) newItem;
                return b1.getId() == b2.getId();
            }
            case 24: {
                StoreCategory c1 = (StoreCategory) oldItem;
                StoreCategory c2 = (StoreCategory) newItem;
                return c1.getId() == c2.getId();
            }
            case 25: {
                Product n1 = (Product) oldItem;
                Product n2 = (Product) newItem;
                return n1.getId() == n2.getId();
            }
            case 26: {
                Product p1 = (Product) oldItem;
                Product p2 = (Product) newItem;
                return p1.getId() == p2.getId();
            }
            case 27: {
                SpecialistInfo s1 = (SpecialistInfo) oldItem;
                SpecialistInfo s2 = (SpecialistInfo) newItem;
                return s1.getId() == s2.getId();
            }
            // Reached for every kind outside 0 to 27. It compares Integer ids with equals, and a
            // null id on either side means no match.
            default: {
                UserVehicle n1 = (UserVehicle) oldItem;
                UserVehicle n2 = (UserVehicle) newItem;
                Integer a = n1.getId();
                Integer b = n2.getId();
                if (a == null || b == null) {
                    return false;
                }
                return a.equals(b);
            }
        }
    }

    /**
     * Compares the fields each kind shows and returns false at the first mismatch; most cases
     * re-check the id first. Fields a case does not list can change without this method returning
     * false.
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            // Price, views, negotiable and saved flags are compared with ==. Every string goes
            // through equalStrings, so two null strings count as equal.
            case 0: {
                Ad a1 = (Ad) oldItem;
                Ad a2 = (Ad) newItem;
                return a1.getId() == a2.getId()
                        && a1.getPrice() == a2.getPrice()
                        && a1.isNegotiable() == a2.isNegotiable()
                        && a1.getViews() == a2.getViews()
                        && a1.isSaved() == a2.isSaved()
                        && equalStrings(a1.getTitle(), a2.getTitle())
                        && equalStrings(a1.getCity(), a2.getCity())
                        && equalStrings(a1.getLocationText(), a2.getLocationText())
                        && equalStrings(a1.getImageUrl(), a2.getImageUrl())
                        && equalStrings(a1.getCategoryName(), a2.getCategoryName())
                        && equalStrings(a1.getCreatedAt(), a2.getCreatedAt())
                        && equalStrings(a1.getStatus(), a2.getStatus())
                        && equalStrings(a1.getRejectionReason(), a2.getRejectionReason());
            }
            // Covers quantity, total price, stock and per-order limit, plus the name, image, unit
            // and variant fields. A change in any of them marks the item changed.
            case 1: {
                CartItem m1 = (CartItem) oldItem;
                CartItem m2 = (CartItem) newItem;
                return m1.getId() == m2.getId()
                        && m1.getProductId() == m2.getProductId()
                        && m1.getQuantity() == m2.getQuantity()
                        && m1.getTotalPrice() == m2.getTotalPrice()
                        && m1.getStock() == m2.getStock()
                        && m1.getMaxPerOrder() == m2.getMaxPerOrder()
                        && CartAdapter.equalsNullSafe(m1.getProductName(), m2.getProductName())
                        && CartAdapter.equalsNullSafe(m1.getProductImage(), m2.getProductImage())
                        && CartAdapter.equalsNullSafe(m1.getProductUnit(), m2.getProductUnit())
                        && CartAdapter.equalsNullSafe(m1.getVariantName(), m2.getVariantName())
                        && CartAdapter.equalsNullSafe(m1.getVariantSku(), m2.getVariantSku())
                        && CartAdapter.equalsNullSafe(m1.getVariantId(), m2.getVariantId());
            }
            // The cart's own fields are checked one by one, and the nested item lists are compared
            // only after all of them match.
            case 2: {
                Cart c1 = (Cart) oldItem;
                Cart c2 = (Cart) newItem;
                if (c1.getId() != c2.getId()) return false;
                if (c1.getStoreId() != c2.getStoreId()) return false;
                if (c1.getTotal() != c2.getTotal()) return false;
                if (c1.getSubtotal() != c2.getSubtotal()) return false;
                if (c1.getDeliveryFee() != c2.getDeliveryFee()) return false;
                if (c1.getItemCount() != c2.getItemCount()) return false;
                if (!Objects.equals(c1.getStoreName(), c2.getStoreName())) return false;
                if (!Objects.equals(c1.getStoreLogo(), c2.getStoreLogo())) return false;
                List<CartItem> l1 = c1.getItems();
                List<CartItem> l2 = c2.getItems();
                // A missing item list counts the same as an empty one.
                if (l1 == null) return l2 == null || l2.isEmpty();
                if (l2 == null) return l1.isEmpty();
                // Lists of different length differ. Equal-length lists are walked in order, so the
                // same items in a different order count as a change.
                if (l1.size() != l2.size()) return false;
                for (int i = 0; i < l1.size(); i++) {
                    CartItem a = l1.get(i);
                    CartItem b = l2.get(i);
                    // Only the id, quantity, total price and stock of each nested item are
                    // compared. A nested item whose name or image changed does not by itself mark
                    // the cart changed.
                    if (a.getId() != b.getId()) return false;
                    if (a.getQuantity() != b.getQuantity()) return false;
                    if (a.getTotalPrice() != b.getTotalPrice()) return false;
                    if (a.getStock() != b.getStock()) return false;
                }
                return true;
            }
            // The parent id is compared with Objects.equals, so a null parent on both sides counts
            // as equal.
            case 3: {
                AdCategory a1 = (AdCategory) oldItem;
                AdCategory a2 = (AdCategory) newItem;
                if (a1.getId() != a2.getId()) return false;
                if (!Objects.equals(a1.getName(), a2.getName())) return false;
                return Objects.equals(a1.getParentId(), a2.getParentId());
            }
            // Narrower than case 1: it checks only id, product, quantity, total price, name and
            // image, leaving out stock, limits and variant fields.
            case 4: {
                CartItem m1 = (CartItem) oldItem;
                CartItem m2 = (CartItem) newItem;
                if (m1.getId() != m2.getId()) return false;
                if (m1.getProductId() != m2.getProductId()) return false;
                if (m1.getQuantity() != m2.getQuantity()) return false;
                if (m1.getTotalPrice() != m2.getTotalPrice()) return false;
                if (!Objects.equals(m1.getProductName(), m2.getProductName())) return false;
                return Objects.equals(m1.getProductImage(), m2.getProductImage());
            }
            case 5: {
                return ((StringPair) oldItem).second.equals(((StringPair) newItem).second) && ((StringPair) oldItem).first.equals(((StringPair) newItem).first);
            }
            // Each nullable field follows the same pattern: null on both sides is equal, otherwise
            // equals decides. The primitive price uses ==. The fields covered are the discounted
            // and government prices, name, store name and image.
            case 6: {
                Product p1 = (Product) oldItem;
                Product p2 = (Product) newItem;
                if (p1.getId() != p2.getId()) return false;
                if (p1.getPrice() != p2.getPrice()) return false;
                if (!(p1.getDiscountedPrice() == null ? p2.getDiscountedPrice() == null : p1.getDiscountedPrice().equals(p2.getDiscountedPrice()))) return false;
                if (!(p1.getGovernmentPrice() == null ? p2.getGovernmentPrice() == null : p1.getGovernmentPrice().equals(p2.getGovernmentPrice()))) return false;
                if (!(p1.getName() == null ? p2.getName() == null : p1.getName().equals(p2.getName()))) return false;
                if (!(p1.getStoreName() == null ? p2.getStoreName() == null : p1.getStoreName().equals(p2.getStoreName()))) return false;
                if (p1.getImage() == null ? p2.getImage() != null : !p1.getImage().equals(p2.getImage())) return false;
                return true;
            }
            // A light store comparison: name, logo, the favorite flag and the coming-soon flag.
            case 7: {
                Store s1 = (Store) oldItem;
                Store s2 = (Store) newItem;
                if (s1.getId() != s2.getId()) return false;
                if (!(s1.getName() == null ? s2.getName() == null : s1.getName().equals(s2.getName()))) return false;
                if (s1.getLogo() == null ? s2.getLogo() != null : !s1.getLogo().equals(s2.getLogo())) return false;
                if (s1.isFavorite() != s2.isFavorite()) return false;
                return s1.isComingSoon() == s2.isComingSoon();
            }
            // A wider store comparison than case 7. It adds rating, verified and citywide flags,
            // category name and delivery fee.
            case 8: {
                Store s1 = (Store) oldItem;
                Store s2 = (Store) newItem;
                if (s1.getId() != s2.getId()) return false;
                if (s1.getRating() != s2.getRating()) return false;
                if (s1.isFavorite() != s2.isFavorite()) return false;
                if (s1.isVerified() != s2.isVerified()) return false;
                if (s1.isComingSoon() != s2.isComingSoon()) return false;
                if (s1.isCitywide() != s2.isCitywide()) return false;
                if (s1.getName() == null ? s2.getName() != null : !s1.getName().equals(s2.getName())) return false;
                if (s1.getCategoryName() == null ? s2.getCategoryName() != null : !s1.getCategoryName().equals(s2.getCategoryName()))
                    return false;
                if (s1.getLogo() == null ? s2.getLogo() != null : !s1.getLogo().equals(s2.getLogo())) return false;
                return s1.getDeliveryFee() == s2.getDeliveryFee();
            }
            // Compares id, company name, logo URL, price, description and the recommended flag, in
            // that order.
            case 9: {
                InsuranceQuote n1 = (InsuranceQuote) oldItem;
                InsuranceQuote n2 = (InsuranceQuote) newItem;
                if (!ShopItemAdapter.equalObjects(n1.getId(), n2.getId())) return false;
                if (!ShopItemAdapter.equalObjects(n1.getCompanyName(), n2.getCompanyName())) return false;
                if (!ShopItemAdapter.equalObjects(n1.getCompanyLogoUrl(), n2.getCompanyLogoUrl())) return false;
                if (!ShopItemAdapter.equalObjects(n1.getPriceToman(), n2.getPriceToman())) return false;
                if (!ShopItemAdapter.equalObjects(n1.getDescription(), n2.getDescription())) return false;
                return n1.isRecommended() == n2.isRecommended();
            }
            // Checks the submission id, status, creation time and note first. Once those match,
            // the returned quotesSame alone decides the result.
            case 10: {
                InsuranceQuickSubmission n1 = (InsuranceQuickSubmission) oldItem;
                InsuranceQuickSubmission n2 = (InsuranceQuickSubmission) newItem;
                if (!ShopItemAdapter.equalObjectsChecked(n1.getSubmissionId(), n2.getSubmissionId())) return false;
                if (!ShopItemAdapter.equalObjectsChecked(n1.getStatus(), n2.getStatus())) return false;
                if (!ShopItemAdapter.equalObjectsChecked(n1.getCreatedAt(), n2.getCreatedAt())) return false;
                if (!ShopItemAdapter.equalObjectsChecked(n1.getNote(), n2.getNote())) return false;
                List<InsuranceQuote> q1 = n1.getQuotes();
                List<InsuranceQuote> q2 = n2.getQuotes();
                // A missing quote list counts the same as an empty one.
                boolean quotesSame;
                if (q1 == null) {
                    quotesSame = (q2 == null || q2.isEmpty());
                } else if (q2 == null) {
                    quotesSame = q1.isEmpty();
                } else if (q1.size() != q2.size()) {
                    quotesSame = false;
                } else {
                    // Quotes are walked in order. The first null element, or the first difference
                    // in id, price, recommended flag or company name, sets quotesSame to false and
                    // stops the loop. For example, [quote 1, quote 2] against [quote 2, quote 1]
                    // fails at index 0 on the id.
                    quotesSame = true;
                    for (int i = 0; i < q1.size(); i++) {
                        InsuranceQuote a = q1.get(i);
                        InsuranceQuote b = q2.get(i);
                        if (a == null || b == null) {
                            quotesSame = false;
                            break;
                        }
                        if (!ShopItemAdapter.equalObjectsChecked(a.getId(), b.getId())) {
                            quotesSame = false;
                            break;
                        }
                        if (!ShopItemAdapter.equalObjectsChecked(a.getPriceToman(), b.getPriceToman())) {
                            quotesSame = false;
                            break;
                        }
                        if (a.isRecommended() != b.isRecommended()) {
                            quotesSame = false;
                            break;
                        }
                        if (!ShopItemAdapter.equalObjectsChecked(a.getCompanyName(), b.getCompanyName())) {
                            quotesSame = false;
                            break;
                        }
                    }
                }
                return quotesSame;
            }
            // Status, title, specialist name, creation time, customer rating and final price are
            // compared with equalObjects, so two nulls count as equal for each of them.
            case 11: {
                ServiceRequestSummary r1 = (ServiceRequestSummary) oldItem;
                ServiceRequestSummary r2 = (ServiceRequestSummary) newItem;
                if (r1.getId() != r2.getId()) return false;
                if (!equalObjects(r1.getStatus(), r2.getStatus())) return false;
                if (!equalObjects(r1.getTitle(), r2.getTitle())) return false;
                if (!equalObjects(r1.getSpecialistName(), r2.getSpecialistName())) return false;
                if (!equalObjects(r1.getCreatedAt(), r2.getCreatedAt())) return false;
                if (!equalObjects(r1.getCustomerRating(), r2.getCustomerRating())) return false;
                return equalObjects(r1.getFinalPrice(), r2.getFinalPrice());
            }
            // The name comparison is null-safe: two null names count as equal, and a name against
            // a null does not.
            case 12: {
                Neighborhood n1 = (Neighborhood) oldItem;
                Neighborhood n2 = (Neighborhood) newItem;
                if (n1.getId() != n2.getId()) return false;
                return n1.getName() != null ? n1.getName().equals(n2.getName()) : n2.getName() == null;
            }
            // Title, body, type and creation time go through ShopItemAdapter's string helper, and
            // the read flag uses ==.
            case 13: {
                Notification n1 = (Notification) oldItem;
                Notification n2 = (Notification) newItem;
                if (n1.getId() != n2.getId()) return false;
                if (!ShopItemAdapter.equalStrings(n1.getTitle(), n2.getTitle())) return false;
                if (!ShopItemAdapter.equalStrings(n1.getBody(), n2.getBody())) return false;
                if (!ShopItemAdapter.equalStrings(n1.getType(), n2.getType())) return false;
                if (!ShopItemAdapter.equalStrings(n1.getCreatedAt(), n2.getCreatedAt())) return false;
                return n1.isRead() == n2.isRead();
            }
            case 14: {
                return ((String) oldItem).equals((String) newItem);
            }
            // The agency name, phone, city, province and license number go through equalTexts, and
            // the listing count is compared with ==.
            case 15: {
                RealEstateAdvisor r1 = (RealEstateAdvisor) oldItem;
                RealEstateAdvisor r2 = (RealEstateAdvisor) newItem;
                if (r1.getId() != r2.getId()) return false;
                if (!equalTexts(r1.getAgencyName(), r2.getAgencyName())) return false;
                if (!equalTexts(r1.getAgencyPhone(), r2.getAgencyPhone())) return false;
                if (!equalTexts(r1.getCity(), r2.getCity())) return false;
                if (!equalTexts(r1.getProvince(), r2.getProvince())) return false;
                if (!equalTexts(r1.getLicenseNumber(), r2.getLicenseNumber())) return false;
                return r1.getListingCount() == r2.getListingCount();
            }
            // Compares status, title, price, city, neighborhood, image path, views, the saved
            // flag, agency name and the getMyNote value, in that order.
            case 16: {
                RealEstateListing r1 = (RealEstateListing) oldItem;
                RealEstateListing r2 = (RealEstateListing) newItem;
                if (r1.getId() != r2.getId()) return false;
                if (!r1.getStatus().equals(r2.getStatus())) return false;
                if (!equalNames(r1.getTitle(), r2.getTitle())) return false;
                if (r1.getPrice() != r2.getPrice()) return false;
                if (!equalNames(r1.getCity(), r2.getCity())) return false;
                if (!equalNames(r1.getNeighborhood(), r2.getNeighborhood())) return false;
                if (!equalNames(r1.getImagePath(), r2.getImagePath())) return false;
                if (r1.getViews() != r2.getViews()) return false;
                if (r1.isSaved() != r2.isSaved()) return false;
                if (!equalNames(r1.getAgencyName(), r2.getAgencyName())) return false;
                return equalNames(r1.getMyNote(), r2.getMyNote());
            }
            // The refund amount from getEffectiveRefundAmount is compared with ==. The status, its
            // display text, both reference numbers and the request time go through
            // ShopItemAdapter's string helper.
            case 17: {
                ReturnRequest r1 = (ReturnRequest) oldItem;
                ReturnRequest r2 = (ReturnRequest) newItem;
                if (r1.getId() != r2.getId()) return false;
                if (!ShopItemAdapter.equalStringsSafe(r1.getStatus(), r2.getStatus())) return false;
                if (!ShopItemAdapter.equalStringsSafe(r1.getStatusDisplay(), r2.getStatusDisplay())) return false;
                if (!ShopItemAdapter.equalStringsSafe(r1.getReturnNumber(), r2.getReturnNumber())) return false;
                if (!ShopItemAdapter.equalStringsSafe(r1.getOrderNumber(), r2.getOrderNumber())) return false;
                if (r1.getEffectiveRefundAmount() != r2.getEffectiveRefundAmount()) return false;
                return ShopItemAdapter.equalStringsSafe(r1.getRequestedAt(), r2.getRequestedAt());
            }
            // Rating and order id are compared with ==. The text fields go through
            // MultiTypeAdapter's null-safe helper.
            case 18: {
                ProductReview r1 = (ProductReview) oldItem;
                ProductReview r2 = (ProductReview) newItem;
                if (r1.getId() != r2.getId()) return false;
                if (r1.getRating() != r2.getRating()) return false;
                if (!MultiTypeAdapter.equalsNullSafe(r1.getTitle(), r2.getTitle())) return false;
                if (!MultiTypeAdapter.equalsNullSafe(r1.getBody(), r2.getBody())) return false;
                if (!MultiTypeAdapter.equalsNullSafe(r1.getUserName(), r2.getUserName())) return false;
                if (!MultiTypeAdapter.equalsNullSafe(r1.getCreatedAt(), r2.getCreatedAt())) return false;
                return r1.getOrderId() == r2.getOrderId();
            }
            // Same as case 6 but without the government price.
            case 19: {
                Product p1 = (Product) oldItem;
                Product p2 = (Product) newItem;
                if (p1.getId() != p2.getId()) return false;
                if (p1.getPrice() != p2.getPrice()) return false;
                if (!(p1.getDiscountedPrice() == null ? p2.getDiscountedPrice() == null : p1.getDiscountedPrice().equals(p2.getDiscountedPrice()))) return false;
                if (!(p1.getName() == null ? p2.getName() == null : p1.getName().equals(p2.getName()))) return false;
                if (!(p1.getStoreName() == null ? p2.getStoreName() == null : p1.getStoreName().equals(p2.getStoreName()))) return false;
                if (p1.getImage() == null ? p2.getImage() != null : !p1.getImage().equals(p2.getImage())) return false;
                return true;
            }
            // Covers name, category name, rating and rating count, the open, coming-soon and
            // citywide flags, and the logo. It leaves out the favorite flag that case 7 uses.
            case 20: {
                Store s1 = (Store) oldItem;
                Store s2 = (Store) newItem;
                if (s1.getId() != s2.getId()) return false;
                if (!(s1.getName() == null ? s2.getName() == null : s1.getName().equals(s2.getName()))) return false;
                if (!(s1.getCategoryName() == null ? s2.getCategoryName() == null : s1.getCategoryName().equals(s2.getCategoryName())))
                    return false;
                if (s1.getRating() != s2.getRating()) return false;
                if (s1.getRatingCount() != s2.getRatingCount()) return false;
                if (s1.isOpen() != s2.isOpen()) return false;
                if (s1.isComingSoon() != s2.isComingSoon()) return false;
                if (s1.isCitywide() != s2.isCitywide()) return false;
                return s1.getLogo() == null ? s2.getLogo() == null : s1.getLogo().equals(s2.getLogo());
            }
            // The count must match as well as the id. With both categories present, their id and
            // name decide, and TextUtils.equals treats two null names as equal. Otherwise only the
            // very same object counts as unchanged.
            case 21: {
                CategoryItem e1 = (CategoryItem) oldItem;
                CategoryItem e2 = (CategoryItem) newItem;
                if (e1.id != e2.id || e1.count != e2.count) return false;
                if (e1.category != null && e2.category != null) {
                    return e1.category.getId() == e2.category.getId()
                            && TextUtils.equals(e1.category.getName(), e2.category.getName());
                }
                return e1 == e2;
            }
            // For two product rows, compares price, discounted price, name, image and discount
            // percent. Any other pair falls back to the first item's own equals.
            case 22: {
                ListItem h1 = (ListItem) oldItem;
                ListItem h2 = (ListItem) newItem;
                if ((h1 instanceof ProductItem) && (h2 instanceof ProductItem)) {
                    Product p1 = ((ProductItem) h1).product;
                    Product p2 = ((ProductItem) h2).product;
                    if (p1.getId() != p2.getId()) return false;
                    if (p1.getPrice() != p2.getPrice()) return false;
                    if (!(p1.getDiscountedPrice() == null ? p2.getDiscountedPrice() == null : p1.getDiscountedPrice().equals(p2.getDiscountedPrice())))
                        return false;
                    if (!(p1.getName() == null ? p2.getName() == null : p1.getName().equals(p2.getName())))
                        return false;
                    if (p1.getImage() == null ? p2.getImage() != null : !p1.getImage().equals(p2.getImage()))
                        return false;
                    return p1.getDiscountPercent() == p2.getDiscountPercent();
                }
                return h1.equals(h2);
            }
            // Compares the banner image and each link field: link type, link id and external URL.
            // A null is equal only to another null.
            case 23: {
                AppBanner b1 = (AppBanner) oldItem;
                AppBanner b2 = (AppBanner) newItem;
                if (b1.getId() != b2.getId()) return false;
                if (b1.getImage() == null ? b2.getImage() != null : !b1.getImage().equals(b2.getImage())) return false;
                if (b1.getLinkType() == null ? b2.getLinkType() != null : !b1.getLinkType().equals(b2.getLinkType()))
                    return false;
                if (b1.getLinkId() == null ? b2.getLinkId() != null : !b1.getLinkId().equals(b2.getLinkId()))
                    return false;
                return b1.getExternalUrl() == null ? b2.getExternalUrl() == null : b1.getExternalUrl().equals(b2.getExternalUrl());
            }
            // Name, icon and image are compared null-safely, and the product count with ==.
            case 24: {
                StoreCategory c1 = (StoreCategory) oldItem;
                StoreCategory c2 = (StoreCategory) newItem;
                if (c1.getId() != c2.getId()) return false;
                if (c1.getName() == null ? c2.getName() != null : !c1.getName().equals(c2.getName())) return false;
                if (c1.getIcon() == null ? c2.getIcon() != null : !c1.getIcon().equals(c2.getIcon())) return false;
                if (c1.getImage() == null ? c2.getImage() != null : !c1.getImage().equals(c2.getImage()))
                    return false;
                return c1.getProductCount() == c2.getProductCount();
            }
            // Same fields as the product branch of case 22, applied to bare Product objects.
            case 25: {
                Product n1 = (Product) oldItem;
                Product n2 = (Product) newItem;
                if (n1.getId() != n2.getId()) return false;
                if (n1.getPrice() != n2.getPrice()) return false;
                if (n1.getDiscountedPrice() == null ? n2.getDiscountedPrice() != null : !n1.getDiscountedPrice().equals(n2.getDiscountedPrice()))
                    return false;
                if (n1.getName() == null ? n2.getName() != null : !n1.getName().equals(n2.getName()))
                    return false;
                if (n1.getImage() == null ? n2.getImage() != null : !n1.getImage().equals(n2.getImage()))
                    return false;
                return n1.getDiscountPercent() == n2.getDiscountPercent();
            }
            // Adds store id, unit, store name and the hasVariants flag to the usual price,
            // discount, name and image checks.
            case 26: {
                Product p1 = (Product) oldItem;
                Product p2 = (Product) newItem;
                if (p1.getId() != p2.getId()) return false;
                if (p1.getPrice() != p2.getPrice()) return false;
                if (p1.getDiscountPercent() != p2.getDiscountPercent()) return false;
                if (p1.getStoreId() != p2.getStoreId()) return false;
                if (!ShopAdapter.equalsNullSafe(p1.getDiscountedPrice(), p2.getDiscountedPrice())) return false;
                if (!ShopAdapter.equalsNullSafe(p1.getName(), p2.getName())) return false;
                if (!ShopAdapter.equalsNullSafe(p1.getImage(), p2.getImage())) return false;
                if (!ShopAdapter.equalsNullSafe(p1.getUnit(), p2.getUnit())) return false;
                if (!ShopAdapter.equalsNullSafe(p1.getStoreName(), p2.getStoreName())) return false;
                return p1.hasVariants() == p2.hasVariants();
            }
            // Full name and specialty go through TextUtils.equals, so two nulls match. The rating
            // average and rating count use ==.
            case 27: {
                SpecialistInfo s1 = (SpecialistInfo) oldItem;
                SpecialistInfo s2 = (SpecialistInfo) newItem;
                if (s1.getId() != s2.getId()) return false;
                if (!TextUtils.equals(s1.getFullName(), s2.getFullName())) return false;
                if (!TextUtils.equals(s1.getSpecialtyOrCategory(), s2.getSpecialtyOrCategory()))
                    return false;
                return s1.getRatingAvg() == s2.getRatingAvg() && s1.getRatingCount() == s2.getRatingCount();
            }
            // Every vehicle field, the id included, goes through ShopItemAdapter.equalObjectsSafe.
            // The full plate and each plate part are compared separately, along with brand, model,
            // year and plate type.
            default: {
                UserVehicle n1 = (UserVehicle) oldItem;
                UserVehicle n2 = (UserVehicle) newItem;
                if (!ShopItemAdapter.equalObjectsSafe(n1.getId(), n2.getId())) return false;
                if (!ShopItemAdapter.equalObjectsSafe(n1.getNickname(), n2.getNickname())) return false;
                if (!ShopItemAdapter.equalObjectsSafe(n1.getPlateFull(), n2.getPlateFull())) return false;
                if (!ShopItemAdapter.equalObjectsSafe(n1.getPlatePart1(), n2.getPlatePart1())) return false;
                if (!ShopItemAdapter.equalObjectsSafe(n1.getPlateLetter(), n2.getPlateLetter())) return false;
                if (!ShopItemAdapter.equalObjectsSafe(n1.getPlatePart2(), n2.getPlatePart2())) return false;
                if (!ShopItemAdapter.equalObjectsSafe(n1.getPlateCityCode(), n2.getPlateCityCode())) return false;
                if (!ShopItemAdapter.equalObjectsSafe(n1.getBrandName(), n2.getBrandName())) return false;
                if (!ShopItemAdapter.equalObjectsSafe(n1.getModelName(), n2.getModelName())) return false;
                if (!ShopItemAdapter.equalObjectsSafe(n1.getManufactureYear(), n2.getManufactureYear())) return false;
                return ShopItemAdapter.equalObjectsSafe(n1.getPlateType(), n2.getPlateType());
            }
        }
    }

    /**
     * Null-safe string equality: two nulls give true, one null gives false, and otherwise
     * String.equals decides. For example, ("a", "a") is true and ("a", null) is false.
     */
    public static boolean equalStrings(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Same rule as equalStrings; the case 15 content check uses it.
     */
    public static boolean equalTexts(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Same rule again; the case 16 content check uses it.
     */
    public static boolean equalNames(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Object version of the same rule, deferring to the first argument's equals when it is not
     * null; the case 11 content check uses it.
     */
    public static boolean equalObjects(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
