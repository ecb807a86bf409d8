/*
 * A category tree node: each VCategory may hold child categories and records its parent's id, with
 * an item count and a version string.
 */
package scrb.raj.in.citizenservices.json.objects;

import java.util.List;

public class VCategory {
    /**
     * Children and parentId are set separately and nothing here keeps them consistent; the list is
     * null until set.
     */
    private List<VCategory> childCategories;
    protected long id;
    private int itemCount;
    protected String name;
    private long parentId;
    /**
     * Defaults to "0"; itemCount, id and parentId default to 0.
     */
    private String version = "0";


    public List<VCategory> getChildCategories() {
        return childCategories;
    }

    public long getId() {
        return id;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public String getVersion() {
        return version;
    }

    public void setChildCategories(List<VCategory> childCategories) {
        this.childCategories = childCategories;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
