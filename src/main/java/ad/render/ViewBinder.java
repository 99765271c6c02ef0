/*
 * Single-method contract that binds a ViewHolder to a given root View.
 */
package ad.render;

import android.view.View;

public interface ViewBinder {
    void bindView(ViewHolder holder, View rootView);
}
