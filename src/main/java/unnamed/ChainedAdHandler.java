/*
 * A link in a chain of responsibility for jump requests. handle returns true as soon as canHandle
 * accepts the request. Otherwise it passes the same context and JSON to nextHandler, and returns
 * false at the end of the chain.
 */
package unnamed;

import android.content.Context;

public abstract class ChainedAdHandler implements JumpHandler {

    // 责任链中的下一个处理者
    protected JumpHandler nextHandler;

    public abstract boolean canHandle(Context context, String jumpJson);

    @Override
    public boolean handle(Context context, String jumpJson) {
        if (canHandle(context, jumpJson)) {
            return true;
        } else {
            if (nextHandler != null) {
                return nextHandler.handle(context, jumpJson);
            } else {
                return false;
            }
        }
    }

    public void setNextHandler(JumpHandler nextHandler) {
        this.nextHandler = nextHandler;
    }
}
