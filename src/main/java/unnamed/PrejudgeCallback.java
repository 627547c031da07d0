/*
 * Callback that delivers a PrejudgeNatureBean together with a PrejudgeResult, an empty interface
 * nested inside it.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeCallback {
    void onResult(PrejudgeNatureBean naturalFlagBean, PrejudgeResult result);

    public interface PrejudgeResult {

    }
}
