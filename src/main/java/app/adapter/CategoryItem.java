/*
 * Immutable triple of an id, a SpecialistCategory and a count, all final and set only by the
 * constructor.
 */
package app.adapter;

import com.shop.pelmetix.models.SpecialistCategory;

/**
 * مدل داخلی آداپتر دسته‌بندی‌ها
 */
public final class CategoryItem {
	public final SpecialistCategory category;
	public final int count;
	public final int id;

	public CategoryItem(int id, SpecialistCategory category, int count) {
		this.id = id;
		this.category = category;
		this.count = count;
	}
}
