/*
 * Empty class whose only content is the BindingBuildInfo annotation from androidx data binding.
 */
package org.elnetec.android;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
