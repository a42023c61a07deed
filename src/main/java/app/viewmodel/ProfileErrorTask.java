/*
 * Runnable that marks an avatar upload as ended with an error. It clears avatarUploading and
 * writes one fixed message to avatarError, and the same message wrapped by LocationStatus.withText
 * to avatarState. Every action value takes the same steps.
 */
package app.viewmodel;

import com.shop.pelmetix.utils.LocationStatus;


public final class ProfileErrorTask implements Runnable {
    public final int action;
    public final ProfileViewModel viewModel;

    public ProfileErrorTask(ProfileViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // The flag is cleared before the error is published, so an observer reacting to
                // the error already sees no upload in progress.
                viewModel.avatarUploading.set(false);
                viewModel.avatarError.j("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0639\u06a9\u0633");
                viewModel.avatarState.j(LocationStatus.withText("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0639\u06a9\u0633"));
                return;
            }
            default: {
                viewModel.avatarUploading.set(false);
                viewModel.avatarError.j("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0639\u06a9\u0633");
                viewModel.avatarState.j(LocationStatus.withText("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0639\u06a9\u0633"));
                return;
            }
        }
    }
}
