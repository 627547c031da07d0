package unnamed;

import android.content.Context;

public interface AppInstallChecker {
    boolean isAppInstalled(Context context, String airPackageName);
}
