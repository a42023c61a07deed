/*
 * Callback interface whose one method receives the selected SpecialistCategory.
 */
package app.adapter;

import com.shop.pelmetix.models.SpecialistCategory;

public interface CategorySelectionListener {
	void onCategorySelected(SpecialistCategory category);
}
