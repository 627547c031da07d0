/*
 * A BaseEvent specialized to String, adding no members of its own.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class AdEvent extends BaseEvent<String> {
}
