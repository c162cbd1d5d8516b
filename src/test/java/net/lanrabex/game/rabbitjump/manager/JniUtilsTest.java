/*
 * Checks that JniUtils.readID returns the value set in the test environment for a known name, and
 * null for a name that is not set.
 */
package net.lanrabex.game.rabbitjump.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JniUtilsTest {
    @Test
    public void readsTheIdSetInTheEnvironmentAndNullForAnUnsetOne() {
        assertEquals("100005", JniUtils.readID("DAP_BANNER_ID"));
        assertNull(JniUtils.readID("DAP_UNSET_ID"));
    }
}
