/*
 * Adds four string setters to NativeAdRender, through which an app ad's details reach the template
 * as text and links.
 */
package unnamed;

/** A native ad's template that also shows the facts of an app ad's app: version, developer, privacy, permissions. */
public interface DefaultNativeAdView extends NativeAdRender {

    void setVersionName(String versionName);

    void setAuthorName(String authorName);

    void setPolicyLink(String policyLink);

    void setPermissionsLink(String permissionsLink);
}
