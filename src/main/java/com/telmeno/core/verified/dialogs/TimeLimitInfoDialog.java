/*
 * A limit-notice dialog whose message and confirm text depend on a limit type. The type is fixed
 * at construction, and a small factory maps it to one of three content strategies. Pressing
 * confirm calls the exit callback registered with the anti-addiction API, if one is registered.
 */
package com.telmeno.core.verified.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.ExitListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.StringHelper;

/**
 * 时间限制对话框
 */
public class TimeLimitInfoDialog extends BaseDialog {
    private static final String TAG = StringHelper.translate("");
    private LimitContent limitContent;

    /**
     * The content is chosen once, here. The confirm listener is also set here, so every instance
     * leads to the exit callback.
     */
    public TimeLimitInfoDialog(@LimitType int type) {
        this.limitContent = LimitContentFactory.create(type);
        setConfirmClickListener(view -> onConfirmClicked(view));
    }

    public static BaseDialog create(@LimitType int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected String getConfirmText() {
        // Starts with the common confirm text and uses the content's own text only when its
        // resource id is non-zero. Example: the minor content swaps in the confirm-and-exit text.
        String btn = AdCore.getContext().getResources().getString(R.string.module_anti_addiction_common_btn_confirm);
        if (limitContent.getButtonTextRes() != 0) {
            btn = AdCore.getContext().getResources().getString(limitContent.getButtonTextRes());
        }
        return btn;
    }

    @Override
    protected String getContent() {
        return limitContent.getContent(AdCore.getContext());
    }

    /**
     * Does nothing when no exit callback has been registered.
     */
    private static void onConfirmClicked(View v) {
        ExitListener exitListener = AntiAddictionAPI.getInstance().getCallback();
        if (exitListener != null) {
            exitListener.onExit();
        }
    }

    /**
     * 限制类型
     */
    @IntDef({LimitType.typeNormalDay, LimitType.typeHoliday,
            LimitType.typeNewLimit})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LimitType {
        // The factory maps 0 to the 1.5-hour message, 1 to the 3-hour message and 2 to the minor
        // message.
        int typeNormalDay = 0;
        int typeHoliday = 1;
        int typeNewLimit = 2;
    }

    /**
     * 限制提示语内容
     */
    private interface LimitContent {
        @StringRes
        int getButtonTextRes();

        String getContent(Context context);
    }

    /**
     * 提示语内容实现类-3小时限制
     */
    private static final class ThreeHoursLimitContent implements LimitContent {
        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_three_hours_limit_content);
        }

        @Override
        public int getButtonTextRes() {
            // Zero tells getConfirmText to keep the common confirm text.
            return 0;
        }
    }

    /**
     * 提示语内容实现类-1.5小时限制
     */
    private static final class OneAndHalfHourLimitContent implements LimitContent {
        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_one_and_half_hour_limit_content);
        }

        @Override
        public int getButtonTextRes() {
            return 0;
        }
    }

    /**
     * 提示语内容实现类-未成年限制
     */
    private static final class MinorLimitContent implements LimitContent {
        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_new_minor_limit_content);
        }

        @Override
        public int getButtonTextRes() {
            return R.string.module_anti_addiction_common_btn_confirm_and_exit;
        }
    }

    /**
     * 提示语构造工厂类
     */
    private static final class LimitContentFactory {

        /**
         * Any value outside the three constants, such as 5, also gets the minor content.
         */
        private static LimitContent create(@LimitType int type) {
            if (type == LimitType.typeHoliday) {
                return new ThreeHoursLimitContent();
            } else if (type == LimitType.typeNormalDay) {
                return new OneAndHalfHourLimitContent();
            } else {
                // else 包括 LimitType.typeNewLimit 和未知类型
                return new MinorLimitContent();
            }
        }
    }
}
