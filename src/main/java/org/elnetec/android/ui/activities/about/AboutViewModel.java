/*
 * Holds the app's version string for the About screen. getVersion writes it into a private
 * MutableLiveData, which is published through a read-only view.
 */
package org.elnetec.android.ui.activities.about;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class AboutViewModel extends ViewModel {
    @NotNull
    private final MutableLiveData<String> _versionNumber = new MutableLiveData<>();
    @NotNull
    private final LiveData<String> versionNumber;

    @NotNull
    public final LiveData<String> getVersionNumber() {
        return this.versionNumber;
    }

    public final void getVersion() {
        // setValue must run on the main thread.
        this._versionNumber.setValue("2.3.5");
    }

    public AboutViewModel() {
        super();
        // This is the same object under a read-only type, so outside code can observe it but not
        // set it.
        this.versionNumber = this._versionNumber;
    }
}
