/*
 * Callback receiving progress as current out of total while an image URI loads into a view.
 */
package unnamed;

import android.view.View;

public interface AdProgressListener {
    void onProgressUpdate(String imageUri, View view, int current, int total);
}
