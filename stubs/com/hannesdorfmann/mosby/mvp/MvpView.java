// Stand-in for Mosby MVP 2 (com.hannesdorfmann.mosby:mvp, served but built on the old support library, which
// this AndroidX build cannot use): the view marker interface.
package com.hannesdorfmann.mosby.mvp;

public interface MvpView {
}
