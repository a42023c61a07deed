/*
 * Single-method callback that receives one ad together with an int position.
 */
package app.adapter;

import com.shop.pelmetix.models.Ad;

public interface AdActionListener {
    void onAdAction(Ad ad, int position);
}
