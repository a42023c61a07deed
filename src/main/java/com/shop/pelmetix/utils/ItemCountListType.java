package com.shop.pelmetix.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type Gson reads the stored guest cart as.
 */
public final class ItemCountListType extends TypeToken<List<ItemCount>> {
}
