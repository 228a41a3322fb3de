/*
 * Declares the data-binding contract for the search title bar layout. Its final fields are the
 * back, clear and search-icon images, the text input, the search button and two guidelines. Two
 * bindable variables, a Boolean navigateToSearch and a SearchViewModel, are set through abstract
 * setters and read back through plain getters. The static inflate and bind factories load or
 * attach search_sub_title_bar. The main result layout also holds this type as a nested binding and
 * drives its invalidation and lifecycle.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.vm.SearchViewModel;

public abstract class SearchSubTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView clearInputBtn;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView searchBarIcon;

  @NonNull
  public final TextView searchBtn;

  /**
   * A boxed Boolean, so besides true and false the variable may be null.
   */
  @Bindable
  protected Boolean mNavigateToSearch;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Views arrive already located by the caller. _localFieldCount tells ViewDataBinding how many
   * observable slots the implementation uses.
   */
  protected SearchSubTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, ImageView clearInputBtn, Guideline guideLeft, Guideline guideRight,
      EditText inputEditText, ImageView searchBarIcon, TextView searchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.clearInputBtn = clearInputBtn;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.inputEditText = inputEditText;
    this.searchBarIcon = searchBarIcon;
    this.searchBtn = searchBtn;
  }

  /**
   * The setters are abstract, so storing the value and scheduling a rebind happen in a subclass;
   * the getters only read the fields.
   */
  public abstract void setNavigateToSearch(@Nullable Boolean navigateToSearch);

  @Nullable
  public Boolean getNavigateToSearch() {
    return mNavigateToSearch;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component.
   */
  @NonNull
  public static SearchSubTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchSubTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchSubTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument variant, which passes a null parent and
   * attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static SearchSubTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSubTitleBarBinding>inflateInternal(inflater, R.layout.search_sub_title_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchSubTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchSubTitleBarBinding>inflateInternal(inflater, R.layout.search_sub_title_bar, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SearchSubTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves an existing view's binding through ViewDataBinding.bind with this layout id, then
    // casts it to this type.
    return (SearchSubTitleBarBinding)bind(component, view, R.layout.search_sub_title_bar);
  }
}
