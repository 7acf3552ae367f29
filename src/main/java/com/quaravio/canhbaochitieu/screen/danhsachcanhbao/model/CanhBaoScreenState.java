/*
 * Holds a search-state object and a sort-type string as two mutable fields. Both start null and
 * nothing checks or derives them.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model;

public class CanhBaoScreenState {
  private SearchCanhBaoState mSearchState;
  private String mSortType;

  public String getSortType() {
    return mSortType;
  }

  public void setSortType(String sortType) {
    mSortType = sortType;
  }

  public SearchCanhBaoState getSearchState() {
    return mSearchState;
  }

  public void setSearchState(SearchCanhBaoState searchState) {
    mSearchState = searchState;
  }
}
