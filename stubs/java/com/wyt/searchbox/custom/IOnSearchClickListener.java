// Stand-in for the searchbox library (com.wyt.searchbox, not served): receives the keyword typed into
// SearchFragment.
package com.wyt.searchbox.custom;

public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}
