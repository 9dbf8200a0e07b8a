/*
 * Immutable pair of loaded and total page counts; nothing here checks that loadedPages lies within
 * totalPages.
 */
package org.elnetec.android.models.elnetec;

public final class ProgressBarMessage {
    private final int loadedPages;
    private final int totalPages;

    public ProgressBarMessage(int loadedPages, int totalPages) {
        this.loadedPages = loadedPages;
        this.totalPages = totalPages;
    }

    public final int getLoadedPages() {
        return loadedPages;
    }

    public final int getTotalPages() {
        return totalPages;
    }
}
