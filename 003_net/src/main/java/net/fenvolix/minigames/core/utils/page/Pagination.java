package net.fenvolix.minigames.core.utils.page;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Splits items into pages of a fixed size, numbered from 0, in the collection's order.
 */
public class Pagination<T> {

    private final int perPage;
    private final List<T> items;

    public Pagination(int perPage, Collection<T> items) {
        this.perPage = perPage;
        // Copies the collection, so later changes to it do not shift the pages; the order is
        // whatever the collection iterates in.
        this.items = new ArrayList<>(items);
    }

    /**
     * How many pages the items fill, e.g. 37 items of 36 a page make 2; no items make 0.
     */
    public int totalPages() {
        // Rounds up: 72 items of 36 a page make 2 pages, and 73 make 3.
        return (this.items.size() + this.perPage - 1) / this.perPage;
    }

    /**
     * The items of the page; a page past the last one is empty.
     */
    public List<T> getPage(int page) {
        int from = page * this.perPage;
        // The negative page is caught here because its from would be negative, and subList would
        // throw.
        if (page < 0 || from >= this.items.size()) {
            return Collections.emptyList();
        }
        // The last page may be short: page 1 of 37 items at 36 a page holds only item 36. The
        // result is a copy, so callers may change it.
        return new ArrayList<>(this.items.subList(from, Math.min(from + this.perPage, this.items.size())));
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }
}
