/*
 * Concrete PelmetixDatabase that supplies the hooks the superclass calls and lazily creates the
 * one CartRepository that cartDao returns. d names the tables carts and cart_items, and e wraps
 * the incoming configuration with an open callback. i registers CartRepository with no converter
 * classes, and f and h return fresh empty collections.
 */
package com.shop.pelmetix.data.local;

import listeners.ChangeTypeConfirmListener;

import app.cart.CartRepository;

import S2.a_2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t0.g_2;

import u0.e;
import u0.l_2;

import z0.b_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PelmetixDatabase_Impl extends PelmetixDatabase {
	// Written once under the lock in cartDao; volatile so that the unlocked read there sees a
	// fully built repository.
	public volatile CartRepository _cartDao;

	@Override
	public final l_2 d () {
		HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
		return new l_2(this, _shadowTablesMap, _viewTables, "carts", "cart_items");
	}

	@Override
	public final b_2 e (final e config) {
		// The callback gets the configuration, a ChangeTypeConfirmListener bound to this database,
		// and two fixed hash strings passed through unchanged.
		final g_2 _openCallback = new g_2(config, new ChangeTypeConfirmListener(this), "6e33dd27c4ce054a65d2394e882b4145", "d53edc1c96e73e3e5114b7ea7744e46c");
		final Context _context = config.a;
		final a_2 _cfg = new a_2(_context, config.b, _openCallback, false, false);
		// The built a_2 is handed to the factory held in config.c, and its result is what e
		// returns.
		return config.c.a(_cfg);
	}

	@Override
	public final List f (final LinkedHashMap linkedHashMap) {
		// The argument is ignored; each call returns a new empty list.
		return new ArrayList<>();
	}

	@Override
	public final Set h () {
		return new HashSet<Class<?>>();
	}

	@Override
	public final Map i () {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// CartRepository is the only entry, and it maps to an empty list.
		_typeConvertersMap.put(CartRepository.class, Collections.<Class<?>>emptyList());
		return _typeConvertersMap;
	}

	@Override
	public final CartRepository cartDao () {
		// The fast path returns the cached repository without locking. The check is repeated
		// inside synchronized(this) so that concurrent first calls create only one instance.
		if (_cartDao != null) {
			return _cartDao;
		} else {
			synchronized(this) {
				if(_cartDao == null) {
					_cartDao = new CartRepository(this);
				}
				return _cartDao;
			}
		}
	}
}
