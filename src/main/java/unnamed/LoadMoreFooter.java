package unnamed;

import androidx.annotation.RestrictTo;

public interface LoadMoreFooter extends LoadMoreComponent {
    /**
     * set whether there is no more data.
     * @param noMoreData       boolean is no more data
     */
    @RestrictTo({
            androidx.annotation.RestrictTo.Scope.LIBRARY, androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP,
            androidx.annotation.RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
