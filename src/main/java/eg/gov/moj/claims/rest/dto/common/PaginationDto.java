/*
 * Holds paging metadata for a list response: total page count, total item count, the current page
 * and the page size. All four are plain fields set through setters, with no check that they agree
 * with each other. Equality, hashing and the text form all cover the same four fields.
 */
package eg.gov.moj.claims.rest.dto.common;

public class PaginationDto {
    private int totalPages;
    private long itemCount;
    private int currentPage;
    private int size;

    public PaginationDto() {
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public long getItemCount() {
        return this.itemCount;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public int getSize() {
        return this.size;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PaginationDto)) {
            return false;
        } else {
            PaginationDto other = (PaginationDto)o;
            // Asking the other object's canEqual lets a subclass that overrides it refuse equality
            // with a plain PaginationDto. That keeps equals symmetric when one side is a subclass.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getTotalPages() != other.getTotalPages()) {
                return false;
            } else if (this.getItemCount() != other.getItemCount()) {
                return false;
            } else if (this.getCurrentPage() != other.getCurrentPage()) {
                return false;
            } else if (this.getSize() != other.getSize()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Subclasses that add fields should override this so that they do not compare equal to a base
     * instance.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PaginationDto;
    }

    @Override
    public int hashCode() {
        // Each field is folded into the running result by multiplying by 59 and adding, so the
        // same field values always give the same hash.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTotalPages();
        long $itemCount = this.getItemCount();
        // The 64-bit itemCount is reduced to an int by XOR-ing its high half into its low half.
        // For example, an itemCount of 5 contributes 5, and 2^32 + 1 contributes 0 ^ ... only the
        // low bits that survive the XOR, here 1 ^ 1 = 0.
        result = result * PRIME + (int)($itemCount >>> 32 ^ $itemCount);
        result = result * PRIME + this.getCurrentPage();
        result = result * PRIME + this.getSize();
        return result;
    }

    @Override
    public String toString() {
        return "PaginationDto(totalPages=" + this.getTotalPages() + ", itemCount=" + this.getItemCount() + ", currentPage=" + this.getCurrentPage() + ", size=" + this.getSize() + ")";
    }
}
