/*
 * Builds one fixed chain of jump handlers at class load, in the order withdraw, dialog URL, web
 * page, activity launch. dispatch hands the jump JSON to the head and returns its result.
 */
package unnamed;

import android.content.Context;

class HandlerChain {
    private final static ChainedAdHandler head;

    static {
        head = new WithdrawJumpHandler();
        ChainedAdHandler dialogH = new DialogUrlHandler();
        head.setNextHandler(dialogH);
        ChainedAdHandler webPageHandler = new WebPageJumpHandler();
        dialogH.setNextHandler(webPageHandler);

        ChainedAdHandler activityHandler = new ActivityLaunchHandler();
        webPageHandler.setNextHandler(activityHandler);
    }

    public static boolean dispatch(Context context, String jumpJson) {
        return head.handle(context, jumpJson);
    }
}
