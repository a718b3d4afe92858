/*
 * Lets code refer to QMUIFragmentPagerAdapter by the name BaseFragmentPagerAdapter. Both names
 * denote one class.
 */
package unnamed

typealias BaseFragmentPagerAdapter = com.qmuiteam.qmui.arch.QMUIFragmentPagerAdapter
