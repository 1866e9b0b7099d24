/*
 * Callback for when an already selected tab is selected again.
 */
package cn.jaldatia.app.interf;

public interface OnTabReselectListener {
    /**
     * Reselect tab
     */
    void onTabReselect();
}
