/*
 * Pushes values of many kinds into the product detail screen, with one instance per kind. The int
 * chosen at construction picks which branch of B casts and applies the incoming value. The
 * branches cover cart and favorite results, the favorite icon, review loading, the list and stats,
 * the load-more button, page load and error states, the full product payload, and the chosen
 * quantity. Every branch writes straight into public views and state of the shared
 * ProductDetailActivity. onResult reads a result Bundle and, on success, resets review paging on
 * the activity's view model and reloads.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.C_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import enums.EnumOrdinals;
import app.plate.AttributeChipHolder;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringResources;
import results.ResultListener;
import app.viewmodel.CartItemState;
import app.viewmodel.CartViewModel;
import app.viewmodel.IdHolder;
import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.ProductAttribute;
import com.shop.pelmetix.models.ProductDetailData;
import com.shop.pelmetix.models.ProductVariant;
import com.shop.pelmetix.models.ReviewListResponse;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.VariantViewHolder;
import com.shop.heiwa.views.VariantSelectorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.FormatUtils;

/**
 * Holds no state of its own beyond the branch selector and the target activity, so several
 * instances with different types can share one activity.
 */
public final class ProductDetailObserver implements C_2, ResultListener {
	/**
	 * Selects the branch in B. Values 0 to 5 and 7 to 9 have their own cases; any other value, 6
	 * included, falls to the default quantity branch.
	 */
	public final int type;
	public final ProductDetailActivity activity;

  public ProductDetailObserver(ProductDetailActivity activity,int type) {
    this.type = type;
    this.activity = activity;
  }

  /**
   * The value is cast to the type its branch expects, so a value of another class throws
   * ClassCastException. A null value is ignored by every branch except type 3, where it becomes an
   * empty list.
   */
  @Override
  public void B(Object value) {
    ProductDetailActivity activity = this.activity;
    switch (type) {
      case 0: {
        CartItemState actionState = (CartItemState) value;
        boolean isSuccess = false;
        String message = null;
        if (actionState != null) {
          message = actionState.message;
          // hasValue is read as the success flag for both the toast pass and the logging pass
          // below.
          isSuccess = actionState.hasValue;
          ProductPriceUpdater helper = activity.helper;
          // Toast feedback for the finished cart or favorite action
          switch (EnumOrdinals.ordinal(actionState.code)) {
            // Ordinal 0 is adding to the cart. Success shows a fixed resource text; failure
            // prefers the state's own message and falls back to the generic add error.
            case 0: {
              if (isSuccess) {
                Toast.makeText(helper.activity, StringResources.added_to_cart_success, Toast.LENGTH_SHORT)
                    .show();
              } else {
                Toast.makeText(helper.activity, (message == null) ? helper.activity.getString(StringResources.error_add_to_cart_failed): message, Toast.LENGTH_SHORT).show();
              }
              break;
            }
            // Ordinal 1 stays silent on success and toasts only on failure, with the out-of-stock
            // text when the state carries no message.
            case 1: {
              if (!isSuccess) {
                Toast.makeText(helper.activity, (message == null) ? helper.activity.getString(StringResources.error_out_of_stock): message, Toast.LENGTH_SHORT).show();
              }
              break;
            }
            // Ordinal 2 is removal from the cart and follows the same success and fallback pattern
            // as ordinal 0.
            case 2: {
              if (isSuccess) {
                Toast.makeText(helper.activity, StringResources.toast_removed_from_cart, Toast.LENGTH_SHORT)
                    .show();
              } else {
                Toast.makeText(helper.activity, (message == null) ? helper.activity.getString(StringResources.error_remove_from_cart_failed): message, Toast.LENGTH_SHORT).show();
              }
              break;
            }
            case 3: {
              if (isSuccess) {
                // selected tells which way the favorite toggle went, so one ordinal yields either
                // the added or the removed toast.
                Toast.makeText(helper.activity, (actionState.selected) ? helper.activity.getString(StringResources.toast_favorites_added): helper.activity.getString(StringResources.toast_favorites_removed), Toast.LENGTH_SHORT).show();
              } else {
                Toast.makeText(helper.activity, (message == null) ? helper.activity.getString(StringResources.error_update_favorites_failed): message, Toast.LENGTH_SHORT).show();
              }
              break;
            }
          }
        }

        // A second pass over the same state logs only successful outcomes, each tagged with the
        // product id. Ordinal 0 logs a cart add, ordinal 3 logs a favorite add or remove by
        // selected, and ordinals 1 and 2 log nothing.
        if (actionState != null && actionState.hasValue) {
          switch (EnumOrdinals.ordinal(actionState.code)) {
            case 0: {
              FcmHelper.logEvent(activity, "cart_add", "product", activity.productId);
              break;
            }
            case 3: {
              FcmHelper.logEvent(activity, (actionState.selected)?"favorite_add":"favorite_remove", "product", activity.productId);
              break;
            }
          }
        }
        break;
      }
      case 1: {
        Boolean isFavorite = (Boolean) value;
        ImageView favoriteImage=activity.favoriteImage;
				// Both the icon view and the flag must be present; the filled drawable means the
				// product is a favorite.
				if(favoriteImage!=null && isFavorite!=null) {
					favoriteImage.setImageResource((isFavorite) ? DrawableRes.ic_favorite_filled: DrawableRes.ic_favorite);
				}
        break;
      }
      case 2: {
        LocationStatus items = (LocationStatus) value;
        if (items != null) {
					// isEmpty on the status is read as the loading flag. While loading, the
					// spinner shows and the load-more button hides. Once loading ends only the
					// spinner is hidden, and the button's visibility is left to the type 5 branch.
					boolean isLoading= items.isEmpty();
					View reviewsProgressBar=activity.reviewsProgressBar;
					if(reviewsProgressBar!=null) {
						reviewsProgressBar.setVisibility(isLoading?View.VISIBLE:View.GONE);
					}
					if(isLoading) {
						View loadMoreReviewsButton=activity.loadMoreReviewsButton;
						if(loadMoreReviewsButton!=null) {
							loadMoreReviewsButton.setVisibility(View.GONE);
						}
					}
        }
        break;
      }
      case 3: {
        List items = (List) value;
        // A null list is swapped for an empty one, so the adapter gets cleared and the no-reviews
        // text shows instead of the old list staying on screen.
        if (items == null) {
          items = Collections.emptyList();
        }
        activity.reviewAdapter.submitList(items);
        if (activity.noReviewsText != null) {
          activity.noReviewsText.setVisibility((items.isEmpty()) ? View.VISIBLE: View.GONE);
        }
        break;
      }
      case 4: {
        ReviewListResponse.ReviewStats stats = (ReviewListResponse.ReviewStats) value;
        if (stats != null) {
          if (activity.averageRatingText != null) {
            // The average is rounded to a whole number before formatting, so 4.6 shows as 5. The
            // type 9 branch instead prints the raw value with String.valueOf.
            activity.averageRatingText.setText(FormatUtils.formatNumber(Math.round(stats.getAverageRating())));
          }

          if (activity.reviewCountText != null) {
            activity.reviewCountText.setText(activity.getString(StringResources.review_count_format, stats.getTotalReviews()));
          }
        }
        break;
      }
      case 5: {
        Boolean hasMore = (Boolean) value;
        if (activity.loadMoreReviewsButton != null && hasMore != null) {
					// loading is read from the view model when the hasMore value arrives. The
					// button shows only when more pages exist and no load is running; hasMore true
					// during a load keeps it gone.
					boolean loading= activity.viewModel.loading;
          activity.loadMoreReviewsButton.setVisibility((hasMore && !loading) ? View.VISIBLE: View.GONE);
        }
        break;
      }
      case 7: {
        LocationStatus loadingState = (LocationStatus) value;
        if (loadingState != null) {
          // The checks run in order and the first match wins. Empty means loading and hides any
          // old error; failed only stops the spinner; hasText shows the error layout with the text
          // or the unknown-error fallback. A status matching none of them changes nothing.
          if (loadingState.isEmpty()) {
            activity.showLoading(true);
            activity.errorLayout.setVisibility(View.GONE);
          } else if (loadingState.isFailed()) {
            activity.showLoading(false);
          } else if (loadingState.hasText()) {
            activity.showLoading(false);
            String error = loadingState.text;
            if (error == null) {
              error = activity.getString(StringResources.error_unknown);
            }

            activity.showLoading(false);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorText.setText(error);
          }
        }
        break;
      }
      case 8: {
        // A plain error string stops the spinner and shows the error layout; null leaves the
        // screen as it is.
        String error = (String) value;
        if (error != null) {
          activity.showLoading(false);
          activity.errorLayout.setVisibility(View.VISIBLE);
          activity.errorText.setText(error);
        }
        break;
      }
      case 9: {
        ProductDetailData data = (ProductDetailData) value;
        if (data != null) {
          // Product and store are stored on the activity first, because the rest of this branch
          // reads them through activity.product and activity.storeInfo. With a null product, only
          // the spinner is hidden.
          activity.product = data.getProduct();
          activity.storeInfo = data.getStore();
          activity.showLoading(false);
          if (activity.product != null) {
            if (activity.x() != null) {
              activity.x().v(activity.product.getName());
            }

            CartViewModel viewModel=activity.viewModel;
						String imageUrl= activity.product.getImage();
            // Builds the carousel list with the main image first, then gallery images in order,
            // skipping null, empty and repeated URLs. For example, main A with gallery A, B, A
            // yields [A, B].
            ArrayList<String> images = new ArrayList();
            if (imageUrl != null && !imageUrl.isEmpty()) {
              images.add(imageUrl);
            }

            if (data.getImages() != null) {
              for (ProductDetailData.ProductImageInfo imageInfo : (List<ProductDetailData.ProductImageInfo>) data.getImages()) {
                if (imageInfo != null) {
									imageUrl= imageInfo.getImageUrl();
                  if (imageUrl != null && !imageUrl.isEmpty() && !images.contains(imageUrl)) {
                    images.add(imageUrl);
                  }
                }
              }
            }

            activity.imageCarousel.setImages(images);
            String productName = activity.product.getName();
            activity.productNameText.setText(productName);
            // The whole government-price layout runs only when that view exists. Price text
            // shrinks to 16 when a government price is shown and is 22 otherwise.
            if (activity.governmentPriceText != null) {
							boolean hasGovernmentPrice;
              Integer rawGovernmentPrice = activity.product.getGovernmentPrice();
							int govPrice=0;
              // A government price counts only when it is present and above zero, so null or 0
              // takes the else branch and hides the related views.
              hasGovernmentPrice = rawGovernmentPrice != null && rawGovernmentPrice > 0;
              if (hasGovernmentPrice) {
                govPrice = rawGovernmentPrice;
                activity.governmentPriceText.setText(FormatUtils.formatNumber(govPrice));
                activity.governmentPriceText.setVisibility(View.VISIBLE);
                activity.priceText.setTextSize(16F);
                int originalPrice = activity.product.getPrice();
                int effectivePrice = activity.product.getEffectivePrice();
                // The original price and the badge appear only when the list price is above the
                // government price.
                if (originalPrice > govPrice) {
                  activity.originalPriceText.setText(FormatUtils.formatNumber(originalPrice));
                  activity.originalPriceText.setVisibility(View.VISIBLE);
                  // The discount is measured against the government price. Price 200000 with
                  // government price 150000 gives round((1 - 0.75) * 100) = 25, shown as 25%.
                  int discount = (int)Math.round((1.0 - (double)govPrice / (double)originalPrice) * 100.0);
                  if (discount > 0 && activity.discountBadgeText != null) {
                    activity.discountBadgeText.setText(FormatUtils.formatPercent(discount) + "%");
                    activity.discountBadgeText.setVisibility(View.VISIBLE);
                  }
                }
              } else {
                activity.governmentPriceText.setVisibility(View.GONE);
                activity.priceText.setTextSize(22F);
                if (activity.originalPriceText != null) {
                  activity.originalPriceText.setVisibility(View.GONE);
                }

                if (activity.discountBadgeText != null) {
                  activity.discountBadgeText.setVisibility(View.GONE);
                }
              }
            }

            // Runs the same test outside the view check. With a government price, both price texts
            // get the formatted effective price directly. Otherwise updatePriceDisplay receives
            // the list price as the old price only when hasDiscount is true, and null if not.
            if (activity.product.getGovernmentPrice() != null && activity.product.getGovernmentPrice() > 0) {
              int govPriceX = activity.product.getEffectivePrice();
              String priceFormatted = FormatUtils.formatNumber(govPriceX);
              activity.priceText.setText(priceFormatted);
              activity.bottomPriceText.setText(priceFormatted);
            } else {
              activity.updatePriceDisplay(activity.product.getEffectivePrice(), activity.product.hasDiscount() ? activity.product.getPrice(): null, activity.product.getDiscountPercent(), activity.product.hasDiscount());
            }

            if (activity.product.getUnit() != null && !activity.product.getUnit().isEmpty()) {
              activity.unitText.setText(activity.product.getUnit());
              activity.unitText.setVisibility(View.VISIBLE);
            } else {
              activity.unitText.setVisibility(View.GONE);
            }

            // The card is shown up front and hidden only in the last branch, when there is neither
            // store info nor a positive store id.
            activity.storeInfoCard.setVisibility(View.VISIBLE);
            if (activity.storeInfo != null) {
              activity.storeNameText.setText(activity.storeInfo.getName());
              activity.storeRatingText.setText(String.valueOf(activity.storeInfo.getRating()));
              // The logo is requested only for a non-empty URL; otherwise storeLogoImage keeps
              // whatever it showed before.
              if (activity.storeInfo.getLogo() != null && !activity.storeInfo.getLogo().isEmpty()) {
								com.bumptech.glide.q_2 options=(com.bumptech.glide.q_2) com.bumptech.glide.c_2.b(activity).c(activity).u(activity.storeInfo.getLogo()).s(160, 160);
								options=(com.bumptech.glide.q_2) options.e();
								options=(com.bumptech.glide.q_2) options.t(DrawableRes.bg_avatar_circle);
								options.O(activity.storeLogoImage);
              }

              activity.storeInfoCard.setOnClickListener(new ProductDetailClickListener(activity, 4));
            } else if (activity.product != null && activity.product.getStoreId() > 0) {
							String storeName=activity.product.getStoreName();
              activity.storeNameText.setText((storeName != null) ? storeName: "فروشگاه #" + activity.product.getStoreId());
              activity.storeRatingText.setText("0.0");
              activity.storeLogoImage.setImageResource(DrawableRes.pelmetix_logo);
              activity.storeInfoCard.setOnClickListener(new ActionClickListener2(0, activity, storeName));
            } else {
              activity.storeInfoCard.setVisibility(View.GONE);
            }

            if(activity.product.getDescription()!=null && !activity.product.getDescription().isEmpty()) {
              activity.descriptionText.setText(activity.product.getDescription());
              activity.descriptionText.setVisibility(View.VISIBLE);
              if (activity.descriptionCard != null) {
                activity.descriptionCard.setVisibility(View.VISIBLE);
              }
            } else {
              activity.descriptionText.setVisibility(View.GONE);
              if (activity.descriptionCard != null) {
                activity.descriptionCard.setVisibility(View.GONE);
              }
            }

            // The three facts are computed once so the specs card can be hidden when all of them
            // are missing.
            boolean hasCategory = activity.product.getCategoryName() != null && !activity.product.getCategoryName().isEmpty();
            boolean hasWeight = activity.product.getWeight() > 0.0;
            boolean hasUnit = activity.product.getUnit() != null && !activity.product.getUnit().isEmpty();
            if (hasCategory) {
              activity.categoryText.setText(activity.product.getCategoryName());
              activity.categoryText.setVisibility(View.VISIBLE);
            } else {
              activity.categoryText.setVisibility(View.GONE);
            }

            if (hasWeight) {
              // The weight is rendered to one decimal with String.format before formatDecimal, so
              // 2 shows as 2.0.
              activity.weightText.setText(activity.getString(StringResources.product_weight_format, FormatUtils.formatDecimal(String.format("%.1f", activity.product.getWeight()))));
              activity.weightText.setVisibility(View.VISIBLE);
            } else {
              activity.weightText.setVisibility(View.GONE);
            }

            if (hasUnit) {
              activity.specsUnitText.setText(activity.product.getUnit());
              activity.specsUnitText.setVisibility(View.VISIBLE);
            } else {
              activity.specsUnitText.setVisibility(View.GONE);
            }

            // For example, weight 0.0 with no category and no unit hides the card; any single fact
            // keeps it visible.
            if (activity.specsCard != null && !hasCategory && !hasWeight && !hasUnit) {
              activity.specsCard.setVisibility(View.GONE);
            } else if (activity.specsCard != null) {
              activity.specsCard.setVisibility(View.VISIBLE);
            }

            // Stats from the payload fill the rating texts before the separately loaded stats of
            // type 4 arrive.
            if (data.getReviewStats() != null) {
              ProductDetailData.ReviewStats stats = data.getReviewStats();
              if (activity.averageRatingText != null) {
                activity.averageRatingText.setText(String.valueOf(stats.getAverageRating()));
              }

              if (activity.reviewCountText != null) {
                activity.reviewCountText.setText(activity.getString(StringResources.review_count_format, stats.getTotalReviews()));
              }
            }

            if (data.getReviews() != null && !data.getReviews().isEmpty()) {
              if (activity.noReviewsText != null) {
                activity.noReviewsText.setVisibility(View.GONE);
              }
            } else if (activity.noReviewsText != null) {
              activity.noReviewsText.setVisibility(View.VISIBLE);
            }

            // Starts review loading with the product id and true, the same call onResult makes
            // after resetting to page 1.
            activity.viewModel.loadPage(activity.product.getId(), true);
            if (activity.product.hasConfiguredVariants()) {
							VariantViewHolder variantHolder=activity.variantController;
							Product product=activity.product;
							// The requested variant id is captured here because it is cleared
							// below once this branch ends.
							int initialSelectedVariantId=activity.selectedVariantId;
              VariantSelectorView variantSelector = variantHolder.variantSelector;
              if (variantSelector != null) {
                // Resets the selection: no variant and quantity 0, with the add button disabled
                // and showing the select-options label.
                variantHolder.selectedVariant = null;
                variantHolder.priceBinder.activity.updateQuantity(0);
                MaterialButton btn = variantHolder.addToCartButton;
                btn.setEnabled(false);
                btn.setText(StringResources.label_select_options);
                btn.setVisibility(View.VISIBLE);
                variantHolder.variantContainer.setVisibility(View.GONE);
                variantHolder.stockText.setVisibility(View.GONE);
                variantSelector.setOnVariantSelectedListener(new AppStateHolder(variantHolder,product,7,false));
								List<ProductAttribute> attributes=product.getAttributes();
								List<ProductVariant> variants=product.getVariants();
                variantSelector.attributes = attributes;
                variantSelector.variants = variants;
                // Previous chips, holders and rows are cleared first, so delivering the payload
                // again does not stack a second set of rows.
                variantSelector.selectedValues.clear();
                variantSelector.chipHolders.clear();
                variantSelector.attributeContainer.removeAllViews();
                variantSelector.messageText.setText("");
                variantSelector.messageText.setVisibility(View.GONE);
                // The selector stays hidden unless both attributes and variants are non-empty.
                if (attributes != null && !attributes.isEmpty() && variants != null && !variants.isEmpty()) {
                  variantSelector.setVisibility(View.VISIBLE);
                  // One labelled chip row per attribute that has values
                  for (ProductAttribute attribute : attributes) {
                    if (attribute != null && attribute.getValues() != null && !attribute.getValues().isEmpty()) {
                      ViewGroup attributeContainer = variantSelector.attributeContainer;
											LinearLayout attributeSection= new LinearLayout(variantSelector.getContext());
                      attributeSection.setOrientation(LinearLayout.VERTICAL);
                      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                      LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(-1, -2);
                      // Converts 8 dp to pixels with rounding; at density 2.75, 8 * 2.75 + 0.5 =
                      // 22.5, truncated to 22.
                      int margin = (int)(8 * variantSelector.getResources().getDisplayMetrics().density + 0.5F);
                      sectionParams.setMargins(0, margin, 0, margin);
                      attributeSection.setLayoutParams(sectionParams);
                      TextView labelView = new TextView(variantSelector.getContext());
                      String attributeName = (attribute.getName() != null) ? attribute.getName(): "";
                      // Required attributes get a trailing asterisk in their label.
                      if (attribute.isRequired()) {
                        attributeName = attributeName.concat(" *");
                      }

                      labelView.setText(attributeName);
                      labelView.setTextColor(variantSelector.getContext().getColor(ColorRes.text_primary));
                      labelView.setTextSize(14F);
                      // Style 1 is Typeface.BOLD, applied on the label's current typeface.
                      labelView.setTypeface(labelView.getTypeface(), 1);
                      LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
                      labelParams.setMargins(0, 0, 0,(int)(4 * variantSelector.getResources().getDisplayMetrics().density + 0.5F));
                      labelView.setLayoutParams(labelParams);
                      attributeSection.addView(labelView);
                      HorizontalScrollView scrollView = new HorizontalScrollView(variantSelector.getContext());
                      scrollView.setHorizontalScrollBarEnabled(false);
                      scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                      ChipGroup chipGroup = new ChipGroup(variantSelector.getContext(), null);
                      chipGroup.setSingleSelection(true);
                      // Only one chip per attribute can be checked, and a required attribute
                      // cannot be left with none checked. Direction 1 is right-to-left.
                      chipGroup.setSelectionRequired(attribute.isRequired());
                      chipGroup.setLayoutDirection(1);

                      for (ProductAttribute.AttributeValue attributeValue : (List<ProductAttribute.AttributeValue>) attribute.getValues()) {
                        if (attributeValue != null) {
                          Chip chip = new Chip(variantSelector.getContext(), null);
                          chip.setText((attributeValue.getValue() != null) ? attributeValue.getValue(): "");
                          chip.setCheckable(true);
                          chip.setClickable(true);
                          // The holder ties the attribute id, its value and the chip. It is kept
                          // both as the chip's tag and in chipHolders, which the selector's
                          // refresh calls work on.
                          AttributeChipHolder data2 = new AttributeChipHolder(attribute.getId(), attributeValue, chip);
                          chip.setTag(data2);
                          chip.setOnClickListener(new ActionClickListener(variantSelector,attribute,data2,14));
                          chipGroup.addView(chip);
                          variantSelector.chipHolders.add(data2);
                        }
                      }
                      scrollView.addView(chipGroup);
                      attributeSection.addView(scrollView);
                      attributeContainer.addView(attributeSection);
                    }
                  }
                  // Both refreshes run once, after every attribute row has been built.
                  variantSelector.refreshChips();
                  variantSelector.refreshSelection();
                } else {
                  variantSelector.setVisibility(View.GONE);
                }
                // Restore the requested variant if it is active and in stock
                if (initialSelectedVariantId != 0 && product.getVariants() != null) {
                  for (ProductVariant v : (List<ProductVariant>) product.getVariants()) {
                    // A match needs the same id, an active variant and stock. The first match is
                    // bound; if none qualifies, the selection stays empty.
                    if (v != null && v.getId() == initialSelectedVariantId && v.isActive() && v.isInStock()) {
                      variantHolder.selectedVariant = v;
                      variantHolder.bind(product, v);
                      break;
                    }
                  }
                }
              }

              // Cleared even when the selector is null, so a later payload does not restore the
              // same variant again.
              activity.selectedVariantId = 0;
            } else {
							// For products without configured variants, the selector and stock
							// text are hidden and no variant is held.
							VariantViewHolder variantHolder=activity.variantController;
              variantHolder.variantSelector.setVisibility(View.GONE);
              variantHolder.stockText.setVisibility(View.GONE);
              activity.variantController.selectedVariant = null;
              if (activity.product.isInStock()) {
                  // In stock, the cart count is loaded using the variant id reported right after
                  // selectedVariant was cleared. Out of stock, the shared add button is disabled
                  // instead.
                  activity.viewModel.loadCartItemCount(activity.productId, activity.variantController.getSelectedVariantId());
              } else {
                activity.addToCartButton.setEnabled(false);
                activity.addToCartButton.setText(StringResources.out_of_stock);
              }
            }
          }
        }
        break;
      }
			default: {
				// IdHolder's value is stored as the selected quantity and then shown through
				// updateQuantity.
				IdHolder holder=(IdHolder)value;
				if(holder!=null) {
					int quantity=activity.selectedQuantity=holder.value;
					activity.updateQuantity(quantity);
				}
				break;
			}
    }

  }

  /**
   * Acts only when the Bundle's success flag is true; a missing key counts as false, and key
   * itself is not read. On success it passes an empty list to reviewsState, sets page to 1 and
   * gives false to hasMoreReviewsState before calling loadPage, so the old reviews and load-more
   * state are cleared ahead of the reload.
   */
  @Override
  public void onResult(Bundle result, String key) {
    ProductDetailActivity activity = this.activity;
    boolean isSuccess = result.getBoolean("success", false);
    if (isSuccess) {
			CartViewModel viewModel=activity.viewModel;
			int productId=activity.productId;
			viewModel.reviewsState.j(new ArrayList());
			viewModel.page = 1;
			viewModel.hasMoreReviewsState.j(false);
			viewModel.loadPage(productId, true);
    }
  }
}
