/*
 * List adapter over the other-apps list kept on OtherAppsActivity and reached through its static
 * accessors. The adapter holds no list of its own, so it sees items added later. Each visible
 * position gets a row, recycled rows are reused through a view holder, and each row shows the
 * app's title and description plus an icon that Picasso loads asynchronously.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalnerel.fitness.otherapps.OtherAppsActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

import java.util.ArrayList;

public class OtherAppsAdapter extends BaseAdapter {

    final OtherAppsActivity activity;

    public OtherAppsAdapter(OtherAppsActivity activity, OtherAppsSuccessListener successListener) {
        this(activity);
    }

    /**
     * Ensures the activity's list is non-null so that getCount and getView can call size and get
     * without a null check.
     */
    private OtherAppsAdapter(OtherAppsActivity activity) {
        this.activity = activity;
        if (OtherAppsActivity.getItems(activity) == null) {
            OtherAppsActivity.setItems(activity, new ArrayList<OtherApp>(0));
        }
    }

    @Override
    public int getCount() {
        return OtherAppsActivity.getItems(activity).size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, including negative ones, return null instead of throwing.
        return position < 0 || position >= OtherAppsActivity.getItems(activity).size() ? null : OtherAppsActivity.getItems(activity).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row position, not the app.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherAppViewHolder viewHolder;
        // A new row is inflated and its child views are cached in a holder stored as the row's
        // tag; a recycled row reuses the holder from its tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.view_other_app, null);
            viewHolder = new OtherAppViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iconImageView);
            viewHolder.title = (TextView) convertView.findViewById(R.id.titleTextView);
            viewHolder.description = (TextView) convertView.findViewById(R.id.descriptionTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OtherAppViewHolder) convertView.getTag();
        }

        OtherApp otherApp = OtherAppsActivity.getItems(activity).get(position);
        Picasso.with(activity).load(otherApp.getIconUrl()).into(viewHolder.icon);
        viewHolder.title.setText(otherApp.getTitle());
        viewHolder.description.setText(otherApp.getDescription());

        return convertView;
    }
}
