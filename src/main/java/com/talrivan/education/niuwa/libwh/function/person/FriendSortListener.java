/*
 * Receives the rank header's sort choice. It applies the choice only when it differs from the
 * current sortType, so picking the same mode twice does not sort again.
 */
package com.talrivan.education.niuwa.libwh.function.person;

class FriendSortListener implements FriendListFragment.OnSortChangedListener {

    final FriendListFragment owner;

    FriendSortListener(FriendListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSortChanged(int sort) {
        if (owner.sortType != sort) {
            owner.sortType = sort;
            owner.sortFriends();
        }
    }
}
