/*
 * Immutable outcome for one cart item, built through failure for errors or through fromValue for a
 * result value.
 */
package app.viewmodel;

import com.shop.pelmetix.models.AddToCartData;

public final class CartItemState {
        public final int code;

        public final boolean hasValue;

        public final String message;

        public final boolean selected;

        public CartItemState(int code, String message, boolean hasValue, boolean selected) {
            this.code = code;
            this.hasValue = hasValue;
            this.message = message;
            this.selected = selected;
        }

        /**
         * Failure states keep the message but report both hasValue and selected as false.
         */
        public static CartItemState failure(int code, String message) {
            return new CartItemState(code, message, false, false);
        }

        public static CartItemState fromValue(int code, Object value) {
            AddToCartData cartData = value instanceof AddToCartData ? (AddToCartData) value : null;
            Integer intValue = value instanceof Integer ? (Integer) value : null;
            Boolean booleanValue = value instanceof Boolean ? (Boolean) value : null;
            // Only a Boolean TRUE sets selected. For example, fromValue(4, Boolean.TRUE) gives
            // selected true, while an AddToCartData, an Integer or null gives false. hasValue is
            // true and message is null in every case.
            return new CartItemState(code, null, true, booleanValue != null && booleanValue);
        }
    }
