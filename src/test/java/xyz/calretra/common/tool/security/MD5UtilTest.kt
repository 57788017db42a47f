/*
 * Checks that MD5Util.md5 gives a lowercase hex digest for "abc" and an empty string for null
 * input.
 */
package xyz.calretra.common.tool.security

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MD5UtilTest {

    @Test
    fun md5IsLowerCaseHexOrEmptyWhenItFails() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5("abc"))
        assertEquals("", MD5Util.md5(null))
    }
}
