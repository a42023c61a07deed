package app.insurance.ui;

import app.listeners.ScreenActions;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.viewmodel.InsuranceViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.lifecycle.ViewModelProvider;

import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.utils.InsuranceDraftStore;
import com.shop.pelmetix.utils.JalaliDateUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

import fragment.BaseFragment;

/**
 * Manufacture year step. The picker lists the Jalali years from 1350 to the current one; clear()
 * shows the draft's year, or the current year when none is set, and reset() writes the picked year
 * back.
 */
public class YearPickerFragment extends BaseFragment implements ScreenActions {

    public InsuranceViewModel viewModel;
    public InsuranceDraftStore draftStore;
    public NumberPicker yearPicker;
    public Integer selectedYear;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.fragment_insurance_year, container, false);
        yearPicker = view.findViewById(ViewIds.npYear);
        Calendar today = new GregorianCalendar();
        int currentYear = JalaliDateUtils.gregorianToJalali(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)).year;
        yearPicker.setMinValue(1350);
        yearPicker.setMaxValue(currentYear);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setOnValueChangedListener(new YearPickerListener(this));
        // The view model comes from the activity's store, as in the other steps.
        viewModel = new ViewModelProvider(requireActivity()).get(InsuranceViewModel.class);
        return view;
    }

    @Override
    public final void clear() {
        if (getContext() == null) return;
        draftStore = viewModel.draftManager;
        InsuranceDraft draft = draftStore.getDraft();
        // A year outside the picker's range is clamped by the picker itself.
        int year = draft.getManufactureYear() != null ? draft.getManufactureYear() : yearPicker.getMaxValue();
        yearPicker.setValue(year);
        setYear(yearPicker.getValue());
    }

    @Override
    public final void reset() {
        InsuranceDraft draft = draftStore.getDraft();
        draft.setManufactureYear(selectedYear);
        draftStore.saveDraft();
    }

    @Override
    public final boolean isValid() {
        return selectedYear != null;
    }

    public final void setYear(int year) {
        selectedYear = year;
    }
}
