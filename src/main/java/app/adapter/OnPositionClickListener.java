/*
 * Single-method callback that reports a click as an integer position.
 */
package app.adapter;

public interface OnPositionClickListener {
    void onPositionClick(int position);
}
