/*
 * Plain holder for one advertised app's display name, package name and icon URL, each starting as
 * an empty string rather than null. A static list sits alongside it, with a getter and a setter
 * that replaces the list reference.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdItem {

    String name = "";
    String packageName = "";
    String icon = "";

    /**
     * Shared across all callers; setAllItems swaps the reference, so code still holding the
     * previous list keeps seeing that list.
     */
    public static ArrayList<AdItem> allItems = new ArrayList<AdItem>();

    public static void  setAllItems(ArrayList<AdItem> allItems) {
        AdItem.allItems = allItems;
    }

    public static ArrayList<AdItem> getAllItems()
    {
        return allItems;
    }




    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
