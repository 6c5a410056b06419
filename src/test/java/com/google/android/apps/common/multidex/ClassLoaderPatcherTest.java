/*
 * Checks two multidex helpers. CloudPrintClassLoaderPatcher must leave the very same class loader
 * object in place when, as the test's name says, there are no dex assets. ArrayFieldExtender must
 * append to an array field found through Reflector.
 */
package com.google.android.apps.common.multidex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.android.apps.cloudprint.CloudPrintClassLoaderPatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassLoaderPatcherTest {

    /**
     * Non-final so ArrayFieldExtender can swap in a new array; it starts as {"a"} for the order
     * check.
     */
    private String[] paths = {"a"};

    @Test
    public void withoutDexAssetsTheClassLoaderStaysAsItWas() {
        Context context = RuntimeEnvironment.getApplication();
        ClassLoader before = context.getClassLoader();
        new CloudPrintClassLoaderPatcher(context).patchClassLoader(context);
        assertSame(before, context.getClassLoader());
    }

    @Test
    public void arrayFieldExtenderKeepsComponentTypeAndOrder() throws Exception {
        // Extending with an Object[] must still leave a String[] holding a, b, c: the new array
        // takes the field's component type, not the argument's, and appends after the old
        // elements.
        new ArrayFieldExtender().extend(new Reflector<Object>(this).findField("paths"),
                new Object[] {"b", "c"});
        assertEquals(String[].class, paths.getClass());
        assertArrayEquals(new String[] {"a", "b", "c"}, paths);
    }
}
