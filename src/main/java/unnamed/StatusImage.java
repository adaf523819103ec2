/*
 * Holds one media file's name, path, size and modification time, plus a selection flag for the
 * adapter and a checked flag that MediaLoader sets when a saved file's name contains this one.
 */
package unnamed;

public class StatusImage {

    private String name, path;
    public long size;
    public long lastModified;
    /**
     * Boxed, so it is null until setSelected is called; the loaders always set it.
     */
    public Boolean selected;
    public boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
