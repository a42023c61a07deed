/*
 * Builds a plate entry row in code and exposes its values. rebuildLayout picks a layout from
 * plateType: a car row of two digits, a letter field, three digits and a region box holding a
 * two-digit city code, or a motorcycle row of six digits and a three-digit city code, replacing
 * all earlier children. Each digit field carries an AutoAdvanceWatcher that reports its part name
 * to the listener when the field fills, and hideNotice uses the same listener to reach the
 * fragment's error layout. The letter field is read-only and its clicks go to a ClickDispatcher;
 * showLetterPicker builds a dialog grid whose buttons go to ActionClickListener.
 */
package app.plate;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;

import app.cart2.TaggedCallback;

import app.insurance.ui.InsurancePlateFragment;

import app.res.ColorRes;
import app.res.DrawableRes;

import app.tasks.DispatchRunnable;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.shop.pelmetix.utils.GeneralUtils;

import java.util.Arrays;
import java.util.List;
import com.shop.pelmetix.utils.FormatUtils;

/** Custom plate input view with auto-advance and letter picker. */
public final class PlateInputView extends LinearLayout {

    /**
     * Picker entries, 35 in all, shown in this order; the 4-column grid in showLetterPicker fills
     * eight full rows and a last row of three.
     */
    public static final List PLATE_LETTERS = Arrays.asList(
        "\u0627\u0644\u0641", "\u0628", "\u067E", "\u062A", "\u062B",
        "\u062C", "\u0686", "\u062D", "\u062E", "\u062F",
        "\u0630", "\u0631", "\u0632", "\u0698", "\u0633",
        "\u0634", "\u0635", "\u0636", "\u0637", "\u0638",
        "\u0639", "\u063A", "\u0641", "\u0642", "\u06A9",
        "\u06AF", "\u0644", "\u0645", "\u0646", "\u0648",
        "\u0647", "\u06CC", "D", "S", "\u267F"
    );

    /**
     * Null until setPlateType accepts a value.
     */
    public String plateType;
    public String plateClass;

    /**
     * These references are replaced by rebuildLayout; the motorcycle layout sets letterInput and
     * part2Input to null, so readers must check them.
     */
    public EditText part1Input;
    public EditText letterInput;
    public EditText part2Input;
    public EditText cityCodeInput;
    public TextView regionLabel; 
    
    /**
     * Also read by hideNotice and by each AutoAdvanceWatcher; it can stay null, in which case both
     * skip the listener call.
     */
    public PlateInputListener plateChangedListener;

    /**
     * Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, which is 5 px.
     */
    public final int dpToPx(int dp) {
        return (int) ((float) dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public String getLetter() {
        // Fields that the current layout lacks read as empty strings, for example getLetter and
        // getPart2 on a motorcycle plate.
        if (this.letterInput == null) return "";
        // The letter is only trimmed, not passed through normalizeDigits like the digit parts.
        return this.letterInput.getText().toString().trim();
    }
    public String getPart1() {
        if (this.part1Input == null) return "";
        return FormatUtils.normalizeDigits(this.part1Input.getText().toString().trim());
    }
    public String getPart2() {
        if (this.part2Input == null) return "";
        return FormatUtils.normalizeDigits(this.part2Input.getText().toString().trim());
    }
    public String getCityCode() {
        if (this.cityCodeInput == null) return "";
        return FormatUtils.normalizeDigits(this.cityCodeInput.getText().toString().trim());
    }
    public String getPlateType() { return this.plateType; }
    public String getPlateClass() { return this.plateClass; }

    public void setPlateType(String type) {
        // Any other value, null included, is ignored without error.
        if (!"car".equals(type) && !"motorcycle".equals(type)) return;
        // Setting the current type again returns early, so typed input survives; a real change
        // wipes it.
        if (type.equals(this.plateType)) return;
        
        this.plateType = type;
        rebuildLayout();
    }

    public void setPlateClass(String plateClass) {
        // Only these three values are accepted, and unlike the type, a new class only changes
        // state and never triggers a rebuild.
        if (!"personal".equals(plateClass) && !"public".equals(plateClass) && !"government".equals(plateClass)) return;
        this.plateClass = plateClass;
    }

    public void setOnPlateChangedListener(PlateInputListener listener) {
        this.plateChangedListener = listener;
    }

    /**
     * Removes every child and creates new fields, so earlier input is lost and the field
     * references point to new views, or are null for fields the plate type lacks.
     */
    public void rebuildLayout() {
        // Removing every child first means that calling this twice never stacks rows.
        removeAllViews();

        LinearLayout plateRow = new LinearLayout(getContext());
        plateRow.setOrientation(LinearLayout.HORIZONTAL);
        // Forced left-to-right so the parts keep this order even under a right-to-left locale.
        plateRow.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        plateRow.setGravity(Gravity.CENTER_VERTICAL);
        plateRow.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, dpToPx(56));
        rowParams.gravity = Gravity.CENTER_HORIZONTAL;
        plateRow.setLayoutParams(rowParams);

        plateRow.setBackgroundResource(DrawableRes.bg_plate_box);

        // Any other value, including null, builds the car layout below.
        if ("motorcycle".equals(plateType)) {
            letterInput = null;
            part2Input = null;
            part1Input = createDigitField(6, "123456", "part1", 3.0f);
            plateRow.addView(part1Input);

            plateRow.addView(createSeparator());

            cityCodeInput = createDigitField(3, "567", "cityCode", 1.5f);
            cityCodeInput.setGravity(Gravity.CENTER);
            plateRow.addView(cityCodeInput);
        } else {
            // Widths are shared by weight, 1.0 here, 0.8 for the letter and 1.3 each for part2 and
            // the region box, after the separators and the divider take their fixed widths.
            part1Input = createDigitField(2, "12", "part1", 1.0f);
            plateRow.addView(part1Input);

            plateRow.addView(createSeparator());

            letterInput = new EditText(getContext());
            letterInput.setGravity(Gravity.CENTER);
            letterInput.setTypeface(GeneralUtils.loadAppFont(getContext()), Typeface.BOLD);
            letterInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            letterInput.setTextColor(Color.parseColor("#1A1A1A"));
            letterInput.setBackgroundColor(Color.TRANSPARENT);
            letterInput.setSingleLine(true);
            // Non-focusable, with no cursor and no long press, so the keyboard never opens for it;
            // the click listener below is its only wired interaction.
            letterInput.setFocusable(false);
            letterInput.setFocusableInTouchMode(false);
            letterInput.setCursorVisible(false);
            letterInput.setLongClickable(false);
            letterInput.setPadding(dpToPx(2), dpToPx(4), dpToPx(2), dpToPx(4));
            LinearLayout.LayoutParams letterParams = new LinearLayout.LayoutParams(0, dpToPx(40), 0.8f);
            letterParams.setMargins(dpToPx(2), 0, dpToPx(2), 0);
            letterInput.setLayoutParams(letterParams);
            letterInput.setHint("\u0628");
            letterInput.setHintTextColor(0x44000000);
            letterInput.setOnClickListener(new ClickDispatcher(this, 19));
            plateRow.addView(letterInput);

            plateRow.addView(createSeparator());

            part2Input = createDigitField(3, "345", "part2", 1.3f);
            plateRow.addView(part2Input);

            View regionDivider = new View(getContext());
            regionDivider.setBackgroundColor(Color.parseColor("#CCCCCC"));
            LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(dpToPx(1), dpToPx(32));
            divParams.setMargins(dpToPx(4), 0, dpToPx(4), 0);
            divParams.gravity = Gravity.CENTER_VERTICAL;
            regionDivider.setLayoutParams(divParams);
            plateRow.addView(regionDivider);

            LinearLayout regionContainer = new LinearLayout(getContext());
            regionContainer.setOrientation(LinearLayout.VERTICAL);
            regionContainer.setGravity(Gravity.CENTER);
            regionContainer.setLayoutDirection(LAYOUT_DIRECTION_LTR);
            LinearLayout.LayoutParams regionParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.3f);
            regionParams.setMargins(dpToPx(2), 0, dpToPx(2), 0);
            regionContainer.setLayoutParams(regionParams);

            regionLabel = new TextView(getContext());
            regionLabel.setText("\u0627\u06CC\u0631\u0627\u0646");
            regionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            regionLabel.setTextColor(Color.parseColor("#666666"));
            regionLabel.setGravity(Gravity.CENTER);
            regionLabel.setTypeface(GeneralUtils.loadAppFont(getContext()), Typeface.BOLD);
            regionContainer.addView(regionLabel);

            // The weighted params from createDigitField are replaced, since inside the vertical
            // region box the field spans the full width at 36 dp under the label.
            cityCodeInput = createDigitField(2, "67", "cityCode", 1.0f);
            LinearLayout.LayoutParams ccParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(36));
            cityCodeInput.setLayoutParams(ccParams);
            cityCodeInput.setGravity(Gravity.CENTER);
            regionContainer.addView(cityCodeInput);
            plateRow.addView(regionContainer);
        }

        addView(plateRow);
    }

    /**
     * maxLen goes into the only LengthFilter, which AutoAdvanceWatcher reads back as its limit;
     * nextPart is the tag reported when the field fills, and each caller here passes the field's
     * own name.
     */
    public EditText createDigitField(int maxLen, String hint, String nextPart, float weight) {
        EditText et = new EditText(getContext());
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        et.setGravity(Gravity.CENTER);
        et.setTypeface(GeneralUtils.loadAppFont(getContext()), Typeface.BOLD);
        et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        et.setTextColor(Color.parseColor("#1A1A1A"));
        et.setBackgroundColor(Color.TRANSPARENT);
        et.setSingleLine(true);
        et.setPadding(dpToPx(2), dpToPx(4), dpToPx(2), dpToPx(4));

        // Zero width with a weight lets the row split the leftover space; the 40 dp height matches
        // createSeparator.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dpToPx(40), weight);
        params.setMargins(dpToPx(2), 0, dpToPx(2), 0);
        et.setLayoutParams(params);

        et.setHint(FormatUtils.toDisplay(hint));
        et.setHintTextColor(0x44000000);

        // The watcher gets this field so it can read back the filter set above.
        et.addTextChangedListener(new AutoAdvanceWatcher(this, nextPart, et));

        return et;
    }

    public TextView createSeparator() {
        TextView sep = new TextView(getContext());
        sep.setText("\u2022");
        sep.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sep.setTextColor(Color.parseColor("#999999"));
        sep.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, dpToPx(40));
        params.setMargins(dpToPx(1), 0, dpToPx(1), 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        sep.setLayoutParams(params);
        return sep;
    }

    /**
     * Unknown names and fields the layout lacks, such as part2 on a motorcycle, leave focus
     * unchanged; no name maps to the letter field.
     */
    public void focusField(String field) {
        View target = null;
        switch (field) {
            case "part1": target = part1Input; break;
            case "part2": target = part2Input; break;
            case "cityCode": target = cityCodeInput; break;
        }
        if (target != null) {
            target.requestFocus();
            // After focus is requested, a DispatchRunnable with code 15 runs 300 ms later on the
            // view's message queue.
            target.postDelayed(new DispatchRunnable(15, this, target), 300);
        }
    }

    /**
     * Runs on every edit of a digit field through AutoAdvanceWatcher.
     */
    public void hideNotice() {
        PlateInputListener listener = this.plateChangedListener;
        // The listener must be a TaggedCallback whose target is an InsurancePlateFragment, or
        // these casts fail.
        if (listener != null) {
            ((InsurancePlateFragment) ((TaggedCallback) listener).target).plateErrorLayout.setVisibility(View.GONE);
        }
    }

    public void showLetterPicker() {
        // Each call builds a new dialog, which is passed to every letter button's listener along
        // with that button's letter.
        Dialog overlay = new Dialog(getContext());
        // Window features must be requested before setContentView, which runs at the end.
        overlay.requestWindowFeature(1);

        ScrollView sv = new ScrollView(getContext());

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
        container.setBackgroundResource(DrawableRes.bg_bottom_sheet);

        TextView title = new TextView(getContext());
        title.setText("\u0627\u0646\u062A\u062E\u0627\u0628 \u062D\u0631\u0641 \u067E\u0644\u0627\u06A9");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTypeface(GeneralUtils.loadAppFont(getContext()), Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getContext().getColor(ColorRes.text_primary));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, 0, 0, dpToPx(12));
        title.setLayoutParams(titleParams);
        container.addView(title);

        // i is shared by both loops: the inner loop advances it once per button and stops at 4 or
        // at the list end, so 35 letters give rows of 4 and a last row of 3.
        int cols = 4;
        int i = 0;
        while (i < PLATE_LETTERS.size()) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowParams.setMargins(0, 0, 0, dpToPx(4));
            row.setLayoutParams(rowParams);

            for (int j = 0; j < cols && i < PLATE_LETTERS.size(); j++, i++) {
                final String letter = (String) PLATE_LETTERS.get(i);
                TextView btn = new TextView(getContext());
                btn.setText(letter);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn.setTypeface(GeneralUtils.loadAppFont(getContext()), Typeface.BOLD);
                btn.setGravity(Gravity.CENTER);
                btn.setTextColor(getContext().getColor(ColorRes.text_primary));
                btn.setPadding(dpToPx(8), dpToPx(12), dpToPx(8), dpToPx(12));
                btn.setMinHeight(dpToPx(44));
                btn.setMinWidth(dpToPx(44));

                // Equal weights on zero width split each row evenly, so the three buttons of the
                // last row come out wider than the others.
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
                btnParams.setMargins(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
                btn.setLayoutParams(btnParams);
                btn.setBackgroundResource(DrawableRes.bg_insurance_card_normal);
                btn.setClickable(true);
                btn.setFocusable(true);

                btn.setOnClickListener(new ActionClickListener(this, letter, overlay, 13));
                row.addView(btn);
            }
            container.addView(row);
        }

        sv.addView(container);
        overlay.setContentView(sv);
        overlay.show();
    }

    /**
     * This is the class's only constructor, and it builds no children; rebuildLayout must run,
     * directly or through setPlateType, before any field exists.
     */
    public PlateInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
