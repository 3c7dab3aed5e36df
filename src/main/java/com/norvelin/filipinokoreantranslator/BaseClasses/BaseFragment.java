/*
 * An empty support-library Fragment subclass with no behaviour of its own.
 */
package com.norvelin.filipinokoreantranslator.BaseClasses;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
