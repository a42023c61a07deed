/*
 * Bundles an int index, an attribute value and its Chip view in final fields that only the
 * constructor sets.
 */
package app.plate;

import com.google.android.material.chip.Chip;
import com.shop.pelmetix.models.ProductAttribute;

/**
 * Holder for an individual attribute chip.
 */
public final class AttributeChipHolder {
 public final int index;
 public final ProductAttribute.AttributeValue value;
 public final Chip chip;

 public AttributeChipHolder(int index, ProductAttribute.AttributeValue value, Chip chip) {
  this.index = index;
  this.value = value;
  this.chip = chip;
 }
}
