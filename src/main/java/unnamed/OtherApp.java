/*
 * Model of one promoted app parsed from a JSON object, exposing the fields that the list and
 * suggestion views display.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherApp {

    private String logo;
    private String title;
    private String description;
    private String marketUrl;
    private String category;

    /**
     * logo, title, description and category are required and throw JSONException when absent;
     * market_url is optional and becomes an empty string.
     */
    public OtherApp(JSONObject object) throws JSONException {
        logo = object.getString("logo");
        title = object.getString("title");
        description = object.getString("description");
        marketUrl = object.optString("market_url");
        category = object.getString("category");
    }

    /**
     * Builds the icon address by appending the logo file name to a fixed base path.
     */
    public String getIconUrl() {
        return "http://www.company.example/clients/otherApps/android//icons/" + logo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMarketUrl() {
        return marketUrl;
    }
}
