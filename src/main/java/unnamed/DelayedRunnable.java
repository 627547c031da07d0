/*
 * Runnable wrapper that runs its target once and carries a delay value for whoever schedules it.
 */
package unnamed;

public class DelayedRunnable implements Runnable{
    private Runnable target;
    public long delayMillis;

    public DelayedRunnable(Runnable target, long delayMillis) {
        this.target = target;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (target != null) {
                target.run();
                // Cleared only after a normal return, so later runs do nothing; if run throws, the
                // target stays set.
                target = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }

}
