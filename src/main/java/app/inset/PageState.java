/*
 * Mutable holder for paging state: page index, page size, page count and an enabled flag. Setters
 * store values as given without range checks, and fields start at zero or false.
 */
package app.inset;

public class PageState {
    private int pageIndex;
    private int pageSize;
    private int pageCount;
    private boolean enabled;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
