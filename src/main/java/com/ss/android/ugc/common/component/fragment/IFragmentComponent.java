/*
 * Lists the calls ComponentFragment makes on each component: attach first, then the lifecycle
 * callbacks in the order the fragment receives them, ending with onDestroyView and onDestroy.
 */
package com.ss.android.ugc.common.component.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A piece of a fragment that follows its host's lifecycle.
 */
public interface IFragmentComponent {
    void attach(Fragment fragment);

    void onCreate(Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onActivityCreated(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
