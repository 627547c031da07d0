/*
 * Public fields with no checks. version is a string, and items holds QueryItem entries that each
 * carry one string value.
 */
package unnamed;

import java.util.ArrayList;

/** The body of the S2S query request: the ad SDK's version and the queried app ids. */
public class QueryRequestBody {

    public String version;
    public ArrayList<QueryItem> items;

    public static class QueryItem {
        public String value;
    }
}
