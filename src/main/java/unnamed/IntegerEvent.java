/*
 * Event typed for an Integer payload but built from the event type alone.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class IntegerEvent extends BaseEvent<Integer> {
    public IntegerEvent(int event) {
        super(event);
    }
}
