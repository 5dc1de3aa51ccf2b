/*
 * Builds the launcher intent for a named activity after checking which activities the manifest
 * exposes to the launcher.
 */
package com.zenvinia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the app's screens as Android does, from what the manifest declares. */
class Launch {

    /** The MAIN/LAUNCHER intent the manifest gives the named activity. */
    static Intent launcher(String activity) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.zenvinia");
        List<String> found = new ArrayList<String>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            found.add(info.activityInfo.name);
        }
        // Fails unless formcancel and irctce, in this order, are the only launcher activities of
        // the package.
        assertEquals("[com.zenvinia.formcancel, com.zenvinia.irctce]", found.toString());
        // Naming the class makes the intent explicit, so it starts that one activity.
        return main.setClassName("com.zenvinia", "com.zenvinia." + activity);
    }
}
