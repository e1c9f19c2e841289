/*
 * Posted after a failed category fetch; clears isFetching so fetchCategories can run again, and
 * hides progress.
 */
package com.bralerix.inputmethod.keyboard.gif;

final class FailureRunnable implements Runnable
{

    final CategoryFetchThread thread;

    FailureRunnable(CategoryFetchThread categoryfetchthread)
    {
        thread = categoryfetchthread;
    }

    @Override
    public final void run()
    {
        thread.view.isFetching = false;
        thread.view.progressHelper.hide();
    }
}
