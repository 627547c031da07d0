package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.telmeno.core.R;

/**
 * The load-more footer: a line of text that tells the layout's state, or that there is no more data.
 */
public class LoadMoreFooterView extends TextView implements LoadMoreFooter {
    private boolean noMoreData;

    public LoadMoreFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.load_more_pull_up);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            setText(noMoreData ? R.string.load_more_no_more_data : R.string.load_more_pull_up);
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull AdStyleConfigurer refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case ReleaseToLoad:
                setText(R.string.load_more_release);
                break;
            case Loading:
                setText(R.string.load_more_loading);
                break;
            case LoadFinish:
                setText(R.string.load_more_finish);
                break;
            default:
                setText(R.string.load_more_pull_up);
                break;
        }
    }
}
