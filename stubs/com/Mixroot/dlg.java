package com.Mixroot;

import android.app.Activity;

/**
 * Stand-in for the com.Mixroot outside code, which no registry serves: it does nothing.
 */
public final class dlg {
    private dlg() {
    }

    public static void mods(Activity activity) {
    }
}
