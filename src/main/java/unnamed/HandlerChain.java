package unnamed;

import android.content.Context;

class HandlerChain {
    private final static ChainedAdHandler head;

    static {
        head = new WithdrawJumpHandler();
        ChainedAdHandler dialogH = new DialogUrlHandler();
        head.setNextHandler(dialogH);
        ChainedAdHandler h1 = new WebPageJumpHandler();
        dialogH.setNextHandler(h1);

        ChainedAdHandler h2 = new ActivityLaunchHandler();
        h1.setNextHandler(h2);
    }

    public static boolean dispatch(Context context, String jumpJson) {
        return head.handle(context, jumpJson);
    }
}
