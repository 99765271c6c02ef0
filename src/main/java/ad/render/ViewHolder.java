/*
 * Contract for a View-backed holder, built on o0.a_2, that can be shown, hidden, given an image,
 * bound to a target and released.
 */
package ad.render;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public interface ViewHolder extends o0.a_2 {
    void release();

    void setVisible(boolean visible);

    void bindTarget(Object target, WeakReference weakReference, boolean isObjectField);

    View getView();

    void setImage(Drawable image);

    void show();
}
