/*
 * Handles an item pick for the insurance history fragment, and the flag chooses the action. Flag 0
 * sets the discount percentage from the position. Any other flag looks up the previous insurer's
 * id by the picked name.
 */
package app.insurance.ui;

import android.view.View;
import android.widget.AdapterView;

import com.shop.pelmetix.models.InsuranceCompany;

import java.util.List;

/**
 * هندلر انتخاب آیتم لیست — دومی شناسه‌ی شرکت بیمه قبلی را از روی نام انتخاب‌شده
 * ست می‌کند، اولی position × 5 را روی discountPercent ست می‌کند.
 */
public final class CompanyItemClickListener implements AdapterView.OnItemClickListener {

    public final int flag;
    public final InsuranceHistoryFragment fragment;

    public CompanyItemClickListener(InsuranceHistoryFragment fragment, int flag) {
        this.flag = flag;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> spinnerInfo, View itemView, int position, long id) {
        InsuranceHistoryFragment fragment = this.fragment;
        switch (flag) {
            case 0:
                // Each position is a 5 percent step, so position 4 gives 20.
                fragment.discountPercent = position * 5;
                break;
            default:
                String companyName = (String) spinnerInfo.getItemAtPosition(position);
                // The first company whose name equals the picked text wins; if none matches,
                // companyId keeps its previous value.
                for (InsuranceCompany company : (List<InsuranceCompany>) fragment.companies) {
                    if (company.getName().equals(companyName)) {
                        fragment.companyId = company.getId();
                        break;
                    }
                }
        }
    }
}
