/*
 * Routes the outcome of an asynchronous operation to a UI target chosen at construction. kind
 * selects both how target is cast and which branch of onResult runs, and flag changes behaviour
 * inside that branch. The insurance branch fills a detail screen from an InsuranceQuickSubmission.
 * The ads branch merges a page of ads into the fragment's list, and the two review branches
 * publish merged reviews, stats, a has-more flag and a status into view-model state holders. h
 * ignores its argument and stores flag as a boolean preference, using target as a Context. All
 * fields are final, so a handler's routing cannot change after construction.
 */
package app.responses;

import app.cart2.AdsFragment;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringResources;
import app.viewmodel.CartViewModel;
import app.viewmodel.ProductViewModel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.InsuranceSubmissionDetailActivity;
import com.shop.pelmetix.models.AdListResponse;
import com.shop.pelmetix.models.AdPagination;
import com.shop.pelmetix.models.InsuranceQuickSubmission;
import com.shop.pelmetix.models.ReviewListResponse;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.OrderStatus;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.shop.pelmetix.utils.LocationStatus;

//异步结果分发：按 kind 把结果写到对应的页面或 ViewModel
public final class ResultHandler implements y2.e, ResultCallback{

    //1 -> 投保详情页；2 -> 广告列表；3 -> CartViewModel 评论；其他 -> ProductViewModel 评论
    public final int kind;
    /**
     * Must be an instance of the type that the called method casts it to, or that call fails with
     * ClassCastException.
     */
    public final Object target;
    //1: 失败时在页面内显示错误；2: 追加下一页；3/其他: 不与已有评论合并；h(): proxy_retention 的值
    public final boolean flag;

    public ResultHandler(Object target,boolean flag,int kind) {
        this.kind=kind;
        this.target=target;
        this.flag=flag;
    }

    @Override
    public void onResult(OperationResult result){
       // Every branch ends in return, so exactly one branch runs per result.
       switch (kind){
           case 1: {
               InsuranceSubmissionDetailActivity _activity2=(InsuranceSubmissionDetailActivity) target;
               // A finishing or destroyed activity gets no updates at all, not even the error
               // message, so views being torn down are never written.
               if (!_activity2.isFinishing()&&!_activity2.isDestroyed()){
                   // The refresh spinner is stopped before success is checked, so it also stops
                   // after a failure.
                   if (_activity2.swipeRefresh!=null){_activity2.swipeRefresh.setRefreshing(false);};
                   if (result.isSuccess()){
                       InsuranceQuickSubmission sub=(InsuranceQuickSubmission) result.data;
                       // A successful result with null data skips this block and falls through to
                       // the error handling below.
                       if (sub!=null) {
                           String creationTime=sub.getCreatedAt();

                           String dateText;
                           // A 19-character timestamp is cut to its first 10 characters before
                           // localizing. A shorter non-null value is localized whole, and null
                           // shows as empty text.
                           if (creationTime!=null&&creationTime.length()>=10) {
                               dateText = FormatUtils.localize(
                                       creationTime.substring(0, 10));
                           } else if (creationTime != null) {
                               dateText = FormatUtils.localize(creationTime);
                           } else {
                               dateText = "";
                           }
                           _activity2.dateText.setText(dateText);

                           // A null status becomes the empty string, so fromCode and the raw-text
                           // fallback never receive null.
                           String status=sub.getStatus() != null ? sub.getStatus() : "";
                           //状态按枚举序号映射文案、背景与文字颜色
                           OrderStatus textStatus=OrderStatus.fromCode(status);
                           String statusText=status;
                           if (textStatus!=null){
                               // The ordinals depend on the declaration order of OrderStatus, so
                               // reordering its constants changes which text each status gets.
                               // Unmatched ordinals and unknown codes show the raw status string.
                               switch (textStatus.ordinal()){
                                   case 0:statusText=_activity2.getString(StringResources.insurance_status_pending);break;
                                   case 25:statusText=_activity2.getString(StringResources.insurance_status_processing);break;
                                   case 26:statusText=_activity2.getString(StringResources.insurance_status_quoted);break;
                                   case 27:statusText=_activity2.getString(StringResources.insurance_status_photo_pending);break;
                                   case 28:statusText=_activity2.getString(StringResources.insurance_status_completed);break;
                                   case 29:statusText=_activity2.getString(StringResources.insurance_status_rejected);break;
                                   default:statusText=status;break;
                               }
                           }
                           _activity2.statusBadge.setText(statusText);

                           OrderStatus backgroundStatus=OrderStatus.fromCode(status);
                           // Statuses without a specific case, including unknown codes, keep the
                           // pending background.
                           int background=DrawableRes.bg_status_pending;
                           if (backgroundStatus!=null){
                               switch (backgroundStatus.ordinal()){
                                   case 26:background=DrawableRes.bg_status_delivered;break;
                                   case 28:background=DrawableRes.bg_status_confirmed;break;
                                   case 29:background=DrawableRes.bg_status_cancelled;break;
                                   default:background=DrawableRes.bg_status_pending;break;
                               }
                           }
                           _activity2.statusBadge.setBackgroundResource(background);

                           OrderStatus colorStatus=OrderStatus.fromCode(status);
                           // The text colour follows the same ordinal grouping as the background
                           // and defaults to the warning colour.
                           int textColor=ColorRes.warning;
                           if (colorStatus!=null){
                               switch (colorStatus.ordinal()){
                                   case 26:textColor=ColorRes.success;break;
                                   case 28:textColor=ColorRes.info;break;
                                   case 29:textColor=ColorRes.error;break;
                                   default:textColor=ColorRes.warning;break;
                               }
                           }
                           _activity2.statusBadge.setTextColor(_activity2.getColor(textColor));
                           // The type badge and photo count are null-checked as optional views,
                           // while most other views here are dereferenced directly.
                           if (_activity2.typeBadge!=null){_activity2.typeBadge.setText(sub.isManual()
                                   ? _activity2.getString(StringResources.insurance_detail_type_manual)
                                   : _activity2.getString(StringResources.insurance_detail_type_quick));};
                           // Quick submissions count as having photos even when the uploaded flag
                           // is false.
                           if (_activity2.photosCountText!=null){if (sub.isQuick()||sub.isPhotosUploaded()){
                               _activity2.photosCountText.setText(
                                       StringResources.insurance_submission_photos_count);
                           }else {_activity2.photosCountText.setText(
                                   StringResources.insurance_submission_no_photos);}};
                           String note=sub.getNote();
                           // A note made only of whitespace hides the note section; otherwise the
                           // trimmed text is shown.
                           if (note==null||(note.trim().isEmpty())){_activity2.noteLayout.setVisibility(View.GONE);
                           }else {_activity2.noteText.setText(FormatUtils.localize(note.trim()));_activity2.noteLayout.setVisibility(View.VISIBLE);};
                           // The whole vehicle card is shown only when the submission reports both
                           // plate and brand.
                           if (sub.hasPlateAndBrand()){
                               _activity2.cardVehicleInfo.setVisibility(View.VISIBLE);

                               _activity2.plateText.setText(sub.getPlateFull() != null ? FormatUtils.localize(sub.getPlateFull()) : "—");
                               String brand=sub.getBrandName();

                               String model = sub.getModelName();
                               String vehicleStr;
                               // Brand "A" with model "B" gives "A B". If only one is non-empty,
                               // that one is shown alone, and if neither is, a dash is shown.
                               if (brand!=null&&(!brand.isEmpty())&&(model!=null)&&!model.isEmpty()){
                                   vehicleStr = brand + " " + model;
                               }else if (brand!=null&&!brand.isEmpty()){
                                   vehicleStr=brand;
                               }else if (model!=null&&!model.isEmpty()){vehicleStr=model;
                               }else {vehicleStr="—";};
                               _activity2.vehicleText.setText(FormatUtils.localize(vehicleStr));

                               // The year row is shown only for a positive year; null or zero
                               // hides it.
                               if (sub.getManufactureYear()!=null && sub.getManufactureYear()>0){_activity2.yearText.setText(FormatUtils.formatNumber(sub.getManufactureYear()));
                                   _activity2.yearLayout.setVisibility(View.VISIBLE);
                               }else _activity2.yearLayout.setVisibility(View.GONE);
                               Boolean hasPrev=sub.getHasPreviousInsurance();

                               // A null previous-insurance flag is treated as no and hides the
                               // row. A yes without a company name fills the text with a dash.
                               if (hasPrev!=null&&hasPrev){
                                   String prevCompany = sub.getPreviousCompanyName();
                                   String prevText;
                                   if (prevCompany!=null&&!prevCompany.isEmpty()){
                                       prevText=_activity2.getString(StringResources.insurance_detail_previous_insurance_yes,
                                               prevCompany);
                                   }else {
                                       prevText=_activity2.getString(StringResources.insurance_detail_previous_insurance_yes,
                                               "—");
                                   }
                                   _activity2.previousInsuranceText.setText(FormatUtils.localize(prevText));
                                   _activity2.previousInsuranceLayout.setVisibility(View.VISIBLE);
                               } else _activity2.previousInsuranceLayout.setVisibility(View.GONE);

                               String id=sub.getOwnerNationalId();
                               // Only ids of exactly ten characters are shown. substring(6) yields
                               // four characters, so with six bullets the masked value is also ten
                               // long. Null or any other length hides the owner row.
                               if (id!=null&&id.length()==10){
                                   //掩码：只显示后四位
                                   String masked="••••••"+id.substring(6);
                                   _activity2.ownerNationalIdText.setText(FormatUtils.localize(masked));
                                   _activity2.ownerLayout.setVisibility(View.VISIBLE);
                               } else _activity2.ownerLayout.setVisibility(View.GONE);
                           } else {
                               _activity2.cardVehicleInfo.setVisibility(View.GONE);
                           };
                           // These cards compare enum constants directly rather than ordinals. An
                           // unknown code gives a null st, so none of the three cards is shown.
                           OrderStatus st=OrderStatus.fromCode(status);
                           // The photo warning needs all three conditions: a manual submission,
                           // photos not uploaded, and status PHOTO_PENDING or QUOTED.
                           boolean showPhotoWarning= sub.isManual()&&(!sub.isPhotosUploaded()) && (st == OrderStatus.PHOTO_PENDING || st == OrderStatus.QUOTED);
                           _activity2.cardPhotoPending.setVisibility(showPhotoWarning ? View.VISIBLE : View.GONE);

                           boolean showPending= st == OrderStatus.PENDING || st == OrderStatus.PROCESSING;

                           boolean showRejected=st == OrderStatus.REJECTED;

                           _activity2.cardPending.setVisibility(showPending ? View.VISIBLE : View.GONE);
                           _activity2.cardRejected.setVisibility(showRejected ? View.VISIBLE : View.GONE);
                           List quotes=sub.getQuotes();
                           if (quotes!=null&&!quotes.isEmpty()){
                               _activity2.quotesSection.setVisibility(View.VISIBLE);
                               _activity2.quotesAdapter.n(quotes);
                           }else {
                               _activity2.quotesSection.setVisibility(View.GONE);
                               _activity2.quotesAdapter.n(null);
                           }
                           // Content is revealed only after every field is set. The return then
                           // skips the error path below.
                           _activity2.loadingLayout.setVisibility(View.GONE);
                           _activity2.errorLayout.setVisibility(View.GONE);
                           if (_activity2.swipeRefresh!=null){_activity2.swipeRefresh.setVisibility(View.VISIBLE);}
                           return;
                       };
                   };
                   // Reached on failure, or on success with null data. A null or empty message
                   // falls back to the default load-failed text.
                   String msg=result.message;
                   if (msg==null||msg.isEmpty()){msg=_activity2.getString(
                           StringResources.insurance_submission_detail_load_failed);}
                   // flag chooses the in-page error view over a short toast.
                   if (flag){_activity2.showError(msg);
                   }else {Toast.makeText(_activity2,msg,Toast.LENGTH_SHORT).show();};
               }
               return;
           }
           case 2: {
               AdsFragment fragment=(AdsFragment) target;
               // When fragment.D() is false, the result is dropped without touching any view.
               if (!fragment.D()) return;

               // Progress, refresh and the loading flag are reset before success is checked, so
               // they are cleared on both outcomes.
               fragment.progressBar.setVisibility(View.GONE);
               fragment.refreshLayout.setRefreshing(false);
               fragment.loading = false;
               if (result.isSuccess()) {
                   AdListResponse response=(AdListResponse)result.data;
                   // A null response or null items yield an empty list, so a success with no data
                   // clears the ads when not appending.
                   List items=response!=null&&response.getItems() != null
                           ? response.getItems(): new ArrayList<>();
                   AdPagination pagination=response!=null&&response.getPagination() != null
                           ? response.getPagination():new AdPagination();
                   // Defaults are applied only to the freshly created pagination; a pagination
                   // from the response is used as returned.
                   if (response==null||response.getPagination()==null){pagination.setDefaultPage();
                   pagination.setDefaultLastPage();};

                   fragment.page=pagination.getPage();
                   fragment.lastPage=pagination.getLastPage();

                   //加载更多时追加，否则替换现有广告
                   ArrayList merged;
                   // Both branches change fragment.ads in place. With flag set, 10 new ads after
                   // 20 existing ones leave 30; otherwise exactly the 10 new ones remain.
                   if (flag){
                       merged = fragment.ads;
                       merged.addAll(items);
                   }else {
                       merged=fragment.ads;
                       merged.clear();
                       merged.addAll(items);
                   }

                   // The adapter receives a separate copy, so later changes to fragment.ads do not
                   // alter the list already submitted.
                   fragment.adsAdapter.submitList(new ArrayList<>(merged));
                   boolean empty=merged.isEmpty();
                   fragment.emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
                   fragment.adsList.setVisibility(empty ? View.GONE : View.VISIBLE);
               } else {//加载更多失败时保留现有列表
                   // A failed next-page load (flag true) is silent and keeps the current list. A
                   // failed first load shows a toast, with a fixed fallback text when message is
                   // null, and switches to the empty state.
                   if (!flag){
                       Toast.makeText(fragment.Z(),result.message!=null ? result.message : "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0622\u06af\u0647\u06cc\u200c\u0647\u0627", Toast.LENGTH_SHORT).show();
                       fragment.emptyState.setVisibility(View.VISIBLE);
                       fragment.adsList.setVisibility(View.GONE);
                   };
               };
               return;
           }
           case 3: {
               CartViewModel vm=(CartViewModel) target;
               // loading is cleared first so that both success and failure release it.
               vm.loading=false;
               // Null data is handled as a failure even when the result reports success.
               if (result.isSuccess()&&result.data!=null){
                   ReviewListResponse re=(ReviewListResponse) result.data;

                   List items=re.getItems()!=null ? re.getItems() : new ArrayList<>();

                   ArrayList merged;
                   // With flag false and a non-null reviewsState.d(), the new items are appended
                   // to a copy of that value, so 5 held plus 5 new publish 10. Otherwise only the
                   // new items are published.
                   if (!flag&&vm.reviewsState.d()!=null){
                       // A new list is built instead of adding to the held collection, so the
                       // previously published value is not modified.
                       merged = new ArrayList<>((Collection) vm.reviewsState.d());
                       merged.addAll(items);
                   }else {
                       merged= new ArrayList<>(items);
                   };
                   vm.reviewsState.j(merged);
                   vm.reviewStatsState.j(re.getStats());
                   vm.hasMoreReviewsState.j(re.hasNextPage());
                   // The success status is published only after reviews, stats and the has-more
                   // flag.
                   vm.detailState.j(LocationStatus.success());
                   return;
               }
               String msg=result.message;
               // The message may be null and is passed through unchanged.
               vm.detailState.j(LocationStatus.withText(msg));
               Log.e("ProductDetailViewModel", "Error fetching product reviews: " + msg);
               return;
           }
           default: {
               // Any kind other than 1, 2 or 3 lands here, so target must then be a
               // ProductViewModel. The flow mirrors the CartViewModel branch: merged reviews go
               // into cartLoadState, stats into reviewState, the has-more flag into wishlistState
               // and the status into productsState.
               ProductViewModel vm0=(ProductViewModel) target;
               vm0.loading=false;
               if (result.isSuccess()&&result.data!=null){
                   ReviewListResponse re=(ReviewListResponse) result.data;

                   List items=re.getItems()!=null ? re.getItems() : new ArrayList<>();

                   ArrayList merged;
                   // Same merge rule as above: with flag false and a non-null current value, new
                   // items are appended to a copy.
                   if (!flag&&vm0.cartLoadState.d()!=null){
                       merged = new ArrayList<>((Collection) vm0.cartLoadState.d());
                       merged.addAll(items);
                   }else {
                       merged= new ArrayList<>(items);
                   };
                   vm0.cartLoadState.j(merged);
                   vm0.reviewState.j(re.getStats());
                   vm0.wishlistState.j(re.hasNextPage());
                   vm0.productsState.j(LocationStatus.success());
                   return;
               }
               String msg0=result.message;
               // On failure only the status holder is updated, so previously published reviews
               // stay in place.
               vm0.productsState.j(LocationStatus.withText(msg0));
               Log.e("StoreViewModel","Error fetching store reviews: " + msg0);
               return;
           }
       }
    }

    //写入 proxy_retention 偏好
    @Override
    public void h(Object result) {
        // target must be a Context here, and the result argument is ignored. apply writes the
        // change asynchronously instead of blocking the caller.
        SharedPreferences.Editor editor= f5.e.g((Context) target).edit();
        editor.putBoolean("proxy_retention",flag);
        editor.apply();
    }
}
