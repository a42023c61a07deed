/*
 * Single-method callback that receives one ad, without any position.
 */
package app.adapter;

import com.shop.pelmetix.models.Ad;

public interface AdClickListener {
    void onAdClick(Ad ad);
}
