// Stand-in for the unserved library com.jwenfeng pulltorefresh: what a pull asks for.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    /** Pulled down at the top of the list. */
    void refresh();

    /** Pulled up at the end of the list. */
    void loadMore();
}
