package com.talrivan.education.niuwa.libwh.view;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that shows each page as a {@link Fragment}. The fragments are
 * attached and detached through one fragment transaction per update pass and
 * are looked up again by a tag built from the container and the item id.
 */
public abstract class FragmentSwitcherAdapter extends PagerAdapter {
    /**
     * The tag mixes the container's hash code and the item id, so a fragment is found again only
     * in the same container under the same id; changing the format orphans fragments already added
     * under the old tag.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    private final FragmentManager fragmentManager;
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryItem = null;


    public FragmentSwitcherAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    // Start of an update pass; nothing to prepare.
    @Override
    public void startUpdate(ViewGroup container) {
    }

    // Creates or re-attaches the fragment for the given position.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One transaction is opened lazily and shared by every create and destroy call until the
        // end of the update pass commits it.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.hashCode(), itemId);
        // A fragment still registered under this tag is re-attached instead of rebuilt, so getItem
        // runs only when no fragment with this tag exists.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment, name);
        }

        // Pages that are not the primary item start with both flags false; only b(container,
        // position, object) turns them on for the current page.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    // Detaches the fragment of a page that is no longer needed.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // The fragment is only detached, not removed, so the lookup by tag can re-attach it later.
        currentTransaction.detach((Fragment) object);
    }

    // Marks the given fragment as the current page and the previous one as hidden.
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Passing the same fragment again does nothing; a null fragment clears the primary item
        // after turning off the previous one.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    // End of an update pass: commits the pending transaction.
    @Override
    public void finishUpdate(ViewGroup container) {
        // The pending transaction is committed once per pass and cleared, so the next pass starts
        // a new one.
        if (currentTransaction != null) {
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    // Whether the page view belongs to the given fragment.
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    // No state is saved.
    @Override
    public Parcelable saveState() {
        return null;
    }

    // No state is restored.
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Return a unique identifier for the item at the given position.
     * <p/>
     * <p>The default implementation returns the given position.
     * Subclasses should override this method if the positions of items can change.</p>
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        // With the default id equal to the position, a fragment tagged for position 2 is reused
        // for whatever item later sits at position 2.
        return position;
    }
}
