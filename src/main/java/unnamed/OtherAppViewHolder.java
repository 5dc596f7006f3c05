/*
 * Caches a list row's icon, title and description views so that recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class OtherAppViewHolder {
    ImageView icon;
    TextView title;
    TextView description;

    OtherAppViewHolder() {}
}
