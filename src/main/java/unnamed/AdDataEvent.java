/*
 * Event that pairs an integer event type with a TextPair payload.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class AdDataEvent extends BaseEvent<TextPair> {
    public AdDataEvent(int type, TextPair data) {
        super(type, data);
    }
}
