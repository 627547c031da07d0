package unnamed;

public interface ToggleListener {
    void onFlagsChanged(boolean blue, boolean green);
}
