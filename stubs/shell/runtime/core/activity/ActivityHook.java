// Stand-in for the shell.runtime.core hooks, which no registry reachable here serves: nothing in
// the app reads what install does, so it changes nothing (it requests no window feature and sets
// no content).
package shell.runtime.core.activity;

import android.app.Activity;

public class ActivityHook {

    public static void install(Activity activity) {
    }
}
