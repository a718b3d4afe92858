package unnamed;

import android.view.View;

/**
 * Implementations take a Listener and report view changes by tab position, and scroll offsets by
 * position.
 */
public interface ScrollCallbackHolder {

    /**
     * 回调
     *
     * @param listener 监听
     */
    void setCallback(    Listener listener);

    /**
     * 回调
     */
    interface Listener {
        /**
         * @param tabPosition 指针
         * @param v            控件
         */
        void onViewChanged(  View v, int tabPosition);

        /**
         * @param position 指针
         * @param offset      距离
         */
        void onScrolled(int position, int offset);
    }
}
