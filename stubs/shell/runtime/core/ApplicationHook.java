// Stand-in for the shell.runtime.core hooks, which no registry reachable here serves: nothing in
// the app reads what attach does, so it changes nothing.
package shell.runtime.core;

import android.app.Application;

public class ApplicationHook {

    public static void attach(Application application) {
    }
}
