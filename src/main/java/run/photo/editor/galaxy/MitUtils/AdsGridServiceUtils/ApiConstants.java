/*
 * Endpoint path, form-field names and the content type used by the URL-encoded POST requests to
 * the ad service.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

public class ApiConstants
{

    public static final String DISPLAY_ADS = "display_ads";
    public static final String PACKAGE_NAME = "package_name";
    public static final String COUNTRY = "country";
    public static final String VERSION_CODE = "version_code";
    public static final String CHECK_VERSION_CODE = "check_version_code";
    public static final String FROM_PACKAGE_NAME = "from_package_name";
    public static final String TO_PACKAGE_NAME = "to_package_name";

    /**
     * Returned by both request classes from getBodyContentType so the server reads their getParams
     * maps as form fields.
     */
    public static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";
}
