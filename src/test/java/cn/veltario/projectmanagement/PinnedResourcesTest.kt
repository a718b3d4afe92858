/*
 * Checks that integer resource numbers written directly into the code still equal the generated R
 * values and resolve to the expected resources, so a build that renumbers them fails here.
 */
package cn.veltario.projectmanagement

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The code names ids, strings and layouts by number: the build must give them exactly those numbers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedResourcesTest {
    @Test
    fun numbersTheCodeUsesResolveToTheirResources() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(2131230720, R.id.ALT)
        assertEquals(2131231529, R.id.zero_corner_chip)
        assertEquals("zero_corner_chip", context.resources.getResourceEntryName(2131231529))
        // 2131689575 is the number ViewUtils.showConfirm passes as its dialog title.
        assertEquals("提示", context.getString(2131689575))
        assertEquals("确定", context.getString(2131689537))
        assertEquals(R.string.http_data_empty, 2131689580)
        assertEquals(R.style.Dialog_FullScreen, 2131755245)
    }
}
