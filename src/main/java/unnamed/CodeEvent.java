/*
 * Event that carries only an integer event code, with no payload.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class CodeEvent extends BaseEvent {
    public CodeEvent(int event) {
        super(event);
    }
}
