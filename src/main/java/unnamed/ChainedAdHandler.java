package unnamed;

import android.content.Context;

public abstract class ChainedAdHandler implements AppInstallChecker {

    // 责任链中的下一个处理者
    protected AppInstallChecker nextHandler;

    public abstract boolean canHandle(Context context, String packageName);

    @Override
    public boolean isAppInstalled(Context context, String packageName) {
        if (canHandle(context, packageName)) {
            return true;
        } else {
            if (nextHandler != null) {
                return nextHandler.isAppInstalled(context, packageName);
            } else {
                return false;
            }
        }
    }

    public void setNextHandler(AppInstallChecker nextHandler) {
        this.nextHandler = nextHandler;
    }
}
