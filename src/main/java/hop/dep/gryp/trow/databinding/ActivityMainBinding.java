/*
 * Looks up the three views of the activity_main layout once, by id, and keeps them as fields for
 * the activity.
 */
package hop.dep.gryp.trow.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import hop.dep.gryp.trow.R;

/** What data binding makes from layout activity_main. */
public final class ActivityMainBinding {
  public final TextView internetConnectionState;

  public final ProgressBar progressBar;

  public final WebView webView;

  /**
   * findViewById returns null for an id that is not under root, so a field is null if the layout
   * lacks that view.
   */
  private ActivityMainBinding(View root) {
    this.internetConnectionState = root.findViewById(R.id.internetConnectionState);
    this.progressBar = root.findViewById(R.id.progressBar);
    this.webView = root.findViewById(R.id.webView);
  }

  public static ActivityMainBinding bind(View root) {
    return new ActivityMainBinding(root);
  }
}
