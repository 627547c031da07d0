/*
 * Event carrying a String message along with its integer event type.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class MessageEvent extends BaseEvent {
    public MessageEvent(int event, String message) {
        super(event, message);
    }
}
