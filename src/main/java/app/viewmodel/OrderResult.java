/*
 * Pairs an order outcome: OrderCallback fills order for a single order and orderGroup for a group
 * order, leaving the other null.
 */
package app.viewmodel;

import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.OrderGroupResponse;

public final class OrderResult {
    public final Order order;
    public final OrderGroupResponse orderGroup;

    public OrderResult(Order order, OrderGroupResponse orderGroupResponse) {
        this.order = order;
        this.orderGroup = orderGroupResponse;
    }
}
